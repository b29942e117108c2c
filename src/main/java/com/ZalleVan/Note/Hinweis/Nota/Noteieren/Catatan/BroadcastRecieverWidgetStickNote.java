/*
 * Turns an open-note broadcast, such as the one from a widget cell, into a launch of MainActivity
 * with the note id. It ignores any intent whose action differs, ignoring case.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastRecieverWidgetStickNote extends BroadcastReceiver  {
	final static  String ACTION = "com.ZalleVan.ColorNote2.Notes.action.opennote";
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("BroadcastRecieverWidgetStickNote", "BroadcastRecieverWidgetStickNote");
		if(intent.getAction().equalsIgnoreCase(ACTION)){
			Log.i("BroadcastRecieverWidgetStickNote", "com.ZalleVan.ColorNote2.Notes.action.opennote");
			int noteID = intent.getExtras().getInt("noteID");
			Intent in = new Intent(context, MainActivity.class);
			in.putExtra("noteID", noteID);
			// A receiver's context is not an activity, so starting one from here needs
			// FLAG_ACTIVITY_NEW_TASK.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Log.i("BroadcastRecieverWidgetStickNote", "noteID = "+noteID);
			context.startActivity(in);
		}
	}
}
