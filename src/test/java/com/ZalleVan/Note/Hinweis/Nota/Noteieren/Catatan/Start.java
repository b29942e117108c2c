/*
 * Runs as a JUnit test only so that Robolectric can host the app. It resolves the manifest's
 * launcher activity through the package manager, builds and resumes it with that intent, and
 * prints the grid's note count and the titles of the cells laid out. It then draws the window's
 * decor view into a bitmap and writes it as a PNG. Native graphics mode makes the drawing produce
 * real pixels.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): Robolectric, the app's host here, launches the manifest's launcher
 * activity as the launcher would, prints the notes its grid shows and saves a screenshot of the
 * screen to target/screenshot.png. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the activity visible, so the views have a
        // size before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // getCount is the adapter's count, while the loop below covers only the cells laid out, so
        // fewer titles than notes may print.
        System.out.println("Launched " + launcher.getSimpleName() + ": " + grid.getCount() + " notes in the grid");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            System.out.println("  " + ((TextView) cell.findViewById(R.id.textViewNoteTitle)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this depends on the decor view having
        // been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
