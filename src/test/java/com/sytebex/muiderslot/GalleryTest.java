/*
 * Tests the photo gallery through the running app, opened from the photos tab of a route step:
 * stepping with the buttons and the caption toggle, then synthetic touches on an image for
 * swiping, pinch zoom and drag. A last test drives DynamicZoomControl directly with a fixed aspect
 * quotient. touch builds each MotionEvent with the down time of its gesture and lets 50 ms pass
 * after it.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The zoomable photo gallery. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Pointer index 1 in the action bits: OR-ed with ACTION_POINTER_DOWN or ACTION_POINTER_UP it
	 * makes the second finger the one going down or up.
	 */
	private static final int SECOND_POINTER = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	/**
	 * Set by each ACTION_DOWN, since every event of one gesture carries the same down time.
	 */
	private static long downTime;

	@Test
	public void galleryOpensOnTheTappedPhotoAndStepsThroughTheMedia() {
		Activity gallery = openGallery(1);
		assertEquals("Plafond", App.text(gallery, R.id.captionTitle));
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.prevButton).getVisibility());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.nextButton).getVisibility());

		App.click(gallery, R.id.nextButton);
		assertEquals("Ruine", App.text(gallery, R.id.captionTitle));
		assertEquals(View.INVISIBLE, gallery.findViewById(R.id.nextButton).getVisibility());

		App.click(gallery, R.id.prevButton);
		App.click(gallery, R.id.prevButton);
		assertEquals("Ridderzaal", App.text(gallery, R.id.captionTitle));
		assertEquals("De ridderzaal.\r\nMet de grote schouw.", App.text(gallery, R.id.description));
		assertEquals(View.INVISIBLE, gallery.findViewById(R.id.prevButton).getVisibility());

		// the caption collapses to 50 and expands to 150 on this 470 high screen
		View caption = gallery.findViewById(R.id.captionView);
		App.click(gallery, R.id.toggleButton);
		assertEquals(50, caption.getLayoutParams().height);
		assertEquals(R.drawable.pijl_roze_info, toggleIcon(gallery));
		App.click(gallery, R.id.toggleButton);
		assertEquals(150, caption.getLayoutParams().height);
		assertEquals(R.drawable.pijl_roze_onder, toggleIcon(gallery));
	}

	@Test
	public void pinchZoomsDragPansAndASwipeWithoutZoomMovesTheGallery() {
		Activity activity = openGallery(1);
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
		View image = gallery.getSelectedView();
		ZoomState state = ReflectionHelpers.getField(image, "mState");

		// With zoom at 1 the listener stays in NONE and passes these touches to the gallery, which
		// moves one item on.
		swipe(image, 250, 40);
		assertEquals(2, gallery.getSelectedItemPosition());
		assertEquals("Ruine", App.text(activity, R.id.captionTitle));

		image = gallery.getSelectedView();
		state = ReflectionHelpers.getField(image, "mState");
		// the 4:3 photo fits the view's width, with an empty band above it until it is zoomed
		assertEquals(0, pixelAtTop(image));
		// The pinch: fingers 40 apart at x 140 and 180 spread to 120 and 200, 80 apart, a factor
		// 80 / 40 = 2 about x 160.
		touch(image, MotionEvent.ACTION_DOWN, 140, 100);
		touch(image, SECOND_POINTER | MotionEvent.ACTION_POINTER_DOWN, 140, 100, 180, 100);
		touch(image, MotionEvent.ACTION_MOVE, 120, 100, 200, 100);
		// Lifting the second finger switches the listener to DRAG at the first finger's place, so
		// the final up pans nothing.
		touch(image, SECOND_POINTER | MotionEvent.ACTION_POINTER_UP, 120, 100, 200, 100);
		touch(image, MotionEvent.ACTION_UP, 120, 100);
		assertEquals(2f, state.getZoom(), 0.01f);
		assertEquals(0xFF9E9E9E, pixelAtTop(image));

		float panX = state.getPanX();
		// A 20 pixel drag to the left at zoom 2 is in DRAG mode: pan subtracts the negative dx, so
		// panX grows, and the gallery gets none of it.
		touch(image, MotionEvent.ACTION_DOWN, 200, 100);
		touch(image, MotionEvent.ACTION_MOVE, 180, 100);
		touch(image, MotionEvent.ACTION_UP, 180, 100);
		assertTrue(state.getPanX() > panX);
		assertEquals(2, gallery.getSelectedItemPosition());
	}

	@Test
	public void zoomKeepsThePointUnderTheFingersAndStaysWithinTheImage() {
		DynamicZoomControl control = new DynamicZoomControl();
		AspectQuotient aspect = new AspectQuotient();
		// an image twice as wide, in proportion, as its view: at zoom 1 it fills half the height
		aspect.updateAspectQuotient(300, 300, 400, 200);
		control.setAspectQuotient(aspect);
		ZoomState state = control.getZoomState();
		state.setPanX(0.5f);
		state.setPanY(0.5f);
		state.setZoom(1f);

		// At zoom 1, zoomX 1 and zoomY 0.5 are at most 1, so limit re-centres both pans.
		control.pan(0.3f, 0.3f);
		assertEquals(0.5f, state.getPanX(), 0.001f);

		control.zoom(2f, 0.75f, 0.5f);
		assertEquals(2f, state.getZoom(), 0.001f);
		// the image point under the fingers, 0.5 + 0.25 / 1, stays there: 0.625 + 0.25 / 2
		assertEquals(0.625f, state.getPanX(), 0.001f);
		// The new zoomY is 2 × 0.5 = 1, so the vertical pan is still centred.
		assertEquals(0.5f, state.getPanY(), 0.001f);

		control.pan(-1f, 0.3f);
		// Panning by −1 adds 1 / zoomX = 0.5, giving 1.125, which limit cuts to 1 − 0.5 / 2 =
		// 0.75.
		assertEquals(0.75f, state.getPanX(), 0.001f);
		assertEquals(0.5f, state.getPanY(), 0.001f);

		control.zoom(100f, 0.5f, 0.5f);
		assertEquals(DynamicZoomControl.MAX_ZOOM, state.getZoom(), 0.001f);
		control.zoom(0.001f, 0.5f, 0.5f);
		assertEquals(1f, state.getZoom(), 0.001f);
		assertEquals(0.5f, state.getPanX(), 0.001f);
	}

	private static Activity openGallery(int row) {
		TabView tabView = App.openRouteStep(1);
		App.click(tabView.getTabWidget().getChildAt(1));
		ListView list = (ListView) tabView.getCurrentActivity().findViewById(android.R.id.list);
		App.clickRow(list, row);
		return App.next();
	}

	private static int pixelAtTop(View image) {
		Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		image.draw(new Canvas(bitmap));
		// Samples the middle of row 1, inside the band above a photo that only fits the width.
		return bitmap.getPixel(image.getWidth() / 2, 1);
	}

	private static int toggleIcon(Activity gallery) {
		return shadowOf(((ImageView) gallery.findViewById(R.id.toggleButton)).getDrawable()).getCreatedFromResId();
	}

	/** A slow swipe that stops before the finger lifts, so that the gallery does not fling. */
	private static void swipe(View image, float fromX, float toX) {
		touch(image, MotionEvent.ACTION_DOWN, fromX, 100);
		// Moves at 250, 220, … 70, while x stays above toX, then four at toX itself: 200 ms of
		// rest before the up.
		for (float x = fromX; x > toX; x -= 30) {
			touch(image, MotionEvent.ACTION_MOVE, x, 100);
		}
		for (int i = 0; i < 4; i++) {
			touch(image, MotionEvent.ACTION_MOVE, toX, 100);
		}
		touch(image, MotionEvent.ACTION_UP, toX, 100);
		App.idle();
	}

	/**
	 * One touch event at the given pointers' x, y pairs, in the image's coordinates; 50 ms pass
	 * after it.
	 */
	private static void touch(View image, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		// Meta and button state 0, precision 1 on both axes, and device, edge flags, source and
		// flags 0.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		image.dispatchTouchEvent(event);
		event.recycle();
		App.pass(50);
	}
}
