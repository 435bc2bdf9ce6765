package net.renvifen.hamiapps.sdk.store;

/**
 * The listener object to be notified of the transaction state request.
 *
 */
public interface StateListener extends ErrorListener {
    /**
     * Called to notify the state of a transaction.
     *
     * @param sessionId the session ID
     * @param state the transaction state
     */
    void onStatus(String sessionId, int state);
}
