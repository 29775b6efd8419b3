/*
 * Draws each row of the stop list: rows between the first and last show their position as a
 * number, while the first and last rows show an icon instead. The items list is the same object
 * the caller passes in, so an item appended by PoiListActivity before construction becomes the
 * last row. The routeId field must be assigned before rows are drawn, since it picks the start
 * icon.
 */
package com.sytebex.muiderslot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PoiListAdapter extends ArrayAdapter<MediaItem> implements AdapterView.OnItemSelectedListener {

	public int routeId;
	private ArrayList<MediaItem> items = null;
	private Context mContext;
	
	public PoiListAdapter(Context context, int textViewResourceId, ArrayList<MediaItem> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.poilistrow, null);
		}

		final MediaItem media = items.get(position);

		TextView bt = (TextView) v.findViewById(R.id.textView1);
		TextView pt = (TextView) v.findViewById(R.id.textView);
		ImageView iv = (ImageView) v.findViewById(R.id.imageView);

		// Intermediate items get a number; the start and end items get an icon
		if (position >= 1 && position <= items.size()-2) {
			bt.setText(media.TITLE);
			iv.setVisibility(View.GONE);
			pt.setVisibility(View.VISIBLE);
			pt.setText(position+".");
		}
		else {
			bt.setText(media.TITLE);
			pt.setVisibility(View.GONE);
			iv.setVisibility(View.VISIBLE);
			
			String imageFile = "";
			if (routeId == 1)
				imageFile = "ovz_gids_table";
			if (routeId == 2)
				imageFile = "ovz_film_table";
			if (routeId == 3)
				imageFile = "ovz_toren_table";
			if (routeId == 4)
				imageFile = "ovz_ridder_table";
			
			// The finish icon replaces the route icon on the last row; a routeId outside 1 to 4
			// leaves the name empty on the first row, and getIdentifier then returns 0.
			if (position == items.size()-1)
				imageFile = "icon_finish";
			
			Integer resId = mContext.getResources().getIdentifier(imageFile, "drawable", IntroActivity.PACKAGE_NAME);
			iv.setImageResource(resId);
		}

		return v;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
