/*
 * Stand-in for the hcicloud speech SDK (cloud speech recognition service), which cannot be had
 * here. No account is authorised unless a test's own call authorises one (CloudAsrService).
 */
package com.velvalia.hcicloudsdk.common;

/** A recognition session handle; started marks a session hciAsrSessionStart opened. */
public class Session {
	public boolean started;
}
