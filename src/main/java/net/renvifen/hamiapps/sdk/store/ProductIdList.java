package net.renvifen.hamiapps.sdk.store;

/**
 * The object which contains the product ID list.
 *
 */
public class ProductIdList extends StoreResponse {
    /**
     * Holds the caller's array reference as given; it is not copied.
     */
    private String[] productIds;

    public ProductIdList(String sessionId, String[] productIds) {
        super(sessionId);
        this.productIds = productIds;
    }

    /**
     * Gets the product IDs.
     * @return the product IDs
     */
    public String[] getProductIds() {
        return productIds;
    }
}
