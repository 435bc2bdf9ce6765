/*
 * Holds one GPS satellite's readings: PRN, signal-to-noise ratio, elevation, azimuth and whether
 * it was used in the fix. The fields have no setters. An instance can be built from raw values, or
 * from a platform GpsSatellite, whose readings are copied into primitives when the object is
 * constructed.
 */
package com.tortafen.widget;

import android.location.GpsSatellite;

public class GpsSatelliteInfo {
	
	private int mPrn;
	private float mSnr;
	private float mElevation;
	private float mAzimuth;
	private boolean mUsedInFix;
	
	public GpsSatelliteInfo(int prn, float snr, float elevation, float azimuth, boolean usedInFix) {
		mPrn = prn;
		mSnr = snr;
		mElevation = elevation;
		mAzimuth = azimuth;
		mUsedInFix = usedInFix;
	}

	public GpsSatelliteInfo(GpsSatellite gs) {
		mPrn = gs.getPrn();
		mSnr = gs.getSnr();
		mElevation = gs.getElevation();
		mAzimuth = gs.getAzimuth();
		mUsedInFix = gs.usedInFix();
	}

	public int getPrn() {
		return mPrn;
	}

	public float getSnr() {
		return mSnr;
	}

	public float getElevation() {
		return mElevation;
	}


	public float getAzimuth() {
		return mAzimuth;
	}


	public boolean getUsedInFix() {
		return mUsedInFix;
	}

	/**
	 * Debug string that lists every field as name:value pairs joined by commas.
	 */
	@Override
	public String toString() {
	
		return "mPrn:" + mPrn + "," +
				"mSnr:" + mSnr + "," +
				"mElevation:" + mElevation + "," +
				"mAzimuth:" + mAzimuth + "," +
				"mUsedInFix:" + mUsedInFix;
	}
	
}
