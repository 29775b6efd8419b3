/*
 * Draws one bitmap scaled and shifted by a shared ZoomState, as an observer of that state, so
 * every change it announces ends in invalidate and a new onDraw. setImage and onSizeChanged keep
 * the AspectQuotient matched to bitmap and view; onDraw draws nothing until both a bitmap and a
 * state are set.
 */
package com.sytebex.muiderslot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws a bitmap at the zoom and pan of its ZoomState, and redraws whenever that state changes.
 */
public class ImageZoomView extends View implements Observer {

	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF mRectDst = new RectF();
	/**
	 * getAspectQuotient hands out this object itself, so its holder sees every later update.
	 */
	private final AspectQuotient mAspectQuotient = new AspectQuotient();
	private Bitmap mBitmap;
	private ZoomState mState;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		mBitmap = bitmap;
		updateAspectQuotient();
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return mAspectQuotient;
	}

	public void setZoomState(ZoomState state) {
		// Leaves the old state so that its changes no longer redraw this view.
		if (mState != null) {
			mState.deleteObserver(this);
		}
		mState = state;
		mState.addObserver(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null && mState != null) {
			// At zoom 1 the whole bitmap fits the view; the pan point lands in the view's centre.
			float scale = mState.getZoom() * Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
			float w = mBitmap.getWidth() * scale;
			float h = mBitmap.getHeight() * scale;
			// Example: a 400x300 bitmap in a 320x470 view at zoom 2 and pan 0.5 gives scale 2 ×
			// 0.8 = 1.6, w 640 and left 160 − 320 = −160.
			float left = getWidth() / 2f - mState.getPanX() * w;
			float top = getHeight() / 2f - mState.getPanY() * h;
			mRectDst.set(left, top, left + w, top + h);
			canvas.drawBitmap(mBitmap, null, mRectDst, mPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateAspectQuotient();
	}

	private void updateAspectQuotient() {
		// Without a bitmap the quotient keeps its last value.
		if (mBitmap != null) {
			mAspectQuotient.updateAspectQuotient(getWidth(), getHeight(), mBitmap.getWidth(), mBitmap.getHeight());
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
