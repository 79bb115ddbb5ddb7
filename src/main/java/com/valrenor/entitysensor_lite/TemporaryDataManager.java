/*
 * Keeps settings as text rows in one SQLite table whose key column is the primary key. The int and
 * boolean accessors sit on getString and setString, converting with String.valueOf on the way in
 * and the parse methods on the way out. The helper's onCreate makes the table the first time the
 * database file is opened, and every read and write calls getWritableDatabase, so calling
 * connectDB first is optional.
 */
package com.valrenor.entitysensor_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of the app's settings and state, one text value per key. Every instance opens the
 * same database, so each one sees what the others wrote. A read or write after closeDB opens the
 * database again.
 */
public class TemporaryDataManager {

	private DatabaseHelper mDbHelper;

	private static final String DATABASE_NAME = "temporary_data.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which is empty, so an existing
	 * table would keep its old layout.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String temp_tbl_name = "temp_content";

	public static final String temp_tbl_key = "key";
	public static final String temp_tbl_value = "value";

	/**
	 * Because the key is the primary key, at most one row exists per key, and that is what lets
	 * setString replace a value.
	 */
	private static final String temp_tbl_create = "create table " + temp_tbl_name + " ("
			+ temp_tbl_key + " text primary key, " + temp_tbl_value + " text null );";

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet.
			db.execSQL(temp_tbl_create);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public TemporaryDataManager(Context ctx) {
		mDbHelper = new DatabaseHelper(ctx);
	}

	public void connectDB() {
		mDbHelper.getWritableDatabase();
	}

	public void closeDB() {
		mDbHelper.close();
	}

	/**
	 * Returns null for a key that was never set.
	 */
	public String getString(String key) {
		Cursor c = mDbHelper.getWritableDatabase().query(temp_tbl_name, new String[] { temp_tbl_value },
				temp_tbl_key + "=?", new String[] { key }, null, null, null);
		try {
			// moveToFirst is false when no row matches; a row stored with a null value also yields
			// null here.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void setString(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(temp_tbl_key, key);
		values.put(temp_tbl_value, value);
		// CONFLICT_REPLACE removes the old row for the same key before inserting, so setString
		// both adds and overwrites.
		mDbHelper.getWritableDatabase().insertWithOnConflict(temp_tbl_name, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public int getInt(String key) {
		String value = getString(key);
		// A missing key reads as 0; a stored text that is not an integer throws
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	public void setInt(String key, int value) {
		setString(key, String.valueOf(value));
	}

	public boolean getBoolean(String key) {
		// parseBoolean gives true only for "true" in any case, so a missing key or any other text
		// reads as false.
		return Boolean.parseBoolean(getString(key));
	}

	public void setBoolean(String key, boolean value) {
		setString(key, String.valueOf(value));
	}
}
