/*
 * A full-screen photo browser for the media of one point and type, chosen by the extras
 * FHTActivity passes. loadMedia fills a list that is shared with ImageAdapter, and the Gallery
 * uses that adapter. Each selection change refreshes the caption text and the prev/next arrows.
 * The caption panel switches between a collapsed height of 50 or 100 and an expanded height of 150
 * or 250, depending on whether the display is taller than 480, and the expanded height is capped
 * at half the display.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryActivity extends Activity {

	private ArrayList<MediaItem> mediaItemList;	
	private ImageAdapter adapter;
	ImageView toggleImage=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogallery);   
	
		
		
		toggleImage = (ImageView) findViewById(R.id.toggleButton);	
		toggleImage.setImageResource(R.drawable.pijl_roze_onder);	
		
		ImageView view1  = (ImageView) findViewById(R.id.imageView);
		
		Bundle extras = getIntent().getExtras();
		int mediaPoiId = extras.getInt("mediapoiid");
		int mediaType = extras.getInt("mediatype");		
		int mediaIndex = extras.getInt("mediaindex");
		
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		this.adapter = new ImageAdapter(this);
		// The adapter hands this gallery to every PinchZoomListener it creates.
		adapter.gallery = gallery;
		
		// Must run before setAdapter because the adapter's getCount reads the list this fills.
		loadMedia(mediaPoiId,mediaType);	
		
		gallery.setAdapter(this.adapter);
		
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener () {
			
			
			@Override
		    public void onItemSelected(final AdapterView<?> gallery, 
		       View view, int position, long id) {
				
		        showPhotoDescription();
		        showArrowButtons();
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

			});
		
		
		showPhotoDescription();
		// Jumps to the row tapped in the list screen; mediaIndex is that row's position.
		gallery.setSelection(mediaIndex);
		
	}
	
	/**
	 * Only these exact spellings are replaced: a break becomes one CRLF and an "al" tag two, e.g.
	 * "a<al>b" becomes "a\r\n\r\nb", while mixed case such as "<Br>" is left as is.
	 */
	private String prepareAlineasInText(String text) {
		String s = text;
		s = s.replace("<br/>","\r\n");
		s = s.replace("<br>","\r\n");
		s = s.replace("<BR/>","\r\n");
		s = s.replace("<BR>","\r\n");
		s = s.replace("<al/>","\r\n\r\n");
		s = s.replace("<al>","\r\n\r\n");
		s = s.replace("<AL/>","\r\n\r\n");
		s = s.replace("<AL>","\r\n\r\n");
		return s;
	}
	
	public void homeClick(View v) {
			
	 	Intent intent = new Intent(this, HomeActivity.class);
	 	startActivity(intent);
	    
    }
	private void loadMedia(int mediaPoiId, int mediaType) {
		DataBaseHelper dbh = new DataBaseHelper(this);
	    dbh.openDataBase();
	    this.mediaItemList = dbh.getMediaForPoiDetails(mediaPoiId, mediaType);		
		adapter.mediaItemList = mediaItemList;
		
		dbh.close();		
	}
	

	
	private void showPhotoDescription() {
		 Gallery gallery = (Gallery) findViewById(R.id.gallery);
		 
		 TextView title = (TextView) findViewById(R.id.captionTitle);
		 TextView description = (TextView) findViewById(R.id.description);
		 
		 int p = gallery.getSelectedItemPosition(); 
		MediaItem media = mediaItemList.get(p);
	    
	    title.setText(media.TITLE);
	    description.setText(prepareAlineasInText(media.MEDIASHORTDESCRIPTION));
	    
	    TableLayout captionView = (TableLayout) findViewById(R.id.captionView); 
	    
	    int displayHeightSize = 50;												
        Display display1 = getWindowManager().getDefaultDisplay();
	    if (display1.getHeight() > 480) displayHeightSize = 100;								
       
         // Any height other than the collapsed size, including 0 before layout, is reset to the
         // uncapped expanded height, so a new photo opens its caption expanded.
         if (captionView.getHeight()!=displayHeightSize) {
	         ViewGroup.LayoutParams params = captionView.getLayoutParams();	         
	         params.height = getPhotoCaptionHeight();
	         captionView.setLayoutParams(params);
         }
	}
	
	private void showArrowButtons() {
		ImageButton prev = (ImageButton) findViewById(R.id.prevButton);
		ImageButton next = (ImageButton) findViewById(R.id.nextButton);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		int p = gallery.getSelectedItemPosition(); 
		// INVISIBLE keeps the buttons' space; with a single photo both arrows are hidden.
		if (p==0) prev.setVisibility (View.INVISIBLE);
		else prev.setVisibility (View.VISIBLE);
		
		int count = gallery.getCount();
		if (p==(count-1)) next.setVisibility (View.INVISIBLE);
		else next.setVisibility (View.VISIBLE);
	}
	

	public void prevClick(View v) {
		// previous
		
	    Gallery gallery = (Gallery) findViewById(R.id.gallery);	
		int p = gallery.getSelectedItemPosition(); 
	    if (p>0) {
	    	p--;
	    	// The caption and arrows are refreshed here directly as well as by the selection
	    	// listener.
	    	gallery.setSelection(p,true);
	    	showPhotoDescription();
	        showArrowButtons();
	    }
	}
	
	public void nextClick(View v) {
		// next
	    Gallery gallery = (Gallery) findViewById(R.id.gallery);			
		int p = gallery.getSelectedItemPosition(); 
	    if (p<gallery.getCount()-1) {
	    	p++;
	    	gallery.setSelection(p,true);
	    	showPhotoDescription();
	        showArrowButtons();
	    } 
	}
	

	public void toggleCaptionClick(View v) {		
	   
		TableLayout captionView = (TableLayout) findViewById(R.id.captionView);
	    
		ViewGroup.LayoutParams params = captionView.getLayoutParams();                    
	    	       
		Display display = getWindowManager().getDefaultDisplay();
				        
		int displayHeightSize = 50;
		if (display.getHeight() > 480) displayHeightSize = 100;
	    
		// Anything but the collapsed height counts as expanded, so this collapses it and scrolls
		// the text back to the top.
		if (params.height!=(displayHeightSize)) {			  
	        params.height=displayHeightSize;	
	        toggleImage.setImageResource(R.drawable.pijl_roze_info);
	        
	        ScrollView sv = (ScrollView) findViewById(R.id.scrollView);
	        sv.scrollTo(0,0);	
	    } else {
	    	
	    	int dHeight = display.getHeight();
	    	
	        int maxH =  (int) (dHeight/2.0f);
	        
	    	Log.i("ipv","display height= "+dHeight+" max height="+maxH);
	    	
	        // Expanded height is capped at half the display: a 490-pixel display gives 250, capped
	        // to 245, while 800 gives 250 under a cap of 400.
	        int h = getPhotoCaptionHeight();
	          if (h>maxH) {
	        	  h = maxH;	
	          }
	        
	          params.height = h;
	          toggleImage.setImageResource(R.drawable.pijl_roze_onder);
	          
	    }              
	    captionView.setLayoutParams(params);		   				
	    	    
	}
	
	/**
	 * Expanded caption height: 250 on displays taller than 480, else 150.
	 */
	public int getPhotoCaptionHeight() {
		int displayHeightSize = 150;
		Display display = getWindowManager().getDefaultDisplay();
		if (display.getHeight() > 480) displayHeightSize = 250;
		
		return displayHeightSize; 
	}

	
	
}
