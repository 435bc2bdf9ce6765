/*
 * Shows a set of parking lots as marks on the engine map, with a detail panel for the lot that is
 * picked. The launching code packs kind infos, a kind name, projected coordinates, a
 * key-to-ParkingData map and a list of NDB_RESULT through createIntent. restoreState rebuilds
 * parkingItems from that list, and onCreate then marks every item, selects one and fills the
 * panel. Map taps go through onTap into selectPickInfo, which either resolves a parking item by
 * index or hands off to selectMapPick; both paths end in onPickSelected. The current pickInfo is
 * kept across configuration changes and read back in readPickInfo.
 */
package com.tortafen.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tortafen.hami.std.R;
import com.tortafen.model.ParkingData;
import com.tortafen.model.ParkingMapPickInfo;
import com.tortafen.model.PoiData;
import com.tortafen.model.bundle.BD_NDB_KIND_INFO;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.search.IconLoader;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.ui.info.PoiIntentHelper;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.PoiItemHolder;
import com.tortafen.utility.TextFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evvovo.engine.evvovo_api;
import kr.co.evvovo.engine.struct.MAP_PICK_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

@SuppressWarnings("unchecked")
public class ParkingMapActivity extends UIInfoBase {

	/**
	 * The default of -1 matches the default restoreState uses when the extras lack these keys;
	 * openDetail passes both on to the detail screen unchanged.
	 */
	int projectLat = -1;
	int projectLon = -1;

	BD_NDB_KIND_INFO[] kindInfos;
	String kindName;
	String titleName;
	/**
	 * Keyed by PoiData.getKey(); it supplies the mark index drawn for each lot, and -1 is used
	 * when a key is absent.
	 */
	HashMap<String, ParkingData> parkingData;
	/**
	 * Built from ndbResults in restoreState, in the same order; pickInfo.selectedIndex and
	 * m_selected are indexes into this list.
	 */
	ArrayList<PoiData> parkingItems;
	ArrayList<NDB_RESULT> ndbResults;
	ParkingData selectedItem;
	String selectedName;
	// Pick Information
	int m_selected;
	/**
	 * The current selection: a selectedIndex below 0 means a plain map pick, and 0 or more means
	 * an index into parkingItems.
	 */
	ParkingMapPickInfo pickInfo;

	@Override
	public int getLayoutId() {
		return R.layout.parking_map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setupParkingMap so that markParkingLots highlights a retained selection
		// instead of item 0.
		pickInfo  = readPickInfo(savedInstanceState);
		setupParkingMap();
		refreshTitle();
	}

	void refreshTitle() {
		if(kindName != null)
			setTitle(kindName);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Registers the detail menu item under id 512, the same id that onOptionsItemSelected
		// dispatches on.
		ActionBarUtils.setupMenu(menu, 512);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		super.onOptionsItemSelected(item);
		
		switch(item.getItemId())
		{
		
		case 512:
			
			openDetail();
			
			break;
		}
		
		return true;
	}
	
	private void openDetail(){
		
		// Does nothing when no results were passed in; otherwise it opens the list screen for the
		// same kind and coordinates, clears the screens above it and closes this one.
		if(ndbResults != null && ndbResults.size() > 0){
			
			Intent myIntent = PoiIntentHelper.createIntent(this, kindName, projectLat, projectLon);
			
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(myIntent);
			
			finish();
			
		}
	}

	public static Intent createIntent(final Context context,
			final BD_NDB_KIND_INFO[] kinds, 
			final String kindName, 
			final int projectLat,
			final int projectLon, 
			final HashMap<String, ParkingData> parking_data,
			final ArrayList<NDB_RESULT> dbKindResultList) {
		
		Intent intent = new Intent(context, ParkingMapActivity.class);
		final Bundle bundle = new Bundle();

		// These keys must match the keys read in restoreState; parking_data and dbKindResultList
		// go into a separate Bundle as Serializable values.
		intent.putExtra("kindInfos", kinds);
		intent.putExtra("kind_name", kindName);
		intent.putExtra("mProjectLat", projectLat);
		intent.putExtra("mProjectLon", projectLon);
		
		bundle.putSerializable("parking_data", parking_data);

		bundle.putSerializable("dbKindResultList", dbKindResultList);
		intent.putExtras(bundle);
		return intent;
	}

	void setupParkingMap() {
		markParkingLots();
		// A valid pick is selected again after every mark is placed and zoomAllParkingLotMark has
		// run; after that, MV3D_SetZf is given 2000.
		if(isPickValid(pickInfo))
			selectPickInfo(pickInfo);
		evvovo_api.MV3D_SetZf(2000);
	}

