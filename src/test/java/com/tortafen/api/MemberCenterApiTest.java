/*
 * Registers two members before each test and checks the member-centre calls under each one's
 * session. login keeps the session code from AccountManager.login in UserInfoPrefs, where the
 * later calls pick it up. The coupon test shows that one member gets the same coupon code every
 * time and another member gets a different one. The no-session test clears that code first.
 */
package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tortafen.model.NKCouponsListData;
import com.tortafen.model.StatusResult;
import com.tortafen.model.UserDataResult;
import com.tortafen.utility.UserInfoPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The member centre's calls (profile and score, member coupon) against the web service stand-in. */
public class MemberCenterApiTest extends StandInServerCase {

	@Before
	public void registerMembers() throws Exception {
		for (String account : new String[] { "amy", "bob" }) {
			// The register response is not checked; each test gets a fresh server from
			// StandInServerCase, so both accounts are new.
			ApiConnection.post(context, "member/register", new JSONObject().put("account", account).put("password", "pw"));
		}
	}

	void login(String account) {
		StatusResult result = AccountManager.login(context, account, "pw");
		UserInfoPrefs.setSavedPassword(context, result.getCode());
	}

	@Test
	public void memberSeesProfileAndKeepsOneCouponCode() {
		login("amy");
		UserDataResult user = AccountManager.getUserData(context);
		// A result code of 1 is the success value these tests check for.
		assertEquals(1, user.getResultCode());
		assertEquals("amy", user.getUserName());

		NKCouponsListData offer = CouponContentApi.getMemberCoupons(context).getCouponsListData();
		assertTrue(offer.hasCoupons());
		String code = CouponContentApi.getMemberCoupon(context, offer.getCouponId()).getCouponData().getCouponId();
		assertNotNull(code);
		// Asking again for the same offer gives the same code, so a member keeps one code per
		// coupon.
		assertEquals(code, CouponContentApi.getMemberCoupon(context, offer.getCouponId()).getCouponData().getCouponId());

		login("bob");
		// After switching to bob the same request gives a different code, so codes belong to the
		// member and not only to the coupon.
		assertNotEquals(code, CouponContentApi.getMemberCoupon(context, offer.getCouponId()).getCouponData().getCouponId());
	}

	@Test
	public void noSessionGetsNoProfileAndNoCoupon() {
		UserInfoPrefs.setSavedPassword(context, "");
		assertNotEquals(1, AccountManager.getUserData(context).getResultCode());
		// 502 is a coupon id taken from the coupon list of the server's data.
		assertTrue(!CouponContentApi.getMemberCoupon(context, 502).isSuccess());
	}
}
