/*
 * Timing sample for one road, matched by guideIndex and roadId in insertRoadSpeed.
 */
package com.tortafen.navi;

public class RoadSample {
    public int guideIndex;
    public int roadId;
    public long elapsedTime;
    public long startTime;
    public long endTime;
}
