/*
 * Feeds two parallel lists to a ListView. Each row, whether reused or newly inflated, shows the
 * name and the date at the same position. The size of names sets the row count and is what getItem
 * returns, so dates must hold at least as many entries.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.R;

import java.util.ArrayList;

/**
 * One row per backup file: its name and its date.
 */
public class HistoryAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> names, dates;

	public HistoryAdapter(Context context, ArrayList<String> names, ArrayList<String> dates) {
		this.context = context;
		this.names = names;
		this.dates = dates;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in. It is not attached to the
			// parent, because the list adds the returned view itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_row_history, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textViewHistoryName)).setText(names.get(position));
		((TextView) convertView.findViewById(R.id.textViewHistoryDate)).setText(dates.get(position));
		return convertView;
	}
}
