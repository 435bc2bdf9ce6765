/*
 * Runs after DBListViewWidget posts it, so the list has laid out its rows by then. It sizes
 * holders to the adapter count, copies each existing child's RowViewHolder tag and then signals
 * the callback.
 */
package com.tortafen.n5.download;

import android.view.View;

import com.tortafen.utility.views.RowViewHolder;

class HolderInitializer implements Runnable {

	final DBListViewWidget widget;
	final ReadyCallback callback;
	
	HolderInitializer(DBListViewWidget widget, ReadyCallback callback) {
		
		this.widget = widget;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		widget.holders = new RowViewHolder[widget.getCount()];
		for (int i = 0; i < widget.holders.length; ++i) {
			
			// getChildAt counts only on-screen children from the first visible one, so index i
			// matches adapter position only while the list shows its top.
			View row = widget.getChildAt(i);
			if (row != null)
				widget.holders[i] = (RowViewHolder) row.getTag();
		}
		
		// Called even when some holders stayed null because their rows had no view.
		callback.onReady();
	}

}
