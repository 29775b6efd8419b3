package com.sytebex.muiderslot;

import java.util.Observable;

/**
 * Zoom and pan of an image, shared by the view that draws it and the control that changes it.
 * Pan is the point of the image, as a fraction of its width and height, that shows at the centre
 * of the view; zoom 1 fits the whole image in the view.
 */
public class ZoomState extends Observable {

	private float mPanX;
	private float mPanY;
	/**
	 * Zero until set, as are the pans; zoom() raises it to at least 1.
	 */
	private float mZoom;

	public float getPanX() {
		return mPanX;
	}

	public float getPanY() {
		return mPanY;
	}

	public float getZoom() {
		return mZoom;
	}

	public void setPanX(float panX) {
		// The same value leaves the state unchanged, so notifyObservers after it calls no
		// observer.
		if (panX != mPanX) {
			mPanX = panX;
			setChanged();
		}
	}

	public void setPanY(float panY) {
		if (panY != mPanY) {
			mPanY = panY;
			setChanged();
		}
	}

	public void setZoom(float zoom) {
		if (zoom != mZoom) {
			mZoom = zoom;
			setChanged();
		}
	}

	/**
	 * The image's width as a share of the view's width at this zoom; 1 or less means it all shows.
	 */
	public float getZoomX(float aspectQuotient) {
		// Quotient 2 (image wider): zoomX is the zoom, zoomY half of it.
		return mZoom * Math.min(1f, aspectQuotient);
	}

	/**
	 * The image's height as a share of the view's height at this zoom.
	 */
	public float getZoomY(float aspectQuotient) {
		return mZoom * Math.min(1f, 1f / aspectQuotient);
	}
}
