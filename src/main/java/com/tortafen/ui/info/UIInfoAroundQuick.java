/*
 * Around-search entry page on CityFilterActivity. getItemNames lists the engine's root kinds and
 * keeps them in kindInfoList, so a tap's position maps back to its kind. That kind's code, with
 * the projected point read from the intent, opens UiInfoAroundAllSubCate. The class also builds
 * the static kindTable once from the engine's two-level kind tree and serves it through
 * getKindTable.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.NdbSearch;
import com.tortafen.utility.KindTable;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;

/**
 * Around search: a grid of the first-level kinds; a tap opens the kind's second-level grid
 * (UiInfoAroundAllSubCate) around the given projected point.
 */
public class UIInfoAroundQuick extends CityFilterActivity {

	ArrayList<NDB_KIND_INFO> kindInfoList;

	/**
	 * -1 marks a coordinate that was not passed in.
	 */
	int projectLat = -1;
	int projectLon = -1;

	/**
	 * The quick menu: one group per first-level kind, whose items are its second-level kinds (key
	 * and value the kind code), and one group per second-level kind holding just that kind (the
	 * navigation menu's parking, gas station and toilet entries name these); built once from the
	 * engine's kind tree.
	 */
	static KindTable kindTable;

	public static void prepareKindTable(Context context) {
		// kindTable is static, so the table is built once and later calls return at once; context
		// is not read here.
		if (kindTable != null)
			return;
		StringBuilder rows = new StringBuilder();
		for (NDB_KIND_INFO kind1 : NdbSearch.getRootKinds()) {
			for (NDB_KIND_INFO kind2 : NdbSearch.getChildKinds(kind1.kind_code)) {
				// Row fields: group key, group title, code, item key, item value.
				rows.append(kind1.kind_code).append(' ').append(kind1.kind1_name).append(' ')
						.append(kind2.kind_code).append(' ').append(kind2.kind2_name).append(' ')
						.append(kind2.kind_code).append('\n');
				// The second row gives each second-level kind a group of its own; for example,
				// kind code K with name N becomes the row "K N K N K".
				rows.append(kind2.kind_code).append(' ').append(kind2.kind2_name).append(' ')
						.append(kind2.kind_code).append(' ').append(kind2.kind2_name).append(' ')
						.append(kind2.kind_code).append('\n');
			}
		}
		kindTable = KindTable.parse(rows.toString());
	}

	public static KindTable getKindTable(Context context) {
		prepareKindTable(context);
		return kindTable;
	}

	/**
	 * The arguments come in lon, lat order, unlike the lat, lon order passed to
	 * UiInfoAroundAllSubCate.createIntent.
	 */
	public static Intent createIntent(Activity activity, int projectLon, int projectLat) {
		Intent intent = new Intent(activity, UIInfoAroundQuick.class);
		intent.putExtra("mProjectLat", projectLat);
		intent.putExtra("mProjectLon", projectLon);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupAdapter();
	}

	@Override
	public String getPageName() {
		return getString(R.string.ui_name_info_around);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The keys match createIntent; a missing one yields -1.
			projectLat = savedInstanceState.getInt("mProjectLat", -1);
			projectLon = savedInstanceState.getInt("mProjectLon", -1);
		}
	}

	@Override
	public void onFilterItemClick(View view, int position, long id) {
		// kindInfoList is filled by getItemNames, which must have run before a tap; positions
		// follow its order.
		NDB_KIND_INFO kindInfo = kindInfoList.get(position);
		startActivity(UiInfoAroundAllSubCate.createIntent(this, projectLat, projectLon, kindInfo.kind_code));
	}

	@Override
	public String[] getItemNames() {
		// The kinds are fetched again on each call, replacing the list the tap handler reads.
		kindInfoList = NdbSearch.getRootKinds();
		String[] names = new String[kindInfoList.size()];
		for (int i = 0; i < kindInfoList.size(); i++) {
			names[i] = kindInfoList.get(i).kind1_name;
		}
		return names;
	}
}
