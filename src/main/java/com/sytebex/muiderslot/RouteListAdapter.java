/*
 * Fills each route row, inflated from routelistrow or reused, with a POI's title and with an icon
 * found by a drawable name built around its ICONNAME.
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

/**
 * Row adapter for RouteListActivity: each POI with its map icon and title.
 */
public class RouteListAdapter extends ArrayAdapter<PoiItem> {

	private ArrayList<PoiItem> items = null;
	private Context mContext;

	public RouteListAdapter(Context context, int textViewResourceId, ArrayList<PoiItem> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row gets both its text and its image set again below.
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.routelistrow, null);
		}

		PoiItem poi = items.get(position);

		TextView tt = (TextView) v.findViewById(R.id.textView1);
		ImageView iv = (ImageView) v.findViewById(R.id.imageView);

		tt.setText(poi.TITLE);
		// The same icon as the POI's button on the map.
		int resId = mContext.getResources().getIdentifier("icon_" + poi.ICONNAME + "_plattegrond", "drawable", IntroActivity.PACKAGE_NAME);
		iv.setImageResource(resId);

		return v;
	}
}
