/*
 * Plain mutable holder of one segment's measurements; the fields are public with only Java's zero
 * defaults, so unset values read as 0.
 */
package com.tortafen.navi.tmc;

/**
 * Speed measured over one guide segment, for the TMC line upload. Times are in milliseconds,
 * speed as TmcUploadThreadHelper.buildGuideRecord computes it; webSpeed is the speed the server
 * reported for the road.
 */
public class TmcGuideRecord {
	public int roadId;
	public int groupId;
	public long elapsedTime;
	public int duration;
	public int speed;
	public int webSpeed;
	public int status;
}
