package edu.renmefen.jlib.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

/**
 * A flat-file based preference architecture.  This creates a set of preferences
 * in a directory, which can be shared across users (changing the default
 * PreferencesFactory) or shared by all users (creating the
 * jlib.prefs.file.rootdir System property and setting it to the root directory
 * path).  It does provide a much lower layer of security (or really anything)
 * than a full database implementation.  It does have the nice advantage of
 * allowing users to specify their own directory (e.g. /tmp/MyPrefDir/, and
 * then the preferences (and only those preferences) will be put in that
 * directory by adding a property jlib.prefs.file.rootdir=/tmp/MyPrefDir/ on
 * the Java command line.
 **/
public class FilePreferences extends AbstractPreferences
{
	/** The properties that store this node's preferences. */
	private Properties prefs = new Properties();

	/** The child nodes of this node. */
	private HashMap children = new HashMap();

	/** The root directory path for this preferences root. */
	private String rootPath;

	/* Construct a new root node. */
	FilePreferences(String rootPath)
	{
		super(null, "");
		newNode = true;
		this.rootPath = rootPath;
		try
		{
			loadPrefs();
		} catch (BackingStoreException bse) { throw new IllegalStateException(bse); }
	}

	/* Construct a new child preferences node. */
	FilePreferences(FilePreferences parent, String name)
	{
		super(parent, name);
		newNode = true;
		rootPath = parent.getRootPath();
		try
		{
			loadPrefs();
		} catch (BackingStoreException bse) { throw new IllegalStateException(bse); }
	}

	/* Get the root path for this preference node. */
	protected String getRootPath()
	{
		return rootPath;
	}

	/* Store a new value in this node's preferences. */
	protected void putSpi(String key, String value)
	{
		prefs.setProperty(key, value);
	}

	/* Get a key's value in this node. */
	protected String getSpi(String key)
	{
		return prefs.getProperty(key);
	}

	/* Remove a key from this node. */
	protected void removeSpi(String key)
	{
		prefs.remove(key);
	}

	/* Remove this node from its parent and delete this node's properties
	 * file. */
	protected void removeNodeSpi() throws BackingStoreException
	{
		File prefsFile = getPrefsFile();
		if (prefsFile.exists() && !prefsFile.delete())
			throw new BackingStoreException("Could not delete node.");
		FilePreferences parent = (FilePreferences)parent();
		parent.children.remove(name());

		// Attempt to cleanup the empty directory if there are no more props
		// files here.  This assumes that this is the prefsFile that was deleted.
		File dir = prefsFile.getParentFile();
		if (dir == null) return;
		File files[] = dir.listFiles();
		if (files != null && files.length == 0) dir.delete();
	}

	/* Get all keys of this preferences node. */
	protected String[] keysSpi() throws BackingStoreException
	{
		String[] keys = new String[prefs.size()];
		prefs.keySet().toArray(keys);
		return keys;
	}

	/* Get the names of all children: the folders in this node's folder. */
	protected String[] childrenNamesSpi() throws BackingStoreException
	{
		File[] files = getPrefsFile().getParentFile().listFiles();
		ArrayList kids = new ArrayList();
		for (int i = 0; files != null && i < files.length; i++)
			if (files[i].isDirectory()) kids.add(files[i].getName());
		return (String[])kids.toArray(new String[kids.size()]);
	}

	/* Get the named child of this node. */
	protected AbstractPreferences childSpi(String name)
	{
		FilePreferences fp = (FilePreferences)children.get(name);
		if (fp == null)
		{
			fp = new FilePreferences(this, name);
			children.put(name, fp);
		}
		return fp;
	}

	/* Synchronize this preferences node with the disk flat files that store
	 * the preferences. */
	protected void syncSpi() throws BackingStoreException
	{
		loadPrefs();
		flush();
	}

	/* Load the properties for this preferences node. */
	private void loadPrefs() throws BackingStoreException
	{
		File prefsFile = getPrefsFile();
		if (!prefsFile.exists()) return;

		try
		{
			InputStream in = new FileInputStream(prefsFile);
			try
			{
				prefs.load(in);
			} finally
			{
				in.close();
			}
		} catch (IOException io)
		{
			throw new BackingStoreException(io);
		}
	}

	/* Flush this node's preferences to the disk as a flat properties file. */
	protected void flushSpi() throws BackingStoreException
	{
		File file = getPrefsFile();
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) dir.mkdirs();
		try
		{
			file.createNewFile(); // Create failure will result in exception...
			OutputStream out = new FileOutputStream(file);
			try
			{
				prefs.store(out, "Stored FilePreferences properties");
			} finally
			{
				out.close();
			}
		} catch (IOException io) { throw new BackingStoreException(io); }
	}

	/* Get the file that represents this node's properties. */
	private File getPrefsFile()
	{
		String name = absolutePath();
		String filename = getRootPath() + name + "/prefs.props";
		return new File(filename);
	}
}
