/*
 * Supplies the cells of a home-screen widget grid from the Notes table through the RemoteViews
 * factory interface. The constructor reads every row once into listItemList and appends an extra
 * "add note" entry. getViewAt then builds each cell from that list. The data-set callbacks are
 * empty, so the list stays as it was loaded when the factory was built. Each cell carries a
 * fill-in intent holding its note id, which the widget's click template receives when the cell is
 * tapped.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

public class AdapterWidgetGridView implements RemoteViewsService.RemoteViewsFactory {
	/**
	 * Filled only by populateListItem during construction. No later callback reloads it.
	 */
	private List<Note> listItemList = new ArrayList<Note>();
	private Context context = null;
	/**
	 * Same background mapping as Adapter.postNotes. The bgNote column value picks the drawable, so
	 * it must be 0 to 7.
	 */
	int[] postNotes =  {
    	 R.drawable.post_note_2,
    	 R.drawable.post_note_1,
    	 R.drawable.post_note_3,
    	 R.drawable.post_note_4,
    	 R.drawable.post_note_5,
    	 R.drawable.post_note_6,
    	 R.drawable.post_note_7,
    	 R.drawable.post_note_8
     };

	public AdapterWidgetGridView(Context context, Intent intent) {
		this.context = context;

		Log.i("AdapterWidgetGridView", "AdapterWidgetGridView");
		populateListItem();
	}

	private void populateListItem(){
		Log.i("AdapterWidgetGridView", "populateListItem");
		MyDatabase helper = new MyDatabase(context);
		SQLiteDatabase sqlDB = helper.getReadableDatabase();
		// Only these four columns are read. The remaining Note fields are set to 0 because the
		// widget does not show them.
		Cursor cursor = sqlDB.query("Notes", new String[] { "_id",
														"content",
														"bgNote",
														"fontColor"},
														null,
														null,
														null,
														null,
														null);
		// When the table has no rows, no "add note" entry is appended either, so getCount returns
		// 0 and the grid is empty.
		if(cursor != null && cursor.getCount()>0){
			while (cursor.moveToNext()) {
				listItemList.add(new Note(cursor.getInt(cursor
					.getColumnIndex("_id")), cursor.getString(cursor
					.getColumnIndex("content")), cursor.getInt(cursor
					.getColumnIndex("bgNote")), cursor
					.getInt(cursor.getColumnIndex("fontColor")),
					0, 0, 0, 0, 0, 0));
			}
			// last cell of the widget grid is the "add note" button
			listItemList.add(new Note(0, "ADD NEW NOTE", 000, 000,0, 0, 0, 0,0, 0));
		}
		cursor.close();
		sqlDB.close();
		
	}

	@Override
	public int getCount() {
		return listItemList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public RemoteViews getViewAt(int position) {
		
		Log.i("AdapterWidgetGridView", "getViewAt");
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),R.layout.list_row);
		String content = listItemList.get(position).getContent();
		if(content.length()>20)
			content =content.substring(0, 20)+"...";
		//setting colors
		int noteBG  = listItemList.get(position).getPostNoteType();
		int color = listItemList.get(position).getFontColor();
	    // A colour of 0 leaves the layout's default text colour untouched.
	    if (color != 0x0) {
	    	remoteView.setTextColor(R.id.content, color);
	    }
		Log.i("AdapterWidgetGridView", "id = "+listItemList.get(position).getId());
		// The "add note" cell is recognised by being last, not by its id. Its text is cleared and
		// a plus icon replaces the note background.
		if(position == getCount()-1){
			remoteView.setTextViewText(R.id.content, "");
			remoteView.setImageViewResource(R.id.imageView1, R.drawable.plus);
		}else{
			remoteView.setImageViewResource(R.id.imageView1, postNotes[noteBG]);
			remoteView.setTextViewText(R.id.content,content);
		}
		
		// When the cell is tapped, this extra is merged into the collection's pending-intent
		// template. The "add note" cell sends noteID 0.
		Bundle extras  = new Bundle();
		extras.putInt("noteID", listItemList.get(position).getId());
		Intent intent = new Intent();
		intent.putExtras(extras);
		remoteView.setOnClickFillInIntent(R.id.widgerGridLayout, intent);
		return remoteView;
	}
    /**
     * Builds a broadcast with the open-note action handled by BroadcastRecieverWidgetStickNote.
     * The position is the request code, so each cell gets a distinct PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes its noteID extra.
     */
    private PendingIntent getPendingIntent(int position){
		Log.i("AdapterWidgetGridView", "getPendingIntent"+position);
		Intent intent = new Intent();
    	intent.setAction("com.ZalleVan.ColorNote2.Notes.action.opennote");
    	intent.putExtra("noteID", listItemList.get(position).getId());
    	return PendingIntent.getBroadcast(context,position , intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
	@Override
	public RemoteViews getLoadingView() {
		// Returning null lets the widget host show its default loading view.
		return null;
	}
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions. They stay stable because the list is loaded once and never changes
		// afterwards.
		return true;
	}

	@Override
	public void onCreate() {
		
		
	}

	@Override
	public void onDataSetChanged() {
		
		
	}

	@Override
	public void onDestroy() {
		
		
	}

}
