/*
 * Shows the stops of the route chosen earlier as a list, reading the route id and name from the
 * MUIDERSLOT preferences that RouteListActivity and RouteMapActivity write before opening details.
 * onCreate loads the route's media items from the database, marks the first one as the start,
 * appends a title-only end item and hands the list to PoiListAdapter. Tapping the appended last
 * row opens RouteMapActivity; any other row opens TabView for that item's POIID.
 */
package com.sytebex.muiderslot;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PoiListActivity extends ListActivity {

	private PoiListAdapter m_adapter;
	String[] names;
	private ArrayList<MediaItem> m_media = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.poilist);
		
		SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
		int poiId = settings.getInt("currentPoiId", 0);
		int routeId = settings.getInt("currentRouteId", 0);
		String sRouteName = settings.getString("routename", "Muiderslot");
		
		TextView captionText = (TextView) this.findViewById(R.id.captionText);
		captionText.setText(sRouteName);

		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();
		m_media = dbh.getMedia(routeId);
		dbh.close();
		
		// This extra item is the end point of the route, appended after all other items
		MediaItem eindpunt = new MediaItem();
		eindpunt.TITLE = this.getResources().getString(R.string.ending_point);
		// Prefixes the starting-point text onto the first item's own title, so row 0 reads as the
		// route start; this happens once per onCreate on the list just loaded.
		m_media.get(0).TITLE = this.getResources().getString(R.string.starting_point) + m_media.get(0).TITLE;
		m_media.add(eindpunt);
		
		m_adapter = new PoiListAdapter(this, R.layout.poilistrow, m_media);
		// The adapter reads routeId when it draws the start and end rows, so it is assigned before
		// setListAdapter.
		m_adapter.routeId = routeId;
		setListAdapter(m_adapter);
	}

	public void homeClick(View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		MediaItem media = (MediaItem) this.getListAdapter().getItem(position);
		
		// The last position is the end item appended in onCreate, which carries only a title, so
		// it leads to the map instead of a detail page.
		if (position == m_media.size()-1) {
			Intent intent = new Intent(this, RouteMapActivity.class);
			SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
			int routesoort = settings.getInt("routesoort", 1);
			intent.putExtra("routesoort", routesoort);
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(this, TabView.class);
			intent.putExtra("isroutestart", 0);
			intent.putExtra("ispartofroute", 1);
			intent.putExtra("poiid", 0);
			intent.putExtra("mediapoiid", media.POIID);
			startActivity(intent);
		}
	}
}
