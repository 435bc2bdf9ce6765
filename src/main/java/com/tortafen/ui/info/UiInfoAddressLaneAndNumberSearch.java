/*
 * Shows a fixed address prefix received from the launching intent and lets the user type a lane or
 * house number on an in-app number-only keyboard, then searches the city or town for the prefix
 * joined to that number. The search button is enabled only while the number field has text, and it
 * is re-checked after every text change and every custom-keyboard key press. One result opens
 * directly, several open a result list, and none shows an alert. Clicking, touching or key events
 * on the field hide the system keyboard after a delay.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.UiInfoPoiSearchList;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CityFilterPrefs;
import com.tortafen.utility.DebugLog;
import com.tortafen.navi.PoiSearch;
import com.tortafen.widget.InputMethodInfo;
import com.tortafen.widget.KEditText;
import com.tortafen.widget.KeyboardPressedListener;
import com.tortafen.widget.KeyboardWidget;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UiInfoAddressLaneAndNumberSearch extends BaseActivity {

	TextView keyNameView;
	EditText laneNumberEdit;
	Button laneNumberSearchButton;
	KeyboardWidget keyboardWidget;
	LinearLayout portLayoutSpace, landLayoutSpace;
	
	String searchKeyname;

	int cityTownId;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(getResources().getString(R.string.search_title_address));

		// The prefix comes from restoreState, which the base class is expected to run before this
		// point; if the bundle was null it stays null and the view shows nothing.
		keyNameView.setText(searchKeyname);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A value of 1 leaves the port spacer taking up room, since INVISIBLE keeps its space, and
		// removes the land spacer with GONE; any other value does the reverse.
		if (AppUtils.getOrientation(this) == 1) {
			portLayoutSpace.setVisibility(View.INVISIBLE);
			landLayoutSpace.setVisibility(View.GONE);
		} else {
			portLayoutSpace.setVisibility(View.GONE);
			landLayoutSpace.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public void findViews() {
		super.findViews();
		
		keyNameView = (TextView) this.findViewById(R.id.tv_keyname);
		laneNumberEdit = (EditText) this.findViewById(R.id.et_lane_number);
		laneNumberSearchButton = (Button) this.findViewById(R.id.btn_lane_number_search);
		keyboardWidget = (KeyboardWidget) this
				.findViewById(R.id.lane_number_KeyboardWidget);
		
		portLayoutSpace = (LinearLayout) this.findViewById(R.id.port_linearlayout_space);
		landLayoutSpace = (LinearLayout) this.findViewById(R.id.land_linearlayout_space);
	}

	@Override
	public void setListeners() {
		
		setEditTextListeners();
		
		laneNumberSearchButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The text searched has no separator between the prefix and the typed number, so a
				// prefix of "Main Rd." and "5" becomes "Main Rd.5".
				String fullSearchText = getFullSearchText();
				ArrayList<NDB_RESULT> searchResults = searchAddressResults(fullSearchText);				
				// More than one hit opens the list screen, exactly one opens that result, and zero
				// shows an alert.
				if(searchResults.size()>1){
					// Only the typed number is passed as the list's post keyword, and the city
					// code comes from preferences rather than cityTownId.
					startPoiSearchList(fullSearchText, getEditText(), searchResults);
				}else if(searchResults.size()==1){
					openPoiSearch(searchResults, fullSearchText);
				}else{
					new AlertDialog.Builder(UiInfoAddressLaneAndNumberSearch.this)
					.setTitle(R.string.attention)
					.setMessage(getResources().getString(R.string.detect_no_search_result))
					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					// The listener does nothing; pressing the button only closes the dialog.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
					})
					.show();
				}		
			}
		});

		// Restricts the on-screen widget to address-number input.
		keyboardWidget.setInputMethod(InputMethodInfo.ADDRESS_NUMBER_ONLY);

		keyboardWidget.setKeyboardPressedListener(new KeyboardPressedListener() {
			
			@Override
			public void onKeyPressed() {
				// Re-evaluates the button from the field's current text after each press on the
				// custom keyboard.
				updateSearchButton(getEditText());				
			}
		});	
	}
	
	void setEditTextListeners() {
		
		laneNumberEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppUtils.hideKeyboardDelayed(UiInfoAddressLaneAndNumberSearch.this, laneNumberEdit.getWindowToken());
			}
		});
		
		laneNumberEdit.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {				
				// Returning false lets the EditText still receive and handle the key.
				AppUtils.hideKeyboardDelayed(UiInfoAddressLaneAndNumberSearch.this, laneNumberEdit.getWindowToken());
				return false;
			}
		});
		
		laneNumberEdit.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				handleEditTouch(event);
				// Returning false keeps the EditText's own touch handling, such as cursor
				// placement.
				return false;
			}
		});
		
		laneNumberEdit.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateSearchButton(s.toString());
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});		
	}
	
	void updateSearchButton(String content) {
		// The enabled state depends only on the field's current text, not on the content argument.
		boolean enable = !getEditText().isEmpty();
		laneNumberSearchButton.setEnabled(enable);
		
		// An empty field disables the button and greys its text with the keyboard_disable_color
		// resource; non-empty text turns it white.
		int normColor = getResources().getColor(R.color.keyboard_disable_color);
		int color = enable ? Color.WHITE : normColor;
		
		laneNumberSearchButton.setTextColor(color);
	}	
	
	boolean handleEditTouch(MotionEvent event) {
		// Touching the clear icon empties the field, and the text watcher then disables the search
		// button.
		if (KEditText.isClearIconTouched(laneNumberEdit, event))
			clearEditText();
		AppUtils.hideKeyboardDelayed(this, laneNumberEdit.getWindowToken());
		return false;
	}
	
	void clearEditText() {
		laneNumberEdit.getEditableText().clear();
	}
	
	String getEditText(){
		return laneNumberEdit.getEditableText().toString();
	}
	
	String getFullSearchText() {
		return keyNameView.getText().toString()
				+ laneNumberEdit.getEditableText().toString();
	}
	void startPoiSearchList(String search_text, String post_keyword, ArrayList<NDB_RESULT> searchResults){		
		startActivity(UiInfoPoiSearchList.createIntent(this, search_text, post_keyword, searchResults, false, getCityCode())); 
	}
	/**
	 * Only the first result is opened; any exception is printed and the screen stays as it is.
	 */
	void openPoiSearch(ArrayList<NDB_RESULT> searchResults, String fullSearchText){
		try{	
		UiInfoPoiSearch.openSearchResult(this, searchResults.get(0));					
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	ArrayList<NDB_RESULT> searchAddressResults(String fullText){
		// The DebugLog.fuzzyAddressSearch flag chooses fuzzy matching over the plain address
		// search, both limited to cityTownId.
		return DebugLog.fuzzyAddressSearch ? PoiSearch.searchFuzzyAddress(fullText,cityTownId) : PoiSearch.searchAddress(fullText, cityTownId);	
	}

	public String getCityCode(){
		String cityCode = CityFilterPrefs.getUploadInvalidAddressCityTown(this);
		return cityCode;
	}
	
	/**
	 * These extra keys must match the ones read in restoreState.
	 */
	public static Intent createIntent(Activity activity, String keyword, int cityTownId){
		Intent intent = new Intent(activity, UiInfoAddressLaneAndNumberSearch.class);
		intent.putExtra("search_keyname", keyword);
		intent.putExtra("search_keyname_city_town_id", cityTownId);
		return intent;
	}

	@Override
	protected void restoreState(Bundle bundle) {
		// With a null bundle, searchKeyname stays null and cityTownId stays 0.
		if(bundle!=null){
			searchKeyname = bundle.getString("search_keyname");
			cityTownId = bundle.getInt("search_keyname_city_town_id");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.lane_number_search;
	}
}
