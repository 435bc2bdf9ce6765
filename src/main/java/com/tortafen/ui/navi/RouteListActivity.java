/*
 * Shows the turn-by-turn list for the rest of the current route, starting from the part being
 * driven and scrolled to a requested road. Segments are read from the shared path manager list
 * while holding its lock, and the first segment still to come is found with the engine's current
 * guide info. Detail rows are then inserted, and the scroll row is looked up among the final rows.
 */
package com.tortafen.ui.navi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.navi.PathManager;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.adapter.RouteGuideListAdapter;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.RG_GUIDE_INFO;

public class RouteListActivity extends BaseActivity {
	RouteGuideListAdapter routeAdapter;
	ListView routeListView = null;
	ArrayList<RouteGuideItem> routeItems = null;
	private int selectedRoadId = 0;
	private int scrollToPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadRouteItems();
		setupList();
	}

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_list;
    }

    @Override
	public void findViews() {
		routeListView = (ListView) findViewById(R.id.listViewTbt);
	}
	
	/**
	 * "select_road_id" names a road to scroll to; 0 means none.
	 */
	@Override
	protected void restoreState(Bundle b) {
		if (b != null) {
			selectedRoadId = b.getInt("select_road_id", 0);
		}
	}

	@Override
	public void setListeners() {
		routeListView.setOnItemClickListener(new RouteListItemClickListener(this));
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_routing_list);
	}
	
	/**
	 * The adapter is frozen before it is attached. scrollToPosition is reset after use so a later
	 * setupList call does not scroll again.
	 */
	void setupList() {
		routeAdapter = new RouteGuideListAdapter(this, routeItems, R.layout.routing_path_cell);
		routeAdapter.freeze();
		routeListView.setAdapter(routeAdapter);
		routeListView.requestLayout();
		routeAdapter.notifyDataSetInvalidated();
		if (scrollToPosition != 0) {
			routeListView.setSelection(scrollToPosition);
			scrollToPosition = 0;
		}
	}
	
	/**
	 * Runs inside a lock on the shared segment list so it cannot change while being searched and
	 * copied. If there is no current part or no guide info, nothing is copied and the list ends up
	 * empty.
	 */
	void loadRouteItems() {
		ArrayList<RouteGuideItem> segments = new ArrayList<RouteGuideItem>();
		RouteGuideItem selectedItem = null;
		int startIndex = 0;
		ArrayList<RouteGuideItem> segs = PathManager.getSegments();

		synchronized (segs) {
			int currentPart = EngineApi.RG_GetCurrentPart();
			RG_GUIDE_INFO guideInfo = new RG_GUIDE_INFO();

			if (currentPart >= 0 &&
					EngineApi.RG_GetGuideInfo(currentPart, guideInfo, false, true))
			{
				int segCount = segs.size();
				int i = 0, j = segCount - 1;
				startIndex = -1;
				// Binary search
				while(i <= j) {
					int mid = (i+j)/2;
					RouteGuideItem item = segs.get(mid);
					if (item.part_idx == guideInfo.targIdx) {
						startIndex = mid;
						for (int part = startIndex - 1; part >= 0; --part) {
							if (segs.get(part).part_idx > currentPart) {
								break;
							} else {
								startIndex = part;
							}
						}
						break;
					} else if(item.part_idx > guideInfo.targIdx) {
						i = mid + 1;
					} else {
						j = mid - 1;
					}
				}
				// A startIndex of -1 means the target part was not found, and no segments are
				// copied.
				if (startIndex >= 0) {
					for(int j1 = startIndex; j1 < segs.size(); j1++) {
						RouteGuideItem rgItem = segs.get(j1);
						if (selectedRoadId != 0 && rgItem.getRoadId() == selectedRoadId) {
							// The row position is resolved after addWithSeparators has inserted
							// the detail rows.
							selectedItem = rgItem;
							selectedRoadId = 0;
						}
						segments.add(rgItem);
					}
				}
			}
		}
		if (routeItems == null) {
			routeItems = new ArrayList<RouteGuideItem>();
		}
		addWithSeparators(routeItems, segments);
		// Compared by identity, so the row found is the same segment object and not a detail row.
		if (selectedItem != null) {
			for (int k = 0; k < routeItems.size(); k++) {
				if (routeItems.get(k) == selectedItem) {
					scrollToPosition = k;
					break;
				}
			}
		}
	}

	/**
	 * Each segment is preceded by its own detail rows: for segments A, B, C the result is
	 * details(A), A, details(B), B, details(C), C. A null target list is ignored, and the target
	 * is cleared first, so it is rebuilt on every call.
	 */
	public static void addWithSeparators(ArrayList<RouteGuideItem> routeItems2,
			ArrayList<RouteGuideItem> segments) {
		if (routeItems2 != null) {
			routeItems2.clear();
			for (int i = 0; i < segments.size(); ++i) {
				RouteGuideItem item = segments.get(i);
				if (i == 0) {
					PathManager.appendSegmentDetails(routeItems2, item);
				}
				routeItems2.add(item);
				if (i + 1 < segments.size()) {
					PathManager.appendSegmentDetails(routeItems2, segments.get(i+1));
				}
			}
		}
	}

	public static Intent createIntent(Activity rootActivity) {
		return new Intent(rootActivity, RouteListActivity.class);
	}
	
	/**
	 * A successful request 999 opens the map view.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 999 && resultCode == Activity.RESULT_OK){
           startActivity(new Intent(this, MapViewActivity.class));
        }
	}		
}
