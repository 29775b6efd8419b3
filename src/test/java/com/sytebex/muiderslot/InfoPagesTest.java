/*
 * Tests the home screen's Colofon and Bezoekersinformatie entries by launching the app, clicking
 * the view that shows each label and starting the activity it asks for. assertPage checks that a
 * WebViewActivity loaded the named asset and that the asset is in the package; the visitor-info
 * test walks all three rows, checking each page's banner and second caption too.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** The colofon page and the visitor info. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

	@Test
	public void colofonShowsItsPageWithoutBanner() throws Exception {
		Activity home = App.launch(null);
		App.click(App.withText(home, "Colofon"));
		Activity page = App.next();

		assertPage(page, "colofon.html");
		assertEquals(View.GONE, page.findViewById(R.id.imageView).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.secondCaption).getVisibility());
	}

	@Test
	public void visitorInfoRowsOpenTheirPages() throws Exception {
		Activity home = App.launch(null);
		App.click(App.withText(home, "Bezoekersinformatie"));
		Activity info = App.next();
		ListView list = (ListView) info.findViewById(android.R.id.list);

		String[] rows = {"Prijzen", "Openingstijden", "Route en parkeren"};
		String[] pages = {"prijzen.html", "openingstijden.html", "route.html"};
		assertEquals(3, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			// Each row is the adapter's own view, a TextView, as VisitorInfoAdapter's
			// single-TextView layout gives.
			assertEquals(rows[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
			App.clickRow(list, i);
			Activity page = App.next();
			assertPage(page, pages[i]);
			assertEquals(View.VISIBLE, page.findViewById(R.id.secondCaption).getVisibility());
			ImageView banner = (ImageView) page.findViewById(R.id.imageView);
			assertEquals(View.VISIBLE, banner.getVisibility());
			if (i == 2) {
				// the route page shows the map, fitted to the screen's width (480x320 at 320 wide)
				assertEquals(R.drawable.route, shadowOf(banner.getDrawable()).getCreatedFromResId());
				// 320 × 320 / 480 = 213.3, cut to 213.
				assertEquals(213, banner.getLayoutParams().height);
			}
		}
	}

	private static void assertPage(Activity page, String name) throws Exception {
		assertEquals(WebViewActivity.class, page.getClass());
		WebView webView = (WebView) page.findViewById(R.id.webView);
		// The WebView's shadow records the last URL given to loadUrl, so this checks the asset
		// path the page asked for.
		assertEquals("file:///android_asset/" + name, shadowOf(webView).getLastLoadedUrl());
		// Opening an asset throws when it is not in the package, so the page's file also exists.
		try (InputStream asset = page.getAssets().open(name)) {
			assertNotNull(asset);
		}
	}
}
