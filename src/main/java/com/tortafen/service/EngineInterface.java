/*
 * Declares the engine's remote API. Every method can throw RemoteException, so each call must
 * handle it, and as an IInterface any implementation must also supply asBinder. Arguments are
 * plain numbers and strings, Android types such as Location, Surface and Bitmap, caller-made
 * holder objects, and callback interfaces. Nothing here fixes units, ranges or what the numbers
 * mean; those are left to the implementation.
 */
package com.tortafen.service;

import android.graphics.Bitmap;
import android.location.Location;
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

public interface EngineInterface extends IInterface
{
	/**
	 * Many queries take an int index such as routeIndex, and this interface declares no bound on
	 * it, so out-of-range handling belongs to the implementation.
	 */
	public int getRouteTime(int routeIndex) throws RemoteException;
	public void startService() throws RemoteException;
	/**
	 * Returns a double, while getCurrentPositionLat and getCurrentPositionLng return int, so the
	 * two kinds of coordinate values differ in type.
	 */
	public double getRouteLatitude(int index) throws RemoteException;
	public void release() throws RemoteException;
	public void setSurfaceViewMode(int mode) throws RemoteException;
	public boolean isCameraDataExist() throws RemoteException;
	public void setColorMap(int flag) throws RemoteException;
	public boolean mmIsRouteValid() throws RemoteException;
	public int getPoiCount() throws RemoteException;
	public int getRouteToll(int routeIndex) throws RemoteException;
	public int getRouteLinkCount(int routeIndex) throws RemoteException;
	public void startGuidance() throws RemoteException;
	public void stopGuidance() throws RemoteException;
	public void changeOrientationUD(int up) throws RemoteException;
	public void changeOrientationRL(int right) throws RemoteException;
	public boolean isRouting() throws RemoteException;
	public int getLastError() throws RemoteException;
	public void changeOrientationLR(int left) throws RemoteException;
	/**
	 * The only float getter among the current-position queries; the others in that group return
	 * int.
	 */
	public float getCurrentPositionWidth() throws RemoteException;
	public int tmcGetTurnAngle(int infoIndex) throws RemoteException;
	public void fadeIn() throws RemoteException;
	public void changeMode(int mode) throws RemoteException;
	public int getPosition() throws RemoteException;
	public void changeMode2D3D(int mode) throws RemoteException;
	public int getCurrentPositionLat() throws RemoteException;
	public boolean getRouteAutoTransition(int reason) throws RemoteException;
	public int getCurrentPositionLng() throws RemoteException;
	public void rgSetTurnRange(int range) throws RemoteException;
	public int getCurrentPositionAngle() throws RemoteException;
	public void tmcSetRouteOption(int opt) throws RemoteException;
	/**
	 * Takes an int index, while getRegProfile returns a byte array, so by type the two calls do
	 * not form a matched setter and getter.
	 */
	public void setRegProfile(int nIndex) throws RemoteException;
	public boolean isAlive() throws RemoteException;
	public boolean isRecording() throws RemoteException;
	public int[] getRouteLinkIds() throws RemoteException;
	public void fadeOut() throws RemoteException;
	public void resetState() throws RemoteException;
	public void changeZoomIn() throws RemoteException;
	public byte[] getRegProfile() throws RemoteException;
	public void changeZoomOut() throws RemoteException;
	public void rgClose() throws RemoteException;
	public void rgOpen() throws RemoteException;
	public int getCurrentPositionStatus() throws RemoteException;
	/**
	 * Takes double coordinates and radius, while searchRoutePoint takes int coordinates; the
	 * interface does no conversion between the two forms.
	 */
	public int calcRange(double lat, double lng, double radius, double dir) throws RemoteException;
	public int searchRoutePoint(int lat, int lng) throws RemoteException;
	public int search(int keywordInfo, int cond, int sortOrder,
			int maxResults, int gpsIndex) throws RemoteException;
	/**
	 * These readers take a caller-created holder (an NDB struct, WrapInt or WrapString) and also
	 * return an int. Whether the holder is read, filled or may be null is left to the
	 * implementation.
	 */
	public int readAdminEx(int first, int second, int third, NDB_ADMIN_INFO info) throws RemoteException;
	public int readKindEx(int first, int second, NDB_KIND_INFO info) throws RemoteException;
	public int readPoiValue(int first, int second, WrapInt value) throws RemoteException;
	public int readPoiName(int first, int second, WrapString name) throws RemoteException;
	/**
	 * The length argument is a separate int; nothing in the signature ties it to the WrapString
	 * holder.
	 */
	public int readPoiText(int first, int second, WrapString text, int length) throws RemoteException;
	public int readDesc(int index, WrapString name, WrapString addr,
			WrapString phone, int desc) throws RemoteException;
	/**
	 * The array and the count are passed separately, and nothing here ties the count to the
	 * array's length.
	 */
	public int mmGetCandInfo(MM_IPC_CAND_INFO[] mmIPCCandInfo, int count) throws RemoteException;
	/**
	 * Takes and returns a Bitmap; whether the same object comes back is up to the implementation.
	 */
	public Bitmap drawMapBitmap(Bitmap bitmap) throws RemoteException;
	public String getNameFromCode(int kind, int poiId, int count) throws RemoteException;
	public String getProfileString(int key, String defaultValue) throws RemoteException;
	/**
	 * The only method here with a byte argument, so callers passing an int must narrow it.
	 */
	public void setRgRrpState(byte state, boolean first, boolean second) throws RemoteException;
	public void setMapScale(double scale) throws RemoteException;
	public void changeLatLng(double lat, double lng) throws RemoteException;
	public void setZoomRatio(float ratio) throws RemoteException;
	public void moveMap(float dx, float dy) throws RemoteException;
	public void setGpsMode(int mode) throws RemoteException;
	/**
	 * The typed option setters share an int key. setDoubleOption and setFloatOption return
	 * nothing, unlike setStringOption further down, which returns an int.
	 */
	public void setDoubleOption(int key, double value) throws RemoteException;
	public void setFloatOption(int key, float value) throws RemoteException;
	public void setViewCenter(int x, int y, int level, float angle) throws RemoteException;
	public void setDisplayRect(int left, int top, int right, int bottom) throws RemoteException;
	public void setRouteSegment(int first, int second, int third,
			int fourth, int fifth, int sixth) throws RemoteException;
	public void setRouteNames(int first, int second, int third,
			String admin, String name) throws RemoteException;
	public void setMarker(int x, int y, int type, boolean visible) throws RemoteException;
	public void setMarkerEx(int x, int y, int type, boolean visible,
			boolean highlighted) throws RemoteException;
	public void setPointVisible(int x, int y, boolean visible) throws RemoteException;
	public void rgGetSignpostGuide(int index, SIGNPOST_GUIDEINFO info) throws RemoteException;
	/**
	 * Location and Surface are Android framework types, passed through without any wrapper.
	 */
	public void setLocation(Location location) throws RemoteException;
	public void setSurface(Surface surface) throws RemoteException;
	public void resizeSurface(Surface surface, int width, int height) throws RemoteException;
	/**
	 * The three callback setters each take a different interface type. setHandler accepts either a
	 * local EngineCommandCallbackStub subclass or a proxy obtained from
	 * EngineCommandCallbackStub.asInterface.
	 */
	public void setListener(EngineTimerCallback listener) throws RemoteException;
	public void setHandler(EngineCommandCallback callback) throws RemoteException;
	public void setCallback(EngineRoutingHandlerCallBack callback) throws RemoteException;
	public void setProfile(String profile) throws RemoteException;
	/**
	 * Returns void, so its only result-carrying parameters are the two WrapInt holders.
	 */
	public void queryRange(String data, int x, int y,
			WrapInt range1, WrapInt range2) throws RemoteException;
	public void setKeyValue(String key, String value) throws RemoteException;
	public void readMatch(MAP_MATCH_RESULT_INFO result) throws RemoteException;
	/**
	 * getScreenSize and getMapCenter both return void, so the WrapInt holders are their only
	 * result-carrying parameters.
	 */
	public void getScreenSize(WrapInt width, WrapInt height) throws RemoteException;
	public void getMapCenter(WrapInt x, WrapInt y, WrapInt level) throws RemoteException;
	public void setNightMode(boolean enabled) throws RemoteException;
	public void setTrafficDisplay(boolean first, boolean second) throws RemoteException;
	public void setLayerVisibility(boolean first, boolean second, boolean third) throws RemoteException;
	public boolean isRoadSearchLoaded() throws RemoteException;
	/**
	 * Mixes an int index, double coordinates and a TMC_ROUTE_INFO holder, and reports through a
	 * boolean.
	 */
	public boolean tmcGetRouteInfo(int index, double lat, double lng,
			TMC_ROUTE_INFO info) throws RemoteException;
	public boolean addWaypoint(int first, int second, int third, int fourth,
			String name, boolean flag) throws RemoteException;
	public boolean pickMap(int x, int y, int range, MAP_PICK_INFO info) throws RemoteException;
	public boolean readAdminInfo(int first, int second, NDB_ADMIN_INFO info) throws RemoteException;
	public boolean readSearchResult(int first, int second, NDB_RESULT result) throws RemoteException;
	public boolean readKindInfo(int index, NDB_KIND_INFO info) throws RemoteException;
	public boolean readPoiBody(int index, NDB_POI_BODY_INFO info) throws RemoteException;
	public boolean getSearchResult(int index, NDB_RESULT result) throws RemoteException;
	/**
	 * Two boolean flags follow the holder; this interface does not define what they mean.
	 */
	public boolean rgGetInfo(int index, RG_GUIDE_INFO info, boolean flag,
		boolean flag2) throws RemoteException;
	public boolean readPoiLocation(int index, WrapInt x, WrapInt y,
			WrapString name) throws RemoteException;
	public boolean setRouteOptionFlag(int option, boolean enabled) throws RemoteException;
	public boolean getPoiInfo(POI_INFO info) throws RemoteException;
	public boolean rgGetRgInfo(RG_REMAIN_INFO info) throws RemoteException;
	public boolean rgCheckReroute(boolean first, boolean second, boolean third,
			int value, WrapInt result, boolean fourth) throws RemoteException;
	/**
	 * These calls return arrays, and nothing here says whether no data comes back as null or as an
	 * empty array.
	 */
	public byte[] queryData(int poiId, WrapInt w1, WrapInt w2, WrapInt w3) throws RemoteException;
	public byte[] queryPhoto(String path, ICON_INFO info) throws RemoteException;
	public byte[] readCameraBitmap(WrapInt id, WrapInt addr, WrapString str) throws RemoteException;
	/**
	 * convertText, encodeText and decodeText all return char arrays; only the first two also take
	 * a length.
	 */
	public char[] convertText(String text, int length) throws RemoteException;
	public boolean isGpsFixed() throws RemoteException;
	public int getCurrentPositionMode() throws RemoteException;
	public String getEngineVersion() throws RemoteException;
	public String getMapVersion() throws RemoteException;
	public int rgGetLeftDirIndex() throws RemoteException;
	public int mmGetExtCandCount() throws RemoteException;
	public boolean isSimulating() throws RemoteException;
	public int mmGetCandCount() throws RemoteException;
	public boolean isGuiding() throws RemoteException;
	public boolean isMapLoaded() throws RemoteException;
	public boolean isTmcEnabled() throws RemoteException;
	public boolean isNightMode() throws RemoteException;
	public boolean isNorthUp() throws RemoteException;
	public boolean is3DMode() throws RemoteException;
	public int rgGetTurnAngle() throws RemoteException;
	public boolean isRerouting() throws RemoteException;
	public int getOrientation() throws RemoteException;
	public int getNearestRoute() throws RemoteException;
	public void mmClose() throws RemoteException;
	public void tmcClose() throws RemoteException;
	public void tmcOpen() throws RemoteException;
	public void startRecording() throws RemoteException;
	public boolean isDestinationReached() throws RemoteException;
	public void stopRecording() throws RemoteException;
	public void resetMapCode() throws RemoteException;
	public int getZoomLevel() throws RemoteException;
	public int getMapScale() throws RemoteException;
	public int getViewMode() throws RemoteException;
	public int getGpsMode() throws RemoteException;
	public boolean hasRoute() throws RemoteException;
	public int getRouteCount() throws RemoteException;
	public int getSelectedRoute() throws RemoteException;
	public int getRemainDistance() throws RemoteException;
	public boolean isEngineReady() throws RemoteException;
	public void startTimer() throws RemoteException;
	public void stopTimer() throws RemoteException;
	public void startSimulation() throws RemoteException;
	public int getRemainTime() throws RemoteException;
	public int getSpeed() throws RemoteException;
	public int getSpeedLimit() throws RemoteException;
	public boolean isSpeeding() throws RemoteException;
	public int getSatelliteCount() throws RemoteException;
	public int getGpsStatus() throws RemoteException;
	public int getHeading() throws RemoteException;
	public void stopSimulation() throws RemoteException;
	public void pauseSimulation() throws RemoteException;
	public void resumeSimulation() throws RemoteException;
	public void clearRoute() throws RemoteException;
	public void refreshMap() throws RemoteException;
	/**
	 * IPOINT results come back as objects, and no null contract is declared for them.
	 */
	public IPOINT getCenterPoint() throws RemoteException;
	public IPOINT getDestinationPoint() throws RemoteException;
	public int getDestinationDistance() throws RemoteException;
	/**
	 * Takes a fallback value next to the key, in the same way getProfileString does.
	 */
	public float getFloatOption(int key, float defaultValue) throws RemoteException;
	public int getMapMode() throws RemoteException;
	public int findNearestLink(int x, int y, int range) throws RemoteException;
	/**
	 * mmSetRouteData, tmcSearchRoute and tmcAddRouteData share the same four leading ints
	 * (roadDiv, start node, end node, distance); tmcSearchRoute adds an option after them.
	 */
	public int mmSetRouteData(int roadDiv, int startNodeId, int endNodeId,
			int distance) throws RemoteException;
	public int tmcSearchRoute(int roadDiv, int startNodeId, int endNodeId,
			int distance, int option) throws RemoteException;
	public int setStringOption(int key, String value) throws RemoteException;
	public int loadMapData(String path) throws RemoteException;
	public void rgSetCurrentDir(double x, double y) throws RemoteException;
	public void scaleMap(float scaleX, float scaleY) throws RemoteException;
	public void setZoomLevel(int level) throws RemoteException;
	public void rgFetchSignGuideList(int resultCount, int ti) throws RemoteException;
	public void setRoutePoint(int x, int y, int type, boolean enabled) throws RemoteException;
	public void setLayerEnabled(int layer, boolean enabled) throws RemoteException;
	/**
	 * Takes the same Surface type as setSurface and resizeSurface.
	 */
	public void detachSurface(Surface surface) throws RemoteException;
	public void setSimulationMode(boolean enabled) throws RemoteException;
	public void setSoundOptions(boolean first, boolean second) throws RemoteException;
	public char[] encodeText(String text, int length) throws RemoteException;
	public int getTmcStatus() throws RemoteException;
	public int getTmcEventCount() throws RemoteException;
	public int getRouteOption() throws RemoteException;
	public int getDataVersion() throws RemoteException;
	public int getAllDataClosedState() throws RemoteException;
	public int getMapWidth() throws RemoteException;
	public int tmcAddRouteData(int roadDiv, int startNodeId, int endNodeId,
			int distance) throws RemoteException;
	public IPOINT convertScreenToMap(int x, int y, int level) throws RemoteException;
	public void setMapLevel(int level) throws RemoteException;
	public void setMapCenter(int x, int y) throws RemoteException;
	public void setAutoZoom(boolean enabled) throws RemoteException;
	public char[] decodeText(String text) throws RemoteException;
	public int getMapHeight() throws RemoteException;
	public int getRouteLength(int routeIndex) throws RemoteException;
	public void moveMapBy(int dx, int dy) throws RemoteException;
	public void setDestination(int x, int y, int type) throws RemoteException;
	public void setRouteRange(int first, int second, int third, int fourth) throws RemoteException;
	public void setHeadingUp(boolean enabled) throws RemoteException;
	/**
	 * Takes a path string and returns raw bytes; the interface itself declares no file handling
	 * beyond that.
	 */
	public byte[] readFileData(String path) throws RemoteException;
	public int getRouteIndex() throws RemoteException;
	public int getRouteStatus(int routeIndex) throws RemoteException;
	public int addViaPoint(int x, int y, int type) throws RemoteException;
	public void setStartPoint(int x, int y) throws RemoteException;
	public void resetMapCodeExternal(String mapCode) throws RemoteException;
	public void setShowPoi(boolean enabled) throws RemoteException;
	public int getMapRotation() throws RemoteException;
	/**
	 * The attribute getters take an int selector, and this interface lists no allowed selector
	 * values.
	 */
	public int getLinkAttribute(int linkIndex, int attribute) throws RemoteException;
	public int getNodeAttribute(int routeIndex, int nodeIndex, int attribute) throws RemoteException;
	public void setMapRotation(int angle) throws RemoteException;
	public void setDataPath(String path) throws RemoteException;
	public void setShowTraffic(boolean enabled) throws RemoteException;
	public double getRouteLongitude(int index) throws RemoteException;
	public int getGuidanceState() throws RemoteException;
	public void setGoalPoint(int x, int y) throws RemoteException;
	public boolean isPointOnRoute(int x, int y, int range) throws RemoteException;
	public boolean openDatabase(String path) throws RemoteException;
	public boolean setVoiceEnabled(boolean enabled) throws RemoteException;
	public int getCurrentRoadType() throws RemoteException;
	public void setVolume(int volume) throws RemoteException;
	public void setMapOffset(int dx, int dy) throws RemoteException;
	public void setMapPosition(int x, int y, int level) throws RemoteException;
	public void setShowCamera(boolean enabled) throws RemoteException;
	public int getNextTurnDistance() throws RemoteException;
	public void setLanguage(int language) throws RemoteException;
	public void setScreenSize(int width, int height) throws RemoteException;
	public void setTiltEnabled(boolean enabled) throws RemoteException;
	public int getTurnType(int index) throws RemoteException;
	public int getTurnDistance(int routeIndex, int index) throws RemoteException;
	public void setShowBuildings(boolean enabled) throws RemoteException;
	public boolean isMapMoved() throws RemoteException;
	public int getRoadClass(int index) throws RemoteException;
	public int getSignpostCount(int routeIndex, int index) throws RemoteException;
	public void returnToCurrentPosition() throws RemoteException;
	public void setShowLandmarks(boolean enabled) throws RemoteException;
	public int getLaneCount(int index) throws RemoteException;
	public int getLaneInfo(int index, int lane) throws RemoteException;
	public void redrawMap() throws RemoteException;
	public void setAvoidToll(boolean enabled) throws RemoteException;
	public int getCameraCount(int first, int second) throws RemoteException;
	public void clearSearchResult() throws RemoteException;
	public void setAvoidHighway(boolean enabled) throws RemoteException;
	public boolean isRouteValid(int routeIndex) throws RemoteException;
	public int getCameraInfo(int index, int field) throws RemoteException;
	public void resetView() throws RemoteException;
	public void setRouteIndex(int routeIndex) throws RemoteException;
	public void setAvoidFerry(boolean enabled) throws RemoteException;
	public void clearDestination() throws RemoteException;
	public void selectRoute(int routeIndex) throws RemoteException;
	public void swapRoutes(int first, int second) throws RemoteException;
	public void setGuidanceVoice(boolean enabled) throws RemoteException;
	/**
	 * The search-result lookups take a type and an index, both plain ints with no declared range.
	 */
	public int getSearchResultCount(int type) throws RemoteException;
	public int getSearchResultId(int type, int index) throws RemoteException;
	public void cancelSearch() throws RemoteException;
	public void setAutoReroute(boolean enabled) throws RemoteException;
	public int getCategoryCount(int type) throws RemoteException;
	public void clearWaypoints() throws RemoteException;
	public void setSearchCategory(int category, int subCategory) throws RemoteException;
	public int getAdminCount(int level) throws RemoteException;
	public void lockMap() throws RemoteException;
	public void setSearchArea(int x, int y) throws RemoteException;
	public int getKindCount(int kind) throws RemoteException;
	public void setDisplayOption(int option, int value) throws RemoteException;
	public boolean hasGpsSignal() throws RemoteException;
	public void unlockMap() throws RemoteException;
	public void setAlertOption(int option, int value) throws RemoteException;
	public boolean isLayerEnabled(int layer) throws RemoteException;
	public int getPoiKind(int index) throws RemoteException;
	public int getPoiIdAt(int type, int index) throws RemoteException;
	public void saveSettings() throws RemoteException;
	public int getPoiDistance(int index) throws RemoteException;
	public int getPoiAngle(int type, int index) throws RemoteException;
	public boolean isSearching() throws RemoteException;
	public void setSearchRadius(int radius) throws RemoteException;
	public boolean isTmcUpdated() throws RemoteException;
	public boolean isPoiVisible(int type, int index) throws RemoteException;
	public String getCurrentRoadName() throws RemoteException;
	public void setSortOrder(int type, int order) throws RemoteException;
	public boolean isWaypointReached(int index) throws RemoteException;
	public int getTotalDistance() throws RemoteException;
	public void setSpeedWarning(int speed) throws RemoteException;
	public int getTotalTime() throws RemoteException;
	/**
	 * The last declaration; any implementing class must define every method above or be abstract.
	 */
	public void setCameraWarning(int mode) throws RemoteException;
}
