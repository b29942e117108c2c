/*
 * Exercises the note editor dialog opened from MainActivity: adding, opening a cell, Save, Back,
 * delete with confirmation, share, the style menu, speech, and saving on pause. The private
 * helpers at the bottom each perform one user step and call idle, so that posted work has run
 * before the assertions. Results are read both from the table through column, in row order, and
 * from the grid's visible cells through grid. Menu positions used here are 0 share, 2 background
 * colour, 3 text size, 4 font style and 5 font colour.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import static com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /** Save and Back both store a new note as a row and a cell, even when no interstitial loaded. */
    @Test
    public void newNoteIsSavedBySaveAndByBack() {
        addNote("zebra", 0, 1000, 1000);
        MainActivity activity = launch();
        // count is a static field and so outlives a single activity; it is set to 0 so that this
        // test starts from a known value.
        MainActivity.count = 0;

        type(add(activity), "first").findViewById(R.id.buttonSave).performClick();
        idle();
        // Save with no interstitial loaded must start no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        back(type(add(activity), "second"));

        // The new rows follow the seeded one in insertion order.
        assertEquals(Arrays.asList("zebra", "first", "second"), column("content"));
        assertTrue(grid(activity).containsAll(Arrays.asList("zebra", "first", "second")));
    }

    /** An empty new note only toasts and writes no row. */
    @Test
    public void emptyNewNoteOnlyToasts() {
        MainActivity activity = launch();

        add(activity).findViewById(R.id.buttonSave).performClick();
        idle();

        assertEquals("Note is empty", lastToast());
        assertTrue(column("content").isEmpty());
    }

    /** A tapped cell opens with its values; Save and then Back update its row. */
    @Test
    public void openedNoteShowsItsValuesAndSaveOrBackUpdatesIt() {
        addNote("gamma", 0, 3000, 3000);
        addNote("alpha", 0, 1000, 1000);
        // The calendar uses the local time zone, so the day name and date the editor prints match
        // the expected label wherever the test runs.
        int beta = addNote("beta", 2, 2000, new GregorianCalendar(2024, Calendar.MARCH, 15, 12, 0).getTimeInMillis());
        // The style is written to the row directly, so the assertions below check that the editor
        // loads it from the table.
        setStyle(beta, Color.RED, 30);
        MainActivity activity = launch();

        Dialog editor = open(activity, "beta");
        EditText text = (EditText) editor.findViewById(R.id.editTextContent);
        assertEquals("beta", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // getTextSize is in pixels, so the stored size of 30 is converted as sp with the test's
        // display metrics.
        assertEquals(sp(30), text.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#e21e6a"), ((ColorDrawable) editor.findViewById(R.id.rltTop).getBackground()).getColor());
        assertEquals("Friday, 15/03/2024", textOf(editor, R.id.textViewDateUpdated));
        // The note is the second of the three cells.
        assertEquals("2/3", textOf(editor, R.id.textViewPageCount));

        type(editor, "beta saved").findViewById(R.id.buttonSave).performClick();
        idle();
        // Save updates the row in place, with no new row added and the order kept.
        assertEquals(Arrays.asList("gamma", "alpha", "beta saved"), column("content"));

        back(type(open(activity, "beta saved"), "beta back"));
        assertEquals(Arrays.asList("gamma", "alpha", "beta back"), column("content"));
        assertTrue(grid(activity).contains("beta back"));
    }

    /** The editor's delete icon removes the note after "Yes" only. */
    @Test
    public void deleteFromEditorNeedsYes() {
        addNote("keep", 0, 1000, 1000);
        addNote("drop", 0, 2000, 2000);
        MainActivity activity = launch();
        Dialog editor = open(activity, "drop");

        editor.findViewById(R.id.imageViewDelete).performClick();
        // "No" first, so the row must survive before "Yes" is tried on the same editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("keep", "drop"), column("content"));

        editor.findViewById(R.id.imageViewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("keep"), column("content"));
        assertEquals(Collections.singletonList("keep"), grid(activity));
        // A confirmed delete also dismisses the editor.
        assertFalse(editor.isShowing());
    }

    /** Share sends the editor's text through a chooser; empty text only toasts. */
    @Test
    public void shareSendsTextAndRefusesEmptyText() {
        MainActivity activity = launch();
        Dialog editor = type(add(activity), "share me");
        ListView menu = menu(editor);

        tap(menu, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT));

        type(editor, "");
        tap(menu, 0);
        assertEquals("Empty string can not shared.", lastToast());
        // With empty text, share starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Colour, text size, font style and font colour chosen in the menu are saved with the note. */
    @Test
    public void menuChoicesAreSavedWithTheNote() throws Exception {
        MainActivity activity = launch();
        Dialog editor = type(add(activity), "styled");
        EditText text = (EditText) editor.findViewById(R.id.editTextContent);
        ListView menu = menu(editor);

        tap(menu, 2);
        GridView colors = (GridView) lastDialog().findViewById(R.id.gridViewBGColor);
        // The background picker offers eight colours; index 3 both recolours the editor's header
        // and is later stored as bgNote 3.
        assertEquals(8, colors.getAdapter().getCount());
        tap(colors, 3);
        assertEquals(Color.parseColor("#ff5722"), ((ColorDrawable) editor.findViewById(R.id.rltTop).getBackground()).getColor());

        tap(menu, 3);
        drag((SeekBar) lastDialog().findViewById(R.id.seekBarFontSize), 35);
        assertEquals(sp(35), text.getTextSize(), 0.01);

        tap(menu, 4);
        ListView fonts = (ListView) lastDialog().findViewById(R.id.listViewFontStyle);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < fonts.getAdapter().getCount(); i++) {
            names.add(((TextView) fonts.getAdapter().getView(i, null, fonts).findViewById(R.id.textViewFontName)).getText().toString());
        }
        List<String> files = new ArrayList<String>(Arrays.asList(activity.getAssets().list("fonts")));
        files.add(0, "Default");
        // Only the entries after the first are sorted, which keeps "Default" first and ignores the
        // order of the asset fonts.
        Collections.sort(names.subList(1, names.size()));
        Collections.sort(files.subList(1, files.size()));
        assertEquals(files, names);
        // Index 17 is stored as fontStyle 17, so the list must have at least 18 entries.
        tap(fonts, 17);

        tap(menu, 5);
        drag((SeekBar) lastDialog().findViewById(R.id.seekBarFontColor), 300);
        // The colour bar's choice at progress 300 is applied to the text and later stored as
        // fontColor.
        assertEquals(Color.rgb(0, 44, 212), text.getCurrentTextColor());

        editor.findViewById(R.id.buttonSave).performClick();
        idle();
        // column returns strings, so the expected numbers are given as text.
        assertEquals(Arrays.asList("3", "35", "17", String.valueOf(Color.rgb(0, 44, 212))),
                Arrays.asList(column("bgNote").get(0), column("fontSize").get(0), column("fontStyle").get(0), column("fontColor").get(0)));
    }

    /** The speak button reads the editor's text aloud once the engine is ready. */
    @Test
    public void speakReadsTheNoteAloud() {
        addNote("old text", 0, 1000, 1000);
        MainActivity activity = launch();
        Dialog editor = type(open(activity, "old text"), "read me");

        editor.findViewById(R.id.buttonSpeak).performClick();
        idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never calls its own init listener, so the test reports SUCCESS by
        // hand; the text is spoken only after that.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();

        assertEquals("read me", shadowOf(tts).getLastSpokenText());
    }

    /** Pausing with an editor open inserts a new note and updates an opened one. */
    @Test
    public void leavingTheAppSavesTheOpenEditor() {
        // A controller is used instead of launch so the test can call pause and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();

        type(add(activity), "draft");
        controller.pause();
        idle();
        // Pausing with a new-note editor open inserts its text as a row.
        assertEquals(Collections.singletonList("draft"), column("content"));

        controller.resume();
        idle();
        Dialog editor = type(open(activity, "draft"), "draft edited");
        controller.pause();
        idle();
        // Pausing with an opened note updates its row instead of adding one.
        assertEquals(Collections.singletonList("draft edited"), column("content"));
        assertFalse(editor.isShowing());
    }

    private static Dialog add(MainActivity activity) {
        activity.findViewById(R.id.buttonAddNote).performClick();
        idle();
        return lastDialog();
    }

    private static Dialog open(MainActivity activity, String content) {
        // Taps the cell whose visible text equals content. If no cell matches, indexOf gives -1.
        tap((GridView) activity.findViewById(R.id.gridView), grid(activity).indexOf(content));
        return lastDialog();
    }

    private static Dialog type(Dialog editor, String text) {
        ((EditText) editor.findViewById(R.id.editTextContent)).setText(text);
        return editor;
    }

    private static void back(Dialog editor) {
        // The key event goes to the dialog itself, so its own back handling runs just as it would
        // for a real key press.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static ListView menu(Dialog editor) {
        editor.findViewById(R.id.buttonMenu).performClick();
        idle();
        return (ListView) lastDialog().findViewById(R.id.listViewMenu);
    }

    private static void drag(SeekBar bar, int progress) {
        // The listener is driven through start, change and stop in that order, like a real drag,
        // with fromUser set to true.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    private static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static float sp(int size) {
        // This converts sp to pixels with the same display metrics the activity uses.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    private static void setStyle(int id, int fontColor, int fontSize) {
        ContentValues values = new ContentValues();
        values.put("fontColor", fontColor);
        values.put("fontSize", fontSize);
        // Writes the style straight into the row with the given id, so the editor must load it
        // from the table.
        new MyDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().update("Notes", values, "_id=" + id, null);
    }
}
