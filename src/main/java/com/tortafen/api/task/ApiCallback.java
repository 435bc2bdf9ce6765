/*
 * Outcome hooks; ApiTask calls at most one of them per run and passes null to onError.
 */
package com.tortafen.api.task;

/**
 * Receives an ApiTask's outcome on the UI thread.
 */
public interface ApiCallback {

	void onResult(Object result);

	void onError(Object result);

	void onCancel();
}
