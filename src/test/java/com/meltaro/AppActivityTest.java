/*
 * Launches the real activity under Robolectric, then checks the two things it does: that its
 * database has the favourites table, and that back asks before closing and No keeps the app.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.meltaro.dialogs.AppAlertTest;
import com.meltaro.storage.DBConnectionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Android launches AppActivity, which sets up the database and asks before closing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * Launch makes the favourites table; back shows the exit dialog, whose No keeps the app running
	 */
	@Test
	public void launchCreatesDatabaseAndBackAsksToExit() {
		AppActivity activity	= Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals("com.meltaro", activity.getPackageName());

		// The helper counts sqlite_master rows with that table's name, so 1 means onCreate made
		// the table exactly once.
		assertEquals(1, DBConnectionTest.favouritesTables(activity));

		activity.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// click returns the dialog it pressed, so not showing means No dismissed it.
		assertFalse(AppAlertTest.click(DialogInterface.BUTTON_NEGATIVE).isShowing());
		// Dismissing with No must leave the activity running rather than finishing it.
		assertFalse(activity.isFinishing());
	}
}
