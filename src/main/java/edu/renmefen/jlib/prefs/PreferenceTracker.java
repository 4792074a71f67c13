/*
 * Callbacks that PreferenceManager invokes on each tracker, passing its root node, to load, save
 * or reset values.
 */
package edu.renmefen.jlib.prefs;

import java.util.prefs.Preferences;

public interface PreferenceTracker
{
	public void updateApplication(Preferences prefs);
	public void updatePreferences(Preferences prefs);
	public void preferencesReset(Preferences prefs);
}
