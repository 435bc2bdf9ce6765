/*
 * One guidance step of a route, extending the engine's ROUTE_ITEM with a label, route index, raw
 * index range, cost, an average-speed tally and optional traffic extras. Callers feed segments
 * through accumulate, then getAverageSpeed and toString report a speed only when enough distance
 * had a known speed; applyGuideInfo sets the next road name with fallback labels.
 */
package com.tortafen.model;

import com.tortafen.model.tmc.DT_AccidentProne;
import com.tortafen.model.tmc.DT_CityCMS;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;
import kr.co.evvovo.engine.struct.ROUTE_ITEM;

public class RouteGuideItem  extends ROUTE_ITEM implements Cloneable {
	
	String label = "";
	
	int routeIndex = -1;
	
	//傳遞平均速度,主要是走累積值來計算,如果中間經過測試不正確就會指定回傳無效.
	double passedDistance = -1;
	/**
	 * Both distances start at -1 as an unset mark; the first accumulate call turns them into 0.
	 */
	double totalDistance = -1;
	
	int costType = -1;
	double costValue = -1;
	
	double speedSum = 0;

	private int rawStart = 0;
	private int rawEnd = 0;
	
	private DT_AccidentProne accidentProne;
    private DT_CityCMS cityCms;
    private DT_CityEvent cityEvent;
    private ArrayList<GetCCTVByRoadID> cctvList;
    
	@Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
	}
	
    public RouteGuideItem copy() throws CloneNotSupportedException {
        return (RouteGuideItem) super.clone();
    }
	
	
	public void setImageId(int imageId)
	{
		this.image_id = imageId;
	}
	
	public void setDistFromStart(int distFromStart)
	{
		this.dist_from_start = distFromStart;
	}
	
	public void setPartIdx(int partIdx)
	{
		this.part_idx = partIdx;
	}

	public void applyGuideInfo(int naviImageId,RG_GUIDE_INFO gInfo) {
    	
    	// An empty road name is replaced by one of three fixed labels chosen by naviImageId (8, 7
    	// or any other), written into gInfo.rname as well, so the caller's struct changes; the
    	// specific checks must come first, since the last one fills any empty name.
    	if (naviImageId == 8 && (gInfo.rname == null || gInfo.rname.length() == 0))
    	{
    		gInfo.rname = "目的地";
    	}
    	
    	if (naviImageId == 7 && (gInfo.rname == null || gInfo.rname.length() == 0))
    	{
    		gInfo.rname = "經由地";
    	}
    	
    	if (gInfo.rname == null || gInfo.rname.length() == 0)
    	{
    		gInfo.rname = "一般道路";
    	}

    	next_road_name = gInfo.rname;
    	
	}

	public void setRoadId(int roadId)
	{
		this.road_id = roadId;
	}
	
	public int getRoadId()
	{
		return this.road_id;
	}
	
	public int getImageId() {
		
		return this.image_id;
	}

	public int getDistFromStart() {
		
		return this.dist_from_start;
	}

	public CharSequence getNextRoadName() {
		return this.next_road_name;
	}

	public void setNextRoadName(String rname) {
		this.next_road_name = rname;
		
	}
	
	public void setXpos(int x)
	{
		this.xpos = x;
	}
	
	public void setYpos(int y)
	{
		this.ypos = y;
	}
	
	public int getXpos()
	{
		return this.xpos;
	}
	
	public int getYpos()
	{
		return this.ypos;
	}
	
	public int getPartIdx()
	{
		return this.part_idx;
	}
	
	public void accumulate(int speedValue,double passedDist)
	{
		if (totalDistance == -1)
		{
			totalDistance = 0;
		}
		
		if (passedDistance == -1)
		{
			passedDistance = 0;
		}
		
		// Every segment counts toward totalDistance, but only those with a known speed add to
		// passedDistance and speedSum.
		totalDistance += passedDist;
		
		if (speedValue == -1 || passedDist == -1)
			return;
		
		passedDistance += passedDist;
		// Adds distance/1000 divided by speed, the segment's time when distance is in metres and
		// speed in km/h; 500 at speed 50 adds 0.01.
		speedSum += (float)(passedDist / 1000.0 / (float)(speedValue));
		
	}
	
	public boolean isValid()
	{
		// Valid when at least 70% of the distance had a known speed. Before any accumulate both
		// values are -1, giving 1 and true; after only zero distance, 0/0 is NaN and false.
		if ((float)(passedDistance / totalDistance) >= 0.70f)
		{	
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public int getAverageSpeed()
	{
		if (!isValid() || speedSum == 0) return -1;
		
		// Known distance over total time: segments (500, 50), (500, 100) and (300, -1) give
		// 1000/1300 ≈ 0.77, valid, and speedSum 0.015, so 1.0/0.015 ≈ 66.7, truncated to 66.
		return (int)(float)(passedDistance / 1000.0 / speedSum);
	}
	
	public void setCost(double costV,int costT)
	{
		costValue = costV;
		costType = costT;
	}
	
	public int getCostType()
	{
		return costType;
	}
	
	public double getCostValue()
	{
		return costValue;
	}

	public void setRouteIndex(int routeI) {
		
		this.routeIndex = routeI;
	}
	
	public int getRouteIndex()
	{
		return this.routeIndex;
	}
	
	public void setRawRange(int startIdx,int endIdx)
	{
		rawStart = startIdx;
		rawEnd = endIdx;
	}
	
	public int getRawStart()
	{
		return rawStart;
	}
	
	public int getRawEnd()
	{
		return rawEnd;
	}
	
	
	@Override
	public String toString() {
		
		return "RouteItem:" + getNextRoadName() + ",rawIdx:[" + rawStart + "-" + rawEnd + "]" +
				",id:" + getRoadId() + ",targetIdx:" + getPartIdx() + ",distance:" + getDistFromStart()
				+ ",speed:" + getAverageSpeed();
	}
	
	
    public DT_AccidentProne getAccidentProne() {
        return accidentProne;
    }
	
    public DT_CityCMS getCityCms() {
        return cityCms;
    }

    public DT_CityEvent getCityEvent() {
        return cityEvent;
    }

    public void setCityEvent(DT_CityEvent cityEvent) {
        this.cityEvent = cityEvent;
    }
    
    public ArrayList<GetCCTVByRoadID> getCctvList() {
        return cctvList;
    }

    public void setCctvList(ArrayList<GetCCTVByRoadID> cctvList) {
        this.cctvList = cctvList;
    }

	
	public boolean hasExtraInfo() {
        return accidentProne != null || cityCms != null 
                || cityEvent != null || cctvList != null;
    }
	
	/**
	 * Builds an item carrying only a city event, with every other field at its default, such as
	 * routeIndex and cost -1.
	 */
	public static RouteGuideItem fromCityEvent(DT_CityEvent event) {
        RouteGuideItem f = new RouteGuideItem();
        f.setCityEvent(event);
        return f;
    }

}
