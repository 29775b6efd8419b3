/*
 * A Gallery adapter whose items are pinch-zoomable image views built from drawables named after
 * each item's IMAGEFILENAME. getView ignores convertView and builds a fresh view, zoom control and
 * touch listener for every call. The mZoomControl and mPinchZoomListener fields hold only the most
 * recent ones, and resetZoomState acts on that latest control. mediaItemList and gallery must be
 * assigned before the adapter is attached.
 */
package com.sytebex.muiderslot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import java.util.ArrayList;
import java.util.Locale;

public class ImageAdapter  extends BaseAdapter {
    static final int DRAG = 1;
    static final int NONE = 0;
    static final int ZOOM = 2;

    /** The parent context */
    private Context mContext;
    public Gallery gallery;
	private ImageZoomView mZoomView;

	private PinchZoomListener mPinchZoomListener;
    public ArrayList<MediaItem> mediaItemList;
 
    
    private DynamicZoomControl mZoomControl;

    int mode = 0;
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;

    public ImageAdapter(Context c) {
        mContext = c;
        
    }

    @Override
    public int getCount() {
    	return mediaItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the MediaItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MediaItem mediaImageItem = mediaItemList.get(position);
        // Derives the resource name: "Hal 2.jpg" becomes "xHal 2.jpg", then "xHal_2.jpg", then
        // "xhal_2.jpg", and finally "xhal_2"; the "x" prefix keeps a leading digit from starting
        // the name.
        String imageFile = ("x"+mediaImageItem.IMAGEFILENAME).replace(" ","_").replace(",","_").replace("'","_").toLowerCase(Locale.getDefault()).replace(".jpg", "").replace(".gif", "").replace(".png", "");
        
        Log.i("Image",imageFile);
        int resId = mContext.getResources().getIdentifier(imageFile, "drawable", IntroActivity.PACKAGE_NAME);
   		 	
	    Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(),resId);
	    
        // Init Pinch Zoom listener and Dynamic Zoom Control
    	 mZoomControl = new DynamicZoomControl();	
   		 mPinchZoomListener = new PinchZoomListener(mContext.getApplicationContext());   		 
   	     mPinchZoomListener.setZoomControl(mZoomControl);  
   	     mPinchZoomListener.gallery = gallery;
   	     	
        // Zoomable view showing the image
   	     ImageZoomView mZoomView = new ImageZoomView(mContext, null);
   	     mZoomView.setZoomState(mZoomControl.getZoomState());
        
        // A missing drawable leaves resId 0 and a null bitmap, and the view is then returned
        // without an image.
        if (mBitmap!=null) mZoomView.setImage(mBitmap);
   
        // Init the aspect quotient
        mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());

        // Set correct default values for X- and Y position and zoom
        resetZoomState();
   		  	  	
        mZoomView.setOnTouchListener(mPinchZoomListener);
   		
        return mZoomView;  
   }	
 
    
    private void resetZoomState() {
        // Pan 0.5 on both axes centres the image, and zoom 1 shows it unscaled; notifyObservers
        // pushes the new state to the observing view.
        mZoomControl.getZoomState().setPanX(0.5f);
        mZoomControl.getZoomState().setPanY(0.5f);
        mZoomControl.getZoomState().setZoom(1f);
        mZoomControl.getZoomState().notifyObservers();
    }
    
    
}
