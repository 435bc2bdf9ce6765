/*
 * Opens each settings page the way a user reaches it, and checks that the page's control changes
 * both the stored preference and the value the engine reports. Before each test, cached static
 * fields are nulled by reflection, the app is started, a map version and an icon table are
 * written, the intents the start fired are drained, and the settings page is opened from hub row
 * 1. Pages are then reached by following started intents through open, which resolves implicit
 * intents through the manifest. After each test the written files are deleted and the storage path
 * cache is reset.
 */
package com.tortafen.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.navi.PoiCategorySetting;
import com.tortafen.navi.RoadLimitRing;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.VehicleRouting;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EngineApi$Setting;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.GpsSourceType;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.SearchInputPrefs;
import com.tortafen.utility.SystemLocationPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each settings page as a user reaches it from the settings hub, with the engine bound as the
 * start binds it: a value changed through the page's control is stored and, for engine settings,
 * reaches the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

	/**
	 * Both fields are set before each test, and each test uses the settings page opened there.
	 */
	Application app;
	UIPrefSettingMain settings;

	@Before
	public void openSettings() throws Exception {
		// A new process on a new device: the settings, engine-settings, location and storage caches
		// of an earlier test's application are gone.
		clear(NaviSettings.class, "prefs", "prefsEditor");
		clear(SettingEngine.class, "prefs");
		clear(LocationService.class, "instance", "locationManager");
		clear(DataDirectoryHelper2.class, "naviEnginePath", "mapRootPath", "userDataRootPath", "mapTempRootPath");
		app = RuntimeEnvironment.getApplication();
		StartApp.startNaviKing();
		installMap();
		// The empty loop takes off every intent the start queued, so openNext later reads only the
		// hub's intent.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		// Hub row 1 opens the main settings page.
		settings = (UIPrefSettingMain) openFromHub(1);
	}

	/** The map goes with this device: later tests look for the storage of their own. */
	@After
	public void removeMap() throws Exception {
		new File(DataDirectoryHelper2.getMapPath(app), "VERSION.txt").delete();
		new File(DataDirectoryHelper2.getMapImagePath(app), "MapIconDisplay").delete();
		// With the paths nulled, the next test works them out again for its own application.
		clear(DataDirectoryHelper2.class, "naviEnginePath", "mapRootPath", "userDataRootPath", "mapTempRootPath");
	}

	/**
	 * The map data as its package installs it: the version, and the icon table (UTF-16) that names
	 * the engine's POI kinds of each map-display category.
	 */
	void installMap() throws Exception {
		write(new File(DataDirectoryHelper2.getMapPath(app), "VERSION.txt"), "20260101\n", "UTF-8");
		// Each line reads id, key, name, 0, then the POI kinds of that category. Row 1 names P7
		// and P8, and row 2 names P9.
		write(new File(DataDirectoryHelper2.getMapImagePath(app), "MapIconDisplay"),
				"1, gov, Government, 0, P7, P8\n2, bank, Finance, 0, P9\n", "UTF-16");
	}

	static void write(File file, String text, String charset) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// Java's UTF-16 encoding writes a byte-order mark before the text.
		out.write(text.getBytes(charset));
		out.close();
	}

	static void clear(Class<?> owner, String... fields) throws Exception {
		for (String name : fields) {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			// set(null, ...) works only on static fields; an instance field name here throws.
			field.set(null, null);
		}
	}

	/** Starts the activity the intent names, or the one the manifest resolves its action to. */
	Activity open(Intent intent) throws Exception {
		if (intent.getComponent() == null) {
			// An implicit intent is given the class the manifest resolves it to. With no match,
			// resolveActivity returns null and this line throws.
			ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
			intent.setClassName(info.packageName, info.name);
		}
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	Activity openNext() throws Exception {
		// If nothing was started the intent is null, and open fails at getComponent.
		return open(shadowOf(app).getNextStartedActivity());
	}

	/** The settings hub's row: the page it opens. */
	Activity openFromHub(int row) throws Exception {
		UISettingsTotalActivity hub = (UISettingsTotalActivity) open(new Intent(app, UISettingsTotalActivity.class));
		// The position and the id are both the row number.
		hub.listView.performItemClick(null, row, row);
		return openNext();
	}

	UIPrefSettingNaviHint openHints() throws Exception {
		settings.naviHintButton.performClick();
		return (UIPrefSettingNaviHint) openNext();
	}

	static void click(Activity page, int id) {
		page.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void commonHintPageOpensForItsHintAndItsSwitchReachesTheEngine() throws Exception {
		// The same page class serves both the CCTV hint and the TMC hint: the CCTV hint shows
		// warningInfo and the TMC hint hides it.
		openHints().cctvBtn.performClick();
		UIPrefSettingNaviCommonPage cctv = (UIPrefSettingNaviCommonPage) openNext();
		assertEquals(View.VISIBLE, cctv.warningInfo.getVisibility());
		assertEquals(app.getString(R.string.tv_cctv_info_explain), cctv.hintDesc.getText().toString());

		// A new hints page is opened, since the earlier one was left for the CCTV page.
		UIPrefSettingNaviHint hints = openHints();
		hints.tmcBtn.performClick();
		UIPrefSettingNaviCommonPage tmc = (UIPrefSettingNaviCommonPage) openNext();
		assertEquals(View.GONE, tmc.warningInfo.getVisibility());
		boolean before = NaviSettings.isShowTmcView();
		click(tmc, R.id.switch_navi_hint);
		assertEquals(!before, NaviSettings.isShowTmcView());
		// The engine's SYS_GetExtInfo(2, 0) must follow the switch to the same value.
		assertEquals(!before, EngineApi$Setting.SYS_GetExtInfo(2, 0));
	}

	@Test
	public void cameraSwitchIsStoredAndReachesTheEngine() throws Exception {
		openHints().cameraAlertBtn.performClick();
		UIPrefSettingNaviForCamera camera = (UIPrefSettingNaviForCamera) openNext();
		boolean before = NaviSettings.isShowCameraMobileView();
		click(camera, R.id.switch_camera_mobile);
		assertEquals(!before, NaviSettings.isShowCameraMobileView());
		// The engine reports 1 when the sound is on. A switch that was on and is now off expects
		// 0.
		assertEquals(before ? 0 : 1, EngineApi.CAMERA_IsSound(1));
	}

	@Test
	public void speedLimitAlertIsStoredAndReachesTheEngine() throws Exception {
		openHints().speedLimitBtn.performClick();
		UIPrefSettingNaviForSpeedLimit speedLimit = (UIPrefSettingNaviForSpeedLimit) openNext();
		click(speedLimit, R.id.radio_button_hint_ring);
		// The ring option stores type 1, and the engine reports 1 for SYS_GetExtInfo2(4, 1).
		assertEquals(1, RoadLimitRing.getRoadLimitRingType());
		assertEquals(1, EngineApi$Setting.SYS_GetExtInfo2(4, 1));
		click(speedLimit, R.id.radio_button_remind_over_ten_speed);
		assertEquals(2, NaviSettings.getShowRoadLimitRuleRingType());
		// The over-ten option is stored as rule type 2, and the engine reports it as 10.
		assertEquals(10, EngineApi$Setting.SYS_GetShowRoadLimitRuleRingType());
	}

	@Test
	public void routingModeIsWhatTheNextRoutePlanReads() throws Exception {
		settings.routingModeButton.performClick();
		UIPrefSettingDefaultRoutingMode routing = (UIPrefSettingDefaultRoutingMode) openNext();
		click(routing, R.id.radio_button_routing2);
		// The second routing option stores routing mode 1 at index 0.
		assertEquals(1, VehicleRouting.getRoutingMode(0));
	}

	@Test
	public void gpsPageOpensAndStoresTheSource() throws Exception {
		settings.gpsLocationMethodButton.performClick();
		UIPrefSettingGps gps = (UIPrefSettingGps) openNext();
		// Opening the GPS page sets up LocationService again after the clear before the test.
		assertNotNull(LocationService.getInstance());
		click(gps, R.id.radio_btn_gps_advance_nmea);
		// The stored location index is the NMEA source's ordinal.
		assertEquals(GpsSourceType.NMEA.ordinal(), SystemLocationPrefs.getSystemLocationIndex(gps));
	}

	@Test
	public void mapDisplayCategoryIsStoredAndReachesTheEngine() throws Exception {
		settings.mapDisplayButton.performClick();
		UIPrefSettingMapDisplaySetting display = (UIPrefSettingMapDisplaySetting) openNext();
		// Row 0 is the category named Government in the icon table. Turning it off hides kinds 7
		// and 8 in the engine and leaves kind 9 of the other row shown.
		display.listView.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, SettingEngine.getPrefs(display).getBoolean(PoiCategorySetting.keyGovernment, true));
		assertEquals(false, EngineApi$Setting.MV3D_IsShowPoiCategory(7));
		assertEquals(false, EngineApi$Setting.MV3D_IsShowPoiCategory(8));
		assertEquals(true, EngineApi$Setting.MV3D_IsShowPoiCategory(9));
	}

	@Test
	public void versionPageShowsTheInstalledMapVersion() throws Exception {
		UIAboutNaviKingVersionInfo version = (UIAboutNaviKingVersionInfo) openFromHub(4);
		// The page shows the installed version file's text without its newline.
		assertEquals("20260101", version.mapVersionText.getText().toString());
	}

	@Test
	public void keyboardChoiceIsStored() throws Exception {
		UIPrefSettingKeyboard keyboard = (UIPrefSettingKeyboard) openFromHub(5);
		click(keyboard, R.id.button_system_keyboard);
		assertEquals(true, SearchInputPrefs.isSearchInputIsSystem(keyboard));
	}

	@Test
	public void aboutDeclarationButtonOpensTheDeclaration() throws Exception {
		UIAboutNaviKing about = (UIAboutNaviKing) openFromHub(2);
		click(about, R.id.useDeclare);
		assertEquals(UIAboutNaviKingDeclare.class, openNext().getClass());
	}

	@Test
	public void resetRestoresAChangedValueInThePageAndTheEngine() throws Exception {
		UIPrefSettingNaviHint hints = openHints();
		hints.cameraAlertBtn.performClick();
		UIPrefSettingNaviForCamera camera = (UIPrefSettingNaviForCamera) openNext();
		// The fixed-camera switch is clicked only when it is on, so it is off before the reset
		// whatever state it started in.
		if (NaviSettings.isShowCameraFixedView())
			click(camera, R.id.switch_camera_fixed);
		assertEquals(0, EngineApi.CAMERA_IsSound(0));
		hints.speedLimitBtn.performClick();
		// The close option turns the speed-limit ring off, and the engine reports 0.
		click(openNext(), R.id.radio_button_hint_close);
		assertEquals(0, EngineApi$Setting.SYS_GetExtInfo2(4, 1));

		settings.recoveryButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog's positive button carries out the reset, and the looper drain applies
		// it.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// After the reset the fixed-camera sound is on again and the ring type is 2, in both the
		// stored settings and the engine.
		assertEquals(true, NaviSettings.isShowCameraFixedView());
		assertEquals(1, EngineApi.CAMERA_IsSound(0));
		assertEquals(2, NaviSettings.getShowRoadLimitRingType());
		assertEquals(2, EngineApi$Setting.SYS_GetExtInfo2(4, 1));
	}
}
