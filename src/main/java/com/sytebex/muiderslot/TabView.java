/*
 * Hosts a four-tab screen for one point of interest: audio/detail, photos, highlights and
 * treasures, each tab running its own child activity that gets the ids from the launching intent's
 * extras. onCreate writes the current media poi id and route name to the "MUIDERSLOT" preferences
 * before the tabs are built, so the children can read them when they refresh. The host drives the
 * children through their static s_childActivity references, locking on each child class, to toggle
 * or stop audio, refresh content on tab switches and sync navigation when the room changes. Tabs
 * whose media type has no rows in the database are disabled and get a greyed-out icon.
 */
package com.sytebex.muiderslot;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

public class TabView extends TabActivity { 

	/**
	 * Used only while onCreate builds the tabs; each spec first gets a view id and then an intent,
	 * and the later setContent call is the one that takes effect.
	 */
	TabHost.TabSpec spec1,spec2,spec3,spec4;
	/**
	 * These initial values are overwritten in onCreate; Bundle.getInt returns 0 for a key missing
	 * from the extras, so a missing id becomes 0 rather than keeping the value set here.
	 */
	int isroutestart=0;
	int ispartofroute=1;
	int poiid=0;
	int mediapoiid=13;
	int poirouteid=0;
	
	@Override 
	protected void onPause(){
		super.onPause();
		    Log.i("muiderslot", "on pause tabview");
		    //notify poiAudio activity that audio needs to be stopped
		    stopAudioPlayBack();
	}
	 
    @Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        
        setContentView(R.layout.tabview); 
        
        //get data from route/poi
        Bundle extras = getIntent().getExtras(); 
        // getExtras() is used directly, so the launching intent must carry extras.
        isroutestart = extras.getInt("isroutestart");
        ispartofroute= extras.getInt("ispartofroute");
        poiid=extras.getInt("poiid");
        mediapoiid=extras.getInt("mediapoiid");
        poirouteid=extras.getInt("poirouteid");
        String routeName = extras.getString("routename");
        
        //store current poi id in settings, so other activities can read it
        SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = settings.edit();
        // Written with commit before any child activity exists, so a child's refresh reads this
        // id; updateRoomNavigation later replaces it when the room changes.
        e.putInt("currentPoiId", mediapoiid);
        e.putString("currentRouteName", routeName);
        e.commit();
        
        TabHost tabHost = getTabHost();
        	
        // Tab for audio
        spec1 = tabHost.newTabSpec("audiotab");
        spec1.setContent(R.id.tab1); 
        spec1.setIndicator(getResources().getString(R.string.tabAudio),getResources()
                .getDrawable(R.drawable.tab_fg_selector_audio)); 
        
      
		// The audio/detail child gets the route flags and both ids but not poirouteid, unlike the
		// three media tabs.
		Intent i1 = new Intent(this, PoiDetailActivity.class); 
		i1.putExtra("isroutestart", isroutestart);
		i1.putExtra("ispartofroute", ispartofroute);
		i1.putExtra("poiid", poiid);
		i1.putExtra("mediapoiid", mediapoiid);
		
        spec1.setContent(i1); 
       
        

      
          
        // Tab for Photos
        spec2 = tabHost.newTabSpec("phototab");
        spec2.setContent(R.id.tab2);
        spec2.setIndicator(getResources().getString(R.string.tabPhotos),
                getResources().getDrawable(R.drawable.tab_fg_selector_photo));
        
      
	   Intent i = new Intent(this, PhotoActivity.class);
	   i.putExtra("mediapoiid", mediapoiid);
	   i.putExtra("poiid", poiid);
	   // The mediatype values 1, 2 and 3 on the photo, highlight and treasure tabs match the type
	   // numbers disableUnusedTabs queries for the same tabs.
	   i.putExtra("mediatype", 1);
	   i.putExtra("poirouteid", poirouteid);
        spec2.setContent(i);
        
      
       
       // Tab for Highlights
       spec3 = tabHost.newTabSpec("highlighttab");
       spec3.setContent(R.id.tab3);
       spec3.setIndicator(getResources().getString(R.string.tabHighlights),
               getResources().getDrawable(R.drawable.tab_fg_selector_highlight));
       
     
	   Intent i2 = new Intent(this, HighlightsActivity.class);
	   i2.putExtra("mediapoiid", mediapoiid);
	   i2.putExtra("poiid", poiid);
	   i2.putExtra("mediatype", 2);
	   i2.putExtra("poirouteid",poirouteid);
       spec3.setContent(i2);
       
         // Tab for Treasures
        spec4 = tabHost.newTabSpec("treasuretab");
        spec4.setContent(R.id.tab4);
        spec4.setIndicator(getResources().getString(R.string.tabTreasures),
                getResources().getDrawable(R.drawable.tab_fg_selector_treasure));
        
        
        Intent i3 = new Intent(this, TreasuresActivity.class);
        i3.putExtra("mediapoiid", mediapoiid);
     	   i3.putExtra("poiid", poiid);
     	   i3.putExtra("mediatype", 3);
     	   i3.putExtra("poirouteid",poirouteid );
        spec4.setContent(i3);
        
