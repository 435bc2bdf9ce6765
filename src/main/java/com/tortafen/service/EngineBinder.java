/*
 * Exposes the navigation engine to bound clients through an AIDL stub, turning each interface call
 * into a call on evvovo_api, ApiProxy's keyed getters and setters, the static EngineTimer,
 * EngineHelper, or the EngineService that created this binder. Most methods forward a single call
 * and return its result unchanged. The image methods hold most of the logic of their own: they
 * size an Android Bitmap, let the engine draw into it, and flatten its pixels into a byte array
 * through bitmapToBytes so the image can cross the binder. The remembered junction-view size is
 * the one mutable state held here, and it persists between getJunctionViewBitmap calls. All other
 * state lives in the engine, the timer or the service.
 */
package com.tortafen.service;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.location.Location;
import android.view.Surface;

import com.tortafen.NaviKing;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;

import java.nio.ByteBuffer;

import kr.co.evvovo.engine.ApiProxy;
import kr.co.evvovo.engine.evvovo_api;
import kr.co.evvovo.engine.struct.ICON_INFO;
import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;
import kr.co.evvovo.engine.struct.MAP_PICK_INFO;
import kr.co.evvovo.engine.struct.MM_IPC_CAND_INFO;
import kr.co.evvovo.engine.struct.NDB_ADMIN_INFO;
import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_POI_BODY_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;
import kr.co.evvovo.engine.struct.POI_INFO;
import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;
import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;
import kr.co.evvovo.engine.struct.SIGNPOST_GUIDEINFO;
import kr.co.evvovo.engine.struct.TMC_ROUTE_INFO;
import kr.co.evvovo.engine.wrap.WrapInt;
import kr.co.evvovo.engine.wrap.WrapString;

/**
 * Binder side of the engine interface. Almost every method forwards straight to evvovo_api,
 * ApiProxy, EngineTimer or the owning EngineService, so threading and argument rules are those of
 * the callee. The bitmap methods below are the only ones that do work here.
 */
final class EngineBinder extends EngineAidlStub {

	/**
	 * Owning service, fixed at construction. Location, engine start and stop, engine state,
	 * listeners and foreground notifications go to this instance. isEngineStarted reads
	 * EngineService's static flag instead.
	 */
	final EngineService service;

	EngineBinder(EngineService service) {
		this.service = service;
	}

	@Override
	public boolean isStubReady() {
		// Readiness comes from EngineHelper's static state, not from this binder or its service,
		// so every binder instance gives the same answer.
		return EngineHelper.isStubReady();
	}

	@Override
	public void setSatellite(int year, int month, int day, int hour, int minute, int second) {
		// The six date and time parts reach the engine's GPS layer unchanged; no range check or
		// calendar normalisation is done on this side.
		evvovo_api.GPS_Android_setSatellite(year, month, day, hour, minute, second);

	}

	@Override
	public void pushLocation(Location location) {
		// Location fixes go through the service rather than straight to the engine, so whatever
		// handling the service applies also covers fixes pushed here.
		service.pushLocation(location);
	}

	@Override
	public int getProcessId() {
		// Reports the pid of the process hosting this binder, which is where every engine call
		// below runs, whichever process the client lives in.
		return android.os.Process.myPid();
	}

	@Override
	public int getActivateState() {
		// Gives the same result as getInteger(18, 0): the keyed ApiProxy lookup with zero passed
		// as its fallback value.
		return ApiProxy.getInteger(18, 0);
	}

	@Override
	public String getCurrentAddress() {
		return EngineHelper.getCurrentAddress();
	}

	@Override
	public void onSurfaceCreated(Surface surface) {
		// Surface events are passed on as they arrive. Nothing here checks or reorders them, so
		// the caller must deliver created, changed and destroyed in Android's order.
		evvovo_api.MV3D_OnSurfaceCreated(surface);

	}

	@Override
	public void onSurfaceChanged(Surface surface, int width, int height) {
		evvovo_api.MV3D_OnSurfaceChanged(surface, width, height);

	}

	@Override
	public void onSurfaceDestroyed(Surface surface) {
		evvovo_api.MV3D_OnSurfaceDestroyed(surface);

	}

	@Override
	public void onMouseMove(int x, int y) {
		evvovo_api.MV3D_OnMouseMove(x, y);

	}

	@Override
	public void onMouseDown(int x, int y) {
		evvovo_api.MV3D_OnMouseDown(x, y);

	}

	@Override
	public void onTouch(int m_Action, int pointCnt, int i32, int i32Speed) {
		// Touch values are forwarded untouched; their meaning and units are those of UI_OnTouch.
		evvovo_api.UI_OnTouch(m_Action, pointCnt, i32, i32Speed);
	}

	@Override
	public void onScale(float mapX, float mapY) {
		evvovo_api.MV_OnScale(mapX, mapY);
	}

	@Override
	public void setPanning(boolean bRouting) {
		evvovo_api.MV3D_SetPanning(bRouting);
	}


	/**
	 * Engine state
	 */
	@Override
	public boolean isEngineStarted() {
		// Reads EngineService's static flag, so the answer covers the whole process rather than
		// the service instance held in the service field.
		return EngineService.engineStarted;
	}


	@Override
	public int getDisplayCpfDist() {
		return evvovo_api.UI_GetDisplayCPF_Dist();
	}


	@Override
	public int getDisplayCpfType() {
		return evvovo_api.UI_GetDisplayCPF_Type();
	}


	@Override
	public int getDisplayCpfLimit() {
		return evvovo_api.UI_GetDisplayCPF_Limit();
	}

	@Override
	public boolean isRouteGuideAble() {
		return evvovo_api.RG_IsAble();
	}

	@Override
	public int isTtsError(int step) {
		return evvovo_api.SND_TTS_IsError(step);
	}

	@Override
	public void zoomIn() {
		// zoomIn and zoomOut are not gated here by canZoomIn or canZoomOut; any limit check is
		// left to the caller or the engine.
		evvovo_api.UI_ZoomIn();
	}

	@Override
	public void zoomOut() {
		evvovo_api.UI_ZoomOut();
	}

	@Override
	public boolean canZoomIn() {
		return evvovo_api.MV3D_IsCanZoomIn();
	}

	@Override
	public boolean canZoomOut() {
		return evvovo_api.MV3D_IsCanZoomOut();
	}

	@Override
	public boolean isCarToCenter() {
		return evvovo_api.SYS_IsCarToCenter();
	}

	@Override
	public int getSequenceNo() {
		return evvovo_api.RG_GetSequenceNo();
	}

	@Override
	public int getCurrentPart() {
		return evvovo_api.RG_GetCurrentPart();
	}

