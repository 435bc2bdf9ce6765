/*
 * Stand-in for the app's web service (member, sync, trip, content, traffic and licence calls),
 * which cannot be had here. It keeps members, sessions and each member's uploaded favourites,
 * settings, home / office and trip plans in memory, answers coupon, POI, parking, CCTV, km-post, traffic
 * and map-data queries from standin/webservice-data.json, builds the map-data zip files it lists,
 * sends phone verification codes (printed, as the text message it stands in for) and checks them,
 * answers a member's profile and hands out member-only coupon codes,
 * and refuses every licence, serial or authorisation request.
 * Start: main([port]) (else system property standin.port, else 8089), or start(port) in-process
 * (port 0 picks a free port).
 */
package com.tortafen.standin.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {

	static final String DATA_FILE = "/standin/webservice-data.json";

	/** One member's account and the data uploaded for it. */
	static class Member {
		String account;
		String password;
		String facebookId;
		/** The profile registration gives: "username", "birthday", "sex", "email". */
		JSONObject profile = new JSONObject();
		String favorites = "[]";
		long favoritesTime;
		JSONArray settings = new JSONArray();
		JSONArray homeOffice = new JSONArray();
		Map<String, JSONObject> plans = new LinkedHashMap<String, JSONObject>();
		int score;
		Map<Integer, String> couponCodes = new HashMap<Integer, String>();
	}

	final HttpServer http;
	final JSONObject data;
	final Map<String, Member> members = new HashMap<String, Member>();
	final Map<String, Member> sessions = new HashMap<String, Member>();
	final List<JSONObject> uploads = new ArrayList<JSONObject>();
	final Map<String, String> verifyCodes = new HashMap<String, String>();
	final Map<Integer, Integer> couponsIssued = new HashMap<Integer, Integer>();
	final java.util.Random random = new java.util.Random();
	int planSeq;

	StandInServer(int port) throws IOException, JSONException {
		data = new JSONObject(read(StandInServer.class.getResourceAsStream(DATA_FILE)));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				StandInServer.this.handle(ex);
			}
		});
	}

	public static StandInServer start(int port) throws IOException, JSONException {
		StandInServer server = new StandInServer(port);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8089));
		System.out.println("Web service stand-in at " + server.getBaseUrl()
				+ " (set system property tortafen.api.url or the web_service_url setting to it)");
	}

	public String getBaseUrl() {
		return "http://localhost:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		try {
			if (path.startsWith("files/")) {
				byte[] zip = buildZip(path.substring("files/".length()));
				send(ex, zip == null ? 404 : 200, zip == null ? new byte[0] : zip, "application/zip");
				return;
			}
			String text = read(ex.getRequestBody());
			JSONObject body = text.length() == 0 ? new JSONObject() : new JSONObject(text);
			JSONObject reply;
			synchronized (this) {
				reply = dispatch(path, body);
			}
			send(ex, 200, reply.toString().getBytes("UTF-8"), "application/json; charset=utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, new byte[0], "text/plain");
		}
	}

	JSONObject dispatch(String path, JSONObject body) throws JSONException {
		JSONObject req = body.optJSONObject("request");
		if (req == null) {
			req = new JSONObject();
		}
		if (path.startsWith("auth/") || path.startsWith("license/")) {
			// Licence, serial and authorisation requests: always refused.
			return reply(0, new JSONObject().put("result", "").put("code", "").put("msg", "refused"));
		}
		if (path.startsWith("member/")) {
			return member(path, body);
		}
		if (path.equals("plan/suggest")) {
			return replyList(1, summaries(data.getJSONArray("suggestedPlans")));
		}
		if (path.equals("coupon/list")) {
			return replyList(1, coupons(req));
		}
		if (path.equals("coupon/content")) {
			return replyList(1, find("coupons", "cpid", strings(body)));
		}
		if (path.equals("poi/summary")) {
			JSONArray pois = find("pois", "uk", strings(req));
			JSONArray out = new JSONArray();
			for (int i = 0; i < pois.length(); i++) {
				JSONObject poi = pois.getJSONObject(i);
				out.put(new JSONObject().put("uk", poi.get("uk")).put("rank", poi.get("rank"))
						.put("reviews_count", poi.get("reviews_count")).put("coupon", poi.get("coupon")));
			}
			return replyList(1, out);
		}
		if (path.equals("poi/detail")) {
			return replyList(1, find("pois", "uk", strings(req)));
		}
		if (path.equals("poi/reviews")) {
			// Ten reviews a page, pages counting from 1 (the review screen's first page).
			return replyList(1, slice(poiArray(body, "reviews"), (body.optInt("page", 1) - 1) * 10, 10));
		}
		if (path.equals("poi/reviews/average")) {
			return reply(1, reviewAverage(poiArray(body, "reviews")));
		}
		if (path.equals("poi/photos")) {
			JSONArray names = poiArray(body, "photos");
			JSONArray photos = new JSONArray();
			JSONArray part = slice(names, body.optInt("offset", 0), body.optInt("count", names.length()));
			for (int i = 0; i < part.length(); i++) {
				photos.put(new JSONObject().put("url", getBaseUrl() + "/photos/" + part.getString(i)));
			}
			return reply(1, new JSONObject().put("total_count", names.length()).put("photos", photos));
		}
		if (path.equals("parking/search")) {
			return replyList(1, find("parking", "ukcode", strings(req)));
		}
		if (path.equals("cctv/detail")) {
			JSONArray cams = find("cctv", "DC_ID", strings(req));
			for (int i = 0; i < cams.length(); i++) {
				cams.put(i, new JSONObject(cams.getJSONObject(i).toString())
						.put("DC_Url", getBaseUrl() + "/" + cams.getJSONObject(i).getString("DC_Url")));
			}
			return cams.length() == 0 ? reply(0, new JSONObject())
					: reply(1, new JSONObject().put("GetCameraPlusJSON", cams));
		}
		if (path.equals("kmpt/roads")) {
			return replyList(1, data.getJSONArray("kmptRoads"));
		}
		if (path.equals("kmpt/route")) {
			// The sections of the asked route id.
			JSONArray routes = data.getJSONArray("kmptRoutes");
			for (int i = 0; i < routes.length(); i++) {
				if (routes.getJSONObject(i).getInt("route_id") == body.optInt("route_id", -1)) {
					return reply(1, routes.getJSONObject(i));
				}
			}
			return reply(0, new JSONObject().put("msg", "no such route"));
		}
		if (path.equals("traffic/tmc")) {
			return reply(1, traffic(numbers(req)));
		}
		if (path.startsWith("traffic/upload/") || path.equals("tracking/insert")) {
			uploads.add(new JSONObject().put("path", path).put("data", req));
			return reply(1, new JSONObject().put("count", uploads.size()));
		}
		if (path.equals("content/update")) {
			return reply(1, updates());
		}
		Member m = sessions.get(body.optString("skey"));
		if (m == null) {
			m = sessions.get(firstString(req));
		}
		if (m == null && path.equals("plan/detail")) {
			// Suggested plans' details are open to everyone (as plan/suggest is).
			return plan(path, new Member(), req);
		}
		if (m == null) {
			return reply(0, new JSONObject().put("msg", "not logged in"));
		}
		if (path.startsWith("sync/")) {
			return sync(path, m, req);
		}
		if (path.startsWith("plan/")) {
			return plan(path, m, req);
		}
		if (path.startsWith("coupon/member/")) {
			return memberCoupon(path, m, body);
		}
		return reply(-2, new JSONObject().put("msg", "unknown call " + path));
	}

	JSONObject member(String path, JSONObject body) throws JSONException {
		String account = body.optString("account");
		if (path.startsWith("member/verify/") || path.equals("member/password/reset")) {
			return verify(path, account, body);
		}
		if (path.equals("member/info")) {
			Member m = sessions.get(body.optString("skey"));
			if (m == null) {
				return reply(0, new JSONObject().put("msg", "not logged in"));
			}
			return reply(1, new JSONObject(m.profile.toString()).put("username", m.profile.optString("username", m.account))
					.put("score", m.score));
		}
		if (path.equals("member/register")) {
			if (account.length() == 0 || members.containsKey(account)) {
				return reply(0, new JSONObject().put("code", "").put("msg", "account not available"));
			}
			Member m = new Member();
			m.account = account;
			m.password = body.optString("password");
			m.facebookId = body.optString("facebook_id", null);
			for (String key : new String[] { "username", "birthday", "sex", "email" }) {
				if (body.optString(key).length() > 0) {
					m.profile.put(key, body.getString(key));
				}
			}
			members.put(account, m);
			return reply(1, new JSONObject().put("code", "").put("msg", "registered"));
		}
		Member found = null;
		if (path.equals("member/login")) {
			Member m = members.get(account);
			String password = body.optString("password");
			if (m != null && password.length() > 0 && m.password.equals(password)) {
				found = m;
			}
			// Login by the code sent to the member's phone: a right code is used up.
			String code = body.optString("verify_code");
			if (m != null && code.length() > 0 && code.equals(verifyCodes.get(account))) {
				verifyCodes.remove(account);
				found = m;
			}
		} else if (path.equals("member/login/facebook")) {
			String fbId = body.optString("facebook_id");
			for (Member m : members.values()) {
				if (fbId.length() > 0 && fbId.equals(m.facebookId)) {
					found = m;
				}
			}
		}
		if (found == null) {
			return reply(0, new JSONObject().put("code", "").put("msg", "account or password wrong"));
		}
		String skey = UUID.randomUUID().toString();
		sessions.put(skey, found);
		return reply(1, new JSONObject().put("code", skey).put("msg", "ok"));
	}

	/**
	 * Phone verification codes, standing in for the SMS the service sends: "send" makes a new
	 * 4-digit code for the number and prints it (the text message); "check" compares a code;
	 * the password reset of a member needs the number's current code.
	 */
	JSONObject verify(String path, String phone, JSONObject body) throws JSONException {
		if (phone.length() == 0) {
			return reply(0, new JSONObject().put("code", "").put("msg", "no phone number"));
		}
		if (path.equals("member/verify/send")) {
			String code = String.format("%04d", random.nextInt(10000));
			verifyCodes.put(phone, code);
			System.out.println("SMS to " + phone + ": verification code " + code);
			return reply(1, new JSONObject().put("code", "").put("msg", "sent"));
		}
		boolean match = body.optString("verify_code").equals(verifyCodes.get(phone));
		Member m = members.get(phone);
		if (path.equals("member/password/reset") && match && m != null) {
			m.password = body.optString("password");
			verifyCodes.remove(phone);
			return reply(1, new JSONObject().put("code", "").put("msg", "password reset"));
		}
		if (path.equals("member/verify/check") && match) {
			return reply(1, new JSONObject().put("code", "").put("msg", "verified"));
		}
		return reply(0, new JSONObject().put("code", "").put("msg", "verification failed"));
	}

	JSONObject sync(String path, Member m, JSONObject req) throws JSONException {
		List<String> params = stringArray(req);
		if (path.equals("sync/favorites/upload")) {
			if (params.isEmpty()) {
				return reply(0, new JSONObject().put("msg", "no favourites"));
			}
			new JSONArray(params.get(0));
			m.favorites = params.get(0);
			m.favoritesTime = System.currentTimeMillis();
			return reply(1, new JSONObject().put("lastuploadtime", m.favoritesTime));
		}
		if (path.equals("sync/favorites/download")) {
			return reply(1, new JSONObject().put("lastuploadtime", m.favoritesTime)
					.put("DownloadFavorites", new JSONObject().put("Favorites", m.favorites)));
		}
		if (path.equals("sync/favorites/info")) {
			return reply(1, favoriteInfo(m));
		}
		if (path.equals("sync/settings/upload")) {
			JSONArray values = params.isEmpty() ? null
					: new JSONObject(params.get(0)).optJSONArray("input_datas");
			if (values != null && values.length() > 0) {
				m.settings = values;
			}
			return replyList(1, m.settings);
		}
		if (path.equals("sync/settings/download")) {
			return replyList(1, m.settings);
		}
		if (path.equals("sync/homeoffice/upload")) {
			m.homeOffice = objects(req);
			return replyList(1, m.homeOffice);
		}
		if (path.equals("sync/homeoffice/download")) {
			return replyList(1, m.homeOffice);
		}
		if (path.equals("sync/all")) {
			return reply(1, new JSONObject()
					.put("CheckLastFavorites", new JSONArray().put(favoriteInfo(m)))
					.put("NaviKingOption_Download", m.settings)
					.put("NaviKingOption_HAC_Download", m.homeOffice)
					.put("GetPlanList", summaries(new JSONArray(m.plans.values()))));
		}
		return reply(-2, new JSONObject().put("msg", "unknown call " + path));
	}

	/**
	 * Member-only coupons (for_member "1" or "True"): "list" offers the asking member those whose
	 * dates hold today and that are left for them (a code of their own, or quantity not used up);
	 * "get" gives the member a code for the asked one - the same code on every later call - while
	 * its quantity lasts.
	 */
	JSONObject memberCoupon(String path, Member m, JSONObject body) throws JSONException {
		JSONArray all = data.getJSONArray("coupons");
		JSONArray offers = new JSONArray();
		double now = System.currentTimeMillis() / 1000;
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			String forMember = c.optString("for_member");
			if (!forMember.equals("1") && !forMember.equals("True")) {
				continue;
			}
			int id = c.getInt("cpid");
			double start = seconds(c.optString("start_time"));
			double end = seconds(c.optString("end_time"));
			String code = m.couponCodes.get(id);
			int issued = couponsIssued.containsKey(id) ? couponsIssued.get(id) : 0;
			if (path.equals("coupon/member/list")) {
				if (start <= now && (end == 0 || now < end + 24 * 60 * 60)
						&& (code != null || issued < c.optInt("quantity"))) {
					offers.put(new JSONObject().put("couponid", id).put("endtime", end)
							.put("releasetime", start).put("activetime", start)
							.put("btn_msg", c.optString("btn_msg")).put("btn_type", c.optInt("btn_type")));
				}
			}
			if (path.equals("coupon/member/get") && id == body.optInt("couponid")) {
				if (code == null) {
					if (issued >= c.optInt("quantity")) {
						return reply(0, new JSONObject().put("msg", "no coupons left"));
					}
					couponsIssued.put(id, ++issued);
					code = String.format("%d-%04d", id, issued);
					m.couponCodes.put(id, code);
				}
				return reply(1, new JSONObject().put("code", code).put("endtime", seconds(c.optString("end_time")))
						.put("btn_msg", c.optString("btn_msg")).put("btn_type", c.optInt("btn_type")));
			}
		}
		return path.equals("coupon/member/list") ? replyList(1, offers)
				: reply(0, new JSONObject().put("msg", "no such coupon"));
	}

	/** A "yyyy-MM-dd" date as seconds since 1970, 0 when there is none. */
	static double seconds(String date) {
		try {
			return date.length() == 0 ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	JSONObject favoriteInfo(Member m) throws JSONException {
		return new JSONObject().put("lastuploadtime", m.favoritesTime)
				.put("count", new JSONArray(m.favorites).length());
	}

	JSONObject plan(String path, Member m, JSONObject req) throws JSONException {
		List<String> params = stringArray(req);
		if (path.equals("plan/list")) {
			return replyList(1, summaries(new JSONArray(m.plans.values())));
		}
		if (path.equals("plan/detail")) {
			JSONArray out = new JSONArray();
			for (String id : params) {
				JSONObject plan = m.plans.containsKey(id) ? m.plans.get(id) : suggested(id);
				if (plan != null) {
					out.put(plan);
				}
			}
			return replyList(1, out);
		}
		if (path.equals("plan/upload")) {
			// params: plan id ("" for a new plan), name, description, status, days
			if (params.size() < 5) {
				return reply(0, new JSONObject().put("msg", "plan fields missing"));
			}
			String id = m.plans.containsKey(params.get(0)) ? params.get(0) : newPlanId();
			// Kept in the form the app's TravelPlan writes.
			JSONObject plan = new JSONObject().put("host", 1).put("planid", id).put("name", params.get(1))
					.put("desc", params.get(2)).put("status", Integer.parseInt(params.get(3)))
					.put("days", Integer.parseInt(params.get(4))).put("username", m.account).put("userid", m.account)
					.put("views", 0).put("copdies", 0).put("havecp", 0).put("planshare", "").put("tags", "[]")
					.put("pois", pois(objects(req)).toString());
			return reply(1, store(m, plan));
		}
		if (path.equals("plan/copy")) {
			JSONObject source = params.isEmpty() ? null
					: m.plans.containsKey(params.get(0)) ? m.plans.get(params.get(0)) : suggested(params.get(0));
			if (source == null) {
				return reply(0, new JSONObject().put("msg", "no such plan"));
			}
			JSONObject copy = new JSONObject(source.toString()).put("planid", newPlanId())
					.put("username", m.account);
			return reply(1, store(m, copy));
		}
		if (path.equals("plan/delete")) {
			JSONArray failed = new JSONArray();
			for (String id : params) {
				if (m.plans.remove(id) == null) {
					failed.put(id);
				}
			}
			JSONObject out = new JSONObject();
			if (failed.length() > 0) {
				out.put("del_error", failed);
			}
			return reply(1, out);
		}
		return reply(-2, new JSONObject().put("msg", "unknown call " + path));
	}

	String newPlanId() {
		return "plan" + (++planSeq);
	}

	/** Stamps the plan's update time, keeps it for the member and answers its id and time. */
	JSONObject store(Member m, JSONObject plan) throws JSONException {
		int now = (int) (System.currentTimeMillis() / 1000);
		plan.put("updatetime_utc", now)
				.put("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now * 1000L)));
		m.plans.put(plan.getString("planid"), plan);
		return new JSONObject().put("planid", plan.getString("planid")).put("updatetime_utc", now);
	}

	/** Uploaded stops in the form the app's PoiInfo writes. */
	JSONArray pois(JSONArray uploaded) throws JSONException {
		String[][] names = { { "poiId", "poiid" }, { "name", "poiname" }, { "address", "address" },
				{ "lat", "lat" }, { "lon", "lon" }, { "day", "day" }, { "sequence", "order" },
				{ "uniqueKey", "uk" }, { "phone", "tel" }, { "memo", "memo" } };
		JSONArray out = new JSONArray();
		for (int i = 0; i < uploaded.length(); i++) {
			JSONObject in = uploaded.getJSONObject(i);
			JSONObject poi = new JSONObject().put("poiid", "").put("poiname", "").put("mcn", "").put("address", "")
					.put("cn", "").put("tel", "").put("reviews_count", 0).put("rating", 0).put("LocalKingRegister", 0)
					.put("uk", "").put("memo", "").put("intro", "").put("poiimage", "").put("cptype", 0);
			for (String[] n : names) {
				if (in.has(n[0])) {
					poi.put(n[1], in.get(n[0]));
				}
			}
			out.put(poi);
		}
		return out;
	}

	JSONObject suggested(String id) throws JSONException {
		JSONArray plans = data.getJSONArray("suggestedPlans");
		for (int i = 0; i < plans.length(); i++) {
			if (plans.getJSONObject(i).getString("planid").equals(id)) {
				return plans.getJSONObject(i);
			}
		}
		return null;
	}

	JSONArray summaries(JSONArray plans) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < plans.length(); i++) {
			JSONObject p = plans.getJSONObject(i);
			out.put(new JSONObject().put("planid", p.get("planid")).put("name", p.get("name"))
					.put("updatetime_utc", p.optInt("updatetime_utc")).put("updatetime", p.optString("updatetime"))
					.put("plandays", p.optInt("days", 1)).put("plantype", p.optInt("plantype"))
					.put("planimageurl", p.optString("planimageurl")).put("havecp", p.optInt("havecp")));
		}
		return out;
	}

	/** Coupons whose title or store holds the keyword, nearest to the asked position first. */
	JSONArray coupons(JSONObject req) throws JSONException {
		String keyword = "";
		double lon = 0, lat = 0;
		for (Iterator<String> it = req.keys(); it.hasNext();) {
			String key = it.next();
			String k = key.toLowerCase();
			if (k.contains("keyword")) {
				keyword = req.optString(key);
			} else if (k.contains("lon") || k.equals("x")) {
				lon = req.optDouble(key, 0) / 1E6;
			} else if (k.contains("lat") || k.equals("y")) {
				lat = req.optDouble(key, 0) / 1E6;
			}
		}
		JSONArray all = data.getJSONArray("coupons");
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			if (keyword.length() == 0 || c.optString("title").contains(keyword)
					|| c.optString("store_name").contains(keyword)) {
				hits.add(c);
			}
		}
		final double x = lon, y = lat;
		hits.sort(new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(distance(a, x, y), distance(b, x, y));
			}
		});
		return new JSONArray(hits);
	}

	static double distance(JSONObject item, double lon, double lat) {
		double dx = item.optDouble("lon") - lon, dy = item.optDouble("lat") - lat;
		return dx * dx + dy * dy;
	}

	/** Road speeds and accident-prone spots of the asked roads, and the traffic notes. */
	JSONObject traffic(List<Long> roadIds) throws JSONException {
		return new JSONObject().put("View_RoadSpeed", onRoads("roads", "RoadID", roadIds))
				.put("DT_AccidentProne", onRoads("accidentProne", "DC_RoadID", roadIds))
				.put("Note", data.getJSONArray("trafficNotes"));
	}

	/** The items of a data list whose road id (under key) is one of the asked ones. */
	JSONArray onRoads(String list, String key, List<Long> roadIds) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray items = data.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			if (roadIds.contains(items.getJSONObject(i).getLong(key))) {
				out.put(items.getJSONObject(i));
			}
		}
		return out;
	}

	/** The update list: every map-data and voice package, with the address of its file. */
	JSONObject updates() throws JSONException {
		JSONArray map = new JSONArray();
		JSONArray voice = new JSONArray();
		JSONArray items = data.getJSONArray("mapData");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = new JSONObject(items.getJSONObject(i).toString());
			String url = getBaseUrl() + "/files/" + item.getString("file");
			item.put("size", buildZip(item.getString("file")).length).put("url", url)
					.put("primaryUrl", url).put("secondaryUrl", url);
			item.remove("files");
			("voice".equals(item.optString("category")) ? voice : map).put(item);
		}
		JSONObject lists = new JSONObject().put("NaviKingUpdate", map).put("VRUpdate", voice);
		return new JSONObject().put("ClientUpdate", new JSONArray().put(lists))
				.put("CheckNewCPInfo", data.getJSONArray("coupons").length() > 0 ? 1 : 0);
	}

	/** Zips the files a map-data entry lists; null for an unknown file name. */
	byte[] buildZip(String fileName) {
		try {
			JSONArray items = data.getJSONArray("mapData");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (!item.getString("file").equals(fileName)) {
					continue;
				}
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(buf);
				JSONObject files = item.getJSONObject("files");
				for (Iterator<String> it = files.keys(); it.hasNext();) {
					String name = it.next();
					zip.putNextEntry(new ZipEntry(name));
					zip.write(files.getString(name).getBytes("UTF-8"));
					zip.closeEntry();
				}
				zip.close();
				return buf.toByteArray();
			}
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Entries of a data list whose key matches one of the asked values. */
	/** The named list of the POI whose uk is the body's ubcode; empty when there is none. */
	JSONArray poiArray(JSONObject body, String list) throws JSONException {
		JSONArray pois = find("pois", "uk", java.util.Collections.singletonList(body.optString("ubcode")));
		JSONArray items = pois.length() == 0 ? null : pois.getJSONObject(0).optJSONArray(list);
		return items == null ? new JSONArray() : items;
	}

	static JSONArray slice(JSONArray items, int from, int count) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = Math.max(from, 0); i < items.length() && out.length() < count; i++) {
			out.put(items.get(i));
		}
		return out;
	}

	/** Average price and stay time of the reviews that give them; the most named suggested time and advice. */
	static JSONObject reviewAverage(JSONArray reviews) throws JSONException {
		double price = 0, stay = 0;
		int prices = 0, stays = 0;
		Map<String, Integer> times = new HashMap<String, Integer>();
		Map<String, Integer> advice = new HashMap<String, Integer>();
		for (int i = 0; i < reviews.length(); i++) {
			JSONObject r = reviews.getJSONObject(i);
			if (r.has("price")) {
				price += r.getDouble("price");
				prices++;
			}
			if (r.has("stay_time")) {
				stay += r.getDouble("stay_time");
				stays++;
			}
			count(times, r.optString("suggest_time"));
			count(advice, r.optString("suggest"));
		}
		return new JSONObject().put("price", prices == 0 ? "" : String.valueOf(Math.round(price / prices)))
				.put("stay_time", stays == 0 ? "" : String.valueOf(Math.round(stay / stays * 10) / 10.0))
				.put("suggest_time", mostNamed(times)).put("suggest", mostNamed(advice));
	}

	static void count(Map<String, Integer> counts, String value) {
		if (value.length() > 0) {
			counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
		}
	}

	static String mostNamed(Map<String, Integer> counts) {
		String best = "";
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			if (best.length() == 0 || e.getValue() > counts.get(best)) {
				best = e.getKey();
			}
		}
		return best;
	}

	JSONArray find(String list, String key, List<String> values) throws JSONException {
		JSONArray all = data.getJSONArray(list);
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (values.contains(all.getJSONObject(i).optString(key))) {
				out.put(all.getJSONObject(i));
			}
		}
		return out;
	}

	/** Every string value of a request, in order, arrays included. */
	static List<String> strings(Object value) throws JSONException {
		List<String> out = new ArrayList<String>();
		collect(value, out, null);
		return out;
	}

	static List<Long> numbers(Object value) throws JSONException {
		List<Long> out = new ArrayList<Long>();
		collect(value, null, out);
		return out;
	}

	static void collect(Object value, List<String> strings, List<Long> numbers) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject obj = (JSONObject) value;
			for (Iterator<String> it = obj.keys(); it.hasNext();) {
				collect(obj.get(it.next()), strings, numbers);
			}
		} else if (value instanceof JSONArray) {
			JSONArray arr = (JSONArray) value;
			for (int i = 0; i < arr.length(); i++) {
				collect(arr.get(i), strings, numbers);
			}
		} else if (value instanceof String && strings != null && ((String) value).length() > 0) {
			strings.add((String) value);
		} else if (value instanceof Number && numbers != null) {
			numbers.add(((Number) value).longValue());
		}
	}

	/** The request's first top-level string value (its key), "" when there is none. */
	static String firstString(JSONObject req) {
		for (Iterator<String> it = req.keys(); it.hasNext();) {
			Object v = req.opt(it.next());
			if (v instanceof String) {
				return (String) v;
			}
		}
		return "";
	}

	/** The request's parameter list: its first non-empty array of strings. */
	static List<String> stringArray(JSONObject req) throws JSONException {
		List<String> out = new ArrayList<String>();
		for (Iterator<String> it = req.keys(); it.hasNext() && out.isEmpty();) {
			JSONArray arr = req.optJSONArray(it.next());
			for (int i = 0; arr != null && i < arr.length(); i++) {
				if (!(arr.get(i) instanceof String)) {
					out.clear();
					break;
				}
				out.add(arr.getString(i));
			}
		}
		return out;
	}

	/** The request's first array of objects (uploaded stops, home / office). */
	static JSONArray objects(JSONObject req) throws JSONException {
		for (Iterator<String> it = req.keys(); it.hasNext();) {
			JSONArray arr = req.optJSONArray(it.next());
			if (arr != null && arr.length() > 0 && arr.opt(0) instanceof JSONObject) {
				return arr;
			}
		}
		return new JSONArray();
	}

	static JSONObject reply(int code, JSONObject item) throws JSONException {
		return replyList(code, new JSONArray().put(item));
	}

	static JSONObject replyList(int code, JSONArray items) throws JSONException {
		return new JSONObject().put("output_code", code).put("output_data", items);
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
