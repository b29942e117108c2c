/*
 * Runs under Robolectric with native graphics so that the drawn bitmap is real and can be decoded.
 * The test seeds two notes, long-presses the second grid cell and picks menu entry 4, then starts
 * ActivityImage from the recorded intent. Finally it decodes the PNG from the app's folder and
 * checks the toast that names its path.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityImageTest {
    /** The long-press menu's Export to Image leaves a PNG of that note in the app's folder. */
    @Test
    public void exportToImageSavesPng() throws Exception {
        addNote("other", 0, 1000, 1000);
        int id = addNote("picture me", 4, 2000, 2000);
        MainActivity activity = launch();

        // Cell 1 must hold the second note, because the expected file name is built from that
        // note's id.
        longPress((GridView) activity.findViewById(R.id.gridView), 1);
        tap((ListView) lastDialog().findViewById(R.id.listViewMenu), 4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds and sets up the image
        // activity from it by hand.
        Robolectric.buildActivity(ActivityImage.class, started).setup();

        File png = new File(Environment.getExternalStorageDirectory(), "Sticky Notes/note_" + id + ".png");
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A null result would mean the file exists but is not a decodable image.
        assertNotNull(image);
        assertEquals("Image saved at location : " + png.getPath(), lastToast());
    }
}
