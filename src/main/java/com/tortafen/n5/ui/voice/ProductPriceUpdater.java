/*
 * Runnable that shows the first product's price on the restore button and stores it on the
 * PurchaseItem at the app's item id.
 */
package com.tortafen.n5.ui.voice;

import com.tortafen.hami.std.R;
import com.tortafen.vr.PurchaseHelper;
import com.tortafen.vr.PurchaseItem;

import net.renvifen.hamiapps.sdk.store.Product;

class ProductPriceUpdater implements Runnable {
	final ProductCallback owner;
	final Product[] products;
	ProductPriceUpdater(ProductCallback owner2, Product[] products) {
		this.owner = owner2;
		this.products = products;
	}
	@Override
	public void run() {
		try {
			int i = owner.owner.hamiApp.getItemId();
			// The price is truncated to int before widening to float, so 99.5 becomes 99.0 and the
			// button reads NT99.0.
			float itemPrice = (int) products[0].getPrice();
			owner.owner.restoreButton.setText("NT" + itemPrice);
			
			PurchaseItem pi = (PurchaseItem) PurchaseHelper.getPurchaseItems(owner.owner).get(i);
			pi.setItemType((int) itemPrice);
		} catch (Exception e) {
			owner.owner.restoreButton.setText(R.string.get_price_fail);
		}
	}
}
