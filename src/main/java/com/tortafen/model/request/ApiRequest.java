/*
 * Immutable bundle of a request's member key, numeric type and parameter array; the array is kept
 * by reference.
 */
package com.tortafen.model.request;

import com.tortafen.model.UploadPlanData;

import java.util.ArrayList;

/**
 * A web-service request: the member key, the request type and its parameters; a trip-plan upload
 * also carries the plan's stops. The api layer sends the fields as JSON.
 */
public class ApiRequest {

	public final String key;
	public final int type;
	public final Object[] params;
	public final ArrayList<UploadPlanData> plans;

	public ApiRequest(String key, int type, Object[] params) {
		// Requests without plan stops leave plans null, so readers must check for null, not for an
		// empty list.
		this(key, type, params, null);
	}

	public ApiRequest(String key, int type, Object[] params, ArrayList<UploadPlanData> plans) {
		this.key = key;
		this.type = type;
		this.params = params;
		this.plans = plans;
	}
}
