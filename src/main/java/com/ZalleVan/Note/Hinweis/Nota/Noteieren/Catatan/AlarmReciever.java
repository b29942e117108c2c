/*
 * Handles reminder broadcasts in two ways. An intent flagged StopAlarm stops the alarm sound that
 * is playing. Any other intent posts a notification for the note, vibrates, and plays the default
 * alarm sound, stopping it after 15 seconds. The MediaPlayer is static because each broadcast gets
 * a new receiver object, and the stop request must reach the player an earlier broadcast started.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class AlarmReciever extends BroadcastReceiver{
	static MediaPlayer player;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// getBoolean returns false when the extra is absent. Intents from SetRemainder do not set
		// it, so they take the notification branch.
		boolean stopAlarm = extras.getBoolean("StopAlarm");
		if (stopAlarm){
		    if (player!=null && player.isPlaying()) {
		    	Log.d("AlarmReciever", "StopAlarm");
		    	player.stop();
		    }
		} else {
		    int noteId = extras.getInt("noteId");
		    String title = extras.getString("title");
		    // The fixed id 101 makes each reminder replace any reminder notification already
		    // shown.
		    createNotification(101, context, title, noteId);
		}
	}

	public void createNotification(int notificationID,Context context,String title,int noteID) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.ic_launcher).setContentTitle("ColorNotes 2! "+title).setContentText("Note from ColorNotes 2.").setAutoCancel(true);
		Intent intent = new Intent(context, MainActivity.class);
		// Tapping the notification opens MainActivity with this note id and Reminder set to true.
		intent.putExtra("noteID", noteID);
		intent.putExtra("Reminder", true);
		// FLAG_CANCEL_CURRENT discards the earlier PendingIntent with request code 101, so the new
		// noteID extra is the one delivered.
		PendingIntent pi = PendingIntent.getActivity(context,
				notificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(pi);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notificationID, mBuilder.build());
		Vibrator v = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 1000 ms.
		v.vibrate(1000);
		// Plays the device's default alarm sound, if it has one; create gives null otherwise. The
		// previous reminder's player is released first.
		if (player != null) player.release();
		player = MediaPlayer.create(context, Settings.System.DEFAULT_ALARM_ALERT_URI);
		Log.d("AlarmReciever", ""+player);
		if (player != null) player.start();
		// The Handler is bound to the thread running onReceive. The runnable reads the static
		// player when it fires, so it stops whichever player is current at that moment.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		    @Override
			public void run() {
		    	if (player != null && player.isPlaying()) {
		    		player.stop();
    		    }
		    }
		}, 15000);  // stop playing after 15 seconds
	}
}
