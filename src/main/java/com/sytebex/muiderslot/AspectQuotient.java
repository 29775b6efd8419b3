package com.sytebex.muiderslot;

/**
 * The image's aspect ratio divided by the view's, kept up to date by ImageZoomView; above 1 the
 * image is wider than the view in proportion.
 */
public class AspectQuotient {

	private float mAspectQuotient = 1f;

	public float get() {
		return mAspectQuotient;
	}

	public void updateAspectQuotient(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
		// A zero or negative size keeps the last quotient, 1 until every size is known, so nothing
		// divides by zero.
		if (viewWidth > 0 && viewHeight > 0 && contentWidth > 0 && contentHeight > 0) {
			mAspectQuotient = ((float) contentWidth / contentHeight) / ((float) viewWidth / viewHeight);
		}
	}
}
