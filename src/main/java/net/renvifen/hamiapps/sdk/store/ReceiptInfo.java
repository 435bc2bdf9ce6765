package net.renvifen.hamiapps.sdk.store;

/**
 * The object which contains the receipt data.
 *
 */
public class ReceiptInfo extends StoreResponse {
    private String orderId;
    private String receiptData;

    /**
     * The values are stored as given; nulls are accepted and returned unchanged by the getters.
     */
    public ReceiptInfo(String sessionId, String orderId, String receiptData) {
        super(sessionId);
        this.orderId = orderId;
        this.receiptData = receiptData;
    }

    /**
     * Gets the ID of the order associated with this receipt.
     * @return the order ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Gets the receipt data.
     * @return the receipt data
     */
    public String getReceiptData() {
        return receiptData;
    }
}
