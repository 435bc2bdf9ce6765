/*
 * Declares the engine's call surface on one abstract Binder. First come abstract methods that the
 * subclass implements. Then come final one-line methods under the native names, each passing its
 * arguments unchanged to one abstract method and returning its result. The class declares no field
 * but the static DESCRIPTOR, so every value a caller reads back comes from the subclass, whether
 * as a return value or through a WrapInt, WrapString or engine struct argument. The constructor
 * registers the object under DESCRIPTOR, and asInterface relies on that registration to recover it
 * from an IBinder. Native and abstract names often differ, so trace calls through each forwarder.
 */
package com.tortafen.service;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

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
 * Stub of the engine service binder. EngineBinder implements the abstract methods; EngineApi calls
 * the engine under the native names further down, each of which forwards to the binder method
 * that does that work. Like any binder call, each may throw RemoteException. The binder is only
 * handed out inside the app's own process, so asInterface gives back the local object and no call
 * is parceled.
 */
public abstract class EngineAidlStub extends Binder implements IInterface {
	/**
	 * Interface token used both by attachInterface in the constructor and by queryLocalInterface
	 * in asInterface. Binder hands back the attached owner only when the requested token equals
	 * the attached one. Both places therefore read this one constant; a different string on either
	 * side would make asInterface return null even for the local object.
	 */
	private static final String DESCRIPTOR = "com.tortafen.service.EngineAidl";

