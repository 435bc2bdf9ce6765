/*
 * Immutable holder of the three values the licence check needs: cooperator id, licence number and
 * user id.
 */
package com.tortafen.model.request;

/**
 * Verifies a voice-pack licence number of a cooperator for a user.
 */
public class VerifyRequest {

	public final String cooperatorId;
	public final String licenseNo;
	public final String userId;

	public VerifyRequest(String cooperatorId, String licenseNo, String userId) {
		this.cooperatorId = cooperatorId;
		this.licenseNo = licenseNo;
		this.userId = userId;
	}
}
