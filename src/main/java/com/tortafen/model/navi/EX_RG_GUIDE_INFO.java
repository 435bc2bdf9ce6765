/*
 * Extends the engine's route-guidance record with traffic data for the same road: a speed,
 * accident-prone, CMS and city-event entries, and a CCTV list. fromGuideInfo copies an engine
 * record into a new instance that has no traffic data. Callers then attach data through
 * applyRoadSpeed, the setters and addCctv. reset clears that data so the object can be filled
 * again.
 */
package com.tortafen.model.navi;

import com.tortafen.model.tmc.DT_AccidentProne;
import com.tortafen.model.tmc.DT_CityCMS;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.model.tmc.RoadSpeed;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;

public class EX_RG_GUIDE_INFO extends RG_GUIDE_INFO {
	/**
	 * -1 means no speed has been applied; reset puts it back.
	 */
	private int tmcSpeed = -1;
	private DT_AccidentProne accidentProne;
	private DT_CityCMS cityCms;
	private DT_CityEvent cityEvent;
	public int gradeLevel;

	// For cctv info
	public ArrayList<GetCCTVByRoadID> cctvList;
	public RoadSpeed roadSpeed;
	public boolean valid;

	public boolean hasCctvs() {
		return cctvList != null && cctvList.size() > 0;
	}

	public ArrayList<GetCCTVByRoadID> getCctvList() {
		return cctvList;
	}

	/**
	 * Creates the list on first use, so after this call the list exists even when cctv is null and
	 * nothing was added.
	 */
	public void addCctv(GetCCTVByRoadID cctv) {
		if (cctvList == null)
			cctvList = new ArrayList<GetCCTVByRoadID>();

		if (cctv != null)
			cctvList.add(cctv);
	}

	public int getTmcSpeed() {
		return tmcSpeed;
	}

	/**
	 * A null argument leaves the current speed unchanged. Only the speed value is copied; the
	 * public roadSpeed field is not assigned here.
	 */
	public void applyRoadSpeed(RoadSpeed roadSpeed) {
		if (roadSpeed != null)
			tmcSpeed = roadSpeed.getSpeed();
	}

	public void setAccidentProne(DT_AccidentProne accidentProne) {
		this.accidentProne = accidentProne;
	}

	public void setCityCms(DT_CityCMS cityCms) {
		this.cityCms = cityCms;
	}

	public void setCityEvent(DT_CityEvent cityEvent) {
		this.cityEvent = cityEvent;
	}

	public DT_CityEvent getCityEvent() {
		return cityEvent;
	}

	/**
	 * Returns kwt_RoadNo only when kwt_kind is 2 or less, otherwise 0.
	 */
	public int getRoadNumber() {
		return kwt_kind <= 2 ? kwt_RoadNo : 0;
	}

	@Override
	public String toString() {
		String cmsMsg = cityCms != null ? ",Cms:" + cityCms.getContent() : "";
		String accidentMsg = accidentProne != null ? ",Acc:"
				+ accidentProne.getContent() : "";
		String eventMsg = cityEvent != null ? ",Event:" + cityEvent.getContent() : "";
		// Shows the first camera's id followed by the list size in brackets, so three cameras end
		// in "(3)". hasCctvs guards get(0).
		String cctvMsg = hasCctvs() ? ",CameraId:"
				+ getCctvList().get(0).getCctvId()
				+ "("
				+ getCctvList().size() + ")" : "";
		return "RawList:" + rname + "," + cpDirName + ",Dist:" + targDist
				+ ",Id:" + kwt_RoadId + ",TarIdx:" + targIdx + ",TmcSpeed:"
				+ getTmcSpeed() + cctvMsg + eventMsg + accidentMsg + cmsMsg;
	}

	public static EX_RG_GUIDE_INFO fromGuideInfo(RG_GUIDE_INFO raw) {
		EX_RG_GUIDE_INFO converted = new EX_RG_GUIDE_INFO();
		converted.targDist = raw.targDist;
		converted.targIdx = raw.targIdx;
		converted.snd_dist = raw.snd_dist;
		converted.snd_dir_code = raw.snd_dir_code;
		converted.snd_info_code = raw.snd_info_code;
		converted.iRoadType = raw.iRoadType;
		converted.cpDirName = raw.cpDirName;
		converted.rname = raw.rname;
		converted.cname = raw.cname;
		converted.img_idx = raw.img_idx;
		converted.disItem = raw.disItem;
		converted.targX = raw.targX;
		converted.targY = raw.targY;
		converted.nodeX = raw.nodeX;
		converted.nodeY = raw.nodeY;
		converted.kwt_RoadId = raw.kwt_RoadId;
		converted.kwt_rclass = raw.kwt_rclass;
		converted.kwt_kind = raw.kwt_kind;
		converted.kwt_RoadSpeed = raw.kwt_RoadSpeed;
		converted.kwt_RoadNo = raw.kwt_RoadNo;
		converted.map_idx = raw.map_idx;
		converted.link_idx = raw.link_idx;
		converted.se = raw.se;
		// The copy starts with tmcSpeed -1, null CMS, event and accident entries, no CCTV list,
		// and valid false.
		converted.valid = false;
		return converted;
	}

	public void reset() {
		this.cityCms = null;
		this.accidentProne = null;
		this.cityEvent = null;
		this.roadSpeed = null;
		this.tmcSpeed = -1;
		if (hasCctvs()) {
			cctvList.clear();
			cctvList = null;
		}
	}
}
