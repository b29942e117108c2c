/*
 * Runs when its broadcast arrives, typically after a reboot, which clears pending alarms. It reads
 * every stored note and schedules again, through SetRemainder, each note whose reminder time is
 * still in the future.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BootDeviceReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MyDatabase helper = new MyDatabase(context);
		SQLiteDatabase sqlDB = helper.getReadableDatabase();
		Cursor cursor = sqlDB.query(MyDatabase.TABLE_NOTES, new String[] { "*" },
				null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long targatDate = cursor.getLong(cursor.getColumnIndex("reminder"));
				// reminder holds epoch milliseconds. A value of 0 or a past time is skipped.
				if (targatDate > System.currentTimeMillis()) {
					int noteId = cursor.getInt(cursor
							.getColumnIndex("_id"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
					SetRemainder setRemainder = new SetRemainder(context);
					// The note id serves as both request code and note id, so scheduling the same
					// note again replaces its earlier alarm. The title is the first 20 characters,
					// with no ellipsis.
					setRemainder.setRemainderForNote(targatDate, noteId, noteId, content.length() > 20 ? content.substring(0, 20) : content);
				}
			}
		}
		cursor.close();
		sqlDB.close();
	}
}
