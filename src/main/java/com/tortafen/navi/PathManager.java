/*
 * Keeps static route state built from the native engine: raw guide infos, one per engine part that
 * returned data, and a shorter list of display segments, each covering an inclusive index range of
 * those infos. fetchRawGuideInfo rebuilds both lists, walking parts from the highest index down.
 * applyTmcData attaches speed, CCTV, accident, CMS and city-event data to each info and folds
 * speeds into the segments. The segment queries read infos through the stored ranges, so they
 * depend on fetchRawGuideInfo having run for the current route. Each list is guarded by
 * synchronizing on the list object itself.
 */
package com.tortafen.navi;

import android.graphics.Point;
import android.util.Log;

import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.model.tmc.DT_AccidentProne;
import com.tortafen.model.tmc.DT_CityCMS;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.model.tmc.RoadSpeed;
import com.tortafen.model.tmc.TmcBase;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;

public class PathManager {
	/**
	 * Equal to DebugLog.isEnabled(), read once when the class loads; PathDebugLogger checks it
	 * too.
	 */
	final static boolean DEBUG = true & DebugLog.isEnabled();
	
	private static ArrayList<RouteGuideItem> segments = new ArrayList<RouteGuideItem>();
	private static ArrayList<EX_RG_GUIDE_INFO> guideInfos = new ArrayList<EX_RG_GUIDE_INFO>();
	
	/**
	 * Starts at -1, so the first updateCurrentIndex call with any index of 0 or more reports a
	 * change.
	 */
	private static int currentIndex = -1;
	
	/**
	 * 10 * 60 * 1000 = 600000 ms, ten minutes; isTmcValid compares elapsed time against it.
	 */
	public static long tmcTimeout = 10 * 60 * 1000;	
	static long tmcFetchTime = 0;
	
	public static ArrayList<EX_RG_GUIDE_INFO> getGuideInfos() {
		if (guideInfos == null) {
			guideInfos = new ArrayList<EX_RG_GUIDE_INFO>();
		}
		return guideInfos;
	}

	public static ArrayList<RouteGuideItem> getSegments() {
		if (PathManager.segments == null) {
			PathManager.segments = new ArrayList<RouteGuideItem>();
		}
		return segments;
	}
	
	/**
	 * Example: with currentIndex -1, passing 3 stores 3 and returns true; passing 3 again returns
	 * false.
	 */
	public static boolean updateCurrentIndex(int newIndex) {
		boolean changed = (currentIndex!=newIndex);
		
		if (changed)
			currentIndex = newIndex;
		
		return changed;
	}

	/**
	 * Lists are emptied in place, so references already taken through the getters stay valid and
	 * see the empty lists.
	 */
	public static void clearAll() {
		getSegments().clear();		
		getGuideInfos().clear();		
	}

