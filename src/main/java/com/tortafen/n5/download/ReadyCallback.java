/*
 * Signals that DBListViewWidget's row holders have been collected and may now be used.
 */
package com.tortafen.n5.download;

public interface ReadyCallback {

	void onReady();
}
