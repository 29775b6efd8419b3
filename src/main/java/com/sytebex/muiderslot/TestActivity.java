/*
 * Shows one bundled image in a WebView scaled to the screen width, after decoding a drawable of
 * the same base name to read its pixel size for the zoom and height. When the page finishes
 * loading, a message posted 250 ms later logs the computed height.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TestActivity extends Activity {
	
	/**
	 * Kept as a field because the handler logs it after the page has loaded.
	 */
	private int dHeight=0;
	
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.test);
        WebView wv = (WebView) findViewById(R.id.webView);
        
        Display disp = getWindowManager().getDefaultDisplay();
        int displayHeight = 0;
        int displayWidth = 0;
        displayWidth = disp.getWidth();
        // Half the screen height is computed but only written to the log.
        displayHeight = (disp.getHeight()/2);
        
        Integer resId=getResources().getIdentifier("xa31", "drawable",IntroActivity.PACKAGE_NAME);
        Bitmap bMap=null;
        if (resId!=null){
        	bMap=BitmapFactory.decodeResource(this.getResources(),resId);
        }else{
        	Log.e("TESTACTIVITY","Image not foun!");
        }
       
        int iWidth=bMap.getWidth();
        int iHeight=bMap.getHeight();
        
        Log.i("muiderslot","display width = "+displayWidth + " display height= "+displayHeight  +" iw="+iWidth+"  ih="+iHeight);
        //adjust the height of the image to fit within this region
        
        float iAspect=(float) iHeight / iWidth;
        // Image height scaled to the full screen width: an 800x600 image on a 480-pixel-wide
        // screen gives aspect 0.75 and dHeight 360.
        dHeight=(int)(displayWidth*iAspect);
        Log.i("muiderslot","iaspect="+iAspect+" dHeight="+dHeight);
       
       
        //calculate the zoom factor
        float zoomFactor = ((float) iWidth / displayWidth) * 100;
        Log.i("muiderslot","zoom factor is"+zoomFactor);
        // setInitialScale takes a percentage; an 800-pixel-wide image on a 480-pixel screen gives
        // 800/480*100, about 166.67, truncated to 166.
        wv.setInitialScale((int)zoomFactor);
        

        String fileName="xa31.jpg";
        String summary = "<html><body style='margin:0px;'><div><img src='file:///android_asset/"+fileName+"'  /></div> </body></html>";
        
        wv.getSettings().setBuiltInZoomControls(true);
        wv.setWebViewClient(new YourWebClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.loadDataWithBaseURL(null, summary, "text/html", "utf-8", "about:blank");
    }
	
	private Handler splashHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					Log.i("muiderslot", "content height is "+dHeight);
					break;
			}
			super.handleMessage(msg);
		}
		
	};
 
	private class YourWebClient extends WebViewClient {
		// Override page so it's load on my view only
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Returning true tells the WebView the host handled the URL; since nothing else
			// happens, link taps do not navigate.
			return true;
		}
		// Monitor for catching the end
		public void onPageFinished(WebView view, String url) {
			// The 250 ms delay defers the height log until after the finished page.
			Message msg = new Message();
			msg.what = 0;
			splashHandler.sendMessageDelayed(msg, 250);
		}		

	}
	
	
	public void testClick(View v){
		
	}
}
