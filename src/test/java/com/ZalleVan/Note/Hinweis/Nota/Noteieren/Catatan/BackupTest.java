/*
 * Drives backup through MainActivity's own buttons. It exports to a named file, opens the history
 * dialog, and imports by answering the ACTION_GET_CONTENT picker with a file URI or a content URI.
 * A successful import appends copies of the backed-up rows after the existing ones, so each column
 * is checked as two originals followed by two equal copies. A file that is not a backup must leave
 * the table unchanged and show the refusal toast.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup.DatabaseDump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import static com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Every Notes column that XMLParser restores. _id is not compared, since the copies are
     * separate rows.
     */
    static final List<String> COLUMNS = Arrays.asList("content", "bgNote", "fontColor", "fontSize", "fontStyle",
            "reminder", "alarmID", "dateCreated", "dateUpdated");

    /** Export writes every note to XML, Backup History lists it, Import adds the notes again. */
    @Test
    public void exportListAndImport() {
        addNote("first note", 3, 1000, 2000);
        // The markup characters check that escaping on export and unescaping on import give back
        // the same text.
        addNote("second <note> & more", 5, 3000, 4000);
        MainActivity activity = launch();

        activity.findViewById(R.id.menu).performClick();
        activity.findViewById(R.id.export).performClick();
        Dialog export = lastDialog();
        ((EditText) export.findViewById(R.id.file_name)).setText("mine");
        export.findViewById(R.id.create).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "Sticky Notes/mine.xml");
        assertTrue(file.exists());
        // The toast names the folder with a trailing slash, not the file itself.
        assertEquals("DB file successfully saved at location : " + file.getParent() + "/", lastToast());

        activity.findViewById(R.id.backup_history).performClick();
        ListAdapter history = ((ListView) lastDialog().findViewById(R.id.listview)).getAdapter();
        assertEquals(1, history.getCount());
        assertEquals("mine.xml", history.getItem(0));

        importFile(activity, file);
        for (String column : COLUMNS) {
            List<String> values = column(column);
            // Rows come back in insertion order, so for content the list is ["first note", "second
            // <note> & more", "first note", "second <note> & more"]: indexes 0–1 must equal
            // indexes 2–3.
            assertEquals(column, values.subList(0, 2), values.subList(2, 4));
        }
        // The grid shows the two originals and the two copies.
        assertEquals(4, grid(activity).size());
    }

    /** A file that is no backup is refused and adds nothing. */
    @Test
    public void importOfOtherFileAddsNothing() throws Exception {
        addNote("kept", 0, 1000, 1000);
        MainActivity activity = launch();
        File other = new File(activity.getCacheDir(), "other.xml");
        FileWriter writer = new FileWriter(other);
        writer.write("<html><body>not a backup</body></html>");
        writer.close();

        importFile(activity, other);

        assertEquals("Corrupted file or some other file", lastToast());
        // The table still holds only the note that was there before.
        assertEquals(Arrays.asList("kept"), column("content"));
    }

    /** A backup picked as a content URI, as the system's file picker returns it, is imported too. */
    @Test
    public void importFromContentUri() throws Exception {
        addNote("picked", 2, 1000, 2000);
        MainActivity activity = launch();
        File file = new File(activity.getCacheDir(), "picked.xml");
        // The backup is written with DatabaseDump straight into the cache directory, bypassing the
        // export dialog, so this test covers only the reading side.
        new DatabaseDump(new MyDatabase(activity).getWritableDatabase(), file.getPath()).exportData();
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Apicked.xml");
        // The shadow content resolver returns this file's stream when the activity opens the URI,
        // just as a document provider would.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));

        importFile(activity, uri);
        // The one original note and its imported copy.
        assertEquals(Arrays.asList("picked", "picked"), column("content"));
    }

    private static void importFile(MainActivity activity, File file) {
        importFile(activity, Uri.fromFile(file));
    }

    private static void importFile(MainActivity activity, Uri uri) {
        activity.findViewById(R.id.import_db).performClick();
        // The import button must start a picker; receiveResult then delivers the chosen URI as the
        // user's pick, and idle runs any work the activity posted.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }
}
