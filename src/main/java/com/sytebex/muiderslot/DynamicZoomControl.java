package com.sytebex.muiderslot;

/**
 * Changes a ZoomState: zooms about a point of the view and pans, keeping the zoom between fitting
 * the image and MAX_ZOOM, and the view within the image.
 */
public class DynamicZoomControl {

	static final float MAX_ZOOM = 8f;

	private final ZoomState mState = new ZoomState();
	private AspectQuotient mAspectQuotient = new AspectQuotient();

	public ZoomState getZoomState() {
		return mState;
	}

	public void setAspectQuotient(AspectQuotient aspectQuotient) {
		mAspectQuotient = aspectQuotient;
	}

	/**
	 * Multiplies the zoom by f, keeping the image point under x, y (fractions of the view) in place.
	 */
	public void zoom(float f, float x, float y) {
		float aq = mAspectQuotient.get();
		float zoomX = mState.getZoomX(aq);
		float zoomY = mState.getZoomY(aq);

		// Clamped to 1..MAX_ZOOM; the pan shift below uses the zoom actually set, so a clamped
		// pinch moves the pan only as far as the zoom changed.
		mState.setZoom(Math.max(1f, Math.min(MAX_ZOOM, mState.getZoom() * f)));

		float newZoomX = mState.getZoomX(aq);
		float newZoomY = mState.getZoomY(aq);
		// The image point under x lies (x - 0.5) / zoomX from the pan; shifting the pan by the
		// change keeps it under the finger. E.g. x 0.75, zoomX 1 to 2: 0.5 + 0.25 * 0.5 = 0.625.
		mState.setPanX(mState.getPanX() + (x - 0.5f) * (1f / zoomX - 1f / newZoomX));
		mState.setPanY(mState.getPanY() + (y - 0.5f) * (1f / zoomY - 1f / newZoomY));

		limitPan();
		mState.notifyObservers();
	}

	/**
	 * Moves the image with the finger by dx, dy (fractions of the view).
	 */
	public void pan(float dx, float dy) {
		float aq = mAspectQuotient.get();
		// Subtracted: a drag to the right brings the image's left part into view.
		mState.setPanX(mState.getPanX() - dx / mState.getZoomX(aq));
		mState.setPanY(mState.getPanY() - dy / mState.getZoomY(aq));

		limitPan();
		mState.notifyObservers();
	}

	private void limitPan() {
		float aq = mAspectQuotient.get();
		mState.setPanX(limit(mState.getPanX(), mState.getZoomX(aq)));
		mState.setPanY(limit(mState.getPanY(), mState.getZoomY(aq)));
	}

	/**
	 * An image side that fits in the view is centred; a larger one keeps the view's edge within it.
	 */
	private static float limit(float pan, float zoom) {
		if (zoom <= 1f) {
			return 0.5f;
		}
		// Half the image share the view shows; at zoomX 2 the pan stays within 0.25..0.75.
		float half = 0.5f / zoom;
		return Math.max(half, Math.min(1f - half, pan));
	}
}
