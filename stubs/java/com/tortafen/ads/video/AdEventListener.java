/*
 * Stand-in for the ad service's playback callback (the interface the app implements).
 */
package com.tortafen.ads.video;

import com.tortafen.ads.model.AdItem;

public interface AdEventListener {

	void onAdDataReady(AdItem adItem);

	void onAdShown();

	void onAdPassed();

	void onAdCancelledOrSkipped(AdItem adItem, int currentPosition, int progress);

	void onAdCancelled(AdItem adItem, int currentPosition, int progress);

	void onAdClosed(AdItem adItem, int currentPosition, int progress);

	void onAdMuteChanged(boolean mute);

	void onAdFailed(String reason);

	void onAdError();
}
