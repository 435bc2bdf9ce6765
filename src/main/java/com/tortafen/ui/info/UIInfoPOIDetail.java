/*
 * Shows the details of one point of interest as a table of labelled rows, one row for each
 * optional text field. createIntent puts a POIDetailResult into an Intent under KEY_POI_DETAIL,
 * and restoreState reads a value under the same key from a Bundle into poiDetail. findViews binds
 * seven text views and their matching rows, which showDetails then fills. showDetails runs from
 * onCreate and again from onResume, and each call sets every row's visibility afresh.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.POIDetailResult;
import com.tortafen.ui.BaseActivity;

public class UIInfoPOIDetail extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The row and text fields must already be set by findViews here, or the setVisibility
		// calls in showDetails throw a NullPointerException.
		showDetails();
	}
	
	/**
	 * Stays null until restoreState finds a value under KEY_POI_DETAIL; while it is null,
	 * showDetails leaves every row hidden.
	 */
	POIDetailResult poiDetail;
	
	/**
	 * Each text view pairs with the TableRow of the same prefix below; showDetails sets the text
	 * and shows the row together.
	 */
	TextView 	timeView,
				restTimeView,
				creditCardView,
				urlView,
				introView,
				trafficGuideView,
				otherView;
	TableRow 	timeRow,
				restTimeRow,
				creditCardRow,
				urlRow,
				introRow,
				trafficGuideRow,
				otherRow;
	
	@Override
	public int getLayoutId() {
		return R.layout.info_poi_detail;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume; because onResume also follows onCreate, a fresh launch runs
		// showDetails twice.
		showDetails();
	}

	@Override
	public void findViews() {
		super.findViews();
		timeView 			= (TextView)findViewById(R.id.detail_time);
		restTimeView 		= (TextView)findViewById(R.id.detail_rest_time);
		creditCardView 		= (TextView)findViewById(R.id.detail_credit_card_info);
		urlView 			= (TextView)findViewById(R.id.detail_url);
		introView 			= (TextView)findViewById(R.id.detail_intro);
		trafficGuideView 	= (TextView)findViewById(R.id.detail_traffic_guide);
		otherView 			= (TextView)findViewById(R.id.detail_other);
		
		timeRow 		= (TableRow)findViewById(R.id.detail_tablerow_time);
		restTimeRow 	= (TableRow)findViewById(R.id.detail_tablerow_rest_time);
		creditCardRow 	= (TableRow)findViewById(R.id.detail_tablerow_credit);
		urlRow 			= (TableRow)findViewById(R.id.detail_tablerow_url);
		introRow 		= (TableRow)findViewById(R.id.detail_tablerow_intro);
		trafficGuideRow = (TableRow)findViewById(R.id.detail_tablerow_traffic_guide);
		otherRow 		= (TableRow)findViewById(R.id.detail_tablerow_other);
		
		
	}

	@Override
	public void restoreState(Bundle savedState) {
		// A null bundle leaves poiDetail as it was rather than clearing it.
		if (savedState != null) {
			// getParcelable can only be assigned here because POIDetailResult is Parcelable.
			poiDetail = savedState.getParcelable(KEY_POI_DETAIL);
		}
	}
	
	@Override
	public void onViewsReady() {}
	
	/**
	 * createIntent writes the extra under this key and restoreState reads it back, so both must
	 * keep using this constant.
	 */
	public static final String KEY_POI_DETAIL = "mPOIDetail";
	public static Intent createIntent(Context context, POIDetailResult poiDetail){
		Intent i = new Intent(context, UIInfoPOIDetail.class);
		i.putExtra(KEY_POI_DETAIL, poiDetail);
		return i;
	}
	
	// Hide every row, then show only the rows that have data
	public void showDetails(){
		// Hiding every row first means a field that had a value on an earlier call but is now null
		// is hidden again instead of keeping old text.
		timeRow.setVisibility(View.GONE);
		restTimeRow.setVisibility(View.GONE);
		creditCardRow.setVisibility(View.GONE);
		urlRow.setVisibility(View.GONE);
		introRow.setVisibility(View.GONE);
		trafficGuideRow.setVisibility(View.GONE);
		otherRow.setVisibility(View.GONE);
		
		if (poiDetail != null){
			// Only null hides a row; an empty string still shows the row with blank text.
			if (poiDetail.getTime() != null){
				timeView.setText(poiDetail.getTime());
				timeRow.setVisibility(View.VISIBLE);
			}
			
			if (poiDetail.getRestTime() != null){
				restTimeView.setText(poiDetail.getRestTime());
				restTimeRow.setVisibility(View.VISIBLE);
			}
			
			if (poiDetail.getCreditCardInfo() != null){
				creditCardView.setText(poiDetail.getCreditCardInfo());
				creditCardRow.setVisibility(View.VISIBLE);
			}
			
			if (poiDetail.getUrl() != null){
				urlView.setText(poiDetail.getUrl());
				urlRow.setVisibility(View.VISIBLE);
			}
			
			if (poiDetail.getIntro() != null){
				introView.setText(poiDetail.getIntro());
				introRow.setVisibility(View.VISIBLE);
			}
			
			if (poiDetail.getTrafficGuide() != null){
				trafficGuideView.setText(poiDetail.getTrafficGuide());
				trafficGuideRow.setVisibility(View.VISIBLE);
			}
			
			if (poiDetail.getOther() != null){
				otherView.setText(poiDetail.getOther());
				otherRow.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
