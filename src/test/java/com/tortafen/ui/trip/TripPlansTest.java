package com.tortafen.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tortafen.api.ApiConnection;
import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.PoiInfo;
import com.tortafen.standin.webservice.StandInServer;
import com.tortafen.ui.login.UILoginMain;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.TripDatabase;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The trips screen (UiTripMain, the home screen's trips button) against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TripPlansTest {

	StandInServer server;
	Context app;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The screen that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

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
		login.Btn_OnPhoneClick(null);
		idle();
	}

	static UITripPreview openPlan(MyTripFragment mine, int position) {
		ListView list = mine.getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(mine.getActivity(), UITripPreview.class);
	}

	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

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
		UiTripMain main = open(UiTripMain.class, UiTripMain.createIntent(app, 0));
		SuggestTripFragment suggested = page(main, SuggestTripFragment.class);
		assertEquals(View.VISIBLE, suggested.hasTripLayout.getVisibility());
		assertEquals(1, suggested.gridHolder.grid.getAdapter().getCount());
		suggested.gridHolder.grid.performItemClick(
				suggested.gridHolder.grid.getAdapter().getView(0, null, suggested.gridHolder.grid), 0, 0);

		UITripPreview preview = next(main, UITripPreview.class);
		assertEquals("Harbour day out", preview.planNameText.getText().toString());
		assertEquals(1, preview.dayPois.size());
		assertEquals(2, preview.dayPois.get(0).size());

		// A guest is asked to log in first; the member then adds the plan to his trips.
		preview.headerView.findViewById(R.id.btn_trip_add).performClick();
		logIn(next(preview, UILoginMain.class), "0912345678", "secret1");
		preview = open(UITripPreview.class, UITripPreview.createIntent(app, "s1", 1));
		preview.headerView.findViewById(R.id.btn_trip_add).performClick();
		idle();

		MyTripFragment mine = page(next(preview, UiTripMain.class), MyTripFragment.class);
		assertEquals(1, rows(mine.getListView()) - 1);
		PlanSummary copy = mine.plans.get(0);
		assertEquals("Harbour day out", copy.name);
		assertEquals("[1:Harbour Noodle House, 2:Riverside Cafe]", stopNames(copy.planId).toString());
	}
}
