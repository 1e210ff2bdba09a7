/*
 * Debug logging that is switched off entirely by the Constants.DEBUG flag.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Writes the application's debug messages to Android's log.
 */
public class L {

	/** Tag under which the messages are logged */
	private static final String TAG	= Constants.APP_NAME;

	/**
	 * Logs a debug message while the application is in debug mode, and nothing otherwise
	 * @param sMessage - Message to be logged
	 */
	public static void debug(String sMessage) {
		// The flag is read on each call, so messages are dropped while it is false.
		if(Constants.DEBUG)
			Log.d(TAG, sMessage);
	}
}
