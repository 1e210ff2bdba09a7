package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

/**
 * Helper class for managing user preferences for this application.
 */
public class Preferences {
	
	/** Private preferences file name */
	public static final String PREFS_PRIVATE	= Constants.APP_NAME + "_PREFS_PRIVATE";
	
	/**
	 * Backing file is PREFS_PRIVATE, i.e. "Modern House" + "_PREFS_PRIVATE" = "Modern
	 * House_PREFS_PRIVATE".
	 */
	private SharedPreferences prefsPrivate;
	
	/** Context of the calling activity */
	private Context context = null;
	
	/** Activity by which instance of this class is being created */
	private Activity activity = null;
	
	/**
	 * Constructor method
	 * 
	 * @param activity - Activity in which the object of this class is created
	 */
	public Preferences(Activity activity) {
		this.activity	= activity;
		// All constructors open the same private file, so values are shared whichever constructor
		// was used.
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	/**
	 * Constructor method
	 * @param context	- Context object from which preferences to be retrieved
	 */
	public Preferences(Context context) {
		this.context	= context;
		prefsPrivate 	= this.context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	/**
	 * Constructor method
	 * 
	 * @param p - Preference activity from which preferences to be loaded
	 */
	public Preferences(PreferenceActivity p) {
		activity	= p;
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	/**
	 * To get value preferences based on the key
	 * 
	 * @param sPrefKey - Key for which the preference value to be returned
	 * @param sDefValue - Default value to be returned if key is not available
	 * 
	 * @return value of the given key else default value
	 */
	public String getValue(String sPrefKey, String sDefValue) {
		// Returns sDefValue when the key has never been stored.
		return prefsPrivate.getString(sPrefKey, sDefValue);
	}
	
	/**
	 * To store the key and value to the shared preference
	 * 
	 * @param sPrefKey	- Preference key
	 * @param sVal 		- Preference value
	 */
	public void putValue(String sPrefKey, String sVal) {
		SharedPreferences.Editor e	= prefsPrivate.edit();
		e.putString(sPrefKey, sVal);
		// commit writes synchronously, so the value is saved when this returns. The call blocks
		// the calling thread until then.
		e.commit();
	}	
}
