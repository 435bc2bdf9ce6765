/*
 * Stand-in for the Android Market License Verification Library (com.android.vending.licensing):
 * decides from the licence server's answers whether access is allowed.
 */
package com.android.vending.licensing;

public interface Policy {

	int LICENSED = 0x0100;
	/**
	 * The library also defines RETRY.
	 */
	int NOT_LICENSED = 0x0231;

	void processServerResponse(int response);

	boolean allowAccess();
}
