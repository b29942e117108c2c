/*
 * Opens the notes database and defines its single Notes table, whose ten columns match the fields
 * of Note.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper {
	/**
	 * Raising this number runs onUpgrade on existing installs.
	 */
	static final int DATABASE_VERSION = 4;
	static final String DATABASE_NAME = "StickyNote";
	static final String TABLE_NOTES = "Notes";

	public MyDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE " + TABLE_NOTES
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL," +
				"bgNote INTEGER NOT NULL," +
				"fontColor INTEGER NOT NULL," +
				"fontSize INTEGER NOT NULL, " +
				"fontStyle INTEGER NOT NULL," +
				"reminder INTEGER NOT NULL," +
				"dateCreated TEXT NOT NULL, " +
				"dateUpdated TEXT NOT NULL," +
				"alarmID INTEGER NOT NULL)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored notes do not
		// survive an upgrade.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NOTES;
		db.execSQL(sql);
		onCreate(db);
	}
}
