/*
 * Exercises AccountManager, SyncApi and ApiClient member calls against the server that
 * StandInServerCase starts for each test: login, favourites, trip plans, settings and home and
 * office places. Two accounts with different passwords are registered first. login stores the
 * returned session code the way the app does, so each later call is made as that member. The tests
 * switch members to show that data stays with the member who uploaded it. They stop the server to
 * show that a failure comes back as a result, not null.
 */
package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tortafen.model.BackupSettingItemResult;
import com.tortafen.model.DownloadFavoriteResult;
import com.tortafen.model.PlanListResult;
import com.tortafen.model.StatusResult;
import com.tortafen.model.SyncResult;
import com.tortafen.model.TripPlanListResult;
import com.tortafen.model.TripUploadPlanResult;
import com.tortafen.model.UploadPlanData;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.utility.UserInfoPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** Member calls against the web service stand-in, run in-process. */
public class MemberDataApiTest extends StandInServerCase {

	/**
	 * Runs after StandInServerCase's startServer, since JUnit runs a superclass's Before methods
	 * first, so the server is up when the accounts are registered.
	 */
	@Before
	public void registerMembers() throws Exception {
		register("amy", "pw1");
		register("bob", "pw2");
	}

	void register(String account, String password) throws Exception {
		JSONObject body = new JSONObject().put("account", account).put("password", password);
		ApiConnection.post(context, "member/register", body);
	}

	/** Logs in and keeps the session code the way the login jobs do. */
	void login(String account, String password) {
		StatusResult result = AccountManager.login(context, account, password);
		// Failing here stops the test before any member call is made without a session.
		assertEquals(1, result.getResultCode());
		UserInfoPrefs.setSavedPassword(context, result.getCode());
	}

	@Test
	public void loginRefusedForWrongPassword() {
		// amy's account with bob's password: the account exists, so the refusal comes from the
		// password alone.
		StatusResult result = AccountManager.login(context, "amy", "pw2");
		assertNotEquals(1, result.getResultCode());
	}

	@Test
	public void favouritesComeBackToTheMemberWhoUploadedThem() throws Exception {
		login("amy", "pw1");
		String favorites = "[{\"POIName\":\"Harbour Noodle House\",\"Lat\":25.0478,\"Lon\":121.517}]";
		// The favourites go up as one JSON array string among the request's string fields.
		DownloadFavoriteResult upload = SyncApi.uploadFavorites(context,
				new ApiRequest("", 0, new String[] { favorites }));
		assertEquals(1, upload.getResultCode());

		DownloadFavoriteResult download = SyncApi.downloadFavorites(context,
				new ApiRequest("", 1, new String[] {}));
		assertEquals(1, download.getResultCode());
		assertEquals("Harbour Noodle House", download.getFavorites().getJSONObject(0).getString("POIName"));
		// The download reports the same last-upload time as the upload, so it reads back the
		// record that upload stored.
		assertEquals(upload.getLastUploadTime(), download.getLastUploadTime());

		login("bob", "pw2");
		DownloadFavoriteResult other = SyncApi.downloadFavorites(context,
				new ApiRequest("", 1, new String[] {}));
		// bob's download gives an empty array instead of amy's favourites.
		assertEquals(0, other.getFavorites().length());
	}

	@Test
	public void tripPlanIsUploadedListedAndDeleted() throws Exception {
		login("amy", "pw1");
		ArrayList<UploadPlanData> stops = new ArrayList<UploadPlanData>();
		// One stop, with its position in the same micro-degree form the coupon tests use.
		stops.add(new UploadPlanData("Riverside Cafe", 121565400, 25033000, "8 River St", "", 1, 1, "UK1002", ""));
		String[] fields = { "", "Weekend", "", "0", "1" };
		TripUploadPlanResult upload = ApiClient.uploadPlan(context, new ApiRequest("", 2, fields, stops));
		assertEquals(1, upload.getResultCode());
		// The server chooses the plan id; it is read back here and used for listing, details and
		// deleting.
		String planId = upload.getPlanId();

		PlanListResult list = ApiClient.getPlanList(context, new ApiRequest("", 0, new String[0]));
		assertEquals(planId, list.getPlans().get(0).optString("planid"));
		TripPlanListResult detail = ApiClient.getPlanDetails(context,
				new ApiRequest("", 1, new String[] { planId }));
		// The plan's stops come back as a JSON string in the "pois" field, so they are parsed a
		// second time.
		JSONArray pois = new JSONArray(detail.getPlans().get(0).getString("pois"));
		assertEquals("Riverside Cafe", pois.getJSONObject(0).getString("poiname"));

		assertEquals(1, ApiClient.deletePlan(context, new ApiRequest("", 4, new String[] { planId }))
				.getResultCode());
		// Once no plans are left, the list result holds null rather than an empty list.
		assertNull(ApiClient.getPlanList(context, new ApiRequest("", 0, new String[0])).getPlans());
	}

	@Test
	public void settingsAndHomeOfficeComeBackToTheMember() throws Exception {
		login("amy", "pw1");
		// The settings go up as a JSON object string whose input_datas array is what
		// downloadSettings later returns through getOutputArray.
		String settings = "{\"input_code\":\"\",\"input_datas\":[{\"recordGpsLog\":true}]}";
		assertEquals(1, SyncApi.syncSettings(context, new ApiRequest("", 10, new String[] { settings }))
				.getResultCode());
		BackupSettingItemResult restored = SyncApi.downloadSettings(context, new ApiRequest("", 11, new String[] {}));
		assertTrue(restored.getOutputArray().getJSONObject(0).getBoolean("recordGpsLog"));

		HomeOfficeLocation home = new HomeOfficeLocation();
		home.type = 1;
		home.name = "Home";
		home.lon = 121517000;
		home.lat = 25047800;
		// Two places are sent, the second left at HomeOfficeLocation's defaults; only the first is
		// checked on the way back.
		HomeOfficeLocation[] places = { home, new HomeOfficeLocation() };
		assertEquals(1, SyncApi.uploadHomeOffice(context, new ApiRequest("", 12, places)).getResultCode());
		SyncResult member = SyncApi.requestMemberData(context, new ApiRequest("", 13, new String[0]));
		assertEquals(1, member.getStatus());
		assertEquals("Home", member.getData().getJSONObject(0).getString("name"));
		// lon comes back as the same integer that was sent, 121517000, with no conversion.
		assertEquals(121517000, member.getData().getJSONObject(0).getInt("lon"));
	}

	@Test
	public void unreachableServiceGivesAFailureResultNotNull() {
		// Stopping the server before the call makes the connection fail; stopServer in After then
		// calls stop a second time.
		server.stop();
		StatusResult result = AccountManager.login(context, "amy", "pw1");
		assertTrue(result.getResultCode() != 1);
	}
}
