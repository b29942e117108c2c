/*
 * Loads one note's text, background, text colour and text size by the id in the intent's noteID
 * extra, then draws its view into a square bitmap as wide as the display. It writes that bitmap as
 * a PNG into a folder on external storage that is named after the app. When no row has that id, it
 * closes the cursor and database and finishes without drawing or writing anything. The theme read
 * from settings is used only to style the result toasts.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the note with the extra noteID as a sticky note and saves it as a PNG file in the app's
 * folder on external storage, the folder that the backups use.
 */
public class ActivityImage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		int noteId = getIntent().getIntExtra("noteID", 0);
		int theme = getSharedPreferences(Constants.SHRD_SETTINGS, MODE_PRIVATE).getInt(Constants.SELECTED_THEME, 0);
		SQLiteDatabase sqlDB = new MyDatabase(this).getReadableDatabase();
		Cursor cursor = sqlDB.query(MyDatabase.TABLE_NOTES, new String[]{"content", "bgNote", "fontColor", "fontSize"},
				"_id = ?", new String[]{String.valueOf(noteId)}, null, null, null);
		// The early exit closes the cursor and database before finishing, because nothing below
		// runs to close them.
		if (!cursor.moveToFirst()) {
			cursor.close();
			sqlDB.close();
			finish();
			return;
		}
		TextView text = (TextView) findViewById(R.id.textViewNote);
		text.setText(cursor.getString(0));
		((ImageView) findViewById(R.id.imageViewNote)).setImageResource(Adapter.postNotes[cursor.getInt(1)]);
		// A stored colour of 0 is treated as unset, so the layout's own text colour stays; any
		// other int is applied as an ARGB colour.
		if (cursor.getInt(2) != 0) text.setTextColor(cursor.getInt(2));
		text.setTextSize(cursor.getInt(3));
		cursor.close();
		sqlDB.close();

		View note = findViewById(R.id.noteView);
		int size = getResources().getDisplayMetrics().widthPixels;
		// The view is not yet attached or laid out inside onCreate, so without this explicit
		// measure and layout it would have zero size and draw nothing. For example, a display 1080
		// px wide gives a 1080×1080 layout and bitmap.
		note.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
		note.layout(0, 0, size, size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		note.draw(new Canvas(bitmap));

		File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		// The result of mkdir is ignored. If the folder already exists that does no harm, and if
		// it cannot be made, the FileOutputStream below throws and the catch shows "Operation
		// failed."
		folder.mkdir();
		// The name depends only on the id, so exporting the same note again overwrites the earlier
		// image.
		File file = new File(folder, "note_" + noteId + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			CustomToast.showToast(this, "Image saved at location : " + file.getAbsolutePath(), theme);
		} catch (IOException e) {
			CustomToast.showToast(this, "Operation failed.", theme);
		}
	}
}
