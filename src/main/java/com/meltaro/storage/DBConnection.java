package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.utility.L;

import java.io.IOException;

/** 
 * Class for connecting to the database <b>Modern House</b>
 * and provides wrapper functions such as <b>executeUpdate</b>,
 * <b>executeQuery</b> for applications 
 */

public class DBConnection extends SQLiteOpenHelper {

	/** Table Name for Favorite Images IDs */
	public static final String TABLE_FAVORITES		= "tblFavorites";
	
		
	/** Reference to myContext */
	private AppActivity myContext;
	/**
	 * Only one of myContext and context is set, depending on the constructor; createNewDataBase
	 * uses whichever is non-null.
	 */
	private Context context;
	
	/** Database path */
	private static String DB_PATH = "";

	/** Name of the database */
	private static final String DB_NAME				= "Modern House";
	
	/** Database instance to open */
	private SQLiteDatabase myDataBase; 

	/** Debugging tags */
	private static final String TAG					= "DBConnection";

	/** String containing last operation error message. */
	public String errorMsg;
	
	/**
	 * IF NOT EXISTS lets this run again on an existing database without an error.
	 */
	private static final String CREATE_TABLE_FAVORITES	= "create table IF NOT EXISTS "+TABLE_FAVORITES+" (" +
			"ID integer primary key autoincrement, " +
			"ImageResourceID text);";
	
	
	/**
	 * Constructor to get access to database
	 * @param context - Context of the application
	 */
	public DBConnection(AppActivity context) {
		// Version 1. onCreate and onUpgrade are empty, so the helper itself never creates tables.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// DB_PATH is static, so every new instance overwrites it. It becomes the folder in which
		// the context keeps its databases.
		DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}
	
	/**
	 * Constructor to get access to database
	 * @param context - Context of the application
	 */
	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database with its tables if it does not exist yet.
	 * */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		// An existing database needs nothing more here, because checkDataBase has already added
		// any missing table.
		if (dbExist) {

		} else {
			/* By calling this method an empty database will be created
			 * into the default system path of the application.
			 */
			this.getReadableDatabase();

			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				// Thrown as Error, so callers catching Exception will not catch it.
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-creating the database
	 * @return true if the database exists else returns false
	 */
	private boolean checkDataBase(){
		try{
			// Opening fails when the file does not exist yet. The SQLiteException is swallowed,
			// and the method then reports false.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);

			/* Checking whether favorites table is exists or not, if not exists, creating it here */
			if(!isAllTableAvailable())
				createTables();
		}catch(SQLiteException sqlException){
			
		}catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}
		
		// The connection is closed before returning, so open() must be called before executeQuery
		// or executeUpdate.
		if(myDataBase != null) {
			myDataBase.close();		
		}
		// True means the file could be opened, not that it existed with all its tables; missing
		// tables were created above.
		return myDataBase != null;
	}

