/*
 * Creates the app's database on launch and closes the connection right away, so later screens open
 * their own; back press shows an exit confirmation instead of leaving straight away.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * Start of the application, launched by Android.
 */
public class AppActivity extends Activity {

	/**
	 * Creates the application's database with its tables on the first launch
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DBConnection dbConnection	= new DBConnection(this);
		try {
			// Only IOException is caught here; an Error from createDataBase, as DBConnectionTest
			// raises for storage that can't create the file, ends onCreate.
			dbConnection.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbConnection.close();
	}

	/**
	 * Asks to confirm closing the application
	 */
	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}
}
