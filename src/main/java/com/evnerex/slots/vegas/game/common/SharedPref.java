/*
 * Reads and writes ints in the app's default SharedPreferences; Global.check() must set the
 * context before initialize(), and initialize() must run before any get or put.
 */
package com.evnerex.slots.vegas.game.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {
	private static SharedPreferences preferences;

	public static void initialize() {
		preferences = PreferenceManager.getDefaultSharedPreferences(Global.context);
	}

	public static int getIntValue(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public static void putValue(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
