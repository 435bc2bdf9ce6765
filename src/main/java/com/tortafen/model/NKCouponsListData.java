/*
 * Plain holder of one coupon offer. getTitle returns the button text and hasCoupons tests the id.
 */
package com.tortafen.model;

/**
 * The member's coupon offer from the coupon list reply; btnMsg is the text shown on its button.
 */
public class NKCouponsListData {

	int couponId;
	double endTime;
	double releaseTime;
	double activeTime;
	String btnMsg;
	int btnType;

	public NKCouponsListData(int couponId, double endTime, double releaseTime, double activeTime,
			String btnMsg, int btnType) {
		this.couponId = couponId;
		this.endTime = endTime;
		this.releaseTime = releaseTime;
		this.activeTime = activeTime;
		this.btnMsg = btnMsg;
		this.btnType = btnType;
	}

	public int getCouponId() {
		return couponId;
	}

	public String getTitle() {
		return btnMsg;
	}

	/** True when the reply named a coupon (an id above 0). */
	public boolean hasCoupons() {
		// For example, an id of 0 or below gives false and 7 gives true.
		return couponId > 0;
	}
}
