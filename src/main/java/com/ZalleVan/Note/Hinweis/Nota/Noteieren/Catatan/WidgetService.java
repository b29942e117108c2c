package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the widget's grid its cells through AdapterWidgetGridView.
 */
public class WidgetService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new AdapterWidgetGridView(getApplicationContext(), intent);
	}
}
