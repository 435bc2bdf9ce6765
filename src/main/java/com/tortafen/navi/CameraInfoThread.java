/*
 * Runs a background Looper thread that periodically fetches TMC traffic data (road speeds, CCTVs,
 * accident-prone spots, city CMS and city events) and hands it to a CameraInfoListener. On request
 * it also picks a CCTV ahead on the route and dispatches traffic events. Work arrives as message
 * codes through CameraInfoHandler, so each job runs serially on this thread. start() must run
 * first, because sendCommand drops messages while the handler is null. A fetch reschedules itself
 * every REFRESH_DELAY until the listener reports it is in the background. Route-search progress
 * lives in static fields shared by every instance.
 */
package com.tortafen.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.model.request.CctvRequest;
import com.tortafen.model.request.TmcRequest;
import com.tortafen.model.tmc.DT_AccidentProne;
import com.tortafen.model.tmc.DT_CityCMS;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.model.tmc.RoadSpeed;
import com.tortafen.model.tmc.TmcTrafficData;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.trafficevent.TrafficEventFilter;
import com.tortafen.utility.trafficevent.TrafficEventState;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;

public class CameraInfoThread extends Thread {


    public static final int REFRESH_DELAY = DebugLog.isDebugMode() ? 15000 : 300000; // 5 min
    /**
     * A fetch counts as stale once more than this many ms have passed. With the 300000 ms delay
     * the threshold is 299000, so the self-scheduled message arriving after 300000 ms always
     * refetches, while an extra fetch request 60000 ms later does nothing.
     */
    public static final int REFRESH_THRESHOLD = REFRESH_DELAY - 1000;
    /**
     * Search progress kept across calls to calculateCctvDisplay: the part index last searched
     * from, the guide-info index the last scan stopped at (the list size means the route is
     * exhausted), and the road id of the last result; -1 means none, and resetState puts all three
     * back to -1.
     */
    private static int lastPartIndex = -1, lastFindEndPart = -1, lastRoadId = -1;
    /**
     * Set while calculateCctvDisplay scans the route so that an overlapping call returns at once;
     * every early return clears it again.
     */
    private static boolean searching = false;
    /**
     * Simulated speed written by updateCctvDisplay, stepping by 15.
     */
    static int cameraIndex = 0;
    private Context context;
    private CameraInfoListener listener;
    private Handler handler;
    /**
     * Zero means never fetched or reset; updateTmcData then fetches regardless of elapsed time.
     */
    private long lastUpdateTime = 0;
    /**
     * Guide info that held the last chosen CCTV; while it is set, a new search waits until its
     * distance check turns non-positive.
     */
    private EX_RG_GUIDE_INFO currentGuideInfo = null;
    boolean tmcEnabled = true, cctvEnabled = true;


    public CameraInfoThread(Context context, CameraInfoListener listener) {
        // The thread name carries the construction time as hour-minute-second, for example
        // GetCameraInfoThread-14-5-9; the format does not zero-pad.
        Time time = new Time();
        time.setToNow();
        String name = String.format("GetCameraInfoThread-%d-%d-%d",
                                    time.hour, time.minute, time.second);
        this.setName(name);
        this.listener = listener;
        this.context = context;
    }


    public void setListener(CameraInfoListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        // Looper.prepare must come before the handler is built, because a Handler created without
        // an explicit Looper binds to the current thread's Looper; commands sent before this point
        // are dropped by sendCommand.
        Looper.prepare();
        handler = new CameraInfoHandler(this);
        this.setPriority(Thread.MIN_PRIORITY);
        // fetch the camera info right away
        sendCommand(2, 0);
        // Blocks here processing messages until quitLooper quits the Looper, after which run
        // returns and the thread ends.
        Looper.loop();
    }


