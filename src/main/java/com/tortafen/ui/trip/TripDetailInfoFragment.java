/*
 * Shows the POIs of one day of a plan in a grid. onCreate reads the plan id and day index from the
 * arguments and loads the plan's POIs grouped by day. If that fails it tries the plan found by
 * replaced id, and it finishes the activity if neither loads. onViewCreated builds a
 * TripDetailAdapter over the chosen day, with card size taken from the screen. Click listeners
 * call back into this fragment to open POI info or the photo viewer, or to reach the navigation
 * callback. It also supplies the cached-detail lookup that PoiDetailLoadTask uses, and cancels
 * tracked tasks when destroyed.
 */
package com.tortafen.ui.trip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tortafen.hami.std.R;
import com.tortafen.model.POIDetailResult;
import com.tortafen.model.POIPhotoResult;
import com.tortafen.model.POIPhotoResult.PhotoData;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.PoiInfo;
import com.tortafen.model.PoiResultBundle;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.ui.info.UIPOIPhotoViewer;
import com.tortafen.utility.PrefixedPrefs;
import com.tortafen.utility.PlanSyncUtils;
import com.tortafen.utility.TripDatabase;
import com.tortafen.utility.AppUtils;

import java.util.ArrayList;

public class TripDetailInfoFragment extends Fragment {
	
	String planId = "";
	/**
	 * Stays -1 until readArguments runs.
	 */
	int dayIndex = -1;
	/**
	 * Used as the analytics category by every click listener here.
	 */
	String behaviorTag = "行程詳細內容頁行為";
	
	ArrayList<ArrayList<PoiInfo>> dayPois;
	TargetPointCallback callback;
	/**
	 * Every task in this list is cancelled in onDestroy.
	 */
	ArrayList<PoiDetailLoadTask> loadTasks;
	
	TripDetailAdapter adapter;
	/**
	 * Raised by each PoiDetailLoadTask when it finishes; the task that makes it equal its total
	 * refreshes the adapter.
	 */
	int completedTasks;
	/**
	 * PoiDetailLoadTask reads this as the start time when it logs elapsed time.
	 */
	long startTime;
	GridView gridView;
	
	/**
	 * The adapter attaches poiClickListener, which starts navigation, to each card's go-to area.
	 */
	View.OnClickListener poiClickListener = new PoiNaviClickListener(this);
	View.OnClickListener naviClickListener = new PoiOpenClickListener(this);
	View.OnClickListener photoClickListener = new PoiPhotoClickListener(this);

	/**
	 * The framework needs this constructor to recreate the fragment; a recreated instance has no
	 * callback, so navigation clicks then do nothing.
	 */
	public TripDetailInfoFragment() { }

	@SuppressLint("ValidFragment")
	public TripDetailInfoFragment(TargetPointCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle saved) {
		super.onCreate(saved);

		// readArguments must run first because loadPlan uses planId.
		readArguments();
		loadPlan();
	}

	void readArguments() {

		planId = getArguments().getString("trip_plan_id");
		// getArguments must be non-null; a missing "trip_day" makes getInt return 0.
		dayIndex = getArguments().getInt("trip_day");
	}

