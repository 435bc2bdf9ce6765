/*
 * The single unit of work that ApiTask.doInBackground runs; a RuntimeException or a null return
 * becomes onError.
 */
package com.tortafen.api.task;

/**
 * The work an ApiTask runs off the UI thread; returns the call's result.
 */
public interface ApiRequest {

	Object request();
}
