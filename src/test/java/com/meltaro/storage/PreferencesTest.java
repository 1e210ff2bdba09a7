/*
 * Writes a value through Preferences built from an activity and reads it back through one built
 * from a plain Context, showing both constructors reach the same stored values.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Preferences: one private file, whichever constructor opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/** A value put through the Activity constructor is read through the Context one; a missing key gives the default */
	@Test
	public void valueSharedAcrossConstructors() {
		AppActivity activity	= Robolectric.buildActivity(AppActivity.class).setup().get();
		new Preferences(activity).putValue("favourites", "3");

		// The cast selects the Context constructor instead of the Activity overload.
		Preferences prefs	= new Preferences((Context) activity.getApplication());
		assertEquals("3", prefs.getValue("favourites", "0"));
		// A key that was never stored returns the given default.
		assertEquals("none", prefs.getValue("never stored", "none"));
	}
}
