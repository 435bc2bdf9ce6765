/*
 * Lists the second-level kinds under one first-level kind code as a city-filter grid, with 2
 * columns in portrait and 3 otherwise. Choosing one sends an analytics event and opens a POI list
 * for that kind around the passed projected position.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.model.bundle.BD_NDB_KIND_INFO;
import com.tortafen.navi.NdbSearch;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;

public class UiInfoAroundAllSubCate extends CityFilterActivity {

	ArrayList<NDB_KIND_INFO> kindInfoList;

	int projectLat = -1;
	int projectLon = -1;

	int kind1Code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupAdapter();
	}

	@Override
	int getColumnCount() {
		return isPortrait() ? 2 : 3;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_around_all);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A missing value leaves the lat and lon at -1 and the kind code at 0.
			projectLat = savedInstanceState.getInt("mProjectLat", -1);
			projectLon = savedInstanceState.getInt("mProjectLon", -1);
			kind1Code = savedInstanceState.getInt("kind1Code", 0);
		}
	}

	public static Intent createIntent(Activity activity, int projectLat, int projectLon, int kind1Code) {
		Intent intent = new Intent(activity, UiInfoAroundAllSubCate.class);
		intent.putExtra("kind1Code", kind1Code);
		intent.putExtra("mProjectLat", projectLat);
		intent.putExtra("mProjectLon", projectLon);
		return intent;
	}

	@Override
	public void onFilterItemClick(View view, final int position, long id) {
		// Depends on getItemNames having already filled kindInfoList, so the click position
		// indexes the same list the names came from.
		NDB_KIND_INFO kindInfo = kindInfoList.get(position);
		final String kind2Name = kindInfo.kind2_name;
		final BD_NDB_KIND_INFO bdKindInfo = new BD_NDB_KIND_INFO(kindInfo);

		sendGaEvent(getString(R.string.ga_category_around),
				R.string.ga211_action_around_click_more, kind2Name);
		
		startActivity(PoiIntentHelper.createIntent(this, bdKindInfo, kind2Name,
				this.projectLat, this.projectLon));
	}

	@Override
	public String[] getItemNames() {

		// Each call re-queries the children and replaces kindInfoList, keeping it in step with the
		// names returned.
		kindInfoList = NdbSearch.getChildKinds(kind1Code);
		String[] names = new String[kindInfoList.size()];

		for (int i = 0; i < kindInfoList.size(); i++) {
			names[i] = kindInfoList.get(i).kind2_name;
		}
		return names;
	}

}