	public EngineAidlStub() {
		// Registers this object as its own owner under DESCRIPTOR, which is what lets
		// queryLocalInterface find it later. This is the only constructor, so every subclass
		// constructor runs it through super(), and each EngineBinder instance becomes findable
		// with no further setup.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns the local engine binder, or null for a null binder or one from another process.
	 */
	public static EngineAidlStub asInterface(IBinder obj) {
		// Null input short-circuits before any lookup, so a missing binder is never dereferenced
		// and the caller gets the same null as for a foreign one.
		if (obj == null) {
			return null;
		}
		// Compares DESCRIPTOR with the token attached in the constructor and yields the owner
		// object on a match, or null for a proxy or for a binder registered under another token.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// instanceof is false for null, so this one test covers a failed lookup too. It also
		// rejects an owner of some other IInterface type, which means the cast on the next line
		// cannot throw ClassCastException.
		if (iin instanceof EngineAidlStub) {
			return (EngineAidlStub) iin;
		}
		return null;
	}

	@Override
	public IBinder asBinder() {
		// The stub is itself the Binder, so returning this gives IInterface callers the same
		// object that attachInterface registered.
		return this;
	}

	/**
	 * Reached only through hasSoftMobileEngine, so look for that native name, not this one, when
	 * tracing callers.
	 */
	public abstract boolean isStubReady() throws RemoteException;
	/**
	 * The date and time arrive as six separate ints, in the order year, month, day, hour, minute,
	 * second, exactly as GPS_Android_setSatellite received them. Nothing between the two applies
	 * range checks, so the caller and the implementation alone fix the base and units of each
	 * field.
	 */
	public abstract void setSatellite(int year, int month, int day, int hour, int minute, int second) throws RemoteException;
	/**
	 * Reached from GPS_Android_SetInfo with the caller's own Location reference. Nothing on the
	 * way reads or checks it, so a null Location reaches the implementation unchanged.
	 */
	public abstract void pushLocation(Location location) throws RemoteException;
	public abstract int getProcessId() throws RemoteException;
	public abstract int getActivateState() throws RemoteException;
	/**
	 * getCurrentRoadName forwards here, so the native road-name call returns whatever this address
	 * method returns; both names lead to one implementation.
	 */
	public abstract String getCurrentAddress() throws RemoteException;
	/**
	 * Created, changed and destroyed arrive through the three MV3D_OnSurface forwarders, which add
	 * no ordering or state of their own. Any rule that a surface is created before it is changed
	 * or destroyed must be kept by the caller or enforced in the implementation.
	 */
	public abstract void onSurfaceCreated(Surface surface) throws RemoteException;
	public abstract void onSurfaceChanged(Surface surface, int width, int height) throws RemoteException;
	public abstract void onSurfaceDestroyed(Surface surface) throws RemoteException;
	public abstract void onMouseMove(int x, int y) throws RemoteException;
	public abstract void onMouseDown(int x, int y) throws RemoteException;
	/**
	 * UI_OnTouch passes all four ints in order without reading them, so the encoding of m_Action
	 * and pointCnt is a contract between the caller and the implementation alone.
	 */
	public abstract void onTouch(int m_Action, int pointCnt, int i32, int i32Speed) throws RemoteException;
	public abstract void onScale(float mapX, float mapY) throws RemoteException;
	public abstract void setPanning(boolean bRouting) throws RemoteException;
	public abstract boolean isEngineStarted() throws RemoteException;
	public abstract int getDisplayCpfDist() throws RemoteException;
	public abstract int getDisplayCpfType() throws RemoteException;
	public abstract int getDisplayCpfLimit() throws RemoteException;
	public abstract boolean isRouteGuideAble() throws RemoteException;
	/**
	 * Despite the is prefix this returns an int, which getTtsError(step) hands back as is; callers
	 * get the raw int, not a boolean.
	 */
	public abstract int isTtsError(int step) throws RemoteException;
	public abstract void zoomIn() throws RemoteException;
	public abstract void zoomOut() throws RemoteException;
	public abstract boolean canZoomIn() throws RemoteException;
	public abstract boolean canZoomOut() throws RemoteException;
	public abstract boolean isCarToCenter() throws RemoteException;
	public abstract int getSequenceNo() throws RemoteException;
	public abstract int getCurrentPart() throws RemoteException;
	public abstract int getPartNum(int nPartIndex) throws RemoteException;
	public abstract double getPartLength(int nPartIndex) throws RemoteException;
	/**
	 * The return is only a boolean, so any guide details this call yields must come back through
	 * the RG_GUIDE_INFO argument. RG_GetGuideInfo hands over the caller's own instance, so the
	 * caller reads the details from that object once the call returns.
	 */
	public abstract boolean getGuideInfo(int nGuideNo, RG_GUIDE_INFO __GuideInfo, boolean bFirstCall, boolean bAvoidNamePlay) throws RemoteException;
	public abstract int getPastDist() throws RemoteException;
	/**
	 * Each keyed getter takes the value to use as its default alongside the key, and the ApiProxy_
	 * forwarders pass both untouched. Ints and Strings have only getters here, while floats have
	 * both getFloat and setFloat.
	 */
	public abstract int getInteger(int key, int default_value) throws RemoteException;
	public abstract void execute(int key) throws RemoteException;
	public abstract String getString(int key, String default_value) throws RemoteException;
	public abstract void setFloat(int key, float value) throws RemoteException;
	public abstract float getFloat(int key, float default_value) throws RemoteException;
	/**
	 * Eight view and orientation setters, each reached from one MV3D_ forwarder; the native names
	 * spell Northup and Headingup in lower case. The ForZoom variants are separate abstract
	 * methods, so changing the implementation of setStandardView leaves setStandardViewForZoom
	 * untouched, and the same holds for the mix and drive pairs.
	 */
	public abstract void setStandardViewForZoom() throws RemoteException;
	public abstract void setMixViewForZoom() throws RemoteException;
	public abstract void setStandardView() throws RemoteException;
	public abstract void setMixView() throws RemoteException;
	public abstract void setNorthUp() throws RemoteException;
	public abstract void setHeadingUp() throws RemoteException;
	public abstract void setDriveViewForZoom() throws RemoteException;
	public abstract void setDriveView() throws RemoteException;
	public abstract boolean isUseVoiceGuide() throws RemoteException;
	public abstract void setScreenCenter(float x, float y) throws RemoteException;
	/**
	 * The int return cannot carry text, so the name comes back in the WrapString holder.
	 * ADMIN_GetName, the first native name below, passes the caller's holder straight through.
	 */
	public abstract int getAdminName(int unit, int value, WrapString name) throws RemoteException;
	public abstract void setPixelPerCentimeter(float scale) throws RemoteException;
	public abstract void setResolution(int screen_waidth) throws RemoteException;
	/**
	 * beginRotate and endRotate are reached from MV3D_BeginRotate and MV3D_EndRotate, while the
	 * two onRotate overloads are reached from UI_OnRotate and UI_OnRotateAngle. An implementation
	 * holding rotate state across these calls is therefore driven from both prefixes.
	 */
	public abstract void beginRotate(int xScreen, int yScreen) throws RemoteException;
	public abstract void endRotate() throws RemoteException;
	public abstract void clearSearchMark() throws RemoteException;
	/**
	 * Two onRotate overloads share the name and the int x, and Java picks between them by the
	 * static type of y. UI_OnRotate passes an int y and reaches this one, while UI_OnRotateAngle
	 * passes a double. For example, UI_OnRotateAngle(10, 45.0) lands in onRotate(int, double).
	 * Changing either forwarder's y type can silently switch which overload runs.
	 */
	public abstract void onRotate(int x, int y) throws RemoteException;
	public abstract void onRotate(int x, double y) throws RemoteException;
	public abstract void setTrans(double actionTime) throws RemoteException;
	public abstract int getCurrentRoadSpeed() throws RemoteException;
	/**
	 * Takes the same (nKey, nEmpty) as getExtInfo2 but returns boolean. SYS_GetExtInfo reaches
	 * this one and SYS_GetExtInfo2 the int one, so the same key read through the two native names
	 * yields different result types.
	 */
	public abstract boolean getExtInfo(int nKey, int nEmpty) throws RemoteException;
	/**
	 * The first argument is a byte, as it is on UI_SetMapMoveMode, so a caller holding an int must
	 * cast it, and values outside -128 to 127 wrap on that cast. For example, (byte) 200 arrives
	 * here as -56.
	 */
	public abstract void setMapMoveMode(byte how, boolean bUp, boolean bIn3D) throws RemoteException;
	public abstract void clearTimerCallback() throws RemoteException;
	/**
	 * The only method here that accepts an EngineTimerCallback, reached through setTimerHandler.
	 * clearTimerCallback, reached through clearHandler, is the matching call that takes none.
	 */
	public abstract void startEngineTimer(EngineTimerCallback callback) throws RemoteException;
	/**
	 * Busy and paused are two independent get and set pairs. getIsNowTimeProc and setIsNowTimeProc
	 * reach the busy pair, and getIsTimerLock and setTimerLock reach the paused pair. Nothing at
	 * this level links them, so setting one leaves the other as the implementation keeps it.
	 */
	public abstract boolean isTimerBusy() throws RemoteException;
	public abstract void setTimerBusy(boolean busy) throws RemoteException;
	public abstract boolean isTimerPaused() throws RemoteException;
	public abstract void setTimerPaused(boolean paused) throws RemoteException;
	public abstract double screenToMapWidth(int nScrWidth) throws RemoteException;
	public abstract void setUseVoiceGuide(boolean use) throws RemoteException;
	public abstract void setDisplayCarMode(boolean is3D) throws RemoteException;
	/**
	 * Returns void, so the width and height can only come back through the two WrapInt holders
	 * that MV_GetExtViewSize passes in.
	 */
	public abstract void getExtViewSize(WrapInt _width, WrapInt _height) throws RemoteException;
	public abstract int isUnderpassOkay() throws RemoteException;
	public abstract void demoScroll(int nImageShowIndex, int nTouch) throws RemoteException;
	public abstract void resetLane() throws RemoteException;
	public abstract void resetCpf() throws RemoteException;
	public abstract int setExtMode(int nInt) throws RemoteException;
	public abstract boolean goCurrent() throws RemoteException;
	public abstract void pauseAutoLevel(int tTimer) throws RemoteException;
	/**
	 * hasNearRoad, findNearRoad, changeRoad and clearIpc are reached through IPC_HasNearRoad,
	 * IPC_FindNearRoad, IPC_ChangeRoad and IPC_Clear. IPC_GetCandidates, with the same prefix,
	 * reaches getIpcCandidates, which is declared further down.
	 */
	public abstract boolean hasNearRoad() throws RemoteException;
	public abstract int findNearRoad() throws RemoteException;
	public abstract void changeRoad(int nIndex) throws RemoteException;
	public abstract float searchRoadMileageNumber() throws RemoteException;
	public abstract void clearIpc() throws RemoteException;
	public abstract int getJunctionViewDistance() throws RemoteException;
	public abstract int getJunctionDrawDistance() throws RemoteException;
	public abstract int getEntryRemainDist() throws RemoteException;
	public abstract void getMapMatchResult(MAP_MATCH_RESULT_INFO result_info) throws RemoteException;
	/**
	 * Returns void, so all three values come back in the WrapInt holders that MV_GetZoomInfo
	 * passes through in the same x, y, index order.
	 */
	public abstract void getZoomInfo(WrapInt xScreen, WrapInt yScreen, WrapInt zIndex) throws RemoteException;
	public abstract int getZf() throws RemoteException;
	public abstract boolean isEndTouchDown() throws RemoteException;
	/**
	 * The count call and the item call take the same eDirect. The item call returns void and gives
	 * its data back in the caller's SIGNPOST_GUIDEINFO, which GUIDE_GetCurrSignpostInfoAt passes
	 * straight through.
	 */
	public abstract int getSignpostInfoCount(int eDirect) throws RemoteException;
	public abstract void getSignpostInfoAt(int eDirect, SIGNPOST_GUIDEINFO pGDInfo) throws RemoteException;
	public abstract boolean isUsingRoadSign() throws RemoteException;
	public abstract boolean getRemainInfo(RG_REMAIN_INFO remain) throws RemoteException;
	/**
	 * Mixes an int road id with double positions and fills a caller-supplied TMC_ROUTE_INFO.
	 * TMC_FindInRouteByRoadId passes all four arguments in order and returns this boolean.
	 */
	public abstract boolean findTmcInRouteByRoadId(int nSearchRoadId, double dbPosX, double dbPosY, TMC_ROUTE_INFO tmcRouteInfo) throws RemoteException;
	public abstract boolean isStartPos() throws RemoteException;
	public abstract void waitRendering(boolean buse) throws RemoteException;
	public abstract String getRoadName(int admin, int roadid, int index) throws RemoteException;
	public abstract int getRoadId(int MDCode, int rdIndex, int mDBtype) throws RemoteException;
	/**
	 * The car position is read as an IPOINT but set, through setCarPos, as two doubles named in
	 * degrees. SYS_GetCarPos and SYS_SetCarPos reach this pair. The ForSearch methods are a
	 * separate get and set pair, reached through SYS_GetCarPos_ForSearch and
	 * SYS_SetCarPos_ForSearch.
	 */
	public abstract IPOINT getCarPos() throws RemoteException;
	/**
	 * GUIDE_GetCurrentLaneInfo returns this method's array reference itself with no copy in
	 * between, so a null or shared array from the implementation reaches the caller as is.
	 */
	public abstract int[] getCurrentLaneInfo() throws RemoteException;
	public abstract void reloadSoundData(String strSndcFileFullName) throws RemoteException;
	public abstract void pauseMoveCenter() throws RemoteException;
	public abstract int getSearchResultOnPick(int x, int y) throws RemoteException;
	public abstract void zoomAllSearchMark() throws RemoteException;
	/**
	 * Search marks and parking lot marks are parallel sets, each with add, clear, zoom-all and
	 * pick-result methods, all reached through MV3D_ forwarders. They are separate abstract
	 * methods, so clearing one set does not call anything on the other.
	 */
	public abstract void addSearchMark(int x, int y, int indexDataIdx, boolean speakEnable) throws RemoteException;
	public abstract void addParkingLotMark(int x, int y, int indexDataIdx, boolean speakEnable) throws RemoteException;
	public abstract void clearParkingLotMark() throws RemoteException;
	public abstract void zoomAllParkingLotMark() throws RemoteException;
	public abstract int getParkingLotResultOnPick(int x, int y) throws RemoteException;
	public abstract int getVehicleMark(int iNum) throws RemoteException;
	public abstract void setVehicleMark(int iNum, int iNewMark) throws RemoteException;
	/**
	 * The camera sound state is an int both ways: isCameraSound returns int and setCameraSound
	 * takes i32On as an int. CAMERA_IsSound and CAMERA_SetSound keep those types, so callers pass
	 * and compare ints, not booleans.
	 */
	public abstract int isCameraSound(int iNum) throws RemoteException;
	public abstract void setCameraSound(int i32Num, int i32On) throws RemoteException;
	public abstract void setSearchPos(int x, int y, int indexDataIdx, String adminCode, String strFullName) throws RemoteException;
	/**
	 * Two distance calls, both returning int. calcDistance takes four int coordinates through
	 * SYS_CalcDistance, while calcDistanceWithWgs84 takes four doubles through
	 * SYS_CalcDistanceWithWGS84; each forwarder keeps the from-x, from-y, to-x, to-y order.
	 */
	public abstract int calcDistance(int fx, int fy, int tx, int ty) throws RemoteException;
	public abstract int calcDistanceWithWgs84(double fxWgs, double fyWgs, double txWgs, double tyWgs) throws RemoteException;
	/**
	 * The boolean tells the outcome, and the pick details can only come back through the caller's
	 * MAP_PICK_INFO, which MV_GetPickOnMap hands over along with the screen point and offset.
	 */
	public abstract boolean getPickOnMap(int scrx, int scry, int offset, MAP_PICK_INFO pick) throws RemoteException;
	public abstract IPOINT findLinkPosWithRoadId(int eType, int x, int y) throws RemoteException;
	public abstract void setCarPos(double x_deg, double y_deg) throws RemoteException;
	public abstract void setCarPosForSearch(double x_deg, double y_deg) throws RemoteException;
	public abstract void setMvrScreenSize(int width, int height) throws RemoteException;
	public abstract void setMvrZoom(int zf, int zfb) throws RemoteException;
	public abstract void removeAllGuides() throws RemoteException;
	public abstract boolean cancelRoute(boolean b_show_dialog) throws RemoteException;
	public abstract boolean resetRpPos(int mode, boolean bInit) throws RemoteException;
	public abstract void setMvsZoom(int width, int height) throws RemoteException;
	/**
	 * Returns a boolean and fills the caller's NDB_POI_BODY_INFO, keyed by PtiNo, through
	 * NDB_Poi_GetBody.
	 */
	public abstract boolean getPoiBody(int PtiNo, NDB_POI_BODY_INFO pPoiBody) throws RemoteException;
	public abstract boolean openNdb(int kind) throws RemoteException;
	public abstract IPOINT getCarPosForSearch() throws RemoteException;
	public abstract void resetNdbParam() throws RemoteException;
	/**
	 * The parameter setters resetNdbParam, setNdbParamName, setNdbParamRadius, addNdbParamKind,
	 * addNdbParamAdmin and setNdbParamExactMatch take no handle and return nothing. The search
	 * calls take no parameter object either, so whatever these setters record is held by the
	 * implementation between calls, not passed along.
	 */
	public abstract void setNdbParamName(String subword, String mainword) throws RemoteException;
	public abstract void setNdbParamRadius(int x, int y, int radius) throws RemoteException;
	public abstract int startNdbSearch(int x, int y, int dbType) throws RemoteException;
	public abstract int startNdbFuzzySearch(int admin, int mdbtype, int direction) throws RemoteException;
	public abstract int setNdbResultType(int nType) throws RemoteException;
	/**
	 * Takes a search type rather than an index. getNdbResultGroupItem below takes both a type and
	 * an nIdx, so only that one selects a particular entry through its arguments.
	 */
	public abstract boolean getNdbResultItem(int enumSearchType, NDB_RESULT pResult) throws RemoteException;
	public abstract int getNdbResultCount() throws RemoteException;
	public abstract int getKindCode(int nNo) throws RemoteException;
	public abstract boolean isKindNotUsed(int Itemno) throws RemoteException;
	public abstract boolean getKindInfo(int index, NDB_KIND_INFO indInfo) throws RemoteException;
	public abstract boolean getNdbAdminInfo(int eRouteType, int adminNo, NDB_ADMIN_INFO adminInfo) throws RemoteException;
	/**
	 * getIconBits, getUnderpassImage and getJunctionViewBitmap return raw byte arrays. Any size or
	 * name that goes with the bytes travels through their ICON_INFO, WrapInt or WrapString
	 * arguments, since the return is the bare array.
	 */
	public abstract byte[] getIconBits(String icon_key, ICON_INFO indInfo) throws RemoteException;
	public abstract byte[] getExtViewBitmapBytes() throws RemoteException;
	/**
	 * Reached through getBitmapCopy, which returns this method's Bitmap reference as is.
	 */
	public abstract Bitmap copyBitmap(Bitmap bitmap) throws RemoteException;
	public abstract byte[] getUnderpassImage(int type, WrapInt readnumber, WrapInt width, WrapInt height) throws RemoteException;
	public abstract byte[] getJunctionViewBitmap(WrapInt width, WrapInt height, WrapString strImgName) throws RemoteException;
	public abstract void addNdbParamKind(int i) throws RemoteException;
	public abstract int findKindByCode(int nCode) throws RemoteException;
	public abstract int getKindChildNum(int code) throws RemoteException;
	public abstract void addNdbParamAdmin(int adminNo) throws RemoteException;
	public abstract void clearNdb() throws RemoteException;
	public abstract int getAdminChildNum(int eRouteType, int adminNo) throws RemoteException;
	public abstract int makeDirectionAngle(int obsx, int obsy) throws RemoteException;
	public abstract boolean getNdbResultGroupItem(int nType, int nIdx, NDB_RESULT pResult) throws RemoteException;
	public abstract int getAdminChildInfo(int eRouteType, int nAdmNo, int nChildNo, NDB_ADMIN_INFO adminInfo) throws RemoteException;
	public abstract int getKindChildInfo(int eNdbType, int nNo, NDB_KIND_INFO indInfo) throws RemoteException;
	public abstract void startEngine(int screenW, int screenH, int screen_resolution, float pixcel) throws RemoteException;
	public abstract void closeNdb() throws RemoteException;
	public abstract void setNdbParamExactMatch(boolean nExactMatch) throws RemoteException;
	public abstract int searchNdbNext(int n, int eDBType) throws RemoteException;
	public abstract int getNdbMethod() throws RemoteException;
	public abstract int searchNdbNear(int x, int y, int meter, int firstn, int eNdbType) throws RemoteException;
	public abstract int searchNdbAlongRoute(int x, int y, int meter, int firstn, int eNdbType) throws RemoteException;
	public abstract int getNdbResultType() throws RemoteException;
	public abstract int getNdbResultMaxCount() throws RemoteException;
	public abstract boolean isNdbSearchDone() throws RemoteException;
	public abstract int makeTelSearchString(String telStr) throws RemoteException;
	/**
	 * The int return cannot carry text, so the kind, admin and alias names come back through three
	 * separate WrapString holders. NDB_Kind_GetName keeps their order, with eRouteType first and
	 * nIdx last.
	 */
	public abstract int getKindName(int eRouteType, WrapString kindName, WrapString adminName, WrapString aliasName, int nIdx) throws RemoteException;
	public abstract int findAdminByCode(int eRouteType, String adcode) throws RemoteException;
	public abstract int getNdbAdminName(int eRouteType, int nAdminNo, WrapString adminName, int nIdx) throws RemoteException;
	public abstract boolean isAdminInputed(int eRouteType, int nAdminNo, int nIdx) throws RemoteException;
	public abstract int getPoiSlaveCount(int PtiNo) throws RemoteException;
	/**
	 * The slave POI number comes back in the WrapInt i32SlavePtiNo. getPoiSlaveCount, reached
	 * through NDB_Poi_GetSlave_count, gives the count to range n over.
	 */
	public abstract int getPoiSlave(int PtiNo, int n, WrapInt i32SlavePtiNo) throws RemoteException;
	public abstract int getPoiMultiKindCount(int nPtiNo) throws RemoteException;
	public abstract int getPoiMultiKind(int nPtiNo, int n) throws RemoteException;
	/**
	 * Returns void, so the two position values come back only through the LT_x and LT_y holders;
	 * it is reached under the native name NDB_Reult_StringMark.
	 */
	public abstract void markResultString(String strCharacter, int CellWidth, int CellHeight, WrapInt LT_x, WrapInt LT_y) throws RemoteException;
	public abstract int makeDistance(int ndb_min, int ndb_sec) throws RemoteException;
	public abstract boolean getSearchPos(POI_INFO info) throws RemoteException;
	/**
	 * The check methods return ints through UI_CheckStartPos, UI_CheckMidPos and UI_CheckEndPos.
	 * The matching setters take only boolean flags and no coordinates, so whatever position they
	 * store comes from state the implementation already holds.
	 */
	public abstract int checkStartPos() throws RemoteException;
	public abstract int checkMidPos() throws RemoteException;
	public abstract int checkEndPos() throws RemoteException;
	public abstract void setStartPos(boolean bInit, boolean bSaveToVia) throws RemoteException;
	public abstract void setMidPos(boolean bInit1, boolean bInit2, boolean bSaveToVia) throws RemoteException;
	public abstract void setEndPos(boolean bInit, boolean bSaveToVia) throws RemoteException;
	public abstract void setRpIdx(int nIdx) throws RemoteException;
	/**
	 * Returns a boolean and passes an error type back in the WrapInt wi32TypeOfError. UI_RoutePlan
	 * keeps all six arguments in the same order, so the caller supplies the holder and reads it
	 * after the call.
	 */
	public abstract boolean routePlan(boolean btollway, boolean bhighway, boolean bDecide, int nRPIndex, WrapInt wi32TypeOfError, boolean bKindAvoidance) throws RemoteException;
	public abstract void backupMap() throws RemoteException;
	public abstract boolean showRouteInfo(int mode) throws RemoteException;
	public abstract void invalidate(int n) throws RemoteException;
	public abstract void setRoutePlanOption(int indexOfRPOption, int routePlanStartTime, int roundTripQty, boolean bchangeMode, boolean bHeightRate) throws RemoteException;
	public abstract void setGuideIndex(int nIdx) throws RemoteException;
	public abstract void drawRouteAll() throws RemoteException;
	public abstract void drawRouteSelected() throws RemoteException;
	/**
	 * getTotalDist takes an int n while getTotalTime and getTotalFare take none; RG_GetTotalDist,
	 * RG_GetTotalTime and RG_GetTotalFare reach these three.
	 */
	public abstract int getTotalDist(int n) throws RemoteException;
	public abstract int getTotalTime() throws RemoteException;
	public abstract int getTotalFare() throws RemoteException;
	public abstract void onMouseUp(int xScreen, int yScreen) throws RemoteException;
	public abstract void setZf(int zf) throws RemoteException;
	public abstract void setMvsScreenSize(int screenW, int screenH) throws RemoteException;
	public abstract void setCameraNormal() throws RemoteException;
	public abstract void setMvrZoomRouteAll() throws RemoteException;
	/**
	 * The tick count has a get, a set and a next method, reached through getTimerCount,
	 * setTimerCount and addTimerCount. So the native add call lands in nextTick and returns its
	 * int.
	 */
	public abstract int getTickCount() throws RemoteException;
	public abstract void setTickCount(int gTickCount) throws RemoteException;
	public abstract int nextTick() throws RemoteException;
	public abstract boolean setRpPos(int x, int y, int indexDataIdx, int carPosMode, String adminCode, boolean isStartPosInit) throws RemoteException;
	public abstract void removeGuide(int indexOfRPOption) throws RemoteException;
	public abstract int getGuideIndex() throws RemoteException;
	public abstract boolean guideDemo() throws RemoteException;
	public abstract int isInitOk() throws RemoteException;
	/**
	 * The three avoidance methods here return an int and are reached from the RP_AddAvoidanceWith
	 * forwarders. resetAvoidance, addAvoidRoadId, addAvoidPosition and addAvoidArea further down
	 * return nothing and are reached from avoid_reset and the avoid_add_ forwarders. The area
	 * forms also differ: this one takes LT_x, LT_y, RB_x, RB_y, while addAvoidArea takes x, y,
	 * width, heigth.
	 */
	public abstract int addAvoidanceWithArea(int LT_x, int LT_y, int RB_x, int RB_y) throws RemoteException;
	public abstract int addAvoidanceWithRoadId(int nRoadId) throws RemoteException;
	public abstract int addAvoidanceWithNodePosition(int x, int y) throws RemoteException;
	public abstract String getEngineVersion() throws RemoteException;
	public abstract String getEngineDate() throws RemoteException;
	public abstract int getMapColorMode() throws RemoteException;
	public abstract void setMapColorMode(int mode) throws RemoteException;
	public abstract int getArriveInfoType() throws RemoteException;
	public abstract void setArriveInfoType(int nType) throws RemoteException;
	public abstract boolean isShowMiddleStationFirst() throws RemoteException;
	public abstract void setShowMiddleStationFirst(boolean bShowFirst) throws RemoteException;
	/**
	 * Same (nKey, nEmpty) as getExtInfo but returns int, reached through SYS_GetExtInfo2.
	 */
	public abstract int getExtInfo2(int nKey, int nEmpty) throws RemoteException;
	/**
	 * setExtInfo has two overloads that differ in the type of the third argument and in the names
	 * of the first two. This one is (nRoutePlanOption, nKey, int) and is reached from
	 * SYS_SetExtInfo. The boolean one is (nKey, nRoutePlanOption, boolean) and is reached from
	 * SYS_SetExtInfoUse. An implementer must read the two ints in the order each overload names
	 * them.
	 */
	public abstract void setExtInfo(int nRoutePlanOption, int nKey, int nEmpty) throws RemoteException;
	public abstract int getShowRoadLimitRuleRingType() throws RemoteException;
	public abstract void setShowRoadLimitRuleRingType(int nType) throws RemoteException;
	public abstract boolean isRemindWarningWithCamera() throws RemoteException;
	public abstract void setRemindWarningWithCamera(boolean bRemindWarningWithCamera) throws RemoteException;
	public abstract void setUsingRoadSign(boolean bShowRoadSign) throws RemoteException;
	public abstract boolean isShowLaneInfo() throws RemoteException;
	public abstract void setShowLaneInfo(boolean bShowLaneInfo) throws RemoteException;
	public abstract boolean isHighwaySplit() throws RemoteException;
	public abstract void setHighwayMode(boolean bHighwayMode) throws RemoteException;
	public abstract boolean isShowBuilding() throws RemoteException;
	public abstract void showBuilding(boolean bshow) throws RemoteException;
	public abstract boolean isShowLandmark() throws RemoteException;
	public abstract void showLandmark(boolean bShowLandMark) throws RemoteException;
	/**
	 * setTtsVolume returns an int as well as taking one, and SND_TTS_SetVolumn returns that value
	 * to its caller; the get side is SND_TTS_GetVolumn.
	 */
	public abstract int setTtsVolume(int nVol) throws RemoteException;
	public abstract int getTtsVolume() throws RemoteException;
	public abstract void setPlayReRoutingVoice(boolean bPlayReroutingVoice) throws RemoteException;
	public abstract boolean isPlayReRoutingVoice() throws RemoteException;
	public abstract void setVoiceLanguageType(int type) throws RemoteException;
	public abstract int getGuideLine() throws RemoteException;
	public abstract void setDrawGuideLine(int nType) throws RemoteException;
	public abstract int getVoiceLanguageType() throws RemoteException;
	public abstract void setExtInfo(int nKey, int nRoutePlanOption, boolean status) throws RemoteException;
	public abstract void showPoiCategory(int nCategoryIndex, boolean bExpand) throws RemoteException;
	public abstract boolean isShowPoiCategory(int nCategoryIndex) throws RemoteException;
	/**
	 * Each of these turns a String into a char array. The two candidate searches also take a
	 * count, which NDB_SearchPoiCandidate and NDB_SearchAddressCandidate pass through unchanged.
	 */
	public abstract char[] getChineseFromBopomofo(String str) throws RemoteException;
	public abstract char[] searchPoiCandidate(String Bopomofostr, int count) throws RemoteException;
	public abstract char[] searchAddressCandidate(String Chinesestr, int count) throws RemoteException;
	public abstract void resetAvoidance() throws RemoteException;
	public abstract void addAvoidRoadId(int nRoadId) throws RemoteException;
	public abstract void addAvoidPosition(int x, int y) throws RemoteException;
	public abstract void addAvoidArea(int x, int y, int width, int heigth) throws RemoteException;
	/**
	 * IPC_GetCandidates passes the array and max through unchanged and as separate values, so any
	 * bound between max and info.length is left to the implementation.
	 */
	public abstract int getIpcCandidates(MM_IPC_CAND_INFO info[], int max) throws RemoteException;
	public abstract void stopEngine() throws RemoteException;
	/**
	 * Reached through setIsActive, while its read counterpart getActivateState is reached through
	 * getIsActive. The abstract names differ from the native get and set pair.
	 */
	public abstract void setEngineState(int configuration) throws RemoteException;
	public abstract byte[] getTtsBuffer(String tts) throws RemoteException;
	/**
	 * Reached through setEngineHandlerCallback. It is the only method here that takes an
	 * EngineRoutingHandlerCallBack, as startEngineTimer is for EngineTimerCallback and
	 * setCommandCallback for EngineCommandCallback.
	 */
	public abstract void setStateListener(EngineRoutingHandlerCallBack callBack) throws RemoteException;
	/**
	 * Countdown has get, set and decrease methods. Only decreaseCountdown has a native name,
	 * countDownIsActive, so every call to that name reaches the decrease method and returns its
	 * int.
	 */
	public abstract int getCountdown() throws RemoteException;
	public abstract void setCountdown(int cd) throws RemoteException;
	public abstract int decreaseCountdown() throws RemoteException;
	public abstract int getMainTimerInterval() throws RemoteException;
	/**
	 * startForegroundNotification and stopForegroundNotification are reached through
	 * setToForeground and stopServiceForeground.
	 */
	public abstract void startForegroundNotification() throws RemoteException;
	public abstract void stopForegroundNotification() throws RemoteException;
	public abstract void setCommandCallback(EngineCommandCallback callback) throws RemoteException;
	public abstract void setCapkey(String capkey) throws RemoteException;
	public abstract void startGpsLog(String strLogFileName) throws RemoteException;
	public abstract void endGpsLog() throws RemoteException;
	/**
	 * The boolean reports the outcome, while the longitude, latitude and search name come back
	 * through two WrapInt holders and a WrapString. SYS_GetMidPos passes all three through
	 * together with nIdx.
	 */
	public abstract boolean getMidPos(int nIdx, WrapInt dLon, WrapInt dLat, WrapString searchName) throws RemoteException;
	/**
	 * Takes a String and returns a boolean through NET_LoadExtendCamera; closeExtendCamera,
	 * reached through NET_CloseExtendCamera, takes nothing.
	 */
	public abstract boolean loadExtendCamera(String homeFirstBehavior) throws RemoteException;
	public abstract void closeExtendCamera() throws RemoteException;
	public abstract void setCameraAngle(int iAngle) throws RemoteException;
	/**
	 * Four zoom values and two zoom counts, each returned as an int through the MV3D_GetZFValue
	 * and MV3D_Get...ZoomCount forwarders of matching name.
	 */
	public abstract int getZfValue3D() throws RemoteException;
	public abstract int getZfValueDrive() throws RemoteException;
	public abstract int getZfValue3DPinch() throws RemoteException;
	public abstract int getZfValueDrivePinch() throws RemoteException;
	public abstract int getDriveZoomCount() throws RemoteException;
	public abstract int get3DZoomCount() throws RemoteException;

	// Names EngineApi calls.
	public final int ADMIN_GetName(int unit, int value, WrapString name) throws RemoteException { return getAdminName(unit, value, name); }
	/**
	 * Every native-name method is final, so a subclass cannot override one, and each passes its
	 * arguments in the order it received them with no checks. Null or out-of-range values
	 * therefore reach the abstract method unchanged, and any behavior change belongs in the
	 * abstract method.
	 */
	public final void ApiProxy_execute(int key) throws RemoteException { execute(key); }
	public final float ApiProxy_getFloat(int key, float default_value) throws RemoteException { return getFloat(key, default_value); }
	/**
	 * The default rides along with the key. For example, ApiProxy_getInteger(k, -1) hands -1 to
	 * getInteger, and the implementation decides when to return it.
	 */
	public final int ApiProxy_getInteger(int key, int default_value) throws RemoteException { return getInteger(key, default_value); }
	public final String ApiProxy_getString(int key, String default_value) throws RemoteException { return getString(key, default_value); }
	public final void ApiProxy_setFloat(int key, float value) throws RemoteException { setFloat(key, value); }
	public final int CAMERA_IsSound(int iNum) throws RemoteException { return isCameraSound(iNum); }
	public final void CAMERA_SetSound(int i32Num, int i32On) throws RemoteException { setCameraSound(i32Num, i32On); }
	public final void CPF_Reset() throws RemoteException { resetCpf(); }
	/**
	 * The native name says SetInfo, but the call lands in pushLocation with the same Location
	 * reference.
	 */
	public final void GPS_Android_SetInfo(Location location) throws RemoteException { pushLocation(location); }
	public final void GPS_Android_setSatellite(int year, int month, int day, int hour, int minute, int second) throws RemoteException { setSatellite(year, month, day, hour, minute, second); }
	public final void GPS_LogEnd() throws RemoteException { endGpsLog(); }
	public final void GPS_LogStart(String strLogFileName) throws RemoteException { startGpsLog(strLogFileName); }
	public final void GUIDE_GetCurrSignpostInfoAt(int eDirect, SIGNPOST_GUIDEINFO pGDInfo) throws RemoteException { getSignpostInfoAt(eDirect, pGDInfo); }
	public final int GUIDE_GetCurrSignpostInfoCount(int eDirect) throws RemoteException { return getSignpostInfoCount(eDirect); }
	public final int[] GUIDE_GetCurrentLaneInfo() throws RemoteException { return getCurrentLaneInfo(); }
	public final int GUIDE_GetEntryRemainDist() throws RemoteException { return getEntryRemainDist(); }
	/**
	 * Named GetNextImage, yet it passes type and the three WrapInt holders straight to
	 * getUnderpassImage and returns that byte array as is.
	 */
	public final byte[] GUIDE_Underpass_GetNextImage(int type, WrapInt readnumber, WrapInt width, WrapInt height) throws RemoteException { return getUnderpassImage(type, readnumber, width, height); }
	public final int GUIDE_Underpass_IsOkay() throws RemoteException { return isUnderpassOkay(); }
	public final byte[] GetIconBits(String icon_key, ICON_INFO indInfo) throws RemoteException { return getIconBits(icon_key, indInfo); }
	public final void IPC_ChangeRoad(int nIndex) throws RemoteException { changeRoad(nIndex); }
	public final void IPC_Clear() throws RemoteException { clearIpc(); }
	public final int IPC_FindNearRoad() throws RemoteException { return findNearRoad(); }
	public final int IPC_GetCandidates(MM_IPC_CAND_INFO info[], int max) throws RemoteException { return getIpcCandidates(info, max); }
	public final boolean IPC_HasNearRoad() throws RemoteException { return hasNearRoad(); }
	public final void LANE_Reset() throws RemoteException { resetLane(); }
	public final int MM_GetCurrentRoadSpeed() throws RemoteException { return getCurrentRoadSpeed(); }
	public final void MM_GetResult(MAP_MATCH_RESULT_INFO result_info) throws RemoteException { getMapMatchResult(result_info); }
	public final boolean MM_IsPlayReRoutingVoice() throws RemoteException { return isPlayReRoutingVoice(); }
	public final void MM_SetPlayReRoutingVoice(boolean bPlayReroutingVoice) throws RemoteException { setPlayReRoutingVoice(bPlayReroutingVoice); }
	public final void MV3D_AddParkingLotMark(int x, int y, int indexDataIdx, boolean speakEnable) throws RemoteException { addParkingLotMark(x, y, indexDataIdx, speakEnable); }
	public final void MV3D_AddSearchMark(int x, int y, int indexDataIdx, boolean speakEnable) throws RemoteException { addSearchMark(x, y, indexDataIdx, speakEnable); }
	public final void MV3D_BeginRotate(int xScreen, int yScreen) throws RemoteException { beginRotate(xScreen, yScreen); }
	public final void MV3D_ClearParkingLotMark() throws RemoteException { clearParkingLotMark(); }
	public final void MV3D_ClearSearchMark() throws RemoteException { clearSearchMark(); }
	public final void MV3D_DrawRouteAll() throws RemoteException { drawRouteAll(); }
	public final void MV3D_DrawRouteSelected() throws RemoteException { drawRouteSelected(); }
	public final void MV3D_EndRotate() throws RemoteException { endRotate(); }
	public final int MV3D_Get3DZoomCount() throws RemoteException { return get3DZoomCount(); }
	public final int MV3D_GetDriveZoomCount() throws RemoteException { return getDriveZoomCount(); }
	public final int MV3D_GetParkingLotResultOnPick(int x, int y) throws RemoteException { return getParkingLotResultOnPick(x, y); }
	public final int MV3D_GetSearchResultOnPick(int x, int y) throws RemoteException { return getSearchResultOnPick(x, y); }
	public final int MV3D_GetVehicleMark(int iNum) throws RemoteException { return getVehicleMark(iNum); }
	/**
	 * The four zoom values have pinch and non-pinch forms for 3D and drive, each reaching its own
	 * abstract getter, so two of them can differ for the same view.
	 */
	public final int MV3D_GetZFValue3D() throws RemoteException { return getZfValue3D(); }
	public final int MV3D_GetZFValue3DPinch() throws RemoteException { return getZfValue3DPinch(); }
	public final int MV3D_GetZFValueDrive() throws RemoteException { return getZfValueDrive(); }
	public final int MV3D_GetZFValueDrivePinch() throws RemoteException { return getZfValueDrivePinch(); }
	public final int MV3D_GetZf() throws RemoteException { return getZf(); }
	public final boolean MV3D_IsCanZoomIn() throws RemoteException { return canZoomIn(); }
	public final boolean MV3D_IsCanZoomOut() throws RemoteException { return canZoomOut(); }
	public final boolean MV3D_IsShowBuilding() throws RemoteException { return isShowBuilding(); }
	public final boolean MV3D_IsShowLandmark() throws RemoteException { return isShowLandmark(); }
	public final boolean MV3D_IsShowPoiCategory(int nCategoryIndex) throws RemoteException { return isShowPoiCategory(nCategoryIndex); }
	public final void MV3D_OnMouseDown(int x, int y) throws RemoteException { onMouseDown(x, y); }
	public final void MV3D_OnMouseMove(int x, int y) throws RemoteException { onMouseMove(x, y); }
	public final void MV3D_OnSurfaceChanged(Surface surface, int width, int height) throws RemoteException { onSurfaceChanged(surface, width, height); }
	public final void MV3D_OnSurfaceCreated(Surface surface) throws RemoteException { onSurfaceCreated(surface); }
	public final void MV3D_OnSurfaceDestroyed(Surface surface) throws RemoteException { onSurfaceDestroyed(surface); }
	public final void MV3D_SetCameraAngle(int iAngle) throws RemoteException { setCameraAngle(iAngle); }
	public final void MV3D_SetDisplayCarMode(boolean is3D) throws RemoteException { setDisplayCarMode(is3D); }
	public final void MV3D_SetDriveView() throws RemoteException { setDriveView(); }
	public final void MV3D_SetDriveViewForZoom() throws RemoteException { setDriveViewForZoom(); }
	/**
	 * The native spelling is Headingup, in lower case, while the abstract method is setHeadingUp;
	 * MV3D_SetNorthup below follows the same pattern.
	 */
	public final void MV3D_SetHeadingup() throws RemoteException { setHeadingUp(); }
	public final void MV3D_SetMixView() throws RemoteException { setMixView(); }
	public final void MV3D_SetMixViewForZoom() throws RemoteException { setMixViewForZoom(); }
	public final void MV3D_SetNorthup() throws RemoteException { setNorthUp(); }
	public final void MV3D_SetPanning(boolean bRouting) throws RemoteException { setPanning(bRouting); }
	public final void MV3D_SetPixelPerCentimeter(float scale) throws RemoteException { setPixelPerCentimeter(scale); }
	public final void MV3D_SetScreenCenter(float x, float y) throws RemoteException { setScreenCenter(x, y); }
	public final void MV3D_SetStandardView() throws RemoteException { setStandardView(); }
	public final void MV3D_SetStandardViewForZoom() throws RemoteException { setStandardViewForZoom(); }
	public final void MV3D_SetTrans(double actionTime) throws RemoteException { setTrans(actionTime); }
	public final void MV3D_SetVehicleMark(int iNum, int iNewMark) throws RemoteException { setVehicleMark(iNum, iNewMark); }
	/**
	 * MV3D_SetZf and MV3D_GetZf reach setZf and getZf, the pair for one int value. setMvrZoom is a
	 * separate method taking zf and zfb.
	 */
	public final void MV3D_SetZf(int zf) throws RemoteException { setZf(zf); }
	public final void MV3D_ShowBuilding(boolean bshow) throws RemoteException { showBuilding(bshow); }
	public final void MV3D_ShowLandmark(boolean bShowLandMark) throws RemoteException { showLandmark(bShowLandMark); }
	public final void MV3D_ShowPoiCategory(int nCategoryIndex, boolean bExpand) throws RemoteException { showPoiCategory(nCategoryIndex, bExpand); }
	public final void MV3D_WaitRendering(boolean buse) throws RemoteException { waitRendering(buse); }
	public final void MV3D_ZoomAllParkingLotMark() throws RemoteException { zoomAllParkingLotMark(); }
	public final void MV3D_ZoomAllSearchMark() throws RemoteException { zoomAllSearchMark(); }
	public final void MVR_SetScreenSize(int width, int height) throws RemoteException { setMvrScreenSize(width, height); }
	public final void MVR_SetZoom(int zf, int zfb) throws RemoteException { setMvrZoom(zf, zfb); }
	public final void MVR_SetZoomRouteAll() throws RemoteException { setMvrZoomRouteAll(); }
	public final void MVS_SetScreenSize(int screenW, int screenH) throws RemoteException { setMvsScreenSize(screenW, screenH); }
	/**
	 * Named SetZoom, yet it passes a width and a height to setMvsZoom; MVS_SetScreenSize reaches
	 * setMvsScreenSize with the same two-int shape.
	 */
	public final void MVS_SetZoom(int width, int height) throws RemoteException { setMvsZoom(width, height); }
	public final void MV_GetExtViewSize(WrapInt _width, WrapInt _height) throws RemoteException { getExtViewSize(_width, _height); }
	public final boolean MV_GetPickOnMap(int scrx, int scry, int offset, MAP_PICK_INFO pick) throws RemoteException { return getPickOnMap(scrx, scry, offset, pick); }
	public final void MV_GetZoomInfo(WrapInt xScreen, WrapInt yScreen, WrapInt zIndex) throws RemoteException { getZoomInfo(xScreen, yScreen, zIndex); }
	public final void MV_OnScale(float mapX, float mapY) throws RemoteException { onScale(mapX, mapY); }
	public final double MV_Scr2MapWidth(int nScrWidth) throws RemoteException { return screenToMapWidth(nScrWidth); }
	public final void MV_SetCameraNormal() throws RemoteException { setCameraNormal(); }
	public final int NDB_Admin_FindByCode(int eRouteType, String adcode) throws RemoteException { return findAdminByCode(eRouteType, adcode); }
	public final int NDB_Admin_GetChildInfo(int eRouteType, int nAdmNo, int nChildNo, NDB_ADMIN_INFO adminInfo) throws RemoteException { return getAdminChildInfo(eRouteType, nAdmNo, nChildNo, adminInfo); }
	public final int NDB_Admin_GetChildNum(int eRouteType, int adminNo) throws RemoteException { return getAdminChildNum(eRouteType, adminNo); }
	public final boolean NDB_Admin_GetInfo(int eRouteType, int adminNo, NDB_ADMIN_INFO adminInfo) throws RemoteException { return getNdbAdminInfo(eRouteType, adminNo, adminInfo); }
	public final int NDB_Admin_GetName(int eRouteType, int nAdminNo, WrapString adminName, int nIdx) throws RemoteException { return getNdbAdminName(eRouteType, nAdminNo, adminName, nIdx); }
	public final boolean NDB_Admin_IsInputed(int eRouteType, int nAdminNo, int nIdx) throws RemoteException { return isAdminInputed(eRouteType, nAdminNo, nIdx); }
	/**
	 * Bopomofo text in, a char array out, straight from getChineseFromBopomofo.
	 */
	public final char[] NDB_Bopomofo_GetChinese(String str) throws RemoteException { return getChineseFromBopomofo(str); }
	public final void NDB_Clear() throws RemoteException { clearNdb(); }
	public final void NDB_Close() throws RemoteException { closeNdb(); }
	public final int NDB_GetMethod() throws RemoteException { return getNdbMethod(); }
	public final int NDB_Kind_FindByCode(int nCode) throws RemoteException { return findKindByCode(nCode); }
	public final int NDB_Kind_GetChildInfo(int eNdbType, int nNo, NDB_KIND_INFO indInfo) throws RemoteException { return getKindChildInfo(eNdbType, nNo, indInfo); }
	public final int NDB_Kind_GetChildNum(int code) throws RemoteException { return getKindChildNum(code); }
	public final int NDB_Kind_GetCode(int nNo) throws RemoteException { return getKindCode(nNo); }
	public final boolean NDB_Kind_GetInfo(int index, NDB_KIND_INFO indInfo) throws RemoteException { return getKindInfo(index, indInfo); }
	public final int NDB_Kind_GetName(int eRouteType, WrapString kindName, WrapString adminName, WrapString aliasName, int nIdx) throws RemoteException { return getKindName(eRouteType, kindName, adminName, aliasName, nIdx); }
	public final boolean NDB_Kind_IsNotUsed(int Itemno) throws RemoteException { return isKindNotUsed(Itemno); }
	public final int NDB_MakeDirectionAngle(int obsx, int obsy) throws RemoteException { return makeDirectionAngle(obsx, obsy); }
	public final int NDB_MakeDistance(int ndb_min, int ndb_sec) throws RemoteException { return makeDistance(ndb_min, ndb_sec); }
	public final int NDB_MakeTelSearchString(String telStr) throws RemoteException { return makeTelSearchString(telStr); }
	public final boolean NDB_Open(int kind) throws RemoteException { return openNdb(kind); }
	public final void NDB_Param_AddAdmin(int adminNo) throws RemoteException { addNdbParamAdmin(adminNo); }
	public final void NDB_Param_AddKind(int i) throws RemoteException { addNdbParamKind(i); }
	public final void NDB_Param_Reset() throws RemoteException { resetNdbParam(); }
	public final void NDB_Param_SetExactMatch(boolean nExactMatch) throws RemoteException { setNdbParamExactMatch(nExactMatch); }
	public final void NDB_Param_SetName(String subword, String mainword) throws RemoteException { setNdbParamName(subword, mainword); }
	public final void NDB_Param_SetRadius(int x, int y, int radius) throws RemoteException { setNdbParamRadius(x, y, radius); }
	public final boolean NDB_Poi_GetBody(int PtiNo, NDB_POI_BODY_INFO pPoiBody) throws RemoteException { return getPoiBody(PtiNo, pPoiBody); }
	public final int NDB_Poi_GetMultiKind(int nPtiNo, int n) throws RemoteException { return getPoiMultiKind(nPtiNo, n); }
	public final int NDB_Poi_GetMultiKindCount(int nPtiNo) throws RemoteException { return getPoiMultiKindCount(nPtiNo); }
	public final int NDB_Poi_GetSlave(int PtiNo, int n, WrapInt i32SlavePtiNo) throws RemoteException { return getPoiSlave(PtiNo, n, i32SlavePtiNo); }
	public final int NDB_Poi_GetSlave_count(int PtiNo) throws RemoteException { return getPoiSlaveCount(PtiNo); }
	public final int NDB_Result_GetCount() throws RemoteException { return getNdbResultCount(); }
	/**
	 * NDB_Result_GetItem takes a search type, not an index. For stepping through indexed entries,
	 * NDB_Result_Group_GetItem passes an nIdx alongside the type.
	 */
	public final boolean NDB_Result_GetItem(int enumSearchType, NDB_RESULT pResult) throws RemoteException { return getNdbResultItem(enumSearchType, pResult); }
	public final int NDB_Result_GetMaxCount() throws RemoteException { return getNdbResultMaxCount(); }
	public final int NDB_Result_GetType() throws RemoteException { return getNdbResultType(); }
	public final boolean NDB_Result_Group_GetItem(int nType, int nIdx, NDB_RESULT pResult) throws RemoteException { return getNdbResultGroupItem(nType, nIdx, pResult); }
	public final boolean NDB_Result_IsSearchDone() throws RemoteException { return isNdbSearchDone(); }
	public final int NDB_Result_SetType(int nType) throws RemoteException { return setNdbResultType(nType); }
	public final void NDB_Reult_StringMark(String strCharacter, int CellWidth, int CellHeight, WrapInt LT_x, WrapInt LT_y) throws RemoteException { markResultString(strCharacter, CellWidth, CellHeight, LT_x, LT_y); }
	public final char[] NDB_SearchAddressCandidate(String Chinesestr, int count) throws RemoteException { return searchAddressCandidate(Chinesestr, count); }
	public final int NDB_SearchAlongRoute(int x, int y, int meter, int firstn, int eNdbType) throws RemoteException { return searchNdbAlongRoute(x, y, meter, firstn, eNdbType); }
	public final int NDB_SearchNear(int x, int y, int meter, int firstn, int eNdbType) throws RemoteException { return searchNdbNear(x, y, meter, firstn, eNdbType); }
	public final int NDB_SearchNext(int n, int eDBType) throws RemoteException { return searchNdbNext(n, eDBType); }
	public final char[] NDB_SearchPoiCandidate(String Bopomofostr, int count) throws RemoteException { return searchPoiCandidate(Bopomofostr, count); }
	/**
	 * The native search-start names map to startNdbSearch and startNdbFuzzySearch. Each returns
	 * the implementation's int without change.
	 */
	public final int NDB_SearchStart(int x, int y, int dbType) throws RemoteException { return startNdbSearch(x, y, dbType); }
	public final int NDB_SearchStart_Fuzzy(int admin, int mdbtype, int direction) throws RemoteException { return startNdbFuzzySearch(admin, mdbtype, direction); }
	public final void NET_CloseExtendCamera() throws RemoteException { closeExtendCamera(); }
	public final IPOINT NET_FindLinkPosWithRoadId(int eType, int x, int y) throws RemoteException { return findLinkPosWithRoadId(eType, x, y); }
	public final boolean NET_LoadExtendCamera(String homeFirstBehavior) throws RemoteException { return loadExtendCamera(homeFirstBehavior); }
	public final void RG_DemoScroll(int nImageShowIndex, int nTouch) throws RemoteException { demoScroll(nImageShowIndex, nTouch); }
	public final int RG_GetCurrentPart() throws RemoteException { return getCurrentPart(); }
	public final boolean RG_GetGuideInfo(int nGuideNo, RG_GUIDE_INFO __GuideInfo, boolean bFirstCall, boolean bAvoidNamePlay) throws RemoteException { return getGuideInfo(nGuideNo, __GuideInfo, bFirstCall, bAvoidNamePlay); }
	/**
	 * RG_GetIndex and RG_SetIndex reach the abstract getGuideIndex and setGuideIndex, not a method
	 * with Index alone in its name.
	 */
	public final int RG_GetIndex() throws RemoteException { return getGuideIndex(); }
	public final double RG_GetPartLength(int nPartIndex) throws RemoteException { return getPartLength(nPartIndex); }
	public final int RG_GetPartNum(int nPartIndex) throws RemoteException { return getPartNum(nPartIndex); }
	public final int RG_GetPastDist() throws RemoteException { return getPastDist(); }
	public final boolean RG_GetRemainInfo(RG_REMAIN_INFO remain) throws RemoteException { return getRemainInfo(remain); }
	public final int RG_GetSequenceNo() throws RemoteException { return getSequenceNo(); }
	public final int RG_GetTotalDist(int n) throws RemoteException { return getTotalDist(n); }
	public final int RG_GetTotalFare() throws RemoteException { return getTotalFare(); }
	public final int RG_GetTotalTime() throws RemoteException { return getTotalTime(); }
	public final void RG_GuideRemove(int indexOfRPOption) throws RemoteException { removeGuide(indexOfRPOption); }
	public final void RG_GuideRemoveAll() throws RemoteException { removeAllGuides(); }
	public final boolean RG_IsAble() throws RemoteException { return isRouteGuideAble(); }
	public final boolean RG_IsEndTouchDown() throws RemoteException { return isEndTouchDown(); }
	public final void RG_SetIndex(int nIdx) throws RemoteException { setGuideIndex(nIdx); }
	public final int RP_AddAvoidanceWithArea(int LT_x, int LT_y, int RB_x, int RB_y) throws RemoteException { return addAvoidanceWithArea(LT_x, LT_y, RB_x, RB_y); }
	public final int RP_AddAvoidanceWithNodePosition(int x, int y) throws RemoteException { return addAvoidanceWithNodePosition(x, y); }
	public final int RP_AddAvoidanceWithRoadId(int nRoadId) throws RemoteException { return addAvoidanceWithRoadId(nRoadId); }
	public final byte[] SND_GetTTSBuffer(String tts) throws RemoteException { return getTtsBuffer(tts); }
	public final void SND_SetCapkey(String capkey) throws RemoteException { setCapkey(capkey); }
	public final int SND_TTS_GetVolumn() throws RemoteException { return getTtsVolume(); }
	public final int SND_TTS_SetVolumn(int nVol) throws RemoteException { return setTtsVolume(nVol); }
	public final int SYS_CalcDistance(int fx, int fy, int tx, int ty) throws RemoteException { return calcDistance(fx, fy, tx, ty); }
	public final int SYS_CalcDistanceWithWGS84(double fxWgs, double fyWgs, double txWgs, double tyWgs) throws RemoteException { return calcDistanceWithWgs84(fxWgs, fyWgs, txWgs, tyWgs); }
	public final int SYS_GetArriveInfoType() throws RemoteException { return getArriveInfoType(); }
	public final IPOINT SYS_GetCarPos() throws RemoteException { return getCarPos(); }
	public final IPOINT SYS_GetCarPos_ForSearch() throws RemoteException { return getCarPosForSearch(); }
	public final String SYS_GetEngineDate() throws RemoteException { return getEngineDate(); }
	public final String SYS_GetEngineVersion() throws RemoteException { return getEngineVersion(); }
	/**
	 * Same arguments, different abstract targets: this one returns getExtInfo's boolean and the
	 * next returns getExtInfo2's int.
	 */
	public final boolean SYS_GetExtInfo(int nKey, int nEmpty) throws RemoteException { return getExtInfo(nKey, nEmpty); }
	public final int SYS_GetExtInfo2(int nKey, int nEmpty) throws RemoteException { return getExtInfo2(nKey, nEmpty); }
	public final int SYS_GetGuideLine() throws RemoteException { return getGuideLine(); }
	public final int SYS_GetMainTimerInterval() throws RemoteException { return getMainTimerInterval(); }
	public final int SYS_GetMapColorMode() throws RemoteException { return getMapColorMode(); }
	public final boolean SYS_GetMidPos(int nIdx, WrapInt dLon, WrapInt dLat, WrapString searchName) throws RemoteException { return getMidPos(nIdx, dLon, dLat, searchName); }
	/**
	 * A Get native name that reaches the is method isRemindWarningWithCamera, as
	 * SYS_GetUsingRoadSign and SYS_GetShowMiddleStationFirst do for their own is methods.
	 */
	public final boolean SYS_GetRemindWarningWithCamera() throws RemoteException { return isRemindWarningWithCamera(); }
	public final int SYS_GetRoadId(int MDCode, int rdIndex, int mDBtype) throws RemoteException { return getRoadId(MDCode, rdIndex, mDBtype); }
	public final String SYS_GetRoadName(int admin, int roadid, int index) throws RemoteException { return getRoadName(admin, roadid, index); }
	public final boolean SYS_GetSearchPos(POI_INFO info) throws RemoteException { return getSearchPos(info); }
	public final boolean SYS_GetShowMiddleStationFirst() throws RemoteException { return isShowMiddleStationFirst(); }
	public final int SYS_GetShowRoadLimitRuleRingType() throws RemoteException { return getShowRoadLimitRuleRingType(); }
	public final boolean SYS_GetUsingRoadSign() throws RemoteException { return isUsingRoadSign(); }
	public final int SYS_GetVoiceLanguageType() throws RemoteException { return getVoiceLanguageType(); }
	public final boolean SYS_IsCarToCenter() throws RemoteException { return isCarToCenter(); }
	public final boolean SYS_IsHighwaySplit() throws RemoteException { return isHighwaySplit(); }
	public final boolean SYS_IsShowLaneInfo() throws RemoteException { return isShowLaneInfo(); }
	public final boolean SYS_IsStartPos() throws RemoteException { return isStartPos(); }
	public final boolean SYS_IsUseVoiceGuide() throws RemoteException { return isUseVoiceGuide(); }
	public final void SYS_PauseAutoLevel(int tTimer) throws RemoteException { pauseAutoLevel(tTimer); }
	public final void SYS_PauseMoveCenter() throws RemoteException { pauseMoveCenter(); }
	public final void SYS_ReloadSNDData(String strSndcFileFullName) throws RemoteException { reloadSoundData(strSndcFileFullName); }
	public final boolean SYS_ResetRPPos(int mode, boolean bInit) throws RemoteException { return resetRpPos(mode, bInit); }
	public final float SYS_SearchRoadMileageNumber_CurrentPos() throws RemoteException { return searchRoadMileageNumber(); }
	public final void SYS_SetArriveInfoType(int nType) throws RemoteException { setArriveInfoType(nType); }
	public final void SYS_SetCarPos(double x_deg, double y_deg) throws RemoteException { setCarPos(x_deg, y_deg); }
	public final void SYS_SetCarPos_ForSearch(double x_deg, double y_deg) throws RemoteException { setCarPosForSearch(x_deg, y_deg); }
	public final void SYS_SetDrawGuideLine(int nType) throws RemoteException { setDrawGuideLine(nType); }
	/**
	 * Both forwarders call setExtInfo with three arguments, and the third argument's type picks
	 * the overload: the int nEmpty here and the boolean status in SYS_SetExtInfoUse. Changing
	 * nEmpty or status to another type could switch the overload the call reaches.
	 */
	public final void SYS_SetExtInfo(int nRoutePlanOption, int nKey, int nEmpty) throws RemoteException { setExtInfo(nRoutePlanOption, nKey, nEmpty); }
	public final void SYS_SetExtInfoUse(int nKey, int nRoutePlanOption, boolean status) throws RemoteException { setExtInfo(nKey, nRoutePlanOption, status); }
	public final int SYS_SetExtMode(int nInt) throws RemoteException { return setExtMode(nInt); }
	public final void SYS_SetHighwayMode(boolean bHighwayMode) throws RemoteException { setHighwayMode(bHighwayMode); }
	public final void SYS_SetMapColorMode(int mode) throws RemoteException { setMapColorMode(mode); }
	/**
	 * The six arguments pass through in order to setRpPos, and its boolean comes back unchanged;
	 * adminCode is a String and may be null here, since nothing checks it.
	 */
	public final boolean SYS_SetRPPos(int x, int y, int indexDataIdx, int carPosMode, String adminCode, boolean isStartPosInit) throws RemoteException { return setRpPos(x, y, indexDataIdx, carPosMode, adminCode, isStartPosInit); }
	public final void SYS_SetRemindWarningWithCamera(boolean bRemindWarningWithCamera) throws RemoteException { setRemindWarningWithCamera(bRemindWarningWithCamera); }
	public final void SYS_SetResolution(int screen_waidth) throws RemoteException { setResolution(screen_waidth); }
	public final void SYS_SetSearchPos(int x, int y, int indexDataIdx, String adminCode, String strFullName) throws RemoteException { setSearchPos(x, y, indexDataIdx, adminCode, strFullName); }
	public final void SYS_SetShowLaneInfo(boolean bShowLaneInfo) throws RemoteException { setShowLaneInfo(bShowLaneInfo); }
	public final void SYS_SetShowMiddleStationFirst(boolean bShowFirst) throws RemoteException { setShowMiddleStationFirst(bShowFirst); }
	public final void SYS_SetShowRoadLimitRuleRingType(int nType) throws RemoteException { setShowRoadLimitRuleRingType(nType); }
	public final void SYS_SetUseVoiceGuide(boolean use) throws RemoteException { setUseVoiceGuide(use); }
	public final void SYS_SetUsingRoadSign(boolean bShowRoadSign) throws RemoteException { setUsingRoadSign(bShowRoadSign); }
	public final void SYS_SetVoiceLanguageType(int type) throws RemoteException { setVoiceLanguageType(type); }
	public final boolean TMC_FindInRouteByRoadId(int nSearchRoadId, double dbPosX, double dbPosY, TMC_ROUTE_INFO tmcRouteInfo) throws RemoteException { return findTmcInRouteByRoadId(nSearchRoadId, dbPosX, dbPosY, tmcRouteInfo); }
	public final int UI_CheckEndPos() throws RemoteException { return checkEndPos(); }
	public final int UI_CheckMidPos() throws RemoteException { return checkMidPos(); }
	public final int UI_CheckStartPos() throws RemoteException { return checkStartPos(); }
	public final int UI_GetDisplayCPF_Dist() throws RemoteException { return getDisplayCpfDist(); }
	public final int UI_GetDisplayCPF_Limit() throws RemoteException { return getDisplayCpfLimit(); }
	public final int UI_GetDisplayCPF_Type() throws RemoteException { return getDisplayCpfType(); }
	public final int UI_GetJunctionDrawDistance() throws RemoteException { return getJunctionDrawDistance(); }
	public final int UI_GetJunctionViewDistance() throws RemoteException { return getJunctionViewDistance(); }
	public final boolean UI_GoCurrent() throws RemoteException { return goCurrent(); }
	public final boolean UI_GuideDemo() throws RemoteException { return guideDemo(); }
	public final void UI_Invalidate(int n) throws RemoteException { invalidate(n); }
	public final int UI_IsInitOK() throws RemoteException { return isInitOk(); }
	public final void UI_MapBackup() throws RemoteException { backupMap(); }
	/**
	 * Overload chosen by y's static type: an int here reaches onRotate(int, int), and the double
	 * in UI_OnRotateAngle reaches onRotate(int, double).
	 */
	public final void UI_OnRotate(int x, int y) throws RemoteException { onRotate(x, y); }
	public final void UI_OnRotateAngle(int x, double y) throws RemoteException { onRotate(x, y); }
	public final void UI_OnTouch(int m_Action, int pointCnt, int i32, int i32Speed) throws RemoteException { onTouch(m_Action, pointCnt, i32, i32Speed); }
	public final boolean UI_RouteCancel(boolean b_show_dialog) throws RemoteException { return cancelRoute(b_show_dialog); }
	/**
	 * The caller keeps the WrapInt it passed as wi32TypeOfError and reads it after this returns,
	 * since routePlan gives back only a boolean.
	 */
	public final boolean UI_RoutePlan(boolean btollway, boolean bhighway, boolean bDecide, int nRPIndex, WrapInt wi32TypeOfError, boolean bKindAvoidance) throws RemoteException { return routePlan(btollway, bhighway, bDecide, nRPIndex, wi32TypeOfError, bKindAvoidance); }
	public final void UI_SetEndPos(boolean bInit, boolean bSaveToVia) throws RemoteException { setEndPos(bInit, bSaveToVia); }
	/**
	 * The byte parameter makes callers cast, so a value of 200 arrives as -56; the forwarder then
	 * passes it on unchanged.
	 */
	public final void UI_SetMapMoveMode(byte how, boolean bUp, boolean bIn3D) throws RemoteException { setMapMoveMode(how, bUp, bIn3D); }
	public final void UI_SetMidPos(boolean bInit1, boolean bInit2, boolean bSaveToVia) throws RemoteException { setMidPos(bInit1, bInit2, bSaveToVia); }
	public final void UI_SetRoutePlanOption(int indexOfRPOption, int routePlanStartTime, int roundTripQty, boolean bchangeMode, boolean bHeightRate) throws RemoteException { setRoutePlanOption(indexOfRPOption, routePlanStartTime, roundTripQty, bchangeMode, bHeightRate); }
	public final void UI_SetRpIdx(int nIdx) throws RemoteException { setRpIdx(nIdx); }
	public final void UI_SetStartPos(boolean bInit, boolean bSaveToVia) throws RemoteException { setStartPos(bInit, bSaveToVia); }
	public final void UI_ZoomIn() throws RemoteException { zoomIn(); }
	public final void UI_ZoomOut() throws RemoteException { zoomOut(); }
	public final boolean UI_showRouteInfo(int mode) throws RemoteException { return showRouteInfo(mode); }
	/**
	 * Named as an add, it returns nextTick's int, so each call goes to that method rather than to
	 * setTickCount.
	 */
	public final int addTimerCount() throws RemoteException { return nextTick(); }
	public final void avoid_add_area(int x, int y, int width, int heigth) throws RemoteException { addAvoidArea(x, y, width, heigth); }
	public final void avoid_add_position(int x, int y) throws RemoteException { addAvoidPosition(x, y); }
	public final void avoid_add_road_id(int nRoadId) throws RemoteException { addAvoidRoadId(nRoadId); }
	public final void avoid_reset() throws RemoteException { resetAvoidance(); }
	public final void clearHandler() throws RemoteException { clearTimerCallback(); }
	/**
	 * Despite the name, this reaches decreaseCountdown, not getCountdown, so every call, even one
	 * used only as a check, runs the decrease method.
	 */
	public final int countDownIsActive() throws RemoteException { return decreaseCountdown(); }
	public final Bitmap getBitmapCopy(Bitmap bitmap) throws RemoteException { return copyBitmap(bitmap); }
	/**
	 * Returns getCurrentAddress's String as is, so the road-name native call and the address
	 * method always give the same value.
	 */
	public final String getCurrentRoadName() throws RemoteException { return getCurrentAddress(); }
	/**
	 * Returns the byte array from getExtViewBitmapBytes, the same view whose size
	 * MV_GetExtViewSize reports through two WrapInt holders.
	 */
	public final byte[] getEntryBitmap() throws RemoteException { return getExtViewBitmapBytes(); }
	public final int getIsActive() throws RemoteException { return getActivateState(); }
	public final boolean getIsNowTimeProc() throws RemoteException { return isTimerBusy(); }
	public final boolean getIsTimerLock() throws RemoteException { return isTimerPaused(); }
	public final int getPid() throws RemoteException { return getProcessId(); }
	public final int getTimerCount() throws RemoteException { return getTickCount(); }
	public final int getTtsError(int step) throws RemoteException { return isTtsError(step); }
	/**
	 * hasInit reaches isEngineStarted, and hasSoftMobileEngine on the next line reaches
	 * isStubReady; these are two separate readiness checks.
	 */
	public final boolean hasInit() throws RemoteException { return isEngineStarted(); }
	public final boolean hasSoftMobileEngine() throws RemoteException { return isStubReady(); }
	public final void setEngineHandlerCallback(EngineRoutingHandlerCallBack callBack) throws RemoteException { setStateListener(callBack); }
	/**
	 * Takes an int named configuration and passes it to setEngineState, the write side of the
	 * state that getIsActive reads through getActivateState.
	 */
	public final void setIsActive(int configuration) throws RemoteException { setEngineState(configuration); }
	public final void setIsNowTimeProc(boolean busy) throws RemoteException { setTimerBusy(busy); }
	public final void setTimerCount(int gTickCount) throws RemoteException { setTickCount(gTickCount); }
	/**
	 * Named as a setter, this reaches startEngineTimer, so registering the callback and starting
	 * the timer are one call at this level.
	 */
	public final void setTimerHandler(EngineTimerCallback callback) throws RemoteException { startEngineTimer(callback); }
	public final void setTimerLock(boolean paused) throws RemoteException { setTimerPaused(paused); }
	public final void setToForeground() throws RemoteException { startForegroundNotification(); }
	/**
	 * Reaches stopEngine, the counterpart of startEngine, which takes the screen size, resolution
	 * and pixel scale.
	 */
	public final void stopEngineService() throws RemoteException { stopEngine(); }
	public final void stopServiceForeground() throws RemoteException { stopForegroundNotification(); }
}
