package net.renvifen.hamiapps.sdk.store;

/**
 * The listener object to be notified of the result of the transaction history request.
 *
 */
public interface TransactionListener extends ErrorListener {
    /**
     * Called to notify the completion of a transaction query.
     * 
     * @param sessionId the session ID
     * @param transactions the queried transactions
     * @param cont the continuation flag
     */
    void onTransactions(String sessionId, Transaction[] transactions, boolean cont);
}
