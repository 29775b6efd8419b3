/*
 * The home menu: each click handler opens another screen. The two route handlers also save
 * "routesoort", 1 or 2, in shared preferences, so the choice outlives the intent that carries it.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public class HomeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

	}

	 public void colofonClick(View v) {
		Intent intent = new Intent(this, WebViewActivity.class);
	    intent.putExtra("source", getString(R.string.HTM_colofon));
	    // 0 is passed as the "showBanner" extra for the colophon page.
	    intent.putExtra("showBanner", 0);
	    startActivity(intent);		
	 }  


	 public void visitorInfoClick(View v) {
	 	Intent intent = new Intent(this, VisitorInfoActivity.class);
	 	startActivity(intent);		
	 }  

	 public void vestingRouteClick(View v) {
		 	Intent intent = new Intent(this, RouteMapActivity.class);
		 	SharedPreferences settings = getSharedPreferences("MUIDERSLOT",Context.MODE_PRIVATE);				
	 		
			SharedPreferences.Editor e = settings.edit();
	 		// Stored before startActivity so the value is already committed when the route map
	 		// starts.
	 		e.putInt("routesoort", 1);
	 		e.commit();
		 	
		 	intent.putExtra("routesoort", 1);
		    startActivity(intent);		
	}
	 
		 
	 public void kasteelRouteClick(View v) {
		 	Intent intent = new Intent(this, RouteMapActivity.class);
		 	SharedPreferences settings = getSharedPreferences("MUIDERSLOT",Context.MODE_PRIVATE);				
	 		
			SharedPreferences.Editor e = settings.edit();
	 		e.putInt("routesoort", 2);
	 		e.commit();
		 	intent.putExtra("routesoort", 2);
		    startActivity(intent);		
	}
	 
	 
	 public void introVideoClick(View v) {
		 	Intent intent = new Intent(this, IntroVideoActivity.class);
		 	startActivity(intent);		
	 }
	 


}
