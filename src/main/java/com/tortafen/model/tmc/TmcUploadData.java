/*
 * Package-private pair of the record text and the device API key. They are set once by the
 * constructor and have no getters.
 */
package com.tortafen.model.tmc;

/**
 * One upload of recorded traffic speeds: the record text (live or read back from the cache) and
 * the API key of this device.
 */
public class TmcUploadData {
	String data;
	String apiKey;

	public TmcUploadData(String data, String apiKey) {
		this.data = data;
		this.apiKey = apiKey;
	}
}
