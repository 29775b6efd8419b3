/*
 * Fills each media row, inflated from fhtrow or reused, with the item's title and with an image
 * found by a drawable name built from its file name.
 */
package com.sytebex.muiderslot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Row adapter for the photos, highlights and treasures tabs: each media item's image and title.
 */
public class FHTAdapter extends ArrayAdapter<MediaItem> {

	private ArrayList<MediaItem> items = null;
	private Context mContext;

	public FHTAdapter(Context context, int textViewResourceId, ArrayList<MediaItem> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both views are set again below, so a reused row keeps nothing of its last item.
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.fhtrow, null);
		}

		MediaItem media = items.get(position);

		TextView tt = (TextView) v.findViewById(R.id.textView1);
		ImageView iv = (ImageView) v.findViewById(R.id.imageView);

		tt.setText(media.TITLE);
		// The drawable name is made from the file name as in ImageAdapter.
		String imageFile = ("x"+media.IMAGEFILENAME).replace(" ","_").replace(",","_").replace("'","_").toLowerCase(Locale.getDefault()).replace(".jpg", "").replace(".gif", "").replace(".png", "");
		// "Old Hall.JPG" becomes "xold_hall": spaces, commas and quotes turn into underscores, and
		// lowercasing comes first, so upper-case extensions are cut too. getIdentifier answers 0
		// when no drawable has the name.
		int resId = mContext.getResources().getIdentifier(imageFile, "drawable", IntroActivity.PACKAGE_NAME);
		iv.setImageResource(resId);

		return v;
	}
}