    synchronized void updateTmcData() {
        DebugLog.log("CCTV", "GetCameraInfoThread getTmcData...");
        // Elapsed ms since the last fetch; it only matters when lastUpdateTime is non-zero.
        int delay = (int)(System.currentTimeMillis() - lastUpdateTime);
        // the listener returning true stops the thread
        boolean isActive = !listener.isInBackground();
        boolean isUpToDate = !(lastUpdateTime == 0 || delay > REFRESH_THRESHOLD);

        // When data is still fresh nothing happens and no new message is scheduled; the already
        // pending delayed fetch keeps the cycle going.
        if (!isUpToDate) {

            if (isActive) {
                int[] cameraIds = listener.getCameraIds();
                TmcTrafficData tmcData = requestTmcData(context, cameraIds, cctvEnabled);
                HashMap<Integer, RoadSpeed> rsMap = null;
                ArrayList<GetCCTVByRoadID> gevList = null;
                HashMap<Integer, DT_AccidentProne> apMap = null;
                HashMap<Integer, DT_CityCMS> cityCMSMap = null;
                HashMap<Integer, DT_CityEvent> cityEventMap = null;
                // A failed fetch still notifies the listener, with all five arguments null.
                if (tmcData != null) {
                    rsMap = tmcData.getRoadSpeeds();
                    gevList = tmcData.getCctvs();
                    apMap = tmcData.getAccidentProneMap();
                    cityCMSMap = tmcData.getCityCms();
                    cityEventMap = tmcData.getCityEvents();
                } else {
                    DebugLog.log("CCTV", "GetCameraInfoThread - Fetching Data...,tmcdata == null");
                }
                updateCctvDisplay(rsMap);
                listener.onTmcData(rsMap, gevList, apMap, cityCMSMap, cityEventMap);
                // The timestamp is taken after the listener returns, so the next threshold check
                // measures from the end of this fetch.
                lastUpdateTime = System.currentTimeMillis();
                DebugLog.log("CCTV", "GetCameraInfoThread MSG_GET_CAMERA_ID - Send Dealy to get info");
                sendCommand(2, REFRESH_DELAY);

            } else {
                DebugLog.log("CCTV", "GetCameraInfoThread getTmcData MSG-QUIT  ");
                // Ends the loop instead of rescheduling; since a Thread cannot be restarted,
                // fetching again needs a new instance.
                quitLooper();
            }

        }
    }