	@Override
	public int getPartNum(int nPartIndex) {
		return evvovo_api.RG_GetPartNum(nPartIndex);
	}

	@Override
	public double getPartLength(int nPartIndex) {
		return evvovo_api.RG_GetPartLength(nPartIndex);
	}

	@Override
	public boolean getGuideInfo(int nGuideNo, RG_GUIDE_INFO __GuideInfo, boolean bFirstCall, boolean bAvoidNamePlay) {
		return evvovo_api.RG_GetGuideInfo(nGuideNo, __GuideInfo, bFirstCall, bAvoidNamePlay);
	}

	@Override
	public int getPastDist() {
		return evvovo_api.RG_GetPastDist();
	}

	@Override
	public int getInteger(int key, int default_value) {
		// execute, getInteger, getString, getFloat and setFloat all route through ApiProxy by
		// integer key, and the default value is passed to ApiProxy unchanged.
		return ApiProxy.getInteger(key, default_value);
	}

	@Override
	public void execute(int key) {
		ApiProxy.execute(key);
	}

	@Override
	public String getString(int key, String default_value) {
		return ApiProxy.getString(key, default_value);
	}

	@Override
	public void setFloat(int key, float value) {
		ApiProxy.setFloat(key, value);
	}

	@Override
	public float getFloat(int key, float default_value) {
		return ApiProxy.getFloat(key, default_value);
	}

	@Override
	public void setStandardViewForZoom() {
		evvovo_api.MV3D_SetStandardViewForZoom();
	}

	@Override
	public void setMixViewForZoom() {
		evvovo_api.MV3D_SetMixViewForZoom();
	}

	@Override
	public void setStandardView() {
		evvovo_api.MV3D_SetStandardView();
	}

	@Override
	public void setMixView() {
		evvovo_api.MV3D_SetMixView();
	}

	@Override
	public void setNorthUp() {
		evvovo_api.MV3D_SetNorthup();
	}

	@Override
	public void setHeadingUp() {
		evvovo_api.MV3D_SetHeadingup();
	}

	@Override
	public void setDriveViewForZoom() {
		evvovo_api.MV3D_SetDriveViewForZoom();
	}

	@Override
	public void setDriveView() {
		evvovo_api.MV3D_SetDriveView();
	}

	@Override
	public boolean isUseVoiceGuide() {
		return evvovo_api.SYS_IsUseVoiceGuide();
	}

	@Override
	public void setScreenCenter(float x, float y) {
		evvovo_api.MV3D_SetScreenCenter(x, y);
	}

	@Override
	public int getAdminName(int unit, int value, WrapString name) {
		// The name is written into the WrapString out-parameter; the int return is the engine's
		// own status value.
		return evvovo_api.ADMIN_GetName(unit, value, name);
	}

	@Override
	public void setPixelPerCentimeter(float scale) {
		evvovo_api.MV3D_SetPixelPerCentimeter(scale);
	}

	@Override
	public void setResolution(int screen_waidth) {
		evvovo_api.SYS_SetResolution(screen_waidth);
	}

	@Override
	public void beginRotate(int xScreen, int yScreen) {
		evvovo_api.MV3D_BeginRotate(xScreen, yScreen);
	}

	@Override
	public void endRotate() {
		evvovo_api.MV3D_EndRotate();
	}

	@Override
	public void clearSearchMark() {
		evvovo_api.MV3D_ClearSearchMark();
	}

	@Override
	public void onRotate(int x, int y) {
		// Two overloads share the name onRotate. The Java type of y alone picks the engine call,
		// so an int argument always reaches this version and never the double one.
		evvovo_api.UI_OnRotate(x, y);
	}

	@Override
	public void onRotate(int x, double y) {
		evvovo_api.UI_OnRotate(x, y);
	}

	@Override
	public void setTrans(double actionTime) {
		evvovo_api.MV3D_SetTrans(actionTime);
	}

	@Override
	public int getCurrentRoadSpeed() {
		return evvovo_api.MM_GetCurrentRoadSpeed();
	}

	@Override
	public boolean getExtInfo(int nKey, int nEmpty) {
		return evvovo_api.SYS_GetExtInfo(nKey, nEmpty);
	}

	@Override
	public void setMapMoveMode(byte how, boolean bUp, boolean bIn3D) {
		evvovo_api.UI_SetMapMoveMode(how, bUp, bIn3D);
	}

	@Override
	public void clearTimerCallback() {
		// Acts on EngineTimer's static state, so it affects every client of this process, not just
		// the caller.
		EngineTimer.clearCallback();
	}

	@Override
	public void startEngineTimer(EngineTimerCallback callback) {
		// The callback is installed before the task is created and the timer started, so it is in
		// place when the timer begins. All three steps act on EngineTimer's static state, so a
		// second call replaces the callback shared by every client.
		EngineTimer.setCallback(callback);
		EngineTimer.createTimerTask();
		EngineTimer.startTimer();

	}

	@Override
	public boolean isTimerBusy() {
		// The busy and paused flags live in EngineTimer, not in this binder; these four methods
		// only read and write them.
		return EngineTimer.isBusy();
	}

	@Override
	public void setTimerBusy(boolean busy) {
		EngineTimer.setBusy(busy);
	}

	@Override
	public boolean isTimerPaused() {
		return EngineTimer.isPaused();
	}

	@Override
	public void setTimerPaused(boolean paused) {
		EngineTimer.setPaused(paused);
	}

	@Override
	public double screenToMapWidth(int nScrWidth) {
		// Converts a screen width in pixels to map units as computed by the engine.
		return evvovo_api.MV_Scr2MapWidth(nScrWidth);
	}

	@Override
	public void setUseVoiceGuide(boolean use) {
		evvovo_api.SYS_SetUseVoiceGuide(use);
	}

	@Override
	public void setDisplayCarMode(boolean is3D) {
		evvovo_api.MV3D_SetDisplayCarMode(is3D);
	}

	@Override
	public void getExtViewSize(WrapInt _width, WrapInt _height) {
		// Width and height come back through the WrapInt out-parameters; getExtViewBitmapBytes
		// makes the same call to size its bitmap.
		evvovo_api.MV_GetExtViewSize(_width, _height);
	}

	@Override
	public int isUnderpassOkay() {
		return evvovo_api.GUIDE_Underpass_IsOkay();
	}

	@Override
	public void demoScroll(int nImageShowIndex, int nTouch) {
		evvovo_api.RG_DemoScroll(nImageShowIndex, nTouch);
	}

	@Override
	public void resetLane() {
		evvovo_api.LANE_Reset();
	}

	@Override
	public void resetCpf() {
		evvovo_api.CPF_Reset();
	}

	@Override
	public int setExtMode(int nInt) {
		return evvovo_api.SYS_SetExtMode(nInt);
	}

