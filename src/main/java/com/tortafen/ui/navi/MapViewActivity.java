/*
 * The class runs the turn-by-turn map screen on top of a native routing engine. onCreate prepares
 * the window, the engine view, the side-panel bitmap, layout listeners and the background workers,
 * and onResume installs the engine timer handler. onNaviUpdate then polls the engine and redraws
 * the guidance list, side panels, screen centre, compass, lanes and bottom bar. The view-mode
 * index lastState, the pending flag, pickedPoi, itemList and currentItem are shared between these
 * steps. The static worker fields and demo flags outlive any one activity instance, so a new
 * instance re-attaches to workers that are already running.
 */
package com.tortafen.ui.navi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortafen.AppConfig;
import com.tortafen.config.BuildFlags;
import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.model.navi.AvoidanceItem;
import com.tortafen.model.navi.GuideIconItem;
import com.tortafen.model.navi.GuideRemainItem;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.CameraInfoListener;
import com.tortafen.navi.CameraInfoThread;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.PathManager;
import com.tortafen.navi.RoadSample;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.TmcUploadThread;
import com.tortafen.navi.TrafficCameraView;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.service.EngineTimerCallbackStub;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.widget.LaneViewHelper;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.FrameListener;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.MjpegDecoder;
import com.tortafen.utility.TUIUtil;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.adapter.RouteGuideListAdapter;
import com.tortafen.utility.auther.SoftMobileHelper;
import com.tortafen.utility.cityevent.CityEventManager;
import com.tortafen.utility.display.BitmapHelper;
import com.tortafen.utility.display.TrafficViewHelper;
import com.tortafen.utility.display.UnderpassViewHelper;
import com.tortafen.utility.display.ViewUpdater;
import com.tortafen.utility.notice.EventNotifier;
import com.tortafen.utility.tracking.ZoomTracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executors;

import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;
import kr.co.evvovo.engine.struct.MAP_PICK_INFO;
import kr.co.evvovo.engine.struct.MM_IPC_CAND_INFO;
import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;
import kr.co.evvovo.engine.wrap.WrapInt;
import kr.co.evvovo.engine.wrap.WrapString;

public class MapViewActivity extends BaseNaviActivity {
	/**
	 * Created in createListeners and attached to a cctvStreamer that already exists in
	 * attachListeners, so frames from an earlier decoder reach this instance.
	 */
	FrameListener cctvListener;
	String junctionId;
	/**
	 * Six fixed slots, allocated once by initCandidateInfos and kept for the life of the instance.
	 */
	MM_IPC_CAND_INFO candidate_Infos[];
	int pendingCount;
	/**
	 * Set by onTap and cleared by onNaviUpdate once the car is centred; updatePickedPoiVisibility
	 * uses it to decide whether rowLayout is shown.
	 */
	MAP_PICK_INFO pickedPoi;
	boolean carMarkReroute;
	/**
	 * Both flags are reloaded from settings in loadSettings and passed to routeGuide by
	 * sendRouteGuideCommands, which sends the matching command only when its flag is set.
	 */
	boolean cctvEnabled;
	boolean tmcEnabled;
	/**
	 * Chooses display state 112 rather than 113 for the route list in updateSidePanel, and is
	 * required by isRegularDisplay and isSideContentShown.
	 */
	boolean routeListMode;
	boolean showDetailedList;
	/**
	 * Dismissed and cleared by updateNearRoad as soon as no near road is left.
	 */
	AlertDialog nearRoadDialog;
	/**
	 * Gates all UI work in onNaviUpdate; it is set in onCreate and onResume and cleared first in
	 * onPause.
	 */
	boolean isForeground = false;
	int tmcTaskCounter = 0;
	/**
	 * Given to the engine by EngineApi.setTimerHandler in onResume; onPause calls
	 * EngineApi.clearHandler.
	 */
	EngineTimerCallbackStub timerCallback = new ActivityUiTask(this);
	Runnable updateRunnable = new MapRefreshRunnable(this);
	Runnable refreshRunnable = new MapViewRefreshRunnable(this);

	/**
	 * Static, so these workers survive the activity: startRouteGuide replaces routeGuide only
	 * after it reports isQuit, and startMapMatch creates mapMatcher only while the field is null.
	 */
	static CameraInfoThread routeGuide;
	static MjpegDecoder cctvStreamer;
	static TmcUploadThread mapMatcher;

	@Override
	public void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		// The reroute flag is read only when there is a saved bundle, so on a fresh start it keeps
		// its default of false.
		if (savedInstanceState != null) {
			carMarkReroute = savedInstanceState.getBoolean("car_mark_reroute");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The steps run in order: settings are loaded before the first display state is set, views
		// are cleared and the bitmap is created before listeners are added, and listeners are
		// created before they are attached to static workers that may already be running.
		disableDisplayCarMode();
		initWindow();

		registerActivity(this);
		initMapView();

		loadSettings();
		setDisplayState(103);
		clearLabels();
		bringBottomBarToFront();
		createMapBitmap();
		addLayoutListener();
		registerSurfaceCallback();
		initCandidateInfos();
		// Set before the workers are wired up, so an update that arrives during the rest of
		// onCreate still refreshes the UI.
		isForeground = true;
		createListeners();
		attachListeners();
		showPickedPoi();
		startMapMatch();
		copyStateFromActivity();
		checkAuth();
		resetTimeProc();
		checkTutorial();
		applyViewModeFromSettings();

	}

	private void applyViewModeFromSettings() {
		// The stored mode is applied again with save set to false, which refreshes the engine
		// without writing the setting back.
		int settingViewMode = SettingEngine.getNaviViewMode(this);
		SettingEngine.setNaviViewMode(this, settingViewMode, false);
	}

	private void checkAuth() {
		// CustomButtonShowRunnable runs only when SoftMobileHelper allows it for this context.
		SoftMobileHelper.runIfPermitted(this, new CustomButtonShowRunnable(this));
	}

	@Override
	public int getLayoutId() {
		return com.tortafen.hami.std.R.layout.map_activity;
	}

	private void initWindow() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void registerActivity(MapViewActivity activity) {
		LocationService.init(activity);
	}

	private void initMapView() {
		EngineApi.UI_GoCurrent();
	}

	private void disableDisplayCarMode() {
		EngineApi.MV3D_SetDisplayCarMode(false);
	}

	private void showPickedPoi() {
		// try to show pick poi
		if (pickedPoi != null) {
			poiBarHolder.showAdminPoi(pickedPoi);
		}
	}

	final void onNaviUpdate() {
		// Checked before the foreground test, so an end touch-down returns the display to state
		// 103 even while the activity is in the background.
		if (EngineApi.RG_IsEndTouchDown()) {

			onEndTouchDown();
		}

		if (isForeground) {
			EngineApi.UI_Invalidate(0);
			restoreViewModeIfNeeded();
			
			final boolean isGuiding = EngineApi.RG_IsAble();
			final int viewMode = NaviEngine.getGuideMode();
			final boolean isPositionValid = EngineApi.SYS_IsCarToCenter();

			// The call order matters. refreshGuideParts refills PathManager before
			// updateNextGuidePart reads its segments. updateRouteGuide starts a worker only if
			// PathManager has guide infos. updateSidePanel sets pending before updateScreenCenter
			// reads it, and also rebuilds the list from the itemList that updateNextGuidePart
			// produced.
			if (isPositionValid) {
				final int seq = EngineApi.RG_GetSequenceNo();
				final boolean isSequenceChanged = PathManager.updateCurrentIndex(seq);

				// pending and the picked POI are reset on every centred update, so only the side
				// content chosen in this pass can shift the map.
				pending = false;
				pickedPoi = null;
				setDisplayState(102);
				setBottomBarAlpha();
				
				showGuidePanel(isGuiding);
				updateTimerCount();
				updateDemoControls(viewMode);
				refreshGuideParts(isSequenceChanged, seq);
				updateNextGuidePart();
				updateRouteGuide(isGuiding, isSequenceChanged);
				updateSidePanel(isGuiding);
				updateScreenCenter(viewMode);
				updateCityName(!AppUtils.isPortrait(this));
				updateRoadMileage();
				updateNearRoad(viewMode);
				updateGuideIcons(viewMode);
				updateTrafficView();
				updateRoadName();
				collectRoadSpeed(viewMode);
				refreshBanner(viewMode);
				updateLaneInfo();
			} else {
			
				// The map is not following the car: auto-centring is switched off, the heading
				// scale is shown for head-up and north-up, and a running demo is paused by the
				// activity itself.
				if (LocationService.getInstance() != null) {
					LocationService.getInstance().disableAutoCenter();
				}

				setDisplayState(101);

				updateHeadingView();

				pauseDemoIfRunning();
			}

			updatePickedPoiVisibility(isPositionValid);
			updateViewModeIcon();
			updateBottomBar(isGuiding, viewMode);
			// The centred flag is passed as updateCompass's isGuiding argument, so the right-hand
			// compass and the satellite icon apply only while the car is centred.
			updateCompass(isPositionValid, viewMode);
		}

		// Runs at the end of every update, even in the background, so the engine's time-proc flag
		// is left false.
		clearTimeProc();

	}
	
	
	
