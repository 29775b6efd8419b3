/*
 * Covers two paths. The first is the intro video, from the home screen's "Introductiefilm" through
 * the banner screen to the player. The second is the test screen, which loads an HTML page with an
 * asset image into a WebView and logs the zoom factor it uses for that image.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

/** The intro video and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndTestScreenTest {

	@Test
	public void introVideoShowsItsBannerAndPlaysTheClip() {
		Activity home = App.launch(null);
		App.click(App.withText(home, "Introductiefilm"));
		Activity intro = App.next();

		// Fitting the 480x200 banner to width 320 gives 200 × 320 / 480 = 133.33, which ends up as
		// the 133 checked below.
		ImageView banner = (ImageView) intro.findViewById(R.id.imageView);
		// the 480x200 banner fitted to this screen's width of 320
		assertEquals(133, banner.getLayoutParams().height);

		App.click(App.withText(intro, "Bekijk de film"));
		Activity player = App.next();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
		assertEquals("http://media.example/video/clip.3gp", video.getVideoURIString());
		// The player must have started playback on its own, not only been given the URI.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void testScreenLoadsThePageWithTheImage() throws Exception {
		Activity activity = App.start(new Intent(App.launch(null), TestActivity.class));

		ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));
		assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("<img src='file:///android_asset/xa31.jpg'"));
		try (InputStream image = activity.getAssets().open("xa31.jpg")) {
			// Opening the asset and reading its first byte checks that the image the page refers
			// to is packaged with the app.
			assertEquals(0xFF, image.read());
		}
	}

	@Test
	public void testScreenScalesTheImageToTheScreenWidth() {
		App.start(new Intent(App.launch(null), TestActivity.class));
		// the 300 px wide image on this screen's width of 320
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("muiderslot")) {
			// 300 / 320 = 0.9375 is logged as 93.75. The message has no space after "is", so it
			// must match exactly as written.
			logged |= item.msg.equals("zoom factor is93.75");
		}
		assertTrue(logged);
	}
}
