/*
 * Immutable holder of the camera ids and three date strings, one for each kind of data: past
 * records, current speed and CCTV pictures. The id array is kept by reference.
 */
package com.tortafen.model.request;

/**
 * Asks for traffic data of the given cameras, each kind of data newer than its date.
 */
public class TmcRequest {

	public final int[] cameraIds;
	public final String pastDataUpTo;
	public final String currSpeedUpTo;
	public final String cctvDateUpTo;

	public TmcRequest(int[] cameraIds, String pastDataUpTo, String currSpeedUpTo, String cctvDateUpTo) {
		this.cameraIds = cameraIds;
		this.pastDataUpTo = pastDataUpTo;
		this.currSpeedUpTo = currSpeedUpTo;
		this.cctvDateUpTo = cctvDateUpTo;
	}
}