	/**
	 * Static, so another screen can set it; the next update or resume then applies the saved
	 * naviViewMode again (default 0) without saving it, and onResume also resets the camera and
	 * recentres.
	 */
	public static boolean needsViewModeRestore = false;
	public void restoreViewModeIfNeeded() {
		if (needsViewModeRestore) {
			final SharedPreferences prefs = SettingEngine.getPrefs(this);
			final int oldViewMode = prefs.getInt("naviViewMode", 0);
			SettingEngine.setNaviViewMode(this, oldViewMode, false);

			needsViewModeRestore = false;
		}
	}
	
	private void refreshBanner(int viewMode) {
		// Guide mode 1 is the mode in which updateDemoControls shows the demo panel; the banner is
		// not refreshed there.
		if (viewMode != 1)
			ViewUpdater.refreshBanner(views.mapFrame);
	}
	
	

	/******************************************************************************
	 * this method updates the image view which displays the currently selected
	 * point on map view.
	 * 
	 * 
	 * @param isAble
	 *            true if the car is centered on the map.
	 */
	private void updatePickedPoiVisibility(boolean isAble) {
		// Worked cases: a POI is picked and the car is centred gives INVISIBLE; a POI is picked
		// and the car is not centred gives VISIBLE; no POI and not centred gives GONE.
		int vibility = pickedPoi != null ? View.VISIBLE : View.GONE;
		vibility = isAble ? View.INVISIBLE : vibility;
		views.rowLayout.setVisibility(vibility);
	}

	private void onEndTouchDown() {
		setDisplayState(103);
	}

	private void attachListeners() {
		// Only workers that already exist are re-pointed; new ones get the listener when
		// startRouteGuide or showCctv creates them.
		if (routeGuide != null) {
			routeGuide.setListener(navigationListener);
		}

		if (cctvStreamer != null) {
			cctvStreamer.setListener(cctvListener);
		}
	}

	/*
	 * This method is used for establishing a relationship between a thread and
	 * an activity to obtain real time callbacks
	 */
	private void createListeners() {
		// Both adapters hold this activity, so the callbacks from the static workers arrive here.
		cctvListener = new CctvTmcCallback(this);
		navigationListener = new CameraInfoListenerAdapter(this);
	}

