/*
 * Shows a route map for the routesoort passed in the intent, with one tappable icon per point of
 * interest placed over it. onCreate runs loadMap first because it sets mapHeight for the final
 * scroll, and loadPois before displayPois, which iterates m_pois. displayPois scales each POI's
 * stored map position to the screen and adds an ImageButton carrying the PoiItem as its tag; a tap
 * stores that POI in the MUIDERSLOT preferences and opens TabView through gotoDetails. listClick
 * switches to RouteListActivity with the same routesoort.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class RouteMapActivity extends Activity {

	private ArrayList<PoiItem> m_pois = null;
	private int mapWidth = 0;
	private int mapHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routemap);
        Log.i("muiderslot", "on create");
		
		loadMap();
		
		if (m_pois == null)
			loadPois();
		displayPois();
		
		GuiManager.scrollToCenter(this, mapHeight, R.id.scrollView1);
	}

	private void gotoDetails(PoiItem poi) {
		SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = settings.edit();
		e.putInt("currentRouteId", poi.ROUTEID);
		e.putInt("currentPoiId", poi.POIID);
		e.putString("routename", poi.TITLE);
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

	/**
	 * Picks the map drawable by routesoort, decodes it only to learn its pixel size for mapWidth
	 * and mapHeight, then stretches the ImageView to the full display size; displayPois derives
	 * its vertical offset from that same display size.
	 */
	private void loadMap() {
		Log.i("muiderslot", "load map");
		int routeSoort = this.getIntent().getExtras().getInt("routesoort");
		int resId;
		
		ImageView image = (ImageView) findViewById(R.id.imageMapView);
		if (routeSoort == 1) {
			resId = this.getResources().getIdentifier("background_plattegrond_vesting", "drawable", IntroActivity.PACKAGE_NAME);
			image.setImageResource(resId);
		}
		else {
			resId = this.getResources().getIdentifier("background_plattegrond_kasteel", "drawable", IntroActivity.PACKAGE_NAME);
			image.setImageResource(resId);
		}

		Bitmap bMap = BitmapFactory.decodeResource(getResources(), resId);
		mapWidth = bMap.getWidth();
		mapHeight = bMap.getHeight();
		
		Display display = getWindowManager().getDefaultDisplay(); 
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.width = display.getWidth();
		params.height = display.getHeight();
		image.setLayoutParams(params);
	}

	public int getDeviceWidth() {
	    Display display = getWindowManager().getDefaultDisplay(); 
	    return display.getWidth();
	}

	
	private void displayPois() {
		Log.i("muiderslot", "display pois");
		Display displayMetrics = getWindowManager().getDefaultDisplay(); 
		DisplayMetrics outMetrics = new DisplayMetrics();
		displayMetrics.getMetrics(outMetrics);
		
		float density = getResources().getDisplayMetrics().density; 
		// dpWidth is the screen width in density-independent units; at 720 pixels and density 2.0
		// it is 360.
		float dpWidth = outMetrics.widthPixels / density;
		
        int w = 20;
        int h = 40;

        // POI map positions are given for a display width of 480
        
  		Display display = getWindowManager().getDefaultDisplay(); 
  		// At a display width of 720, xratio is 1.5, so a stored XMAPPOS of 100 lands at x = 150; y
  		// uses the same ratio so the map keeps its shape.
  		float xratio = display.getWidth() / 480.0f;
		float yratio = xratio;
		
		// map images have a fixed 3:2 aspect ratio; pad vertically to center them
		float bh = display.getWidth() * 0.6666667f;
		// For a 720 by 1280 display the map is 480 pixels high and yadd is (1280 - 480) / 2 = 400,
		// the gap above the map.
		float yadd = (display.getHeight() - bh) * (1.0f / 2.0f);
		
		Log.i("muiderslot", "display width =" + display.getWidth() + " height= " + display.getHeight() + " aspect ratio w:h " + xratio + " : " + yratio);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.relativeLayout); 

		for(int i=0; i<m_pois.size(); i++){
        	PoiItem poi = m_pois.get(i);
    		int x = (int)(poi.XMAPPOS * xratio);
    		int y = (int)(poi.YMAPPOS * yratio);
    		// The compound add truncates the float sum back to int; YMAPPOS 100 on that display
    		// gives y = 150 + 400 = 550.
    		y += yadd;
    		String imageFileName = "icon_"+poi.ICONNAME+"_plattegrond";
    		Log.i("muiderslot", "display poi at map at pos x,y " + x + ", "+y+" with imagename " + imageFileName);
    		ImageButton iv = new ImageButton(this);
    		// The tag lets the shared click handler recover the PoiItem from the tapped view
    		// instead of from the loop variable.
    		iv.setTag(poi);
    		iv.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				PoiItem poi = (PoiItem)v.getTag();
    		        Log.i("muiderslot", "Item click on map " + poi.TITLE);
    		        if (poi.POIID != 999) // POIID 999 has no details page
    					gotoDetails(poi);
    				}
    			});

    		int resId = getResources().getIdentifier(imageFileName, "drawable", IntroActivity.PACKAGE_NAME);
    		// A missing drawable gives resId 0; it is only logged and the button is still added.
    		if (resId == 0)
                Log.i("muiderslot", "Image " + imageFileName + " cannot be displayed as it does not exist");
    		
    		iv.setBackgroundResource(resId);
    		// The 20 by 40 size passed here is always replaced by one of the branches below.
    		android.widget.RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
    		p.leftMargin = x;
    		p.topMargin = y;
    		
            // Icon size is a fraction of dpWidth chosen by pixel width: under 500 a tenth, over
            // 1000 a sixth, otherwise a seventh. With 360 dp on a 720 pixel screen that is 360 / 7
            // = 51 pixels square.
            if (getDeviceWidth() < 500)
            {
                p.width = (int)(dpWidth / 10.0f);
                p.height = (int)(dpWidth / 10.0f);
            }
            else
            if (getDeviceWidth() > 1000)
            {
                p.width = (int)(dpWidth / 6.0f);
                p.height = (int)(dpWidth / 6.0f);
            }
            else
            {
                p.width = (int)(dpWidth / 7.0f);
                p.height = (int)(dpWidth / 7.0f);
            }
            
    		rl.addView(iv, p);
    	}
	}
			
	/**
	 * Loads the POIs with the same routesoort choice as RouteListActivity.onCreate; it only fills
	 * m_pois and draws nothing.
	 */
	private void loadPois() {
        Log.i("muiderslot", "load pois");
		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();
		int routeSoort = this.getIntent().getExtras().getInt("routesoort");
		if (routeSoort == 1) {
			m_pois = dbh.getPois(true, false, 0);
		}
		else {
			m_pois = dbh.getPois(false, true, 0);
		}
		dbh.close();
	}

	public void homeClick(View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}

	/**
	 * Passes on the routesoort this map was opened with, so the list shows the same set of POIs.
	 */
	public void listClick(View v) {
		int routeSoort = this.getIntent().getExtras().getInt("routesoort");
		Intent intent = new Intent(this, RouteListActivity.class);
		intent.putExtra("routesoort", routeSoort);
		startActivity(intent);
	}
}
