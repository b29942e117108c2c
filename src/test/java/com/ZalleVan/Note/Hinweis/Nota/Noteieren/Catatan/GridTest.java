/*
 * Tests the main screen grid: the search filter, the sort dialog and its stored choice, the
 * long-press menu, theme cycling with the header colour, and back handling with the rate dialog.
 * The Settings preferences are read and written directly, both to seed state and to check what the
 * activity stored. The helpers click, menu and yes each perform one user step and then idle.
 * Long-press menu positions used here are 0 share, 2 colour, 3 delete and 4 export to image.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    /**
     * Millisecond timestamps in increasing order, Y2020 < Y2022 < Y2024, used as both dates of a
     * note so that ordering by date gives distinct results.
     */
    private static final long Y2020 = 1577836800000L, Y2022 = 1640995200000L, Y2024 = 1704067200000L;

    private static SharedPreferences settings() {
        // This is the preferences file the asserts read for SortingType, SelectedTheme,
        // Show_Dialog and Rated.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static void menu(MainActivity activity, int cell, int item) {
        TestSupport.longPress((AdapterView<?>) activity.findViewById(R.id.gridView), cell);
        TestSupport.tap((ListView) TestSupport.lastDialog().findViewById(R.id.listViewMenu), item);
    }

    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    private static int headerColor(MainActivity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.rltTopHeader).getBackground()).getColor();
    }

    /** Search bar, case-insensitive filter, and tap / long-press act on the found note. */
    @Test
    public void searchFiltersAndActsOnFoundNote() {
        TestSupport.addNote("Milk and Eggs", 0, Y2020, Y2020);
        TestSupport.addNote("call mom", 0, Y2020, Y2020);
        TestSupport.addNote("Buy MILK", 0, Y2020, Y2020);
        MainActivity activity = TestSupport.launch();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        click(activity, R.id.buttonSearch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rltTopSearch).getVisibility());

        EditText search = (EditText) activity.findViewById(R.id.editTextSearch);
        search.setText("milk");
        TestSupport.idle();
        // The filter ignores case, so both milk notes appear and "call mom" is hidden.
        assertEquals(Arrays.asList("Buy MILK", "Milk and Eggs"), TestSupport.grid(activity));

        // Cell 1 of the filtered grid is "Milk and Eggs", so the menu must act on the position in
        // the filtered list rather than in the full list.
        menu(activity, 1, 3);
        yes();
        assertEquals(Arrays.asList("call mom", "Buy MILK"), TestSupport.column("content"));
        assertFalse(TestSupport.grid(activity).contains("Milk and Eggs"));

        click(activity, R.id.buttonSearch);
        search.setText("MOM");
        TestSupport.idle();
        // Position 0 of the "MOM" filter is the only match, "call mom".
        TestSupport.tap(grid, 0);
        EditText editor = (EditText) TestSupport.lastDialog().findViewById(R.id.editTextContent);
        assertEquals("call mom", editor.getText().toString());
    }

    /** The sort dialog reorders the grid and the order survives a relaunch. */
    @Test
    public void sortDialogReordersAndIsKept() {
        TestSupport.addNote("beta", 0, Y2020, Y2020);
        TestSupport.addNote("alpha", 0, Y2024, Y2024);
        TestSupport.addNote("gamma", 0, Y2022, Y2022);
        MainActivity activity = TestSupport.launch();
        // The default order is by content, A to Z; ordering by date would give beta, gamma, alpha.
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), TestSupport.grid(activity));

        click(activity, R.id.buttonSort);
        ListView orders = (ListView) TestSupport.lastDialog().findViewById(R.id.listViewSort);
        assertEquals(6, orders.getCount());
        // Option 1 gives the newest date first: alpha (Y2024), gamma (Y2022), beta (Y2020).
        TestSupport.tap(orders, 1);
        assertEquals(Arrays.asList("alpha", "gamma", "beta"), TestSupport.grid(activity));
        // The default of -1 makes the assert fail if the key was never written.
        assertEquals(1, settings().getInt("SortingType", -1));
        // A fresh launch reads the stored choice and shows the same order.
        assertEquals(Arrays.asList("alpha", "gamma", "beta"), TestSupport.grid(TestSupport.launch()));
    }

    /** Long-press menu Share, Color, Export to Image and Delete act on the pressed note. */
    @Test
    public void longPressMenuActsOnPressedNote() {
        TestSupport.addNote("first note", 0, Y2020, Y2020);
        int second = TestSupport.addNote("second note", 0, Y2022, Y2022);
        MainActivity activity = TestSupport.launch();

        menu(activity, 1, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("second note", send.getStringExtra(Intent.EXTRA_TEXT));

        menu(activity, 1, 2);
        TestSupport.tap((GridView) TestSupport.lastDialog().findViewById(R.id.gridViewBGColor), 5);
        assertEquals(Arrays.asList("0", "5"), TestSupport.column("bgNote"));
        // The in-memory list entry is updated along with the row, so the grid shows the new colour
        // without reloading.
        assertEquals(5, activity.adapter.listFiltered.get(1).getPostNoteType());

        menu(activity, 1, 4);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityImage.class.getName(), image.getComponent().getClassName());
        // The intent carries the row's id, not the grid position.
        assertEquals(second, image.getIntExtra("noteID", -1));

        menu(activity, 0, 3);
        yes();
        assertEquals(Arrays.asList("second note"), TestSupport.column("content"));
        assertEquals(Arrays.asList("second note"), TestSupport.grid(activity));
    }

    /** Themes and the next button advance the theme, wrap 9 to 0, keep it and colour the header. */
    @Test
    public void themesAdvanceWrapAndColourHeader() {
        // commit writes synchronously, so the launched activity reads theme 8.
        settings().edit().putInt("SelectedTheme", 8).commit();
        MainActivity activity = TestSupport.launch();
        assertEquals(Color.parseColor(MainActivity.theme_color_array[8]), headerColor(activity));

        click(activity, R.id.themes);
        assertEquals(9, settings().getInt("SelectedTheme", -1));
        assertEquals(Color.parseColor(MainActivity.theme_color_array[9]), headerColor(activity));

        click(activity, R.id.imageButtonNext);
        assertEquals(0, settings().getInt("SelectedTheme", -1));
        assertEquals(Color.parseColor(MainActivity.theme_color_array[0]), headerColor(activity));
    }

    /** Back closes search, first back leaves, later backs show the rate dialog. */
    @Test
    public void backClosesSearchLeavesThenAsksToRate() {
        MainActivity first = TestSupport.launch();
        click(first, R.id.buttonSearch);
        // With search open, the first back only hides the search bar.
        first.onBackPressed();
        assertEquals(View.GONE, first.findViewById(R.id.rltTopSearch).getVisibility());
        assertFalse(first.isFinishing());
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // Leaving sets Show_Dialog, so a back press on the next launch shows the rate dialog
        // instead of finishing.
        assertTrue(settings().getBoolean("Show_Dialog", false));

        MainActivity activity = TestSupport.launch();
        activity.onBackPressed();
        Dialog rate = TestSupport.lastDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.cancel).performClick();
        assertFalse(rate.isShowing());
        // Cancel closes the dialog and keeps the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The same dialog object is shown again, so the earlier reference still reaches its
        // buttons. Rate opens a store page whose URI ends with the package name and records Rated.
        rate.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(activity.getPackageName()));
        assertTrue(settings().getBoolean("Rated", false));

        activity.onBackPressed();
        rate.findViewById(R.id.ok).performClick();
        // OK leaves the app.
        assertTrue(activity.isFinishing());

        MainActivity relaunched = TestSupport.launch();
        relaunched.onBackPressed();
        // Once Rated is stored, the dialog on a later launch hides its rate button.
        assertEquals(View.GONE, TestSupport.lastDialog().findViewById(R.id.rate).getVisibility());
    }
}
