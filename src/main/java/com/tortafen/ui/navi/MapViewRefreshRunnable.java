/*
 * A Runnable that calls the activity's showUnderpassImage when run.
 */
package com.tortafen.ui.navi;

class MapViewRefreshRunnable implements Runnable {
	final MapViewActivity activity;
	
	MapViewRefreshRunnable(MapViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showUnderpassImage();
	}
}