	public static void fetchRawGuideInfo() {
		int partNum = EngineApi.RG_GetPartNum(-1);
		ArrayList<RouteGuideItem> segs = getSegments();		
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		
		PathManager.clearAll();
		
		DebugLog.log("PathManager", "fetchRawGuideInfo");
		
		synchronized (segs) {
			synchronized(infos) {
				EX_RG_GUIDE_INFO rawGuideInfo;
				// rg_info is reused for every part; rg_tmp receives the neighbouring part looked
				// up for a guide point.
				RG_GUIDE_INFO rg_info = new RG_GUIDE_INFO();
				RG_GUIDE_INFO rg_tmp = new RG_GUIDE_INFO();
				// First infos index not yet covered by a segment.
				int startIndex=0;
				int endIndex;
				
				// walk the parts from last to first; guide points and named branches become segments
				for (int i=partNum-1; i>=0; i--) {
					// Parts for which the engine returns false add nothing, so infos positions and
					// part indices do not line up.
					if (EngineApi.RG_GetGuideInfo(i, rg_info, true, true)) {
						rawGuideInfo = EX_RG_GUIDE_INFO.fromGuideInfo(rg_info);
						RouteGuideItem seg = new RouteGuideItem();
						// The part index is kept here; getDistanceToRoad later passes it to
						// RG_GetPartLength.
						rawGuideInfo.gradeLevel = i;
						
						if (rg_info.targIdx == i) {
							// continue also skips infos.add, so this part gets no raw entry.
							if (rg_info.targDist < 0.0) continue;
							
							int imgId = ArrowResolver.getGuideArrowRes(rg_info.snd_info_code, rg_info.snd_dir_code);
							seg.setImageId( imgId );
							seg.setPartIdx( rg_info.targIdx );
							int distFromStart = getPartRemainLength(i);
		
							// Cleared so a name from an earlier part is not passed on if the
							// lookup below does not fill it.
							rg_tmp.rname = "";
							
							seg.setRoadId(rg_info.kwt_RoadId);
							
							if (rg_info.targIdx >= 0) {
								EngineApi.RG_GetGuideInfo(rg_info.targIdx-1, rg_tmp, false, true);
							}
							
							DebugLog.log("PathManager", "fetchRawGuideInfo_i:" +i + ",Name:" + rg_tmp.rname
									+ ",sndCode:" + rg_info.snd_info_code + ",sndDir:" + rg_info.snd_dir_code
									+ ",imgResId:" + imgId
									);
							seg.applyGuideInfo( rg_info.snd_info_code, rg_tmp );							
							seg.setXpos( rg_info.targX );
							seg.setYpos( rg_info.targY );		
							seg.setDistFromStart(distFromStart);
							// endIndex equals the position rawGuideInfo gets when added below, so
							// the range covers the infos since the last segment plus this one:
							// with two infos pending and startIndex 0, the range is 0..2 and the
							// next startIndex is 3.
							endIndex = infos.size();							
							seg.setRawRange(startIndex, endIndex);							
							segs.add(seg);							
							rawGuideInfo.valid = true;	
							startIndex = endIndex + 1;
						} else if (rg_info.cpDirName != null 
								&& rg_info.kwt_kind <= 1
								&& rg_info.cpDirName.length() > 0) {
							seg.setImageId( R.drawable.arrow01_00 );
							int distFromStart = PathManager.getPartRemainLength(i);
							
							seg.setNextRoadName(rg_info.cpDirName);
							seg.setXpos( rg_info.nodeX );
							seg.setYpos( rg_info.nodeY );

							seg.setDistFromStart(distFromStart);
							
							seg.setRoadId(rg_info.kwt_RoadId);
							
							endIndex = infos.size();
							seg.part_idx = i;
							seg.setRawRange(startIndex, endIndex);							
							segs.add(seg);
							rawGuideInfo.valid = true;	
							startIndex = endIndex + 1;
						}
						infos.add(rawGuideInfo);
					}
				}				
			}			
		}	
	}
	
	/**
	 * Engine integer 17 minus the part length truncated to int; e.g. 50000 and 12000.7 give 38000.
	 */
	public static int getPartRemainLength(int partIdx) {
		int distFromStart = 
				EngineApi.ApiProxy_getInteger(17, 0)
	        	- (int) EngineApi.RG_GetPartLength(partIdx);
		return distFromStart;
	}
	
	/**
	 * Road IDs in infos order; an empty array when there are no infos.
	 */
	public static int[] getRoadIds() {
		int[] kwtRoadIds = new int[0];
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		synchronized (infos) {
			if (infos.size() > 0) {
				kwtRoadIds = new int[infos.size()];
				for (int i=0; i<infos.size(); i++) {
					kwtRoadIds[i] = infos.get(i).kwt_RoadId;
				}
			}
		}
		return kwtRoadIds;
	}

