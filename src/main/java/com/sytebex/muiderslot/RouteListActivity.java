/*
 * Lists the points of interest for the routesoort passed in the intent and opens TabView when one
 * is tapped. Before starting TabView it stores the tapped route id, POI id and title in the
 * MUIDERSLOT preferences, where PoiListActivity reads them back.
 */
package com.sytebex.muiderslot;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class RouteListActivity extends ListActivity {

	private RouteListAdapter m_adapter;
	private ArrayList<PoiItem> m_pois = null;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.routelist);

		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();
		int routeSoort = this.getIntent().getExtras().getInt("routesoort");
		// routesoort 1 calls getPois(true, false, 0); every other value calls getPois(false, true,
		// 0), the same choice RouteMapActivity makes in loadPois.
		if (routeSoort == 1) {
			m_pois = dbh.getPois(true, false, 0);
		}
		else {
			m_pois = dbh.getPois(false, true, 0);
		}
		m_adapter = new RouteListAdapter(this, R.layout.routelistrow, m_pois);
		setListAdapter(m_adapter);
		dbh.close();
	}

	public void homeClick(View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		PoiItem poi = (PoiItem) this.getListAdapter().getItem(position);
		if (poi.POIID != 999)  // POIID 999 has no details page
		{
			SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
			SharedPreferences.Editor e = settings.edit();
			e.putInt("currentRouteId", poi.ROUTEID);
			e.putInt("currentPoiId", poi.POIID);
			e.putString("routename", poi.TITLE);
			// commit writes synchronously, so the stored route is in place before the next screen
			// reads it.
			e.commit();

			Intent intent = new Intent(this, TabView.class);
			intent.putExtra("isroutestart", 1);
			intent.putExtra("routename", poi.TITLE);
			intent.putExtra("ispartofroute", 0);
			intent.putExtra("poiid", poi.POIID);
			intent.putExtra("mediapoiid", 0);
			intent.putExtra("poirouteid", poi.ROUTEID);
			
			startActivity(intent);
		}
	}

}
