/*
 * Carries one int, fixed at construction and not checked, so a zero or negative distance passes
 * through unchanged.
 */
package com.tortafen.model.navi;

/**
 * A request to avoid part of the route, handed to AvoidanceManager.submit: the metres of route
 * that remained when it was made.
 */
public class AvoidanceRequest {
	int remainMetre;

	public AvoidanceRequest(int remainMetre) {
		this.remainMetre = remainMetre;
	}

	public int getRemainMetre() {
		return remainMetre;
	}
}