	public static synchronized void applyTmcData(HashMap<Integer, RoadSpeed> roadSpeeds, 
			ArrayList<GetCCTVByRoadID> cctvList, HashMap<Integer, DT_AccidentProne> accidentPronList,
			HashMap<Integer, DT_CityCMS> cityCmsMap, HashMap<Integer, DT_CityEvent> cityEvtMap) {		
		AppUtils.startTimer();
		
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		// Returning here also skips updateTmcFetchTime, so an empty route does not refresh the TMC
		// timestamp.
		if (infos == null || infos.size() == 0 )return;
		
		// Because infos are built from the highest part index down, these are the entries of the
		// highest and lowest fetched parts; CCTVs and city events on these two road IDs are not
		// attached.
		int startRoadId = infos.get(0).kwt_RoadId;
		int endRoadId = infos.get(infos.size()-1).kwt_RoadId;
		
		synchronized (infos) {
			for (EX_RG_GUIDE_INFO info : infos) {
				info.reset();
				
				Integer kwtRoadId = info.kwt_RoadId;
				
				if (roadSpeeds != null) {
					// HashMap.get gives null for a road with no entry, and that null is passed on
					// to applyRoadSpeed.
					RoadSpeed rs = roadSpeeds.get(kwtRoadId);
					info.applyRoadSpeed(rs);
				}
				
				if (cctvList != null) {
					for (GetCCTVByRoadID cs:cctvList) {
						boolean isCctvOnPath = 
								(info.kwt_RoadId == cs.getRoadId()
								&& (startRoadId!=cs.getRoadId())
								&& (endRoadId!=cs.getRoadId())
								);
						
						if (isCctvOnPath) {
							info.addCctv(cs);
						}
					}
				}
				
				if (accidentPronList != null) {
					DT_AccidentProne ap = accidentPronList.get(kwtRoadId);						
					info.setAccidentProne(ap);
				}
				
				if (cityCmsMap!= null) {
					DT_CityCMS cmsItem = cityCmsMap.get(kwtRoadId);					
					info.setCityCms(cmsItem);
				}					
				
				if (cityEvtMap != null) {
					// City events are keyed by absolute road ID, so an info with ID -120 finds the
					// event stored under 120; the other maps use the signed ID.
					int absRoadId = Math.abs(info.kwt_RoadId);
					DT_CityEvent event = cityEvtMap.get(absRoadId);
					
					if (event!=null 
						&& (event.getRoadId()!=startRoadId) 
						&& (event.getRoadId()!=endRoadId)
					) {							
						info.setCityEvent(event);
					}
				}
			}
			
			// Runs while the infos lock is still held, after every info has its new data.
			mergeTmcSpeedToShort(infos);
		}		
		
		updateTmcFetchTime();
		
	    AppUtils.logSpendTime("TMC_Caculate");
	}
			
	
	/**
	 * Walks segments and infos in step: each segment accumulates speed and targDist from infos
	 * starting at tmcOffset up to the first info whose road ID equals the segment's, and the next
	 * segment resumes after it. If no info matches, tmcOffset is not advanced and the next segment
	 * starts from the same offset. The route index ends as the kwt_kind of the last info read.
	 */
	static synchronized void mergeTmcSpeedToShort(ArrayList<EX_RG_GUIDE_INFO> tmcArray) {	
		DebugLog.log("PathManager", "_mergeTmcSpeedToShort()");		
					
		ArrayList<RouteGuideItem> segments = getSegments();
		
		synchronized (segments) {
			int tmpArraySize = tmcArray.size();			
			int tmcOffset = 0;			
			
			for (RouteGuideItem seg : segments) {								
				for (int j=tmcOffset; j<tmpArraySize; j++) {
					int speed = tmcArray.get(j).getTmcSpeed();					
					
					double rawDistance = tmcArray.get(j).targDist;
					
					int routeIdx = tmcArray.get(j).kwt_kind;	
					
					int kwtRoadId = tmcArray.get(j).kwt_RoadId; 
					
					seg.accumulate(speed, rawDistance);
					seg.setRouteIndex(routeIdx);
					
					DebugLog.log("PathManager", "_mergeTmcSpeedToShort:" + seg.getNextRoadName()
							+ ",id:"  + kwtRoadId + ",kind:" + tmcArray.get(j).kwt_kind							
							+ ",speed:" + speed					
							+ ",rawDistance:" + rawDistance
						);
					
					boolean lastSection = (kwtRoadId == seg.getRoadId());
					
					if (lastSection) {
						DebugLog.log("PathManager", "_mergeTmcSpeedToShort,Speed:" + seg.getAverageSpeed());							
						tmcOffset = j+1;
						break;
					}
				}				
			}			
			
			// Each segment except the last takes its cost from the next segment; with 3 segments,
			// seg 0 uses seg 1, seg 1 uses seg 2, and seg 2 gets none.
			int segSize = segments.size()-1;
			for (int i=0; i<segSize; i++) {
				RouteGuideItem seg = segments.get(i);
				RouteGuideItem nextSeg = segments.get(i+1);
				seg.setCost((double) nextSeg.getAverageSpeed() , nextSeg.getRouteIndex());
				
				DebugLog.log("PathManager", "_mergeTmcSpeedToShort:"  
						+ seg.getRouteIndex()
						+ ",next:" + seg.getCostType()
					);
			}
		}
	}

