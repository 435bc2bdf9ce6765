/*
 * The base screen for the navigation map. It binds the layout's widgets into a shared holder and
 * sends touch input to the native map engine. It also forwards the map SurfaceView's lifecycle to
 * the engine and switches groups of panels on and off by numeric display mode. Touch handling
 * branches on pointer count: one finger drags and taps, two fingers either rotate the map or move
 * the vertical seek bar with panning on, and a three-finger vertical swipe may launch a voice
 * intent. findViews must run before any touch or setDisplayState call, because both read widgets
 * from the holder. Gesture fields persist between events, and four view flags survive a
 * configuration change through the retained instance.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.vr.VoiceMode;
import com.tortafen.navi.RoadSample;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.service.TtsInitializer;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.ui.widget.LargeSpeedAlertView;
import com.tortafen.ui.widget.MultiLanesWidget;
import com.tortafen.ui.widget.SpeedAlertView;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.PoiItemHolder;
import com.tortafen.utility.adapter.RouteGuideListAdapter;

import java.util.ArrayList;
import java.util.Timer;

public abstract class BaseNaviActivity extends UIInfoBase implements SurfaceHolder.Callback {

	/**
	 * Every widget field of this holder stays null until findViews assigns it.
	 */
	protected NaviViewHolder views = new NaviViewHolder(this);

	protected Timer timer = null;

	protected RoadSample navigator;

	/**
	 * Two-finger gesture state: 0 while undecided, 1 while rotating, 2 while the vertical gesture
	 * drives the seek bar with MV3D_SetPanning on. It is reset to 0 when the gesture ends.
	 */
	protected int touchMode = 0;

	protected int lastState = 0;

	protected int queuedState = 0;

	/**
	 * This flag, mode, displayFlag and optionFlag are the state that copyStateFromActivity reads
	 * back from the retained previous instance.
	 */
	protected boolean hasOverlay = false;

	/**
	 * True between a single-finger down and its release; any two-finger event clears it, which
	 * stops the later release from counting as a tap.
	 */
	protected boolean touchDown = false;

	/**
	 * Finger angle in radians at the previous rotate step, from atan2 of the x and y differences
	 * between the two pointers.
	 */
	protected double lastAngle = 0.0;

	/**
	 * Fed every touch event except while touchMode is 2; while it reports a scale in progress,
	 * drags, rotation and the vertical gesture are not started.
	 */
	protected ScaleGestureDetector scaleDetector;

	protected boolean isLocked = false;

	protected int mode = 0;

	protected boolean displayFlag = true;

	protected boolean optionFlag = true;

	/** 是否已顯示過 CCTV */
	protected boolean cctvShown = false;

	protected PoiItemHolder poiBarHolder;

	protected RouteGuideListAdapter utilityHelper;

	protected ArrayList<RouteGuideItem> itemList;

	protected RouteGuideItem currentItem;

	/**
	 * Read by refreshIfNeeded, which does not clear it.
	 */
	protected boolean needsRefresh = false;

	protected boolean extraFlag;

	protected boolean pendingFlag;

	abstract protected void onReady();

	/**
	 * Called on a single-finger release that qualifies as a tap, with coordinates relative to the
	 * map surface.
	 */
	abstract public void onTap(int x, int y);

	@Override
	public void findViews() {
		// The parent's widgets are bound first; the rest of this method fills the holder.
		super.findViews();

		views.footerView = findViewById(R.id.groupTop);
		views.bottomView = findViewById(R.id.groupDemoControl);
		views.toolbarView = findViewById(R.id.groupRemain);
		views.panelView = findViewById(R.id.groupBottom);

		views.photoIcon = (ImageView) findViewById(R.id.imageViewEntryInfo);
		views.cameraIcon = (ImageView) findViewById(R.id.imageViewExtInfo);
		views.alertIcon = (ImageView) findViewById(R.id.imageViewCustomButton);
		views.headerView = findViewById(R.id.layerMove);
		views.progressSeek = (SeekBar) findViewById(R.id.seekBarDemo);

		views.zoomInButton = (ImageButton) findViewById(R.id.imageButtonShowDemo);
		// The zoom-in button and both vertical progress bars start hidden; setDisplayState shows
		// the bottom bar in mode 105 and the top bar in mode 106.
		views.zoomInButton.setVisibility(View.GONE);
		views.zoomOutButton = (ImageButton) findViewById(R.id.imageButtonDemoPause);

		views.verticalProgressTop = (VerticalProgressBar) findViewById(R.id.progressNearCross);
		views.verticalProgressTop.setVisibility(View.GONE);

		views.verticalProgressBottom = (VerticalProgressBar) findViewById(R.id.progressNearCross2);
		views.verticalProgressBottom.setVisibility(View.GONE);

		views.prevButton = (ImageButton) findViewById(R.id.buttonDriveView);
		views.nextButton = (ImageButton) findViewById(R.id.buttonStandardView);
		views.playButton = (ImageButton) findViewById(R.id.buttonNorthUp);
		views.stopButton = (ImageButton) findViewById(R.id.buttonHeadUp);
		views.menuButton = (ImageButton) findViewById(R.id.btnCurrentViewMode);
		views.bigIcon = (ImageView) findViewById(R.id.imageViewModeSelectorBG);
		views.dividerView = findViewById(R.id.viewModeSelector);
		views.okButton = (Button) findViewById(R.id.buttonZoomIn);
		views.cancelButton = (Button) findViewById(R.id.buttonZoomOut);
		views.leftIcon = (ImageView) findViewById(R.id.imageViewCompass);
		views.rightIcon = (ImageView) findViewById(R.id.imageViewCompassMove);
		views.remainLabelText = (TextView) findViewById(R.id.textViewRemainLabel);
		views.infoText = (TextView) findViewById(R.id.textViewRemainDist);
		views.detailText = (TextView) findViewById(R.id.textViewCarIdx);

		views.speedAlert = (SpeedAlertView) findViewById(R.id.layCam);
		views.titleText = (TextView) findViewById(R.id.txtCamDist);
		views.subtitleText = (TextView) findViewById(R.id.txtCamSpeed);
		views.arrowIcon = (ImageView) findViewById(R.id.imgCam);
		views.mapFrame = (FrameLayout) findViewById(R.id.navi_signboard_panel);
		views.confirmButton = (Button) findViewById(R.id.buttonGoCurrent);

		views.volumeSlider = (VerticalSeekBar) findViewById(R.id.verticalSeekBarLaydown);

		views.etaText = (TextView) findViewById(R.id.textViewCurrentRoad);
		views.summaryText = (TextView) findViewById(R.id.textViewCurrentLocation);
		views.routeListView = (ListView) findViewById(R.id.nextTurnListView);

		views.nextTurnIcon = (ImageView) findViewById(R.id.imageViewGuideTurn);
		views.streetText = (TextView) findViewById(R.id.textViewTurnDistance);
		views.exitText = (TextView) findViewById(R.id.textViewGuideCurrentRoad);

		views.overlayView = findViewById(R.id.groupViewModeBtn);

		/* Toolbars */
		views.distanceText = (TextView) findViewById(R.id.textViewCurrentRoadMileageNumber);
		views.compassIcon = (ImageView) findViewById(R.id.imageViewDigit1);
		views.signIcon = (ImageView) findViewById(R.id.imageViewDigit2);
		views.laneIcon = (ImageView) findViewById(R.id.imageViewDigit3);
		views.roadIcon = (ImageView) findViewById(R.id.remainImage);

		views.scaleView = (ScaleView) findViewById(R.id.vwScale);

		views.topFrame = (FrameLayout) findViewById(R.id.navi_cctv_panel);
		views.zoomIcon = (ImageView) findViewById(R.id.navi_cctv_image);
		views.leftFrame = (FrameLayout) findViewById(R.id.navi_extra_info_panel);
		views.rightFrame = (FrameLayout) findViewById(R.id.navi_extra_info_panel_large);
		// These two labels are looked up inside the CCTV panel, so topFrame must be assigned
		// before them.
		views.noticeText = (TextView) views.topFrame.findViewById(R.id.navi_cctv_name);
		views.warningText = (TextView) views.topFrame.findViewById(R.id.navi_cctv_speed);
		views.actionButton = (Button) findViewById(R.id.navi_cctv_detour_btn);
		views.bottomLayout = (LinearLayout) findViewById(R.id.navi_current_road_panel);

		views.roadSetIcon = (ImageView) findViewById(R.id.iconRoadSet);

		views.containerLayout = (RelativeLayout) findViewById(R.id.navi_tmc_event_panel);
		views.surfaceView = (SurfaceView) findViewById(R.id.mainMapView);

		views.rowLayout = (LinearLayout) findViewById(R.id.layout_poi_bar);
		// The POI bar helper wraps rowLayout, so that layout has to be bound first.
		poiBarHolder = PoiItemHolder.create(getApplicationContext(), views.rowLayout);

		views.contentGroup = (ViewGroup) findViewById(R.id.layerZoomInOutAndPoi);

		views.largeSpeedAlert = (LargeSpeedAlertView) findViewById(R.id.largeOverSpeedCameraHint);

		views.modeIcon = (ImageView) findViewById(R.id.imgUnderPass);

		views.multiLanesWidget = (MultiLanesWidget) findViewById(R.id.multi_lane_widget);
		// Runs last, once prevButton has been bound.
		hideDriveViewButton();
	}

	/**
	 * Hides the button held as prevButton on tablets only; the null check covers layouts without
	 * it.
	 */
	private void hideDriveViewButton() {
		if (DeviceUtil.isTablet(this)) {
			if (views.prevButton != null) {
				views.prevButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * True when the point lies within 10 pixels of the down position on both axes. For example, a
	 * down at (100,100) and a release at (108,95) differ by 8 and 5, so the release is a tap. Both
	 * points are raw event coordinates, not surface-offset ones.
	 */
	private boolean isLittleMoving(float x, float y) {
		Log.i(TAG, "LittleMoving x:" + (x - downX) + ",y:" + (y - downY));
		float diffX = Math.abs(x - downX);
		float diffY = Math.abs(y - downY);
		boolean result = diffX <= 10 && diffY <= 10;
		return result;
	}

	/**
	 * Copies four flags from the instance retained by onRetainCustomNonConfigurationInstance. The
	 * cast requires that instance to be a MapViewActivity. With no retained instance, nothing
	 * changes.
	 */
	public void copyStateFromActivity() {
		if ( getLastCustomNonConfigurationInstance() != null ) {
			MapViewActivity doTouchScreen = (MapViewActivity) getLastCustomNonConfigurationInstance();
			hasOverlay = doTouchScreen.hasOverlay;
			mode = doTouchScreen.mode;
			displayFlag = doTouchScreen.displayFlag;
			optionFlag = doTouchScreen.optionFlag;
		}
	}

	/**
	 * Set by any move or multi-touch event and cleared on release; together with isLittleMoving it
	 * decides whether a release is a tap.
	 */
	boolean moved = false;

	/**
	 * Raw coordinates of the last single-finger down, which isLittleMoving compares with the
	 * release point.
	 */
	float downX = 0f;

	float downY = 0f;	
	
	boolean pending = false;
	
	/**
	 * Y positions of the three fingers when the three-finger gesture began, compared with their
	 * positions on release.
	 */
	float startY0 = 0;
	float startY1 = 0;
	float startY2 = 0;
	/**
	 * Set when a three-finger gesture starts. While it is set, the gesture's moves are consumed;
	 * it is cleared when the gesture ends.
	 */
	boolean threeFingerActive = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The scale detector is not fed during the vertical two-finger gesture, so a pinch cannot
		// start in the middle of it.
		if (touchMode != 2) {
			scaleDetector.onTouchEvent(event);
		}

		boolean carToCenter = false;

		// Read once per event; when it is true, releases never count as taps and the vertical
		// two-finger gesture cannot start.
		carToCenter = EngineApi.SYS_IsCarToCenter();
		// The engine timer stays locked while the event is handled and is unlocked at the end; the
		// three-finger branch unlocks it before its early returns.
		EngineApi.setTimerLock(true);
		int action = event.getAction();

		// The action is not masked here. With one pointer it equals the masked action; with two,
		// pointer-up actions carry index bits and fall to the default case.
		int count = action;

		int pointerCount = event.getPointerCount();

		if (pointerCount == 1) {
			float x = event.getX();
			float y = event.getY();

			// Converts to coordinates relative to the map surface by subtracting its on-screen
			// position; the engine and onTap receive these values.
			int[] iLoc = new int[2];
			views.surfaceView.getLocationOnScreen(iLoc);
			x = x - iLoc[0];
			y = y - iLoc[1];

			switch (count) {
			case MotionEvent.ACTION_DOWN:

				touchDown = true;
				
				moved = false;
				
				downX = event.getX();
				downY = event.getY();

				EngineApi.SYS_PauseMoveCenter();
				EngineApi.UI_OnTouch(0x0201, (int) x,
						(int) y, 0);

				break;
			case MotionEvent.ACTION_MOVE:
				
				moved = true;
				
				if ( touchDown ) {
					// Drags are withheld from the engine while a pinch is in progress.
					if ( !scaleDetector.isInProgress() ) {
						EngineApi.UI_OnTouch(0x0200, (int) x,
								(int) y, 0);
					}	
				}

				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:

				// The engine only gets a release for a touch whose down it received; after a
				// two-finger gesture, touchDown is false.
				if (touchDown) {
					EngineApi.UI_OnTouch(0x0202,
							(int) x, (int) y, 0);
				}
				

				boolean isLittleMoving = isLittleMoving(event.getX(), event.getY());
				
				// A release counts as a tap unless a multi-touch gesture came before it, the map was
				// dragged or the car is kept at the center
				if ( touchDown && !(moved && !isLittleMoving) && !carToCenter ) {
					// For example, a down at (100,100) followed by a move and a release at
					// (140,100) sets moved, and isLittleMoving is false, so there is no tap. The
					// same release with no move event in between still taps.
					onTap((int) x, (int) y);
				}

				moved = false;
				touchDown = false;
				break;
			}
		} else if (pointerCount == 2) {
			
			// Any two-finger event cancels the pending single-finger tap.
			touchDown = false;
			moved = true;
			
			switch (count) {
			case MotionEvent.ACTION_MOVE:

				// The first move classifies the gesture by each finger's Y change since the oldest
				// historical sample.
				if (touchMode == 0) {
					float deltaX = 0;
					float deltaY = 0;
					try {
						// At least two historical samples are needed; with fewer, both deltas stay
						// 0 and the gesture stays undecided.
						if (event.getHistorySize() > 1) {
							deltaX = event.getAxisValue(MotionEvent.AXIS_Y,
									0) - event.getHistoricalAxisValue(
									MotionEvent.AXIS_Y, 0, 0);
							deltaY = event.getAxisValue(MotionEvent.AXIS_Y,
									1) - event.getHistoricalAxisValue(
									MotionEvent.AXIS_Y, 1, 0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Both fingers nearly still vertically, within ±0.5: keep waiting for a
					// clearer move.
					if (!scaleDetector.isInProgress() && (deltaX < 0.5f && deltaX > -0.5f)
							&& (deltaY < 0.5f && deltaY > -0.5f)) {

						touchMode = 0;

					} 
					else if ( !scaleDetector.isInProgress() && !carToCenter
							&& ((deltaX > 0.5f && deltaY > 0.5f) || (deltaX < -0.5f && deltaY < -0.5f)) ) {

						// Both fingers moving the same vertical way by more than 0.5 starts the
						// vertical gesture, provided no pinch is running and the car is not held
						// at the center.
						touchMode = 2;
						EngineApi.MV3D_SetPanning(true);
					}
					else {

						// Any other motion, such as fingers moving in opposite directions, starts
						// a rotation about the fingers' midpoint, with the current angle as the
						// baseline.
						touchMode = 1;
						float x0 = event.getX(0);
						float x1 = event.getX(1);

						float y0 = event.getY(0);
						float y1 = event.getY(1);

						lastAngle = Math.atan2(x0 - x1, y0 - y1);
						EngineApi.MV3D_BeginRotate(
								(int) ((event.getX(0) + event.getX(1)) / 2),
								(int) ((event.getY(0) + event.getY(1)) / 2));
						EngineApi.UI_OnRotate(0x0201, 0);
					}
				}

				// Sends the change in finger angle since the last step, then moves the baseline;
				// for example, an angle going from 0.50 to 0.56 sends 0.06.
				if (touchMode == 1) {
					if (event.getHistorySize() > 0) {
						float x0 = event.getX(0);
						float x1 = event.getX(1);

						float y0 = event.getY(0);
						float y1 = event.getY(1);

						double angle = Math.atan2(x0 - x1, y0 - y1);
						double delta = angle - lastAngle;
						EngineApi.UI_OnRotate(0x020A, delta);
						lastAngle = angle;
					}
				} else if (touchMode == 2) {

					// Moves the seek bar by pointer 0's Y change since the most recent historical
					// sample, truncated and clamped to [0, max]. For example, progress 40 with a
					// delta of 7.6 gives 47. Progress 3 with a delta of -5.2 gives -2, which
					// clamps to 0.
					if (event.getHistorySize() > 1) {
						float delta = event.getAxisValue(MotionEvent.AXIS_Y,
								0)
								- event.getHistoricalAxisValue(
										MotionEvent.AXIS_Y, 0, event
												.getHistorySize() - 1);
						SeekBar volumeBar = (SeekBar) findViewById(R.id.verticalSeekBarLaydown);
						int max = volumeBar.getMax();
						int value = (int) (delta + volumeBar.getProgress());
						if (value > max) {
							value = max;
						} else if (value < 0) {
							value = 0;
						}

						volumeBar.setProgress(value);
						volumeBar.refreshDrawableState();

						float opacity = 0.7f * (max - value) / max;
					}
				}
				break;
			// A second finger going down changes nothing; classification waits for the first move.
			case MotionEvent.ACTION_POINTER_2_DOWN:
				break;
			case MotionEvent.ACTION_OUTSIDE:
			// Any other action, such as a finger lifting, ends the rotation or panning in the
			// engine and resets the mode for the next gesture.
			default:
				if (touchMode == 1) {
					EngineApi.UI_OnRotate(0x0202, 0);
					EngineApi.MV3D_EndRotate();
				} else if (touchMode == 2) {

					EngineApi.MV3D_SetPanning(false);
				}
				touchMode = 0;

			}

		}
		else if ( pointerCount == 3 && AppVersionInfo.supportsVoiceRecognition(this) ) {
			// This branch runs only when the app supports voice recognition; otherwise a
			// three-finger event just reaches the common tail.
			EngineApi.setTimerLock(false);
			
			moved = true;
			
			switch ( event.getActionMasked() ) {
			// The action is masked here, so a third finger going down with any index starts the
			// gesture.
			case MotionEvent.ACTION_POINTER_DOWN:
				
				threeFingerActive = true;
				
				startY0 = event.getY(0);
				startY1 = event.getY(1);
				startY2 = event.getY(2);
				
				return true;
			case MotionEvent.ACTION_MOVE:
				// Moves of an active gesture are consumed without reaching the engine or the
				// framework.
				if ( threeFingerActive ) return true;
				break;
			// On the first finger lifting, the pointer count is still three, so all three
			// positions can be read.
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				
				if ( threeFingerActive ) {
					
					float y0 = event.getY(0);
					float y1 = event.getY(1);
					float y2 = event.getY(2);
					
					// One tenth of the screen height by integer division. For example, 1920 pixels
					// gives 192, so each finger must travel more than 192 pixels up or down.
					float threshold = getScreenHeight() / 10;
					
					if ( Math.abs(startY0 - y0) > threshold && 
							Math.abs(startY1 - y1) > threshold && 
							Math.abs(startY2 - y2) > threshold ) {
						// call voice detail activity.
						if ( !DeviceUtil.isTablet(this) ) {
							// Only non-tablet devices check the network and the voice version
							// first; either failure shows a message or dialog and consumes the
							// event without launching.
							if ( !AppUtils.isNetworkConnected(this) ) {
								
								// 無網路連線
								ApiHelper.showMessage(this, R.string.ui_download_connect_fail);
								return true;
							}
							else if ( !VoiceMode.isVoiceVersionCurrent(this) ) {
								
								VoiceMode.show3DMapDialog(this);
								return true;
							}
						}
						
						Intent intent = VoiceMode.createVoiceIntent(this, 3);
						// The intent is started only when it resolved to a component.
						if (intent.getComponent() != null)
							startActivity(intent);
					}
					
					// Cleared whether or not the swipe qualified, so the next three-finger touch
					// starts fresh.
					threeFingerActive = false;
					return true;
				}
				
				
				break;
			}
		}

		// Every event not consumed above ends here: it redraws the scale bar, unlocks the engine
		// timer and defers to the framework.
		views.scaleView.refreshDrawableState();
		views.scaleView.invalidate();

		EngineApi.setTimerLock(false);

		return super.onTouchEvent(event);
	}

	/**
	 * Full display height in pixels, from the default display's metrics.
	 */
	private int getScreenHeight () {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		EngineApi.MV3D_OnSurfaceChanged(holder.getSurface(), width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Hands the new surface to the engine, then clears search marks and checks the TTS engine
		// status.
		EngineApi.MV3D_OnSurfaceCreated(holder.getSurface());
		
		EngineApi.MV3D_ClearSearchMark();

		String iTtsMsg = null;
		int iTtsError = EngineApi.getTtsError(0);
		
		// Codes 1 to 9 are errors. getTtsError is called again with 1; code 2 logs as expired, and
		// the other codes re-initialise TTS. Code 0 logs OK, and any other code logs nothing.
		if(iTtsError > 0 && iTtsError < 10){
			EngineApi.getTtsError(1);
			if (iTtsError == 2)	iTtsMsg = "TTS engine time expired...";
			else	{
				iTtsMsg = "TTS engine error...";
				// A failed re-initialisation is printed and ignored, so surface creation
				// continues.
				try {
					TtsInitializer.initTts(this);
				} catch (ExceptionInInitializerError e) { 
		            e.printStackTrace(); 
		        }
			}
		}
		
		if(iTtsError == 0){
			iTtsMsg = "TTS engine OK.";
		}
		
		if(iTtsMsg != null)		Log.i(TAG, iTtsMsg);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		EngineApi.MV3D_OnSurfaceDestroyed(holder.getSurface());
	}

	
	/**
	 * Lay out main views for different mode.
	 * @param mode layout mode code
	 */
	public void setDisplayState(int mode) {
		// Each mode code sets a fixed visibility pattern, and an unlisted code changes nothing
		// because hiddenViews stays null. A NullPointerException from an unbound widget is
		// printed, and the rest of that mode is skipped.
		try {
			View[] hiddenViews = null;

			switch(mode) {
			case 102:
				views.headerView.setVisibility(View.GONE);
				views.panelView.setVisibility(View.VISIBLE);
				views.multiLanesWidget.setVisibility(View.VISIBLE);
				
				views.overlayView.setVisibility(View.VISIBLE);
				views.confirmButton.setVisibility(View.GONE);
				break;
			case 101:
				views.panelView.setVisibility(View.INVISIBLE);
				views.footerView.setVisibility(View.GONE);
				views.leftFrame.setVisibility(View.GONE);
				views.rightFrame.setVisibility(View.GONE);
				views.bottomView.setVisibility(View.GONE);
				views.headerView.setVisibility(View.VISIBLE);
				views.confirmButton.setVisibility(View.VISIBLE);
				views.overlayView.setVisibility(View.VISIBLE);
				views.speedAlert.setVisibility(View.GONE);
				views.largeSpeedAlert.setVisibility(View.GONE);
				views.multiLanesWidget.setVisibility(View.GONE);
				views.routeListView.setVisibility(View.GONE);
				break;
			case 103:
				// INVISIBLE keeps the POI bar's space in the layout, unlike GONE.
				views.rowLayout.setVisibility(View.INVISIBLE);
				hiddenViews = new View [] {
						views.bottomView,
						views.footerView,
						views.cameraIcon,
						views.mapFrame,
						views.containerLayout,
						views.rightFrame,
						views.leftFrame,
						views.distanceText,
						views.routeListView,
						views.toolbarView,
						views.speedAlert,
						views.topFrame,
						views.confirmButton,
				};
				break;
			case 104:
				hiddenViews = new View [] {
						views.topFrame,
						views.photoIcon,
						views.cameraIcon,
						views.containerLayout,
						views.verticalProgressTop,
						views.verticalProgressBottom,
				};
				break;
			case 105:
				// Modes 105 to 113 first hide every panel and then show only their own.
				hideAllPanels();
				
				views.leftFrame.setVisibility(View.VISIBLE);
				views.cameraIcon.setVisibility(View.VISIBLE);
				views.verticalProgressBottom.setVisibility(View.VISIBLE);
				break;
			case 106:
				hideAllPanels();
				// Called after hideAllPanels, this switches leftFrame and routeListView from GONE
				// to INVISIBLE, so they keep their layout space.
				hideExtraPanels();
				
				views.rightFrame.setVisibility(View.VISIBLE);
				views.photoIcon.setVisibility(View.VISIBLE);
				views.verticalProgressTop.setVisibility(View.VISIBLE);
				break;
			case 110:
				hideAllPanels();
				hideExtraPanels();
				
				views.rightFrame.setVisibility(View.VISIBLE);
				views.topFrame.setVisibility(View.VISIBLE);
				views.zoomIcon.setVisibility(View.VISIBLE);
				break;
			case 111:
				hideAllPanels();
				views.leftFrame.setVisibility(View.VISIBLE);
				views.containerLayout.setVisibility(View.VISIBLE);
				break;
			case 112:
				hideAllPanels();

				views.footerView.setVisibility(View.VISIBLE);
				views.leftFrame.setVisibility(View.VISIBLE);
				views.routeListView.setVisibility(View.VISIBLE);
				
				break;
			case 113:
				
				hideAllPanels();
				views.footerView.setVisibility(View.VISIBLE);
				views.leftFrame.setVisibility(View.VISIBLE);
				views.routeListView.setVisibility(View.GONE);
				
				break;
			}

			hideViews(hiddenViews);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so both views keep their place in the layout.
	 */
	void hideExtraPanels() {
		views.leftFrame.setVisibility(View.INVISIBLE);
		views.routeListView.setVisibility(View.INVISIBLE);
	}

	void hideAllPanels() {
		hideViews(new View[] {views.leftFrame, views.rightFrame,
				views.topFrame, views.zoomIcon, views.verticalProgressTop,
				views.verticalProgressBottom,
				views.cameraIcon, views.photoIcon,
				views.containerLayout, views.routeListView, 
				views.topFrame, views.largeSpeedAlert});
	}

	/**
	 * The parameter shadows the holder field of the same name; a null array and null entries are
	 * skipped.
	 */
	void hideViews(View [] views) {
		if ( views != null ) {
			for ( View view : views) {
				if ( view == null ) continue;
				
				view.setVisibility(View.GONE);
			}
		}
	}

	protected void onScaleChanged(float scale) {

	}

	/**
	 * Redraws only when needsRefresh is set, and leaves the flag as it is.
	 */
	protected void refreshIfNeeded() {
		if ( needsRefresh ) {
			refreshScreen();
		}
	}

	/**
	 * Redraws the map fully.
	 */
	protected void refreshScreen() {
		EngineApi.UI_Invalidate(1);
	}

	@Override
	protected void onDataReady() {}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public String getExtraText() {
		return null;
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Retains this activity object itself across a configuration change; copyStateFromActivity
		// in the new instance reads its flags back.
		return this;
	}

}
