package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the app's database, its launch, and what a user taps and sees. */
final class TestSupport {
    private TestSupport() {
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Inserts a note row as the app writes it and returns its id. */
    static int addNote(String content, int bgNote, long dateCreated, long dateUpdated) {
        SQLiteDatabase db = new MyDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("bgNote", bgNote);
        values.put("fontColor", 0);
        values.put("fontSize", 20);
        values.put("fontStyle", 0);
        values.put("reminder", 0);
        values.put("alarmID", 0);
        values.put("dateCreated", dateCreated);
        values.put("dateUpdated", dateUpdated);
        int id = (int) db.insert("Notes", null, values);
        db.close();
        return id;
    }

    /** The given column of every Notes row, in _id order. */
    static List<String> column(String name) {
        SQLiteDatabase db = new MyDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.query("Notes", new String[]{name}, null, null, null, null, "_id");
        List<String> values = new ArrayList<String>();
        while (cursor.moveToNext()) values.add(cursor.getString(0));
        cursor.close();
        db.close();
        return values;
    }

    /** The notes' contents in the order the main grid shows them. */
    static List<String> grid(MainActivity activity) {
        List<String> contents = new ArrayList<String>();
        for (Note note : activity.adapter.listFiltered) contents.add(note.getContent());
        return contents;
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textViewMsg)).getText().toString();
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps row or cell position of a list or grid, as a user does. */
    static void tap(AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        idle();
    }

    static void longPress(AdapterView<?> view, int position) {
        view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
        idle();
    }
}
