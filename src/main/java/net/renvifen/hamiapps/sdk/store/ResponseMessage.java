package net.renvifen.hamiapps.sdk.store;

/**
 * The response object for inquiry.
 *
 */
public class ResponseMessage extends StoreResponse {
    /**
     * Carries only the session ID inherited from StoreResponse.
     */
    public ResponseMessage(String sessionId) {
        super(sessionId);
    }
}
