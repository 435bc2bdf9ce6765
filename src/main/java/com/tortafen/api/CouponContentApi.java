/*
 * Wraps each content call of the web service. Calls with a request object go through
 * ApiClient.call, which writes the object under "request". Calls with a few plain values add them
 * with with() to the body that ApiConnection.body starts, beside the session code. Each reply goes
 * to its result class, except that getKmptRoads returns the text and getKmptRoute unwraps the
 * first data element itself. Every call is a blocking HTTP request, bounded by the connection
 * timeouts.
 */
package com.tortafen.api;

import android.content.Context;

import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.CouponContentByCPIDResult;
import com.tortafen.model.CouponListResult;
import com.tortafen.model.CouponResult;
import com.tortafen.model.CouponsListResult;
import com.tortafen.model.NoOpResult;
import com.tortafen.model.POIDetailResult;
import com.tortafen.model.POIPhotoResult;
import com.tortafen.model.ParkingResult;
import com.tortafen.model.ReviewAvgInfoResult;
import com.tortafen.model.ReviewInfoResult;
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

import org.json.JSONArray;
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

	/** The coupon offered to the logged-in member. */
	public static CouponsListResult getMemberCoupons(Context context) {
		// Only the session code is sent, so the answer depends on who is logged in.
		return new CouponsListResult(ApiConnection.post(context, "coupon/member/list", ApiConnection.body(context)));
	}

	/** Takes the offered coupon for the logged-in member; the reply holds the member's coupon code. */
	public static CouponResult getMemberCoupon(Context context, int couponId) {
		// Sends {"skey": session code, "couponid": couponId}.
		return new CouponResult(ApiConnection.post(context, "coupon/member/get",
				with(ApiConnection.body(context), "couponid", couponId)));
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

	/** One page (ten) of a POI's reviews; pages count from 0, page 0 being the one a POI detail holds. */
	public static ReviewInfoResult getReviews(Context context, String ubcode, int page) {
		// with returns the same object, so the calls nest; page 1 asks for the second ten reviews.
		return new ReviewInfoResult(ApiConnection.post(context, "poi/reviews",
				with(with(ApiConnection.body(context), "ubcode", ubcode), "page", page)));
	}

	public static ReviewAvgInfoResult getReviewAvgInfo(Context context, String ubcode) {
		return new ReviewAvgInfoResult(ApiConnection.post(context, "poi/reviews/average",
				with(ApiConnection.body(context), "ubcode", ubcode)));
	}

	/** Up to count photos of a POI from the offset-th on, with the POI's total photo count. */
	public static POIPhotoResult getPhotos(Context context, String ubcode, int offset, int count) {
		// Offset 10 with count 10 asks for the eleventh to twentieth photos.
		JSONObject body = with(with(ApiConnection.body(context), "ubcode", ubcode), "offset", offset);
		return new POIPhotoResult(ApiConnection.post(context, "poi/photos", with(body, "count", count)));
	}

	public static ParkingResult getParkingData(Context context, ParkingSearchRequest request) {
		return new ParkingResult(ApiClient.call(context, "parking/search", request));
	}

	public static CameraPlusResult getCctvDetail(Context context, CctvRequest request) {
		return new CameraPlusResult(ApiClient.call(context, "cctv/detail", request));
	}

	/** The km-post / CCTV road list: the reply text, which KmptRouteResponse reads and KmptCachePrefs keeps. */
	public static String getKmptRoads(Context context) {
		// Returned unparsed, so a FAILURE envelope reaches the caller as text too.
		return ApiConnection.post(context, "kmpt/roads", ApiConnection.body(context));
	}

	/** The sections of one km-post route as the text Route reads, or null when there is none. */
	public static String getKmptRoute(Context context, int routeId) {
		try {
			// post never returns null, so the parser always gets text; a reply that is not JSON
			// throws and ends in null.
			JSONObject reply = new JSONObject(ApiConnection.post(context, "kmpt/route",
					with(ApiConnection.body(context), "route_id", routeId)));
			JSONArray data = reply.optJSONArray("output_data");
			// Only output_code 1 with data counts; FAILURE carries -1 and an empty array, so it
			// gives null. Only the first element of output_data is returned.
			if (reply.optInt("output_code") == 1 && data != null && data.length() > 0) {
				return data.getJSONObject(0).toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static TmcTrafficData getTmcData(Context context, TmcRequest request) {
		return new TmcTrafficData(ApiClient.call(context, "traffic/tmc", request));
	}

	/** The update check: new app / map-data / voice versions, new POI data and new coupons. */
	public static UpdateCheckResult fetchContent(Context context, int type, boolean cached) {
		// type and cached go as plain keys; UpdateChecker asks with type 4 and cached false.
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

	/**
	 * Puts one key on the body and returns that same body, so calls nest and a repeated key is
	 * replaced; if put throws, the exception is printed and the body is returned without the key.
	 */
	static JSONObject with(JSONObject body, String key, Object value) {
		try {
			body.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}
}
