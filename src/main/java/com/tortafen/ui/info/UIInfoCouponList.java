/*
 * Shows the coupon list. A saved list is redrawn at once; otherwise a background task loads the
 * list when the network is up. showList then fills the adapter and chooses the list or no-data
 * view. Each non-empty display records the update day in the settings. From onResume on, the
 * screen registers a receiver for the update broadcast sent by the coupon detail screen, and
 * onDestroy unregisters it.
 */
package com.tortafen.ui.info;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CouponListResult;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.GlobalFlags;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.CouponListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UIInfoCouponList extends BaseActivity {
	
	protected static String logTag = "UIInfoCouponList";

	/** 優惠清單畫面 */
	ListView listView;
	/** 優惠清單 */
	ArrayList<CouponListResult.CouponData> couponList;
	/** 無資料 */
	TextView noDataView;
	/** 優惠相片介面 ListAdapter */
	CouponListAdapter adapter;
	/** ProgressBar */
	ProgressBar progressBar;
	/** check list data loading */
	boolean isLoading = false;
	
	// GA
	public String category;

	// ----- onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// from saved
		if (savedInstanceState != null) {
			// The list is read from "couponDataList", the key that onSaveInstanceState writes.
			couponList = savedInstanceState
					.getParcelableArrayList("couponDataList");
		}if (couponList != null) {
			showList(couponList);
		} else {
			// With no saved list and no network nothing loads, and the views stay as the layout
			// set them.
			loadCouponList();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (couponList != null) {
			outState.putParcelableArrayList("couponDataList",
					couponList);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentView(getLayoutId());
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.info_coupon_info_list;
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.ga_event_coupon_list_page);
	}

	// ----- Method
	@Override
	public void findViews() {
		super.findViews();
		noDataView = (TextView) findViewById(R.id.no_data);
		listView= (ListView) findViewById(R.id.listview_coupon);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_loading);
	}

	/**
	 * There is nothing to restore here, because onCreate reads the saved list itself.
	 */
	@Override
	public void restoreState(Bundle savedInstanceState) {
		
	}
	
	@Override
	public void setListeners() {
		listView.setOnItemClickListener(
				new CouponListItemClickListener(this));
	}
	
	public void loadCouponList() {
		if (AppUtils.isNetworkConnected(this)) {
			CouponListLoadTask task = new CouponListLoadTask(this);
			task.execute();
		}
	 }
	
	/**
	 * While isLoading is true the view state is left alone, but a non-empty list still updates the
	 * adapter and the saved date.
	 */
	void showList(ArrayList<CouponListResult.CouponData> couponList) {
		if (hasItems(couponList)) {
			updateAdapter(couponList);
			saveUpdateDate();
			if (!isLoading) {
				setViewState(301);
			}
		} else {
			if (!isLoading) {
				setViewState(302);
			}
		}
	}

	/**
	 * The adapter is created only once, with a default photo drawable; later calls replace its
	 * items and notify the list.
	 */
	private void updateAdapter(ArrayList<CouponListResult.CouponData> couponList) {
		if (adapter == null) {
			adapter= new CouponListAdapter(this, couponList, R.drawable.photo_default);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(couponList);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each state hides the other two views; any value other than 300, 301 or 302 changes nothing.
	 */
	public void setViewState(int state) {
		switch (state) {
		case 300: // 載入中
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		
		case 301: // 顯示清單
			noDataView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			break;
		
		case 302: // 無資料
			listView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/** 接收更新優惠清單的廣播 */
	private BroadcastReceiver updateReceiver = new CouponUpdateReceiver(this);
	
	public void saveUpdateDate() {
		// Stored as yyyy-MM-dd text, so only the day of the last update is kept, not the time.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
		NaviSettings.setCheckCouponTime(this, currentDate);
		GlobalFlags.setEnabled(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Receiver
		IntentFilter intentFilter = new IntentFilter();
		// This action must match the string that UIInfoCoupon broadcasts on restart.
		intentFilter.addAction("broadcast_update_coupon");
		registerReceiver(updateReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}
	}
}
