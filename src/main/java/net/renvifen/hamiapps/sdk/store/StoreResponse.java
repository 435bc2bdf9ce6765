package net.renvifen.hamiapps.sdk.store;

/**
 * A parent object which contains a session ID.
 *
 */
public class StoreResponse {
    /**
     * Stores the constructor's sessionId, which getRequestId returns.
     */
    private String requestId;

    public StoreResponse(String sessionId) {
        this.requestId = sessionId;
    }

    /**
     * Gets the session ID for the query.
     *
     * @return the session ID
     */
    public String getRequestId() {
        return requestId;
    }
}
