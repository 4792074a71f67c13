package edu.renmefen.jlib.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

/**
 * A class to manage preferences on a per-user and per-machine level.  The system
 * and user Java preference systems are used to store system preferences across
 * the system for the Preference objects delegated to the preferenceTrackers
 * list.
 * 
 * To use this class, derive a child class, initialize it with a class in the
 * package of your application that should be used for storing preferences,
 * and then set up gettors, settors, and observable notifying for your
 * preference.
 * 
 * This class contains methods to notify Preference objects for
 * 
 *	<ul>
 *	<li> Import/export of preferences,
 *	<li> Reset of preferences to their defaults,
 *	<li> Shutdown of the JVM,
 *	</ul>
 * 
 * Access to the tracker list and the shutdown hook is synchronized.
 * 
 **/
public class PreferenceManager
{
	// These constants represent the type of preferences we are referencing
	// in this particular PreferenceManager instance.  Note that a
	// PreferenceManager should be declared for each different type, as the calls
	// for read/write preferences are different (e.g. system preferences are read
	// only for most calls). 
	public static final int PREFS_USER = 1;
	public static final int PREFS_SYSTEM = 2;
	
	// The class (or perhaps one of its parent classes) whose package is used
	// to generate a preference root node.
	protected final Class rootPreferenceNodeClass;
		
	// We use this shutdown hook to cleanup shutdown of the JVM for this
	// process; this ensures that when we exit we notify our trackers.
	protected ShutdownHookThread shutdownHookThread = null;
	
	// A lock used to synchronize access to the shutdown hook.
	protected final Object SHUTDOWN_HOOK_LOCK = new Object();
	
	// A list that keeps all the preference trackers that we need to
	// keep track of and maintain in accord throughout their various lifecycle
	// moments (import, export, reset, JVM shutdown).
	protected final LinkedList preferenceTrackers;
	
	// This is the user/system setting for this preference items contained
	// by this class.
	private int type;
	
	/**
	 * Initialize this manager class using the user preferences for the
	 * preference root node class.
	 * 
	 * @param rootUserPreferenceNodeClass the root class to get a node for.
	 * 
	 * @see #PreferenceManager(Class, int)
	 **/
	public PreferenceManager(Class rootUserPreferenceNodeClass)
	{
		this(rootUserPreferenceNodeClass, PreferenceManager.PREFS_USER, true);
	}
	
	/**
	 * Initialize this manager class using the type of preferences for the
	 * preference root node class.
	 * 
	 * @param rootUserPreferenceNodeClass the root class to get a node for.
	 * 
	 * @see #PreferenceManager(Class, int, boolean)
	 **/
	public PreferenceManager(Class rootUserPreferenceNodeClass, int type)
	{
		this(rootUserPreferenceNodeClass, type, true);
	}
	
	/**
	 * Initialize this manager class as the root for the preferences in a
	 * project.  The rootPreferenceNodeClass is the root class used to get
	 * preferences for the project.  We normally use the variation which
	 * creates a shutdown hook for this manager, but this can be specified.
	 * 
	 * @see #preferenceTrackers
	 * @see #rootPreferenceNodeClass
	 * 
	 * @param rootPreferenceNodeClass the root class to get a node for.
	 * @param type the type of preferences for the given rootPreferenceNodeClass
	 * @param useShutdownHook whether or not a shutdown hook should be used by this
	 *                        manager
	 * 
	 * @exception IllegalArgumentException thrown if the type is not one managed
	 *                                     by this class
	 **/
	public PreferenceManager(Class rootPreferenceNodeClass, int type,
		boolean useShutdownHook)
	{

			switch (type)
			{
				case PREFS_USER:
				case PREFS_SYSTEM:
					break;
				default:
					throw new IllegalArgumentException(
						"Unexpected PreferenceManager type: " + type);
			}
			
			// Assign the type here - this class is not type-independent as it
			// must have a way of looking just at user prefs or system prefs.
			this.type = type;
			
			// Create our preference tracker list.  The trackers in this list
			// are notified when we need to perform some operation on the
			// preferences - they should update themselves to the new values.
			preferenceTrackers = new LinkedList();
			this.rootPreferenceNodeClass = rootPreferenceNodeClass;
			
			// Create a shutdown hook
			if (useShutdownHook)
			{
				addShutdownHook();
			}
	}
	
	/**
	 * Add a Preference tracker to the list of preferences monitors.
	 * If not monitored, these preferences will not be automatically notified
	 * to get and store system preferences and will be lost.
	 * 
	 * @param pt the Preference reference to monitor.
	 **/
	public void addPreferenceTracker(PreferenceTracker pt)
	{
		// Don't sync on this, since this is taken care of by the list.
		synchronized (preferenceTrackers)
		{
			if (!preferenceTrackers.contains(pt))
				preferenceTrackers.add(pt);
		}
	}
	
