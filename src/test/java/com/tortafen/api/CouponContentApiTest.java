/*
 * Queries coupons, review summaries and parking through CouponContentApi against the StandInServer
 * that StandInServerCase starts, and checks the order and filtering of what comes back. The last
 * test holds every AsyncTask in a list, so UIInfoCoupon can be recreated before its detail loads
 * run. It then runs all of them and checks that the recreated page shows the picked coupon.
 */
package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CouponListResult;
import com.tortafen.model.ParkingResult;
import com.tortafen.model.ReviewSummaryResult;
import com.tortafen.model.request.CouponListRequest;
import com.tortafen.model.request.ParkingSearchRequest;
import com.tortafen.model.request.PoiSearchRequest;
import com.tortafen.ui.info.UIInfoCoupon;
import com.tortafen.utility.LocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Coupon, POI and parking queries against the web service stand-in, run in-process. */
public class CouponContentApiTest extends StandInServerCase {

	@Test
	public void couponsNearestToThePositionComeFirstAndKeywordFilters() {
		// the list job's request: position in micro-degrees, then the keyword
		CouponListRequest near = new CouponListRequest("", 121565400, 25033000);
		near.setKeyword("");
		// With an empty keyword the whole list comes back, and the first entry, 502, is the one
		// nearest the position.
		CouponListResult all = CouponContentApi.getCoupons(context, near);
		assertEquals(502, all.getCoupons().get(0).cpId);

		CouponListRequest noodles = new CouponListRequest("", 121565400, 25033000);
		noodles.setKeyword("Noodle");
		// The keyword narrows the same request to a single coupon, 501, even though 502 comes
		// first without it.
		CouponListResult found = CouponContentApi.getCoupons(context, noodles);
		assertEquals(1, found.getCoupons().size());
		assertEquals(501, found.getCoupons().get(0).cpId);
	}

	@Test
	public void mapBubbleGetsReviewAndParkingDataForItsKey() {
		ArrayList<String> keys = new ArrayList<String>();
		keys.add("UK1001");
		ReviewSummaryResult reviews = CouponContentApi.getReviewSummaries(context, new PoiSearchRequest("", keys));
		// The summary map is keyed by the POI key that was asked for.
		assertTrue(reviews.getSummaries().get("UK1001").hasCoupon());

		ArrayList<String> parkingKeys = new ArrayList<String>();
		parkingKeys.add("PK2001");
		ParkingResult parking = CouponContentApi.getParkingData(context, new ParkingSearchRequest("", parkingKeys));
		assertEquals("42", parking.getParkingMap().get("PK2001").getAvailableCount());
		// Parking data holds only the parking keys asked for, so a POI key such as UK1001 has no
		// entry.
		assertFalse(parking.getParkingMap().containsKey("UK1001"));
	}

	@Test
	public void couponPageTurnedBeforeItsDetailCameStillShowsTheCoupon() {
		final List<Runnable> loads = new ArrayList<Runnable>();
		// overrideExecutor makes every AsyncTask's background work go into loads instead of
		// running, so nothing loads until the test runs the list.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		// as the lifecycle tracker does once the app is in front: the store list reads the position
		LocationService.init(context);
		CouponListRequest near = new CouponListRequest("", 121565400, 25033000);
		near.setKeyword("");
		CouponListResult.CouponData picked = CouponContentApi.getCoupons(context, near).getCoupons().get(0);
		ActivityController<UIInfoCoupon> page = Robolectric.buildActivity(UIInfoCoupon.class,
				UIInfoCoupon.createIntent(context, picked)).setup();
		// recreate destroys the page and builds a new one from the same intent while the first
		// page's detail load is still queued, so a load started for the old page finishes after
		// the turn.
		page.recreate();
		// the detail loads of the page before and after the turn
		for (Runnable load : new ArrayList<Runnable>(loads))
			load.run();
		// Runs the main-looper work that the loads posted before the views are read.
		idle();

		// page.get() is the recreated activity, so both texts must come from a load that reached
		// the new page.
		assertEquals(picked.title, ((TextView) page.get().findViewById(R.id.coupon_title)).getText().toString());
		assertEquals("One free refill.", ((TextView) page.get().findViewById(R.id.coupon_content)).getText().toString());
	}
}
