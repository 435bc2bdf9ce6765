/*
 * Forwards a CCTV tap from the route adapter: the camera id goes into UIFullScreenCCTVActivity's
 * intent, which is started from the UiKmptRouteList activity.
 */
package com.tortafen.ui.info;

import com.tortafen.ui.navi.UIFullScreenCCTVActivity;
import com.tortafen.widget.RouteAdapterListener;

/**
 * A tapped CCTV camera of a km-post route section opens the camera's full-screen view.
 */
class RouteAdapterListenerImpl implements RouteAdapterListener {
	final UiKmptRouteList list;

	RouteAdapterListenerImpl(UiKmptRouteList list) {
		this.list = list;
	}

	@Override
	public void onCctvClick(String cameraId) {
		list.startActivity(UIFullScreenCCTVActivity.createIntent(list, cameraId));
	}
}