    private void updateCctvDisplay(HashMap<Integer, RoadSpeed> rsMap) {
        // Debug only: overwrites every road speed with cameraIndex, which steps 0, 15, up to 105
        // and then wraps to 0 because 120 >= 110. A null map throws inside the try and is caught,
        // so the data passes on unchanged.
        if (DebugLog.simulateTmcSpeed) {
            try {
                for (Integer key : rsMap.keySet()) {
                    rsMap.get(key).setSpeed(cameraIndex);
                }
                cameraIndex = cameraIndex + 15;
                if (cameraIndex >= 110) cameraIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same request with CCTV data included.
     */
    public static TmcTrafficData requestTmcData(Context context, int[] cameraIds) {
        return requestTmcData(context, cameraIds, true);
    }


    public static TmcTrafficData requestTmcData(Context context, int[] cameraIds,
            boolean cctvEnabled) {
        String pastDataUpTo = TmcTrafficData.getValidUntil(context);
        String currSpeedUpTo = TmcTrafficData.getValidUntil(context);
        // Without CCTVs, a fixed date string replaces the current date in the CCTV field of the
        // request.
        String cctvDateUpTo = cctvEnabled ? TmcTrafficData.currentDate(context)
                : "2099-01-11";
        TmcRequest tmcRequest = new TmcRequest(cameraIds, pastDataUpTo, currSpeedUpTo,
                cctvDateUpTo);
        // Blocking network call made on the calling thread; updateTmcData treats a null result as
        // a failed fetch.
        TmcTrafficData tmcdata = CouponContentApi.getTmcData(context, tmcRequest);

        return tmcdata;
    }


    public void sendCommand(int what, int delay) {
        // handler is null before run() creates it and after quitLooper; the NullPointerException
        // is caught and the command is silently dropped.
        try {
            DebugLog.log("CCTV", "sendCommand:" + what + ",delayTime:" + delay);
            // The delay is in milliseconds; 0 queues the message behind those already due.
            Message m = handler.obtainMessage(what);
            handler.sendMessageDelayed(m, delay);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    final void quitLooper() {
        DebugLog.log("CCTV", "GetCameraInfoThread MSG-QUIT");
        // Clearing handler afterwards makes isQuit true and turns later sendCommand calls into
        // no-ops.
        handler.getLooper().quit();
        handler = null;
    }


    public boolean isQuit() {
        return handler == null;
    }


    public void resetUpdateTime() {
        // Makes the next code-2 message fetch even if the last fetch was recent.
        lastUpdateTime = 0;
    }


    final void calculateCctvDisplay() {
        DebugLog.log("CCTV", "GetCameraInfoThread - calculateCCTVDisplay");
        // A part index higher than the last one searched clears all static progress and the
        // CctvManager state, so each advance along the route starts a fresh search.
        int currPart = EngineApi.RG_GetCurrentPart();
        if (currPart > lastPartIndex) {
            resetState();
            currentGuideInfo = null;
        }
        if (CctvManager.hasCctv()) {
            // While a CCTV is shown, it is force-stopped once the current part index is no greater
            // than the gradeLevel of the guide info it came from.
            if (currentGuideInfo != null && currPart <= currentGuideInfo.gradeLevel) {
                DebugLog.log(CctvManager.TAG, "forceStopCCTV()");
                CctvManager.resetCctvState();
                currentGuideInfo = null;
            }
        } else {
            if (searching)
                return;
            else
                searching = true;

            ArrayList<EX_RG_GUIDE_INFO> guideInfos = PathManager.getGuideInfos();

            if (guideInfos != null) {
                // lastFindEndPart equal to the list size marks the route as fully searched, so
                // nothing more is done until resetState.
                if (lastFindEndPart == guideInfos.size()) {
                    searching = false;
                    return;
                }
                if (currentGuideInfo != null) {

                    // While this distance measure for the chosen part stays positive, the earlier
                    // pick stands and no new search runs.
                    int dist = NaviEngine.getProxyValue17()
                            - (int)NaviEngine.getPartLength(currentGuideInfo)
                            - NaviEngine.getPastDistance();
                    if (dist > 0) {
                        searching = false;
                        return;
                    }

                    currentGuideInfo = null;
                }

                RG_GUIDE_INFO nguideInfo = new RG_GUIDE_INFO();
                // Searches at most once per part: a currPart equal to lastPartIndex skips the
                // search, and RG_GetGuideInfo must succeed in filling nguideInfo.
                if (currPart >= 0 && lastPartIndex != currPart
                        && EngineApi.RG_GetGuideInfo(currPart, nguideInfo, true, true)) {
                    lastPartIndex = currPart;

                    EX_RG_GUIDE_INFO guideInfo = null;
                    int sPartId = -1;
                    // sPartId is the first route entry whose kwt_RoadId matches the engine's
                    // current part; with no match the search stops.
                    for (int i = 0; i < guideInfos.size(); i++) {
                        guideInfo = guideInfos.get(i);
                        if (nguideInfo.kwt_RoadId == guideInfo.kwt_RoadId) {
                            sPartId = i;
                            break;
                        }
                    }
                    if (sPartId < 0) {
                        searching = false;
                        return;
                    }
                    GetCCTVByRoadID foundCCTV = null;
                    EX_RG_GUIDE_INFO foundGuideInfo = null;
                    EX_RG_GUIDE_INFO finalRoad;
                    boolean found = false;
                    // The branches differ by the current part's kwt_kind: above 2, the scan starts
                    // at once from the next part; otherwise it starts only after a later valid
                    // part with kwt_kind 2 or less.
                    if (guideInfo.kwt_kind > 2) {
                        // now is Highway, guideInfo = Highway
                        int fromPart = sPartId + 1;
                        // Resumes where the previous scan stopped when that index lies past the
                        // start and inside the list; if the entry there has kwt_kind 2 or less,
                        // the search ends.
                        if (lastFindEndPart > 0 && lastFindEndPart > fromPart && lastFindEndPart < guideInfos.size()){
                            fromPart = lastFindEndPart;
                            DebugLog.log(CctvManager.TAG, "startIdx = mLastFindEndPart :" + lastFindEndPart);
                            guideInfo = guideInfos.get(fromPart);
                            if (guideInfo.kwt_kind > 2) ;
                            else {
                                // if part is not Highway
                                DebugLog.log(CctvManager.TAG, "isHighway, return");
                                searching = false;
                                return;
                            }
                        }else {
                            guideInfo = null;
                        }

                        boolean isHighway = false;
                        // lastFindEndPart follows the scan position, plus one for each pick, so a
                        // resumed scan starts after the part that holds the pick; isHighway turns
                        // true at the first part with kwt_kind 2 or less.
                        for (int i = fromPart; i < guideInfos.size(); i++) {
                            guideInfo = (EX_RG_GUIDE_INFO)guideInfos.get(i);
                            lastFindEndPart = i;
                            if (guideInfo.kwt_kind <= 2) isHighway = true;
                            if (guideInfo.hasCctvs()) { // Has CCTVs?
                                for (GetCCTVByRoadID cctv1 : guideInfo.getCctvList()) {
                                    cctv1.setTmcSpeed(guideInfo.getTmcSpeed());
                                    // Only CCTVs with a non-negative id compete. The first is
                                    // taken as is; after that, a negative speed is skipped, and a
                                    // candidate replaces the pick when the pick's speed is -1 or
                                    // the candidate is slower. For example, 40 is picked, -1 is
                                    // skipped, 25 replaces 40, and 30 does not.
                                    if (cctv1.getCctvId() >= 0) {
                                        // Road has CCTVs,compare the TmcSpeed
                                        if (foundCCTV == null) {
                                            foundCCTV = cctv1;
                                            foundGuideInfo = guideInfo;
                                            lastFindEndPart += 1;
                                        } else if (foundCCTV != null) {
                                            // The lowest TmcSpeed get CCTV
                                            if (cctv1.getSpeed() < 0) continue;

                                            // Replace a CCTV of unknown speed, or keep the slower one
                                            if (foundCCTV.getSpeed() == -1
                                                    || cctv1.getSpeed() < foundCCTV.getSpeed()) {
                                                foundCCTV = cctv1;
                                                foundGuideInfo = guideInfo;
                                                lastFindEndPart += 1;
                                            }
                                        }
                                    }
                                }
                            }
                            // The scan ends at a valid part once a CCTV is picked or isHighway is
                            // set; with nothing picked and isHighway still false, it also ends
                            // when the distance measure exceeds 5000.
                            if (guideInfo.valid) {
                                if (foundCCTV != null || isHighway) break;
                            }
                            int dist = NaviEngine.getProxyValue17()
                                    - (int)NaviEngine.getPartLength(guideInfo)
                                    - NaviEngine.getPastDistance();
                            if (foundCCTV == null && dist > 5000 && !isHighway) {
                                break;
                            }
                        }
                        // Reaching the last index bumps the marker to the list size, so the next
                        // call sees the route as exhausted.
                        if (lastFindEndPart == guideInfos.size() - 1) lastFindEndPart +=1;
                        // finalRoad is the last part examined; it is compared with lastRoadId
                        // below so the same road is not reported twice.
                        finalRoad = guideInfo;
                    } else {
                        // now is not Highway, guideInfo != Highway
                        boolean notYetPast = (guideInfo.kwt_kind == 2) && !guideInfo.valid;
                        int startCheckHighwayIdx = -1;
                        for (int i = sPartId + 1; i < guideInfos.size(); i++) {
                            guideInfo = (EX_RG_GUIDE_INFO)guideInfos.get(i);
                            if (guideInfo.valid && guideInfo.kwt_kind <= 2) {
                                if (notYetPast) {
                                    notYetPast = false;
                                } else {
                                    startCheckHighwayIdx = i + 1;
                                    break;
                                }
                            }
                        }
                        guideInfo = null;
                        found = false;
                        // startCheckHighwayIdx stays -1 when no such part exists; the i >= 0 check
                        // keeps get from being called with -1.
                        for (int i = startCheckHighwayIdx; i < guideInfos.size(); i++) {
                            if (i >= 0) {
                                guideInfo = (EX_RG_GUIDE_INFO)guideInfos.get(i);
                                // find the guideInfo of the highway and record this idx
                                if (guideInfo.kwt_kind > 2) {
                                    found = true;
                                    lastFindEndPart = i;
                                }
                                boolean isHighway = found ? true : false;
                                if (guideInfo.hasCctvs()) {
                                    for (GetCCTVByRoadID cctv1 : guideInfo.getCctvList()) {
                                        cctv1.setTmcSpeed(guideInfo.getTmcSpeed());
                                        // Same selection rules as the first branch, but without
                                        // moving lastFindEndPart.
                                        if (cctv1.getCctvId() >= 0) {
                                            // Find guide info has cctvs
                                            if (foundCCTV == null) {
                                                foundGuideInfo = guideInfo;
                                                foundCCTV = cctv1;
                                            } else if (foundCCTV != null) {
                                                // The cctv has lowest tmcspeed in its highway
                                                if (cctv1.getSpeed() < 0) continue;

                                                // Replace a CCTV of unknown speed, or keep the slower one
                                                if (foundCCTV.getSpeed() == -1
                                                        || cctv1.getSpeed() < foundCCTV.getSpeed()) {
                                                    foundCCTV = cctv1;
                                                    foundGuideInfo = guideInfo;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The scan ends at a valid part with kwt_kind 2 or less, or at a
                                // valid part once a pick exists after a highway part; after a
                                // highway part with no pick yet, it also ends when the distance
                                // measure exceeds 5000.
                                if (guideInfo.valid) {
                                    if (guideInfo.kwt_kind <= 2 || (foundCCTV != null && isHighway)) break;
                                }
                                if (isHighway && foundCCTV == null) {
                                    int firstCCTVDist =
                                            NaviEngine.getProxyValue17()
                                                    - (int)NaviEngine.getPartLength(guideInfo)
                                                    - NaviEngine.getPastDistance();
                                    if (firstCCTVDist > 5000) break;
                                }
                            }
                        }
                        // Null if the loop never examined a part.
                        finalRoad = (EX_RG_GUIDE_INFO)guideInfo;
                    }
                    // A pick is reported only when finalRoad's road differs from the last reported
                    // one and the pick's road is neither the first nor the last route entry's
                    // road.
                    if (foundCCTV != null && finalRoad != null
                            && finalRoad.kwt_RoadId != lastRoadId) {
                        if (foundCCTV.getRoadId() != guideInfos.get(0).kwt_RoadId
                                && foundCCTV.getRoadId() != guideInfos
                                .get(guideInfos.size() - 1).kwt_RoadId) {
                            try {
                                DebugLog.log(CctvManager.TAG, "GetCameraInfoThread - Found Slowest!"
                                        + foundCCTV.getCctvId() + ",Name:" + foundCCTV.getName());

                                // The detail is fetched synchronously on this thread before the
                                // listener is told, and the listener receives cpResult as
                                // returned.
                                CameraPlusResult cpResult = requestCctvDetail(foundCCTV);
                                listener.onCctvDetail(foundCCTV, cpResult);

                                // throws NullPointerException when the result or its URL is missing
                                cpResult.getUrl().isEmpty();

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (finalRoad != null) {
                        // Recorded even when nothing was reported, so a search ending on the same
                        // road next time reports nothing.
                        lastRoadId = finalRoad.kwt_RoadId;
                    }
                    // When this is null, the next call skips the distance check and goes straight
                    // to a new search.
                    currentGuideInfo = foundGuideInfo;
                }
            }
            searching = false;
        }
    }


    final void dispatchTrafficEvent() {

        // When enabled, filters the route for highway or ordinary-road events depending on
        // TrafficEventState, and hands only the first event of the resulting list to the listener.
        if (!TrafficEventState.isDisabled()) {

            ArrayList<EX_RG_GUIDE_INFO> guideInfos = PathManager.getGuideInfos();
            // Holds the list's monitor while the filters read it; this only excludes code that
            // locks the same list object.
            synchronized (guideInfos) {
                if (TrafficEventState.isOnHighway()) {
                    // 高速公路
                    TrafficEventFilter.filterHighwayEvents(guideInfos);
                    if (TrafficEventFilter.hasHighwayEvents()) {
                        ArrayList<DT_CityEvent> cityEvents = TrafficEventFilter.getHighwayEvents();
                        listener.onTrafficEvent(cityEvents.get(0));
                    }
                } else {
                    // 一般道路
                    TrafficEventFilter.filterRoadEvents(guideInfos);
                    if (TrafficEventFilter.hasRoadEvents()) {
                        ArrayList<DT_CityEvent> cityEvents = TrafficEventFilter.getRoadEvents();
                        listener.onTrafficEvent(cityEvents.get(0));
                    }
                }

            }
        }
    }


    private void resetState() {
        // Also clears the CCTV shown by CctvManager, then rewinds the static search progress to -1
        // and releases the searching flag.
        CctvManager.resetCctvState();
        lastPartIndex = -1;
        lastFindEndPart = -1;
        lastRoadId = -1;
        searching = false;
    }


    /**
     * Blocking request keyed by the CCTV id as a decimal string.
     */
    private CameraPlusResult requestCctvDetail(GetCCTVByRoadID cctv) {
        CctvRequest cctvRequest = new CctvRequest(String.valueOf(cctv.getCctvId()));
        return CouponContentApi.getCctvDetail(context, cctvRequest);
    }


    /**
     * The cctv flag takes effect at the next fetch in updateTmcData.
     */
    public void setEnabled(boolean tmc, boolean cctv) {
        tmcEnabled = tmc;
        cctvEnabled = cctv;
    }

}
