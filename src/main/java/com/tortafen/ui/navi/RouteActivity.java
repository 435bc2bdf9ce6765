/*
 * Shows the routes planned for a trip so the user can compare and pick one before guidance starts.
 * Up to three route options are kept, each with its own colour, button, cost slot and turn-by-turn
 * list. The user switches between a map view and a list view from the action bar. A countdown
 * task, shown by a circle view, runs until any user action stops it, and stopping it is never
 * undone for this instance. Selection, lists and the cancelled flag are handed to the new instance
 * after a configuration change.
 */
package com.tortafen.ui.navi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.PathManager;
import com.tortafen.navi.VehicleRouting;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EvvovoApi.VehicleApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.ui.settings.UIPrefSettingDefaultRoutingMode;
import com.tortafen.ui.widget.CountdownCircleView;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.RouteDistanceCalculator;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.adapter.RouteGuideListAdapter;
import com.tortafen.utility.auther.NaviAuthHelper;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;

public class RouteActivity extends UIInfoBase {
    protected static String TAG = "RouteActivity";
    /**
     * Index of the route that guidance was last started on; set by startRouteGuidance and shared
     * across all instances.
     */
    public static int currentRouteIndex = 0;
    public static DialogInterface.OnClickListener dialogClickListener = new SystemSettingDialogListener();
    TextView totalCostText;
    RouteGuideListAdapter routeAdapter;
    ListView	tbtListView;
    ArrayList<RouteGuideItem> defaultRouteList;
    ArrayList<RouteGuideItem> routeList1;
    ArrayList<RouteGuideItem> routeList2;
    ArrayList<RouteGuideItem> currentRouteList;
    CountdownCircleView routeCircleView;
    RouteCountdownTask routeTask;

    boolean isRouteListShown;
    boolean doSimulate;

    LinearLayout colorBar;
    LinearLayout routeListLayout;
    Button addRouteButton;
    Button startButton;
    ImageView vehicleIcon;
    TextView routeModeText;
    TextView totalDistanceText;
    TextView totalTimeText;
    /**
     * Colour for each route index: index 0 uses color1, index 1 uses color3 and index 2 uses
     * color2, so the bar colour follows the route slot and not the resource name.
     */
    final int[] routeColors = new int[] { R.color.routing_plan_color1, R.color.routing_plan_color3, R.color.routing_plan_color2 };
    Button[]   routeButtons = new Button[3];
    int selectedRoute = 0;
    int savedRouteIndex = 0;
    int savedState = 0;
    boolean isRoutingCancelled = false;
    boolean timerSuppressed = false;
    /**
     * Cost per route slot; -1 means not calculated yet, which makes updateRouteSummary show a
     * pending text and start fetchCostAsync.
     */
    int[] routeCosts = new int[] { -1, -1, -1 };

