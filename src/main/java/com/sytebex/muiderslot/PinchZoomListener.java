package com.sytebex.muiderslot;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Gallery;

/**
 * Touch listener of an ImageZoomView: two fingers pinch to zoom, one finger pans a zoomed image,
 * and the other touches go on to the gallery, so that swiping still moves it.
 */
public class PinchZoomListener implements View.OnTouchListener {

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * Must be set before a touch at zoom 1 reaches passOn.
	 */
	public Gallery gallery;
	private DynamicZoomControl mZoomControl;
	private final int mTouchSlop;
	private int mMode = NONE;
	private float mX;
	private float mY;
	private float mDistance;

	public PinchZoomListener(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setZoomControl(DynamicZoomControl control) {
		mZoomControl = control;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only a zoomed image pans; at zoom 1 the touches stay NONE and go to the gallery.
			mMode = mZoomControl.getZoomState().getZoom() > 1f ? DRAG : NONE;
			mX = event.getX();
			mY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			float distance = spacing(event);
			// Two fingers closer than the touch slop do not start a zoom.
			if (distance > mTouchSlop) {
				if (mMode == NONE) {
					// the gallery gave up the swipe it had begun
					passOn(v, event, MotionEvent.ACTION_CANCEL);
				}
				// Each move zooms by the ratio of the new spacing to this one.
				mDistance = distance;
				mMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if (mMode == ZOOM) {
				// the finger that stays goes on panning
				int stays = event.getActionIndex() == 0 ? 1 : 0;
				mX = event.getX(stays);
				mY = event.getY(stays);
				mMode = DRAG;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// spacing reads pointer 1, so a move with one pointer left is skipped.
			if (mMode == ZOOM && event.getPointerCount() > 1) {
				float newDistance = spacing(event);
				float midX = (event.getX(0) + event.getX(1)) / 2f;
				float midY = (event.getY(0) + event.getY(1)) / 2f;
				mZoomControl.zoom(newDistance / mDistance, midX / v.getWidth(), midY / v.getHeight());
				mDistance = newDistance;
			} else if (mMode == DRAG) {
				mZoomControl.pan((event.getX() - mX) / v.getWidth(), (event.getY() - mY) / v.getHeight());
				mX = event.getX();
				mY = event.getY();
			}
			break;
		}

		// Also true for a DOWN at zoom 1, so the gallery sees the whole gesture from its start;
		// answering true keeps later events coming here.
		if (mMode == NONE) {
			passOn(v, event, event.getAction());
		}
		return true;
	}

	/**
	 * Hands the event to the gallery, in the gallery's coordinates.
	 */
	private void passOn(View v, MotionEvent event, int action) {
		// A copy, recycled below, so the caller's event is left unchanged.
		MotionEvent e = MotionEvent.obtain(event);
		e.setAction(action);
		// The event is in v's coordinates; v's left and top within its parent move it into the
		// gallery's.
		e.offsetLocation(v.getLeft(), v.getTop());
		gallery.onTouchEvent(e);
		e.recycle();
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
