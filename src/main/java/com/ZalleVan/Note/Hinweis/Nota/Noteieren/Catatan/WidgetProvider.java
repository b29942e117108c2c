package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

/**
 * Home-screen widget: a grid of the notes filled by WidgetService. A tap on a cell sends the
 * open-note broadcast with the cell's noteID to BroadcastRecieverWidgetStickNote.
 */
public class WidgetProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			Intent service = new Intent(context, WidgetService.class);
			service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// Distinct data per widget, so each gets its own factory.
			service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
			views.setRemoteAdapter(R.id.widgetGridView, service);

			Intent open = new Intent(context, BroadcastRecieverWidgetStickNote.class);
			open.setAction(BroadcastRecieverWidgetStickNote.ACTION);
			views.setPendingIntentTemplate(R.id.widgetGridView,
					PendingIntent.getBroadcast(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
