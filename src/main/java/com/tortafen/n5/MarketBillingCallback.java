/*
 * Receives the log lines and the final success flag of a check.
 */
package com.tortafen.n5;

/**
 * Result of a restore / install check through MarketBilling.
 */
public interface MarketBillingCallback {

	void onLog(String msg);

	void onInstallResult(boolean isSucceeded, String msg);
}
