/*
 * A list screen for the media of one point of interest, identified by mediaPoiId and filtered by
 * mediaType, which it loads from the database into an FHTAdapter. onStart reads the launch extras,
 * loads the list and, for route points, loads the whole route so the first and last point ids and
 * the neighbour numbers can be shown. nextClick and prevClick move mediaPoiId by one between those
 * bounds, reload the list and navigation, tell the parent TabView, and store the new title under
 * "poititle" in shared preferences, which updateRouteNavigation reads back. Tapping a row opens
 * GalleryActivity on the same point, type and position.
 */
package com.sytebex.muiderslot;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FHTActivity extends ListActivity {
	private ArrayList<MediaItem> m_media = null;
	private FHTAdapter m_adapter;
	
	/**
	 * Media of the whole route; null until initRoute runs, and determineRoutePoiIndex loads it on
	 * demand.
	 */
	ArrayList<MediaItem> routeItems;
	int routeId=0;
	/**
	 * Bounds for next/prev stepping; both stay 0 until initRoute has run.
	 */
	int firstMediaPoiId = 0;
	int lastMediaPoiId = 0;
	int routePoiIndex = 0;
	String[] names;
	/**
	 * Point currently shown; 0 means onStart has not yet taken it from the extras.
	 */
	int mediaPoiId=0;
	int mediaType=0;
	/**
	 * False when the screen was opened through "poiid" instead of "mediapoiid", which hides the
	 * route navigation.
	 */
	Boolean isRoutePoi = true;
	
	protected void initRoute(){
   		Log.i("muiderslot","init route for route "+routeId);
   		DataBaseHelper dbh = new DataBaseHelper(this);
   		dbh.openDataBase();    
   		routeItems = dbh.getMedia(routeId);
   		dbh.close();	
   		// The first bound comes from index 1, not 0, and the last from the final element, so the
   		// route list must hold at least two items or get throws.
   		firstMediaPoiId = routeItems.get(1).POIID;
   		lastMediaPoiId = routeItems.get(routeItems.size()-1).POIID;
   		Log.i("muiderslot","routeid= "+routeId+"  from "+firstMediaPoiId + " to "+lastMediaPoiId );
	}
	
	private void determineRoutePoiIndex() {
		if (routeItems==null){
			Log.i("muiderslot","routeitems null");
			initRoute();
		}
		// set routePoiIndex 
		
		routePoiIndex = 0;
		// Linear scan that keeps the first item whose POIID matches; with no match the index stays
		// 0. Example: POIIDs [4,5,6,7] and mediaPoiId 6 give index 2.
		for (int i=0;i<routeItems.size();i++) {
     		if (mediaPoiId==routeItems.get(i).POIID){
     			routePoiIndex = i;
     			Log.i("muiderslot", "route poi index="+routePoiIndex);
     			break;
     		}
     	} 		
	}
	
	
	 public void startClick(View v) {
			TabView tv = (TabView) getParent();
			tv.stopAudioPlayBack();	
		 	Intent intent = new Intent(this, PoiListActivity.class);
		 	startActivity(intent);
	   }
	
	protected void updatePoiTitle(){
		// update the poi title
		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();        			    
		// Takes the first type-1 media item of the point as the title source; an empty result
		// makes get(0) throw.
		ArrayList<MediaItem> mediaImage = dbh.getMediaForPoiDetails(mediaPoiId,1);
		MediaItem mediaImageItem = mediaImage.get(0);
		dbh.close();
		SharedPreferences settings = getSharedPreferences("MUIDERSLOT",Context.MODE_PRIVATE);	 		    	
	    SharedPreferences.Editor e = settings.edit();
	    e.putString("poititle",mediaImageItem.TITLE);
	    // commit writes synchronously, so a following getString on these preferences already sees
	    // the new title.
	    e.commit();

	}
	
	protected void updateRouteNavigation() {
		TextView prevText = (TextView) findViewById(R.id.navPrevText);
		ImageButton lastImage = (ImageButton) findViewById(R.id.lastImage); 
		
		TextView nextText = (TextView) findViewById(R.id.navNextText);
		ImageButton firstImage = (ImageButton) findViewById(R.id.firstImage);

		SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
		// Shows whatever title was stored last, so it reflects the most recent updatePoiTitle
		// call, not the one made after this method.
		String poiTitleText = settings.getString("poititle","Muiderslot");
		TextView poiTitle = (TextView) findViewById(R.id.poiTitle);
		poiTitle.setText(poiTitleText);
		
		determineRoutePoiIndex();

	      // At the first point the number is swapped for firstImage; otherwise the previous
	      // position is shown, e.g. routePoiIndex 3 shows "2" here and "4" on the next side.
	      if (mediaPoiId==firstMediaPoiId) {
	    	  prevText.setVisibility(View.GONE);
	    	  firstImage.setVisibility(View.VISIBLE);
	      } else {
	    	  prevText.setVisibility(View.VISIBLE);
	    	  firstImage.setVisibility(View.GONE);
	    	  Log.i("muiderslot", "update route nav prev text "+(routePoiIndex-1));
	    	  prevText.setText(""+ (routePoiIndex-1));
	      }
		
	      if (mediaPoiId==lastMediaPoiId) {
	    	  nextText.setVisibility(View.GONE);
	    	  lastImage.setVisibility(View.VISIBLE);
	      } else {
	    	  nextText.setVisibility(View.VISIBLE);
	    	  lastImage.setVisibility(View.GONE);
	    	  Log.i("muiderslot", "update route nav next text "+(routePoiIndex+1));
	    	  nextText.setText(""+ (routePoiIndex+1));
	      }
	      
	}

	
	@Override
	public void onStart(){
		super.onStart();
		   
		Button startButton = (Button) findViewById(R.id.btnStart);	
		Bundle extras = getIntent().getExtras();
		int poirouteid = extras.getInt("poirouteid");
	  
		// Extras are read only while mediaPoiId is 0, so a later onStart keeps the point the user
		// navigated to instead of resetting to the launch point.
		if (mediaPoiId==0) {
			mediaPoiId = extras.getInt("mediapoiid");	
			int poiid = extras.getInt("poiid");
			// No "mediapoiid" extra means a plain point opened by "poiid": it gets the start
			// button, unless "poirouteid" is 0, which hides the button again.
			if (mediaPoiId==0) {
				mediaPoiId = poiid;		
				isRoutePoi=false;
				startButton.setVisibility(View.VISIBLE);	
				startButton.getBackground().setColorFilter(0x174DCF00,PorterDuff.Mode.SRC_ATOP);
			} else {
				startButton.setVisibility(View.GONE);	
			}
			if (poirouteid==0) startButton.setVisibility(View.GONE);					
		}
		// mediaType is re-read on every onStart, unlike mediaPoiId.
		mediaType = extras.getInt("mediatype");	
		Log.i("muiderslot", "on start media poi id ="+mediaPoiId);
		
		updateItems(); 
	
		// Route navigation runs after updateItems because updateItems sets routeId, which
		// initRoute queries.
		if (isRoutePoi) {
	    	initRoute();
		    updateRouteNavigation();   	   
		} else {
			View roomInfoView = findViewById(R.id.roomInfoView);  
			roomInfoView.setVisibility(View.GONE);
		}
		
	
	    String routeName = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE).getString("routename", "Muiderslot");
	    TextView captionText = (TextView) findViewById(R.id.captionText);    
	    captionText.setText(routeName);
	
	}

    
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);     
            
            setContentView(R.layout.fht);                	

    }
	
	protected void updateItems() {
   		View roomInfoView = findViewById(R.id.roomInfoView);
        ImageButton navPrev = (ImageButton) findViewById(R.id.navPrevImage);
		ImageButton navNext = (ImageButton) findViewById(R.id.navNextImage);
		
		
   		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();        
		m_media = dbh.getMediaForPoiDetails(mediaPoiId,mediaType);
	   	dbh.close();	

	   	Log.i("muiderslot", "media poi id = "+ mediaPoiId+" type = "+mediaType+" media items loaded "+m_media.size());
		m_adapter = new FHTAdapter(this, R.layout.fhtrow, m_media);
	   	setListAdapter(m_adapter);
	   	
	   	// With no media the previous routeId and backgrounds are kept.
	   	if (m_media.size()>0) {
	   		// set background
	   		MediaItem mediaTextItem = m_media.get(0);
		   	routeId = mediaTextItem.ROUTEID;

		   	String imageFile = "nav_gids_route";
		   	// Route ids 1 to 4 choose matching drawables; any other id falls back to the defaults
		   	// set just above.
		   	if (mediaTextItem.ROUTEID==1) imageFile = "nav_gids_route";
		   	if (mediaTextItem.ROUTEID==2) imageFile = "nav_film_route";
		   	if (mediaTextItem.ROUTEID==3) imageFile = "nav_toren_route";
		   	if (mediaTextItem.ROUTEID==4) imageFile = "nav_ridder_route";
		    
		    int resId = getResources().getIdentifier(imageFile, "drawable", IntroActivity.PACKAGE_NAME);    
		    navPrev.setBackgroundResource(resId);
		    navNext.setBackgroundResource(resId);
		    
		    imageFile = "background_table_gids";
		   	if (mediaTextItem.ROUTEID==1) imageFile = "background_table_gids";
		   	if (mediaTextItem.ROUTEID==2) imageFile = "background_table_history";
		   	if (mediaTextItem.ROUTEID==3) imageFile = "background_table_toren";
		   	if (mediaTextItem.ROUTEID==4) imageFile = "background_table_ridder";		    
		    resId = getResources().getIdentifier(imageFile, "drawable", IntroActivity.PACKAGE_NAME);    
		    roomInfoView.setBackgroundResource(resId);
	   	}	   	
   }
	
	public void homeClick(View v) {
		Log.i("muiderslot","home click");
		// finish runs first so this screen leaves the back stack while Home starts.
		finish();
	 	Intent intent = new Intent(this, HomeActivity.class);
	 	startActivity(intent);
    }
	
	public void nextClick(View v) {
		// Steps by numeric id, so it assumes the route's points have consecutive ids from
		// firstMediaPoiId to lastMediaPoiId.
		if (mediaPoiId<lastMediaPoiId) {
			mediaPoiId = mediaPoiId+1;	
			updateItems();				
	        updateRouteNavigation(); 
            TabView tv = (TabView) getParent();			 		    	
            tv.updateRoomNavigation(mediaPoiId);
            updatePoiTitle();
	    }
	}
	
	public void prevClick(View v) {
		// previous
      	if (mediaPoiId>firstMediaPoiId) {
      		mediaPoiId = mediaPoiId-1;		        
      		updateItems();	    
     		updateRouteNavigation();         
            TabView tv = (TabView) getParent();			 		    	
            tv.updateRoomNavigation(mediaPoiId);
            updatePoiTitle();
      	}
	}
	

		@Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			MediaItem media = (MediaItem) this.getListAdapter().getItem(position);
			Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("mediapoiid", media.POIID);
            intent.putExtra("mediatype", mediaType);
            // The gallery reloads the same point and type, so this list position indexes the same
            // item there.
            intent.putExtra("mediaindex", position);
            this.startActivity(intent);
		}
	   
	
	
}
