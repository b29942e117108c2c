/*
 * Writes the whole Notes table of the given database to an XML file at the given path. Each cursor
 * row becomes a row element, and each column becomes a col element named after the column. The
 * constructor only stores the database and path; exportData does the work and closes both the
 * stream and the cursor itself. A failed write is only logged, so the caller gets no exception and
 * no return value.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes every row of the Notes table, all its columns, to an XML file:
 * database / table name="Notes" / row / col name="column" with the value as text.
 */
public class DatabaseDump {
	/**
	 * XMLParser rejects any file whose table element does not carry this exact name.
	 */
	static final String TABLE = "Notes";
	SQLiteDatabase db;
	String path;

	public DatabaseDump(SQLiteDatabase db, String path) {
		this.db = db;
		this.path = path;
	}

	public void exportData() {
		Cursor cursor = db.query(TABLE, null, null, null, null, null, null);
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				XmlSerializer serializer = Xml.newSerializer();
				serializer.setOutput(out, "UTF-8");
				serializer.startDocument("UTF-8", true);
				serializer.startTag(null, "database");
				serializer.startTag(null, "table");
				serializer.attribute(null, "name", TABLE);
				while (cursor.moveToNext()) {
					serializer.startTag(null, "row");
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						serializer.startTag(null, "col");
						serializer.attribute(null, "name", cursor.getColumnName(i));
						// The serializer escapes markup in the text, which the round trip of
						// "second <note> & more" in BackupTest relies on.
						serializer.text(cursor.getString(i));
						serializer.endTag(null, "col");
					}
					serializer.endTag(null, "row");
				}
				serializer.endTag(null, "table");
				serializer.endTag(null, "database");
				serializer.endDocument();
			} finally {
				// The inner finally closes the file even when the serializer throws partway
				// through, before the outer catch logs the error.
				out.close();
			}
		} catch (IOException e) {
			Log.e("DatabaseDump", "export failed", e);
		} finally {
			cursor.close();
		}
	}
}
