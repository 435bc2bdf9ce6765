/*
 * Stand-in for the native navigation engine binding, whose library cannot be had here: see the
 * class comment below.
 */
package kr.co.evvovo.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kr.co.evvovo.engine.struct.BOUND_BOX;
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
 * STAND-IN for the native navigation engine binding (libevvovo, not available). Plain Java: it
 * keeps what the app sets (car position, start / via / end points, route options, settings,
 * avoidances) and answers from that state. Map coordinates are WGS84 degrees times 1e6. A route is
 * the straight legs between the set points, so its length is their distance; guidance reports the
 * remaining distance from the car. The map keeps on the car from UI_GoCurrent until it is moved by
 * hand (MVR_SetZoom, SYS_PauseMoveCenter). NDB searches read the small table in evvovo_ndb.txt (class
 * path); a two-road search answers the table's crossings (its C rows). It draws nothing: surfaces
 * and bitmaps are left as they are, and no map data, TTS or junction images exist.
 */
public class evvovo_api {

	public static final ArrayList<Integer> mAvoid_Road_Id = new ArrayList<Integer>();
	public static final ArrayList<IPOINT> mAvoid_Position = new ArrayList<IPOINT>();
	public static final ArrayList<BOUND_BOX> mAvoid_Area = new ArrayList<BOUND_BOX>();

	/** Average speed used for route and remaining times, metres per minute (50 km/h). */
	static final int METRES_PER_MINUTE = 50000 / 60;
	static final int TIMER_INTERVAL = 200;

	// --- system state ---
	static boolean initialized;
	static int width, height, resolution;
	static float pixelPerCm;
	static evvovo_listener listener;
	static String enginePath, savePath, callbackClass, capkey;
	static final Map<String, Object> settings = new HashMap<String, Object>();

	// --- car and gps ---
	static int carX, carY, searchCarX, searchCarY, carAngle, carSpeed;
	static boolean carSet;
	static int gpsX, gpsY;
	static boolean gpsFix;
	static String gpsLog;

	// --- route points: 0 start, 1 via, 2 end ---
	static final int[][] rpPos = new int[3][];
	static final String[] rpName = new String[3];
	static int[] searchPos;
	static String searchName, searchAddr;
	static int rpIdx;
	static final int[][] rpOption = new int[3][];
	static final int[] routeDist = new int[3];
	static final List<int[]> routeLegs = new ArrayList<int[]>();
	static boolean routeValid, passedVia;
	static int guideIndex;
	/** Counts the routes planned: each plan is a new guidance sequence (0 before the first). */
	static int routeSeq;
	static final List<Integer> plannerAvoidRoads = new ArrayList<Integer>();
	static int plannerAvoidCount;

	// --- demo ---
	static boolean demo, demoPaused;
	static int demoSpeed = 3;

	// --- map view ---
	static int zf = 5, centerX, centerY;
	/** The map keeps on the car from UI_GoCurrent until it is moved by hand. */
	static boolean followCar;
	static final int MAX_ZF = 12;
	static final List<int[]> searchMarks = new ArrayList<int[]>();
	static final List<int[]> parkingMarks = new ArrayList<int[]>();
	static final Map<Integer, Integer> vehicleMarks = new HashMap<Integer, Integer>();

	// --- NDB ---
	static List<String[]> admins, kinds, pois;
	static int ndbKind;
	static String paramName = "", paramSub = "";
	static final List<Integer> paramKinds = new ArrayList<Integer>();
	static final List<Integer> paramAdmins = new ArrayList<Integer>();
	static int[] paramCenter;
	static boolean exactMatch;
	static final List<String[]> results = new ArrayList<String[]>();
	/** Hits of result type 2 (roads) and 3 (addresses), in the POI rows' layout. */
	static final List<String[]> roadResults = new ArrayList<String[]>(), addressResults = new ArrayList<String[]>();
	static final List<String[]> roads = new ArrayList<String[]>(), addresses = new ArrayList<String[]>();
	/** Where two roads of the table cross, in the POI rows' layout with the other road in the address column. */
	static final List<String[]> crossings = new ArrayList<String[]>();
	static int resultType, searchMax;

	// ================= start-up =================

	public static void setEnginePath(String path, String save) {
		enginePath = path;
		savePath = save;
	}

	public static int UI_InitializeAll(Context context, evvovo_listener l, int w, int h) {
		listener = l;
		width = w;
		height = h;
		initialized = true;
		return 0;
	}

	public static int UI_IsInitOK() {
		return initialized ? 1 : 0;
	}

	public static void SetCallbackClass(String path) {
		callbackClass = path;
	}

	public static void SYS_SetResolution(int r) {
		resolution = r;
	}

	public static void MV3D_SetPixelPerCentimeter(float scale) {
		pixelPerCm = scale;
	}

	public static void SYS_SetAutoZoom(int v) {
		set("autoZoom", v);
	}

	public static int SYS_GetMainTimerInterval() {
		return TIMER_INTERVAL;
	}

	public static String SYS_GetEngineVersion() {
		return "stand-in";
	}

	public static String SYS_GetEngineDate() {
		return "";
	}

	/** One timer step: a running demo moves the car along the route. */
	public static void UI_OnTimer() {
		if (demo && !demoPaused && routeValid) {
			int[] end = rpPos[2];
			int left = remainingDistance();
			int step = demoSpeed * 5;
			if (left <= step) {
				moveCar(end[0], end[1]);
				demo = false;
			} else {
				int[] target = nextTarget();
				double f = (double) step / distance(carX, carY, target[0], target[1]);
				f = Math.min(1.0, f);
				moveCar(carX + (int) ((target[0] - carX) * f), carY + (int) ((target[1] - carY) * f));
			}
		}
	}

	// ================= generic settings =================

	static void set(String key, Object v) {
		settings.put(key, v);
	}

	static int getInt(String key, int def) {
		Object v = settings.get(key);
		return v instanceof Integer ? (Integer) v : def;
	}

