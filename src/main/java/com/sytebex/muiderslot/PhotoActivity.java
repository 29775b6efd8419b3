/*
 * Activity built on FHTActivity that exposes its live instance through s_childActivity between
 * onCreate and onDestroy. refresh reads the current POI id from the MUIDERSLOT preferences and,
 * only when it is nonzero, reloads the items, route navigation and title through the parent class.
 * syncNavigation only stores a new id and does not redraw. onDestroy requests garbage collection
 * before teardown.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class PhotoActivity extends FHTActivity {

	public static PhotoActivity s_childActivity;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		synchronized (PhotoActivity.class) {
			s_childActivity = this;
		}
	}

	public void refresh() {
		Log.i("muiderslot", "2 refresh photo");

		SharedPreferences settings = getSharedPreferences("MUIDERSLOT",
				Activity.MODE_PRIVATE);

		mediaPoiId = settings.getInt("currentPoiId", 0);

		if (mediaPoiId != 0) {
			super.updateItems();
			super.updateRouteNavigation();
			super.updatePoiTitle();
		}

	}

	public void syncNavigation(int newMediaPoiId) {
		Log.i("muiderslot", "sync FHT route navigation");
		mediaPoiId = newMediaPoiId;
	}

	@Override
	protected void onDestroy() {
		cleanup();
		super.onDestroy();

		synchronized (PhotoActivity.class) {
			s_childActivity = null;
		}
	}

	private void cleanup() {
		System.gc();
		Runtime.getRuntime().gc();
	}

}
