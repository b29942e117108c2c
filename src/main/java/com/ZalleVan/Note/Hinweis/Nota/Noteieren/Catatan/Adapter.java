/*
 * Feeds a grid of notes to a list view and filters it by note text. The caller's list is kept by
 * reference as the search source, and a copy of it is what the grid draws. Each row shows up to 20
 * characters of the note, in its font colour, over one of eight background drawables. Filtering
 * runs through nameFilter: performFiltering builds the matching list, and publishResults swaps it
 * in and redraws the grid.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends BaseAdapter implements Filterable {
	/**
	 * Kept by reference and never modified here, so each filter pass searches the caller's current
	 * contents.
	 */
	List<Note> listOriginal;
	/**
	 * getCount and getView read only this list. It starts as a full copy of the notes and is
	 * replaced whole by publishResults.
	 */
	List<Note> listFiltered = new ArrayList<Note>();
	Context context;
	/**
	 * Indexed by Note.postNoteType, so that value must be 0 to 7. The order is not numeric: type 0
	 * draws post_note_2 and type 1 draws post_note_1.
	 */
	static int[] postNotes =  {
    	 R.drawable.post_note_2,
    	 R.drawable.post_note_1,
    	 R.drawable.post_note_3,
    	 R.drawable.post_note_4,
    	 R.drawable.post_note_5,
    	 R.drawable.post_note_6,
    	 R.drawable.post_note_7,
    	 R.drawable.post_note_8
     };
	
	public Adapter(Context ctx,List<Note> list) {
		listFiltered.addAll(list);
		listOriginal = list;
		this.context = ctx;
	}
	
	@Override
	public int getCount() {
		return listFiltered.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setSortingType(int sortingType){
		this.sortingType = sortingType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its child views are cached in a ViewHolder tag. A
		// recycled convertView reuses that holder and skips findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_layout, null);
			holder = new ViewHolder();
			
			holder.txtTitle = (TextView) convertView.findViewById(R.id.textViewNoteTitle);
			holder.imageBG = (ImageView)convertView.findViewById(R.id.imageViewBG);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Note note = listFiltered.get(position);
		String content = note.getContent();
		// A 25-character note shows its first 20 characters plus "...". A note of 20 characters or
		// fewer is shown unchanged.
		if(content.length()>20)
			content = content.substring(0, 20)+"...";
		holder.txtTitle.setText(content);
		//  set font color
		int color = note.getFontColor();
		// A stored colour of 0 counts as "no colour chosen" and gives black text. Any other int,
		// alpha included, is applied as it is.
		if (color != 0x0) {
		    holder.txtTitle.setTextColor(color);
		}
		else{
			holder.txtTitle.setTextColor(Color.parseColor("#000000"));
		}
		int postNote = listFiltered.get(position).getPostNoteType();
    	
    	holder.imageBG.setImageResource(postNotes[postNote]);
		return convertView;
	}

	public Filter nameFilter = new Filter() {

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Filter delivers results on the UI thread, so the list can be swapped here before
			// notifyDataSetChanged redraws the grid.
			listFiltered = (List<Note>)results.values;
			notifyDataSetChanged();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			if(constraint != null){
				// Both sides are upper-cased, so the match ignores case: "milk" finds "Buy MILK".
				// An empty keyword matches every note, because every string contains "".
				String keyword = constraint.toString().toUpperCase();
				List<Note> filteredItems = new ArrayList<Note>();
				
				for(int index=0; index<listOriginal.size(); index++){
					Note note = listOriginal.get(index);
					
					if(note.getContent().toUpperCase().contains(keyword))
						filteredItems.add(note);
				}
				result.values = filteredItems;
				result.count = filteredItems.size();
			}else{
				synchronized (result) {
					result.values = listOriginal;
					result.count = listOriginal.size();
				}
			}
		
			return result;
		}
	};
	

	@Override
	public Filter getFilter() {
		return nameFilter;
	}
	static class ViewHolder{
		TextView txtTitle;
		ImageView imageBG;
	}
	int sortingType;
	
}