	/**
	 * Function to check if all the tables are available
	 * @return flag to indicate if all the required tables exist in the database
	 */
	private boolean isAllTableAvailable() {
		boolean bAllTablesAvailable	= false;
		
		// The name is quoted so it can sit inside the IN list of isTableExists.
		String sTableName = "'" + TABLE_FAVORITES + "'";
		bAllTablesAvailable	|= isTableExists(sTableName, false);
		
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + bAllTablesAvailable);
		return bAllTablesAvailable;
	}
	
	/**
	 * Check whether a table exists or not
	 * @param sTableName - Table names having comma separated values 
	 * @param bReOpen - True, to close and open the connection to check whether the connection exists 
	 * 					           or not
	 * @return - true table exists or not
	 */
	public boolean isTableExists(String sTableName, boolean bReOpen){
		Cursor curExists = null;
		
		// With bReOpen, the method ends on a connection from getReadableDatabase. Without it,
		// myDataBase must already be open.
		if(bReOpen){ // check if the passed flag is to reopen the database before creating the new table 
			if(myDataBase == null || !myDataBase.isOpen())
				myDataBase	= getReadableDatabase();
			if(!myDataBase.isReadOnly()){
				myDataBase.close();
				myDataBase	= getReadableDatabase();
			}
		}
		
		// sTableName goes into the query verbatim, so names must arrive quoted and comma
		// separated, e.g. "'a','b'".
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTableName + ")";
		L.debug("sQry --> " + sQry);
		
		curExists = myDataBase.rawQuery(sQry, null);
		
		boolean bExists	= false;
		if(curExists != null && curExists.moveToNext()) {
			int iCount = curExists.getInt(0);
			L.debug("count --> " + iCount);
			// Only a count of exactly 1 is true; with two names listed and both present, the count
			// is 2 and the result is false.
			bExists = iCount == 1;
		}
		
		if(curExists != null)
			curExists.close();
			
		return bExists;
	}

	/**
	 * Function to create neccesary tables for application if they are not present in the database,
	 * this will be called only if the database is present 
	 */
	public void createTables() {
		/* Creating number of neccesary tables here */
		L.debug("Creating neccessary tables....");
		
		executeUpdate(CREATE_TABLE_FAVORITES);
	}
	
	/**
	 * Creates an empty database in the system folder, opens it and
	 * creates the required tables.
	 * */
	void createNewDataBase() {
		SQLiteDatabase tDb;
		
		try {
			if (myContext != null)
				tDb	= myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			else
				tDb	= context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);	
			
			// The file is only created here. It is then reopened by path through open(), which
			// keeps myDataBase open read-write.
			tDb.close();
			
			open();
			
			/* Call this function to create favorites table */
			createTables();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 
	 * 	function to open database connection
	 */
	public void open() throws SQLException {
		String myPath = DB_PATH + DB_NAME;

		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * 	function to run select queries with Cursor object as return type
	 * @param sql	- sql query to be executed
	 * @return		- Cursor object containing the result of the sql query execution
	 * @throws SQLException
	 */
	public Cursor executeQuery(String sql) throws SQLException {
		Cursor cursor = null;
		L.debug("sql --> " + sql);
		
		try {
			errorMsg = "";
			// On failure this returns null and errorMsg holds the exception text; errorMsg is
			// reset to "" on every call.
			cursor = myDataBase.rawQuery(sql, null);
		}catch(Exception exp){
			errorMsg = exp.toString();
			exp.printStackTrace();
		}
		return cursor;
	}

	/**
	 * 	function to run insert/update/delete query without return type
	 * @param sql	- sql query to be executed
	 * @return		- true if execution succesful else false
	 * @throws SQLException
	 */
	public boolean executeUpdate(String sql) throws SQLException {
		boolean bFlag = false;
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);
		try {
			errorMsg = "";
			// Failures return false instead of throwing, with the reason left in errorMsg.
			myDataBase.execSQL(sql);
			bFlag = true;
		}catch (Exception exp) {
			errorMsg = exp.toString();
			exp.printStackTrace();
		}
		return bFlag;
	}

	/**
	 * To count the number of records in a table
	 * @param sTableName - Table name
	 * @return Number of records int he table else -1
	 */
	public int countRecords(String sTableName) {
		return countRecords(sTableName, "");
	}
	
	/**
	 * To count the number of records in a table
	 * @param sTableName - Table name
	 * @param sWhereClause - Where clause
	 * @return Number of records int he table else -1
	 */
	public int countRecords(String sTableName, String sWhereClause) {
		// The table name and where clause are concatenated as given. A null or blank clause counts
		// the whole table.
		String sQry	= "SELECT COUNT(*) FROM " + sTableName;

		if(sWhereClause != null && sWhereClause.trim().length() > 0) // Where clause is present in the query 
			sQry	+= " WHERE " + sWhereClause;
		
		Cursor cursor	= executeQuery(sQry);
	
		// Stays -1 when the query failed and no cursor came back.
		int iCount	= -1;
		if(cursor != null) {
			cursor.moveToNext();
			iCount = cursor.getInt(0);
			cursor.close();
		}
				
		return iCount;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

	}

	/**
	 * Close database connection 
	 */
	@Override
	public synchronized void close() {
		// Closes the connection opened by path as well as any connection the helper holds.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}
}
