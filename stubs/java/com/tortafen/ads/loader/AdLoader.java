/*
 * Stand-in for the ad service's loader. The ad service cannot be had here, so there is never an
 * ad to play: preload fetches nothing and loadAd reports the failure to its listener.
 */
package com.tortafen.ads.loader;

import android.content.Context;

import com.tortafen.ads.video.AdEventListener;

public class AdLoader {

	public static void preload(Context context, String userId, String userToken,
			String facebookToken, String appId) {
	}

	public static void loadAd(Context context, String userId, String userToken,
			String facebookToken, String appId, AdEventListener listener) {
		listener.onAdFailed("no ad available");
	}
}
