package com.tortafen.n5.ui.voice;

/**
 * Which group of voice UI controls is shown.
 */
enum VrSwitchGroup {
	SW_GROUP_VR_PLAYING,	// playing status
	SW_GROUP_VR_RECORDING,	// recording status
	SW_GROUP_VR_RECORDE_DONE, // recording done
}
