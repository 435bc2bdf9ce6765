/*
 * Plain mutable holder with public fields and no methods, so every value is set by whoever builds
 * it.
 */
package com.tortafen.navi.tmc;

/**
 * One map-matched GPS sample for the TMC dot upload; TmcUploadThreadHelper builds and formats it.
 */
public class TmcDotRecord {
	public long ticks;
	public long locationTime;
	public String matchInfo;
	public String roadSetId;
	public String gpsInfo;
}