	/**
	 * Text, marker, route icon and parking details are all read from the selection fields set by
	 * selectPickInfo, so this must run after a selection.
	 */
	void refreshPanel(){
		bindInfoText();
		updateMarkerImage();
		showTripIcon();
		bindPickData(selectedItem);
		showNameOverlay();
		
		updateFavoriteButton(favoriteButton);		
	}

	void markParkingLots(){
		// Marks are rebuilt from scratch on each call. parkingItems must be non-null here, and
		// restoreState only sets it when the result list is non-empty.
		EvvovoApi.Map.clearParkingLotMark();
		// Without a retained pick, item 0 is the highlighted one.
		int theSelected = pickInfo !=null? pickInfo.selectedIndex: 0;
		if (kindInfos != null) {
			int[] kindCodes = new int[kindInfos.length];
			for (int i = 0; i < kindInfos.length; i++) {
				kindCodes[i] = kindInfos[i].kind_code;
				DebugLog.log("UIParkingMap", i + "." + kindCodes[i]);
			}
		} else {
			DebugLog.log("UIParkingMap", "m_kindInfos == null");
		}
		// The walk runs from the last item down, so item 0's mark is added last; only the selected
		// index gets the highlight flag true.
		for (int i = parkingItems.size() - 1; i >= 0; i--) {
			PoiData item = parkingItems.get(i);

			int parkingIndex = -1;
			if (parkingData != null && parkingData.get(item.getKey()) != null)
				parkingIndex = parkingData.get(item.getKey()).getMarkIndex();
			if (i == theSelected) {
				EvvovoApi.Map.addParkingLotMark(
						parkingIndex,
						item.result.x, 
						item.result.y, 
						true);
				// On a first start, a pick is built from item 0's map coordinates and name, and
				// targetName is set so the panel has a name to show.
				if (pickInfo == null) {
					pickInfo = new ParkingMapPickInfo();
					pickInfo.map_x = item.result.x;
					pickInfo.map_y = item.result.y;
					pickInfo.name = item.name;
					pickInfo.selectedIndex = 0;
					targetName = item.name;
				}
				// Selection and the panel refresh happen as soon as the selected item's mark is
				// added.
				selectPickInfo(pickInfo);
				refreshPanel();
			} else {
				EvvovoApi.Map.addParkingLotMark(
						parkingIndex,
						item.result.x, 
						item.result.y, 
							false);
			}
		}
		// Fits the view around all parking marks once they have been added.
		EvvovoApi.Map.zoomAllParkingLotMark();
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance(){
		// Keeps the selection across a configuration change; readPickInfo reads it back.
		return pickInfo;
	}
	
	/**
	 * Returns null on a fresh start, when nothing was retained, or when the retained object is of
	 * another type.
	 */
	private ParkingMapPickInfo readPickInfo(final Bundle savedInstanceState){
		ParkingMapPickInfo info = null;
		if(savedInstanceState!=null){
			if(getLastCustomNonConfigurationInstance()!=null){
				try{
					info = (ParkingMapPickInfo) getLastCustomNonConfigurationInstance();
				}catch(ClassCastException ce){
					ce.printStackTrace();
					info = null;
				}
			}
		}
		return info;
	}

	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public String getExtraText() {
		return null;
	}
	
	@Override
	public void findViews(){
		super.findViews();
		ViewGroup parent = (ViewGroup) findViewById(R.id.layout_ui_map);
		// itemHolder is assigned after super.findViews(), so this parking holder, placed inside
		// the map layout, is the one every later panel method uses.
		itemHolder = PoiItemHolder.createParking(getApplicationContext(), parent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// Action bar tabs are removed on every configuration change.
			actionBar.removeAllTabs();
		}
	}

	private void showParkingPanel(){
		itemHolder.showParking();
		favoriteButton.setVisibility(View.VISIBLE);
		gotoButton.setVisibility(View.VISIBLE);
	}
	
	private void bindInfoText() {
		
		String name = getTargetName();
		String address = getAddress();
		String distance = distanceText(); 
		itemHolder.nameView.setText(name);
		itemHolder.addressView.setText(address);
		itemHolder.distanceView.setText(distance);		
	}
	private void showTripIcon(){
		// Shown only when the selection has a route result key; it is not hidden here again when
		// that key is cleared.
		if(selectedName!=null){
			itemHolder.parkingExtraLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void bindPickData(ParkingData data){
		// The parking and price text come from selectedItem, so the argument only decides whether
		// anything is shown.
		if(data!=null){
			itemHolder.showParkingInfo(selectedItem.getParkingInfo(this), 
					selectedItem.getPriceInfo(this));
		}
	}
	
	public void showNameOverlay() {
		// A route key without parking data falls back to asking the holder to load the POI by that
		// key.
		if (selectedName != null && selectedItem == null) {
			itemHolder.requestPoiByKey(this, selectedName);
		}
	}

	@Override
	protected String getTargetName(){
		// A name stored by the favorite manager wins; otherwise the POI name is used when a result
		// is loaded, and the pick's targetName when it is not.
		String name = favoriteManager.getLastName();
		if (name == null || name.length() <= 0){
			if (hasPoiResult())
				name = poiData.name;
			else
				name = targetName;
		}
		return name;
	}

	@Override
	public void onTap(int x, int y) {
		// A positive pick result is remapped: with 5 items, a result of 2 gives 5-2=3 and then 2,
		// and a result of 5 gives 0 and stays 0. Zero or a negative result is kept as is; 0
		// selects item 0, and a negative value later means a map pick.
		m_selected = EvvovoApi.Map.getParkingLotResultOnPick(x, y);
		if (m_selected > 0) {
			m_selected = parkingItems.size() - m_selected;
			if (m_selected > 0)
				m_selected--;
		}
		mapPickInfo = EvvovoApi.getPickOnMap(x, y);
		// On every tap the pick is rebuilt from the engine's map pick at the tap point, then
		// tagged with the list index.
		pickInfo = new ParkingMapPickInfo(mapPickInfo);
		DebugLog.log("UIParkingMap", "mSelected:" + m_selected);
		// Set before selectPickInfo runs; its clearSelection resets m_selected to -1 but leaves
		// this copy alone.
		pickInfo.selectedIndex = m_selected;
		selectPickInfo(pickInfo);
		showParkingPanel();
	}
	
	public void selectPickInfo(ParkingMapPickInfo info) {
		// Each selection starts from cleared fields, so values from the previous pick do not carry
		// into the panel.
		clearSelection();

		// map pick
		if (info.selectedIndex < 0)
			selectMapPick((MAP_PICK_INFO) pickInfo);
		else {
			// data pick
			if ((info.selectedIndex > -1)) {
				// selectedIndex must lie within parkingItems.
				PoiData item = parkingItems.get(info.selectedIndex);
				// Items with a route result are shown as full POI data built from the first name
				// candidate for their key; other items keep only a map position and a name, with
				// dataDisplayType 1.
				if (AppUtils.hasRouteResult(item.getKey())) {
					selectedName = item.getKey();
					ArrayList<NDB_RESULT> ndbResultlist;
					ndbResultlist = PoiSearch.searchNameCandidates(item.getKey());
					position = null;
					dataDisplayType = 0;
					ndbResult = ndbResultlist.get(0);
					poiData = PoiSearch.buildResultDetail(ndbResult);
					itemHolder.showPoiWithoutRating(this, info, poiData);
				} else {
					poiData = null;
					ndbResult = null;
					// When map_x is 0, position is not converted and keeps its earlier value,
					// since clearSelection does not reset it.
					if (info.map_x != 0 && info.map_x != 0) {
						position = EvvovoApi.PROJ_MaptoWGS84(info.map_x,
								info.map_y);
					}
					targetName = info.name;
					dataDisplayType = 1;
				}
			}
		}
		// Called in both branches with the same info, after the fields above have been set.
		onPickSelected(info);
	}

	@Override
	public void selectMapPick(MAP_PICK_INFO info) {
		clearSelection();
		if (info != null) {
			// Only info_type 0 loads a POI by index; other types keep the cleared state but still
			// reach onPickSelected.
			switch (info.info_type) {
			case 0:
				// data pick
				position = null;
				dataDisplayType = 0;
				ndbResult = PoiSearch.findPoiResult(info.poi_idx);
				poiData = PoiSearch.buildResultDetail(ndbResult);
				itemHolder.showPoiWithoutRating(this, info, poiData);
				break;
			}

			onPickSelected(info);
		}

	}

	@Override
	public void clearSelection() {
		// Resets every selection field except position, targetName and dataDisplayType.
		selectedName = null;
		icon = null;
		iconDisplayType = -1;
		ndbResult = null;
		poiData = null;
		m_selected = -1;
	}


	@Override
	protected String getAddress() {
		// Later checks override earlier ones, so a POI address beats an admin name taken from
		// position; with neither, the result is an empty string.
		String address = "";
		if (hasWgs84Position())
			address = AddressUtils.getAdminNameAt(position);
		if (hasPosition())
			address = AddressUtils.getAdminNameAt(position);
		if (hasPoiResult())
			address = addressOf(poiData);
		return address;
	}

	
	String addressOf(PoiData item){
		
		// An empty address counts as missing.
		if (item.address != null && item.address.length() > 0)
			return item.address;
		else
			return this.fallbackAddress(poiData);
	}
	
	String fallbackAddress(PoiData item){
		
		String address = poiData.address;
		
		// An address that contains a comma is returned as is; any other, including null, goes
		// through AddressUtils.formatAddress.
		if (address == null || !address.contains(",")) {
			
			boolean isPartialName = !AddressUtils
					.isFullDistrictName(address);
			
			if (isPartialName) {
				try {
					address = poiData.address;
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			address = AddressUtils.formatAddress(address);
		}
		
		return address;
	}

	String distanceText(){
		
		String distance = "";
		
		// A loaded POI uses its stored distance; otherwise the distance is computed from the
		// current location to position; with neither, the text is empty.
		if (hasPoiResult()){
				distance = TextFormatUtil.formatDistance(poiData.result.distance);
		}
		else if (position != null){
			distance = TextFormatUtil.formatDistance(
					EvvovoApi.calcDistanceByWGS84(LocationService.getCurrentPosition(this), position));
		}

		return distance;
	}
	
	@Override
	public void updateMarkerImage() {
		// Priority is a set bitmap, then a set resource id, then the kind icon, then a generic
		// icon chosen by whether the pick is valid.
		if (icon != null)
			itemHolder.iconView.setImageBitmap(icon);
		else if (iconDisplayType != -1)
			itemHolder.iconView.setImageResource(iconDisplayType);
		else {
			Bitmap marker = null;
			
			if (poiData != null && poiData.kindInfo != null) {
				marker = IconLoader.getIconWithFallback(poiData.kindInfo.kind_code,  poiData.result.brd_code  );
			}

			if (marker != null) {
				itemHolder.iconView.setImageBitmap(marker);
			} else {
				if(isPickValid(pickInfo))
					itemHolder.iconView.setImageResource(R.drawable.icon_search_axis);
				else
					itemHolder.iconView.setImageResource(R.drawable.poi_cat_car);
			}
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null){
			// These defaults mirror the field defaults, so a missing key leaves the same values as
			// a fresh instance.
			kindName = savedInstanceState.getString("kind_name", null);
			titleName = savedInstanceState.getString("set_title_name", null);
			projectLat = savedInstanceState.getInt("mProjectLat", -1);
			projectLon = savedInstanceState.getInt("mProjectLon", -1);
			Parcelable[] parcels = savedInstanceState.getParcelableArray("kindInfos");

			if (parcels != null){
				kindInfos = new BD_NDB_KIND_INFO[parcels.length];
				// Each parcel is cast, so the array must hold only BD_NDB_KIND_INFO objects.
				for (int i = 0; i < parcels.length; i++)
					kindInfos[i] = (BD_NDB_KIND_INFO) parcels[i];
			}

			if(savedInstanceState.getSerializable("dbKindResultList")!=null){
				ndbResults = (ArrayList<NDB_RESULT>)savedInstanceState.getSerializable("dbKindResultList");

				// An empty list leaves parkingItems unset.
				if(ndbResults != null && ndbResults.size() != 0){
					parkingItems = new ArrayList<PoiData>();
					for( NDB_RESULT r: ndbResults){
						PoiData item = PoiSearch.buildResultDetail(r);
						parkingItems.add(item);
					}

				}
			}

			if(savedInstanceState.getSerializable("parking_data")!=null)
				parkingData = (HashMap<String, ParkingData>) savedInstanceState.getSerializable("parking_data");

		}
	}


	@Override
	protected void resumeRendering() {
		EngineApi.MV3D_WaitRendering(false);
	}

	@Override
	protected void pauseRendering() {
		EngineApi.MV3D_WaitRendering(true);
	}

	@Override
	public void showNavigationTarget() {
		// Uses the first parking item rather than the current selection, passing -1 as the last
		// argument.
		if (parkingItems != null && parkingItems.size() > 0) {
			PoiData item = parkingItems.get(0);
			NaviSearchHelper.setSearchPos(item.result.x, item.result.y, item.name, -1);
		}
	}

	@Override
	protected void onFavoriteUpdated() {
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // pauseMoveCenter is called after the base resume each time the screen comes back.
        EvvovoApi.Map.pauseMoveCenter();
    }
}
