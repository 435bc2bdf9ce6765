/*
 * Keyword search screen on BaseActivity. restoreState reads the search mode, and setListeners ties
 * PoiSearchTextWatcher to search and PoiSearchItemClickListener to openResult. searchResults is
 * the state these share, since a row's position indexes it. search runs PoiSearch with the saved
 * city filter index, builds list items from the results and switches among the list, hint and
 * no-data views through showStateViews.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.PoiSearch;
import com.tortafen.search.ResultListBuilder;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.CityFilterPrefs;
import com.tortafen.utility.IntentExtras;
import com.tortafen.utility.adapter.PoiListAdapter;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Keyword search of places ("search_is_poi" true) or of roads and addresses (false), within the
 * city chosen in the city filter; a tap opens the place or address page.
 */
public class UiInfoPoiSearch extends BaseActivity {

	/**
	 * Place search is the default when the extra is missing.
	 */
	boolean isPoiSearch = true;
	/**
	 * Holds the last search's results: null before the first search, and left as is when the
	 * keyword is emptied, which is why the click listener checks it.
	 */
	ArrayList<NDB_RESULT> searchResults;
	View hintGroup;
	View noDataGroup;

	public static Intent createIntent(Context context, boolean isPoiSearch) {
		Intent intent = new Intent(context, UiInfoPoiSearch.class);
		intent.putExtra("search_is_poi", isPoiSearch);
		return intent;
	}

	/** Opens the page of one result: an address page for addresses, a place page otherwise. */
	public static void openSearchResult(Activity activity, NDB_RESULT result) {
		activity.startActivity(createResultIntent(activity, result));
	}

	/**
	 * PoiSearch.isAddressResult picks the page; only address results get the extra name, address
	 * line and icon.
	 */
	static Intent createResultIntent(Activity activity, NDB_RESULT result) {
		if (!PoiSearch.isAddressResult(result))
			return InfoIntents.createResultIntent(activity, UIInfoPOIInfo.class, result);
		// As the intersection search opens its address page: the address line and the row's icon.
		PoiData address = PoiSearch.buildResultDetail(result);
		Intent intent = InfoIntents.createAddressIntent(activity, UIInfoAddressInfo.class, result,
				address.name, AddressUtils.formatAddress(address.address), 0);
		IntentExtras.putIcon(intent, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_search_address));
		return intent;
	}

	/**
	 * Opens the page of the result at the position; a search for the home or office place passes
	 * its entry type on, so that page saves the place.
	 */
	void openResult(int position) {
		Intent intent = createResultIntent(this, searchResults.get(position));
		if (entryType != 0)
			intent.putExtra("EntryType", entryType);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen starts on the hint view (state 2), with the keyboard up for typing.
		showStateViews(2);
		showKeyboard(searchEdit);
	}

	@Override
	public int getLayoutId() {
		// This screen shares the contact search layout; it uses the hint and no-data groups that
		// UIInfoContact hides.
		return R.layout.info_phone_number;
	}

	@Override
	public void restoreState(Bundle extras) {
		if (extras != null)
			isPoiSearch = extras.getBoolean("search_is_poi", true);
	}

	@Override
	public void findViews() {
		super.findViews();
		hintGroup = findViewById(R.id.group_hint_text);
		noDataGroup = findViewById(R.id.group_no_data);
	}

	@Override
	public void setListeners() {
		searchEdit.addTextChangedListener(new PoiSearchTextWatcher(this));
		listView.setOnItemClickListener(new PoiSearchItemClickListener(this));
		bindListView(listView);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard is hidden on pause so it does not stay over the page a tap opens.
		hideKeyboard(searchEdit);
	}

	/** Lists the matches of the keyword; an empty keyword goes back to the hint. */
	void search(String keyword) {
		if (keyword.length() == 0) {
			// The old results stay in searchResults; only the list is hidden.
			showStateViews(2);
			return;
		}
		// The city filter index is read on every search, so a changed filter applies from the next
		// keystroke.
		searchResults = PoiSearch.searchWithMode(keyword, CityFilterPrefs.getCityFilterIndex(this), isPoiSearch);
		if (searchResults != null && searchResults.size() > 0) {
			ArrayList<PoiItem> items = ResultListBuilder.buildAllItems(searchResults);
			// A new adapter is made for each keystroke and is given the keyword too.
			listView.setAdapter(new PoiListAdapter(this, items, keyword));
			showStateViews(0);
		} else {
			// A null or empty result shows the no-data view, state 3.
			showStateViews(3);
		}
	}

	/** 0 shows the list, 2 the hint, 3 the no-data view. */
	void showStateViews(int state) {
		// Exactly one view shows for 0, 2 or 3; any other value hides all three.
		listView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		hintGroup.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		noDataGroup.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
	}
}
