/*
 * Shows the detail page for one saved favorite or history item, a FavItemN3 that restoreState
 * reads from the bundle key "FavItmeN3". In onCreate, loadFavData first copies the item's name,
 * phone, address, position and type into fields, and every later step reads those fields. The item
 * type then decides which rows are visible, what tapping the address or phone opens, and how the
 * navigation target is built. Whether the item is already a favorite is looked up in the database
 * through activityHelper, and the favorite button text follows that result.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.database.HistoryRecordAdapter;
import com.tortafen.database.adapter.FavoriteListAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.UIMap;
import com.tortafen.ui.trip.UITripEachDayDetailInfo;
import com.tortafen.utility.AsyncCallback;
import com.tortafen.utility.CallingActivityUtil;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.IntentExtras;
import com.tortafen.utility.MemberHelper;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UIInfoFavSimpleInfo extends UIInfoBase {
	private static String TAG = "UIInfoFavSimpleInfo";
	/**
	 * Copied from the item and passed unchanged into the TargetPoint for every type except 5.
	 */
	private int extraFlag;
	/**
	 * Starts as favItem.type, except that type 4 with an empty keyword becomes 15; it picks the
	 * visible rows, the icon, the map intent and the target point.
	 */
	int itemType;
	private String phone;
	String poiName, address, tag = "UIInfoFavSimpleInfo";

	FavItemN3 favItem;
	FavoriteListAdapter<HistoryRecordAdapter> favPresenter;

	private ImageView poiIcon;

	TextView nameText, phoneText, addrText;
	private TextView regionText;
	private LinearLayout phoneLayout;
	private ImageView phoneDivLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarMode(8);
		// Must run first: showFavInfo, addToHistory and the button refresh all read the fields it
		// sets.
		loadFavData();
		updateFavoriteButton(favoriteButton);
		showFavInfo();
		addToHistory();
		// When FavoriteManager reports syncing, the add-favorite dialog opens as soon as the page
		// is built.
		showFavDialogIfSyncing();
	}

	private void addToHistory() {
		// Record the item in the history unless opened from a trip, the
		// favorite list or the history list
		boolean isNotFavTrip = !CallingActivityUtil.isSameActivity(callingActivity,
				UITripEachDayDetailInfo.class);
		boolean isNotFavList = !CallingActivityUtil.isSameActivity(callingActivity,
				UIInfoFav.class);
		boolean isNotHistory = !CallingActivityUtil.isSameActivity(callingActivity,
				UIInfoHistory.class);

		// All three must hold; for example, an item opened from UIInfoHistory has isNotHistory
		// false, so reopening a history entry does not record it again.
		if (isNotFavList && isNotHistory && isNotFavTrip) {
			favPresenter = new FavoriteListAdapter<HistoryRecordAdapter>(this,
					new HistoryRecordAdapter(this));
			favPresenter.addItem(favItem, favItem.type);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_fav_simple_info;
	}

	@Override
	public String getPageName() {
		return "我的最愛詳細頁面";
	}

	@Override
	public void findViews() {
		super.findViews();
		poiIcon = (ImageView) findViewById(R.id.poi_icon);
		nameText = (TextView) findViewById(R.id.fav_name);
		regionText = (TextView) findViewById(R.id.region);
		phoneText = (TextView) findViewById(R.id.phone_text);
		addrText = (TextView) findViewById(R.id.addr_text);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_linearLayout);
		phoneDivLine = (ImageView) findViewById(R.id.phone_div_line);
	}

	@Override
	public void setListeners() {
		super.setListeners();
		addrText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMap(address, itemType);
			}
		});
		phoneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMap(phone, itemType);
			}
		});
	}

	private void showFavInfo() {
		boolean calledFromHistoryList = CallingActivityUtil.isSameActivity(callingActivity,
				UIInfoHistory.class);
		if (calledFromHistoryList) {
			setTitle(getResources().getString(R.string.ui_name_info_history));
		} else {
			setTitle(getResources().getString(R.string.ui_name_info_myfav));
		}

		// Types 3, 4, 6, 9, 10, 13 and 15 are the same set that openMap shows at the saved
		// position.
		switch (itemType) {
		case 3:
		case 4:
		case 6:
		case 9:
		case 10:
		case 13:
		case 15:
			this.regionText.setVisibility(View.VISIBLE);

			if (favItem.phone != null && !favItem.phone.isEmpty()) {
				phoneLayout.setVisibility(View.VISIBLE);
				phoneDivLine.setVisibility(View.VISIBLE);
			}

			// Fill in a missing region from the position
			if (favItem.region == null || favItem.region.isEmpty()) {
				// This writes into favItem itself, and addToHistory runs after showFavInfo, so the
				// history record gets the derived region.
				favItem.region = AddressUtils.getAdminNameAt(position);
			}
			this.regionText.setText(favItem.region);
			break;
		case 5:
			this.regionText.setVisibility(View.VISIBLE);
			// Type 5 never derives a region from the position; a null region shows as an empty
			// string.
			this.regionText.setText(favItem.region == null ? "" : favItem.region);
			break;
		}

		poiIcon.setImageResource(FavoriteManager.getFavIcon(itemType));

		if (null != poiName && null != nameText) {
			nameText.setText(poiName);
		}

		// This runs after the switch, so a null or empty phone hides the phone row even for the
		// types that made it visible above.
		if (null != phone && null != phoneText && (0 != phone.length())) {
			phoneText.setText(phone);
		} else {
			phoneLayout.setVisibility(View.GONE);
			phoneDivLine.setVisibility(View.GONE);
		}

		if (null != addrText) {
			// With no saved address, the text falls back to the address of the position built from
			// lat and lon.
			if (null != address && !address.isEmpty())
				addrText.setText(address);
			else {
				String addr = position.getCoordinateText();
				addrText.setText(addr);
			}
		}

		// Refreshed again after the views are filled; it only changes the text when activityHelper
		// is set.
		updateFavoriteButton(favoriteButton);
	}

	@Override
	public void restoreState(Bundle icicle) {
		if (null != icicle) {
			// The key must match the extra name UIInfoHistory.openFavDetail writes.
			favItem = icicle.getParcelable("FavItmeN3");
		}
	}

	public void loadFavData() {
		// With no item the fields stay unset, and the toast only appears when debug logging is on.
		if (null != favItem) {
			poiName = favItem.name;
			phone = favItem.phone;
			address = favItem.address;
			// position is built with lat first and lon second. existsByPosition below is given lon
			// before lat.
			position = new KwPosition(favItem.lat, favItem.lon);
			extraFlag = favItem.extraFlag;
			itemType = favItem.type;
			// An item of type 4 without a POI keyword is shown as type 15
			if (favItem.keyword.length() == 0 && favItem.type == 4)
				itemType = 15;
		} else {
			if (DebugLog.isEnabled()) {
				Toast.makeText(this, "favoritedata is null", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	protected boolean checkFavorite() {
		boolean isSaved = false;
		if (null != activityHelper) {
			activityHelper.openDatabase();
			favoriteManager.setLastAddress("");
			if (null != address) {
				// This tests favItem.type, not itemType. For example, type 9, or any item whose
				// address is "", is matched by name and lon/lat; a type 4 item shown as 15 with
				// address "A" is matched by name and "A".
				if ((favItem.type == 9) || 0 == address.length()) {
					if (activityHelper.existsByPosition(poiName, favItem.lon, favItem.lat)) {
						favoriteManager.setLastAddress(address);
						isSaved = true;
					} else
						isSaved = false;

				} else {
					if (activityHelper.existsByLocation(poiName, address)) {
						favoriteManager.setLastAddress(address);
						isSaved = true;
					} else
						isSaved = false;
				}
			}
			activityHelper.closeDatabase();
		}
		return isSaved;
	}

	@Override
	TargetPoint getTargetPoint() {
		// Navigation uses the same rules as buildTargetPoint, including a null result for an
		// unmatched type 5 address.
		return buildTargetPoint();
	}

	/**
	 * The dialog is prefilled with the item's name. On save, the favorite type comes from the base
	 * class helpers, and the entry is stored under the name the user typed.
	 */
	public void promptAddFavorite(final Context context) {
		final String favName = favItem.name;
		FavoriteManager.showAddFavDialog(context, favName,
				new AsyncCallback() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onSave(String name) {
						int _type = favoriteManager.getFavType(
								hasPoiResult(),
								hasWgs84Position(),
								hasBizInfo(),
								poiData,
								position);

						if (favoriteManager.addFavByType(name, position, poiData, _type)) {
							showFavUpdated();
							// After a successful save, the member state is refreshed and the
							// button is rechecked against the database.
							MemberHelper.refreshMemberState(context, true);
							updateFavoriteButton(favoriteButton);
						} else
							showFavFailed();
					}
				});
	}

	@Override
	protected void onAddFavClick() {
		if (null == activityHelper) {
			// Created lazily so that checkFavorite can query; before this, updateFavoriteButton
			// leaves the button text as it is.
			activityHelper = new FavoriteDbAdapter(this);
		}
		// checkFavorite returns true when a matching favorite already exists. In that case
		// addFavByType is called again and the button is set back to "add", which this branch
		// treats as removing the favorite.
		if (!checkFavorite()) {
			promptAddFavorite(this);
		} else {
			int _type = favoriteManager.getFavType(hasPoiResult(),
					hasWgs84Position(), hasBizInfo(), poiData, position);
			boolean success = favoriteManager.addFavByType(favItem.name, position,
					poiData, _type);
			if (success) {
				showFavUpdated();
				MemberHelper.refreshMemberState(this, true);
				favoriteButton.setText(getResources()
						.getString(R.string.btn_add_fav));
			} else
				showFavFailed();

		}
	}

	@Override
	public void updateFavoriteButton(Button button) {
		if (null != activityHelper) {
			if (!checkFavorite())
				button.setText(getString(R.string.btn_add_fav));
			else
				button.setText(getString(R.string.btn_cancel_fav));
		}
	}

	@Override
	public String getShareText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("名稱:" + poiName + "\n");
		// Reads the views rather than the fields, so the share text shows the coordinate fallback
		// when there is no saved address.
		buffer.append("電話:" + phoneText.getText().toString() + "\n");
		buffer.append("地址:" + addrText.getText().toString() + "\n");
		return buffer.toString();
	}

	@Override
	public String getSharePhone() {
		return null;
	}

	@Override
	public String getShortShareText() {
		return buildDefaultShareText();
	}

	protected void onExtraAction() {
	}

	/**
	 * The address parameter shadows the field; the phone listener passes the phone string here,
	 * and that string is what gets searched by name.
	 */
	protected void openMap(String address, int itemType) {
		// Searches by name before the branches, so the search runs even for the position types,
		// which do not use its result.
		NDB_RESULT _resutDb = PoiSearch.getFirstByName(address);
		final int curItemType = itemType;
		int _imageid = FavoriteManager.getFavIcon(curItemType);
		boolean showAtPosition = curItemType == 6
				|| curItemType == 13
				|| curItemType == 3
				|| curItemType == 10
				|| curItemType == 15
				|| curItemType == 4
				|| curItemType == 9;

		// For these types the map opens at the saved position, with the item's icon decoded as a
		// bitmap.
		if (showAtPosition) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), _imageid);
			KwPosition _position = position;
			Intent _poism = InfoIntents.createPositionIntent(this, UIMap.class, _position, poiName, 0);
			IntentExtras.putIcon(_poism, bitmap);
			startActivity(_poism);
		} else if (curItemType == 5) {
			if (null != _resutDb) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), _imageid);
				// The search result's map x/y is converted to WGS84 before the phone intent is
				// built.
				Intent _poism = InfoIntents.createPhoneIntent(this, UIMap.class, EvvovoApi.PROJ_MaptoWGS84(_resutDb.x, _resutDb.y), poiName, address,
						phone);
				IntentExtras.putIcon(_poism, bitmap);
				startActivity(_poism);
			} else {
				Toast.makeText(this, "無效的地址，請檢查地址格式", Toast.LENGTH_SHORT).show();
			}
		} else {
			// For any other type the map opens on the search result; no match shows the
			// invalid-address toast instead.
			if (null != _resutDb) {
				startActivity(InfoIntents.createResultIntent(this, UIMap.class,
						_resutDb));
			} else {
				Toast.makeText(this, "無效的地址，請檢查地址格式", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected TargetPoint buildTargetPoint() {
		TargetPoint ret = null;
		switch (itemType) {
		case 5:
			// An empty address falls back to the region; for example, address "" with region R
			// searches for R. The address must not be null.
			NDB_RESULT resultDb = PoiSearch.getFirstByName(0 == address.length() ? favItem.region : address);
			if (null == resultDb) {
				Toast.makeText(this, "無法取得導航地址", Toast.LENGTH_SHORT).show();
			} else {
				// The target comes from the search result and only the name is replaced, so the
				// saved lat/lon is not used for type 5.
				ret = new TargetPoint(resultDb);
				ret.setName(poiName);
			}
			break;
		default:
			// Every other type navigates to the saved position, with the item's name and
			// extraFlag.
			ret = new TargetPoint(position, poiName, extraFlag);
			break;
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rechecks the database on return, so the button follows changes made on other pages.
		updateFavoriteButton(favoriteButton);
	}

	void showFavDialogIfSyncing() {
		if (FavoriteManager.isSyncing()) {
			promptAddFavorite(this);
		}
	}
}
