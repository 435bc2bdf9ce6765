/*
 * Provides a search screen that turns a typed location into a Coordinate, with one tab each for
 * decimal WGS84 degrees, WGS84 degrees-minutes-seconds, TWD67 X/Y grid values and a pole ID.
 * findViews builds the four tabs and looks up every input field. onCreate reads the saved tab tag,
 * and onResume switches to it through selectTab, which also stores the tag back in NaviSettings.
 * getCoordinate reads only the fields of the tab named by currentTab, passes them to the matching
 * CoordinateParser method and records the typed text in lastLocationText. setListeners attaches
 * click listeners to the search button and the four tab indicators, and the two toast methods
 * report invalid or out-of-range input.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.jni.Coordinate;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.CoordinateParser;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.NaviSettings;

public class UIInfoLocation extends BaseActivity {
	/**
	 * Tag of the tab whose fields getCoordinate reads. It is set from NaviSettings in
	 * loadCurrentTab and compared with equals, so it must be non-null when getCoordinate runs.
	 */
	String currentTab;
    private TabHost tabHost;

    private EditText wgs84EastEdit;
	private EditText wgs84NorthEdit;

    private EditText minSecDegEastEdit;
    private EditText minSecMinEastEdit;
    private EditText minSecSecEastEdit;

    private EditText minSecDegNorthEdit;
    private EditText minSecMinNorthEdit;
    private EditText minSecSecNorthEdit;

    private EditText twd67XEdit;
	private EditText twd67YEdit;

    private EditText poleIdEdit;
	
	Button searchButton;
	
	/**
	 * Readable form of the last input getCoordinate handled. It is written even when the parser
	 * returns null.
	 */
	String lastLocationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only reads the saved tab tag here; the tab is applied in onResume through selectTab,
        // after findViews has created tabHost.
        loadCurrentTab();
        showKeyboard(wgs84EastEdit);
    }

    @Override
    public void onPause() {
            super.onPause();
            // Hides the keyboard that onCreate opened for the decimal east field when the activity
            // leaves the foreground.
            hideKeyboard(wgs84EastEdit);
    }

    @Override
    public int getLayoutId() {
     	return R.layout.info_location;
    }
	 
	/* Not used in this activity. */
	@Override
	public void restoreState(Bundle savedInstanceState) {}
	
	/**
	 * currentTab holds one of the four tab tags used in findViews; getCoordinate falls through to
	 * null for any other value.
	 */
	void loadCurrentTab(){
		currentTab = NaviSettings.getLocationSearchSelTag(this);
	}
	
	/**
	 * Opens the pole ID intro only while NaviSettings reports first use. That activity clears the
	 * flag in its own onCreate, so the intro appears once.
	 */
	final void launchFirstPoleIdSearch(){
		if(NaviSettings.isFirstUsePoleId(this))
			startActivity(new Intent(this, UIInfoLocationFirstPoleID.class));
	}

	@Override
    public String getPageName() {
        return getString(R.string.ga_page_view_search_location);
    }
	 
	@Override
	public void findViews() {
		super.findViews();
		tabHost = (TabHost)findViewById(R.id.tabhost);
	    // A TabHost looked up by id needs setup called before addTab can be used.
	    tabHost.setup();
	    
	    // Each indicator is a separate inflation of the same tab layout; only its label text
	    // changes.
	    View tab1 = LayoutInflater.from(this).inflate(R.layout.info_location_tab, null);
	    ((TextView) tab1.findViewById(R.id.tab_label)).setText(
	    		R.string.ui_name_info_location_search_wgs84deg);
	    
	    View tab2 = LayoutInflater.from(this).inflate(R.layout.info_location_tab, null);
	    ((TextView) tab2.findViewById(R.id.tab_label)).setText(
	    		R.string.ui_name_info_location_search_wgs84deg_min_sec);
	    
	    View tab3 = LayoutInflater.from(this).inflate(R.layout.info_location_tab, null);
	    ((TextView) tab3.findViewById(R.id.tab_label)).setText(
	    		R.string.ui_name_info_location_search_twd67);
	    
	    View tab4 = LayoutInflater.from(this).inflate(R.layout.info_location_tab, null);
	    ((TextView) tab4.findViewById(R.id.tab_label)).setText(
	    		R.string.ui_name_info_location_search_pole_id);
	   
	    // The order of these four addTab calls fixes the tab indices. CoordinateParser.tabCodes
	    // must match that order for selectTab and setListeners to reach the right tab.
	    tabHost.addTab(tabHost.newTabSpec("tab_wgs84deg").setIndicator(tab1).setContent(R.id.tab_wgs84deg));
	    tabHost.addTab(tabHost.newTabSpec("tab_wgs84deg_min_sec").setIndicator(tab2).setContent(R.id.tab_wgs84deg_min_sec));
		tabHost.addTab(tabHost.newTabSpec("tab_twd67").setIndicator(tab3).setContent(R.id.tab_twd67));
	    tabHost.addTab(tabHost.newTabSpec("tab_pole_id").setIndicator(tab4).setContent(R.id.tab_pole_id));
	    
	    wgs84EastEdit = (EditText) findViewById(R.id.location_search_wgs84deg_e);
		wgs84NorthEdit = (EditText) findViewById(R.id.location_search_wgs84deg_n);

        minSecDegEastEdit =(EditText) findViewById(R.id.location_search_wgs84deg_min_sec__deg_e);
        minSecMinEastEdit =(EditText) findViewById(R.id.location_search_wgs84deg_min_sec__min_e);
        minSecSecEastEdit =(EditText) findViewById(R.id.location_search_wgs84deg_min_sec__sec_e);

        minSecDegNorthEdit =(EditText) findViewById(R.id.location_search_wgs84deg_min_sec__deg_n);
        minSecMinNorthEdit =(EditText) findViewById(R.id.location_search_wgs84deg_min_sec__min_n);
        minSecSecNorthEdit =(EditText) findViewById(R.id.location_search_wgs84deg_min_sec__sec_n);

        twd67XEdit = (EditText) findViewById(R.id.location_search_twd67_x);
		twd67YEdit = (EditText) findViewById(R.id.location_search_twd67_y);
		
		poleIdEdit = (EditText)findViewById(R.id.location_search_pole_id);

		searchButton =(Button) findViewById(R.id.button_search);
	}

	/**
	 * Persists the tag before switching, so the same tab is restored on the next onCreate. Does
	 * nothing before findViews has set tabHost.
	 */
	public void selectTab(String szTab) {
		if (tabHost != null) {
			NaviSettings.setLocationSearchSelTag(this, szTab);
			tabHost.setCurrentTab(CoordinateParser.tabCodes.get(szTab));
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// currentTab comes from loadCurrentTab in onCreate, so each resume re-selects the stored
		// tab and writes the same tag back.
		selectTab(currentTab);
		
	}
	
	/**
	 * Only the fields of the current tab are read; fields on the other tabs are ignored even if
	 * they are filled.
	 */
	public Coordinate getCoordinate(){
		Coordinate result = null;
		if (currentTab.equals("tab_wgs84deg")){
			if(DebugLog.isDebugEnabled()) Log.v(TAG, "TAB_WGS84DEG");
			result = CoordinateParser.parseDecimal(wgs84EastEdit.getText().toString(),
					wgs84NorthEdit.getText().toString());
			// For example, 121.5 and 25.03 give E 121.5, N 25.03.
			lastLocationText = "E " + wgs84EastEdit.getText().toString() 
								+ ", N " + wgs84NorthEdit.getText().toString();
		}else if (currentTab.equals("tab_wgs84deg_min_sec")){
			if(DebugLog.isDebugEnabled()) Log.v(TAG, "TAB_WGS84DEG_MIN_SEC");
			result = CoordinateParser.parseDms(
                   minSecDegEastEdit.getText().toString(),
                   minSecMinEastEdit.getText().toString(),
                   minSecSecEastEdit.getText().toString(),
                   minSecDegNorthEdit.getText().toString(),
                   minSecMinNorthEdit.getText().toString(),
                   minSecSecNorthEdit.getText().toString()
            );

			// The degree sign, apostrophe and double quote mark the parts, so 121, 30, 15 and 25,
			// 2, 40 give E 121° 30' 15", N 25° 2' 40".
			lastLocationText = "E " + minSecDegEastEdit.getText().toString() + (char)0x00B0 +
					   " " + minSecMinEastEdit.getText().toString() + "'" +
					   " " + minSecSecEastEdit.getText().toString() + "\"" +
					   ", N " + minSecDegNorthEdit.getText().toString() + (char)0x00B0 +
                       " " + minSecMinNorthEdit.getText().toString() + "'" +
                       " " + minSecSecNorthEdit.getText().toString() + "\"";

		}else if (currentTab.equals("tab_twd67")){
			if(DebugLog.isDebugEnabled())  Log.v(TAG, "TAB_TWD67");
			result = CoordinateParser.parseGrid(
					twd67XEdit.getText().toString(),
					twd67YEdit.getText().toString());
			// Grid values are shown exactly as typed, e.g. X 250000, Y 2650000.
			lastLocationText = "X " + twd67XEdit.getText().toString() + ", Y " + twd67YEdit.getText().toString();
		}else if (currentTab.equals("tab_pole_id")){
			if(DebugLog.isDebugEnabled()) Log.v(TAG, "TAB_POLE_ID");
			result = CoordinateParser.parseTaiwanCode(
					poleIdEdit.getText().toString());			
			// The pole ID is kept as typed, with no prefix.
			lastLocationText = poleIdEdit.getText().toString();
		}
		return result;
	}

	@Override
	public void setListeners() {
		// Setting a click listener on an indicator replaces the one TabWidget installed, so
		// switching tabs on tap depends on these listeners. Each indicator is found by the index
		// stored for its tag.
		searchButton.setOnClickListener(new LocationSearchClickListener(this));
		tabHost.getTabWidget().getChildAt(CoordinateParser.tabCodes.get("tab_wgs84deg"))
			.setOnClickListener(new Wgs84TabClickListener(this));
		tabHost.getTabWidget().getChildAt(CoordinateParser.tabCodes.get("tab_wgs84deg_min_sec"))
        	.setOnClickListener(new Wgs84MinSecTabClickListener(this));
		tabHost.getTabWidget().getChildAt(CoordinateParser.tabCodes.get("tab_twd67"))
			.setOnClickListener(new Twd67TabClickListener(this));
		tabHost.getTabWidget().getChildAt(CoordinateParser.tabCodes.get("tab_pole_id"))
			.setOnClickListener(new PoleIdTabClickListener(this));
	}

	void showInvalidInputToast(){
		// Short toast with the invalid-input message; showOutOfRangeToast uses LENGTH_LONG
		// instead.
		Toast.makeText(this, getString(R.string.data_is_not_correct_plz_check_your_input), Toast.LENGTH_SHORT).show();
	}

	void showOutOfRangeToast(){
		Toast.makeText(this, getString(R.string.gps_location_is_out_of_range), Toast.LENGTH_LONG).show();
	}
}
