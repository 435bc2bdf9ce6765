package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortafen.model.CouponListResult;
import com.tortafen.model.ParkingResult;
import com.tortafen.model.ReviewSummaryResult;
import com.tortafen.model.request.CouponListRequest;
import com.tortafen.model.request.ParkingSearchRequest;
import com.tortafen.model.request.PoiSearchRequest;

import org.junit.Test;

import java.util.ArrayList;

/** Coupon, POI and parking queries against the web service stand-in, run in-process. */
public class CouponContentApiTest extends StandInServerCase {

	@Test
	public void couponsNearestToThePositionComeFirstAndKeywordFilters() {
		// the list job's request: position in micro-degrees, then the keyword
		CouponListRequest near = new CouponListRequest("", 121565400, 25033000);
		near.setKeyword("");
		CouponListResult all = CouponContentApi.getCoupons(context, near);
		assertEquals(502, all.getCoupons().get(0).cpId);

		CouponListRequest noodles = new CouponListRequest("", 121565400, 25033000);
		noodles.setKeyword("Noodle");
		CouponListResult found = CouponContentApi.getCoupons(context, noodles);
		assertEquals(1, found.getCoupons().size());
		assertEquals(501, found.getCoupons().get(0).cpId);
	}

	@Test
	public void mapBubbleGetsReviewAndParkingDataForItsKey() {
		ArrayList<String> keys = new ArrayList<String>();
		keys.add("UK1001");
		ReviewSummaryResult reviews = CouponContentApi.getReviewSummaries(context, new PoiSearchRequest("", keys));
		assertTrue(reviews.getSummaries().get("UK1001").hasCoupon());

		ArrayList<String> parkingKeys = new ArrayList<String>();
		parkingKeys.add("PK2001");
		ParkingResult parking = CouponContentApi.getParkingData(context, new ParkingSearchRequest("", parkingKeys));
		assertEquals("42", parking.getParkingMap().get("PK2001").getAvailableCount());
		assertFalse(parking.getParkingMap().containsKey("UK1001"));
	}
}