	@Override
	public boolean goCurrent() {
		return evvovo_api.UI_GoCurrent();
	}

	@Override
	public void pauseAutoLevel(int tTimer) {
		evvovo_api.SYS_PauseAutoLevel(tTimer);
	}

	@Override
	public boolean hasNearRoad() {
		return evvovo_api.IPC_HasNearRoad();
	}

	@Override
	public int findNearRoad() {
		return evvovo_api.IPC_FindNearRoad();
	}

	@Override
	public void changeRoad(int nIndex) {
		// nIndex is passed to the engine with no range check on this side.
		evvovo_api.IPC_ChangeRoad(nIndex);
	}

	@Override
	public float searchRoadMileageNumber() {
		return evvovo_api.SYS_SearchRoadMileageNumber_CurrentPos();
	}

	@Override
	public void clearIpc() {
		evvovo_api.IPC_Clear();
	}

	@Override
	public int getJunctionViewDistance() {
		return evvovo_api.UI_GetJunctionViewDistance();
	}

	@Override
	public int getJunctionDrawDistance() {
		return evvovo_api.UI_GetJunctionDrawDistance();
	}

	@Override
	public int getEntryRemainDist() {
		return evvovo_api.GUIDE_GetEntryRemainDist();
	}

	@Override
	public void getMapMatchResult(MAP_MATCH_RESULT_INFO result_info) {
		// result_info is filled in place; nothing is returned.
		evvovo_api.MM_GetResult(result_info);
	}

	@Override
	public void getZoomInfo(WrapInt xScreen, WrapInt yScreen, WrapInt zIndex) {
		// All three WrapInt arguments are out-parameters filled by the engine.
		evvovo_api.MV_GetZoomInfo(xScreen, yScreen, zIndex);
	}

	@Override
	public int getZf() {
		return evvovo_api.MV3D_GetZf();
	}

	@Override
	public boolean isEndTouchDown() {
		return evvovo_api.RG_IsEndTouchDown();
	}

	@Override
	public int getSignpostInfoCount(int eDirect) {
		return evvovo_api.GUIDE_GetCurrSignpostInfoCount(eDirect);
	}

	@Override
	public void getSignpostInfoAt(int eDirect, SIGNPOST_GUIDEINFO pGDInfo) {
		// pGDInfo is filled in place; getSignpostInfoCount with the same eDirect gives the
		// engine's count for that direction.
		evvovo_api.GUIDE_GetCurrSignpostInfoAt(eDirect, pGDInfo);
	}

	@Override
	public boolean isUsingRoadSign() {
		return evvovo_api.SYS_GetUsingRoadSign();
	}

	@Override
	public boolean getRemainInfo(RG_REMAIN_INFO remain) {
		return evvovo_api.RG_GetRemainInfo(remain);
	}

	@Override
	public boolean findTmcInRouteByRoadId(int nSearchRoadId, double dbPosX, double dbPosY, TMC_ROUTE_INFO tmcRouteInfo) {
		return evvovo_api.TMC_FindInRouteByRoadId(nSearchRoadId, dbPosX, dbPosY, tmcRouteInfo);
	}

	@Override
	public boolean isStartPos() {
		return evvovo_api.SYS_IsStartPos();
	}

	@Override
	public void waitRendering(boolean buse) {
		evvovo_api.MV3D_WaitRendering(buse);
	}

	@Override
	public String getRoadName(int admin, int roadid, int index) {
		return evvovo_api.SYS_GetRoadName(admin, roadid, index);
	}

	@Override
	public int getRoadId(int MDCode, int rdIndex, int mDBtype) {
		return evvovo_api.SYS_GetRoadId(MDCode, rdIndex, mDBtype);
	}

	@Override
	public IPOINT getCarPos() {
		// Returns the engine's IPOINT as is, while the setters setCarPos and setCarPosForSearch
		// take degrees as doubles.
		return evvovo_api.SYS_GetCarPos();
	}

	@Override
	public int[] getCurrentLaneInfo() {
		return evvovo_api.GUIDE_GetCurrentLaneInfo();
	}

	@Override
	public void reloadSoundData(String strSndcFileFullName) {
		evvovo_api.SYS_ReloadSNDData(strSndcFileFullName);
	}

	@Override
	public void pauseMoveCenter() {
		evvovo_api.SYS_PauseMoveCenter();
	}

	@Override
	public int getSearchResultOnPick(int x, int y) {
		return evvovo_api.MV3D_GetSearchResultOnPick(x, y);
	}

	@Override
	public void zoomAllSearchMark() {
		evvovo_api.MV3D_ZoomAllSearchMark();
	}

	@Override
	public void addSearchMark(int x, int y, int indexDataIdx, boolean speakEnable) {
		evvovo_api.MV3D_AddSearchMark(x, y, indexDataIdx, speakEnable);

	}

	@Override
	public void addParkingLotMark(int x, int y, int indexDataIdx, boolean speakEnable) {
		evvovo_api.MV3D_AddParkingLotMark(x, y, indexDataIdx, speakEnable);
	}

	@Override
	public void clearParkingLotMark() {
		evvovo_api.MV3D_ClearParkingLotMark();
	}

	@Override
	public void zoomAllParkingLotMark() {
		evvovo_api.MV3D_ZoomAllParkingLotMark();
	}

	@Override
	public int getParkingLotResultOnPick(int x, int y) {
		return evvovo_api.MV3D_GetParkingLotResultOnPick(x, y);
	}

	@Override
	public int getVehicleMark(int iNum) {
		return evvovo_api.MV3D_GetVehicleMark(iNum);
	}

	@Override
	public void setVehicleMark(int iNum,
				  int iNewMark) {
		evvovo_api.MV3D_SetVehicleMark(iNum, iNewMark);
	}

	@Override
	public int isCameraSound(
			int iNum) {
		return evvovo_api.CAMERA_IsSound(iNum);
	}

	@Override
	public void setCameraSound(
			int i32Num,
			int i32On) {
		evvovo_api.CAMERA_SetSound(i32Num, i32On);
	}

	@Override

	public void setSearchPos(int x, int y, int indexDataIdx, String adminCode, String strFullName) {
		// Coordinates, data index, admin code and full name are set in one engine call;
		// getSearchPos reads the position back into a POI_INFO.
		evvovo_api.SYS_SetSearchPos(x, y, indexDataIdx, adminCode, strFullName);
	}

	@Override

	public int calcDistance(int fx, int fy, int tx, int ty) {
		// This variant takes the engine's integer coordinates, while calcDistanceWithWgs84 takes
		// WGS84 degrees as doubles; both return the engine's int result.
		return evvovo_api.SYS_CalcDistance(fx, fy, tx, ty);
	}

