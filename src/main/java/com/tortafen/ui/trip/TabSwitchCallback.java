/*
 * Base type for receivers told when content visibility changes.
 */
package com.tortafen.ui.trip;

abstract class TabSwitchCallback {

	abstract void onVisibilityChanged(boolean visible);
}
