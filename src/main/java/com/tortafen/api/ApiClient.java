/*
 * Each method names a service path and wraps the reply text in its result type. call turns the
 * request object into the body through ApiConnection.body, so every call also sends the saved
 * session code. CouponContentApi uses call for its request-object calls as well.
 */
package com.tortafen.api;

import android.content.Context;

import com.tortafen.model.PlanListResult;
import com.tortafen.model.TripCopyPlanResult;
import com.tortafen.model.TripDeletePlanResult;
import com.tortafen.model.TripPlanListResult;
import com.tortafen.model.TripUploadPlanResult;
import com.tortafen.model.request.ApiRequest;

/**
 * Trip plan calls of the web service. The request type selects the call: 0 plan list, 1 plan
 * details, 2 upload, 3 copy, 4 delete. Plans belong to the member whose session code is saved.
 */
public class ApiClient {

	public static PlanListResult getPlanList(Context context, ApiRequest request) {
		return new PlanListResult(call(context, "plan/list", request));
	}

	public static PlanListResult getSuggestPlanList(Context context, ApiRequest request) {
		return new PlanListResult(call(context, "plan/suggest", request));
	}

	public static TripPlanListResult getPlanDetails(Context context, ApiRequest request) {
		return new TripPlanListResult(call(context, "plan/detail", request));
	}

	public static TripUploadPlanResult uploadPlan(Context context, ApiRequest request) {
		return new TripUploadPlanResult(call(context, "plan/upload", request));
	}

	public static TripCopyPlanResult copyPlan(Context context, ApiRequest request) {
		return new TripCopyPlanResult(call(context, "plan/copy", request));
	}

	public static TripDeletePlanResult deletePlan(Context context, ApiRequest request) {
		return new TripDeletePlanResult(call(context, "plan/delete", request));
	}

	/**
	 * The request goes through ApiConnection.toJson under "request", beside "skey"; the reply is
	 * the raw text, FAILURE when the call fails.
	 */
	static String call(Context context, String path, Object request) {
		return ApiConnection.post(context, path, ApiConnection.body(context, request));
	}
}
