/*
 * Shows a short custom-layout toast whose background colour follows a theme index.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {
	public static void showToast(Context context,String msg,int theme){
		Toast t = new Toast(context);
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		RelativeLayout rltToastView = (RelativeLayout) view
				.findViewById(R.id.rltToastView);
		TextView text = (TextView) view.findViewById(R.id.textViewMsg);
		// Themes 0 and 3 share one colour. Any index outside 0 to 4 keeps the background from
		// toast_view.
		switch (theme) {
		case 0:
			rltToastView.setBackgroundColor(Color.parseColor("#61380B"));
			break;
		case 1:
			rltToastView.setBackgroundColor(Color.parseColor("#2A0A12"));
			break;
		case 2:
			rltToastView.setBackgroundColor(Color.parseColor("#8A0829"));
			break;
		case 3:
			rltToastView.setBackgroundColor(Color.parseColor("#61380B"));
			break;
		case 4:
			rltToastView.setBackgroundColor(Color.parseColor("#28BEB1"));
			break;
		default:
			break;
		}
		text.setText(msg);
		t.setView(view);
		t.setDuration(Toast.LENGTH_SHORT);
		t.show();
	}
}
