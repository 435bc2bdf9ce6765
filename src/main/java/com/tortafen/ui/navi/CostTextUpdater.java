/*
 * Posted as a Runnable, it must run on the UI thread, because it sets a TextView and shows a
 * Toast.
 */
package com.tortafen.ui.navi;

import android.widget.Toast;

/**
 * Shows the toll cost of the selected route once it has been worked out.
 */
class CostTextUpdater implements Runnable {
	final RouteActivity activity;
	final String costText;

	CostTextUpdater(RouteActivity activity, String costText) {
		this.activity = activity;
		this.costText = costText;
	}

	@Override
	public void run() {
		// The cost field and the toast show the same string.
		activity.totalCostText.setText(costText);
		Toast.makeText(activity, costText, Toast.LENGTH_SHORT).show();
	}
}