	private void loadPlan() {
		
		dayPois = PlanSyncUtils.getSortedPlanGroups(getActivity(), planId);
		
		if (dayPois == null) { 
			
			// 找不到時，改用推薦行程的 planId 再載入一次
			PlanSummary summary = TripDatabase.getPlanByReplacedId(getActivity(), planId);
			
			if(summary != null) {
				
				dayPois = PlanSyncUtils.getSortedPlanGroups(getActivity(), summary.planId);
				
				if(dayPois != null) {
					// planId is switched to the found plan, so later POI info intents carry the id
					// that actually loaded.
					planId = summary.planId;
				}
				else {
					// finish does not stop this fragment's lifecycle at once; dayPois stays null,
					// which setupGrid checks for.
					getActivity().finish();
				}
			}
			else {
				getActivity().finish();
			} 
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {

		return (LinearLayout) inflater.inflate(
				R.layout.trip_detail_info, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// initGrid must run before setupGrid, which sets the adapter on gridView.
		initGrid();
		setupGrid();
	}

	void initGrid() {
		gridView = (GridView)getView().findViewById(R.id.gridView);
	}
	
	Point computeItemSize() {

		Point display = AppUtils.getDisplaySize(getActivity());
	    int width = display.x;
		
		// In landscape the width is divided by 4 and truncated back to int: 1921 becomes 480.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			width /= 4F;
		}
		
		// Height keeps the ratio imageHeight/imageWidth, multiplying before dividing in float; for
		// example, with a ratio of 3/4 a width of 480 gives 360.
		int height = (int) ((float) width * PlanSyncUtils.imageHeight / PlanSyncUtils.imageWidth);
		
		// The Point returned by getDisplaySize is reused as the result.
		display.x = width;
		display.y = height;
		return display;
	}
	
	void setupGrid() {
		
		// dayPois is null when loading failed, and the grid is then left empty.
		if (dayPois == null) {
			return;
		}
		// dayIndex must be a valid index into dayPois, or get throws IndexOutOfBoundsException.
		adapter = new TripDetailAdapter(this, getActivity(), dayPois.get(dayIndex), computeItemSize());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PoiItemClickListener(this));
	}
	
	final void openPoiInfo(PoiInfo info, String ubcode, int day, int order) {
		
		// A key with a route result opens the list intent; otherwise the screen is opened by plan
		// id, day and order in that day.
		if(AppUtils.hasRouteResult(ubcode)) {
			startActivity(InfoIntents.createListIntent(getActivity(), UIInfoPOIInfo.class, ubcode));
		}
		else {
			
			Intent intent = new Intent(getActivity(), UIInfoPOIInfo.class);
			intent.putExtra("DataDisplayType", 3);
			intent.putExtra("trip_plan_id", planId);
			intent.putExtra("trip_day", day);
			intent.putExtra("trip_poi_order_in_day", order);
			intent.putExtra("CallingName", getActivity().getClass());

			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts running background work and stops onPostExecute from running
		// against a destroyed fragment.
		cancelTasks();
	}

	void cancelTasks() {

		if (loadTasks != null && loadTasks.size() > 0) {

			for (int i = 0; i < loadTasks.size(); i++) {
				loadTasks.get(i).cancel(true);
			}
		}
	}

	POIDetailResult loadPoiDetail(Context context, String ubcode) {
		
		String savedDetail = PrefixedPrefs.loadPrefixedValue(context, ubcode);
		// Returns null when nothing is cached for the key.
		return (savedDetail != null) ? new POIDetailResult(savedDetail) : null;
	}

	PoiResultBundle loadPoiPhotoInfo(Context context, String ubcode) {
		
		String savedPhotoPoiInfo = PrefixedPrefs.getPrefixedValue(context, ubcode);
		return (savedPhotoPoiInfo != null) ? new PoiResultBundle(savedPhotoPoiInfo) : null;
	}

	public void openPhotoViewer(String ubCode) {
		
		PoiResultBundle bundle = loadPoiPhotoInfo(getActivity(), ubCode);
		// The request intent is the default; it is replaced below only when cached photos exist.
		Intent execute = UIPOIPhotoViewer.createRequestIntent(getActivity(), ubCode, 0, 30, true);

		if (bundle != null && bundle.getPoiPhoto() != null) {
			
			POIPhotoResult result = bundle.getPoiPhoto();
			boolean hasPhoto = (result != null && result.getPhotos() != null);
			
			if(hasPhoto) {
				ArrayList<PhotoData> photoDatas = result.getPhotos();
				int count = result.getTotalCount();
				
				// The viewer receives the cached photo list and the cached total count.
				execute = UIPOIPhotoViewer.createPhotoIntent(getActivity(), photoDatas, ubCode, count, 0);
			}
		}
		
		getActivity().startActivity(execute);
	}

}