	/**
	 * Collects the city events of the infos in the segment's inclusive raw range; returns an empty
	 * list, not null, when there are none.
	 */
	public static ArrayList<TmcBase> getSegmentEvents(RouteGuideItem seg) {
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		ArrayList<TmcBase> list = new ArrayList<TmcBase>();
		
		synchronized (infos) {
			for (int i = seg.getRawStart(); i <= seg.getRawEnd() ; i++) {
				EX_RG_GUIDE_INFO info = infos.get(i);
				
				addIfNotNull(list, info.getCityEvent());
			}
		}
		
		return list;
	}

	/**
	 * Unlike getSegmentEvents, returns null when no info in the range has CCTVs.
	 */
	public static ArrayList<GetCCTVByRoadID> getSegmentCctvs(RouteGuideItem seg) {
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		ArrayList<GetCCTVByRoadID> list = null;
		synchronized (infos) {
			for (int i = seg.getRawStart(); i <= seg.getRawEnd() ; i++) {
				EX_RG_GUIDE_INFO info = infos.get(i);
				
				 ArrayList<GetCCTVByRoadID> cctvList = info.getCctvList(); 
				 
				 if (cctvList!=null && cctvList.size()>0) {
					 if (list==null) {
						 list = new ArrayList();
					 }
					 list.addAll(cctvList);
				 }
			}
		}
		
		return list;
	}

	/**
	 * Without a break the last matching info wins; with no match the point stays at (0, 0).
	 */
	public static synchronized Point getNodePoint(int KwtId) {
		Point point = new Point();
		
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		
		synchronized (infos) {
			if (infos != null && infos.size() > 0) {				
				for (int i = 0; i < infos.size(); i++) {
					if(KwtId == infos.get(i).kwt_RoadId) {						
						point.x = infos.get(i).nodeX;
						point.y = infos.get(i).nodeY;
					}
				}
			}
		}
		
		return point;
	}
	
	
	static void addIfNotNull(ArrayList list, TmcBase title) {
		if (title!=null) {
			list.add(title);
		}
	}

	/**
	 * Compares signed IDs and returns the first match's speed, or 0 when no info has that ID.
	 */
	public static int getSpeedByRoadId(int kwtRoadId) {		
		int speed = 0;
		
		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
		
		synchronized (infos) {			
			for (EX_RG_GUIDE_INFO info : infos) {
				boolean isRoad = (info.kwt_RoadId==kwtRoadId);
				
				if (isRoad) {								
					speed = info.getTmcSpeed();
					break;					
				}				
			}
		}
			
		return speed;
	}
	
	private static void updateTmcFetchTime() {
		tmcFetchTime = AppUtils.currentTimeMillis();
		Log.i("TmcTest", "updateTmcFetchTime:" + tmcFetchTime);
	}


	/**
	 * Example: fetched at time t, still valid at t + 600000 and no longer valid at t + 600001.
	 */
	public static boolean isTmcValid() {
		return (AppUtils.currentTimeMillis() - tmcFetchTime )<=tmcTimeout;
	}

	
	/**
	 * Appends one item per city event, then one item holding all CCTVs of the segment if any
	 * exist.
	 */
	public static void appendSegmentDetails(ArrayList<RouteGuideItem> list, RouteGuideItem seg) {
		ArrayList<GetCCTVByRoadID> cctvList = getSegmentCctvs(seg);
		
		ArrayList<TmcBase> segmentEvents = getSegmentEvents(seg);
		
		for (TmcBase i : segmentEvents) {
			if (i instanceof DT_CityEvent) {
				list.add(RouteGuideItem.fromCityEvent((DT_CityEvent) i));			
			} 
		}
				
		if (cctvList!=null) {
			RouteGuideItem item = new RouteGuideItem();
			item.setCctvList(cctvList);
			list.add(item);
		}
	}

	/**
	 * Matches by absolute road ID and uses the first match; returns 0 when nothing matches, which
	 * a caller cannot tell apart from a computed 0. This method does not lock infos.
	 */
	public static int getDistanceToRoad(int rodeId) {
		int distanceToRoad = 0;

		ArrayList<EX_RG_GUIDE_INFO> infos = getGuideInfos();
        for (EX_RG_GUIDE_INFO info : infos) {
            if (Math.abs(rodeId) == Math.abs(info.kwt_RoadId)) {
                distanceToRoad = NaviEngine.getProxyValue17() - NaviEngine.getPastDistance()
                        - (int) EngineApi.RG_GetPartLength(info.gradeLevel);
                break;
            }
        }
		return distanceToRoad;
	}	
}