	@Override
	public int calcDistanceWithWgs84(double fxWgs, double fyWgs, double txWgs, double tyWgs) {
		return evvovo_api.SYS_CalcDistanceWithWGS84(fxWgs, fyWgs, txWgs, tyWgs);
	}

	@Override
	public boolean getPickOnMap(int scrx, int scry, int offset, MAP_PICK_INFO pick) {
		return evvovo_api.MV_GetPickOnMap(scrx, scry, offset, pick);
	}

	@Override
	public IPOINT findLinkPosWithRoadId(int eType, int x, int y) {
		return evvovo_api.NET_FindLinkPosWithRoadId(eType, x, y);
	}

	@Override
	public void setCarPos(double x_deg, double y_deg) {
		evvovo_api.SYS_SetCarPos(x_deg, y_deg);
	}

	@Override
	public void setCarPosForSearch(double x_deg, double y_deg) {
		evvovo_api.SYS_SetCarPos_ForSearch(x_deg, y_deg);
	}

	@Override
	public void setMvrScreenSize(int width, int height) {
		evvovo_api.MVR_SetScreenSize(width, height);
	}

	@Override
	public void setMvrZoom(int zf, int zfb) {
		evvovo_api.MVR_SetZoom(zf, zfb);
	}

	@Override
	public void removeAllGuides() {
		evvovo_api.RG_GuideRemoveAll();

	}

	@Override
	public boolean cancelRoute(boolean b_show_dialog) {
		return evvovo_api.UI_RouteCancel(b_show_dialog);
	}

	@Override
	public boolean resetRpPos(int mode, boolean bInit) {
		return evvovo_api.SYS_ResetRPPos(mode, bInit);
	}

	@Override
	public void setMvsZoom(int width, int height) {
		evvovo_api.MVS_SetZoom(width, height);
	}

	@Override
	public boolean getPoiBody(int PtiNo, NDB_POI_BODY_INFO pPoiBody) {
		return evvovo_api.NDB_Poi_GetBody(PtiNo, pPoiBody);
	}

	@Override
	public boolean openNdb(int kind) {
		// Nothing here enforces an order between opening, parameter, search and result calls for
		// NDB; any sequencing is up to the caller and the engine.
		return evvovo_api.NDB_Open(kind);
	}

	@Override
	public IPOINT getCarPosForSearch() {
		return evvovo_api.SYS_GetCarPos_ForSearch();
	}

	@Override
	public void resetNdbParam() {
		evvovo_api.NDB_Param_Reset();
	}

	@Override
	public void setNdbParamName(String subword, String mainword) {
		evvovo_api.NDB_Param_SetName(subword, mainword);
	}

	@Override
	public void setNdbParamRadius(int x, int y, int radius) {
		evvovo_api.NDB_Param_SetRadius(x, y, radius);
	}

	@Override
	public int startNdbSearch(int x, int y, int dbType) {
		return evvovo_api.NDB_SearchStart(x, y, dbType);
	}

	@Override
	public int startNdbFuzzySearch(int admin, int mdbtype, int direction) {
		return evvovo_api.NDB_SearchStart_Fuzzy(admin, mdbtype, direction);
	}

	@Override
	public int setNdbResultType(int nType) {
		return evvovo_api.NDB_Result_SetType(nType);
	}

	@Override
	public boolean getNdbResultItem(int enumSearchType, NDB_RESULT pResult) {
		return evvovo_api.NDB_Result_GetItem(enumSearchType, pResult);
	}

	@Override
	public int getNdbResultCount() {
		return evvovo_api.NDB_Result_GetCount();
	}

	@Override
	public int getKindCode(int nNo) {
		return evvovo_api.NDB_Kind_GetCode(nNo);
	}

	@Override
	public boolean isKindNotUsed(int Itemno) {
		return evvovo_api.NDB_Kind_IsNotUsed(Itemno);
	}

	@Override
	public boolean getKindInfo(int index, NDB_KIND_INFO indInfo) {
		return evvovo_api.NDB_Kind_GetInfo(index, indInfo);
	}

	@Override
	public boolean getNdbAdminInfo(int eRouteType, int adminNo, NDB_ADMIN_INFO adminInfo) {
		return evvovo_api.NDB_Admin_GetInfo(eRouteType, adminNo, adminInfo);
	}

	@Override
	public byte[] getIconBits(String icon_key, ICON_INFO indInfo) {
		// Returns the engine's raw icon bytes and fills indInfo; no Bitmap is built on this side.
		return evvovo_api.GetIconBits(icon_key, indInfo);
	}

	@Override
	public byte[] getExtViewBitmapBytes() {
		// The engine is asked for the current extended-view size first, so the bitmap below
		// matches what BitmapCopy draws.
		WrapInt wi_width = new WrapInt();
		WrapInt wi_height = new WrapInt();

		evvovo_api.MV_GetExtViewSize(wi_width, wi_height);

		int width = wi_width.value;
		int height = wi_height.value;

		byte[] byte_array = null;

		try {
			// ARGB_8888 uses four bytes per pixel, which is why bitmapToBytes gets 4: a 400 by 300
			// view gives 400 * 300 * 4 = 480,000 bytes. A zero or negative size makes createBitmap
			// throw IllegalArgumentException, which the catch turns into a null result.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

			// The engine draws into the bitmap in place. bitmapToBytes recycles the bitmap, so it
			// cannot be used once that call returns.
			evvovo_api.BitmapCopy(bitmap);

			byte_array = bitmapToBytes(bitmap, width, height, 4);

		} catch (Exception e) {
			// Only Exception subclasses are caught here, so an Error such as OutOfMemoryError
			// propagates. On a caught failure byte_array stays null.
			e.printStackTrace();

		}
		return byte_array;
	}

	@Override
	public Bitmap copyBitmap(Bitmap bitmap) {
		// The engine fills the caller's bitmap in place and the same instance is returned. Unlike
		// the byte-array methods, nothing is recycled, so the bitmap stays with the caller.
		evvovo_api.BitmapCopy(bitmap);

		return bitmap;
	}

	/**
	 * Last junction-view size the engine reported, starting at 1 by 1. getJunctionViewBitmap keeps
	 * it between calls so later calls start with a bitmap of that size; only nonzero reports
	 * overwrite it.
	 */
	int bitmapWidth = 1, bitmapHeight = 1;

