/*
 * Fetches a page of POI photos by ubcode, offset and count on a background thread and passes the
 * photo list to the listener on the UI thread, only when the call succeeded and the list is
 * present.
 */
package com.tortafen.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.POIPhotoResult;

import java.util.ArrayList;

/**
 * Loads up to count photos of a POI, from the offset-th on, and hands them to the listener. Nothing
 * is handed on when the call fails or the reply has no photo list.
 */
public class PhotoLoadTask extends AsyncTask<Void, Void, POIPhotoResult> {

	public interface OnPhotoLoadListener {
		void onPhotoLoaded(ArrayList<POIPhotoResult.PhotoData> photoDatas);
	}

	final Context context;
	final String ubcode;
	final int count;
	final OnPhotoLoadListener listener;
	/**
	 * Read when the background work starts, so set it before execute; it starts at 0.
	 */
	public int offset;

	public PhotoLoadTask(Context context, String ubcode, int count, OnPhotoLoadListener listener) {
		this.context = context;
		this.ubcode = ubcode;
		this.count = count;
		this.listener = listener;
	}

	@Override
	protected POIPhotoResult doInBackground(Void... params) {
		// Runs off the UI thread; the listener is not touched here.
		return CouponContentApi.getPhotos(context, ubcode, offset, count);
	}

	@Override
	protected void onPostExecute(POIPhotoResult result) {
		// Runs on the UI thread; a null, failed or list-less result leaves the listener untold.
		if (result != null && result.isSuccess() && result.getPhotos() != null)
			listener.onPhotoLoaded(result.getPhotos());
	}
}
