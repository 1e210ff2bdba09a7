/*
 * Checks DBConnection against the database file itself. favouritesTables opens the file read-only
 * outside DBConnection, so table checks don't depend on the class under test; openOnLaunchedApp
 * relies on the launch having created the table before open. Each test then inserts rows and
 * compares results, error flags and errorMsg.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's database: its set-up and the SQL run through DBConnection.
 */
@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {

	/** Counts the favourites tables in the app's database file, read directly */
	public static long favouritesTables(Context context) {
		// The path comes from the database name, and the file is opened apart from DBConnection so
		// its state can't affect the count.
		SQLiteDatabase file	= SQLiteDatabase.openDatabase(context.getDatabasePath("Modern House").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		// Counting sqlite_master rows with that name gives 0 or 1.
		long lCount	= DatabaseUtils.queryNumEntries(file, "sqlite_master", "name = ?",
				new String[] {DBConnection.TABLE_FAVORITES});
		file.close();
		return lCount;
	}

	/** Launches the app, which sets up its database, and opens a connection on it */
	private static DBConnection openOnLaunchedApp() {
		// Launching first guarantees the table exists, since open itself doesn't create it.
		DBConnection db	= new DBConnection(Robolectric.buildActivity(AppActivity.class).setup().get());
		db.open();
		return db;
	}

	/** A new install gets the table through a plain Context; a database that lost it gets it again at launch */
	@Test
	public void createDataBaseMakesTheTable() throws Exception {
		// The application context shows set-up needs no activity.
		Context app	= RuntimeEnvironment.getApplication();
		DBConnection db	= new DBConnection(app);
		db.createDataBase();
		assertEquals(1, favouritesTables(app));
		// Dropping the table leaves the file, so the next launch must notice the table is gone and
		// make it again.
		assertTrue(db.executeUpdate("drop table " + DBConnection.TABLE_FAVORITES));
		db.close();

		// AppActivity's launch runs createDataBase through the AppActivity constructor
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(1, favouritesTables(app));
	}

	/** A new database file that storage can't create fails createDataBase instead of passing unseen */
	@Test
	public void createDataBaseReportsAStorageError() {
		// Making openOrCreateDatabase throw simulates storage that cannot create the file.
		DBConnection db	= new DBConnection(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
				throw new SQLiteCantOpenDatabaseException("disk I/O error");
			}
		});
		// The failure arrives as an Error with a fixed message, not as the IOException AppActivity
		// catches.
		Error error	= assertThrows(Error.class, db::createDataBase);
		assertEquals("Error creating database", error.getMessage());
		db.close();
	}

	/** Good SQL gives true and the rows; bad SQL false and null with the reason, until a good call */
	@Test
	public void runningSql() {
		DBConnection db	= openOnLaunchedApp();
		// The table starts empty in each test, so the first default-values row gets ID 1 and the
		// query returns one row.
		assertTrue(db.executeUpdate("insert into tblFavorites default values"));
		Cursor cursor	= db.executeQuery("select ID from tblFavorites");
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();

		// A failing statement returns false and keeps the SQLite reason in errorMsg.
		assertFalse(db.executeUpdate("insert into tblMissing default values"));
		assertTrue(db.errorMsg, db.errorMsg.contains("no such table"));
		assertNull(db.executeQuery("selec ID from tblFavorites"));
		assertTrue(db.errorMsg, db.errorMsg.contains("syntax error"));
		// errorMsg holds the last failure only, and a successful call resets it to "".
		assertTrue(db.executeUpdate("delete from tblFavorites"));
		assertEquals("", db.errorMsg);

		// The query text shows up in the log, so executed SQL can be traced.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("select ID from tblFavorites")));
		db.close();
	}

	/** Counts the whole table, with a where clause, and -1 for a missing table */
	@Test
	public void countRecords() {
		DBConnection db	= openOnLaunchedApp();
		for(int i = 0; i < 3; i++)
			db.executeUpdate("insert into tblFavorites default values");
		// Three inserts give IDs 1 to 3, so "ID > 1" matches 2 of them.
		assertEquals(3, db.countRecords(DBConnection.TABLE_FAVORITES));
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES, "ID > 1"));
		// -1 marks a query that failed, here because the table doesn't exist.
		assertEquals(-1, db.countRecords("tblMissing"));
		db.close();
	}

	/** The present table is found, a missing one is not, and a closed connection is reopened */
	@Test
	public void isTableExists() {
		DBConnection db	= openOnLaunchedApp();
		// The name is passed with its own quotes, as a SQL string literal.
		assertTrue(db.isTableExists("'tblFavorites'", false));
		assertFalse(db.isTableExists("'tblMissing'", false));
		db.close();
		// With true, a closed connection is opened again before the lookup.
		assertTrue(db.isTableExists("'tblFavorites'", true));
		db.close();
	}
}