	static boolean getBool(String key, boolean def) {
		Object v = settings.get(key);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	public static void SYS_SetUseVoiceGuide(boolean use) { set("voiceGuide", use); }
	public static boolean SYS_IsUseVoiceGuide() { return getBool("voiceGuide", true); }
	public static void SYS_SetArriveInfoTpe(int type) { set("arriveInfo", type); }
	public static int SYS_GetArriveInfoType() { return getInt("arriveInfo", 0); }
	public static void SYS_SetMapColorMode(int mode) { set("colorMode", mode); }
	public static int SYS_GetMapColorMode() { return getInt("colorMode", 0); }
	public static void SYS_SetDrawGuideLine(int type) { set("guideLine", type); }
	public static int SYS_GetGuideLine() { return getInt("guideLine", 0); }
	public static void SYS_SetVoiceLanguageType(int type) { set("voiceLanguage", type); }
	public static int SYS_GetVoiceLanguageType() { return getInt("voiceLanguage", 0); }
	public static void SYS_SetShowLaneInfo(boolean b) { set("laneInfo", b); }
	public static boolean SYS_IsShowLaneInfo() { return getBool("laneInfo", true); }
	public static void SYS_SetShowMiddleStationFirst(boolean b) { set("midFirst", b); }
	public static boolean SYS_GetShowMiddleStationFirst() { return getBool("midFirst", false); }
	public static void SYS_SetShowRoadLimitRuleRingType(int type) { set("limitRing", type); }
	public static int SYS_GetShowRoadLimitRuleRingType() { return getInt("limitRing", 0); }
	public static void SYS_SetUsingRoadSign(boolean b) { set("roadSign", b); }
	public static boolean SYS_GetUsingRoadSign() { return getBool("roadSign", true); }
	public static void SYS_SetRemindWarningWithCamera(boolean b) { set("remindCamera", b); }
	public static boolean SYS_GetRemindWarningWithCamera() { return getBool("remindCamera", true); }
	public static void SYS_SetHighwayMode(boolean b) { set("highwayMode", b); }
	public static boolean SYS_IsHighwaySplit() { return getBool("highwayMode", false); }
	public static int SYS_SetExtMode(int mode) { int old = getInt("extMode", 0); set("extMode", mode); return old; }
	public static void SYS_SetExtInfo(int key, int option, boolean status) { set("ext" + key + "_" + option, status); }
	public static void SYS_SetExtInfo(int option, int key, int value) { set("ext" + option + "_" + key, value); }
	public static boolean SYS_GetExtInfo(int key, int option) { return getBool("ext" + key + "_" + option, false); }
	public static int SYS_GetExtInfo2(int key, int option) { return getInt("ext" + key + "_" + option, 0); }
	public static void SYS_PauseAutoLevel(int timer) { set("autoLevelPause", timer); }
	public static void SYS_ReloadSNDData(String file) { set("sndData", 0); }
	public static boolean SYS_IsCarToCenter() { return centerX == carX && centerY == carY; }
	public static float SYS_SearchRoadMileageNumber_CurrentPos() { return 0; }
	public static int SYS_GetRoadId(int mdCode, int index, int dbType) { return 0; }
	public static String SYS_GetRoadName(int admin, int roadId, int index) { return ""; }

	public static int SYS_GetHouseNumber_CurrMMPos(WrapString road, WrapString number) {
		return 0;
	}

	public static void MM_SetPlayReRoutingVoice(boolean b) { set("rerouteVoice", b); }
	public static boolean MM_IsPlayReRoutingVoice() { return getBool("rerouteVoice", true); }
	public static void CAMERA_SetSound(int num, int on) { set("camSound" + num, on); }
	public static int CAMERA_IsSound(int num) { return getInt("camSound" + num, 1); }
	public static void SND_SetCapkey(String key) { capkey = key; }
	public static int SND_TTS_SetVolumn(int vol) { set("ttsVolume", vol); return vol; }
	public static int SND_TTS_GetVolumn() { return getInt("ttsVolume", 5); }
	public static int SND_TTS_IsError(int step) { return 0; }

	/** No TTS here: every text gives an empty buffer. */
	public static short[] SND_GetTTSBuffer(String text) { return new short[0]; }

	public static void CPF_Reset() { }
	public static void LANE_Reset() { }
	public static void GPS_LogStart(String file) { gpsLog = file; }
	public static void GPS_LogEnd() { gpsLog = null; }
	public static void GPS_Android_setSatellite(int year, int month, int day, int hour, int minute, int second) { }

	// ================= car position and map matching =================

	static int toMap(double deg) {
		return (int) Math.round(deg * 1e6);
	}

	static void moveCar(int x, int y) {
		carX = x;
		carY = y;
		carSet = true;
		if (followCar) {
			centerX = x;
			centerY = y;
		}
		if (routeValid && routeLegs.size() > 2) {
			int[] via = routeLegs.get(1);
			passedVia |= distance(x, y, via[0], via[1]) <= 30;
		}
	}

	/** A GPS fix moves the car onto it; there is no road network to match against. */
	public static void GPS_Android_SetInfo(double lon, double lat, double altitude, float speed,
			float bearing, float accuracy, long time) {
		gpsX = toMap(lon);
		gpsY = toMap(lat);
		gpsFix = true;
		carAngle = (int) bearing;
		carSpeed = (int) (speed * 3.6f);
		moveCar(gpsX, gpsY);
		searchCarX = gpsX;
		searchCarY = gpsY;
	}

	public static void SYS_SetCarPos(double x, double y) {
		moveCar((int) x, (int) y);
	}

	public static IPOINT SYS_GetCarPos() {
		return new IPOINT(carX, carY);
	}

	public static void SYS_SetCarPos_ForSearch(double x, double y) {
		searchCarX = (int) x;
		searchCarY = (int) y;
	}

	public static IPOINT SYS_GetCarPos_ForSearch() {
		return new IPOINT(searchCarX, searchCarY);
	}

	public static void MM_GetResult(MAP_MATCH_RESULT_INFO info) {
		info.x = carX;
		info.y = carY;
		info.gps_x = gpsX;
		info.gps_y = gpsY;
		info.angle = carAngle;
		info.speed = carSpeed;
		info.is_match = carSet ? 1 : 0;
	}

	public static int MM_GetCurrentRoadSpeed() { return 0; }
	public static void IPC_Clear() { }
	public static int IPC_FindNearRoad() { return 0; }
	public static boolean IPC_HasNearRoad() { return false; }
	public static int IPC_GetCandidates(MM_IPC_CAND_INFO[] info, int max) { return 0; }
	public static void IPC_ChangeRoad(int index) { }

	public static IPOINT NET_FindLinkPosWithRoadId(int roadId, int x, int y) {
		return new IPOINT(x, y);
	}

	public static boolean NET_LoadExtendCamera(String file) { return false; }
	public static void NET_CloseExtendCamera() { }
	public static boolean TMC_FindInRouteByRoadId(int roadId, double x, double y, TMC_ROUTE_INFO info) { return false; }

	/** Metres between two map points (degrees times 1e6), on a sphere. */
	static int distance(int x1, int y1, int x2, int y2) {
		return SYS_CalcDistanceWithWGS84(x1 / 1e6, y1 / 1e6, x2 / 1e6, y2 / 1e6);
	}

	public static int SYS_CalcDistance(int x1, int y1, int x2, int y2) {
		return distance(x1, y1, x2, y2);
	}

	public static int SYS_CalcDistanceWithWGS84(double lon1, double lat1, double lon2, double lat2) {
		double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
		double dLat = r2 - r1, dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(r1) * Math.cos(r2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	public static int NDB_MakeDistance(int x, int y) {
		return distance(searchCarX, searchCarY, x, y);
	}

	/** Compass bearing in degrees from the search car position to the point. */
	public static int NDB_MakeDirectionAngle(int x, int y) {
		double dx = (x - searchCarX) * Math.cos(Math.toRadians(searchCarY / 1e6));
		int deg = (int) Math.round(Math.toDegrees(Math.atan2(dx, y - searchCarY)));
		return (deg + 360) % 360;
	}

	// ================= route points and planning =================

	public static void SYS_SetSearchPos(int x, int y, int idx, String name, String addr) {
		searchPos = new int[] { x, y, idx };
		searchName = name;
		searchAddr = addr;
	}

	public static boolean SYS_GetSearchPos(POI_INFO info) {
		return searchPos != null;
	}

	static void takeSearchPos(int which) {
		if (searchPos != null) {
			rpPos[which] = new int[] { searchPos[0], searchPos[1] };
			rpName[which] = searchName;
		}
	}

	public static void UI_SetStartPos(boolean init, boolean saveToVia) { takeSearchPos(0); }
	public static void UI_SetMidPos(boolean init1, boolean init2, boolean saveToVia) { takeSearchPos(1); }
	public static void UI_SetEndPos(boolean init, boolean saveToVia) { takeSearchPos(2); }
	public static int UI_CheckStartPos() { return rpPos[0] != null ? 1 : 0; }
	public static int UI_CheckMidPos() { return rpPos[1] != null ? 1 : 0; }
	public static int UI_CheckEndPos() { return rpPos[2] != null ? 1 : 0; }
	public static boolean SYS_IsStartPos() { return rpPos[0] != null; }

	public static boolean SYS_SetRPPos(int x, int y, int idx, int carPosMode, String admin, boolean isStart) {
		rpPos[isStart ? 0 : 2] = new int[] { x, y };
		rpName[isStart ? 0 : 2] = admin;
		return true;
	}

	public static boolean SYS_ResetRPPos(int which, boolean init) {
		if (which < 0 || which > 2) {
			return false;
		}
		rpPos[which] = null;
		rpName[which] = null;
		return true;
	}

	public static boolean SYS_GetMidPos(int idx, WrapInt x, WrapInt y, WrapString name) {
		if (idx != 0 || rpPos[1] == null) {
			return false;
		}
		x.value = rpPos[1][0];
		y.value = rpPos[1][1];
		name.value = rpName[1];
		return true;
	}

	public static void UI_SetRpIdx(int idx) { rpIdx = idx; }

	public static void UI_SetRoutePlanOption(int idx, int startTime, int tripQty, boolean changeMode, boolean heightRate) {
		if (idx >= 0 && idx < 3) {
			rpOption[idx] = new int[] { startTime, tripQty, changeMode ? 1 : 0 };
		}
	}

	/**
	 * Plans the route of the current index from the start point (or the car when there is none)
	 * over the via point to the end point. Error codes as RoutePlanResult reads them: 1001 no end
	 * or no start, 1003 to 1005 two points less than 10 m apart.
	 */
	public static boolean UI_RoutePlan(boolean autoStart, boolean autoReroute, boolean decide, int index,
			WrapInt error, boolean kindAvoidance) {
		int[] start = rpPos[0] != null ? rpPos[0] : (carSet ? new int[] { carX, carY } : null);
		int[] end = rpPos[2];
		int code = 0;
		if (start == null || end == null) {
			code = 1001;
		} else if (rpPos[1] != null && distance(start[0], start[1], rpPos[1][0], rpPos[1][1]) < 10) {
			code = 1004;
		} else if (rpPos[1] != null && distance(rpPos[1][0], rpPos[1][1], end[0], end[1]) < 10) {
			code = 1005;
		} else if (distance(start[0], start[1], end[0], end[1]) < 10) {
			code = 1003;
		}
		error.value = code;
		if (code != 0) {
			return false;
		}
		routeLegs.clear();
		routeLegs.add(start);
		if (rpPos[1] != null) {
			routeLegs.add(rpPos[1]);
		}
		routeLegs.add(end);
		int total = 0;
		for (int i = 1; i < routeLegs.size(); i++) {
			total += partLength(i - 1);
		}
		int i = rpIdx >= 0 && rpIdx < 3 ? rpIdx : 0;
		routeDist[i] = total;
		passedVia = false;
		guideIndex = i;
		routeSeq++;
		routeValid = true;
		if (listener != null) {
			listener.RouteSearchFinished();
		}
		return true;
	}

	static int partLength(int part) {
		int[] a = routeLegs.get(part), b = routeLegs.get(part + 1);
		return distance(a[0], a[1], b[0], b[1]);
	}

	public static boolean UI_RouteCancel(boolean showDialog) {
		boolean had = routeValid;
		RG_GuideRemoveAll();
		return had;
	}

	public static void RG_GuideRemoveAll() {
		routeValid = false;
		demo = false;
		routeLegs.clear();
		for (int i = 0; i < 3; i++) {
			routeDist[i] = 0;
		}
	}

	public static void RG_GuideRemove(int idx) {
		if (idx >= 0 && idx < 3) {
			routeDist[idx] = 0;
			if (idx == guideIndex) {
				routeValid = false;
			}
		}
	}

	public static boolean RG_IsAble() { return routeValid; }
	public static void RG_SetIndex(int idx) { guideIndex = idx; }
	public static int RG_GetIndex() { return guideIndex; }
	public static int RG_GetSequenceNo() { return routeSeq; }
	public static boolean RG_IsEndTouchDown() { return false; }
	public static int RG_GetTotalFare() { return 0; }

	public static int RG_GetTotalDist(int n) {
		int i = n < 0 ? guideIndex : n;
		return routeValid && i >= 0 && i < 3 ? routeDist[i] : 0;
	}

	/** Minutes at the stand-in's average speed. */
	public static int RG_GetTotalTime() {
		return RG_GetTotalDist(-1) / METRES_PER_MINUTE;
	}

	public static int RG_GetPartNum(int n) { return routeValid ? routeLegs.size() - 1 : 0; }

	public static double RG_GetPartLength(int part) {
		return routeValid && part >= 0 && part < routeLegs.size() - 1 ? partLength(part) : 0;
	}

	/** The leg the car is on: the second one once it has come within 30 m of the via point. */
	public static int RG_GetCurrentPart() {
		return routeValid && routeLegs.size() > 2 && passedVia ? 1 : 0;
	}

	static int[] nextTarget() {
		return routeLegs.get(RG_GetCurrentPart() + 1);
	}

	/** Metres from the car to the next point and on along the remaining legs. */
	static int remainingDistance() {
		if (!routeValid) {
			return 0;
		}
		int part = RG_GetCurrentPart();
		int[] t = routeLegs.get(part + 1);
		int dist = carSet ? distance(carX, carY, t[0], t[1]) : partLength(part);
		for (int i = part + 1; i < routeLegs.size() - 1; i++) {
			dist += partLength(i);
		}
		return dist;
	}

	public static int RG_GetPastDist() {
		return routeValid ? Math.max(0, RG_GetTotalDist(-1) - remainingDistance()) : 0;
	}

	public static boolean RG_GetRemainInfo(RG_REMAIN_INFO remain) {
		if (!routeValid) {
			return false;
		}
		int dist = remainingDistance();
		int minutes = dist / METRES_PER_MINUTE;
		Calendar eta = Calendar.getInstance();
		eta.add(Calendar.MINUTE, minutes);
		remain.dist = dist;
		remain.time = minutes;
		remain.etaTime = eta.get(Calendar.HOUR_OF_DAY) * 10000 + eta.get(Calendar.MINUTE) * 100
				+ eta.get(Calendar.SECOND);
		return true;
	}

	/** One guide point per leg: the leg's end point, named after the point set there. */
	public static boolean RG_GetGuideInfo(int n, RG_GUIDE_INFO info, boolean first, boolean avoidName) {
		if (!routeValid || n < 0 || n >= routeLegs.size() - 1) {
			return false;
		}
		int[] t = routeLegs.get(n + 1);
		info.targIdx = n;
		info.targX = t[0];
		info.targY = t[1];
		info.targDist = partLength(n);
		info.rname = n == routeLegs.size() - 2 ? nameOr(rpName[2]) : nameOr(rpName[1]);
		return true;
	}

	static String nameOr(String s) {
		return s != null ? s : "";
	}

	public static boolean UI_GuideDemo() {
		if (!routeValid) {
			return false;
		}
		int[] start = routeLegs.get(0);
		moveCar(start[0], start[1]);
		demo = true;
		demoPaused = false;
		return true;
	}

	public static void RG_DemoScroll(int speed, int touch) {
		demoSpeed = Math.max(1, speed);
	}

	/** Demo commands from ApiProxy.execute: 13 slower, 14 faster, 15 pause toggle, 16 stop. */
	static void demoCommand(int key) {
		if (key == 13) {
			demoSpeed = Math.max(1, demoSpeed - 1);
		} else if (key == 14) {
			demoSpeed++;
		} else if (key == 15) {
			demoPaused = !demoPaused;
		} else if (key == 16) {
			demo = false;
		}
	}

	static int proxyInteger(int key, int def) {
		switch (key) {
		case 1:
			return RG_GetPastDist();
		case 10:
			return demo ? 1 : 0;
		case 17:
			return RG_GetTotalDist(-1);
		case 18:
			return gpsFix ? 1 : 0;
		}
		return def;
	}

	static float proxyFloat(int key, float def) {
		if (key == 19) {
			return carAngle;
		}
		Object v = settings.get("float" + key);
		return v instanceof Float ? (Float) v : def;
	}

	static void proxySetFloat(int key, float value) {
		set("float" + key, value);
	}

	/** Key 2 is the current address: the admin area nearest to the car. */
	static String proxyString(int key, String def) {
		if (key == 2 && carSet) {
			WrapString name = new WrapString();
			if (ADMIN_GetName(carX, carY, name) > 0) {
				return name.value;
			}
		}
		return def;
	}

	public static int RP_AddAvoidanceWithRoadId(int roadId) { plannerAvoidRoads.add(roadId); return 1; }
	public static int RP_AddAvoidanceWithNodePosition(int x, int y) { plannerAvoidCount++; return 1; }
	public static int RP_AddAvoidanceWithArea(int x1, int y1, int x2, int y2) { plannerAvoidCount++; return 1; }

	public static void avoid_reset() {
		mAvoid_Road_Id.clear();
		mAvoid_Position.clear();
		mAvoid_Area.clear();
		plannerAvoidRoads.clear();
		plannerAvoidCount = 0;
	}

	public static void avoid_add_road_id(int roadId) {
		mAvoid_Road_Id.add(roadId);
	}

	public static void avoid_add_position(int x, int y) {
		mAvoid_Position.add(new IPOINT(x, y));
	}

	public static void avoid_add_area(int x1, int y1, int x2, int y2) {
		BOUND_BOX box = new BOUND_BOX();
		box.xmin = Math.min(x1, x2);
		box.ymin = Math.min(y1, y2);
		box.xmax = Math.max(x1, x2);
		box.ymax = Math.max(y1, y2);
		mAvoid_Area.add(box);
	}

	// ================= guidance extras without map data =================

	public static int[] GUIDE_GetCurrentLaneInfo() { return new int[0]; }
	public static int GUIDE_GetEntryRemainDist() { return 0; }
	public static int GUIDE_GetCurrSignpostInfoCount(int dir) { return 0; }
	public static void GUIDE_GetCurrSignpostInfoAt(int dir, SIGNPOST_GUIDEINFO info) { }
	public static int GUIDE_Underpass_IsOkay() { return 0; }

	/** No underpass images: status -1, the bitmap is left as it is. */
	public static int GUIDE_Underpass_GetNextImage(int type, Bitmap bitmap, WrapInt width, WrapInt height) {
		return -1;
	}

	public static boolean getJunctionViewBitmap(Bitmap bitmap, WrapInt width, WrapInt height, WrapString name) {
		return false;
	}

	public static byte[] GetIconBits(String key, ICON_INFO info) {
		info.width = 0;
		info.height = 0;
		return null;
	}

	public static int UI_GetDisplayCPF_Dist() { return 0; }
	public static int UI_GetDisplayCPF_Type() { return 0; }
	public static int UI_GetDisplayCPF_Limit() { return 0; }
	public static int UI_GetJunctionViewDistance() { return 0; }
	public static int UI_GetJunctionDrawDistance() { return 0; }
	public static boolean UI_showRouteInfo(int mode) { return routeValid; }

	// ================= map view (nothing is drawn) =================

	public static void MV3D_OnSurfaceCreated(Surface surface) { }
	public static void MV3D_OnSurfaceChanged(Surface surface, int w, int h) { width = w; height = h; }
	public static void MV3D_OnSurfaceDestroyed(Surface surface) { }
	public static void MV3D_WaitRendering(boolean wait) { }
	public static void BitmapCopy(Bitmap bitmap) { }
	public static void UI_Invalidate(int n) { }
	public static void UI_MapBackup() { }
	public static void MV3D_DrawRouteAll() { }
	public static void MV3D_DrawRouteSelected() { }
	public static void MV3D_OnMouseDown(int x, int y) { }
	public static void MV3D_OnMouseMove(int x, int y) { }
	public static void MV3D_OnMouseUp(int x, int y) { }
	public static void MV3D_BeginRotate(int x, int y) { }
	public static void MV3D_EndRotate() { }
	public static void UI_OnRotate(int x, int y) { }
	public static void UI_OnRotate(int layer, double deg) { }
	public static void UI_OnTouch(int action, int count, int a, int speed) { }
	public static void MV_OnScale(float x, float y) { }
	public static void MV3D_SetPanning(boolean b) { }
	public static void MV3D_SetTrans(double time) { }
	public static void MV3D_SetScreenCenter(float x, float y) { }
	public static void MV_SetCameraNormal() { }
	public static void MV3D_SetCameraAngle(int angle) { set("cameraAngle", angle); }
	public static void MV3D_SetDisplayCarMode(boolean is3D) { set("car3D", is3D); }
	public static void MV3D_SetNorthup() { set("viewMode", 3); }
	public static void MV3D_SetHeadingup() { set("viewMode", 2); }
	public static void MV3D_SetStandardView() { set("viewMode", 0); }
	public static void MV3D_SetStandardViewForZoom() { set("viewMode", 0); }
	public static void MV3D_SetDriveView() { set("viewMode", 1); }
	public static void MV3D_SetDriveViewForZoom() { set("viewMode", 1); }
	public static void MV3D_SetMixView() { set("viewMode", 4); }
	public static void MV3D_SetMixViewForZoom() { set("viewMode", 4); }
	public static void MV3D_ShowBuilding(boolean b) { set("building", b); }
	public static boolean MV3D_IsShowBuilding() { return getBool("building", true); }
	public static void MV3D_ShowLandmark(boolean b) { set("landmark", b); }
	public static boolean MV3D_IsShowLandmark() { return getBool("landmark", true); }
	public static void MV3D_ShowPoiCategory(int i, boolean b) { set("poiCat" + i, b); }
	public static boolean MV3D_IsShowPoiCategory(int i) { return getBool("poiCat" + i, true); }
	public static void MV3D_SetVehicleMark(int num, int mark) { vehicleMarks.put(num, mark); }

	public static int MV3D_GetVehicleMark(int num) {
		Integer m = vehicleMarks.get(num);
		return m != null ? m : 0;
	}

	public static void MV3D_SetZf(int z) { zf = Math.max(0, Math.min(MAX_ZF, z)); }
	public static int MV3D_GetZf() { return zf; }
	public static void UI_ZoomIn() { MV3D_SetZf(zf - 1); }
	public static void UI_ZoomOut() { MV3D_SetZf(zf + 1); }
	public static boolean MV3D_IsCanZoomIn() { return zf > 0; }
	public static boolean MV3D_IsCanZoomOut() { return zf < MAX_ZF; }
	public static int MV3D_GetZFValue3D() { return zf; }
	public static int MV3D_GetZFValueDrive() { return zf; }
	public static int MV3D_GetZFValue3DPinch() { return zf; }
	public static int MV3D_GetZFValueDrivePinch() { return zf; }
	public static int MV3D_GetDriveZoomCount() { return MAX_ZF + 1; }
	public static int MV3D_Get3DZoomCount() { return MAX_ZF + 1; }

	public static void MV_GetZoomInfo(WrapInt zoom, WrapInt min, WrapInt max) {
		zoom.value = zf;
		min.value = 0;
		max.value = MAX_ZF;
	}

	/** One metre per pixel at level 0, doubling with every level. */
	static double metresPerPixel() {
		return 1 << zf;
	}

	/** Map units (1e-6 degree, about 0.11 m) per pixel. */
	static double unitsPerPixel() {
		return metresPerPixel() * 9;
	}

	public static double MV_Scr2MapWidth(int pixels) {
		return pixels * metresPerPixel();
	}

	public static void MVR_SetScreenSize(int w, int h) { }
	public static void MVS_SetScreenSize(int w, int h) { }
	public static void MVS_SetZoom(int a, int b) { }
	public static void MVR_SetZoomRouteAll() { }

	/** Centres the map on the map point (x, y). */
	public static void MVR_SetZoom(int x, int y) {
		followCar = false;
		centerX = x;
		centerY = y;
	}

	public static boolean UI_GoCurrent() {
		followCar = true;
		centerX = carX;
		centerY = carY;
		return carSet;
	}

	public static void UI_SetMapMoveMode(byte how, boolean up, boolean in3D) { set("moveMode", (int) how); }
	public static void SYS_PauseMoveCenter() { followCar = false; }

	public static void MV_GetExtViewSize(WrapInt w, WrapInt h) {
		w.value = width;
		h.value = height;
	}

	/** Screen point to map point around the map centre; the POI marks within offset pixels are picked. */
	public static boolean MV_GetPickOnMap(int sx, int sy, int offset, MAP_PICK_INFO pick) {
		int x = centerX + (int) ((sx - width / 2) * unitsPerPixel());
		int y = centerY - (int) ((sy - height / 2) * unitsPerPixel());
		// info_type 0: a place of the table (poi_idx its row); 1: the point itself, named by its area.
		pick.map_x = x;
		pick.map_y = y;
		WrapString area = new WrapString();
		ADMIN_GetName(x, y, area);
		pick.name = area.value;
		pick.info_type = 1;
		String[] poi = nearestPoi(x, y);
		if (poi != null && distance(x, y, poiX(poi), poiY(poi)) <= offset * metresPerPixel()) {
			pick.map_x = poiX(poi);
			pick.map_y = poiY(poi);
			pick.name = poi[2];
			pick.info_type = 0;
			pick.poi_idx = Integer.parseInt(poi[1]);
		}
		return true;
	}

	public static void MV3D_AddSearchMark(int x, int y, int idx, boolean speak) { searchMarks.add(new int[] { x, y, idx }); }
	public static void MV3D_ClearSearchMark() { searchMarks.clear(); }
	public static void MV3D_ZoomAllSearchMark() { centerOn(searchMarks); }
	public static int MV3D_GetSearchResultOnPick(int sx, int sy) { return pickMark(searchMarks, sx, sy); }
	public static void MV3D_AddParkingLotMark(int x, int y, int idx, boolean speak) { parkingMarks.add(new int[] { x, y, idx }); }
	public static void MV3D_ClearParkingLotMark() { parkingMarks.clear(); }
	public static void MV3D_ZoomAllParkingLotMark() { centerOn(parkingMarks); }
	public static int MV3D_GetParkingLotResultOnPick(int sx, int sy) { return pickMark(parkingMarks, sx, sy); }

	static void centerOn(List<int[]> marks) {
		if (!marks.isEmpty()) {
			long sx = 0, sy = 0;
			for (int[] m : marks) {
				sx += m[0];
				sy += m[1];
			}
			MVR_SetZoom((int) (sx / marks.size()), (int) (sy / marks.size()));
		}
	}

	/** Index data of the mark within 20 pixels of the screen point, or -1. */
	static int pickMark(List<int[]> marks, int sx, int sy) {
		int x = centerX + (int) ((sx - width / 2) * unitsPerPixel());
		int y = centerY - (int) ((sy - height / 2) * unitsPerPixel());
		for (int[] m : marks) {
			if (Math.abs(m[0] - x) <= 20 * unitsPerPixel() && Math.abs(m[1] - y) <= 20 * unitsPerPixel()) {
				return m[2];
			}
		}
		return -1;
	}

	// ================= NDB: admin / kind / POI table =================

	/**
	 * Loads evvovo_ndb.txt: A|idx|parent|name|code, K|idx|parent|code|name,
	 * P|idx|name|kind|admin|lon|lat|address|tel[|ubcode], C|idx|road|road|admin|lon|lat (a crossing).
	 */
	static synchronized void loadNdb() {
		if (pois != null) {
			return;
		}
		admins = new ArrayList<String[]>();
		kinds = new ArrayList<String[]>();
		pois = new ArrayList<String[]>();
		try {
			InputStream in = evvovo_api.class.getClassLoader().getResourceAsStream("evvovo_ndb.txt");
			if (in == null) {
				return;
			}
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = r.readLine()) != null;) {
				if (line.startsWith("#") || line.trim().length() == 0) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				if (f[0].equals("A")) {
					admins.add(f);
				} else if (f[0].equals("K")) {
					kinds.add(f);
				} else if (f[0].equals("P")) {
					pois.add(f);
				} else if (f[0].equals("C")) {
					crossings.add(new String[] { "C", f[1], f[2], "-1", f[4], f[5], f[6], f[3] });
				}
			}
			r.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadAddresses();
	}

	static int poiX(String[] p) { return toMap(Double.parseDouble(p[5])); }
	static int poiY(String[] p) { return toMap(Double.parseDouble(p[6])); }

	static String[] row(List<String[]> table, int idx) {
		loadNdb();
		for (String[] f : table) {
			if (Integer.parseInt(f[1]) == idx) {
				return f;
			}
		}
		return null;
	}

	static List<String[]> children(List<String[]> table, int parent) {
		loadNdb();
		List<String[]> list = new ArrayList<String[]>();
		for (String[] f : table) {
			if (Integer.parseInt(f[2]) == parent) {
				list.add(f);
			}
		}
		return list;
	}

	/** True when idx is ancestor or the row itself (admins and kinds are trees). */
	static boolean within(List<String[]> table, int idx, int ancestor) {
		for (String[] f = row(table, idx); f != null; f = row(table, Integer.parseInt(f[2]))) {
			if (Integer.parseInt(f[1]) == ancestor) {
				return true;
			}
		}
		return false;
	}

	static String[] nearestPoi(int x, int y) {
		loadNdb();
		String[] best = null;
		int bestDist = Integer.MAX_VALUE;
		for (String[] p : pois) {
			int d = distance(x, y, poiX(p), poiY(p));
			if (d < bestDist) {
				bestDist = d;
				best = p;
			}
		}
		return best;
	}

	static String adminFullName(int idx) {
		String name = "";
		for (String[] f = row(admins, idx); f != null; f = row(admins, Integer.parseInt(f[2]))) {
			name = f[3] + name;
		}
		return name;
	}

	public static boolean NDB_Open(int kind) {
		loadNdb();
		ndbKind = kind;
		return true;
	}

	public static void NDB_Close() { }
	public static int NDB_GetMethod() { return ndbKind; }

	public static void NDB_Clear() {
		results.clear();
	}

	public static void NDB_Param_Reset() {
		paramName = "";
		paramSub = "";
		paramKinds.clear();
		paramAdmins.clear();
		paramCenter = null;
		exactMatch = false;
	}

	public static void NDB_Param_SetName(String main, String sub) {
		paramName = main != null ? main : "";
		paramSub = sub != null ? sub : "";
	}

	public static void NDB_Param_AddKind(int kind) { paramKinds.add(kind); }
	public static void NDB_Param_AddAdmin(int admin) { paramAdmins.add(admin); }
	public static void NDB_Param_SetExactMatch(boolean exact) { exactMatch = exact; }
	public static void NDB_Param_SetRadius(int x, int y, int radius) { paramCenter = new int[] { x, y }; }
	public static int NDB_MakeTelSearchString(String tel) { paramName = tel.replaceAll("[^0-9]", ""); return paramName.length(); }

	static boolean nameMatches(String name, String key) {
		String n = name.toUpperCase();
		String k = key.toUpperCase();
		return k.length() == 0 || (exactMatch ? n.equals(k) : n.contains(k));
	}

	/**
	 * Searches the POI table by the name keywords (or the phone digits after
	 * NDB_MakeTelSearchString), the kinds and the admin areas set, nearest to the radius centre
	 * first, at most max rows. Returns the number found.
	 */
	public static int NDB_SearchStart(int type, int max, int flag) {
		loadNdb();
		searchMax = max;
		// The crossing database (4) answers the crossings of two roads.
		if (ndbKind == 4) {
			return find(crossings, results, max);
		}
		find(roads, roadResults, max);
		find(addresses, addressResults, max);
		return find(pois, results, max);
	}

	/** The rows of the table that match the search parameters, into hits. */
	static int find(List<String[]> table, List<String[]> hits, int max) {
		hits.clear();
		List<String[]> found = new ArrayList<String[]>();
		for (String[] p : table) {
			// An address or road is also found by its full line, areas first; a crossing by its two
			// roads, in either order.
			boolean byName = p[0].equals("C") ? nameMatches(p[2], paramName) && nameMatches(p[7], paramSub)
					|| nameMatches(p[7], paramName) && nameMatches(p[2], paramSub)
					: nameMatches(p[2], paramName) || !p[0].equals("P") && nameMatches(p[7], paramName);
			boolean byTel = paramName.length() > 0 && p.length > 8 && p[8].replaceAll("[^0-9]", "").contains(paramName);
			// A place is also found by its ubcode (as PoiSearch.findPoiResult looks a pick up).
			byName |= p.length > 9 && p[9].length() > 0 && p[9].equalsIgnoreCase(paramName);
			if (!byName && !byTel) {
				continue;
			}
			if (!inParams(paramKinds, kinds, Integer.parseInt(p[3])) || !inAdmins(Integer.parseInt(p[4]))) {
				continue;
			}
			found.add(p);
		}
		final int[] c = paramCenter;
		if (c != null) {
			java.util.Collections.sort(found, new java.util.Comparator<String[]>() {
				public int compare(String[] a, String[] b) {
					return distance(c[0], c[1], poiX(a), poiY(a)) - distance(c[0], c[1], poiX(b), poiY(b));
				}
			});
		}
		for (String[] p : found) {
			if (hits.size() >= max) {
				break;
			}
			hits.add(p);
		}
		return hits.size();
	}

	/**
	 * The road and address tables: each place's address line is an address (type 3) of its area,
	 * and the line up to its road (and section) a road (type 2). Rows keep the POI layout (no kind),
	 * with the full line (areas first) in the address column.
	 */
	static void loadAddresses() {
		java.util.Set<String> seen = new java.util.HashSet<String>();
		java.util.regex.Pattern road = java.util.regex.Pattern.compile("^.*?(路|街|大道)(.段)?");
		for (String[] p : pois) {
			String area = adminFullName(Integer.parseInt(p[4]));
			addresses.add(new String[] { "H", p[1], p[7], "-1", p[4], p[5], p[6], area + p[7], "" });
			java.util.regex.Matcher m = road.matcher(p[7]);
			if (m.find() && seen.add(m.group() + "|" + p[4])) {
				roads.add(new String[] { "R", p[1], m.group(), "-1", p[4], p[5], p[6], area + m.group(), "" });
			}
		}
	}

	/** The hits of the result type set: roads (2), addresses (3), else places. */
	static List<String[]> typedResults() {
		return resultType == 2 ? roadResults : resultType == 3 ? addressResults : results;
	}

	static boolean inParams(List<Integer> wanted, List<String[]> table, int idx) {
		if (wanted.isEmpty()) {
			return true;
		}
		for (int w : wanted) {
			if (within(table, idx, w)) {
				return true;
			}
		}
		return false;
	}

	/** Admin index 0 or below stands for every area. */
	static boolean inAdmins(int admin) {
		for (int a : paramAdmins) {
			if (a > 0 && !within(admins, admin, a)) {
				return false;
			}
		}
		return true;
	}

	public static int NDB_SearchStart_Fuzzy(int type, int max, int flag) { return NDB_SearchStart(type, max, flag); }
	public static int NDB_SearchNext(int n, int type) { return results.size(); }

	public static int NDB_SearchNear(int x, int y, int meter, int max, int type) {
		paramCenter = new int[] { x, y };
		NDB_SearchStart(type, Integer.MAX_VALUE, 0);
		List<String[]> near = new ArrayList<String[]>();
		for (String[] p : results) {
			if (near.size() < max && distance(x, y, poiX(p), poiY(p)) <= meter) {
				near.add(p);
			}
		}
		results.clear();
		results.addAll(near);
		return results.size();
	}

	public static int NDB_SearchAlongRoute(int x, int y, int meter, int max, int type) {
		return NDB_SearchNear(x, y, meter, max, type);
	}

	public static boolean NDB_Result_IsSearchDone() { return true; }
	public static int NDB_Result_SetType(int type) { resultType = type; return typedResults().size(); }
	public static int NDB_Result_GetType() { return resultType; }
	public static int NDB_Result_GetCount() { return typedResults().size(); }
	public static int NDB_Result_GetMaxCount() { return searchMax; }

	public static boolean NDB_Result_GetItem(int i, NDB_RESULT res) {
		if (i < 0 || i >= typedResults().size()) {
			return false;
		}
		String[] p = typedResults().get(i);
		res.name1 = p[2];
		res.name2 = p[0].equals("C") ? p[7] : "";
		res.x = poiX(p);
		res.y = poiY(p);
		res.body_idx = Integer.parseInt(p[1]);
		res.kind_idx = Integer.parseInt(p[3]);
		res.admin_idx = Integer.parseInt(p[4]);
		res.ubcode = p.length > 9 ? p[9] : "";
		res.distance = paramCenter != null ? distance(paramCenter[0], paramCenter[1], poiX(p), poiY(p)) : 0;
		return true;
	}

	public static boolean NDB_Result_Group_GetItem(int group, int i, NDB_RESULT res) {
		return NDB_Result_GetItem(i, res);
	}

	public static void NDB_Reult_StringMark(String s, int w, int h, WrapInt x, WrapInt y) {
		x.value = 0;
		y.value = 0;
	}

	public static boolean NDB_Poi_GetBody(int idx, NDB_POI_BODY_INFO body) {
		String[] p = row(pois, idx);
		if (p == null) {
			return false;
		}
		body.name1 = p[2];
		body.name2 = "";
		body.kind_idx = Integer.parseInt(p[3]);
		body.admin_idx = Integer.parseInt(p[4]);
		body.address = p[7];
		body.tel = p[8];
		body.ubcode = p.length > 9 ? p[9] : "";
		return true;
	}

	public static int NDB_Poi_GetMultiKindCount(int idx) { return 0; }
	public static int NDB_Poi_GetMultiKind(int idx, int n) { return -1; }
	public static int NDB_Poi_GetSlave_count(int idx) { return 0; }
	public static int NDB_Poi_GetSlave(int idx, int n, WrapInt slave) { return 0; }

	// --- kinds: tree index = table index, roots have parent -1 ---

	public static int NDB_Kind_GetChildNum(int parent) { return children(kinds, parent).size(); }

	public static int NDB_Kind_FindByCode(int code) {
		loadNdb();
		for (String[] k : kinds) {
			if (Integer.parseInt(k[3]) == code) {
				return Integer.parseInt(k[1]);
			}
		}
		return -1;
	}

	public static int NDB_Kind_GetCode(int idx) {
		String[] k = row(kinds, idx);
		return k != null ? Integer.parseInt(k[3]) : 0;
	}

	public static boolean NDB_Kind_GetInfo(int idx, NDB_KIND_INFO info) {
		String[] k = row(kinds, idx);
		if (k == null) {
			return false;
		}
		String[] parent = row(kinds, Integer.parseInt(k[2]));
		info.kind_code = Integer.parseInt(k[3]);
		info.kind1_name = parent != null ? parent[4] : k[4];
		info.kind2_name = parent != null ? k[4] : "";
		return true;
	}

	public static int NDB_Kind_GetChildInfo(int parent, int n, NDB_KIND_INFO info) {
		List<String[]> list = children(kinds, parent);
		if (n < 0 || n >= list.size()) {
			return -1;
		}
		int idx = Integer.parseInt(list.get(n)[1]);
		NDB_Kind_GetInfo(idx, info);
		return idx;
	}

	public static int NDB_Kind_GetName(int type, WrapString kindName, WrapString adminName, WrapString alias, int idx) {
		String[] k = row(kinds, idx);
		kindName.value = k != null ? k[4] : "";
		adminName.value = "";
		alias.value = "";
		return k != null ? 1 : 0;
	}

	public static boolean NDB_Kind_IsNotUsed(int code) {
		return NDB_Kind_FindByCode(code) < 0;
	}

	// --- admin areas: indices from 1, cities have parent -1 ---

	public static int NDB_Admin_GetChildNum(int type, int parent) { return children(admins, parent).size(); }

	public static int NDB_Admin_GetChildInfo(int type, int parent, int n, NDB_ADMIN_INFO info) {
		List<String[]> list = children(admins, parent);
		if (n < 0 || n >= list.size()) {
			return -1;
		}
		int idx = Integer.parseInt(list.get(n)[1]);
		NDB_Admin_GetInfo(type, idx, info);
		return idx;
	}

	/** Fills the names and indices of the area's levels, city first. */
	public static boolean NDB_Admin_GetInfo(int type, int idx, NDB_ADMIN_INFO info) {
		List<String[]> chain = new ArrayList<String[]>();
		for (String[] f = row(admins, idx); f != null; f = row(admins, Integer.parseInt(f[2]))) {
			chain.add(0, f);
		}
		if (chain.isEmpty()) {
			return false;
		}
		info.admin_idx = idx;
		info.admin1_name = chain.get(0)[3];
		info.admin1_idx = Integer.parseInt(chain.get(0)[1]);
		info.admin2_name = chain.size() > 1 ? chain.get(1)[3] : "";
		info.admin2_idx = chain.size() > 1 ? Integer.parseInt(chain.get(1)[1]) : -1;
		info.admin3_name = chain.size() > 2 ? chain.get(2)[3] : "";
		info.admin3_idx = chain.size() > 2 ? Integer.parseInt(chain.get(2)[1]) : -1;
		// The POI database's areas (type 0) carry their area code; the address ones do not.
		String[] area = chain.get(chain.size() - 1);
		info.ubcode = type == 0 && area.length > 4 ? area[4] : "";
		return true;
	}

	public static int NDB_Admin_GetName(int type, int idx, WrapString name, int n) {
		String[] a = row(admins, idx);
		name.value = a != null ? a[3] : "";
		return a != null ? 1 : 0;
	}

	public static int NDB_Admin_FindByCode(int type, String code) {
		loadNdb();
		for (String[] a : admins) {
			if (a.length > 4 && a[4].equals(code)) {
				return Integer.parseInt(a[1]);
			}
		}
		return -1;
	}

	public static boolean NDB_Admin_IsInputed(int type, int idx, int n) { return row(admins, idx) != null; }

	/** Admin area at the map point: that of the nearest place in the table, city first. */
	public static int ADMIN_GetName(int x, int y, WrapString name) {
		String[] poi = nearestPoi(x, y);
		name.value = poi != null ? adminFullName(Integer.parseInt(poi[4])) : "";
		return poi != null ? 1 : 0;
	}

	/** Characters that follow the text in the table's names, for the input keyboard. */
	static char[] nextChars(List<String[]> table, int col, String text, int count) {
		loadNdb();
		LinkedHashSet<Character> set = new LinkedHashSet<Character>();
		for (String[] f : table) {
			int at = f[col].indexOf(text);
			if (at >= 0 && at + text.length() < f[col].length() && set.size() < count) {
				set.add(f[col].charAt(at + text.length()));
			}
		}
		char[] out = new char[set.size()];
		int i = 0;
		for (char c : set) {
			out[i++] = c;
		}
		return out;
	}

	public static char[] NDB_SearchPoiCandidate(String text, int count) { return nextChars(pois, 2, text, count); }
	public static char[] NDB_SearchAddressCandidate(String text, int count) { return nextChars(admins, 3, text, count); }

	/** No phonetic index here: bopomofo input has no Chinese candidates. */
	public static char[] NDB_Bopomofo_GetChinese(String text) { return new char[0]; }
}
