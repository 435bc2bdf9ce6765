/*
 * Abstract callback declaring two argument-free methods, one for success and one for failure.
 */
package com.tortafen.utility;

public abstract class SyncCallback {
	abstract public void onSuccess();
	abstract public void onFailure();
}
