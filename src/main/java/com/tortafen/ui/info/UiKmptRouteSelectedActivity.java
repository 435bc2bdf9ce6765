/*
 * Shows the available roads in a grid and opens the route list screen for a chosen road. onCreate
 * starts a RouteSelectedLoadTask and sets the column count. showRouteData keeps a loaded response
 * and fills the grid with a road adapter. openRouteList starts UiKmptRouteList through its
 * createIntent with the road and route ID.
 */
package com.tortafen.ui.info;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tortafen.hami.std.R;
import com.tortafen.model.webdata.response.kmpt.KmptRoad;
import com.tortafen.model.webdata.response.kmpt.KmptRouteResponse;
import com.tortafen.ui.BaseActivity;
import com.tortafen.widget.KmptRoadAdapter;

public class UiKmptRouteSelectedActivity extends BaseActivity {
    KmptRouteResponse routeResponse;

    String logTag = "UiKmptSelectedRoute";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRouteData();
        // gridView must already be set here, so findViews needs to have run before this call.
        updateColumnCount();
    }

    /**
     * Portrait gets 4 columns, landscape 6.
     */
    void updateColumnCount() {
        if (isPortrait()) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(6);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_kmpt_select);
    }

    GridView gridView;
    @Override
    public void findViews() {
        super.findViews();
        gridView = (GridView) findViewById(R.id.gridView);
	}

    @Override
    public int getLayoutId() {
        return R.layout.ui_kmpt_route_selected;
    }

    private void loadRouteData() {
        new RouteSelectedLoadTask(this).execute();
    }

    void showRouteData(KmptRouteResponse data) {
        this.routeResponse = data;
        // Replaces any earlier adapter, so each load resets the grid to the new road list.
        KmptRoadAdapter adapter = new KmptRoadAdapter(this, routeResponse.getRoads());
        gridView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Created with the field, before setListeners attaches it to the grid.
     */
    AdapterView.OnItemClickListener itemClickListener = new RouteSelectedItemClickListener(this);

    void openRouteList(KmptRoad road, int routeId) {
        startActivity(UiKmptRouteList.createIntent(this, road, routeId));
    }

}