	@Override
	public byte[] getUnderpassImage(int type, WrapInt readnumber, WrapInt width, WrapInt height) {
		// byte_array stays null unless an engine call returns 1. returnstate keeps the last engine
		// status and is copied to readnumber on every path.
		byte[] byte_array = null;
		int returnstate = 0;
		try {
			// The first attempt uses a fixed 800 by 480 RGB_565 bitmap; the engine reports the
			// size of its image through width and height.
			Bitmap bitmap = Bitmap.createBitmap(800, 480, Config.RGB_565);

			returnstate = evvovo_api.GUIDE_Underpass_GetNextImage(type, bitmap, width, height);

			// 0: the image size is now known, fetch again with a bitmap of that size
			if (returnstate == 0) {
				// Example: the first call returns 0 and reports 640 by 360, so a 640 by 360 bitmap
				// replaces the default and the second call fills it. If either reported dimension
				// is 0, the 800 by 480 bitmap is reused for the retry.
				int points_width = width.value;
				int points_height = height.value;
				if (points_width != 0 && points_height != 0) {
					bitmap = Bitmap.createBitmap(points_width, points_height,
							Config.RGB_565);
				}
				// Only one retry is made. If it returns 0 again, the method returns null and
				// readnumber gets 0.
				returnstate = evvovo_api.GUIDE_Underpass_GetNextImage(type, bitmap, width, height);
			}

			// Only status 1 yields pixels. Any other value leaves byte_array null but still
			// reaches the caller through readnumber.
			if (returnstate == 1) {
				if (bitmap == null) {
					byte_array = null;

				} else {
					// The out-parameters are overwritten with the bitmap's real size so the caller
					// can decode the bytes; that size is 800 by 480 when the retry reused the
					// default. RGB_565 uses two bytes per pixel, so 640 by 360 gives 460,800
					// bytes.
					width.value = bitmap.getWidth();
					height.value = bitmap.getHeight();
					byte_array = bitmapToBytes(bitmap, width.value, height.value,
							2);
				}
			}

		} catch (OutOfMemoryError ool) {
			// OutOfMemoryError and exceptions both end in a null array. returnstate still holds
			// the status of the last engine call that finished, or 0 if none did.
			ool.printStackTrace();
			byte_array = null;
		} catch (Exception e) {
			e.printStackTrace();
			byte_array = null;
		}

		// Runs after both catches, so readnumber is set on every path, failures included.
		readnumber.value = returnstate;

		return byte_array;
	}

	/**
	 * Copies a bitmap's pixels into a new byte array, then recycles the bitmap, so callers give up
	 * the bitmap. The buffer is sized width * height * bytesPerPixel in int arithmetic, and
	 * bytesPerPixel must match the bitmap config (4 for ARGB_8888, 2 for RGB_565).
	 * copyPixelsToBuffer throws when the buffer is smaller than the bitmap's pixel data, and the
	 * method then returns null.
	 */
	byte[] bitmapToBytes(Bitmap bitmap, int width, int height, int bytesPerPixel) {
		byte[] data = null;
		try {

			// ByteBuffer.allocate makes a heap buffer, so hasArray is true and the returned array
			// is the buffer's own backing array. Example: a 2 by 2 ARGB_8888 bitmap gives 2 * 2 *
			// 4 = 16 bytes. A buffer larger than the pixel data keeps its extra trailing bytes as
			// zero.
			ByteBuffer byteBuffer = ByteBuffer.allocate(width * height
					* bytesPerPixel);
			bitmap.copyPixelsToBuffer(byteBuffer);

			data = byteBuffer.hasArray() ? byteBuffer.array() : null;

			// recycle runs only when the copy succeeds; if the copy throws, control jumps to a
			// catch and the bitmap is not recycled.
			bitmap.recycle();

		} catch (OutOfMemoryError ool) {
			ool.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on any caught failure, including an OutOfMemoryError from the allocation.
		return data;
	}

	@Override
	public byte[] getJunctionViewBitmap(WrapInt width, WrapInt height, WrapString strImgName) {
		// The first engine call uses the remembered bitmapWidth and bitmapHeight, the engine
		// reports the size it needs, and a second call is made only if the first returns false.
		byte[] byte_array = null;

		try {
			// Example: on the first call ever the bitmap is 1 by 1. The engine reports 512 by 384
			// and returns false, so both fields are updated and a 512 by 384 bitmap is made for
			// the retry. Later calls start at 512 by 384.
			Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
					Config.ARGB_8888);
			boolean tag = evvovo_api.getJunctionViewBitmap(bitmap, width, height,
					strImgName);
			// A reported 0 is skipped, so the remembered size never drops to zero, which
			// createBitmap would reject.
			if (width.value != 0) {
				bitmapWidth = width.value;
			}
			if (height.value != 0) {
				bitmapHeight = height.value;
			}
			// One retry only, using the freshly remembered size; if it also returns false, the
			// result is null.
			if (tag == false) {
				bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
						Config.ARGB_8888);
				tag = evvovo_api.getJunctionViewBitmap(bitmap, width, height,
						strImgName);
			}

			if (tag) {
				// Converted with the remembered size at four bytes per ARGB_8888 pixel, so 512 by
				// 384 gives 786,432 bytes.
				byte_array = bitmapToBytes(bitmap, bitmapWidth, bitmapHeight, 4);
			}
		} catch (OutOfMemoryError ool) {
			ool.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byte_array;
	}

	@Override
	public void addNdbParamKind(int i) {
		evvovo_api.NDB_Param_AddKind(i);
	}

	@Override
	public int findKindByCode(int nCode) {
		return evvovo_api.NDB_Kind_FindByCode(nCode);
	}

	@Override
	public int getKindChildNum(int code) {
		return evvovo_api.NDB_Kind_GetChildNum(code);
	}

	@Override
	public void addNdbParamAdmin(int adminNo) {
		evvovo_api.NDB_Param_AddAdmin(adminNo);
	}

	@Override
	public void clearNdb() {
		evvovo_api.NDB_Clear();
	}

	@Override
	public int getAdminChildNum(int eRouteType, int adminNo) {
		return evvovo_api.NDB_Admin_GetChildNum(eRouteType, adminNo);
	}

	@Override
	public int makeDirectionAngle(int obsx, int obsy) {
		return evvovo_api.NDB_MakeDirectionAngle(obsx, obsy);
	}

	@Override
	public boolean getNdbResultGroupItem(int nType, int nIdx, NDB_RESULT pResult) {
		return evvovo_api.NDB_Result_Group_GetItem(nType, nIdx, pResult);
	}

	@Override
	public int getAdminChildInfo(int eRouteType, int nAdmNo, int nChildNo, NDB_ADMIN_INFO adminInfo) {
		return evvovo_api.NDB_Admin_GetChildInfo(eRouteType, nAdmNo, nChildNo, adminInfo);
	}

	@Override
	public int getKindChildInfo(int eNdbType, int nNo, NDB_KIND_INFO indInfo) {
		return evvovo_api.NDB_Kind_GetChildInfo(eNdbType, nNo, indInfo);
	}

