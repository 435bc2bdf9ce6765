/*
 * Maps a road name to a drawable resource id; the name is never read.
 */
package com.tortafen.widget;

import com.tortafen.hami.std.R;

/**
 * The icon of a km-post road, looked up by its name.
 */
public class RoadIconResolver {

	/** Every road gets the highway icon: the resources hold no per-road icons. */
	public static int resolveIcon(String roadName) {
		return R.drawable.demo_highway;
	}
}
