/*
 * Hosts a list screen whose layout comes from getLayoutId; onCreate runs initData and then binds
 * the adapter field to the list view that findViews looks up.
 */
package com.tortafen.ui.navi;

import android.os.Bundle;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.adapter.RouteGuideListAdapter;

public class UIHighwayFacilitiesList extends BaseActivity {

    final boolean  enabled = true;
    RouteGuideListAdapter adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initData();
        // The list field must already be set here, because bindAdapter calls setAdapter on it
        // directly.
        bindAdapter();

    }

    @Override
    public int getLayoutId() {
        return R.layout.highway_facilities_list;
    }

    @Override
    public String getPageName() {
        // Fixed page-name text, not a string resource.
        return "導航路徑清單頁";
    }

    void initData() {

    }

    private void bindAdapter() {
        listView.setAdapter(adapter);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void findViews() {
        listView = (ListView) findViewById(R.id.listViewTbt);

    }

    @Override
    public void setListeners() {
    }

}
