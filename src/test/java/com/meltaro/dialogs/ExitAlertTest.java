/*
 * Shows the exit confirmation on a launched activity with cancelClickListener overridden, checks
 * its title and question, that back does not close it, and that No calls the hook once.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The exit confirmation. Its Yes ends the process with System.exit(0), which a test run cannot
 * take, so that button is left untested.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAlertTest {

	/** Title and question show, back keeps it, No calls cancelClickListener() */
	@Test
	public void noKeepsTheAppAndCallsCancel() {
		AppActivity activity	= Robolectric.buildActivity(AppActivity.class).setup().get();
		// A one-element array lets the anonymous subclass increment a count that the test method
		// can still read.
		final int[] iCancels	= {0};
		new ExitAlert(activity) {
			@Override
			public void cancelClickListener() {
				iCancels[0]++;
			}
		};
		AlertDialog dialog	= ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Modern House", shadowOf(dialog).getTitle().toString());
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage().toString());
		// Back must keep the question showing so the user has to choose Yes or No.
		assertTrue(AppAlertTest.showsAfterBack());

		// Only No is pressed; Yes would end the test process.
		AppAlertTest.click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, iCancels[0]);
	}
}
