package net.renvifen.hamiapps.sdk.store;

/**
 * The listener object to be notified of the result of the product info request.
 *
 */
public interface ProductBatchListener extends ErrorListener {
    /**
     * Called to notify the completion of a product info query.
     *
     * @param sessionId the session ID
     * @param batch the queried product batch
     * @param productIds the requested product IDs
     * @param cont the continuation flag
     */
    void onProductBatch(String sessionId, Product[] batch, String[] productIds, boolean cont);
}
