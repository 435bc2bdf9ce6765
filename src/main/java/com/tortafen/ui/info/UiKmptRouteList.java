/*
 * Shows the road sections of one chosen route, identified by a road and a route list ID passed in
 * the intent. On creation it either copies data from the retained previous instance after a
 * configuration change, or shows stored or empty segments and starts a RouteListLoadTask. The
 * action bar menu cycles the adapter's direction through positive, reverse and two-way. The
 * direction labels depend on whether the cached road info lists this route ID. The selected
 * section ID is kept in KmptCachePrefs per route list ID, so it survives a restart of the screen.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.webdata.response.kmpt.KmptRoad;
import com.tortafen.model.webdata.response.kmpt.KmptRouteResponse;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.widget.WidgetListManager;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.KmptCachePrefs;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.route.RouteSegment;
import com.tortafen.utility.route.RouteSegmentList;
import com.tortafen.widget.KmptRouteAdapter;
import com.tortafen.widget.RouteAdapterCallbackFactory;
import com.tortafen.widget.RouteAdapterListener;
import com.tortafen.widget.RouteDirection;

import java.util.ArrayList;

public class UiKmptRouteList extends BaseActivity {

    @Override
    protected boolean isMenuEnabled() { return true; }

    TextView positiveWayText;
    TextView reverseWayText;

    Button currentButton;
    Button refreshButton;
    ProgressBar progressBar;
    WidgetListManager listManager;

    RouteSegmentList locationHelper;     //尋找離自己最近的路段
    KmptRoad selectedRoad;               //選擇的『快速道路』
    int routeListId;                      //路線清單 ID
    String selectedSectionId;              //JSON{sectionId}，此路線中，目前選擇的路段
    KmptRouteAdapter routeAdapter;

    String logTag = "UiKmptRouteList";

    // Static entry points for the helper classes of this screen
    static void selectRouteIndex(UiKmptRouteList list, int index) {
        // Each static forwarder only calls the private instance method of the same name on the
        // given screen.
        list.selectRouteIndex(index);
    }

    static void saveSelectedSectionId(UiKmptRouteList list, String sectionId) {
        list.saveSelectedSectionId(sectionId);
    }

    static void fetchRouteListIfNeeded(UiKmptRouteList list, boolean isRestoreData) {
        list.fetchRouteListIfNeeded(isRestoreData);
    }

    static void setListPosition(UiKmptRouteList list, int index) {
        list.setListPosition(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle with a retained instance means the activity is being recreated, so
        // cached adapter data is reused instead of reloading.
        boolean isRestoreData = (savedInstanceState != null && getLastCustomNonConfigurationInstance() != null);
        // Starts in mode 536870912, the same mode the menu returns to after two-way is chosen.
        setActionBarMode(536870912);

        setupData(savedInstanceState, isRestoreData);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A null bundle and false force the fresh path: stored or empty segments are shown and a new
     * load task starts.
     */
    void reloadRoute() { setupData(null, false); }

    /**
     * restoreState runs first so that, when restoring, the road and segments from the retained
     * instance are in place before the title is set; setDefaultDirection and the load task act
     * only on the fresh path.
     */
    void setupData(Bundle savedInstanceState, boolean isRestoreData) {
        restoreState(savedInstanceState, isRestoreData);
        setDefaultDirection(isRestoreData);
        fetchRouteListIfNeeded(isRestoreData);

        updateTitle();
        applyDirectionFromStorage();
    }

    @Override
    public void setListeners() {
        currentButton.setOnClickListener(new CurrentRouteClickListener(this));
        refreshButton.setOnClickListener(new RefreshRouteClickListener(this));
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Uses the same keys createIntent writes; the section ID falls back to null when absent,
        // and a null bundle leaves every field as it was.
        if (savedInstanceState != null) {
            routeListId = savedInstanceState.getInt(KEY_ROUTE_LIST_ID);
            selectedRoad = (KmptRoad) savedInstanceState.getParcelable(KEY_SELECTED_ROAD);
            selectedSectionId = savedInstanceState.getString(KEY_SELECTED_SECTION_ID, null);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_kmpt_list);
    }

    @Override
    public int getLayoutId() { return R.layout.ui_kmpt_route_list; }

    private void applyDirectionFromStorage() {
        boolean isPositiveWay = isPositiveWay();
        setDirectionLabels(isPositiveWay);
    }

    /**
     * Decided from the cached road info alone: true when its route list contains routeListId.
     */
    private boolean isPositiveWay() {
        // 判斷是否順向，資料取自local端快取
        KmptRouteResponse response = new KmptRouteResponse(KmptCachePrefs.getKmptCacheForRoadInfo(this));
        return (response == null) ? false : KmptRouteResponse.containsRouteId(response.getRouteList(), routeListId);
    }



    /**
     * The second pair of positive and reverse labels is used when the route is not found in the
     * cached list.
     */
    void setDirectionLabels(boolean isPositiveWay) {
        if (isPositiveWay) {
            positiveWayText.setText(R.string.acton_bar_item_kmpt_positive_way);
            reverseWayText.setText(R.string.acton_bar_item_kmpt_reverse_way);
        }
        else {
            positiveWayText.setText(R.string.acton_bar_item_kmpt_positive_way2);
            reverseWayText.setText(R.string.acton_bar_item_kmpt_reverse_way2);
        }
    }

    /**
     * Fresh path only: a stored section ID is parsed into segments, and without one an empty
     * segment list is shown.
     */
    private void setDefaultDirection(boolean isRestoreData) {
        if (!isRestoreData) {
            String sectionId = getStoredSectionId();
            // 若無紀錄，使用預設的路段列表
            ArrayList<RouteSegment> data = (sectionId != null) ? RouteSegmentList.parseRoute(sectionId).getSegments() : RouteSegmentList.createEmptySegments();
            setRouteItems(data);
        }
    }

    String getStoredSectionId() { // 從Local端取得 sectionId
        // A null result makes setDefaultDirection fall back to empty segments.
        return KmptCachePrefs.getKmptCacheRouteListId(this, routeListId);
    }


    /**
     * Called only from setRouteItems when the adapter is first created, so each adapter gets its
     * own callback bound to this screen.
     */
    private RouteAdapterCallbackFactory createAdapterCallback() {
        return new RouteAdapterCallback(this);
    }





    /**
     * On restore, the previous instance returned by onRetainCustomNonConfigurationInstance is the
     * source: its adapter's routes, road and location helper are copied, and the routes go into a
     * new adapter here because this instance starts without one.
     */
    public void restoreState(Bundle savedInstanceState, boolean isRestoreData) {
        if (isRestoreData) {
            // 從保留的實例還原資料，不再重新查詢
            UiKmptRouteList ancestor = (UiKmptRouteList) getLastCustomNonConfigurationInstance();
            ArrayList<RouteSegment> routes = ancestor.routeAdapter.getRoutes();
            selectedRoad = ancestor.selectedRoad;
            locationHelper = ancestor.locationHelper;
            setRouteItems(routes);
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Retains the whole activity so the next instance can copy its adapter routes, road and
        // location helper.
        return this;
    }

    /**
     * The case values equal the action bar modes, so each selection advances a cycle: 536870912
     * sets positive and moves to 536870913, or to 536870915 when the route is not positive; those
     * set reverse and move to 536870914 or 536870916; those set two-way and return to 536870912.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        KmptRouteAdapter adapter = (KmptRouteAdapter) listManager.getCurrentAdapter();

        switch (item.getItemId()) {
            case 536870912:
                adapter.setDirection(RouteDirection.POSITIVE);
                if(isPositiveWay()) {
                    setActionBarMode(536870913);
                } else {
                    setActionBarMode(536870915);
                }
                break;

            case 536870913:
            case 536870915:
                adapter.setDirection(RouteDirection.REVERSE);
                if(isPositiveWay()) {
                    setActionBarMode(536870914);
                } else {
                    setActionBarMode(536870916);
                }
                break;
            case 536870914:
            case 536870916:
                adapter.setDirection(RouteDirection.TWO_WAY);
                setActionBarMode(536870912);
                break;
        }
        // Runs for every item, so the list and the menu redraw even when the ID matches no case;
        // the method always returns true.
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
        return true;
    }

    private void updateTitle() {
        if (selectedRoad != null)
            setTitle(selectedRoad.getName());
    }

    /**
     * Returns 0 when there is no location helper or no last known location; otherwise it returns
     * the helper's nearest segment for that latitude and longitude.
     */
    final int findNearestIndex() {
        if (locationHelper != null) {
            Location location = LocationService.getLastKnownLocation(this);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                return locationHelper.findNearestSegment(latitude, longitude);
            }
        }
        return 0;
    }

    private void selectRouteIndex(int index) {
        // Does nothing before findViews has created listManager.
        if (listManager != null) {
            ((KmptRouteAdapter) listManager.getCurrentAdapter()).setSelectedIndex(index);
            ((KmptRouteAdapter) listManager.getCurrentAdapter()).notifyDataSetChanged();
        }
    }

    private void setListPosition(int index) {
        listManager.setPosition(index);
    }

    @Override
    public void findViews() {
        super.findViews();

        // Both the vertical and the horizontal list views are registered, and the manager's
        // current adapter is the one the menu and selection code act on.
        listManager = new WidgetListManager();
        listManager.addView(findViewById(R.id.listView));
        listManager.addView(findViewById(R.id.horizontal_listView));

        positiveWayText = (TextView) findViewById(R.id.text_route_direction_positive);
        reverseWayText = (TextView) findViewById(R.id.text_route_direction_reverse);
        currentButton = (Button) findViewById(R.id.btnCurrent);
        refreshButton = (Button) findViewById(R.id.btnRefresh);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    // 非還原狀態時重新取得資料
    private void fetchRouteListIfNeeded(boolean isRestoreData) {
        if (!isRestoreData) {
            // Each fresh call starts a new task, and reloadRoute reaches this line as well.
            new RouteListLoadTask(this).execute();
        }
    }

    private void saveSelectedSectionId(String sectionId) {
        // Stored under routeListId, the same key getStoredSectionId reads, so the choice comes
        // back on the next fresh setup.
        KmptCachePrefs.setKmptCacheRouteListId(this, routeListId, sectionId);
    }




    /**
     * Created with the field, so it exists before setRouteItems first passes it to the adapter.
     */
    RouteAdapterListener adapterListener = new RouteAdapterListenerImpl(this);

    /**
     * The first call creates the adapter and attaches it to listManager, so findViews must have
     * run; later calls update the road and routes in place and refresh the list.
     */
    void setRouteItems(ArrayList<RouteSegment> routes) {
        if (routeAdapter == null) {
            routeAdapter = new KmptRouteAdapter(this, selectedRoad, routes, createAdapterCallback(),adapterListener);
            listManager.setAdapter(routeAdapter);
        } else {
            routeAdapter.setRoad(selectedRoad);
            routeAdapter.setRoutes(routes);
            routeAdapter.notifyDataSetChanged();
        }
    }


    public static Intent createIntent(Context context, KmptRoad road, int routeListId) {
        Intent intent = new Intent(context, UiKmptRouteList.class);
        // The road goes in as a parcelable and the ID as an int, under the keys
        // restoreState(Bundle) reads back.
        intent.putExtra(UiKmptRouteList.KEY_SELECTED_ROAD, road);
        intent.putExtra(UiKmptRouteList.KEY_ROUTE_LIST_ID, routeListId);
        return intent;
    }

    private static final String KEY_SELECTED_ROAD = "kmptSelectedRoad";
    private static final String KEY_ROUTE_LIST_ID = "kmptRouteListId";
    private static final String KEY_SELECTED_SECTION_ID = "kmptSelectedSectionId";




    public void showWebRequestFailed() {
        AppUtils.showToastResource(this, R.string.web_request_fail);
    }

    /**
     * Returns true and shows a toast only when there is no network connection; a connected device
     * gives false with no message.
     */
    public boolean hasDownloadError() {
        boolean hasError = false;

        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showToastResource(this, R.string.error_download_favorite);
            hasError = true;
        }
        return hasError;
    }
}