	@Override
	public void startEngine(int screenW, int screenH, int screen_resolution, float pixcel) {
		// Logs the requested screen size and resolution index, then hands all four values to the
		// service, which owns engine start-up.
		DebugLog.log(NaviKing.DEBUG, "MainEngineBinder,w:" + screenW + ",h:" + screenH + ",resolutionIndex:"	+ screen_resolution);
		service.startEngine(screenW, screenH, screen_resolution, pixcel);
	}

	@Override
	public void closeNdb() {
		evvovo_api.NDB_Close();
	}

	@Override
	public void setNdbParamExactMatch(boolean nExactMatch) {
		evvovo_api.NDB_Param_SetExactMatch(nExactMatch);
	}

	@Override
	public int searchNdbNext(int n, int eDBType) {
		return evvovo_api.NDB_SearchNext(n, eDBType);
	}

	@Override
	public int getNdbMethod() {
		return evvovo_api.NDB_GetMethod();
	}

	@Override
	public int searchNdbNear(int x, int y, int meter, int firstn, int eNdbType) {
		return evvovo_api.NDB_SearchNear(x, y, meter, firstn, eNdbType);
	}

	@Override
	public int searchNdbAlongRoute(int x, int y, int meter, int firstn, int eNdbType) {
		return evvovo_api.NDB_SearchAlongRoute(x, y, meter, firstn, eNdbType);
	}

	@Override
	public int getNdbResultType() {
		return evvovo_api.NDB_Result_GetType();
	}

	@Override
	public int getNdbResultMaxCount() {
		return evvovo_api.NDB_Result_GetMaxCount();
	}

	@Override
	public boolean isNdbSearchDone() {
		return evvovo_api.NDB_Result_IsSearchDone();
	}

	@Override
	public int makeTelSearchString(String telStr) {
		return evvovo_api.NDB_MakeTelSearchString(telStr);
	}

	@Override
	public int getKindName(int eRouteType, WrapString kindName, WrapString adminName, WrapString aliasName,
			int nIdx) {
		return evvovo_api.NDB_Kind_GetName(eRouteType, kindName, adminName, aliasName, nIdx);
	}

	@Override
	public int findAdminByCode(int eRouteType, String adcode) {
		return evvovo_api.NDB_Admin_FindByCode(eRouteType, adcode);
	}



	@Override
	public int getNdbAdminName(int eRouteType, int nAdminNo, WrapString adminName, int nIdx) {
		return evvovo_api.NDB_Admin_GetName(eRouteType, nAdminNo, adminName, nIdx);
	}

	@Override
	public boolean isAdminInputed(int eRouteType, int nAdminNo, int nIdx) {
		return evvovo_api.NDB_Admin_IsInputed(eRouteType, nAdminNo, nIdx);
	}

	@Override
	public int getPoiSlaveCount(int PtiNo) {
		return evvovo_api.NDB_Poi_GetSlave_count(PtiNo);
	}

	@Override
	public int getPoiSlave(int PtiNo, int n, WrapInt i32SlavePtiNo) {
		return evvovo_api.NDB_Poi_GetSlave(PtiNo, n, i32SlavePtiNo);
	}

	@Override
	public int getPoiMultiKindCount(int nPtiNo) {
		return evvovo_api.NDB_Poi_GetMultiKindCount(nPtiNo);
	}

	@Override
	public int getPoiMultiKind(int nPtiNo, int n) {
		return evvovo_api.NDB_Poi_GetMultiKind(nPtiNo, n);
	}

	@Override
	public void markResultString(String strCharacter, int CellWidth, int CellHeight,
								 WrapInt LT_x, WrapInt LT_y) {
		evvovo_api.NDB_Reult_StringMark(strCharacter, CellWidth, CellHeight,
				LT_x, LT_y);
	}

	@Override
	public int makeDistance(int ndb_min, int ndb_sec) {
		return evvovo_api.NDB_MakeDistance(ndb_min, ndb_sec);
	}

	@Override
	public boolean getSearchPos(POI_INFO info) {
		return evvovo_api.SYS_GetSearchPos(info);
	}


	/**
	 * Position
	 */
	@Override
	public int checkStartPos() {
		return evvovo_api.UI_CheckStartPos();
	}

	@Override
	public int checkMidPos() {
		return evvovo_api.UI_CheckMidPos();
	}

	@Override
	public int checkEndPos() {
		return evvovo_api.UI_CheckEndPos();
	}

	@Override
	public void setStartPos(boolean bInit, boolean bSaveToVia) {
		evvovo_api.UI_SetStartPos(bInit, bSaveToVia);
	}

	@Override
	public void setMidPos(boolean bInit1, boolean bInit2, boolean bSaveToVia) {
		evvovo_api.UI_SetMidPos(bInit1, bInit2, bSaveToVia);
	}

	@Override
	public void setEndPos(boolean bInit, boolean bSaveToVia) {
		evvovo_api.UI_SetEndPos(bInit, bSaveToVia);
	}

	@Override
	public void setRpIdx(int nIdx) {
		evvovo_api.UI_SetRpIdx(nIdx);
	}


	/**
	 * Routing
	 */
	@Override
	public boolean routePlan(boolean btollway, boolean bhighway, boolean bDecide,
			int nRPIndex, WrapInt wi32TypeOfError, boolean bKindAvoidance) {
		// Both the boolean result and the error value written into wi32TypeOfError come straight
		// from UI_RoutePlan.
		return evvovo_api.UI_RoutePlan(btollway, bhighway, bDecide, nRPIndex, wi32TypeOfError, bKindAvoidance);
	}

	@Override
	public void backupMap() {
		evvovo_api.UI_MapBackup();
	}

	@Override
	public boolean showRouteInfo(int mode) {
		return evvovo_api.UI_showRouteInfo(mode);
	}

	@Override
	public void invalidate(int n) {
		evvovo_api.UI_Invalidate(n);
	}

	@Override
	public void setRoutePlanOption(int indexOfRPOption, int routePlanStartTime, int roundTripQty, boolean bchangeMode, boolean bHeightRate) {
		evvovo_api.UI_SetRoutePlanOption(indexOfRPOption, routePlanStartTime, roundTripQty, bchangeMode, bHeightRate);
	}

	@Override
	public void setGuideIndex(int nIdx) {
		evvovo_api.RG_SetIndex(nIdx);
	}

	@Override
	public void drawRouteAll() {
		evvovo_api.MV3D_DrawRouteAll();
	}

	@Override
	public void drawRouteSelected() {
		evvovo_api.MV3D_DrawRouteSelected();
	}

