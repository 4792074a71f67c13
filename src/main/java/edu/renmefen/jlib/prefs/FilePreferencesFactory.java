package edu.renmefen.jlib.prefs;

import java.io.File;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * A preferences factory for flat file based preferences.  This lets
 * applications use flat files as long as the jlib.prefs.file.rootdir system
 * property is set to the root directory.  If it isn't set, it will be set
 * to user.dir/.sysPrefs to create a shared preferences root.
 **/
public class FilePreferencesFactory implements PreferencesFactory
{
	/** The user's root preferences node for this machine. */
	private Preferences userRoot = null;
	
	/** The system root preferences node for this machine. */
	Preferences systemRoot = null;
	
	/** The property key for the root directory of the system preferences. */
	public static final String PROPERTY_ROOTDIR_KEY = "jlib.prefs.file.rootdir";
	
	/** The root directory for the system. */
	private static String rootDir;
	
	/* Handle initializing the root directory. */
	static
	{
		rootDir = System.getProperty(PROPERTY_ROOTDIR_KEY);
		if (rootDir == null)
		{
			System.err.println("Warning:: " + PROPERTY_ROOTDIR_KEY +
				" not set; defaulting to user directory.");
			System.err.println("           Preferences may not be shared across users.");
			rootDir = System.getProperty("user.dir") + "/.sysPrefs";
			System.setProperty(PROPERTY_ROOTDIR_KEY, rootDir);
		}
		
		// Create the directory for the system preferences.
		File root = new File(rootDir);
		root.mkdirs();
	}

	/**
	 * Return a root system preferences node.
	 **/
	public synchronized Preferences systemRoot()
	{
		if (systemRoot == null) systemRoot = new FilePreferences(rootDir);
		return systemRoot;
	}

	/**
	 * Return a root user prefernces node.
	 **/
	public synchronized Preferences userRoot()
	{
		if (userRoot == null)
		{
			String dir = System.getProperty("user.dir");
			dir = dir + "/" + ".jlibPrefs";
			userRoot = new FilePreferences(dir);
		}
		return userRoot;
	}
}
