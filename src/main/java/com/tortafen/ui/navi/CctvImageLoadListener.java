/*
 * Receives stream callbacks from a worker thread and moves every view change onto the UI thread
 * through runOnUiThread.
 */
package com.tortafen.ui.navi;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tortafen.utility.FrameListener;

/**
 * Puts the frames of the full screen CCTV stream on screen.
 */
class CctvImageLoadListener implements FrameListener {
	final UIFullScreenCCTVActivity activity;

	CctvImageLoadListener(UIFullScreenCCTVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFirstFrame(String path) {
	}

	@Override
	public void onStreamError(boolean isStream) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The same fixed text is shown whatever value isStream has.
				Toast.makeText(activity, "url error", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onFrame(final Bitmap bitmap) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each frame replaces the previous bitmap in the image view.
				activity.cctvImageView.setImageBitmap(bitmap);
			}
		});
	}
}