	@Override
	public int getTotalDist(int n) {
		return evvovo_api.RG_GetTotalDist(n);
	}

	@Override
	public int getTotalTime() {
		return evvovo_api.RG_GetTotalTime();
	}

	@Override
	public int getTotalFare() {
		return evvovo_api.RG_GetTotalFare();
	}

	@Override
	public void onMouseUp(int xScreen, int yScreen) {
		evvovo_api.MV3D_OnMouseUp(xScreen, yScreen);

	}

	@Override
	public void setZf(int zf) {
		// getZf reads back the value set here through the engine.
		evvovo_api.MV3D_SetZf(zf);

	}

	@Override
	public void setMvsScreenSize(int screenW, int screenH) {
		evvovo_api.MVS_SetScreenSize(screenW, screenH);
	}

	@Override
	public void setCameraNormal() {
		evvovo_api.MV_SetCameraNormal();
	}

	@Override
	public void setMvrZoomRouteAll() {
		evvovo_api.MVR_SetZoomRouteAll();
	}

	@Override
	public int getTickCount() {
		// Tick count and countdown getters and setters all act on EngineTimer's static state,
		// which every client in the process shares.
		return EngineTimer.getTickCount();
	}

	@Override
	public void setTickCount(int gTickCount) {
		EngineTimer.setTickCount(gTickCount);

	}

	@Override
	public int nextTick() {
		// The increment and the returned value come from EngineTimer; nothing is cached here.
		return EngineTimer.nextTick();
	}

	@Override
	public boolean setRpPos(int x, int y, int indexDataIdx, int carPosMode, String adminCode,
			boolean isStartPosInit) {
		return evvovo_api.SYS_SetRPPos(x, y, indexDataIdx, carPosMode, adminCode, isStartPosInit);
	}

	@Override
	public void removeGuide(int indexOfRPOption) {
		evvovo_api.RG_GuideRemove(indexOfRPOption);
	}

	@Override
	public int getGuideIndex() {
		return evvovo_api.RG_GetIndex();
	}

	@Override
	public boolean guideDemo() {
		return evvovo_api.UI_GuideDemo();
	}

	@Override
		public int isInitOk() {
		return evvovo_api.UI_IsInitOK();
	}

	@Override
	public int addAvoidanceWithArea(int LT_x, int LT_y, int RB_x, int RB_y) {
		return evvovo_api.RP_AddAvoidanceWithArea(LT_x, LT_y, RB_x, RB_y);
	}

	@Override
	public int addAvoidanceWithRoadId(int nRoadId) {
		return evvovo_api.RP_AddAvoidanceWithRoadId(nRoadId);
	}


	@Override
	public int addAvoidanceWithNodePosition(int x, int y) {
		return evvovo_api.RP_AddAvoidanceWithNodePosition(x, y);
	}

	
	/*
	 * Setting
	 */
	
	@Override
	public String getEngineVersion() {
		return evvovo_api.SYS_GetEngineVersion();
	}

	@Override
	public String getEngineDate() {
		return evvovo_api.SYS_GetEngineDate();
	}

	@Override
	public int getMapColorMode() {
		return evvovo_api.SYS_GetMapColorMode();
	}

	@Override
	public void setMapColorMode(int mode) {
		evvovo_api.SYS_SetMapColorMode(mode);
	}

	@Override
	public int getArriveInfoType() {
		return evvovo_api.SYS_GetArriveInfoType();
	}

	@Override
	public void setArriveInfoType(int nType) {
		evvovo_api.SYS_SetArriveInfoTpe(nType);
	}

	@Override
	public boolean isShowMiddleStationFirst() {
		return evvovo_api.SYS_GetShowMiddleStationFirst();
	}

	@Override
	public void setShowMiddleStationFirst(boolean bShowFirst) {
		evvovo_api.SYS_SetShowMiddleStationFirst(bShowFirst);
	}

	@Override
	public int getExtInfo2(int nKey, int nEmpty) {
		return evvovo_api.SYS_GetExtInfo2(nKey, nEmpty);
	}

	@Override
	public void setExtInfo(int nRoutePlanOption, int nKey, int nEmpty) {
		// There are two setExtInfo overloads: this one takes three ints, and the other takes a
		// boolean last. The Java type of the last argument picks which engine call runs.
		evvovo_api.SYS_SetExtInfo(nRoutePlanOption, nKey, nEmpty);
	}

	@Override
	public int getShowRoadLimitRuleRingType() {
		return evvovo_api.SYS_GetShowRoadLimitRuleRingType();
	}

	@Override
	public void setShowRoadLimitRuleRingType(int nType) {
		evvovo_api.SYS_SetShowRoadLimitRuleRingType(nType);
	}

	@Override
	public boolean isRemindWarningWithCamera() {
		return evvovo_api.SYS_GetRemindWarningWithCamera();
	}

	@Override
	public void setRemindWarningWithCamera(boolean bRemindWarningWithCamera) {
		evvovo_api.SYS_SetRemindWarningWithCamera(bRemindWarningWithCamera);
	}

	@Override
	public void setUsingRoadSign(boolean bShowRoadSign) {
		evvovo_api.SYS_SetUsingRoadSign(bShowRoadSign);
	}

	@Override
	public boolean isShowLaneInfo() {
		return evvovo_api.SYS_IsShowLaneInfo();
	}

	@Override
	public void setShowLaneInfo(boolean bShowLaneInfo) {
		evvovo_api.SYS_SetShowLaneInfo(bShowLaneInfo);
	}

	@Override
	public boolean isHighwaySplit() {
		return evvovo_api.SYS_IsHighwaySplit();
	}

	@Override
	public void setHighwayMode(boolean bHighwayMode) {
		evvovo_api.SYS_SetHighwayMode(bHighwayMode);

	}

	@Override
	public boolean isShowBuilding() {
		return evvovo_api.MV3D_IsShowBuilding();
	}

	@Override
	public void showBuilding(boolean bshow) {
		evvovo_api.MV3D_ShowBuilding(bshow);
	}

	@Override
	public boolean isShowLandmark() {
		return evvovo_api.MV3D_IsShowLandmark();
	}

	@Override
	public void showLandmark(boolean bShowLandMark) {
		evvovo_api.MV3D_ShowLandmark(bShowLandMark);
	}

	@Override
	public int setTtsVolume(int nVol) {
		return evvovo_api.SND_TTS_SetVolumn(nVol);
	}

	@Override
	public int getTtsVolume() {
		return evvovo_api.SND_TTS_GetVolumn();
	}

	@Override
	public void setPlayReRoutingVoice(boolean bPlayReroutingVoice) {
		evvovo_api.MM_SetPlayReRoutingVoice(bPlayReroutingVoice);
	}

