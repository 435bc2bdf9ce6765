/*
 * Immutable pair of the record kind and its JSON text, which is already serialised.
 */
package com.tortafen.model.request;

/**
 * A tracking upload: the record kind and its JSON text.
 */
public class UploadRequest {

	public final String option;
	public final String json;

	public UploadRequest(String option, String json) {
		this.option = option;
		this.json = json;
	}
}
