/*
 * Build it with the activity and the work, add a callback, then execute. The result is cast to T
 * without a check, and nothing is delivered once the activity is finishing.
 */
package com.tortafen.api.task;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Runs an ApiRequest in the background and hands its result to the callback: onResult for a
 * result, onError when the request failed or returned nothing, onCancel when cancelled.
 */
public class ApiTask<T> extends AsyncTask<Void, Void, T> {

	final Activity activity;
	final ApiRequest request;
	ApiCallback callback;

	public ApiTask(Activity activity, ApiRequest request) {
		this.activity = activity;
		this.request = request;
	}

	public ApiTask<T> setCallback(ApiCallback callback) {
		this.callback = callback;
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T doInBackground(Void... params) {
		try {
			return (T) request.request();
		} catch (RuntimeException e) {
			e.printStackTrace();
			// A RuntimeException becomes null, which onPostExecute reports as onError with no
			// detail.
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		// A finishing activity gets neither onResult nor onError, so no hook touches a screen that
		// is closing.
		if (callback == null || activity.isFinishing()) {
			return;
		}
		if (result == null) {
			callback.onError(null);
		} else {
			callback.onResult(result);
		}
	}

	@Override
	protected void onCancelled() {
		if (callback != null) {
			callback.onCancel();
		}
	}
}
