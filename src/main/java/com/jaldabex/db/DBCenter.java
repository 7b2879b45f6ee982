package com.jaldabex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database: the accounts that logged in on this device, one row per user name.
 */
public class DBCenter extends SQLiteOpenHelper {

	private static final String DB_NAME = "jaldabex_sdk.db";
	private static final int DB_VERSION = 1;
	public static final String TABLE_LOGIN_USER = "login_user";

	private static DBCenter instance;

	private DBCenter(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * synchronized so two threads can't make two helpers; the application context keeps a passed
	 * activity from being held.
	 */
	public static synchronized DBCenter getInstance(Context context) {
		if (instance == null) {
			instance = new DBCenter(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// user_name is the primary key, which lets CONFLICT_REPLACE overwrite a repeat login.
		db.execSQL("CREATE TABLE " + TABLE_LOGIN_USER
				+ " (user_name TEXT PRIMARY KEY, password TEXT, login_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Adds the user, or replaces the password and time of the row with that user name.
	 */
	public void insertOrUpdateLoginUserName(String userName, String password, long time) {
		ContentValues values = new ContentValues();
		values.put("user_name", userName);
		values.put("password", password);
		values.put("login_time", time);
		// REPLACE drops the old row and inserts this one, so each user name has one row.
		getWritableDatabase().insertWithOnConflict(TABLE_LOGIN_USER, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}
}
