package net.renvifen.hamiapps.sdk.store;

/**
 * The notification listener for abnormal path of Store service.
 *
 */
public interface ErrorListener {
    /**
     * Called when a request fails.
     * 
     * @param requestId the request ID which this error is related to
     * @param errorCode the error code
     */
    public void onError(String requestId, int errorCode);
}
