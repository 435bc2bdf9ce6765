/*
 * Searches for the intersection of two road names typed into searchEdit with a space between them,
 * and lists the hits in an expandable list grouped by the first three characters of their address.
 * Input comes from either the Android IME or a custom cross-road KeyboardWidget. applyInputMode
 * picks between them from SearchInputPrefs and stores the choice in useKeyboardInput, which
 * handleTouch, and setListeners when it binds the list, also read. setHintState switches among the
 * input hint, the no-data hint and the result list. A city filter picked in UICityFilterActivity
 * under request code 999 is saved to CityFilterPrefs.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.AppConfig;
import com.tortafen.hami.std.R;
import com.tortafen.model.PoiData;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.NameSearch;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.utility.AdminInfoCache;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CityFilterPrefs;
import com.tortafen.utility.IntentExtras;
import com.tortafen.utility.SearchInputPrefs;
import com.tortafen.widget.InputMethodInfo;
import com.tortafen.widget.KEditText;
import com.tortafen.widget.KeyboardWidget;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UIInfoIntersection extends BaseActivity2 {

	/**
	 * Static, so every instance shares the value and it outlives any single activity.
	 */
	static boolean useKeyboardInput;

	// Basic Data
	HashMap<String, ArrayList<PoiData>> groupedResults;
	/**
	 * Keeps the group keys in first-seen order, since the HashMap has no order of its own.
	 */
	ArrayList<String> groupKeys;

	// |===== Widget =====|
	ExpandableListView resultList;
	LinearLayout hintGroup;
	LinearLayout noDataGroup;

	RelativeLayout keyboardHiddenLayout;
	LinearLayout keyboardParent;
	KeyboardWidget crossRoadKeyboard;
	Button cityButton;

	TextView titleView;
	TextView contentView;

	String cityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupWindow(this);
		// Starts with the input hint shown and the other two panels hidden.
		setHintState(2);
		applyInputMode();
		updateCityButton();
	}

	void applyInputMode() {
		useKeyboardInput = SearchInputPrefs.isSearchInputIsSystem(this);

		// Focus moves to the edit box in both input modes.
		searchEdit.requestFocus();

		if (useKeyboardInput) {
			//
			// Android IME (No customized keyboard)
			//
			titleView
					.setText(R.string.ui_name_info_intersetion_please_input_two_road_name_example);
			contentView
					.setText(R.string.ui_name_info_intersetion_demo);

			// Pop-up keyboard immediately
			AppUtils.showKeyboardWhenReady(this, searchEdit);

			// In IME mode the custom keyboard stays hidden and the edit box is registered. onPause
			// unregisters it.
			keyboardParent.setVisibility(View.GONE);
			registerEditText(searchEdit);

		} else {
			//
			// Customized Cross-road keyboard (for Local King)
			//
			titleView
					.setText(R.string.ui_name_info_intersetion_please_input_two_road_name_example_localking);
			contentView
					.setText(R.string.ui_name_info_intersetion_demo_localking);

			// In custom-keyboard mode the system soft input is configured and the custom keyboard
			// is only shown on touch, in handleTouch.
			AppUtils.configureSoftInput(this);
		}
	}

	void updateCityButton() {
		cityButton.setText(getCityName());
	}

	private String getCityName() {
		return CityFilterPrefs.getCityFilterName(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		final boolean back = keyCode == KeyEvent.KEYCODE_BACK;

		// Back first closes a visible custom keyboard and consumes the key. Any other key, or back
		// with the keyboard hidden, goes to the default handling.
		if (back && keyboardParent.getVisibility() == View.VISIBLE)
			keyboardParent.setVisibility(View.GONE);
		else
			return super.onKeyDown(keyCode, event);

		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_intersection;
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterEditText(searchEdit);
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_intersection);
	}

	@Override
	public void findViews() {
		super.findViews();
		hintGroup = (LinearLayout) findViewById(R.id.group_hint);
		noDataGroup = (LinearLayout) findViewById(R.id.group_hint_nodate);

		resultList = (ExpandableListView) findViewById(R.id.exp_listview);

		keyboardParent = (LinearLayout) findViewById(R.id.keyboardWidgetLayoutParent);
		keyboardHiddenLayout = (RelativeLayout) findViewById(R.id.keyboardWidgetInvisableLayout);
		crossRoadKeyboard = (KeyboardWidget) findViewById(R.id.crossRoadKeyboardWidget);
		cityButton = (Button) findViewById(R.id.btn_city_switch);
		// The city button is hidden here, though it still gets a label and a click listener.
		cityButton.setVisibility(Button.GONE);
		titleView = (TextView) findViewById(R.id.textview_title);
		contentView = (TextView) findViewById(R.id.textview_content);
	}

	public void openCityFilter() {
		// The request code 999 must match the case in onActivityResult.
		startActivityForResult(new Intent(this, UICityFilterActivity.class),
				999);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 999: {
			if (resultCode == RESULT_OK) {
				// Clears the admin-info cache before the new city is applied.
				AdminInfoCache.clearCache();

				// Assumes data is non-null whenever the result is RESULT_OK.
				Bundle bundle = data.getExtras();
				String name = bundle.getString("ResultName");
				int idx = bundle.getInt("ResultCityIdx");
				// Falls back to "" so that updateCityLabel can call equals on cityName.
				cityName = bundle.getString("CityName", "");
				setCityButtonText(name);
				saveCity(name, idx);
				updateCityLabel();
			}
			break;
		}
		}
	}

	private void saveCity(String name, int idx) {
		CityFilterPrefs.setCityFilter(this, name, idx);
	}

	private void setCityButtonText(String name) {
		cityButton.setText(name);
	}

	private void updateCityLabel() {
		// For example, cityName "X" is stored as "X". It is replaced by "" when cityName is empty
		// or when the all_city_town string resource is empty.
		String invaildAddressCityTown = "" + cityName;

		if ("".equals(getString(R.string.all_city_town))) {
			invaildAddressCityTown = "";
		}
		if (cityName.equals("")) {
			invaildAddressCityTown = "";
		}

		CityFilterPrefs.setUploadInvalidAddressCityTown(this, invaildAddressCityTown);
	}

	@Override
	public void setListeners() {
		cityButton.setOnClickListener(new CitySwitchClickListener(this));

		keyboardHiddenLayout.setOnTouchListener(new KeyboardHideTouchListener(this));

		searchEdit.setOnClickListener(new SearchEditClickListener(this));

		searchEdit.setOnKeyListener(new SearchEditKeyListener(
				this));

		searchEdit.setOnTouchListener(new SearchEditTouchListener(this));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		// The custom keyboard is set to the cross-road input method before its key listener is
		// attached.
		crossRoadKeyboard.setInputMethod(InputMethodInfo.QUICK_PING_IN_WITH_CROSSROAD);
		crossRoadKeyboard.setKeyboardPressedListener(new CrossRoadKeyboardListener(this));

		resultList.setOnChildClickListener(new ResultChildClickListener(this));

		// The list binding follows the input mode. The custom-keyboard mode also passes the
		// keyboard's parent view.
		if (useKeyboardInput)
			bindListView(resultList);
		else
			bindListViewWithKeyboard(resultList, keyboardParent);
	}

	boolean handleTouch(MotionEvent event) {
		// Touching the clear icon resets to the input hint and empties the text.
		if (KEditText.isClearIconTouched(searchEdit, event)) {
			setHintState(2);
			searchEdit.getEditableText().clear();
		}
		// In custom-keyboard mode the system keyboard is hidden after a delay and the custom one
		// is shown.
		if (!useKeyboardInput) {
			AppUtils.hideKeyboardDelayed(this, searchEdit.getWindowToken());
			keyboardParent.setVisibility(View.VISIBLE);
		}
		// Always returns false, reporting the touch as not consumed.
		return false;
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	// 0 shows the result list, 2 the input hint, 3 the no-data hint; others hide all
	public void setHintState(int group) {
		// All three panels start out GONE, so any other value, such as 1, hides them all.
		int hint = View.GONE, nodate = View.GONE, result = View.GONE;
		switch (group) {
		case 2:
			hint = View.VISIBLE;
			break;
		case 3:
			nodate = View.VISIBLE;
			break;
		case 0:
			result = View.VISIBLE;
			break;
		}

		resultList.setVisibility(result);
		hintGroup.setVisibility(hint);
		noDataGroup.setVisibility(nodate);
	}

	void openAddressInfo(PoiData result, Bitmap bmp) {
		@SuppressWarnings("rawtypes")
		Class uiClass = (Class) UIInfoAddressInfo.class;
		String address = AddressUtils.formatAddress(result.address);

		Intent intent = InfoIntents.createAddressIntent(
				this, uiClass, result.result, result.name, address, 0);
		IntentExtras.putIcon(intent, bmp);
		startActivity(intent);
	}

	// |===== Handle Text =====|
	final void showInputError() {
		// Input errors are only shown when AppConfig enables input hints.
		if (!AppConfig.showInputHints())
			return;

		try {
			searchEdit
					.setError(getString(R.string.ui_input_any_two_cross_road_name));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	// |===== Search Intersection =====|
	// Returns 0 when the input holds two non-empty road names, else 1
	public int validateInput(String input) {
		final boolean ret = input == null || input.length() == 0;
		if (ret)
			return 1;

		// Splits on single spaces only. "A B" gives 0. "A  B" gives three parts and 1. " A B"
		// gives a leading empty part and 1. "A " gives ["A"], because split drops trailing empty
		// strings, and so 1.
		String[] s = input.split(" ");

		final boolean isError = s.length != 2 || s[0].length() == 0
				|| s[1].length() == 0;
		if (isError)
			return 1;
		else
			return 0;
	}

	public void searchIntersection() {
		// Reads s[1], so the text must be input that validateInput accepts.
		String[] s = splitInput();
		ArrayList<NDB_RESULT> results = NameSearch
				.searchByNames(s[0], s[1]);
		groupResults(results);
		// No groups, for example when the name search returns nothing, leads to the no-data hint.
		boolean hasResults = groupedResults != null
				&& groupedResults.size() > 0;

		if (hasResults)
			showResultList();
		else
			setHintState(3);
	}

	// Groups the results by the first three characters of their address
	void groupResults(ArrayList<NDB_RESULT> results) {
		// Both structures are rebuilt on each search, so results from the previous search are
		// discarded.
		groupedResults = new HashMap<String, ArrayList<PoiData>>();
		groupKeys = new ArrayList<String>();

		for (NDB_RESULT r : results) {
			PoiData data = PoiSearch.buildResultDetail(r);
			// Each address must have at least three characters. "ABCDEF" goes to group "ABC".
			final String key = data.address.substring(0, 3);

			if (groupKeys.contains(key))
				groupedResults.get(key).add(data);
			else {
				ArrayList<PoiData> newlyGroup = new ArrayList<PoiData>();
				newlyGroup.add(data);
				groupedResults.put(key, newlyGroup);
				groupKeys.add(key);
			}
		}
	}

	public void showResultList() {
		setHintState(0);

		String[] s = splitInput();
		final String input1 = s[0];
		final String input2 = s[1];

		// The adapter receives the two road names that splitInput gives.
		IntersectionListAdapter adapter = new IntersectionListAdapter(
				this, this, input1,
				input2);
		resultList.setAdapter(adapter);
		expandAll(adapter);
	}

	void expandAll(IntersectionListAdapter adapter) {
		// Every group is expanded, so all results are visible without tapping.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			resultList.expandGroup(i);
	}

	public String[] splitInput() {
		// Uses the same single-space split as validateInput, so both see the same parts.
		return searchEdit.getText().toString().split(" ");
	}
}
