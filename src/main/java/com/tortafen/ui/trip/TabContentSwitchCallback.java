/*
 * Maps visibility to the tab's switcher: child 0 when visible, child 1 otherwise.
 */
package com.tortafen.ui.trip;

class TabContentSwitchCallback extends TabSwitchCallback {

	final TripTabContent owner;
	
	TabContentSwitchCallback(TripTabContent layer) {
		owner = layer;
	}
	
	@Override
	void onVisibilityChanged(boolean visible) {
		owner.switcher.setDisplayedChild(visible ? 0 : 1);
	}

}
