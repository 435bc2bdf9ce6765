/*
 * Stand-in for the ad service's ad record (video / banner ad of the ad-sponsored map download).
 * The ad service cannot be had here; the stand-in AdLoader never hands out an ad, so no AdItem is
 * made by it.
 */
package com.tortafen.ads.model;

import android.app.Activity;

public class AdItem {

	String name;
	String adCode;
	String url;
	String imageUrl;
	int type;

	public String getName() {
		return name;
	}

	public String getAdCode() {
		return adCode;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getType() {
		return type;
	}

	/** Plays the ad; the stand-in has no player and nothing to play. */
	public void play(Activity activity) {
	}
}
