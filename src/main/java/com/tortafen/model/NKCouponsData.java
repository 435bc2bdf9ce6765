/*
 * Holds the four values of a received coupon; only code is read back, through getCouponId.
 */
package com.tortafen.model;

/**
 * A coupon the member received; code is the coupon's id shown to the member.
 */
public class NKCouponsData {

	String code;
	double endTime;
	String btnMsg;
	int btnType;

	public NKCouponsData(String code, double endTime, String btnMsg, int btnType) {
		this.code = code;
		this.endTime = endTime;
		this.btnMsg = btnMsg;
		this.btnType = btnType;
	}

	public String getCouponId() {
		return code;
	}
}
