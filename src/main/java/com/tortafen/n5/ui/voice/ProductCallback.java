/*
 * Receives product-batch results for the restore screen and moves button updates onto the button's
 * thread by posting runnables: a batch posts a ProductPriceUpdater with the products, and an error
 * posts PriceLoadingRunnable.
 */
package com.tortafen.n5.ui.voice;

import com.tortafen.hami.std.R;

import net.renvifen.hamiapps.sdk.store.Product;

class ProductCallback implements net.renvifen.hamiapps.sdk.store.ProductBatchListener {
	final UiVoiceRestore owner;
	ProductCallback(UiVoiceRestore owner2) {
		this.owner = owner2;
	}
	
	@Override
    public void onProductBatch(String identifier, Product[] products, String[] moreIds, boolean moreResults) {
    	try {
	    	// The array is passed along as is; indexing into it happens later in
	    	// ProductPriceUpdater.run.
	    	owner.restoreButton.post(new ProductPriceUpdater(this, products));
	    } catch (ArrayIndexOutOfBoundsException e) {
	    	e.printStackTrace();
	    	
	    	// This fallback sets the text directly on the callback's thread instead of posting.
	    	owner.restoreButton.setText(R.string.get_price_fail);
	    }
    }
    
	@Override
    public void onError(String identifier, int errCode) {
        owner.restoreButton.post(new PriceLoadingRunnable(this));
    }
}
