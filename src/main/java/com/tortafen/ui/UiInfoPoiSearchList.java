/*
 * Receives one finished search through its intent, and restoreState reads back the text, last
 * keyword, results and rebuild flag. Once BaseActivity has its views, the page is titled and
 * listView is filled with the rows ResultListBuilder builds, and taps go to
 * PoiSearchListItemClickListener. createIntent and restoreState share the extra keys, so renaming
 * a key in one means renaming it in the other.
 */
package com.tortafen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.hami.std.R;
import com.tortafen.search.ResultListBuilder;
import com.tortafen.utility.adapter.PoiListAdapter;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * List of the results of one finished search (e.g. a full address with its lane / number); a tap
 * opens the page of the result.
 */
public class UiInfoPoiSearchList extends BaseActivity {

	String searchText;
	String postKeyword;
	boolean forceRebuild;
	ArrayList<NDB_RESULT> searchResults;

	/**
	 * searchText is the whole searched text, postKeyword the part typed last; cityCode is the
	 * city / town the search was limited to.
	 */
	public static Intent createIntent(Activity activity, String searchText, String postKeyword,
			ArrayList<NDB_RESULT> results, boolean forceRebuild, String cityCode) {
		Intent intent = new Intent(activity, UiInfoPoiSearchList.class);
		intent.putExtra("search_text", searchText);
		intent.putExtra("post_keyword", postKeyword);
		// The results travel as a parcelable list extra, so NDB_RESULT has to be Parcelable for
		// this call to compile.
		intent.putParcelableArrayListExtra("search_results", results);
		intent.putExtra("force_rebuild", forceRebuild);
		intent.putExtra("city_code", cityCode);
		return intent;
	}

	@Override
	protected void restoreState(Bundle extras) {
		if (extras != null) {
			searchText = extras.getString("search_text");
			postKeyword = extras.getString("post_keyword");
			searchResults = extras.getParcelableArrayList("search_results");
			forceRebuild = extras.getBoolean("force_rebuild");
		}
		// An absent bundle or missing extra leaves searchResults null. Replacing it with an empty
		// list means onViewsReady and the adapter never get null, and the page simply shows no
		// rows.
		if (searchResults == null)
			searchResults = new ArrayList<NDB_RESULT>();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.info_search_by_groupid;
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(new PoiSearchListItemClickListener(this));
	}

	@Override
	protected void onViewsReady() {
		// Without a search text, the title is left unchanged.
		if (searchText != null)
			setTitle(searchText);
		listView.setAdapter(new PoiListAdapter(this, ResultListBuilder.buildAllItems(searchResults),
				searchText, forceRebuild));
	}
}
