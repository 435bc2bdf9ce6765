/*
 * Immutable holder of the four values the registration call sends: member key, tag id, its
 * checksum and the device IMEI.
 */
package com.tortafen.model.request;

/**
 * Registers (or clears) an NFC licence tag for a device.
 */
public class NfcRegisterRequest {

	public final String key;
	public final String nfcId;
	public final String checksum;
	public final String imei;

	public NfcRegisterRequest(String key, String nfcId, String checksum, String imei) {
		this.key = key;
		this.nfcId = nfcId;
		this.checksum = checksum;
		this.imei = imei;
	}
}
