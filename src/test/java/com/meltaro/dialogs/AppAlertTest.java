/*
 * Builds each AppAlert form on a launched activity, overriding its hooks to append to calls, then
 * drives the dialog through Robolectric's shadows. The shared calls list records hook order across
 * several dialogs in one test, so each test ends by comparing the whole sequence. click and
 * showsAfterBack are reused by other dialog tests.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltaro.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each form of AppAlert, shown on the launched app with its hooks overridden as a screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

	/** Hooks called so far, in order */
	private final List<String> calls	= new ArrayList<>();

	/** The launched app */
	private AppActivity activity;

	/** Launches the app */
	@Before
	public void launch() {
		activity	= Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Clicks a button of the dialog shown last and lets the click's work run */
	public static AlertDialog click(int iButton) {
		AlertDialog dialog	= ShadowAlertDialog.getLatestAlertDialog();
		// Idling the main looper runs work the click posted, so hook effects are visible before
		// the caller asserts.
		dialog.getButton(iButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Presses back on the dialog shown last and tells whether it still shows */
	static boolean showsAfterBack() {
		AlertDialog dialog	= ShadowAlertDialog.getLatestAlertDialog();
		// Same idle as in click, so a dismissal caused by back has happened before isShowing is
		// read.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog.isShowing();
	}

	/** Message alert: app name as title, back keeps it, OK calls okClickListener() */
	@Test
	public void messageAlert() {
		new AppAlert(activity, "Saved") {
			@Override
			public void okClickListener() {
				calls.add("ok");
			}
		};
		ShadowAlertDialog shadow	= shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Modern House", shadow.getTitle().toString());
		assertEquals("Saved", shadow.getMessage().toString());
		// Back leaves a message alert showing; only OK closes it.
		assertTrue(showsAfterBack());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("ok"), calls);
	}

	/** Number entry hands at most 5 typed characters, or "", to okClickListener(String) */
	@Test
	public void numberEntry() {
		// Seven typed digits reach the hook as "12345", showing the field keeps at most 5
		// characters, and an empty field gives "" rather than null.
		for(String sTyped : new String[] {"1234567", ""}) {
			new AppAlert(activity, "How many?", AppAlert.TYPE_INPUT_NUMBER) {
				@Override
				public void okClickListener(String sString) {
					calls.add(sString);
				}
			};
			// The dialog's custom view is a layout whose first child is the number field.
			ViewGroup layout	= (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
			((EditText) layout.getChildAt(0)).setText(sTyped);
			click(DialogInterface.BUTTON_POSITIVE);
		}
		// Any other type shows no field, and OK calls the plain hook
		new AppAlert(activity, "Note", "Text") {
			@Override
			public void okClickListener() {
				calls.add("ok");
			}
		};
		// No custom view at all means a string type other than TYPE_INPUT_NUMBER adds no field.
		assertNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("12345", "", "ok"), calls);
	}

	/** Yes/No confirmation as a screen subclasses it, recording its hooks */
	private class Confirmation extends AppAlert {

		/** With a title */
		Confirmation(String sTitle) {
			super(activity, sTitle, "Sure?", true);
		}

		/** Without a title */
		Confirmation() {
			super(activity, "Sure?", true);
		}

		@Override
		public void okClickListener() {
			calls.add("yes");
		}

		@Override
		public void cancelClickListener() {
			calls.add("no");
		}
	}

	/** Yes/No confirmation, with and without a title: Yes calls okClickListener(), No cancelClickListener() */
	@Test
	public void confirmation() {
		// A null title picks the constructor without one, and the dialog title is then only the
		// app name; with a title it is shown after " : ".
		for(String sTitle : new String[] {"Delete", null}) {
			for(int iButton : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
				if(sTitle != null)
					new Confirmation(sTitle);
				else
					new Confirmation();
				// The title is read from the dialog returned by click, after the button has closed
				// it.
				AlertDialog dialog	= click(iButton);
				assertEquals(sTitle == null ? "Modern House" : "Modern House : Delete",
						shadowOf(dialog).getTitle().toString());
			}
		}
		// Two titles times Yes then No gives yes, no, yes, no.
		assertEquals(List.of("yes", "no", "yes", "no"), calls);
	}

	/** Choice from items: back calls cancelClickListener(); a tap hands its index to okClickListener(int) */
	@Test
	public void choiceFromItems() {
		// The first pass cancels with back, the second taps an item, each on a new dialog.
		for(int i = 0; i < 2; i++) {
			new AppAlert(activity, "Pick", new String[] {"Red", "Green", "Blue"}) {
				@Override
				public void okClickListener(int iSelectedItem) {
					calls.add("item " + iSelectedItem);
				}

				@Override
				public void cancelClickListener() {
					calls.add("cancel");
				}
			};
			if(i == 0)
				assertFalse(showsAfterBack());
			else
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		}
		assertEquals(List.of("cancel", "item 2"), calls);
	}
}
