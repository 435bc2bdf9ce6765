/*
 * Lets the user pick start, mid and destination points for a route simulation, kept in the shared
 * NaviEngine.getDestTargets(). A chosen point arrives as the "bundle_simulator_target_point"
 * extra. It is read in restoreState when the screen is created, or in onNewIntent when the screen
 * is reused. applyTargetPoint files it under the slot named by the static targetType, and
 * refreshTargets copies the point names onto the buttons. Action item 32768 fills a missing start
 * from the current location and runs SimulateAsyncTask once a destination exists. Leaving with
 * back clears all points.
 */
package com.tortafen.ui.navi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.utility.LocationService;

import java.util.concurrent.Executors;

public class UISetSimulate extends UIInfoBase {

    /**
     * The point handed in by the latest intent; it may be null.
     */
    TargetPoint targetPoint;
    /**
     * The point this screen waits for while the search hub is open (0: none); place pages reached
     * there hand their point back for it.
     */
    public static int targetType;
    Button btnSetStart;
    Button btnSetMid;
    Button btnSetDest;
    Button btnAddMid;
    Button btnDelMid;
    Button btnExchange;
    LinearLayout layoutSetMid;
    RelativeLayout layoutExchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new point is stored before refreshTargets reads the engine's points, so its name
        // appears on the buttons at once.
        applyTargetPoint();
        refreshTargets();

        setActionBarMode(32768);

        // Turns off auto-centering on the location service, when an instance exists.
        stopSimulatorTracking();
    }

    /** Back on top, the screen has its point or no longer waits for one. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate or onNewIntent has already applied the point, so clearing targetType
        // here loses nothing.
        targetType = 0;
    }

    private void stopSimulatorTracking() {
        if (LocationService.getInstance() != null) {
            LocationService.getInstance().disableAutoCenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.navi_set_simulate;
    }

    @Override
    protected void onDataReady() {

    }

    @Override
    protected void onFavoriteUpdated() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_view_set_simulate);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // targetPoint may stay null. showNavigationTarget and applyTargetPoint then do nothing or store
        // null.
        if (bundle != null)
            targetPoint = bundle.getParcelable("bundle_simulator_target_point");
    }

    @Override
    public void findViews() {
        super.findViews();

        btnSetStart = (Button) findViewById(R.id.btn_set_start);
        btnSetMid = (Button) findViewById(R.id.btn_set_mid);
        btnSetDest = (Button) findViewById(R.id.btn_set_dest);
        btnAddMid = (Button) findViewById(R.id.btn_add_mid);
        btnDelMid = (Button) findViewById(R.id.btn_del_mid);
        btnExchange = (Button) findViewById(R.id.btn_exchange);
        layoutSetMid = (LinearLayout) findViewById(R.id.layout_set_mid);
        layoutExchange = (RelativeLayout) findViewById(R.id.layout_exchange);
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    public void setListeners() {
        btnSetStart.setOnClickListener(new SimulateStartClickListener(this));
        btnSetMid.setOnClickListener(new SimulateSetClickListener(this));
        btnSetDest.setOnClickListener(new SimulateEndClickListener(this));
        btnAddMid.setOnClickListener(new ShowMapPanelClickListener(this));
        btnDelMid.setOnClickListener(new InsertMidPointClickListener(this));
        btnExchange.setOnClickListener(new RefreshPointsClickListener(this));
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void showNavigationTarget() {
        // Does nothing without a point; otherwise passes the point's WGS position, name and road
        // id.
        if (targetPoint != null)
            NaviSearchHelper.setSearchPosFromWgs(targetPoint.getPosition(), targetPoint.getName(), targetPoint.getRoadId());
    }

    public static Intent createIntent(Activity activity, TargetPoint targetPoint) {

        Intent intent = new Intent(activity, UISetSimulate.class);
        // CLEAR_TOP brings back an existing instance of this screen instead of stacking another
        // one; SINGLE_TOP hands it the point in onNewIntent, where the picked target type is kept.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("bundle_simulator_target_point", targetPoint);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent in step with this newest point.
        targetPoint = intent.getParcelableExtra("bundle_simulator_target_point");
        // onNewIntent runs before onResume clears targetType, so the slot picked before opening
        // the search hub still decides where this point goes.
        applyTargetPoint();
        refreshTargets();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case 32768: {
                // check whether no start point defined
                if (NaviEngine.getDestTargets().getStartPoint() == null) {
                    KwPosition startPos = LocationService.getCurrentPosition(this);
                    // use current position to be the default start point
                    if (startPos != null && startPos.getLongitude() != 0 && startPos.getLatitude() != 0) {
                        TargetPoint pos = new TargetPoint(startPos, getString(R.string.ui_set_simulate_current_pos));
                        NaviEngine.getDestTargets().setStartPoint(pos);
                    }
                }
                // start simulation
                if (NaviEngine.getDestTargets().hasDestPoint()) {
                    startSimulate();
                } else {
                    Toast.makeText(this, "沒有設定目的地點", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void startSimulate() {
        // Each call creates a new cached thread pool for this one task.
        SimulateAsyncTask asyncTask = new SimulateAsyncTask(this, this);
        asyncTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    // 1 = start point, 2 = destination, 3 = mid point
    private void applyTargetPoint() {
        // A targetType of 0, or any value other than 1 to 3, leaves every point unchanged.
        switch (targetType) {
            case 1:
                NaviEngine.getDestTargets().setStartPoint(targetPoint);
                break;
            case 2:
                NaviEngine.getDestTargets().setDestPoint(targetPoint);
                break;
            case 3:
                NaviEngine.getDestTargets().setPassPoint(targetPoint);
                break;
        }
    }

    private void refreshTargets() {
        // Each button changes only when its point exists; otherwise it keeps its current text.
        TargetPoint start = NaviEngine.getDestTargets().getStartPoint();
        if (start != null) {
            btnSetStart.setText(start.getName());
        }

        TargetPoint dest = NaviEngine.getDestTargets().getDestPoint();
        if (dest != null) {
            btnSetDest.setText(dest.getName());
        }

        TargetPoint mid = NaviEngine.getDestTargets().getPassPoint();
        if (mid != null) {
            btnSetMid.setText(mid.getName());
            // Once a mid point exists, its row is shown and the exchange row hidden; this method
            // never switches them back.
            layoutSetMid.setVisibility(View.VISIBLE);
            layoutExchange.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // make targets empty
        NaviEngine.getDestTargets().clearPoints();
        super.onBackPressed();
    }


}