        // The addTab order fixes the indexes getChildAt uses throughout this class: 0 audio, 1
        // photo, 2 highlights, 3 treasures.
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
        tabHost.addTab(spec4);
        
      
		// Replaces the click handling of the audio tab indicator, so every tap on it, even when it
		// is already selected, goes to toggleAudio, which selects tab 0 itself.
		getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				toggleAudio();
			
			}});
		   
	 
		    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
		    	 public void onTabChanged(String tabId) {
		    		Log.i("muiderslot", "Tab changed " + tabId);	
		    		//set all tabs inactive by default
		    		getTabWidget().getChildAt(0).setBackgroundColor(Color.BLACK);
	           		 getTabWidget().getChildAt(1).setBackgroundColor(Color.BLACK);
	           		 getTabWidget().getChildAt(2).setBackgroundColor(Color.BLACK);
	           		 getTabWidget().getChildAt(3).setBackgroundColor(Color.BLACK);
	           		 
	           		//toggle audio play back
		    		if (tabId.equals("phototab")){	         		
		    			// Switching to photos leaves audio playing; any other tab, the audio tab
		    			// included, goes to stopAudioPlayBack. An exception from the refresh, such
		    			// as a NullPointerException when the static reference is not set, is
		    			// caught and ignored.
		    			synchronized(PhotoActivity.class){
		    				
		    				 Log.i("muiderslot", "refresh photo");	         		
			             	 try{
			            		 PhotoActivity.s_childActivity.refresh();
			            	 }
			            	 catch(Exception x){
			            		 ;
			            	 }
			            }
	           			         		
		             }else{
		            	//stop audio playback unless switching to photos
		            	stopAudioPlayBack();
		            	}
		            
		            if (tabId.equals("audiotab")){
		            	 //set the active tab in gray
		            	
		          		getTabWidget().getChildAt(0).setBackgroundColor(Color.DKGRAY);	           		 
	           		}
		             
		             if (tabId.equals("phototab")){	         		
		            	
		          
		            	 synchronized(PhotoActivity.class){
		            		 
		            		 Log.i("muiderslot", "refresh photo");	         		
		            		 //set the active tab in gray
		            		 
	           			 	 getTabWidget().getChildAt(1).setBackgroundColor(Color.DKGRAY);
		            	 	 try{
		            		 PhotoActivity.s_childActivity.refresh();
		            	 	 }
		            	 catch(Exception x){
		            		 ;
		            	 	 }
		            	 }
		            	
		             }
		                
		             
		             if (tabId.equals("highlighttab")){
		            	
		            	 synchronized(HighlightsActivity.class){
		            		 Log.i("muiderslot", "refresh photo"); 
		            		 //set the active tab in gray
		          			getTabWidget().getChildAt(2).setBackgroundColor(Color.DKGRAY);
		            		 HighlightsActivity.s_childActivity.refresh();
		            	
		            	 } 	         	
		            }
		                
		                
		            if (tabId.equals("treasuretab")){
		            	
		            	synchronized(TreasuresActivity.class){
		           			 Log.i("muiderslot", "refresh photo"); 
		           			 //set the active tab in gray
		           			 getTabWidget().getChildAt(3).setBackgroundColor(Color.DKGRAY);
		        	     	 // TreasuresActivity.refresh rereads currentPoiId from the preferences
		        	     	 // and, when it is nonzero, rebuilds items, route navigation and
		        	     	 // title, so it shows the id stored by onCreate or
		        	     	 // updateRoomNavigation.
		        	     	 TreasuresActivity.s_childActivity.refresh();
		        	     	 
		        	     }
		         	}
		                
		            }});
		    
		    
		    //color selected tab gray. we know it is the first tab
    		getTabWidget().getChildAt(0).setBackgroundColor(Color.DKGRAY);
        
        // Must run after the tabs are added, because it looks up their indicator views by index.
        disableUnusedTabs();
      } 
    
    
    /**
     * Opens the database, asks whether the shown poi has media of types 1, 2 and 3, and enables or
     * disables tabs 1 to 3 to match; the audio tab is not touched here.
     */
    private void disableUnusedTabs(){
    	//based on the availability of data update the status of the tabs
    	DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();
		
		int poiid;
		// A mediapoiid of 0 is treated as unset and the plain poiid is queried instead: mediapoiid
		// 0 with poiid 7 queries id 7, while mediapoiid 13 queries 13 whatever poiid is.
		if (mediapoiid==0){
			poiid=this.poiid;
		}else{
			poiid=mediapoiid;
		}
		boolean tabPhotoVisible       = dbh.hasMediaForPoiDetails(poiid, 1); //photo
		boolean tabHiddenVisible      = dbh.hasMediaForPoiDetails(poiid, 2);//VIP content
		boolean tabTreasureVisible  = dbh.hasMediaForPoiDetails(poiid, 3);//treasure

		
		markTabWidgetEnabled(1,tabPhotoVisible);
		markTabWidgetEnabled(2,tabHiddenVisible);
		markTabWidgetEnabled(3,tabTreasureVisible);
		dbh.close();
    }
   
     /**
      * Sets the indicator's enabled state and swaps its icon, the normal selector drawable when
      * enabled and a *_dis drawable when disabled, resetting the background to black either way.
      * For index 0 or any value outside 1 to 3 only the enabled state changes.
      */
     private void markTabWidgetEnabled(int idx, Boolean isEnabled){
    	getTabWidget().getChildAt(idx).setEnabled(isEnabled);
			
		if (isEnabled){
			if (idx==1){
				 TabHost tabHost1 = getTabHost();
				 //set the selected image as the default background (active colour)
				 ImageView iv = (ImageView) tabHost1.getTabWidget().getChildAt(1).findViewById(android.R.id.icon);
				 iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_fg_selector_photo)); 
				 getTabWidget().getChildAt(1).setBackgroundColor(Color.BLACK);
			}
			if (idx==2){
				 TabHost tabHost1 = getTabHost();
				 ImageView iv = (ImageView) tabHost1.getTabWidget().getChildAt(2).findViewById(android.R.id.icon);
				 iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_fg_selector_highlight));
				 getTabWidget().getChildAt(2).setBackgroundColor(Color.BLACK);
			}
			if (idx==3){
				 TabHost tabHost1 = getTabHost();
				 ImageView iv = (ImageView) tabHost1.getTabWidget().getChildAt(3).findViewById(android.R.id.icon);
				 iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_fg_selector_treasure));
				 getTabWidget().getChildAt(3).setBackgroundColor(Color.BLACK);
			}
			

		}else{
			if (idx==1){
				TabHost tabHost1 = getTabHost();
				ImageView iv = (ImageView) tabHost1.getTabWidget().getChildAt(1).findViewById(android.R.id.icon);
				iv.setImageDrawable(getResources().getDrawable(R.drawable.foto_dis));
				getTabWidget().getChildAt(1).setBackgroundColor(Color.BLACK);
			}
			
			if (idx==2){
				TabHost tabHost1 = getTabHost();
				ImageView iv = (ImageView) tabHost1.getTabWidget().getChildAt(2).findViewById(android.R.id.icon);
				iv.setImageDrawable(getResources().getDrawable(R.drawable.star_dis));
				getTabWidget().getChildAt(2).setBackgroundColor(Color.BLACK);
			}
			
			if (idx==3){
				TabHost tabHost1 = getTabHost();
				ImageView iv = (ImageView) tabHost1.getTabWidget().getChildAt(3).findViewById(android.R.id.icon);
				iv.setImageDrawable(getResources().getDrawable(R.drawable.hidden_dis));
				getTabWidget().getChildAt(3).setBackgroundColor(Color.BLACK);
			}
		}
    }

    /**
     * Selects the audio tab first so the detail child is the visible one, then asks it to toggle;
     * any exception, including one from a null s_childActivity, is caught and ignored.
     */
    private void toggleAudio(){
    	//make sure poiaudioactivity is the active one
    	//notify poiAudio activity that audio needs to be started or stopped
	    	  Log.i("muiderslot", "audio tab clicked");
	  		getTabHost().setCurrentTab(0);
	  		 Log.i("muiderslot", "notify audio/detail activity");	         		
	      	 try{
	      		 synchronized(PoiDetailActivity.class){
	      			PoiDetailActivity.s_childActivity.toggleAudio();
	      		 }
	      	 }
	      	 catch(Exception x){
	      		 ;
	      	 }
    }
    
    /**
     * Public; within this class it is called from onPause and on every switch to a tab other than
     * photos.
     */
    public void stopAudioPlayBack(){
	     Log.i("muiderslot", "notify audio/detail activity");	         		
		 try{
	    	synchronized(PoiDetailActivity.class){
	    		PoiDetailActivity.s_childActivity.stopAudioPlayBack();
	    	}
	    }
    	 catch(Exception x){
    		 ;
    	 }
  }
    
  
    /**
     * Switch the shown room to the given media poi id
     */
    
    public void updateRoomNavigation(int currentMediaPoiId){
	    // Steps run in order: store the new id for children that read the preferences, tell the
	    // detail child to sync, return to the audio tab, then set mediapoiid before
	    // disableUnusedTabs so availability is checked for the new room, not the old one; a new id
	    // of 0 there falls back to poiid.
	    Log.i("muiderslot", "update room navigation to current media poi id"+currentMediaPoiId);	         		
		
	 
	    
	    //store current poi id in settings, so other activities can read it
        SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = settings.edit();
        e.putInt("currentPoiId", currentMediaPoiId);
        e.commit();
        
       
    	try{
    		synchronized(PoiDetailActivity.class){
    			PoiDetailActivity.s_childActivity.syncNavigation(currentMediaPoiId);
    		}
    	}
    	catch(Exception x){
    		;
    	}
  		
  		//always go to the audiotab after selecting a new room!
    	getTabHost().setCurrentTab(0);
    	
    	mediapoiid=currentMediaPoiId;
    	
    	//disable unused tabs
        disableUnusedTabs();	

    	
  }
    
}