	/**
	 * Remove the given preference tracker from the list of preferences
	 * monitors.  The preferences managed by this tracker will not be
	 * automatically notified for system preference updates until added
	 * back to the list of tracked preferences.
	 * 
	 * @param pt the preference tracker to remove.
	 **/
	public void removePreferenceTracker(PreferenceTracker pt)
	{
		synchronized (preferenceTrackers)
		{
			preferenceTrackers.remove(pt);
		}
	}
	
	/**
	 * Gets the root preferences node for a project from the user level.
	 * 
	 * @see #getPreferencesRoot
	 * @see #rootPreferenceNodeClass
	 * 
	 * @return the user preference root node for this class.
	 **/
	public Preferences getUserPreferencesRoot()
	{
			// User level preferences really don't make sense to a
			// system-level preferences, so if we get to this point,
			// throw an error.
			if (type != PREFS_USER)
				throw new UnsupportedOperationException(
					"Cannot get user preference on a non-user level " +
					"manager.");
			return getPreferencesRoot();
	}
	
	/**
	 * Gets the root preferences node for a project from the user or
	 * system level.
	 *
	 * @see #rootPreferenceNodeClass
	 * 
	 * @return the preference root node for this class.
	 **/
	public Preferences getPreferencesRoot()
	{
			// If the jlib.prefs.reset property is set to "yes", wipe out the
			// preferences once and clear the property.
			String tmp = System.getProperty("jlib.prefs.reset", "no");
			if (tmp.equalsIgnoreCase("yes"))
			{
				System.setProperty("jlib.prefs.reset", "no");
				resetPreferences();
			}
			
			// Get the root preferences node based on the defined type.
			Preferences root;
			switch (type)
			{
				case PREFS_USER:
					root = Preferences.userNodeForPackage(rootPreferenceNodeClass);
					break;
				case PREFS_SYSTEM:
					root = Preferences.systemNodeForPackage(rootPreferenceNodeClass);
					break;
				default:
					throw new RuntimeException("Unexpected type: " + type);
			}
			return root;
	}
	
	/**
	 * Reset the preferences for this project - sort of a bare-bones
	 * reset of the preferences for this class and its minions.  This is
	 * done by recursively deleting all preferences for this class and
	 * then notifying preference monitors of the the update.
	 * 
	 * @see #rootPreferenceNodeClass
	 * @see #preferenceTrackers
	 **/
	public void resetPreferences()
	{
		Preferences prefs = getPreferencesRoot();
		try
		{
			prefs.removeNode();
			prefs = getPreferencesRoot();
			notifyPreferenceTrackersOfReset();
		} catch (BackingStoreException bse) { bse.printStackTrace(); }
	}
	
	/**
	 * Notify all Preference instances that the application should be
	 * updated from the current preferences.
	 * 
	 * @see #preferenceTrackers
	 **/
	public void notifyPreferenceTrackersToUpdateApplication()
	{
		// Iterate over all the tracked preferences and hand them the root
		// preferences node for this class so they can update the
		// application to those values.
		synchronized (preferenceTrackers)
		{
			Iterator i = preferenceTrackers.iterator();
			PreferenceTracker pt = null;
			while (i.hasNext())
			{
				pt = (PreferenceTracker)i.next();
				Preferences root = getPreferencesRoot();
				pt.updateApplication(root);
			}
		}
	}
	
	/**
	 * Notify all Preference instances that some values have changed and the
	 * system preferences need to be updated for setting up later executions.
	 * 
	 * @see #preferenceTrackers
	 **/
	public void notifyPreferenceTrackersToUpdatePreferences()
	{
		// Again, just iterate and notify that we are updating all the
		// preferencess.
		synchronized (preferenceTrackers)
		{
			Iterator i = preferenceTrackers.iterator();
			PreferenceTracker pt = null;
			while (i.hasNext())
			{
				pt = (PreferenceTracker)i.next();
				Preferences root = getPreferencesRoot();
				pt.updatePreferences(root);
			}
		}
	}
	
	/**
	 * Notify all Preference instances that they have been reset to their
	 * defaults and that they should prepare for a state with no memory of
	 * previous values.
	 * 
	 * @see #preferenceTrackers
	 **/
	public void notifyPreferenceTrackersOfReset()
	{
		synchronized (preferenceTrackers)
		{
			Iterator i = preferenceTrackers.iterator();
			PreferenceTracker pt = null;
			while (i.hasNext())
			{
				pt = (PreferenceTracker)i.next();
				Preferences root = getPreferencesRoot();
				pt.preferencesReset(root);
			}
		}
	}
	
