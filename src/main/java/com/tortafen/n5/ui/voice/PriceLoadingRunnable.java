/*
 * Runnable posted on a price-fetch error; it sets the restore button to fixed loading text.
 */
package com.tortafen.n5.ui.voice;

class PriceLoadingRunnable implements Runnable {
	final ProductCallback owner;
	PriceLoadingRunnable(ProductCallback owner2) {
		this.owner = owner2;
	}
	@Override
	public void run() {
		owner.owner.restoreButton.setText("價格讀取中");
	}
}
