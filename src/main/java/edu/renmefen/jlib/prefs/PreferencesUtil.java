package edu.renmefen.jlib.prefs;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class PreferencesUtil
{
	private PreferencesUtil() { }
	
	/**
	 * Display the current subtree of nodes and data under the given prefs and
	 * its children to the System error output.
	 * 
	 * @param prefs the preferences to start at.
	 **/
	public static void displayTree(Preferences prefs) throws BackingStoreException
	{
		displayTree(prefs, "");
	}
	
	/**
	 * Display the current subtree of nodes and data under the given prefs and
	 * its children to the System error output.  The indent is used to indent
	 * any prior levels down in the hierarchy.
	 * 
	 * @param prefs the preferences to start at.
	 * @param indent value to indent by.
	 **/
	public static void displayTree(Preferences prefs, String indent) throws BackingStoreException
	{
		String name = prefs.name();
		if (name.equals("")) name = "[root]";
		System.err.println(indent + name);
		
		// Display all the keys and their values in this preference node.
		String[] keys = prefs.keys();
		for (int i = 0; i < keys.length; i++)
		{
			System.err.println(indent + " " + keys[i] + "=" + prefs.get(keys[i], "default"));
		}
		
		// Iterate over the children, displaying them with indentation.
		String[] kids = prefs.childrenNames();
		indent = indent + "   ";
		for (int i = 0; i < kids.length; i++)
		{
			Preferences next = prefs.node(kids[i]);
			displayTree(next, indent);
		}
	}
}