	/**
	 * Imports a preferences set for this system.
	 * There is no protection to modifying them here, as importing is
	 * something that a user or admin can do and if there are problems
	 * with the application, we have these tools in order to brute force
	 * attempt it to working.  We do, though, then notify the Preference
	 * delegates because they need an update of their internal values.
	 * 
	 * @param file the XML preferences file to import preferences from.
	 * 
	 * @exception IOException thrown if the file cannot be read.
	 * 
	 * @exception InvalidPreferencesFormatException thrown if the file
	 *               is not a valid XML preferences file.
	 **/
	public void importPreferences(File file)
					throws IOException, InvalidPreferencesFormatException
	{
		// Create an input stream for the file, then import the preferences.
		InputStream in = new FileInputStream(file);
		try
		{
			importPreferences(in);
		}
		finally
		{
			in.close();
		}
	}
	
	/**
	 * Imports a preferences set for this system.
	 * There is no protection to modifying them here, as importing is
	 * something that a user or admin can do and if there are problems
	 * with the application, we have these tools in order to brute force
	 * attempt it to working.  We do, though, then notify the Preference
	 * delegates because they need an update of their internal values.
	 * 
	 * @param in the XML stream to import preferences from.
	 * 
	 * @exception IOException thrown if the file cannot be read.
	 * @exception InvalidPreferencesFormatException thrown if the file
	 *               is not a valid XML preferences file.
	 **/
	public void importPreferences(InputStream in)
				throws IOException, InvalidPreferencesFormatException
	{
		Preferences.importPreferences(in);
		notifyPreferenceTrackersToUpdateApplication();
	}
	
	/**
	 * Exports a preferences set for this system.
	 * You can restore by this by importing.
	 * There is no protection to exporting preferences.
	 * 
	 * @param file the file to export the preferences to.
	 * 
	 * @exception IOException thrown if the file cannot be written.
	 * @exception BackingStoreException thrown if there are issues opening
	 *                                  the system preferences node.
	 **/
	public void exportPreferences(File file) throws IOException, BackingStoreException
	{
		// Open an output stream on the file and export preferences.
		OutputStream out = new FileOutputStream(file);
		try
		{
			exportPreferences(out);
		}
		finally
		{
			out.close();
		}
	}
	
	/**
	 * Exports a preferences set for this system.
	 * You can restore by this by importing.
	 * There is no protection to exporting preferences.
	 * 
	 * @param out the stream to export the preferences to.
	 * 
	 * @exception IOException thrown if the file cannot be written.
	 * @exception BackingStoreException thrown if there are issues opening
	 *                                  the system preferences node.
	 **/
	public void exportPreferences(OutputStream out) throws IOException, BackingStoreException
	{
		// Notify the Preference delegates to save their latest values
		// before exporting, so that current values are not lost.
		notifyPreferenceTrackersToUpdatePreferences();
		Preferences prefs = getPreferencesRoot();
		prefs.flush();
		prefs.exportSubtree(out);
	}
	
	/**
	 * Notify all Preferences monitored of the user changes and finally, do an
	 * update on the system preferences tree.
	 **/
	public void shutdown()
	{
			// Save the latest preference values to the backing store.
			try
			{
				notifyPreferenceTrackersToUpdatePreferences();
				Preferences prefs = getPreferencesRoot();
				prefs.flush();
			} catch (BackingStoreException bse) { bse.printStackTrace(); }
			
			// Clear out the tracked preferences.
			synchronized (preferenceTrackers)
			{
				preferenceTrackers.clear();
			}
			
			// Remove the current shutdown hook
			removeShutdownHook();
	}
	
	/**
	 * Add a shutdown hook if this manager does not have one yet.
	 * 
	 * @see #removeShutdownHook
	 **/
	public void addShutdownHook()
	{
			// The shutdown hook is only registered once.
			synchronized (SHUTDOWN_HOOK_LOCK)
			{
				if (shutdownHookThread == null)
				{
					shutdownHookThread = new ShutdownHookThread();
					Runtime.getRuntime().addShutdownHook(shutdownHookThread);
				}
			}
	}
	
	/**
	 * Remove the shutdownHook.
	 * 
	 * @see #addShutdownHook
	 **/
	public void removeShutdownHook()
	{
			// Don't remove the hook from within the hook thread itself, since
			// removing a hook during shutdown throws an IllegalStateException.
			synchronized (SHUTDOWN_HOOK_LOCK)
			{
				if (shutdownHookThread != null &&
						!shutdownHookThread.equals(Thread.currentThread()))
				{
					Runtime.getRuntime().removeShutdownHook(shutdownHookThread);
					shutdownHookThread = null;
				}
			}
	}
	
	/**
	 * This the thread that is responsible for notifying all classes to
	 * shutdown and save their data files and so forth.
	 *
	 **/
	protected class ShutdownHookThread extends Thread
	{
		public ShutdownHookThread()
		{
			super("jlib - Pref manager shutdown");
		}
		public void run() { shutdown(); }
	}
}
