package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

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

		SQLiteDatabase db	= SQLiteDatabase.openDatabase(
				activity.getDatabasePath("Modern House").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?",
				new String[] {"tblFavorites"}));
		db.close();

		activity.onBackPressed();
		AlertDialog dialog	= ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
