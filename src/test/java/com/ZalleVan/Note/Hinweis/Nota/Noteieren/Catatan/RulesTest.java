/*
 * Checks three rules directly: the six orders of MainActivity.sortList, the adapter's name filter,
 * and SetRemainder.getTimeInterval. Each check reads the adapter's filtered list after idling the
 * main looper, so any work the call posted has run.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Epoch-millisecond timestamps named by year, so the dates the tests compare differ by whole
     * years.
     */
    private static final long Y2020 = 1577836800000L, Y2022 = 1640995200000L, Y2024 = 1704067200000L;

    private static List<String> sorted(MainActivity activity, int type) {
        activity.sortList(type);
        TestSupport.idle();
        return TestSupport.grid(activity);
    }

    private static List<String> filtered(MainActivity activity, CharSequence constraint) {
        // Filter.filter is asynchronous; idling the main looper lets the published results reach
        // the adapter before they are read.
        activity.adapter.getFilter().filter(constraint);
        TestSupport.idle();
        return TestSupport.grid(activity);
    }

    /** The six orders, with a created-date tie, years-apart dates and mixed-case titles. */
    @Test
    public void sortListAppliesEachOrder() {
        // Arguments are content, background, created and updated; cherry and Banana share a
        // created time, and the updated times run cherry, apple, Banana.
        TestSupport.addNote("cherry", 0, Y2022, Y2020);
        TestSupport.addNote("apple", 0, Y2024, Y2022);
        TestSupport.addNote("Banana", 0, Y2022, Y2024);
        MainActivity activity = TestSupport.launch();
        assertEquals(Arrays.asList("apple", "Banana", "cherry"), TestSupport.grid(activity));
        // Type 0 puts the oldest created first; the tie at Y2022 keeps Banana ahead of cherry, as
        // it does for type 1.
        assertEquals(Arrays.asList("Banana", "cherry", "apple"), sorted(activity, 0));
        // Types 2 and 3 order by updated time: ascending gives cherry (Y2020), apple (Y2022),
        // Banana (Y2024), and type 3 reverses it.
        assertEquals(Arrays.asList("cherry", "apple", "Banana"), sorted(activity, 2));
        assertEquals(Arrays.asList("Banana", "apple", "cherry"), sorted(activity, 3));
        assertEquals(Arrays.asList("apple", "Banana", "cherry"), sorted(activity, 1));
        // Types 5 and 4 order titles ignoring case; a plain String comparison would put "Banana"
        // before "apple".
        assertEquals(Arrays.asList("cherry", "Banana", "apple"), sorted(activity, 5));
        assertEquals(Arrays.asList("apple", "Banana", "cherry"), sorted(activity, 4));
    }

    /** The name filter ignores case, matches all on an empty keyword, restores all on null. */
    @Test
    public void nameFilterRules() {
        TestSupport.addNote("Tea", 0, Y2020, Y2020);
        TestSupport.addNote("steak", 0, Y2022, Y2022);
        TestSupport.addNote("rice", 0, Y2024, Y2024);
        MainActivity activity = TestSupport.launch();
        // "tEa" matches "Tea" and the "tea" inside "steak", in the grid's newest-created-first
        // order.
        assertEquals(Arrays.asList("steak", "Tea"), filtered(activity, "tEa"));
        assertEquals(Arrays.asList("rice", "steak", "Tea"), filtered(activity, ""));
        assertEquals(Arrays.asList(), filtered(activity, "coffee"));
        assertEquals(Arrays.asList("rice", "steak", "Tea"), filtered(activity, null));
    }

    /** The reminder interval is the difference for a later target, else -1. */
    @Test
    public void timeIntervalOnlyForLaterTarget() {
        SetRemainder remainder = new SetRemainder(RuntimeEnvironment.getApplication());
        // The result is the first date minus the second when that is positive; equal or earlier
        // targets give -1, not 0 or a negative gap.
        assertEquals(30000L, remainder.getTimeInterval(new Date(Y2024 + 30000), new Date(Y2024)));
        assertEquals(-1L, remainder.getTimeInterval(new Date(Y2024), new Date(Y2024)));
        assertEquals(-1L, remainder.getTimeInterval(new Date(Y2020), new Date(Y2024)));
    }
}
