/*
 * Shows an HTML page from the app's assets, named by the "source" extra, under a banner image that
 * can be swapped for a route map or hidden.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WebViewActivity extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.webview);

		ImageView iv = (ImageView) findViewById(R.id.imageView);

		Display disp = getWindowManager().getDefaultDisplay();
		int displayHeight = disp.getHeight();
		int displayWidth = disp.getWidth();
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		// The banner gets the full screen width and a third of its height, the same sizing
		// VisitorInfoActivity uses.
		params.height = displayHeight / 3;
		params.width = displayWidth;
		iv.setLayoutParams(params);

		Bundle extras = getIntent().getExtras();

		String url = extras.getString("source");

		// getInt yields 0 for a missing key, so an intent without showBanner hides both the banner
		// and the caption, and one without displaymap keeps the default image.
		Integer showBanner = extras.getInt("showBanner");

		Integer displaymap = extras.getInt("displaymap");

		// check if there is map to be included
		if (displaymap == 1) {
			iv.setImageResource(R.drawable.route);
			GuiManager.fitBanner(this, R.id.imageView, "route2x");
        }
		
		if (showBanner == 0) {
			iv.setVisibility(ImageView.GONE);
			LinearLayout captionLayout = (LinearLayout) findViewById(R.id.secondCaption);
			captionLayout.setVisibility(LinearLayout.GONE);
		}
		
		

		WebView wv = (WebView) findViewById(R.id.webView);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		// source is a path relative to the assets folder, such as the HTM_prices string passed by
		// VisitorInfoActivity.
		wv.loadUrl("file:///android_asset/" + url);

	}

	public void homeClick(View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}
}
