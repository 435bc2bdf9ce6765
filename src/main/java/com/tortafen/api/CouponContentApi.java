package com.tortafen.api;

import android.content.Context;

import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.CouponContentByCPIDResult;
import com.tortafen.model.CouponListResult;
import com.tortafen.model.NoOpResult;
import com.tortafen.model.POIDetailResult;
import com.tortafen.model.ParkingResult;
import com.tortafen.model.ReviewSummaryResult;
import com.tortafen.model.SimpleResult;
import com.tortafen.model.UpdateCheckResult;
import com.tortafen.model.request.AuthRequest;
import com.tortafen.model.request.CctvRequest;
import com.tortafen.model.request.CouponListRequest;
import com.tortafen.model.request.ParkingSearchRequest;
import com.tortafen.model.request.PoiDetailRequest;
import com.tortafen.model.request.PoiSearchRequest;
import com.tortafen.model.request.TmcRequest;
import com.tortafen.model.request.VerifyRequest;
import com.tortafen.model.tmc.TmcTrafficData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content calls of the web service: coupons, POI details and review summaries, parking, CCTV,
 * traffic, the update / map-data version list, and the voice licence and phone authorisation
 * checks.
 */
public class CouponContentApi {

	public static CouponListResult getCoupons(Context context, CouponListRequest request) {
		return new CouponListResult(ApiClient.call(context, "coupon/list", request));
	}

	public static CouponContentByCPIDResult loadContent(Context context, String cpId) {
		return new CouponContentByCPIDResult(ApiConnection.post(context, "coupon/content",
				with(ApiConnection.body(context), "cpid", cpId)));
	}

	public static ReviewSummaryResult getReviewSummaries(Context context, PoiSearchRequest request) {
		return new ReviewSummaryResult(ApiClient.call(context, "poi/summary", request));
	}

	public static POIDetailResult getPoiDetail(Context context, PoiDetailRequest request) {
		return new POIDetailResult(ApiClient.call(context, "poi/detail", request));
	}

	public static ParkingResult getParkingData(Context context, ParkingSearchRequest request) {
		return new ParkingResult(ApiClient.call(context, "parking/search", request));
	}

	public static CameraPlusResult getCctvDetail(Context context, CctvRequest request) {
		return new CameraPlusResult(ApiClient.call(context, "cctv/detail", request));
	}

	public static TmcTrafficData getTmcData(Context context, TmcRequest request) {
		return new TmcTrafficData(ApiClient.call(context, "traffic/tmc", request));
	}

	/** The update check: new app / map-data / voice versions, new POI data and new coupons. */
	public static UpdateCheckResult fetchContent(Context context, int type, boolean cached) {
		JSONObject body = with(ApiConnection.body(context), "type", type);
		return new UpdateCheckResult(ApiConnection.post(context, "content/update",
				with(body, "cached", cached)));
	}

	public static SimpleResult sendAuthRequest(Context context, AuthRequest request) {
		return new SimpleResult(ApiClient.call(context, "auth/phone", request));
	}

	public static NoOpResult verifyLicense(Context context, VerifyRequest request) {
		return new NoOpResult(ApiClient.call(context, "license/voice", request));
	}

	static JSONObject with(JSONObject body, String key, Object value) {
		try {
			body.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}
}
