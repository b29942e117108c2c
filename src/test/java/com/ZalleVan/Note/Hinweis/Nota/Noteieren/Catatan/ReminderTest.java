/*
 * Drives the reminder flow through MainActivity's dialogs and AlarmReciever, and checks the
 * results through Robolectric shadows of AlarmManager, NotificationManager, Vibrator and
 * MediaPlayer. The helpers click or tap a view, idle the main looper so that any dialog it opens
 * is shown, and then read the latest dialog. This lets each test follow the same path a user
 * takes: editor, menu, reminder dialog, date and time pickers. Stored state is read back from the
 * Notes table with TestSupport.column. Boot rescheduling is reached by broadcasting
 * BOOT_COMPLETED.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One past the current year, so 15 January at 10:30 of that year is always later than the
     * moment the test runs.
     */
    private final int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Before
    public void deviceHasAlarmSound() {
        // The shadow player only knows sources that have media info registered. This registers the
        // default alarm sound as a 60000 ms clip with no preparation delay, so the receiver's
        // player can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A new note saved with a reminder schedules its alarm; the alarm notifies, rings 15 s, and its notification opens the note. */
    @Test
    public void reminderOfNewNoteRingsAndOpensNote() {
        MainActivity activity = TestSupport.launch();
        addWithReminder(activity, "Renew the passport");

        // The table starts empty in this test, so the next scheduled alarm is the one for the note
        // just saved.
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // RTC_WAKEUP means the trigger is wall-clock time that wakes the device, so it can be
        // compared directly with the picked date.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertChosenTime(alarm.getTriggerAtMs());
        assertEquals(TestSupport.column("reminder").get(0), String.valueOf(alarm.getTriggerAtMs()));
        // The alarm's PendingIntent keeps the broadcast intent, whose noteId extra must match the
        // row's _id.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TestSupport.column("_id").get(0), String.valueOf(fired.getIntExtra("noteId", 0)));

        // The receiver is called directly with the alarm's own intent instead of waiting for the
        // alarm to fire.
        new AlarmReciever().onReceive(app, fired);
        assertTrue(AlarmReciever.player.isPlaying());
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Advancing the main looper's clock by 15 s runs the delayed work that stops the ringing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(AlarmReciever.player.isPlaying());

        // A second delivery starts the sound again, so the later check shows that opening the note
        // from the notification silences it without the 15 s passing.
        new AlarmReciever().onReceive(app, fired);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // Builds MainActivity with the notification's intent, which is what tapping the
        // notification would start.
        Robolectric.buildActivity(MainActivity.class, tapped).setup();
        TestSupport.idle();
        assertFalse(AlarmReciever.player.isPlaying());
        Dialog opened = TestSupport.lastDialog();
        assertEquals("Renew the passport", ((TextView) opened.findViewById(R.id.editTextContent)).getText().toString());
        Date updated = new Date(Long.parseLong(TestSupport.column("dateUpdated").get(0)));
        // The date line uses the English weekday name, a two-digit day and month, and a four-digit
        // year of the stored dateUpdated.
        assertEquals(new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH).format(updated),
                ((TextView) opened.findViewById(R.id.textViewDateUpdated)).getText().toString());
    }

    /** An edit saved without the reminder dialog keeps the note's own reminder, not one picked for another note. */
    @Test
    public void savedEditKeepsStoredReminder() {
        // 86400000 ms is one day, so this reminder lies in the future and differs from the one
        // picked below.
        long stored = System.currentTimeMillis() + 86400000L;
        setReminder(TestSupport.addNote("Kept", 0, 1000L, 1000L), stored);
        MainActivity activity = TestSupport.launch();
        // Saving "Other" with a reminder leaves a chosen reminder time in the activity, which the
        // edit below must not pick up.
        addWithReminder(activity, "Other");

        TestSupport.tap((AdapterView<?>) activity.findViewById(R.id.gridView), TestSupport.grid(activity).indexOf("Kept"));
        Dialog editor = TestSupport.lastDialog();
        ((TextView) editor.findViewById(R.id.editTextContent)).setText("Kept and edited");
        // Saving without opening the reminder dialog; row 0 is "Kept", inserted first with the
        // lowest _id.
        click(editor.findViewById(R.id.buttonSave));
        assertEquals(String.valueOf(stored), TestSupport.column("reminder").get(0));
    }

    /** A reminder still notifies on a device without an alarm sound. */
    @Test
    public void reminderWithoutAlarmSoundStillNotifies() {
        // A registered exception makes setting the alarm sound as the data source throw
        // IOException; the notification must still be posted.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI), new IOException("no sound"));
        // A hand-built intent with noteId 1 and a title stands for a fired alarm, so no note row
        // is needed.
        new AlarmReciever().onReceive(app, new Intent().putExtra("noteId", 1).putExtra("title", "Silent"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        // The notification's content intent carries the id under "noteID", a different key from
        // the alarm intent's "noteId".
        assertEquals(1, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("noteID", 0));
    }

    /** From a cell's long-press menu, choosing the reminder time schedules that note's alarm at once and keeps it in its row. */
    @Test
    public void longPressReminderSchedulesAtOnce() {
        // A first note makes the target the second row, so the id and row checks below cannot pass
        // by chance on row 0.
        TestSupport.addNote("First", 0, 1000L, 1000L);
        int id = TestSupport.addNote("Water the plants", 0, 2000L, 2000L);
        MainActivity activity = TestSupport.launch();
        AdapterView<?> grid = activity.findViewById(R.id.gridView);
        TestSupport.longPress(grid, TestSupport.grid(activity).indexOf("Water the plants"));
        // Menu position 1 is the reminder entry, the same position the editor's menu uses in
        // addWithReminder.
        TestSupport.tap((AdapterView<?>) TestSupport.lastDialog().findViewById(R.id.listViewMenu), 1);
        // Unlike addWithReminder, neither the toggle nor OK nor save is clicked, yet the alarm
        // must already be scheduled.
        pickDateAndTime(TestSupport.lastDialog());

        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertChosenTime(alarm.getTriggerAtMs());
        assertEquals(id, shadowOf(alarm.operation).getSavedIntent().getIntExtra("noteId", 0));
        // Row index 1 is the second inserted note, "Water the plants".
        assertEquals(String.valueOf(alarm.getTriggerAtMs()), TestSupport.column("reminder").get(1));
    }

    /** After boot every reminder still in the future is scheduled again, none in the past. */
    @Test
    public void bootSchedulesOnlyFutureReminders() {
        long now = System.currentTimeMillis();
        int past = TestSupport.addNote("Past", 0, now, now);
        int future = TestSupport.addNote("Call the plumber about the boiler", 0, now, now);
        // One day before and one day after now, so exactly one of the two may be scheduled again.
        setReminder(past, now - 86400000L);
        setReminder(future, now + 86400000L);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling lets the broadcast reach the app's boot receiver and finish its scheduling before
        // the alarms are read.
        TestSupport.idle();

        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(now + 86400000L, alarms.get(0).getTriggerAtMs());
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(future, fired.getIntExtra("noteId", 0));
        // The title extra is the first 20 characters of the content: "Call the plumber abo".
        assertEquals("Call the plumber abo", fired.getStringExtra("title"));
    }

    /**
     * Clicks, idles so that a dialog opened by the click is shown, and returns the latest dialog,
     * which is an earlier one if the click opened none.
     */
    private static Dialog click(View view) {
        view.performClick();
        TestSupport.idle();
        return TestSupport.lastDialog();
    }

    /** Adds a note with the given text and a reminder on the chosen time, and saves it. */
    private void addWithReminder(MainActivity activity, String text) {
        // The order matters: the text is typed, the reminder is picked, switched on and confirmed,
        // and only then is the editor saved, which writes the row.
        Dialog editor = click(activity.findViewById(R.id.buttonAddNote));
        ((TextView) editor.findViewById(R.id.editTextContent)).setText(text);
        Dialog menu = click(editor.findViewById(R.id.buttonMenu));
        TestSupport.tap((AdapterView<?>) menu.findViewById(R.id.listViewMenu), 1);
        Dialog reminder = TestSupport.lastDialog();
        pickDateAndTime(reminder);
        click(reminder.findViewById(R.id.toggleButtonReminder));
        click(reminder.findViewById(R.id.buttonOK));
        click(editor.findViewById(R.id.buttonSave));
    }

    /** Picks 15 January of next year, 10:30, in a reminder dialog. */
    private void pickDateAndTime(Dialog reminder) {
        Dialog date = click(reminder.findViewById(R.id.buttonDate));
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(nextYear, Calendar.JANUARY, 15);
        click(date.findViewById(R.id.buttonChoose));
        Dialog time = click(reminder.findViewById(R.id.buttonTime));
        TimePicker timePicker = time.findViewById(R.id.timePicker);
        timePicker.setHour(10);
        timePicker.setMinute(30);
        click(time.findViewById(R.id.buttonChoose));
    }

    private void assertChosenTime(long millis) {
        Calendar chosen = Calendar.getInstance();
        chosen.setTimeInMillis(millis);
        // Calendar.MONTH is zero-based and %d does not pad, so the expected text is, for example,
        // the next year followed by "-0-15 10:30". Seconds are not compared.
        assertEquals(String.format("%d-0-15 10:30", nextYear), String.format("%d-%d-%d %d:%d", chosen.get(Calendar.YEAR),
                chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH), chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE)));
    }

    private void setReminder(int id, long reminder) {
        SQLiteDatabase db = new MyDatabase(app).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reminder", reminder);
        // Writes the reminder millis straight into the note's row, bypassing the app's scheduling,
        // through a helper that is opened and closed here.
        db.update("Notes", values, "_id = " + id, null);
        db.close();
    }
}
