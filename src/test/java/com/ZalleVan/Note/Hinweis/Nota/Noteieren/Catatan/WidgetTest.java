/*
 * Checks the home-screen widget end to end. The provider's layout is inflated through
 * Robolectric's AppWidgetManager shadow, the cell factory comes from WidgetService, and a tap is
 * reproduced by sending the grid's PendingIntent template filled in with a cell's fill-in intent.
 * The started MainActivity intent is then launched, and the editor dialog it opens shows which
 * note the cell belongs to.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /** A cell per note and an add cell; a tap opens that note, the add cell a new one. */
    @Test
    public void tapOnCellOpensItsNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        addNote("first", 0, 1000, 1000);
        addNote("second", 1, 2000, 2000);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs WidgetProvider to build the widget's views from widget_layout.
        int widgetId = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        GridView grid = (GridView) widgets.getViewFor(widgetId);
        // The grid's tag holds the PendingIntent template that every cell's fill-in intent is
        // merged into.
        PendingIntent template = (PendingIntent) grid.getTag();
        assertNotNull(template);

        RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
        // Two notes plus one trailing add cell give 3.
        assertEquals(3, factory.getCount());

        // Position 1 is the second inserted note, and position 2 is the add cell, which opens an
        // empty editor.
        assertEquals("second", tapCell(factory, 1, template).getText().toString());
        assertEquals("", tapCell(factory, 2, template).getText().toString());
    }

    /** Sends the template filled in as a tap on that cell does; returns the editor it opens. */
    private static EditText tapCell(RemoteViewsFactory factory, int position, PendingIntent template) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViews remote = factory.getViewAt(position);
        // The widget host marks the cells of its collection so, which keeps their fill-in intents.
        remote.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        // Inflates the cell's RemoteViews into a real view so that its stored fill-in response can
        // be read from a tag.
        View cell = remote.apply(app, new FrameLayout(app));
        RemoteViews.RemoteResponse response = (RemoteViews.RemoteResponse) cell.getTag(com.android.internal.R.id.fillInIntent);
        // The first element of the launch options is the fill-in intent. Sending the template with
        // it fills in the template's unset fields, as a real tap does.
        template.send(app, 0, response.getLaunchOptions(cell).first);
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Starts MainActivity with the delivered intent so it can open the matching editor, which
        // is read from the latest dialog.
        Robolectric.buildActivity(MainActivity.class, open).setup();
        idle();
        return (EditText) lastDialog().findViewById(R.id.editTextContent);
    }
}
