/*
 * Map detail screen for a single place. onCreate either reselects a map pick kept across a
 * configuration change, or fills the item holder from fields held by the base class (poiData,
 * position, targetKey, icon) and sets the navigation target. Tapping the map asks EvvovoApi for
 * the pick at that point and selects it; clearSelection resets the per-selection fields.
 * restoreState reads the address, last name, POI info and ubcode from the saved bundle, and
 * onDestroy clears the last name.
 */
package com.tortafen.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tortafen.hami.std.R;
import com.tortafen.search.IconLoader;
import com.tortafen.model.POIInfoResult;
import com.tortafen.model.PoiData;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.PoiItemHolder;
import com.tortafen.utility.PoiListAdapter;
import com.tortafen.utility.TextFormatUtil;

import kr.co.evvovo.engine.struct.MAP_PICK_INFO;

public class UIMap extends UIInfoBase {
    /**
     * When non-null, the extra icon layout is shown and, if poiInfo is still null, the POI details
     * are requested.
     */
    String ubcode;
    POIInfoResult poiInfo;
	public String pageLabel = "地圖頁面點擊";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pick comes from onRetainCustomNonConfigurationInstance, so it survives a
        // configuration change only. A fresh start yields null.
        mapPickInfo = getPickInfoFromBundle(savedInstanceState);
        // A valid restored pick replaces the whole detail-filling sequence below.
        if ( isPickValid(mapPickInfo) ) {
            selectMapPick(mapPickInfo);
        } else {
        	bindPoiTexts();
            updateMarkerImage();
            showUbcodeView();
            showPoiInfo(poiInfo);
            showUbcodeMap();
            showNavigationTarget();
            updateFavoriteButton(favoriteButton);
            clearMapCache();
        }
    }

    private void clearMapCache() {
        LocationService.getInstance().disableAutoCenter();
    }

    @Override public int getLayoutId() {
        return R.layout.map;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
    	return mapPickInfo;
    }
    
    private MAP_PICK_INFO getPickInfoFromBundle(Bundle savedInstanceState) {
        // Both a saved bundle and a retained object are required. After the process is recreated,
        // the bundle exists but the retained object is null, so no pick is returned.
        boolean isValid = savedInstanceState != null && getLastCustomNonConfigurationInstance() != null;
        if (isValid) {
            try {
                return (MAP_PICK_INFO) getLastCustomNonConfigurationInstance();
            } catch (ClassCastException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override public String getPageName() { return getString(R.string.ga_page_view_map); }

    @Override public void findViews() {
    	super.findViews();
    	ViewGroup parent = (ViewGroup) findViewById(R.id.layout_ui_map);
        itemHolder = PoiItemHolder.create(getApplicationContext(), parent);
    }

    private void bindPoiTexts() {
        String name = getTitleText();
        String address = getAddress();
        String distance = getDistanceText();
        int iconId = getAngleIcon();

        itemHolder.directionView.setImageResource(iconId);
        itemHolder.nameView.setText(name);
        itemHolder.addressView.setText(address);
        itemHolder.distanceView.setText(distance);
    }

    private void showUbcodeView() {
        if ( ubcode != null ) {
            itemHolder.extraIconLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showPoiInfo(POIInfoResult poiInfo) {
        if ( poiInfo != null ) {
            itemHolder.showParkingInfo(poiInfo.getParkingName(), String.valueOf(poiInfo.getParkingSpaces()));
        }
    }
    
    public void showUbcodeMap() {
        // The request is skipped once poiInfo has been restored, so returning to the screen does
        // not fetch the same place again.
        if ( ubcode != null && poiInfo == null ) {
            itemHolder.requestPoi(this, ubcode);
        }
    }

    @Override
    protected String getTitleText() {
    	String telNum = favoriteManager.getLastName();
    	// A non-empty last name wins, then the POI result's name, then targetName.
    	String name = (telNum != null && telNum.length() > 0) ? telNum
    			: (hasPoiResult()) ? poiData.name : targetName;
		return name;
	}

    @Override
    public void onTap(int x, int y) {
        mapPickInfo = EvvovoApi.getPickOnMap(x, y);
        selectMapPick(mapPickInfo);
    }

    @Override
    public void clearSelection() {
        ubcode = null;
        icon = null;
        iconDisplayType = -1;
        ndbResult = null;
        poiData = null;
    }

	@Override protected String getAddress() {
		String address = "";
		address =  (hasWgs84Position())
				? ( (targetKey != null && targetKey.length() > 0)
				? targetKey : AddressUtils.getAdminNameAt(position) ) :  "";
		// Each step may override the previous one, so the POI address beats the position's admin
		// name, which beats targetKey. Example: with both a POI result and a position, the POI
		// display address is used.
		address = (hasPosition()) ? AddressUtils.getAdminNameAt(position) : address;
		address = (hasPoiResult()) ?
				getDisplayAddress(poiData) : address;

		return address;
	}

	String getDisplayAddress(PoiData poiData) {
		return (poiData.address != null && poiData.address.length() > 0) ?
                    poiData.address :
                    getFallbackAddress(poiData);
    }

	String getFallbackAddress(PoiData poiData) {
		String address = poiData.address;
		if ( address == null || !address.contains(",") ) {
			final boolean IS_FULL_NAME = AddressUtils.isFullDistrictName(address);
			final boolean IS_NOT_FULL_NAME = !IS_FULL_NAME;
			if ( IS_NOT_FULL_NAME ) {
				try {
					address = poiData.address;
				} catch ( NullPointerException e ) {
					e.printStackTrace();
				}
			}
			address = AddressUtils.formatAddress(address);
		}
		return address;
	}

	String getDistanceText() {
        String distance = "";
		// The POI result's own distance is preferred. Otherwise the distance is computed from the
		// current location to position, and it stays empty when neither exists.
		if ( hasPoiResult() ) {
			distance = TextFormatUtil.formatDistance(poiData.result.distance);
		} else if ( position != null ) {
			int pointLength = EvvovoApi.calcDistanceByWGS84(LocationService.getCurrentPosition(this), position);
			distance = TextFormatUtil.formatDistance(pointLength);
		}
		return distance;
	}

	int getAngleIcon() {
		// The angle stays 0 when neither a POI result nor a position exists; bearingToIcon still
		// converts it to an icon.
		int angleIcon = 0;
		if ( hasPoiResult() ) {
			angleIcon = poiData.result.angle;
		} else if ( position != null ) {
			angleIcon = PoiSearch.getDirectionAngle(position);
		}
		return PoiListAdapter.bearingToIcon(this, angleIcon);
	}

	@Override public void updateMarkerImage() {
		Bitmap downloadedIcon;

		// Order of preference: supplied bitmap, resource id, icon looked up by kind and brand
		// code, search-axis marker for a valid map pick, and finally the car icon.
		if ( icon != null ) {
			itemHolder.iconView.setImageBitmap(icon);
		} else if ( iconDisplayType != -1 ) {
			itemHolder.iconView.setImageResource(iconDisplayType);
		} else {
			downloadedIcon = null;
			if ( poiData != null && poiData.kindInfo != null ) {
				downloadedIcon = IconLoader.getIconWithFallback(poiData.kindInfo.kind_code, poiData.result.brd_code);
			}
			if ( downloadedIcon != null) {
				itemHolder.iconView.setImageBitmap(downloadedIcon);
			} else if ( isPickValid(mapPickInfo) ) {
				itemHolder.iconView.setImageResource(R.drawable.icon_search_axis);
			} else {
				itemHolder.iconView.setImageResource(R.drawable.poi_cat_car);
			}
		}
	}

	@Override public void restoreState(Bundle savedInstanceState) {
		// The base state is restored first. The bundle is then read without a null check, so this
		// expects a non-null savedInstanceState.
		super.restoreState(savedInstanceState);
		targetKey = savedInstanceState.getString("Address");
		favoriteManager.setLastName(savedInstanceState.getString("PhoneNumber"));
		poiInfo = savedInstanceState.getParcelable("mPoiInfoResult");
		ubcode = savedInstanceState.getString("mUbcode");
    }

	@Override protected void onFavoriteUpdated() {}

	@Override public void showNavigationTarget() {
		boolean hasPosData = poiData != null;
		boolean hasPosition = position != null;
		if ( hasPosData ) {
			NaviSearchHelper.setSearchTargetFromResult(poiData);
		} else if ( hasPosition ) {
			NaviSearchHelper.setSearchPosFromWgs(position, targetName, -1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the last name so the next screen does not inherit this title.
		favoriteManager.setLastName("");
	}

	/**
	 * Region, subtitle and extra text are not used on this screen, so all three return null.
	 */
	@Override public String getTargetRegion() {
		return null;
	}

	@Override public String getSubtitle() {
		return null;
	}

	@Override public String getExtraText() {
		return null;
	}
}
