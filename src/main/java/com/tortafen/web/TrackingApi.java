/*
 * Posts the request body to the tracking path and wraps the raw reply string in a result object.
 */
package com.tortafen.web;

import android.content.Context;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.InsertNaviKingTrackingResult;
import com.tortafen.model.request.UploadRequest;

/**
 * Sends one usage-tracking record (option name plus JSON argument) to the web service.
 */
public class TrackingApi {

	public static InsertNaviKingTrackingResult insertTracking(Context context, UploadRequest request) {
		// The reply is handed over unparsed; reading it, and any error in it, is left to
		// InsertNaviKingTrackingResult.
		return new InsertNaviKingTrackingResult(ApiConnection.post(context, "tracking/insert",
				ApiConnection.body(context, request)));
	}
}
