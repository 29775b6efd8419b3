package com.sytebex.muiderslot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/**
 * Treasures tab content; media type 3 is passed in by TabView.
 */
public class TreasuresActivity extends FHTActivity{
	
    //pointer to current activity is needed in order to have other tabs/activities call this FHT activity to
	//give instructions such as stopping audioplayer
	public static TreasuresActivity s_childActivity;
	  
	  
		@Override
	    public void onCreate(Bundle icicle) {	     
	      	super.onCreate(icicle); 
	     	synchronized(TreasuresActivity.class)
	 		{
	     		s_childActivity = this;
	 		}
	     	
	    }
		
		public void refresh(){
			//update poi navigation based on stored current poi id
			//a refresh is necessary when 
			//1. The tab is selected. MediaPoiId may be different than shown
			//2. The route is changed.
			Log.i("muiderslot", "2 refresh treasures");
			 SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
			 // 0 is the default when nothing has been stored, and refresh then skips all updates.
			 mediaPoiId = settings.getInt("currentPoiId", 0);
			 if (mediaPoiId!=0){
				// Items are loaded before the route is initialised, and the navigation and title
				// are updated afterwards.
				super.updateItems();			
			    super.initRoute();
			    	
				//update route
				super.updateRouteNavigation();
				    
				//updatePoiTitle
				super.updatePoiTitle();
			 }
		}
		
		//this method can be used by tabview to update the room navigation when the user switches the map
		public void syncNavigation(int newMediaPoiId){
			//update poi navigation based on new current poi id
			Log.i("muiderslot", "sync FHT route navigation");

			// Only stores the id; the view is not updated until the next refresh().
			mediaPoiId = newMediaPoiId;
			
		}
		
		@Override 
        protected void onDestroy() { 
            super.onDestroy(); 
            
            synchronized(TreasuresActivity.class)
     		{
            	//remove pointer
     			s_childActivity = null;
     		}
        } 
	
}
