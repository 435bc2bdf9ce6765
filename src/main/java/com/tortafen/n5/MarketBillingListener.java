/*
 * Receives the end of a purchase, then its success flag and message.
 */
package com.tortafen.n5;

/**
 * Result of a purchase through MarketBilling.
 */
public interface MarketBillingListener {

	void onPurchaseFinished();

	void onPurchaseResult(boolean isSucceeded, String msg);
}
