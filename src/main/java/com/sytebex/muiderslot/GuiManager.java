/*
 * Static helpers that size views against the default display. fitBanner stretches an image view to
 * the display width and keeps the drawable's aspect ratio, sizeView gives a view the full width
 * and a fraction of the height, and scrollToCenter scrolls a view so that an image of known height
 * sits centred vertically. svi, y and displayedImageHeight are shared with the runnable that
 * scrollToCenter posts, so a second call made before that runnable runs overwrites the values the
 * first one will use.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuiManager  {

	static View svi; 
	static int y=0;
	static int displayedImageHeight=0;
	
	/**
	 * The drawable is named at runtime; if no drawable has that name, decodeResource returns null
	 * and getWidth throws. Example: a 400x200 bitmap on a 720-wide display gives ratio 0.5 and
	 * height 360, which is returned.
	 */
	public static int fitBanner(Activity context,int resIdImageView, String drawableName) {
	      ImageView banner = (ImageView) context.findViewById(resIdImageView);
	      Display display = context.getWindowManager().getDefaultDisplay();
	      int w = display.getWidth();
		  int h = display.getHeight();

		  // get bitmap from drawable
		  Log.i("Drawable name",drawableName);
		  int resId = context.getResources().getIdentifier(drawableName, "drawable", IntroActivity.PACKAGE_NAME);
		  
		  Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resId);
		  int iWidth = bMap.getWidth();
		  int iHeight = bMap.getHeight();		  
		  // calc aspect ratio
		  float aspectRatio = ((float) iHeight)/iWidth;
		  
		  float newHeight = aspectRatio*w;
		  
		  ViewGroup.LayoutParams params = banner.getLayoutParams();	
		  params.width = w;
		  params.height = (int) newHeight;
		  Log.i("muiderslot", "display w="+ w+" height="+h+" aspect image ratio="+aspectRatio+" newHeight="+newHeight);
		  banner.setLayoutParams(params);
		  return (int)newHeight;
	}
	
	/**
	 * Same sizing as the overload above, but it returns the decoded bitmap's own height, not the
	 * scaled height set on the view.
	 */
	public static int fitBanner(Activity context,ImageView banner, String drawableName) {
	      Display display = context.getWindowManager().getDefaultDisplay();
	      int w = display.getWidth();
		  int h = display.getHeight();

		  // get bitmap from drawable
		  int resId = context.getResources().getIdentifier(drawableName, "drawable", IntroActivity.PACKAGE_NAME);
		  
		  Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resId);
		  int iWidth = bMap.getWidth();
		  int iHeight = bMap.getHeight();		  
		  // calc aspect ratio
		  float aspectRatio = ((float) iHeight)/iWidth;
		  
		  float newHeight = aspectRatio*w;
		  
		  ViewGroup.LayoutParams params = banner.getLayoutParams();	
		  params.width = w;
		  params.height = (int) newHeight;
		  Log.i("muiderslot", "display w="+ w+" height="+h+" aspect image ratio="+aspectRatio+" newHeight="+newHeight);
		  banner.setLayoutParams(params);
		  return iHeight;
	}

	
	public static void sizeView(Activity context,int residView, int relativeSize) {
	      View v = context.findViewById(residView);
	      Display display = context.getWindowManager().getDefaultDisplay();
	      int w = display.getWidth();
		  int h = display.getHeight();

		  ViewGroup.LayoutParams params = v.getLayoutParams();	
		  params.width = w;
		  // relativeSize divides the display height, e.g. 800 and 4 give 200.
		  params.height = (int) (((float)h)/relativeSize);
		  v.setLayoutParams(params);
	}
	
	static public void scrollToCenter(Activity context, int imageHeight, int resId){
		
		displayedImageHeight = imageHeight;
		svi  = context.findViewById(resId);					        
		// Provisional value; the posted runnable replaces it once the view's height is known.
		y = (int) (imageHeight/2.0f);	
		// Posting defers the scroll until the view has been laid out, so getHeight returns the
		// measured size.
		svi.post(
    	  
        new Runnable() {            
            @Override
            public void run() {        
            	
            	int sviHeight = svi.getHeight();
            	// Scrolls by half the overflow: an image 1000 tall in a 600-tall view scrolls to
            	// 200; a shorter image gives a negative offset.
            	y = (int) ((GuiManager.displayedImageHeight-sviHeight)/2.0f);	
               	Log.i("muiderslot","sviheight = "+sviHeight+"image h="+GuiManager.displayedImageHeight+" scroll to "+y);
        		svi.scrollTo(0,y);
        		
            }
        });
	}


}
