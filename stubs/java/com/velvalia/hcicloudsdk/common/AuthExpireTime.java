/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.common;

public class AuthExpireTime {
	long expireTime;

	/** Seconds since 1970 when the authorisation ends. */
	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
}
