/*
 * Schedules reminder alarms with the system AlarmManager. When an alarm fires, AlarmReciever is
 * invoked with the note id and title. Static helpers set a raw alarm, and getTimeInterval computes
 * how far ahead a date lies.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;

public class SetRemainder {
	Context context;
	public SetRemainder(Context context) {
		this.context = context;
	}

	/**
	 * triggerTime is epoch milliseconds, and RTC_WAKEUP wakes the device. An equal PendingIntent,
	 * meaning the same request code, replaces the earlier alarm, and FLAG_UPDATE_CURRENT updates
	 * its title and id.
	 */
	public void setRemainderForNote(long triggerTime,int RequestID,int ID,String title){
		Intent intent = new Intent( context, AlarmReciever.class);
		intent.putExtra("noteId", ID);
		intent.putExtra("title", title);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,RequestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
	}

    /**
     * Passes the call straight to setAlarmOldAPI.
     */
    public static void setAlarm(AlarmManager am, long time, PendingIntent pendingIntent,int RequestID) {
	    setAlarmOldAPI(am, time, pendingIntent, RequestID);
	}

	public static void setAlarmOldAPI(AlarmManager am, long time, PendingIntent pendingIntent,int RequestID) {
	    Log.d("alarmtest","setOLD - "+Long.toString(time)+" -- "+Integer.toString(RequestID));
	    am.set(AlarmManager.RTC_WAKEUP,time, pendingIntent);
	}
	/**
	 * Returns target minus current in milliseconds, or -1 when the target is not later. For
	 * example, target 10000 and current 4000 give 6000, while equal dates give -1.
	 */
	public long getTimeInterval(Date targatDate,Date currentDate){
		long interval = -1;
		if(targatDate.compareTo(currentDate)>0){
			Log.i("compareTo","targat date greater than current date");
			long longTargatDate = targatDate.getTime();
			long longCurrentDate = currentDate.getTime();
			interval = longTargatDate - longCurrentDate;
		}
		return interval;
	}	
}
