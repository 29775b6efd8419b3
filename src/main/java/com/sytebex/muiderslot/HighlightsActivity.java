/*
 * An FHTActivity that publishes its live instance in a static field so other code can reach it.
 * refresh reloads the list and navigation for the point stored under "currentPoiId", and
 * syncNavigation only changes the id. The field is set in onCreate and cleared in onDestroy, under
 * a lock on the class.
 */
package com.sytebex.muiderslot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class HighlightsActivity extends FHTActivity {
	public static HighlightsActivity s_childActivity;
	
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle); 
            synchronized(HighlightsActivity.class) {
                HighlightsActivity.s_childActivity = this;
            }
      
    }
	
	public void refresh() {
		Log.i("muiderslot", "2 refresh highlights");
		SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE);
		// 0 means no point is stored, and then nothing is reloaded.
		mediaPoiId = settings.getInt("currentPoiId",0);	
	    if (mediaPoiId!=0) {
			super.updateItems();
	        super.updateRouteNavigation();
	        super.updatePoiTitle();
	    }
	}
	
	public void syncNavigation(int newMediaPoiId) {
		Log.i("muiderslot", "sync FHT route navigation");
		// No redraw happens here; because mediaPoiId is now non-zero, a later onStart keeps this
		// id instead of the launch extras.
		mediaPoiId = newMediaPoiId;
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    synchronized(HighlightsActivity.class) {
	    	HighlightsActivity.s_childActivity = null;
	    }
	}

	
}
