/*
 * Callback with a single no-argument completion method.
 */
package com.tortafen.model;

public interface CompletionListener {
	public void onComplete();
}
