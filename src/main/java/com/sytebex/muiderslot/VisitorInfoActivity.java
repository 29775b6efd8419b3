/*
 * Lists three visitor-information entries (prices, opening hours, route and parking) under a
 * header image sized to the screen, and opens the matching HTML page in WebViewActivity when one
 * is tapped.
 */
package com.sytebex.muiderslot;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class VisitorInfoActivity extends ListActivity  {
	
	 String[] names;
	 private VisitorInfoAdapter m_adapter;
	 
	 @Override
	    public void onCreate(Bundle icicle){
	        super.onCreate(icicle);
	        
	        setContentView(R.layout.visitorinfo);
	        
	        // The array order fixes list positions 0 to 2, which onListItemClick maps to the
	        // prices, business-hours and route pages.
	        names = new String[] {getResources().getString(R.string.price),
	        		getResources().getString(R.string.opening_hours), getResources().getString(R.string.route_and_parking)};

	        m_adapter=new VisitorInfoAdapter(this,R.layout.visitorinforow,names);
	        setListAdapter(m_adapter);
	        
	        //adapt image componentsize to display
	        ImageView iv = (ImageView) findViewById(R.id.imageView);
	        
  	        Display disp = getWindowManager().getDefaultDisplay();
	        int displayHeight=disp.getHeight();
	        int displayWidth=disp.getWidth();
	        ViewGroup.LayoutParams params = iv.getLayoutParams();
	        // The header image fills the full width and a third of the height; on a 480x800 screen
	        // that is 480 by 266 pixels after integer division.
	        params.height = displayHeight/3;
	        params.width = displayWidth;
	       
	        iv.setLayoutParams(params); 
	  	            
	    
	    }
	    
	    public void homeClick(View v){
	    	Intent intent = new Intent(this, HomeActivity.class);
	    	startActivity(intent);
	    }
	    
	    /**
	     * Opens the info page belonging to the clicked item.
	     */
	   
	    @Override
	    protected void onListItemClick(ListView l, View v, int position, long id) {
	        super.onListItemClick(l, v, position, id);
	        Log.i("wwa", "Item click");
	   
	        // Get the item that was clicked
	        getListAdapter().getItem(position);
	      
	        
	        Intent intent = null;
	        
	        intent = new Intent(this,WebViewActivity.class);
	        // Every entry shows the banner; only position 2, the route page, also sets displaymap
	        // so WebViewActivity shows the route map.
	        if (position==0) {intent.putExtra("source",getString(R.string.HTM_prices));
		        intent.putExtra("showBanner", 1);
		        intent.putExtra("displaymap", 0);
	        }
	        if (position==1) {intent.putExtra("source",getString(R.string.HTM_businessHours));
	        intent.putExtra("showBanner", 1);
	        intent.putExtra("displaymap", 0);
	        }
	        if (position==2) {intent.putExtra("source",getString(R.string.HTM_route));
	        intent.putExtra("showBanner", 1);
	        intent.putExtra("displaymap", 1);
	        }
	        
	        
	        startActivity(intent);
	      
	    }
}