    /**
     * restoreFromPrevious must run before applyVehicleModel and refreshRouteDisplay, because both
     * read selectedRoute and savedRouteIndex, which it may replace. addCircleView comes before
     * startRouteCountdown, and the two use the same guard, so a running task always has a circle
     * view for cancelRouteTask to hide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultRouteList = new ArrayList<RouteGuideItem>();
        routeList1 = new ArrayList<RouteGuideItem>();
        routeList2 = new ArrayList<RouteGuideItem>();
        setActionBarMode(512);
        restoreFromPrevious(savedInstanceState);
        applyVehicleModel();
        refreshRouteDisplay(selectedRoute, savedRouteIndex);
        addCircleView();
        startRouteCountdown();
        EngineApi.MV3D_SetNorthup();
        SettingEngine.setMapViewFlag();
        flushDatabase();
    }

    /**
     * Turns off auto-centering in the location service, if that service exists, so the map stays
     * on the route overview rather than following the user.
     */
    private void flushDatabase() {
        if (LocationService.getInstance() != null) {
            LocationService.getInstance().disableAutoCenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route;
    }

    private void applyVehicleModel() {
        VehicleApi.setVehicle3dModelByIndex(RouteActivity.this, selectedRoute);
    }

    /**
     * Places the countdown circle at the bottom right of the map view, with equal margins on all
     * sides taken from the circle's own size. Nothing is added once routing is cancelled or the
     * intent asked for no timer.
     */
    void addCircleView() {
        if (isRoutingCancelled || timerSuppressed) {
            return;
        }
        routeCircleView = CountdownCircleView.create(this);
        int paddingValueByCircleSize = routeCircleView.getPaddingValueByCircleSize();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT); 
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);			
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.map_view);
        lp.setMargins(paddingValueByCircleSize,
                      paddingValueByCircleSize,
                      paddingValueByCircleSize,
                      paddingValueByCircleSize);

        RelativeLayout  routeLayout = (RelativeLayout) findViewById(R.id.routeListGroup);
        routeLayout.addView(routeCircleView, lp);
    }

    /**
     * Each call makes a new cached thread pool for one RouteCountdownTask; the task is kept in
     * routeTask so it can be cancelled.
     */
    void startRouteCountdown() {
        if (isRoutingCancelled || timerSuppressed) {
            return;
        }
        routeTask = new RouteCountdownTask(this);
        routeTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Order matters: the engine guide index is set first, and updateRouteSummary reads totals from
     * the engine afterwards. Buttons 0 through savedRouteIndex are shown, and the list is rebuilt
     * only if it was visible.
     */
    void refreshRouteDisplay(int selectedRoute, int savedRouteIndex) {
        setRouteDisplayIndex(selectedRoute);
        updateRouteButtons(savedRouteIndex);
        updateColorBar(selectedRoute);
        refreshListIfShown();
        updateRouteSummary();
    }

    synchronized void loadRouteInfo() {
        new RouteInfoLoadTask(this).execute(new Void[0]);
    }

    /**
     * The route index is used both as the engine guide index and as the avoidance mode.
     */
    void setRouteDisplayIndex(int index) {
        if (DebugLog.isEnabled()) {
            Log.i(TAG, "setCurrentRouteDisplayIndex:" + index);
        }
        NaviEngine.setGuideIndex(index);
        AvoidanceManager.setMode(index);
    }

    // Restores state from the instance retained across a configuration change.
    private void restoreFromPrevious(Bundle savedInstanceState) {
        if(savedInstanceState == null || getLastCustomNonConfigurationInstance() == null) {
            return;
        }
        try {
            RouteActivity activity = ((RouteActivity)getLastCustomNonConfigurationInstance());
            if (activity != null) {
                selectedRoute = activity.selectedRoute;
                savedRouteIndex = activity.savedRouteIndex;
                isRouteListShown = activity.isRouteListShown;
                defaultRouteList = activity.defaultRouteList;
                routeList1 = activity.routeList1;
                routeList2 = activity.routeList2;
                currentRouteList = activity.currentRouteList;
                savedState = activity.savedState;
                isRoutingCancelled = activity.isRoutingCancelled;
            }
        } catch(ClassCastException cast) {
            cast.printStackTrace();
        }
    }

    public void refreshListIfShown() {
        if (isRouteListShown) {
            showRouteList();
        }
    }

    /**
     * Records whether the list was showing and stops the countdown, then hands this whole instance
     * to the next one.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        isRouteListShown = isRouteListVisible();
        cancelRouteTask();
        return this;
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_view_routing_result);
    }

    @Override
    public void findViews() {
        super.findViews();
        routeListLayout = (LinearLayout)findViewById(R.id.routeList);
        colorBar        = (LinearLayout)findViewById(R.id.grouptRouteColorBar);
        vehicleIcon     = (ImageView) findViewById(R.id.vehicle_icon);
        routeModeText   = (TextView)  findViewById(R.id.route_mode);
        totalDistanceText = (TextView) findViewById(R.id.textViewTotalDistance);
        totalTimeText = (TextView) findViewById(R.id.textViewTotalTime);
        totalCostText = (TextView) findViewById(R.id.textViewTotalCost);
        routeButtons[0] = (Button) findViewById(R.id.buttonRoute1);
        routeButtons[1] = (Button) findViewById(R.id.buttonRoute2);
        routeButtons[2] = (Button) findViewById(R.id.buttonRoute3);
        addRouteButton = (Button) findViewById(R.id.buttonRouteAdd);
        startButton = (Button) findViewById(R.id.buttonStart);
        tbtListView = (ListView) findViewById(R.id.listViewTbt);
    }

    /**
     * Returns 0 when no button is hidden. For example, after updateRouteButtons(1) only button 2
     * is GONE, so the result is 2.
     */
    int findFirstHiddenButtonIndex() {
        for (int i = 0; i < routeButtons.length; ++i) {
            if (routeButtons[i].getVisibility() == View.GONE) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        addRouteButton.setOnClickListener(new AddRouteClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
        for (Button b: routeButtons) {
            b.setOnClickListener(routeButtonClickListener);
        }

        tbtListView.setOnItemClickListener(new RouteSegmentClickListener(this));
    }

    /**
     * Shared click handler for all three route buttons, attached in setListeners.
     */
    public View.OnClickListener routeButtonClickListener =
            new RouteButtonClickListener(this);

    /**
     * Stores the chosen index in the static currentRouteIndex and stops the countdown before
     * asking for GPS and starting navigation.
     */
    void startRouteGuidance() {
        currentRouteIndex = selectedRoute;
        cancelRouting();
        VehicleApi.setVehicle3dModelByIndex(RouteActivity.this, selectedRoute);
        checkAndStartGuidance(RouteActivity.this, doSimulate, selectedRoute, dialogClickListener);
    }

    /**
     * Static so other activities can pass their own dialog listener. Navigation starts only when
     * GPS is on; otherwise a GPS dialog is shown and navigation is not started.
     */
    public static void checkAndStartGuidance(BaseActivity activity,
                                             boolean doSimulate,
                                             int selectedRoute,
                                             DialogInterface.OnClickListener toSystemSetting) {
        if (AppUtils.isGpsEnabled(activity)) {
            NaviAuthHelper.startNavigation(activity, doSimulate, selectedRoute);
        } else {
            Dialog dialog = AppUtils.createGpsDialog(activity, toSystemSetting).create();
            dialog.show();
        }
    }

    /**
     * Reads the extras written by createIntent and putTimerSuppressed. A true "wontStartTimer"
     * stops addCircleView and startRouteCountdown from doing anything.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            doSimulate = savedInstanceState.getBoolean("DoSimulate");
            timerSuppressed = savedInstanceState.getBoolean("wontStartTimer");
        }
    }

    /**
     * Gives the engine the new surface size, then redraws every route and zooms so all of them
     * fit.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        EngineApi.MVR_SetScreenSize(width, height);
        EngineApi.MV3D_DrawRouteAll();
        EngineApi.MVR_SetZoomRouteAll();
    }

    /**
     * While the list is showing, rendering stays paused, as set by showRouteList, and is not
     * resumed here.
     */
    @Override
    protected void resumeRendering() {
        if (!isRouteListShown) {
            EngineApi.MV3D_WaitRendering(false);
            EngineApi.MV_SetCameraNormal();
        }
    }

    @Override
    protected void pauseRendering() {
        EngineApi.SYS_PauseMoveCenter();
        if (!isRouteListShown) {
            EngineApi.MV3D_WaitRendering(true);
        }
    }

    /**
     * Buttons up to and including the index are shown and the rest hidden. For example, index 1
     * shows buttons 0 and 1 and keeps the add button, while index 2 shows all three and hides the
     * add button.
     */
    public void updateRouteButtons(int currentIndexOfButton) {
        if (DebugLog.isEnabled()) {
            Log.i(TAG, "setCurrentButtonStatus:" + currentIndexOfButton);
        }
        for (int i = 0; i < routeButtons.length; ++i) {
            if (i <= currentIndexOfButton) {
                routeButtons[i].setVisibility(View.VISIBLE);
            } else {
                routeButtons[i].setVisibility(View.GONE);
            }
        }
        boolean button3Shown = currentIndexOfButton >= 2;
        if (button3Shown) {
            addRouteButton.setVisibility(View.GONE);
        } else {
            addRouteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the countdown, then switches the engine to the route and redraws. The visible list is
     * chosen from the selectedRoute field, not from routeIndex. An empty list is loaded through
     * setupRouteAdapter; otherwise the existing adapter gets the list.
     */
    public void selectRoute(int routeIndex) {
        cancelRouting();
        NaviEngine.setGuideIndex(routeIndex);
        EngineApi.MV3D_DrawRouteAll();

        updateColorBar(routeIndex);
        updateRouteSummary();
        AvoidanceManager.setMode(routeIndex);
        if(isRouteListVisible()) {
            selectRouteList(selectedRoute);
            if (currentRouteList == null || currentRouteList.size() == 0) {
                setupRouteAdapter();
            } else {
                routeAdapter.updateRoutes(currentRouteList);
                routeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Matches the clicked view against the three route buttons; a view that matches none gives 0.
     */
    public int getButtonIndex(View v) {
        Button b = (Button)v;
        for (int i = 0; i < routeButtons.length; ++i) {
            if (routeButtons[i].equals(b)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Indexes above 2 leave the bar colour unchanged.
     */
    public void updateColorBar(int routeIndex) {
        Log.i(TAG, "updateColorBar:" + routeIndex);
        if (routeIndex <= 2) {
            int c = routeColors[routeIndex];
            colorBar.setBackgroundColor(getResources().getColor(c));
        }
    }

    /**
     * totalTime is split with /60 and %60, so 135 becomes 2 hours and 15 minutes in the text. The
     * cost line is shown only when map data is current and the vehicle type is 0, 3 or 4. A cost
     * of -1 shows the pending text and starts fetchCostAsync; otherwise cost is hidden with
     * INVISIBLE, so the layout keeps its space.
     */
    void updateRouteSummary() {
        int totalTime = EngineApi.RG_GetTotalTime();
        int totalDist = EngineApi.RG_GetTotalDist(-1);
        int cost      = routeCosts[selectedRoute];
        int vehicleType = VehicleRouting.getVehicleTypeIndex(this, selectedRoute);

        String distText   = TextFormatUtil.formatDistance(totalDist);
        String timeText  = "約" + String.valueOf(totalTime / 60) + "小時" + String.valueOf(totalTime % 60) + "分";
        String costText   = cost < 0? "費用計算中..." : "花費" + cost + "元";

        totalTimeText.setText(timeText);
        totalDistanceText.setText(distText);

        if (RouteDistanceCalculator.isMapDataUpToDate(this) &&
                (vehicleType == 0 ||
                        vehicleType == 3 ||
                        vehicleType == 4)) {
            totalCostText.setVisibility(View.VISIBLE);
            totalCostText.setText(costText);
            if (cost < 0) {
                fetchCostAsync(vehicleType);
            }
        } else {
            totalCostText.setVisibility(View.INVISIBLE);
        }

        vehicleIcon.setImageResource(VehicleRouting.getVehicleIconRes(RouteActivity.this, selectedRoute));
        routeModeText.setText(VehicleRouting.getRoutingModeName(RouteActivity.this, selectedRoute));
    }

    /**
     * Any menu item stops the countdown, and the method always returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        cancelRouting();
        // 512 and 131072 are the menu modes set by setActionBarMode; each toggles the map/list view.
        switch(item.getItemId()) {
            case 512:
                showRouteList();
                break;
            case 131072:
                hideRouteList();
                break;
        }
        return true;
    }

    /**
     * Builds the adapter before the list becomes visible. The flag is read back from the layout's
     * visibility, and the action bar is switched to the list mode and the menu rebuilt so the
     * toggle item changes.
     */
    void showRouteList() {
        Log.i(TAG, "showRouteList");
        setupRouteAdapter();
        mapLayout.setVisibility(View.GONE);
        routeListLayout.setVisibility(View.VISIBLE);
        isRouteListShown = isRouteListVisible();
        EngineApi.MV3D_WaitRendering(true);
        setActionBarMode(131072);
        invalidateOptionsMenu();
    }

    /**
     * Assumes routeAdapter already exists, that is, that setupRouteAdapter has run.
     */
    void refreshRouteList() {
        selectRouteList(selectedRoute);
        routeAdapter.updateRoutes(currentRouteList);
        routeAdapter.notifyDataSetChanged();
    }

    /**
     * Points currentRouteList at the selected slot, fills it if empty, then replaces the adapter
     * with a new one on that list.
     */
    void setupRouteAdapter() {
        selectRouteList(selectedRoute);
        loadRouteData();
        routeAdapter = new RouteGuideListAdapter(this, currentRouteList, R.layout.routing_path_cell);
        tbtListView.setAdapter(routeAdapter);
    }

    /**
     * Switches back to the map, resumes rendering and restores the map action bar mode; the route
     * data is loaded if the current list is still empty.
     */
    void hideRouteList() {
        mapLayout.setVisibility(View.VISIBLE);
        routeListLayout.setVisibility(View.GONE);
        isRouteListShown = isRouteListVisible();
        EngineApi.MV3D_WaitRendering(false);
        loadRouteData();
        setActionBarMode(512);
        invalidateOptionsMenu();
    }

    /**
     * Runs only for an empty list: the path manager is cleared and refilled from the engine, its
     * segments are copied into the current slot, and RouteInfoLoadTask is started. A filled slot
     * is reused without asking the engine again.
     */
    void loadRouteData() {
        RG_GUIDE_INFO guideInfo = new RG_GUIDE_INFO();
        if ( currentRouteList == null || currentRouteList.size() <= 0 )
        {
            PathManager.clearAll();
            PathManager.fetchRawGuideInfo();
            currentRouteList.addAll(PathManager.getSegments());
            loadRouteInfo();
        }
    }

    /**
     * Stops the countdown and cancels the planned route. Start and target points are cleared only
     * when no navigation is running, so an active guidance keeps them.
     */
    @Override
    public void onBackPressed() {
        cancelRouteTask();
        NaviEngine.cancelRoute();
        if (!isInNavigation()) {
            NaviEngine.getStartTargets().clearPoints();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Request 999 returns a new routing mode index, which becomes both the selected route and the
     * highest visible button. Request 888 empties the current list so refreshRouteDisplay reloads
     * it when the list is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 999 && resultCode == Activity.RESULT_OK){
            if (data != null && data.getExtras() != null) {
                selectedRoute = data.getExtras().getInt(UIPrefSettingDefaultRoutingMode.newRouteIdxKey);
                savedRouteIndex = selectedRoute;
                isRouteListShown = isRouteListVisible();
                refreshRouteDisplay(selectedRoute, savedRouteIndex);
                VehicleApi.setVehicle3dModelByIndex(RouteActivity.this, selectedRoute);
            }
        } else if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            currentRouteList.clear();
            refreshRouteDisplay(selectedRoute, savedRouteIndex);
        }
    }

    public boolean isRouteListVisible() {
        return routeListLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRouteListUpdated() {
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * The extra key matches the one read in restoreState.
     */
    public static Intent createIntent(Activity rootActivity, boolean doSimulate) {
        Intent i = new Intent(rootActivity, RouteActivity.class);
        i.putExtra("DoSimulate", doSimulate);
        return i;
    }

    /**
     * Adds the flag that restoreState reads as timerSuppressed.
     */
    public static Intent putTimerSuppressed(Intent data) {
        data.putExtra("wontStartTimer", true);
        return data;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Slots 1 and 2 have their own lists; every other index, 0 included, uses defaultRouteList.
     */
    private void selectRouteList(int selectedRoute) {
        switch(selectedRoute) {
            case 1:
                currentRouteList = routeList1;
                break;
            case 2:
                currentRouteList = routeList2;
                break;
            default:
                currentRouteList = defaultRouteList;
                break;
        }
    }

    /**
     * Cancels with interrupt and hides the circle; does nothing if no countdown was ever started.
     */
    void cancelRouteTask() {
        if (routeTask != null) {
            routeTask.cancel(true);
            routeCircleView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a flag that stops addCircleView and startRouteCountdown from restarting the countdown,
     * including after restore.
     */
    void cancelRouting() {
        isRoutingCancelled = true;
        cancelRouteTask();
    }

    /**
     * Pausing the activity also cancels the countdown for good, so it does not restart on resume.
     */
    @Override
    protected void cancelRoutingOnPause() {
        cancelRouting();
    }

    /**
     * Builds the text from the selected slot's cost and posts it to the UI thread, so it can be
     * called from a background task.
     */
    void showCostToast() {
        final String costText   = "花費" + routeCosts[selectedRoute] + "元";
        runOnUiThread(new CostTextUpdater(this, costText));
    }

    /**
     * When the list is hidden, the adapter and route data are prepared first. Then a RouteCostTask
     * for the given vehicle type runs on a new cached pool.
     */
    synchronized void fetchCostAsync(int vehicleType) {
        if (!isRouteListShown) {
            setupRouteAdapter();
        }
        new RouteCostTask(this, vehicleType).executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }
}