	/*
	 * Part of the section that helps in resizing the buttons or various tabs
	 * according to changes in screen orientation.
	 */
	private void addLayoutListener() {
		// Screen size and orientation are captured once, here, and passed to MapLayoutListener for
		// every later layout pass.
		Point screen = AppUtils.getDisplaySize(this);
		boolean isLandscape = !AppUtils.isPortrait(this);
		ViewTreeObserver vto = views.surfaceView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new MapLayoutListener(this, screen,
				isLandscape));
	}

	void resizeBanner(Point screen, boolean isLandscape, int measuredWidth) {
		// The banner takes 90% of the reference width: landscape with a measured width of 1000
		// gives 900 and a top margin of (1000 - 900) / 2 = 50; portrait with a screen width of
		// 1080 gives 972.
		int sx = (int) (0.9f * (isLandscape ? measuredWidth : screen.x));
		MapViewSizer.applyWidth(views.mapFrame, sx);

		if (isLandscape) {
			int margin = (measuredWidth - sx) / 2;
			RelativeLayout.LayoutParams poiParams = (RelativeLayout.LayoutParams) views.mapFrame
					.getLayoutParams();
			poiParams.setMargins(0, margin, 0, 0);
		}

	}

	void resizeSidePanels(Point screen, boolean isLandscape) {
		// The side panels take a third of the width in landscape and half in portrait, so a width
		// of 1920 gives 640 and a width of 1080 gives 540.
		int w = isLandscape ? (screen.x / 3) : (screen.x / 2);

		if (isLandscape) {
			MapViewSizer.resizeWidth(views.footerView, w);
		}

		WrapInt dispX = new WrapInt();
		WrapInt dispY = new WrapInt();
		EngineApi.MV_GetExtViewSize(dispX, dispY);
		// The ratio is the aspect of the engine's external view; photoIcon's height follows it so
		// the image is not stretched. A zero height reported by the engine gives an infinite or
		// NaN float rather than an exception.
		float ratio = (float) dispX.value / dispY.value;

		MapViewSizer.resizeWidth(views.leftFrame, w);
		MapViewSizer.resizeWidth(views.routeListView, w);
		MapViewSizer.resizeByRatio(views.photoIcon, w, ratio);
	}

	void resizeCctvViews(Point screen, boolean isLandscape, int measuredWidth,
			ViewTreeObserver.OnGlobalLayoutListener myListener) {
		if (isLandscape) {
			// In landscape the listener removes itself, so this resize runs only once; in portrait
			// it stays registered and runs on every layout pass.
			views.surfaceView.getViewTreeObserver().removeGlobalOnLayoutListener(
					myListener);

			MapViewSizer.resizeHeight(views.rightFrame, measuredWidth);
			MapViewSizer.resizeHeight(views.topFrame, measuredWidth);

			MapViewSizer.resizeByHeightRatio(views.cameraIcon, measuredWidth, 1.1153f);
			MapViewSizer.resizeByHeightRatio(views.zoomIcon, measuredWidth, 1.3333f);
			MapViewSizer.resizeByHeightRatio(views.rightFrame, measuredWidth, 1.3333f);

			MapViewSizer.centerVertically(views.rightFrame);
		} else {
			int w = screen.x;
			MapViewSizer.resizeWidth(views.rightFrame, w);
			MapViewSizer.resizeWidth(views.topFrame, w);

			MapViewSizer.resizeByRatio(views.cameraIcon, w, 1.1153f);
			MapViewSizer.resizeByRatio(views.zoomIcon, w, 1.3333f);
		}
	}

	void watchGuidePanelLayout(boolean isGuiding, final int seq) {
		// A new GuidanceLayoutListener is added on each call while guiding; the seq argument is
		// not read here.
		if (isGuiding) {
			views.footerView
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(new GuidanceLayoutListener(this));
		}
	}

	int getMapAreaHeight() {
		// This is the map height not covered by the bottom panel, for example 1800 - 200 = 1600
		// pixels.
		return views.surfaceView.getMeasuredHeight()
				- views.panelView.getHeight();
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_navi);
	}

	/* clear the labels - here for the sake of understandability */
	private void clearLabels() {
		// etaText is filled with the road name later by updateRoadName. summaryText is absent in
		// some layouts, so it is null-checked here and in updateCityName.
		views.etaText.setText("");

		if (views.summaryText != null)
			views.summaryText.setText("");
	}

	/* bring the bottom navigation bar to the front */
	private void bringBottomBarToFront() {
		views.panelView.bringToFront();
	}

	private void loadSettings() {
		// lastState is the view-mode index (0 to 4) that the click handlers and the switches below
		// read, and queuedState is the remaining-info mode that onClickRemain cycles. Both are
		// reloaded in onResume, so changes made on other screens are picked up.
		lastState = SettingEngine.getNaviViewMode(this);
		queuedState = TUIUtil.getRemainMode(this);

		cctvEnabled = TrafficCameraView.isCctvView(this);
		tmcEnabled = TrafficCameraView.isTmcView(this);
	}

	private void createMapBitmap() {
		WrapInt w = new WrapInt();
		WrapInt h = new WrapInt();
		EngineApi.MV_GetExtViewSize(w, h);
		int strideInWords = w.value;
		int heightInWords = h.value;

		// A zero width or height from the engine leaves extViewBitmap unset. For example, a 300 by
		// 200 view gives an ARGB_8888 bitmap of 300 * 200 * 4 = 240,000 bytes.
		if (strideInWords != 0 && heightInWords != 0) {
			views.extViewBitmap = Bitmap.createBitmap(strideInWords,
					heightInWords, Bitmap.Config.ARGB_8888);

			// AppConfig.nativeBitmap chooses between wrapping the bitmap in a BitmapDrawable and
			// setting it directly; updateEntryImage makes the same choice when it fills the image.
			if (AppConfig.nativeBitmap) {
				views.photoIcon
						.setImageDrawable(new BitmapDrawable(views.extViewBitmap));
			} else {
				views.photoIcon
						.setImageBitmap(views.extViewBitmap);
			}
		}
	}

	final void showUnderpassImage() {
		final int isOkay = EngineApi.GUIDE_Underpass_IsOkay();
		final boolean isPositionValid = EngineApi.SYS_IsCarToCenter();

		WrapInt w = new WrapInt();
		WrapInt h = new WrapInt();
		WrapInt pixBuf = new WrapInt();

		// The engine fills w, h and pixBuf through the wrappers; all of them, together with the
		// orientation, the view mode and the centred flag, are handed to UnderpassViewHelper,
		// which decides what modeIcon shows.
		byte[] bitmap = EngineApi.GUIDE_Underpass_GetNextImage(100, pixBuf, w,
				h);
		
		UnderpassViewHelper.show(this,
				views.modeIcon, isOkay,
				AppUtils.isPortrait(this), lastState,
				isPositionValid, w, h, pixBuf,
				bitmap);
	}

	private void initCandidateInfos() {
		if (candidate_Infos == null) {
			candidate_Infos = new MM_IPC_CAND_INFO[6];
			for (int i = 0; i < 6; i++) {
				candidate_Infos[i] = new MM_IPC_CAND_INFO();
			}
		}
	}

	private void registerSurfaceCallback() {
		views.surfaceView.getHolder().addCallback(this);
	}

	public void returnToCurrentPosition() {
		// The map move mode is reset before jumping to the current position, and a demo the
		// activity paused by itself is resumed.
		EngineApi.UI_SetMapMoveMode((byte) 0, true, true);
		EngineApi.UI_GoCurrent();
		resumeDemoIfPaused();
	}

	@Override
	public void setListeners() {
		super.setListeners();

		views.confirmButton.setOnClickListener(new ViewClickListener(this));
		views.volumeSlider.setOnSeekBarChangeListener(new PanningSeekListener(this));
		views.progressSeek.setOnSeekBarChangeListener(new DemoScrollListener(this));
		// Pinch gestures go through MapScaleListener; with a null view they reach
		// switchViewModeByZoom through onScaleChanged.
		scaleDetector = new ScaleGestureDetector(this,
				new MapScaleListener(this));

		views.footerView
				.setOnClickListener(new ToggleVisibilityListener(this));

		views.bottomLayout
				.setOnClickListener(new RoadSelectClickListener(this));
		views.routeListView
				.setOnItemClickListener(new RouteItemClickListener(this));
		views.routeListView
				.setOnScrollListener(new ListScrollListener(this));

		views.actionButton
				.setOnClickListener(new NaviActionClickListener(this));
		views.alertIcon.setOnClickListener(new PermissionClickListener(this));
	}

	/**
	 * The road to avoid is added before the navigation task starts. Each call creates a
	 * new cached thread pool.
	 */
	void startRouteCalc(int roadId) {
		AvoidanceManager.addAvoidance(this, new AvoidanceItem(roadId));
		boolean demoMode = NaviEngine.isGuideModeOn();
		// The demo flag is read at the moment of the call and passed as the task's only argument.
		new ActivityNaviListener(this, this).executeOnExecutor(
				Executors.newCachedThreadPool(), demoMode);
	}

	final void scheduleScrollReset() {
		// The timer is created lazily and reused, and each call schedules another reset 5000 ms
		// later, so repeated calls queue repeated resets.
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new ScrollResetTask(this), 5000);
	}

	public void onClickMenu(View v) {
		this.startActivity(new Intent(this, UINaviMenu.class));
	}

	public void onClickCurrentViewMode(View v) {
		// The view-mode picker is toggled based on whether dividerView is visible: slide right to
		// hide it, slide left to show it.
		boolean visible = views.dividerView.getVisibility() == View.VISIBLE;
		if (visible) {
			animateViews(View.GONE, R.anim.trans_right,
					views.dividerView,
					views.bigIcon);
		} else {
			animateViews(View.VISIBLE, R.anim.trans_left,
					views.dividerView,
					views.bigIcon);
		}
	}

	void animateViews(int visibility, int anim, final View... views) {
		// One Animation instance is shared by all the views, and its listener is given the views
		// and the target visibility.
		Animation transRight = AnimationUtils.loadAnimation(this, anim);
		transRight.setAnimationListener(new VisibilityAnimationListener(this,
				views, visibility));
		for (View view : views) {
			view.startAnimation(transRight);
		}
	}

	public void onClickMixView(android.view.View v) {
		// Mode 4 sets the camera angle to 0. Because the save flag is v == null, a switch caused
		// by a pinch is written to settings and a button press is not.
		lastState = 4;
		applyViewMode(
				4, v == null);
		EvvovoApi.ZoomFactor
				.SetCameraAngle(0);
	}

	public void onClickStdView(android.view.View v) {
		lastState = 0;
		applyViewMode(lastState, v == null);
		// In modes 0 and 1 the camera angle equals lastState, so it is 0 for the standard view and
		// 1 for the drive view; north-up and head-up leave the angle unchanged.
		EvvovoApi.ZoomFactor.SetCameraAngle(lastState);
	}

	public void onClickDriveView(android.view.View v) {
		lastState = 1;
		applyViewMode(lastState, v == null);
		EvvovoApi.ZoomFactor.SetCameraAngle(lastState);
	}

	public void onClickNorthup(android.view.View v) {
		lastState = 3;
		applyViewMode(lastState, v == null);
	}

	public void onClickHeadup(android.view.View v) {
		lastState = 2;
		applyViewMode(lastState, v == null);
	}

	public void applyViewMode(int state, boolean save) {
		// The setting is applied to the engine, the picker is closed and the zoom buttons are
		// re-enabled to match the engine's new limits.
		SettingEngine.setNaviViewMode(getApplicationContext(), state, save);
		views.dividerView.setVisibility(View.GONE);
		views.bigIcon.setVisibility(View.GONE);
		updateZoomButtons();
	}

	public void onClickZoomIn(android.view.View v) {
		// When the zoom switches the view mode, the normal zoom step and tracking are skipped.
		if (!switchViewModeByZoom(v, true)) {
			EngineApi.UI_ZoomIn();
			ZoomTracker.trackZoom(lastState, true);
			updateZoomButtons();
		}
	}

	public void onClickZoomOut(android.view.View v) {
		if (!switchViewModeByZoom(v, false)) {
			EngineApi.UI_ZoomOut();
			ZoomTracker.trackZoom(lastState, false);
			updateZoomButtons();
		}
	}

	public boolean switchViewModeByZoom(View v, boolean isZoomIn) {
		boolean stateSwitched = false;

		// Only drive (1) with zoom out and mix (4) with zoom in can switch. A pinch in the
		// standard view (0) falls through and returns false, and no switch happens on tablets.
		boolean isDriveState = lastState == 1;
		boolean isBirdViewState = lastState == 0;

		boolean isMixViewState = lastState == 4;
		boolean isZoomOut = !isZoomIn;
		boolean drivingToMixViewPressed = isDriveState && isZoomOut;
		boolean mixViewToDrivingViewPressed = isMixViewState && isZoomIn;
		boolean isFingerScale = v == null ? true : false;

		// A pinch and a button press use separate thresholds from EvvovoApi.ZoomFactor.
		final int DRIVING_CHANGE_TO_BRID_ZOOM_FACTOR = isFingerScale ? EvvovoApi.ZoomFactor.FINGER_SCALE_DRIVING_CHANGE_TO_BRID_ZOOM_FACTOR
				: EvvovoApi.ZoomFactor.DRIVING_CHANGE_TO_BRID_ZOOM_FACTOR;

		final int BRID_CHANGE_TO_DRIVING_ZOOM_FACTOR = isFingerScale ? EvvovoApi.ZoomFactor.FINGER_SCALE_BRID_CHANGE_TO_DRIVING_ZOOM_FACTOR
				: EvvovoApi.ZoomFactor.BRID_CHANGE_TO_DRIVING_ZOOM_FACTOR;

		if (!DeviceUtil.isTablet(this)) {

			if (drivingToMixViewPressed) {

				int conditionzoomfactor = EvvovoApi.MV_GetZoomInfo();

				// Drive switches to mix only once the engine zoom value is at least the threshold.
				if (conditionzoomfactor >= DRIVING_CHANGE_TO_BRID_ZOOM_FACTOR) {
					onClickMixView(v);
					final int nDrivingChangeToBridZoomCount = EvvovoApi.ZoomFactor.BRID_MODE_ZOOM_COUNT;

					if (!isFingerScale) {
						// After a button-driven switch, the mode's zoom count adds extra steps: a
						// count of 2 zooms in twice, and -2 zooms out twice (i = 0 and i = -1). A
						// pinch adds no extra steps.
						if (nDrivingChangeToBridZoomCount > 0) {
							for (int i = 0; i < nDrivingChangeToBridZoomCount; i++) {
								EngineApi.UI_ZoomIn();
							}
						} else if (nDrivingChangeToBridZoomCount < 0) {
							for (int i = 0; i > nDrivingChangeToBridZoomCount; i--) {
								EngineApi.UI_ZoomOut();
							}
						}
					}
					updateScreenCenter(NaviEngine.getGuideMode());
					EvvovoApi.ZoomFactor
							.SetCameraAngle(0);
					stateSwitched = true;
				}

			} else if (mixViewToDrivingViewPressed) {
				int conditionzoomfactor = EvvovoApi.MV_GetZoomInfo();
				// Mix switches back to drive only when the engine zoom value is at most the
				// threshold; the same extra-step rule follows with the drive-mode count.
				if (conditionzoomfactor <= BRID_CHANGE_TO_DRIVING_ZOOM_FACTOR)
				{
					onClickDriveView(v);
					final int nBridChangeToDrivingZoomCount = EvvovoApi.ZoomFactor.DRIVING_MODE_ZOOM_COUNT;
					if (!isFingerScale) {
						if (nBridChangeToDrivingZoomCount > 0) {
							for (int i = 0; i < nBridChangeToDrivingZoomCount; i++) {
								EngineApi.UI_ZoomIn();
							}
						} else if (nBridChangeToDrivingZoomCount < 0) {
							for (int i = 0; i > nBridChangeToDrivingZoomCount; i--) {
								EngineApi.UI_ZoomOut();
							}
						}
					}
					updateScreenCenter(NaviEngine.getGuideMode());
					EvvovoApi.ZoomFactor.SetCameraAngle(lastState);
					stateSwitched = true;
				}

			}

		}
		return stateSwitched;
	}

	@Override
	protected void onScaleChanged(float dist) {
		boolean driveView = lastState == 1;
		boolean standardView = lastState == 0;

		if (driveView || standardView) {
			ZoomTracker.trackScale(lastState);
			// A scale above 1 counts as zoom in, so 1.2 zooms in and 0.8 zooms out; exactly 1 is
			// treated as zoom out.
			final boolean zoomIn = dist > 1;
			switchViewModeByZoom((View) null, zoomIn);
		}
	}

	@Override
	protected void onReady() {
		updateZoomButtons();
	}

	protected void updateZoomButtons() {
		// okButton and cancelButton act as the zoom-in and zoom-out buttons, enabled from the
		// engine's current zoom limits.
		views.okButton
				.setEnabled(EngineApi.MV3D_IsCanZoomIn());
		views.cancelButton
				.setEnabled(EngineApi.MV3D_IsCanZoomOut());
	}

	public void onClickDemoSlow(android.view.View v) {
		EngineApi.ApiProxy_execute(13);
	}

	// FAST forward
	public void onClickDemoFast(android.view.View v) {
		EngineApi.ApiProxy_execute(14);
	}

	// STOP
	public void onClickDemoStop(android.view.View v) {
		// Stopping the demo also cancels the route, clears the start and destination targets,
		// resets the display and both demo flags.
		EngineApi.ApiProxy_execute(16);
		NaviEngine.cancelRoute();
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		setDisplayState(103);
		SettingEngine.refreshEngineViews();
		resetDemoState();
	}

	/**
	 * Static, so they survive the activity. demoPaused follows the user's pause button, and
	 * demoAutoPaused records that the activity itself sent command 15, so resumeDemoIfPaused sends
	 * it again only in that case.
	 */
	static boolean demoPaused = false;
	static boolean demoAutoPaused = false;

	// PAUSE
	public void onClickDemoPause(android.view.View v) {
		EngineApi.ApiProxy_execute(15);
		demoPaused = !demoPaused;
		// A user pause clears the automatic flag, so a later resume by the activity does not send
		// the command a second time.
		demoAutoPaused = false;

		if (demoPaused) {
			views.zoomOutButton.setBackgroundResource(R.drawable.xml_btn_demo_play);
		} else {
			views.zoomOutButton.setBackgroundResource(R.drawable.xml_btn_demo_pause);
		}

	}

	// HIDE PANEL
	public void onClickDemoHide(android.view.View v) {
		Animation trans = AnimationUtils.loadAnimation(this,
				R.anim.trans_right);
		trans.setAnimationListener(new PanelHideAnimationListener(this));
		views.bottomView.startAnimation(trans);
	}

	// SHOW PANEL
	public void onClickDemoShow(android.view.View v) {
		Animation trans = AnimationUtils.loadAnimation(this,
				R.anim.trans_left);
		trans.setAnimationListener(new PanelShowAnimationListener(this));
		// Showing the panel hides the show button and clears hasOverlay, so the next
		// updateDemoControls keeps bottomView visible.
		views.zoomInButton.setVisibility(View.GONE);
		views.bottomView.startAnimation(trans);
		hasOverlay = false;
	}

	@Override
	public void onPause() {
		// The foreground flag is cleared first, so no update redraws the UI after the engine has
		// been told to wait for rendering and its handler has been cleared.
		isForeground = false;
		EngineApi.MV3D_WaitRendering(true);
		EngineApi.clearHandler();
		pauseDemoIfRunning();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The handler is installed again before the flag is set, matching the clear in onPause;
		// rendering is resumed further down only after the view-mode restore and camera reset.
		EngineApi.setTimerHandler(timerCallback);
		isForeground = true;
		loadSettings();

		if (needsViewModeRestore) {
			EngineApi.MV_SetCameraNormal();
			EngineApi.UI_SetMapMoveMode((byte)0,true,true);
			EngineApi.MV3D_DrawRouteSelected();
			EngineApi.UI_GoCurrent();
		}
		EngineApi.MV3D_WaitRendering(false);
		views.scaleView
				.refreshDrawableState();
		views.scaleView.invalidate();
		applyViewModeFromSettings();
		resumeDemoIfPaused();
		resetTimeProc();
	}

	private void updateRouteGuide(boolean isGuiding, boolean isSequenceChanged) {
		// sendRouteGuideCommands returns true whenever guidance is active, even with no worker, so
		// startRouteGuide gets the chance to create one.
		if (sendRouteGuideCommands(this, isGuiding, isSequenceChanged)) {
			startRouteGuide();
		}
	}

	private void updateSidePanel(boolean isAble) {
		boolean switchSide = false;
		// Proxy value 1 or 6 selects the junction display, which takes priority. A city event
		// comes next, then CCTV, then the route list. If value 6 has no junction image,
		// showJunction returns false and the lower options are tried, so value 6 with an active
		// event shows the event in state 111.
		int tvStandard = EngineApi.ApiProxy_getInteger(18, 0);
		boolean b1 = com.tortafen.navi.CctvManager.hasCctv();
		boolean b2 = tvStandard == 1;
		boolean b3 = tvStandard == 6;
		boolean b4 = CityEventManager.hasEvent();
		if (isAble) {
			if (b2 || b3) {
				if (b3) {
					// Both the value-6 junction and the CCTV notice set pending, which
					// updateScreenCenter reads to choose its horizontal offset.
					pending = true;
				}
				hideCctv();
				switchSide = showJunction(tvStandard);
			}

			if (!switchSide) {
				if (b4) {
					EventNotifier.notifyCityEvent(this);
					setDisplayState(111);
					DT_CityEvent event = CityEventManager.getCurrentEvent();
					DT_CityEvent cityEvent = event;
					CityEventManager.showEvent(views.containerLayout, cityEvent, createCityEventClickListener(cityEvent));

				} else if (b1) {
					pending = true;
					EventNotifier.notifyCctv(this);
					setDisplayState(110);
					views.noticeText.setText(com.tortafen.navi.CctvManager.getCctvData());
					views.warningText.setText(com.tortafen.navi.CctvManager.getSpeedText());
				} else {

					hideCctv();
					if (routeListMode) {
						setDisplayState(112);
					} else {
						setDisplayState(113);
					}
					currentItemRefresh();
					setListDetailed(showDetailedList);
				}
			}
		}
	}

	View.OnClickListener createCityEventClickListener(final DT_CityEvent event) {
		return new CityEventClickListener(this, event);
	}

	void hideCctv() {
		// The stream is stopped only if cctvShown was set, but the CCTV views are hidden on every
		// call.
		if (cctvShown) {
			stopCctvIfVisible();
			cctvShown = false;
		}
		views.zoomIcon.setVisibility(View.GONE);
		views.topFrame
				.setVisibility(View.GONE);
	}

	private void showGuidePanel(boolean isGuiding) {
		if (isGuiding) {
			views.footerView.setVisibility(View.VISIBLE);
		}
	}

	private void setBottomBarAlpha() {
		if (BuildFlags.translucentBottomBar) {
			// An alpha of 135 out of 255 leaves the bar about 53% opaque; a panel with no
			// background is skipped.
			if (views.panelView.getBackground() != null)
				views.panelView.getBackground().setAlpha(135);
		}
	}

	private void pauseDemoIfRunning() {
		// The activity pauses the demo only in guide mode and only if neither the user nor the
		// activity has paused it already.
		if (NaviEngine.isGuideModeOn()) {
			if (!demoPaused && !demoAutoPaused) {
				EngineApi.ApiProxy_execute(15);
				demoAutoPaused = true;
			}
		}
	}

	private void resumeDemoIfPaused() {
		if (NaviEngine.isGuideModeOn()) {
			if (demoAutoPaused) {
				EngineApi.ApiProxy_execute(15);
				demoAutoPaused = false;
			}
		}
	}

	private boolean showJunction(int tvStandard) {
		// The return value tells updateSidePanel whether the junction took the side panel; it is
		// false only when value 6 has no junction image.
		boolean sideChanged = true;
		boolean b0 = tvStandard == 1;
		boolean b1 = tvStandard == 6;

		int remainDist = getRemainDistance();
		// State 104 is set first and then narrowed to 105 for value 1 or 106 for value 6; value 1
		// also clears junctionId, so a later value 6 reloads its image.
		setDisplayState(104);
		if (b0) {
			setDisplayState(105);
			updateEntryImage(remainDist);
			clearJunctionId();
		} else if (b1) {
			sideChanged = updateJunctionImage();
			if (sideChanged) {
				setDisplayState(106);
			}
		} else {
			clearJunctionId();
		}

		return sideChanged;
	}

	int getRemainDistance() {
		int remainDist = 0;
		// The result is 0 when there is no guide list or no segment; otherwise it is the first
		// list entry's start distance minus the distance travelled, for example 5000 - 3200 =
		// 1800.
		if (itemList == null || itemList.size() == 0
				|| PathManager.getSegments().size() <= 0) {
		} else {
			remainDist = itemList.get(0).dist_from_start
					- EngineApi.RG_GetPastDist();
		}
		return remainDist;
	}

	private void setListDetailed(boolean isDetailed) {
		// The adapter stays null until currentItemRefresh sets it, and the NullPointerException
		// that follows is caught here.
		if (views.routeListView != null) {
			try {
				((RouteGuideListAdapter) views.routeListView
						.getAdapter()).setDetailed(isDetailed);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	private void updateViewModeIcon() {
		int icon = 0;
		// Modes 1 and 4 share the drive icon; any lastState outside 0 to 4 sets resource 0.
		switch (lastState) {
		case 0:
			icon = R.drawable.xml_btn_bird_view;
			break;

		case 1:
		case 4:
			icon = R.drawable.xml_btn_drive_view;
			break;

		case 2:
			icon = R.drawable.xml_btn_headup;
			break;
		case 3:
			icon = R.drawable.xml_btn_northup;
			break;
		}
		views.menuButton.setImageResource(icon);
		updateZoomButtons();
	}

	private void updateRoadMileage() {
		float dist = EngineApi.SYS_SearchRoadMileageNumber_CurrentPos();
		// The engine returns -1 when there is no mileage marker; otherwise one decimal is shown,
		// for example 12.35 becomes "12.4k".
		if (dist == -1) {
			views.distanceText.setVisibility(View.GONE);
		} else {
			String distText = String.format("%.1fk", dist);
			views.distanceText.setVisibility(View.VISIBLE);
			views.distanceText.setText(distText);
		}
	}

	private void updateDemoControls(int viewMode) {
		// Guide mode 1: hasOverlay chooses between the demo panel and its show button, the zoom
		// buttons are hidden without giving up their space, and the play or pause icon follows
		// demoPaused.
		if (viewMode == 1) {
			if (hasOverlay) {
				views.bottomView
						.setVisibility(View.GONE);
				views.zoomInButton
						.setVisibility(View.VISIBLE);
			} else {
				views.bottomView
						.setVisibility(View.VISIBLE);
				views.zoomInButton
						.setVisibility(View.GONE);
			}
			views.okButton.setVisibility(View.INVISIBLE);
			views.cancelButton
					.setVisibility(View.INVISIBLE);
			if (demoPaused) {
				views.zoomOutButton
						.setBackgroundResource(R.drawable.xml_btn_demo_play);
			} else {
				views.zoomOutButton
						.setBackgroundResource(R.drawable.xml_btn_demo_pause);
			}
		} else {
			views.bottomView.setVisibility(View.GONE);
			views.okButton.setVisibility(View.VISIBLE);
			views.cancelButton
					.setVisibility(View.VISIBLE);

			// Outside mode 1 both demo flags are reset, so a later demo starts unpaused.
			demoPaused = false;
			demoAutoPaused = false;
		}
	}

	void clearJunctionId() {
		junctionId = null;
	}

	private boolean updateJunctionImage() {
		boolean showJunctionImage = true;

		int distPreview = EngineApi.UI_GetJunctionViewDistance();
		int remainDistance = EngineApi.GUIDE_GetEntryRemainDist();

		// The bar counts the distance covered toward the junction: a preview of 300 with 120
		// remaining gives 180 of 300.
		views.verticalProgressBottom.setMax(distPreview);
		views.verticalProgressBottom.setProgress(distPreview - remainDistance);

		try {
			WrapInt w = new WrapInt();
			WrapInt h = new WrapInt();
			WrapString junction = new WrapString("0");
			byte[] bitmap = EngineApi.getJunctionViewBitmap(w, h, junction);

			final String newJunctionId = junction.value;
			final int width = w.value;
			final int height = h.value;

			// The bitmap is sized from the first reported width and height and then reused;
			// copyPixelsFromBuffer throws if the bytes do not fit, and the catch reports that the
			// image is unavailable.
			if (views.junctionBitmap == null) {
				views.junctionBitmap = Bitmap.createBitmap(
						width, height, Bitmap.Config.ARGB_8888);
			}

			// This counts as the same junction only when an id is stored and either no new bitmap
			// arrived or the ids match. With no stored id, a null bitmap means no image, and any
			// bitmap is copied and its id stored. With a stored id and a null bitmap, the old
			// image is kept and the result stays true.
			boolean isSameJunction = junctionId != null ? true : false;
			isSameJunction &= (bitmap == null) || (junctionId == null)
					|| (junctionId.equals(newJunctionId));
			if (!isSameJunction) {
				if (bitmap == null) {
					showJunctionImage = false;
				} else {
					junctionId = newJunctionId;
					java.nio.ByteBuffer buffer = ByteBuffer
							.wrap(bitmap);
					views.junctionBitmap
							.copyPixelsFromBuffer(buffer);
					views.cameraIcon
							.setImageBitmap(views.junctionBitmap);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
			showJunctionImage = false;
		}

		return showJunctionImage;
	}

	private void updateEntryImage(int remainDistance) {
		// The top bar shows the distance covered: a draw distance of 500 with 200 remaining gives
		// 300 of 500; ProgressBar clamps values outside 0 to max.
		int initialDistance = EngineApi
				.UI_GetJunctionDrawDistance();
		int distanceLeft = initialDistance - remainDistance;

		try {

			WrapInt w = new WrapInt();
			WrapInt h = new WrapInt();
			EngineApi.MV_GetExtViewSize(w, h);

			// With native bitmaps the bitmap is only created if missing; otherwise the engine's
			// bytes are copied in by BitmapHelper and shown. An OutOfMemoryError is caught so the
			// progress bar below is still updated.
			if (AppConfig.nativeBitmap) {
				if (views.extViewBitmap == null) {
					views.extViewBitmap = Bitmap.createBitmap(
							w.value, h.value,
							Bitmap.Config.ARGB_8888);
				}
			} else {
				byte[] entryBitmap = EngineApi.getEntryBitmap();

				// OutOfMemoryError
				views.extViewBitmap = BitmapHelper
						.fillBitmap(views.extViewBitmap, entryBitmap, w, h);
				views.photoIcon
						.setImageBitmap(views.extViewBitmap);
			}

		} catch (java.lang.OutOfMemoryError ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		views.verticalProgressTop.setMax(initialDistance);
		views.verticalProgressTop.setProgress(distanceLeft);
	}

	private synchronized void updateNextGuidePart() {
		// Synchronized and rebuilt from scratch on every call, so itemList is empty whenever there
		// is no segment, no current part or no matching target.
		if (itemList == null) {
			itemList = new ArrayList<RouteGuideItem>();
		} 
		itemList.clear();

		try {
			ArrayList<RouteGuideItem> routes = PathManager
					.getSegments();
			if (routes == null || routes.size() <= 0) {
			} else {
				final int seq_part_idx = EngineApi.RG_GetCurrentPart();
				RG_GUIDE_INFO rgInfo = new RG_GUIDE_INFO();
				final boolean hasGuideInfo = seq_part_idx >= 0 ? EngineApi
						.RG_GetGuideInfo(seq_part_idx, rgInfo, false, true)
						: false;
				if (hasGuideInfo) {
					int l = 0, r = routes.size() - 1;
					int m;
					// binary search over parts ordered by descending part index
					while (true) {
						if (l > r) {
							m = -1;
							break;
						}
						m = (l + r) / 2;
						RouteGuideItem temp = routes.get(m);

						// Example with part_idx values [9, 7, 5, 3, 1], a target of 5 and a
						// current part of 6: m = 2 matches, 7 is not <= 6, so the list becomes [5,
						// 3, 1]. With a current part of 8, m steps back to 1 and the list becomes
						// [7, 5, 3, 1].
						if (temp.part_idx == rgInfo.targIdx) {
							currentItem = temp;
							showCurrentItem(currentItem);
							while (m - 1 >= 0
									&& routes.get(m - 1).part_idx <= seq_part_idx) {
								m--;
							}
							break;
						} else if (temp.part_idx > rgInfo.targIdx) {
							l = m + 1;
						} else {
							r = m - 1;
						}
					}
					// m is -1 when no part matched the target, and the list then stays empty.
					if (m >= 0) {
						for (int t = m; t < routes.size(); t++) {
							itemList.add(routes.get(t));
						}
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}

	}
	
	private void refreshGuideParts(boolean isSequenceChanged, int seq) {
		// A new sequence invalidates every cached part; they are fetched again only when the
		// sequence number is positive and guidance is active.
		if (isSequenceChanged) {
			log("MapViewActivity", "get raw guideinfo - RouteSequenceChange!");
			PathManager.clearAll();
		
			if (seq > 0 && EngineApi.RG_IsAble()) {
				PathManager.fetchRawGuideInfo();
			}
		}
	}

	private void showCurrentItem(RouteGuideItem currentItem) {
		if (currentItem != null) {
			// Remaining distance is the item's distance from the start minus the distance
			// travelled, shown next to its turn icon and next road name.
			int remain = currentItem.dist_from_start
					- EngineApi.RG_GetPastDist();

			views.nextTurnIcon
					.setBackgroundResource(currentItem.getImageId());

			views.streetText
					.setText(TextFormatUtil.formatDistance(remain));
			views.exitText
					.setText(currentItem.getNextRoadName());
		}
	}

	private void updateRoadName() {
		final String roadName = EngineApi.getCurrentRoadName();
		views.etaText.setText(roadName);
	}

	private void updateNearRoad(int viewMode) {
		// Skipped in guide mode 1. With no near road, the engine's candidates are cleared, the
		// road-select icon is hidden and any open choice dialog is dismissed.
		if (viewMode != 1) {
			int nearRoadCount;
			if (EngineApi.IPC_HasNearRoad() && EngineApi.IPC_FindNearRoad() > 0) {
				nearRoadCount = EngineApi.IPC_FindNearRoad();

				views.bottomLayout
						.setBackgroundResource(R.drawable.navi_bottombar_current_location_bg2_on);
				views.roadSetIcon
						.setVisibility(View.VISIBLE);
			} else {
				// no near road found
				views.bottomLayout
						.setBackgroundResource(R.drawable.navi_bottombar_current_location_bg2_off);
				views.roadSetIcon.setVisibility(View.INVISIBLE);
				nearRoadCount = 0;
				EngineApi.IPC_Clear();
			}

			if (nearRoadCount == 0 && nearRoadDialog != null
					&& nearRoadDialog.isShowing()) {

				nearRoadDialog.dismiss();
				nearRoadDialog = null;
			}
		}
	}

	private void updateCityName(boolean isDetailed) {
		if (views.summaryText != null) {
			final String cityName = EngineApi.getCityName();
			// In portrait each space in the city name becomes a line break, so a two-word name
			// takes two lines.
			if (isDetailed) {
				views.summaryText.setText(cityName);
			} else {
				views.summaryText.setText(cityName.replace(" ", "\n"));
			}
		}
	}

	private void updateTimerCount() {
		ViewUpdater.showTimerCount(views.detailText,
				EngineApi.getTimerCount());
	}

	private void updateTrafficView() {
		TrafficViewHelper.update(this, views.trafficView);
	}

	private void updateBottomBar(boolean isAble, int viewMode) {
		views.toolbarView
				.setVisibility(View.VISIBLE);
		
		// set the viewmode of the bottombar information
		showRemainInfo(queuedState, viewMode);
		
		// show demo progress
		if (viewMode == 1) {
			// The demo progress bar is set from proxy values 17 and 1, used as the maximum and the
			// current position.
			final int maxProgress = EngineApi.ApiProxy_getInteger(17, 0);
			final int curProgress = EngineApi.ApiProxy_getInteger(1, 0);

			views.progressSeek.setMax(maxProgress);
			views.progressSeek.setProgress(curProgress);
		}
	}

	boolean isRegularDisplay() {
		// && binds tighter than ||, so this requires route-list mode, an adapter with at most one
		// row, and either both image views not visible or leftFrame gone.
		final boolean showRegularDisplay = routeListMode
				&& utilityHelper != null && utilityHelper.getCount() <= 1
				&& (views.cameraIcon.getVisibility() != View.VISIBLE && views.photoIcon
						.getVisibility() != View.VISIBLE
						|| views.leftFrame.getVisibility() == View.GONE);

		return showRegularDisplay;
	}

	boolean isSideContentShown() {
		// True whenever route-list mode is on or either side image is visible, which takes in
		// every regular-display case; updateScreenCenter therefore tests isRegularDisplay first.
		final boolean routesInvisible = routeListMode
				|| views.cameraIcon.getVisibility() == View.VISIBLE
				|| views.photoIcon.getVisibility() == View.VISIBLE;

		return routesInvisible;
	}

	private void updateScreenCenter(int viewMode) {
		// Guide mode 0 uses absolute screen-centre values. Every other mode shifts the centre by a
		// fraction of the width and height, moving further right when side content is shown.
		if (viewMode == 0) {
			if (AppUtils.isPortrait(this)) {
				// Move to Center with some offset
				switch (lastState) {
				case 0:
				case 1:
				case 2:
				case 4:
					EngineApi.MV3D_SetScreenCenter(0.0f, -0.5f);
					break;
				case 3:
					EngineApi.MV3D_SetScreenCenter(0.0f, 0.2f);
					break;
				}
			} else {
				// Move to Center with some offset at the top
				switch (lastState) {
				case 0:
				case 1:
				case 2:
				case 4:
					EngineApi.MV3D_SetScreenCenter(0.0f, -0.4f);
					break;

				case 3:
					EngineApi.MV3D_SetScreenCenter(0.0f, 0.2f);
					break;
				}
			}
		} else if (isRegularDisplay()) {
			onRegularDisplay();
		} else if (isSideContentShown()) {
			if (AppUtils.isPortrait(this)) {
				switch (lastState) {
				case 0:
				case 1:
				case 2:
				case 4:
					// In portrait a pending notice keeps the car centred horizontally, while other
					// side content moves it half a width.
					if (pending) {
						EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f,
								-0.5f);
					} else {
						EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.5f,
								-0.5f);
					}
					break;
				case 3:
					EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f,
							-0.3f);
					break;
				}
			} else {
				switch (lastState) {
				case 0:
				case 1:
				case 2:
				case 4:
					// In landscape, pending moves the centre 0.5 of the width and otherwise 0.3;
					// north-up uses 0.1 vertically instead of -0.4.
					if (pending) {
						EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.5f,
								-0.4f);
					} else {
						EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.3f,
								-0.4f);
					}
					break;
				case 3:
					if (pending) {
						EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.5f,
								0.1f);
					} else {
						EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.3f,
								0.1f);
					}
					break;
				}
			}
		} else {
			// Move To Center without Offset
			if (AppUtils.isPortrait(this)) {
				switch (lastState) {
				case 0:
				case 1:
				case 2:
				case 4:
					EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f,
							-0.5f);
					break;
				case 3:
					EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f, 0.0f);
					break;
				}
			} else {
				switch (lastState) {
				case 0:
				case 1:
				case 2:
				case 4:
					EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f,
							-0.4f);
					break;
				case 3:
					EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f, 0.1f);
					break;
				}
			}
		}
	}

	void onRegularDisplay() {
	}

	private void currentItemRefresh() {
		try {
			if (itemList.size() > 0) {
				// itemList is copied so that dropping the first entry does not change it. The
				// first entry is removed when it is the current item, which is already shown in
				// the turn panel. A null currentItem raises a NullPointerException, which is
				// caught.
				final int offset = currentItem.getDistFromStart();
				ArrayList<RouteGuideItem> items = new ArrayList<RouteGuideItem>(
						itemList);

				// singular behavior for the first item
				RouteGuideItem first = items.get(0);
				if (first.part_idx == currentItem.part_idx) {
					items.remove(0);
				}
				
				// The adapter is built once with the start-distance offset; later calls only
				// replace its rows and the offset and notify the list.
				if (utilityHelper == null) {
					utilityHelper = RouteGuideListAdapter.createRouteAdapter(
							this, items,
							R.layout.navi_routing_nextroad_listitem, offset);
					utilityHelper.showDetails();
					views.routeListView
							.setAdapter(utilityHelper);
				} else {
					utilityHelper.setRoutesWithOffset(items, offset);
					utilityHelper.notifyDataSetChanged();
				}
			}
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException ex) {
			ex.printStackTrace();
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
	}

	private void updateCompass(boolean isGuiding, int viewMode) {
		// The heading is turned into a view angle as 360 - (heading - 90), then wrapped into 0 to
		// 360: a heading of 0 gives 450, which becomes 90; a heading of 200 gives 250; a heading
		// of 90 stays at 360.
		final int angleOfRotation1 = (360 - ((int) EngineApi.ApiProxy_getFloat(
				19, 0) - 90));
		int angleOfRotation = angleOfRotation1;

		if (angleOfRotation > 360)
			angleOfRotation -= 360;
		if (angleOfRotation < 0)
			angleOfRotation += 360;

		ImageView compass = views.leftIcon;
		
		// While centred, the right-hand icon acts as the compass and gets a new
		// GpsStatusClickListener2 on each update.
		if (isGuiding){
			compass = views.rightIcon;
			compass.setOnClickListener(new GpsStatusClickListener2(this));
		}
		
		
		// While the engine reports inactive (0) and the car is centred outside guide mode 1, the
		// satellite icon is shown unrotated. The tag caches the current drawable so the image is
		// reset only when it changes.
		boolean searchingSat = EngineApi.getIsActive() == 0 ? true : false;
		if (searchingSat && isGuiding && viewMode != 1) {
			if (compass.getTag() == null
					|| ((Integer) compass.getTag())
							.intValue() != R.drawable.icon_sat) {
				compass.setImageResource(R.drawable.icon_sat);
				compass.setTag(R.drawable.icon_sat);
			} 
			angleOfRotation = 0;
		} else {
			if (compass.getTag() == null
					|| ((Integer) compass.getTag())
							.intValue() != R.drawable.map_vbtn_compass) {
				compass.setImageResource(R.drawable.map_vbtn_compass);
				compass.setTag(R.drawable.map_vbtn_compass);
			}
		}
		
		final int px = compass.getWidth() / 2;
		final int py = compass.getHeight() / 2;
		// The animation runs from the previous angle, kept in mode, to the new one with zero
		// duration; fillAfter keeps the rotation, and mode is updated for the next call.
		RotateAnimation rotateAnim = new RotateAnimation(mode,
				angleOfRotation, px, py);
		rotateAnim.setDuration(0);
		rotateAnim.setRepeatCount(2);
		rotateAnim.setFillAfter(true);

		compass.startAnimation(rotateAnim);
		mode = angleOfRotation;
	}

	private void updateGuideIcons(int viewMode) {
		// GuideIconItem supplies the three icon resources for the current guide mode.
		GuideIconItem item = GuideIconItem.forMode(viewMode);
		views.compassIcon
				.setBackgroundResource(item.getLeftIcon());
		views.signIcon
				.setBackgroundResource(item.getCenterIcon());
		views.laneIcon
				.setBackgroundResource(item.getRightIcon());
	}

	private void updateLaneInfo() {
		int screenX = AppUtils.getScreenWidth(this);

		// Lanes are centred in the free area: if any side view is visible, that is right of the
		// route list, so a screen width of 1920 with a 640-wide list gives (1920 - 640) / 2 + 640
		// = 1280; otherwise it is 960.
		float laneInfoX = (views.routeListView
				.getVisibility() == View.VISIBLE
				|| views.zoomIcon
						.getVisibility() == View.VISIBLE
				|| views.rightFrame
						.getVisibility() == View.VISIBLE
				|| views.cameraIcon
						.getVisibility() == View.VISIBLE || views.photoIcon
				.getVisibility() == View.VISIBLE) ? (screenX - views.routeListView
				.getWidth())
				/ 2
				+ views.routeListView.getWidth()
				: screenX / 2;

		int[] lanes = EngineApi.GUIDE_GetCurrentLaneInfo();

		// With no lane data from the engine, the widget keeps its previous lanes and position.
		if (lanes != null) {
			views.multiLanesWidget
					.setDisplayLands(lanes);
			int totalWidth = LaneViewHelper.getTotalWidth(this, lanes);
			laneInfoX -= totalWidth / 2;
			views.multiLanesWidget.setX(laneInfoX);
		}
	}

	@Override
	public void onBackPressed() {

		// With headerView gone, back goes home and finishes this screen; otherwise it only
		// recentres the map.
		if (views.headerView.getVisibility() == View.GONE) {
			goHome();
			super.onBackPressed();
		} else {
			returnToCurrentPosition();
		}
	}

	void goHome() {
		Intent intent = new Intent(this, UIHome.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses a UIHome already in the task and closes the activities
		// above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}

	public static void resetDemoState() {
		demoPaused = false;
		demoAutoPaused = false;
	}

	public void onClickRemain(View v) {
		boolean isGuiding = EngineApi.RG_IsAble();
		if (isGuiding) {
			// Only while guiding, the remaining-info mode cycles 0, 1, 2, 3, 0, is stored through
			// TUIUtil and is shown at once.
			if (++queuedState > 3) {
				queuedState = 0;
			}
			int viewMode = NaviEngine.getGuideMode();
			TUIUtil.setRemainMode(this, queuedState);
			showRemainInfo(queuedState, viewMode);
		}
	}

	public void showRemainInfo(int mode, int viewMode) {
		// GuideRemainItem maps the remaining-info mode and guide mode to the label, value and icon
		// of the bottom bar.
		GuideRemainItem grItem = GuideRemainItem.create(mode, viewMode);
		views.remainLabelText.setText(grItem.getLabel());
		views.infoText.setText(grItem.getValue());
		views.roadIcon.setImageResource(grItem
				.getIconRes());
	}

	private void updateHeadingView() {
		// The scale view is shown only for head-up (2) and north-up (3) when the map is not
		// centred on the car.
		switch (lastState) {
		case 0:
		case 1:
		case 4:
			views.scaleView
					.setVisibility(View.GONE);
			break;
		case 2:
		case 3:
			views.scaleView
					.setVisibility(View.VISIBLE);
			views.scaleView
					.invalidate();
			break;
		}
	}

	final void setRouteListVisibility(int visibility) {
		views.routeListView.setVisibility(visibility);
	}

	private boolean sendRouteGuideCommands(Context context, boolean isPositionValid,
			boolean isSequenceChanged) {
		boolean update = false;
		// The flag passed in is the guiding state from updateRouteGuide. A sequence change sends
		// command 3; otherwise the worker's flags are refreshed and command 5 or 6 is sent for
		// each enabled feature.
		if (isPositionValid) {
			if (routeGuide != null) {
				if (isSequenceChanged) {
					routeGuide.sendCommand(3, 0);
				} else {
					routeGuide.setEnabled(tmcEnabled, cctvEnabled);
					if (cctvEnabled)
						routeGuide.sendCommand(5, 0);
					if (tmcEnabled)
						routeGuide.sendCommand(6, 0);
				}
			}
			update = true;
		}
		return update;
	}
	
	private boolean isSoftMobileRestricted() {
		// When this returns true, startRouteGuide and startMapMatch start no workers.
		return SoftMobileHelper.hasPermission(this);
	}

	private void startRouteGuide() {
		if (!isSoftMobileRestricted()) {
			if (routeGuide != null) {
				// A worker that has quit is dropped, so a new one can start once PathManager holds
				// guide infos.
				if (routeGuide.isQuit()) {
					routeGuide = null;
				}
			}

			boolean isNaviChangeGuidePart = PathManager
					.getGuideInfos().size() > 0;

			if (routeGuide == null && isNaviChangeGuidePart) {
				routeGuide = new CameraInfoThread(this,
						navigationListener);

				routeGuide.start();
			}
		}
	}

	CameraInfoListener navigationListener;

	private void startMapMatch() {
		// Only one upload worker is created while the static field holds it.
		if (!isSoftMobileRestricted() && mapMatcher == null) {
			mapMatcher = new TmcUploadThread(
					getApplicationContext());
			mapMatcher.start();
		}
	}

	private void collectRoadSpeed(int viewMode) {
		try {
			if (mapMatcher != null) {
				boolean isGuiding = EngineApi.RG_IsAble();
				// The map-match result is passed on every update, but the per-road timing runs
				// only in guide mode 2.
				MAP_MATCH_RESULT_INFO info = new MAP_MATCH_RESULT_INFO();
				EngineApi.MM_GetResult(info);

				mapMatcher.setMatchResult(info, isGuiding);

				if (viewMode == 2) {
					if (navigator == null) {
						navigator = new RoadSample();
					}
					int seq_part_idx = EngineApi.RG_GetCurrentPart();

					RG_GUIDE_INFO rgInfo = new RG_GUIDE_INFO();
					if (seq_part_idx >= 0
							&& EngineApi.RG_GetGuideInfo(seq_part_idx, rgInfo,
									true, true)) {
						int roadId = rgInfo.kwt_RoadId;

						// When the road id changes, the previous road's sample gets its end time
						// and is inserted unless the worker has stopped; the first road (id 0)
						// inserts nothing. The same RoadSample object is then refilled for the new
						// road, using elapsedRealtime for timing and currentTimeMillis for the
						// wall-clock time.
						if (roadId != navigator.roadId) {
							if (navigator.roadId != 0) {
								navigator.endTime = SystemClock
										.elapsedRealtime();
								if (!mapMatcher.isStopped()) {
									boolean hasLeft = PathManager.isTmcValid();
									boolean isGuiding2 = EngineApi
											.RG_IsAble();
									final int seq = EngineApi.RG_GetSequenceNo();
									mapMatcher.insertRoadSpeed(navigator, seq,
											isGuiding2, hasLeft);
								}
							}
							navigator.guideIndex = seq_part_idx;
							navigator.roadId = roadId;
							navigator.startTime = SystemClock.elapsedRealtime();
							navigator.elapsedTime = System.currentTimeMillis();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void showCctv(String url, int imageId, int duration,
			FrameListener listener) {
		try {
			log("Streaming", "ShowCctvAndShowView():" + url);
			// The previous stream is stopped first; a new decoder is started and assigned to the
			// static field only when the network is connected.
			stopCctv();
			if (AppUtils.isNetworkConnected(this)) {
				com.tortafen.navi.CctvManager.setCctvId(imageId);
				cctvStreamer = new MjpegDecoder(
						url, listener);
				cctvStreamer.start();
			}
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}

	public void stopCctv() {
		if (cctvStreamer != null) {
			try {
				log("Streaming", "stopCctv()");
				// Message 2 is sent to the decoder; the static field is not cleared here.
				cctvStreamer.sendMessage(2);
			} catch (UnsupportedOperationException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void stopCctvIfVisible() {
		// The stream is stopped only when both CCTV views are visible.
		if (views.topFrame.getVisibility() == View.VISIBLE
				&& views.zoomIcon
						.getVisibility() == View.VISIBLE) {
			log("Streaming", "setViewGoneThenStopCCTV()");
			stopCctv();
		}
	}

	void resetTimeProc() {
		// Both this method and clearTimeProc set the engine flag to false: this one on create and
		// resume, clearTimeProc at the end of every update.
		EngineApi.setIsNowTimeProc(false);
	}

	void clearTimeProc() {
		EngineApi.setIsNowTimeProc(false);
	}

	@Override
	public void onTap(int x, int y) {
		// The tap's screen coordinates pick a map object; whether its bar stays visible is decided
		// by updatePickedPoiVisibility on the next update.
		pickedPoi = EvvovoApi.getPickOnMap(x, y);
		poiBarHolder.showAdminPoi(pickedPoi);
	}

	public void showPoiExtraIcon() {
		((LinearLayout) views.rowLayout
				.findViewById(R.id.listitem_poi_extra_ic))
				.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// hideCctv runs before super.onDestroy, so the stream is stopped while the CCTV views can
		// still be checked.
		hideCctv();
		super.onDestroy();
	}
	
	
	
	void checkTutorial() {
		// The add-favourite dialog is offered only while FavoriteManager reports that it is
		// syncing; it uses the target name and reports back through RouteResultListener.
		if (FavoriteManager.isSyncing()) {
			showTutorial(this);
		}
	}
	void showTutorial(Context activity) {
		
		FavoriteManager.showAddFavDialog(activity, getTargetName(),
				new RouteResultListener(this, activity));
	}

	void showResultPanel() {
		showFavUpdated();
	}

	void showEmptyPanel() {
		showFavFailed();
	}
}
