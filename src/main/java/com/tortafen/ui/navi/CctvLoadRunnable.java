/*
 * Meant to run off the UI thread, because getCctvDetail asks the server. The URL it returns
 * reaches showImage only through runOnUiThread, since the view must be changed on the UI thread.
 */
package com.tortafen.ui.navi;

import android.content.Context;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.request.CctvRequest;

/**
 * Background job of the full screen CCTV page: asks the server for the camera's stream URL and
 * shows it on the UI thread. A missing result leaves the page as it is.
 */
class CctvLoadRunnable implements Runnable {
	final UIFullScreenCCTVActivity activity;
	final Context context;
	final CctvRequest request;

	CctvLoadRunnable(UIFullScreenCCTVActivity activity, Context context, CctvRequest request) {
		this.activity = activity;
		this.context = context;
		this.request = request;
	}

	@Override
	public void run() {
		// context and request are the ones kept at construction. The activity serves only to reach
		// the UI thread and showImage.
		CameraPlusResult result = CouponContentApi.getCctvDetail(context, request);
		if (result == null) {
			return;
		}
		// The URL is copied into a final local so that the inner Runnable can read it.
		final String url = result.getUrl();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showImage(url);
			}
		});
	}
}
