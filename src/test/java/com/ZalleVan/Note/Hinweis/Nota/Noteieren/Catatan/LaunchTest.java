/*
 * Launches MainActivity under Robolectric after seeding the Notes table and the "Settings"
 * preferences, then checks what the first screen shows. One test checks that the stored sort type
 * and theme index reach the grid order and the header colour. The other checks that the ad
 * container ends up holding a single AdMob banner once the Facebook banner's load error has been
 * handled.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The grid shows the saved notes in the saved sort order and theme. */
    @Test
    public void gridShowsSavedNotesInSavedOrderAndTheme() {
        // Created and updated times of 3000, 2000 and 1000 give an order that is neither insertion
        // nor alphabetical, so only sort type 1 (newest first) yields banana, cherry, apple.
        addNote("banana", 0, 3000, 3000);
        addNote("apple", 1, 1000, 1000);
        addNote("cherry", 2, 2000, 2000);
        // commit() writes synchronously, so both values are stored before the activity reads them
        // during launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit()
                .putInt("SortingType", 1).putInt("SelectedTheme", 3).commit();

        MainActivity activity = launch();

        assertEquals(Arrays.asList("banana", "cherry", "apple"), grid(activity));
        ViewGroup header = (ViewGroup) activity.findViewById(R.id.rltTopHeader);
        assertEquals(Color.parseColor(MainActivity.theme_color_array[3]), ((ColorDrawable) header.getBackground()).getColor());
    }

    /** The Facebook banner's load error puts an AdMob banner into the same container. */
    @Test
    public void failedFacebookBannerGivesWayToAdmob() {
        // launch() idles the main looper, which runs the Facebook banner's posted load error, and
        // with it the fallback, before the container is inspected.
        MainActivity activity = launch();

        ViewGroup container = (ViewGroup) activity.findViewById(R.id.adContainer);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
