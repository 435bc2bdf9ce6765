/*
 * Callback that takes the position of a tapped route row.
 */
package com.tortafen.widget;

/**
 * Told by KmptRouteAdapter when a route section row is tapped.
 */
public interface RouteAdapterCallbackFactory {
	void onRouteSelected(int index);
}