	@Override
	public boolean isPlayReRoutingVoice() {
		return evvovo_api.MM_IsPlayReRoutingVoice();
	}

	@Override
	public void setVoiceLanguageType(int type) {
		evvovo_api.SYS_SetVoiceLanguageType(type);
	}

	@Override
	public int getGuideLine() {
		return evvovo_api.SYS_GetGuideLine();
	}

	@Override
	public void setDrawGuideLine(int nType) {
		evvovo_api.SYS_SetDrawGuideLine(nType);

	}

	@Override
	public int getVoiceLanguageType() {
		return evvovo_api.SYS_GetVoiceLanguageType();
	}

	@Override
	public void setExtInfo(int nKey, int nRoutePlanOption, boolean status) {
		// In this boolean overload the first two parameters are nKey then nRoutePlanOption, the
		// reverse of the int overload's parameter names.
		evvovo_api.SYS_SetExtInfo(nKey, nRoutePlanOption, status);
	}

	@Override
	public void showPoiCategory(int nCategoryIndex, boolean bExpand) {
		evvovo_api.MV3D_ShowPoiCategory(nCategoryIndex, bExpand);
	}

	@Override
	public boolean isShowPoiCategory(int nCategoryIndex) {
		return evvovo_api.MV3D_IsShowPoiCategory(nCategoryIndex);
	}

	@Override
	public char[] getChineseFromBopomofo(String str) {
		// Returns the engine's char array directly; no String is built here.
		return evvovo_api.NDB_Bopomofo_GetChinese(str);
	}

	@Override
	public char[] searchPoiCandidate(String Bopomofostr, int count) {
		return evvovo_api.NDB_SearchPoiCandidate(Bopomofostr, count);
	}

	@Override
	public char[] searchAddressCandidate(String Chinesestr, int count) {
		return evvovo_api.NDB_SearchAddressCandidate(Chinesestr, count);
	}

	/**
	 *  avoidance
	 */
	@Override
	public void resetAvoidance() {
		// The avoid_* calls and the RP_AddAvoidance* calls earlier in the class are separate
		// engine entry points; this class does not link them.
		evvovo_api.avoid_reset();
	}


	@Override
	public void addAvoidRoadId(int nRoadId) {
		evvovo_api.avoid_add_road_id(nRoadId);
	}

	@Override
	public void addAvoidPosition(int x, int y) {
		evvovo_api.avoid_add_position(x, y);
	}


	@Override
	public void addAvoidArea(int x, int y, int width, int heigth) {
		evvovo_api.avoid_add_area(x, y, width, heigth);
	}

	
	@Override
	public int getIpcCandidates(MM_IPC_CAND_INFO info[], int max) {
		// The engine writes into the caller's info array, max is passed along with it, and the int
		// result is returned unchanged.
		return evvovo_api.IPC_GetCandidates(info, max);
	}


	@Override
	public void stopEngine() {
		// Delegated to the service, as are startEngine and setEngineState, rather than called on
		// evvovo_api directly.
		service.stopEngine();
	}


	@Override
	public void setEngineState(int configuration) {
		service.setEngineState(configuration);
	}


	@Override
	public byte[] getTtsBuffer(String tts) {
		// The engine returns TTS audio as a short array, and AppUtils.shortsToBytes turns it into
		// the byte[] the interface returns.
		return AppUtils.shortsToBytes(evvovo_api.SND_GetTTSBuffer(tts));
	}
	
	
	@Override
	public void setStateListener(EngineRoutingHandlerCallBack callBack) {
		service.setStateListener(callBack);
	}


	@Override
	public int getCountdown() {
		return EngineTimer.getCountdown();
	}

	@Override
	public void setCountdown(int cd) {
		EngineTimer.setCountdown(cd);
	}

	@Override
	public int decreaseCountdown() {
		// Reads, subtracts one and writes back, then reads again to return the new value: a
		// countdown of 3 becomes 2 and 2 is returned. Nothing stops it going below zero, so 0
		// becomes -1.
		EngineTimer.setCountdown(EngineTimer.getCountdown() - 1);
		return EngineTimer.getCountdown();
	}

	@Override
	public int getMainTimerInterval() {
		return evvovo_api.SYS_GetMainTimerInterval();
	}


	@Override
	public void startForegroundNotification() {
		// EngineHelper gets the service because the notification needs it to start; stopping calls
		// the service directly.
		EngineHelper.startForegroundNotification(service);
	}


	@Override
	public void stopForegroundNotification() {
		// Passing true removes the notification as the service leaves the foreground.
		service.stopForeground(true);
	}

	@Override
	public void setCommandCallback(EngineCommandCallback callback) {
		// Command callbacks are stored on the service, apart from the timer callback set by
		// startEngineTimer and the listener set by setStateListener.
		service.setCallback(callback);
	}

	@Override
	public void setCapkey(String capkey) {
		evvovo_api.SND_SetCapkey(capkey);
	}

	@Override
	public void startGpsLog(String strLogFileName) {
		evvovo_api.GPS_LogStart(strLogFileName);
	}

	@Override
	public void endGpsLog() {
		evvovo_api.GPS_LogEnd();
	}

	@Override
	public boolean getMidPos(int nIdx, WrapInt dLon, WrapInt dLat, WrapString searchName) {
		// Longitude, latitude and name for via point nIdx come back through the three
		// out-parameters; the boolean is the engine's result.
		return evvovo_api.SYS_GetMidPos(nIdx, dLon, dLat, searchName);
	}

	@Override
	public boolean loadExtendCamera(String homeFirstBehavior) {
		return evvovo_api.NET_LoadExtendCamera(homeFirstBehavior);
	}

	@Override
	public void closeExtendCamera() {
		evvovo_api.NET_CloseExtendCamera();
	}

	@Override
	public void setCameraAngle(int iAngle) {
		evvovo_api.MV3D_SetCameraAngle(iAngle);
	}

	@Override
	public int getZfValue3D() {
		// The zoom-factor and zoom-count getters below return engine-defined values unchanged.
		return evvovo_api.MV3D_GetZFValue3D();
	}

	@Override
	public int getZfValueDrive() {
		return evvovo_api.MV3D_GetZFValueDrive();
	}

	@Override
	public int getZfValue3DPinch() {
		return evvovo_api.MV3D_GetZFValue3DPinch();
	}

	@Override
	public int getZfValueDrivePinch() {
		return evvovo_api.MV3D_GetZFValueDrivePinch();
	}

	@Override
	public int getDriveZoomCount() {
		return evvovo_api.MV3D_GetDriveZoomCount();
	}

	@Override
	public int get3DZoomCount() {
		return evvovo_api.MV3D_Get3DZoomCount();
	}

}
