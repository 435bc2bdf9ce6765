package com.tortafen.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tortafen.StartApp;
import com.tortafen.api.ApiClient;
import com.tortafen.api.ApiConnection;
import com.tortafen.api.StandInServerCase;
import com.tortafen.api.widget.dslv.DragSortListView;
import com.tortafen.hami.std.R;
import com.tortafen.model.PlanListResult;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiInfo;
import com.tortafen.model.UploadPlanData;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.standin.webservice.StandInServer;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoLocationOrGPSPhotoInfo;
import com.tortafen.ui.info.UIInfoMain;
import com.tortafen.ui.login.UILoginMain;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.TripPreferences;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The trips screen (UiTripMain, the home screen's trips button) against the web service stand-in. */
public class TripPlansTest extends StandInServerCase {

	/**
	 * The application context, set in setUp and used for registration, service calls and stored
	 * preferences.
	 */
	Context app;

	@Before
	public void setUp() throws Exception {
		// Async tasks run their background work at once on the calling thread instead of on a
		// pool, so the service calls a step starts happen within that step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
		// The trip database sits under a storage path the app keeps for the process: start with none.
		TripDatabase.deleteAllTripData(app);
	}

	/**
	 * Returns the first attached fragment of the given type, failing with its simple name when
	 * there is none, so a missing page shows up as an assertion rather than a null.
	 */
	static <T extends Fragment> T page(UiTripMain main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** A member registered on the service (the password Base64 coded, as registration sends it). */
	void register(String phone, String password) throws Exception {
		ApiConnection.post(app, "member/register", new JSONObject().put("account", phone)
				.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT)));
	}

	/** Logs in on the login screen. */
	static void logIn(UILoginMain login, String phone, String password) {
		((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
		((EditText) login.findViewById(R.id.edit_pw)).setText(password);
		// The phone-login handler is called directly with no view, and idle() lets the login's
		// queued work finish, so callers can check at once whether the screen is finishing.
		login.Btn_OnPhoneClick(null);
		idle();
	}

	/** The first suggested plan's preview. */
	static UITripPreview openSuggested(UiTripMain main) {
		// The tile is built through the adapter with no recycled view, since the grid has no
		// laid-out children to click; position 0 and id 0 pick the first suggestion.
		GridView grid = page(main, SuggestTripFragment.class).gridHolder.grid;
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		return next(main, UITripPreview.class);
	}

	/**
	 * The position is passed as the id too; the last row of My trips starts a new plan, so plans
	 * sit at positions 0 to count minus 2.
	 */
	static UITripPreview openPlan(MyTripFragment mine, int position) {
		ListView list = mine.getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(mine.getActivity(), UITripPreview.class);
	}

	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * Reads the stored stops grouped by day and labels each with its 1-based place in its day, so
	 * a two-day plan with one stop a day gives [1:A, 1:B].
	 */
	static ArrayList<String> stopNames(String planId) {
		ArrayList<String> names = new ArrayList<String>();
		for (ArrayList<PoiInfo> day : PlanSyncUtils.getSortedPlanGroups(RuntimeEnvironment.getApplication(), planId))
			for (PoiInfo poi : day)
				names.add(day.indexOf(poi) + 1 + ":" + poi.poiName);
		return names;
	}

	@Test
	public void suggestedPlanIsPreviewedByAGuestAndCopiedByAMember() throws Exception {
		register("0912345678", "secret1");
		// Page 0 opens the trips screen on suggested plans; myTrips and createPlan pass 1 for My
		// trips.
		UiTripMain main = open(UiTripMain.class, UiTripMain.createIntent(app, 0));
		SuggestTripFragment suggested = page(main, SuggestTripFragment.class);
		assertEquals(View.VISIBLE, suggested.hasTripLayout.getVisibility());
		assertEquals(1, suggested.gridHolder.grid.getAdapter().getCount());

		UITripPreview preview = openSuggested(main);
		assertEquals("Harbour day out", preview.planNameText.getText().toString());
		assertEquals(1, preview.dayPois.size());
		assertEquals(2, preview.dayPois.get(0).size());

		// A guest is asked to log in first; the member then adds the plan to his trips.
		preview.headerView.findViewById(R.id.btn_trip_add).performClick();
		// For a guest the add button only starts the login screen, so it is clicked again after
		// logging in to make the copy.
		UILoginMain login = next(preview, UILoginMain.class);
		logIn(login, "0912345678", "secret1");
		assertTrue(login.isFinishing());
		preview.headerView.findViewById(R.id.btn_trip_add).performClick();
		idle();

		// The copy starts the trips screen on My trips, whose list holds the plans plus a last
		// new-plan row, hence the minus one.
		MyTripFragment mine = page(next(preview, UiTripMain.class), MyTripFragment.class);
		assertEquals(1, rows(mine.getListView()) - 1);
		PlanSummary copy = mine.plans.get(0);
		assertEquals("Harbour day out", copy.name);
		assertEquals("[1:Harbour Noodle House, 2:Riverside Cafe]", stopNames(copy.planId).toString());
	}

	/** Opens My trips and makes a new plan there; its places open for editing. */
	static UITripAttractions createPlan(String name, int days) {
		// The new-plan row's own view is clicked, not an item click, to reach the create screen.
		MyTripFragment mine = page(open(UiTripMain.class, UiTripMain.createIntent(RuntimeEnvironment.getApplication(), 1)), MyTripFragment.class);
		ListView list = mine.getListView();
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		UITripCreate create = next(mine.getActivity(), UITripCreate.class);
		((EditText) create.findViewById(R.id.trip_name)).setText(name);
		((EditText) create.findViewById(R.id.trip_days)).setText(String.valueOf(days));
		// Creating opens the place editor with one tab per day.
		create.findViewById(R.id.btn_trip_create).performClick();
		return next(create, UITripAttractions.class);
	}

	/** "Add a place": the place's page (as a search opens it) adds it to the plan being edited. */
	static UITripAttractions addPlace(UITripAttractions attractions, String name, double lat, double lon) {
		// The test checks that the add button starts the search screen, then opens a place's page
		// directly with the position intent a result would send, latitude and longitude in
		// degrees.
		attractions.findViewById(R.id.btn_add_scene).performClick();
		assertEquals(UIInfoMain.class.getName(), shadowOf(attractions).getNextStartedActivity().getComponent().getClassName());
		UIInfoLocationOrGPSPhotoInfo place = open(UIInfoLocationOrGPSPhotoInfo.class,
				InfoIntents.createPositionIntent(attractions, UIInfoLocationOrGPSPhotoInfo.class, new KwPosition(lat, lon), name, -1));
		// The go button adds the place to the plan being edited and starts a fresh editor, so
		// callers must use the returned instance.
		place.findViewById(R.id.poi_bar_goto).performClick();
		return next(place, UITripAttractions.class);
	}

	/** The stops of the day shown. */
	static DragSortListView stops(UITripAttractions attractions) {
		// The list lives in the current tab's view, so switching tabs changes which day is read.
		DragSortListView list = (DragSortListView) attractions.tabHost.getCurrentView().findViewById(R.id.listView);
		assertEquals(View.VISIBLE, list.getVisibility());
		return list;
	}

	static String names(ListView list) {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((UploadPlanData) list.getAdapter().getItem(i)).name);
		return names.toString();
	}

	/** Picks up a stop with a long press and lets go over another. */
	static void drag(DragSortListView list, int from, int to) {
		// The long-click listener is called directly to pick up the row, then one ACTION_UP at the
		// middle of the target row drops it; the rows must already be laid out for getChildAt to
		// find them.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(from), from, from);
		View target = list.getChildAt(to);
		float y = target.getTop() + target.getHeight() / 2f;
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
		idle();
	}

	@Test
	public void planIsCreatedWithTwoStopsReorderedAndSaved() throws Exception {
		UITripAttractions attractions = createPlan("Weekend", 1);
		assertEquals(1, attractions.tabHost.getTabWidget().getTabCount());
		attractions = addPlace(attractions, "Harbour Noodle House", 25.0478, 121.517);
		attractions = addPlace(attractions, "Riverside Cafe", 25.033, 121.5654);
		assertEquals("[Harbour Noodle House, Riverside Cafe]", names(stops(attractions)));

		// Dragging the first of two stops onto the second reverses them, and saving keeps that
		// order, renumbered.
		drag(stops(attractions), 0, 1);
		assertEquals("[Riverside Cafe, Harbour Noodle House]", names(stops(attractions)));
		attractions.findViewById(R.id.btn_trip_save).performClick();
		UITripPreview preview = next(attractions, UITripPreview.class);
		assertEquals("Weekend", preview.planNameText.getText().toString());
		assertEquals("[1:Riverside Cafe, 2:Harbour Noodle House]", stopNames(preview.planId).toString());

		// Edited again: one stop is deleted, and the plan saved keeps the other.
		preview.headerView.findViewById(R.id.btn_trip_edit).performClick();
		// Edit passes through the create screen, which goes on to the editor with the saved stops
		// loaded.
		attractions = next(next(preview, UITripCreate.class), UITripAttractions.class);
		assertEquals("[Riverside Cafe, Harbour Noodle House]", names(stops(attractions)));
		View row = stops(attractions).getChildAt(0);
		// Deleting asks for confirmation; the positive button confirms, and idle() lets the list
		// update before the save.
		row.findViewById(R.id.imagebutton_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		attractions.findViewById(R.id.btn_trip_save).performClick();
		preview = next(attractions, UITripPreview.class);
		assertEquals("[1:Harbour Noodle House]", stopNames(preview.planId).toString());
	}

	@Test
	public void placeAddedAfterVisitingMyTripsKeepsThePlansStops() throws Exception {
		UITripAttractions attractions = createPlan("Weekend", 1);
		// The returned editor is not kept; the draft in preferences is checked at the end instead.
		addPlace(attractions, "Harbour Noodle House", 25.0478, 121.517);
		// The trips screen on My trips keeps its page (the second) as the page selected, past this one-day plan.
		Activity trips = myTrips().getActivity();
		assertEquals(1, TripPreferences.getCurrentSelectedPageIndex(app));

		// A place's page then adds to the plan still being edited.
		UIInfoLocationOrGPSPhotoInfo place = open(UIInfoLocationOrGPSPhotoInfo.class,
				InfoIntents.createPositionIntent(trips, UIInfoLocationOrGPSPhotoInfo.class, new KwPosition(25.033, 121.5654), "Riverside Cafe", -1));
		place.findViewById(R.id.poi_bar_goto).performClick();
		next(place, UITripAttractions.class);
		// The draft is the raw plan detail held in preferences while editing; each assertion uses
		// it as the message, so a failure prints what was stored.
		String draft = TripPreferences.getCurrentEditOriginalRawPlanDetail(app);
		assertTrue(draft, draft.contains("Riverside Cafe"));
		assertTrue(draft, draft.contains("Harbour Noodle House"));
	}

	/** A registered member logged in on the login screen the trips screen opens. */
	void memberLogsIn() throws Exception {
		register("0912345678", "secret1");
		logIn(open(UILoginMain.class, new Intent(app, UILoginMain.class).putExtra("loginFromWhere", 14)),
				"0912345678", "secret1");
	}

	static MyTripFragment myTrips() {
		// idle() lets My trips load and sync the member's plans before callers read them.
		MyTripFragment mine = page(open(UiTripMain.class, UiTripMain.createIntent(RuntimeEnvironment.getApplication(), 1)), MyTripFragment.class);
		idle();
		return mine;
	}

	/** A logged-in member's one-day plan "Coffee", uploaded to the service, opened from My trips. */
	UITripPreview coffeePlanPreview() throws Exception {
		memberLogsIn();
		ArrayList<UploadPlanData> stops = new ArrayList<UploadPlanData>();
		// Coordinates are integers in millionths of a degree: 121565400 and 25033000 are 121.5654
		// and 25.033, the cafe the other tests add.
		stops.add(new UploadPlanData("Riverside Cafe", 121565400, 25033000, "8 River St", "", 1, 1, "UK1002", ""));
		// Uploaded through the service client, not the screens, so the plan reaches the phone only
		// by the sync My trips does.
		ApiClient.uploadPlan(app, new ApiRequest("", 2, new String[] { "", "Coffee", "", "0", "1" }, stops));
		return openPlan(myTrips(), 0);
	}

	/** The member's plans on the service. */
	int serverPlans() {
		PlanListResult list = ApiClient.getPlanList(app, new ApiRequest("", 0, new String[0]));
		// A list with no plans array counts as zero.
		return list.getPlans() == null ? 0 : list.getPlans().size();
	}

	@Test
	public void planIsUploadedAndDownloadedWithItsDaysOnACleanInstall() throws Exception {
		memberLogsIn();
		UITripAttractions attractions = createPlan("Two days", 2);
		attractions = addPlace(attractions, "Harbour Noodle House", 25.0478, 121.517);
		// Switching to the second tab makes the next place a day-2 stop.
		attractions.tabHost.setCurrentTab(1);
		attractions = addPlace(attractions, "Riverside Cafe", 25.033, 121.5654);
		attractions.findViewById(R.id.btn_trip_save).performClick();
		// idle() lets the save's upload finish before the service is asked.
		idle();
		next(attractions, UITripPreview.class);
		assertEquals(1, serverPlans());

		// A clean install: no trips, no settings; the member logs in again.
		TripDatabase.deleteAllTripData(app);
		// Each preferences file is cleared by its name with .xml dropped, and commit writes at
		// once, so the login goes too and the member logs in again.
		for (String prefs : new File(app.getApplicationInfo().dataDir, "shared_prefs").list())
			app.getSharedPreferences(prefs.replace(".xml", ""), 0).edit().clear().commit();
		memberLogsIn();

		MyTripFragment mine = myTrips();
		assertEquals(1, mine.plans.size());
		UITripPreview preview = openPlan(mine, 0);
		assertEquals("Two days", preview.planNameText.getText().toString());
		// The preview's list has one row before the days, so two days give three rows and row 1 is
		// day 1.
		assertEquals(2, preview.listView.getAdapter().getCount() - 1);
		// Both stops are numbered 1, each first in its own day; the next line checks the second
		// carries day 2.
		assertEquals("[1:Harbour Noodle House, 1:Riverside Cafe]", stopNames(preview.planId).toString());
		assertEquals(2, preview.dayPois.get(1).get(0).day);
	}

	@Test
	public void planIsDeleted() throws Exception {
		UITripPreview preview = coffeePlanPreview();
		assertEquals("Coffee", preview.planNameText.getText().toString());
		// The menu item asks for confirmation, given with the dialog's positive button.
		shadowOf(preview).clickMenuItem(268435456);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertTrue(preview.isFinishing());
		assertEquals(0, serverPlans());
		assertEquals(0, myTrips().plans.size());
	}

	@Test
	public void dayOfAPlanDeletedElsewhereClosesWithoutCrashing() throws Exception {
		UITripPreview preview = coffeePlanPreview();

		// Deleted on another device; My trips opened meanwhile drops it from the phone.
		ApiClient.deletePlan(app, new ApiRequest("", 4, new String[] { preview.planId }));
		assertEquals(0, myTrips().plans.size());

		// Back on the preview still shown, day 1 is tapped: its page closes.
		preview.listView.performItemClick(preview.listView.getAdapter().getView(1, null, preview.listView), 1, 1);
		UITripEachDayDetailInfo day = next(preview, UITripEachDayDetailInfo.class);
		assertTrue(day.isFinishing());
	}

	@Test
	public void dayStopIsRoutedTo() throws Exception {
		// The engine is started and the car set at 121.5 E, 25.04 N in millionths of a degree,
		// giving the route a known start.
		StartApp.startNaviKing();
		EngineApi.SYS_SetCarPos(121500000, 25040000);
		UIHome home = open(UIHome.class, new Intent(app, UIHome.class));
		home.findViewById(R.id.btn_trip).performClick();
		UiTripMain main = next(home, UiTripMain.class);
		UITripPreview preview = openSuggested(main);
		preview.listView.performItemClick(preview.listView.getAdapter().getView(1, null, preview.listView), 1, 1);

		UITripEachDayDetailInfo day = next(preview, UITripEachDayDetailInfo.class);
		TripDetailInfoFragment stops = null;
		// The loop keeps the last fragment of the day page, cast to the stops fragment.
		for (Fragment f : day.getSupportFragmentManager().getFragments())
			stops = (TripDetailInfoFragment) f;
		GridView grid = stops.gridView;
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.right_content_goto).performClick();
		idle();

		// The route planned runs from the car to the stop.
		int carToStop = EvvovoApi.calcDistanceByWGS84(new KwPosition(25.04, 121.5), new KwPosition(25.033, 121.5654));
		assertEquals(carToStop, EngineApi.RG_GetTotalDist(-1), carToStop / 100);
	}
}
