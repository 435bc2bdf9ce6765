/*
 * Shows one contact's phone numbers and addresses as rows and lets the user map, favourite, share
 * or route to an address. The name, phone, address and id come from restoreState, and
 * loadContactDetails may replace phone and address with the lists that ContactHelper returns.
 * populateViews splits both into entries, adds a label row and a value row per entry, and keeps
 * the values in infoLists. Address entries in infoLists.items drive the position lookup,
 * favourites, sharing, the map and guidance, while phone entries in infoLists.altItems supply the
 * first phone.
 */
package com.tortafen.ui.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.database.HistoryRecordAdapter;
import com.tortafen.database.adapter.FavoriteListAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.UIMap;
import com.tortafen.utility.ContactHelper;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.FavoriteDbHelper;
import com.tortafen.utility.IntentExtras;
import com.tortafen.utility.MemberHelper;

import java.util.LinkedList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Most address work goes through PoiSearch.getFirstByName, and a null result is reported with the
 * invalid-address toast.
 */
public class UIInfoContactInfo extends UIInfoBase {
	private final String logTag = "UiInfoContactInfo";

	/**
	 * Each mode picks the title and the item listener in showActionDialog, and onGotoClick passes
	 * selectionMode, whose default of 0 is dialogModeTarget.
	 */
	private final int dialogModeTarget = 0;
	private final int dialogModeShowMap = 1;
	private final int dialogModeAddFav = 2;
	private final int dialogModeOther = 3;

	/**
	 * These are the first view ids for the generated rows: phone rows count up from 1 and address
	 * rows from 100. addInfoRow also uses them to spot the first row of each block.
	 */
	private final int addressModeBase = 1;
	private final int addressMaxCount = 100;

	private final float titleTextSize = 18f;
	private final float defaultTextSize = 20f;

	public String pageTitle = "\u806f\u7d61\u4eba\u8cc7\u8a0a\u9801\u64cd\u4f5c";

	private TextView contactNameView;
	private RelativeLayout phoneLayout;
	private RelativeLayout addressLayout;

	/**
	 * address and phoneNumber hold bracketed list strings, which splitEntries takes apart.
	 */
	private String contactName; 
	private String phoneNumber;
	private String address;
	private long contactId;
	/**
	 * This is the destination that buildTargetPoint resolves; when it is null, the first address
	 * is used and stored here.
	 */
	String targetAddress;

	private ImageView personalIconView;
	/**
	 * getPoiData reads the address at selectedIndex, which keeps its default of 0 in this class.
	 */
	private int addressCount;
	private int selectedIndex;
	private int phoneCount;

	/**
	 * This is the regular expression that splitEntries uses to split the text between the brackets
	 * into entries.
	 */
	final String listSeparator = " yaWgniK, ";
	FavoriteListAdapter<HistoryRecordAdapter> favoriteHelper;
	/**
	 * items holds the address values and altItems the phone values; either stays null when there
	 * are no entries of that kind.
	 */
	ContactInfoLists infoLists;

	int selectionMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setActionBarMode(8);
		// The order matters. populateViews needs the final phone and address strings, loadPosition
		// reads infoLists.items that populateViews fills, and setupFavoriteHelper builds a
		// favourite item from the position that loadPosition sets.
		loadContactDetails();
		populateViews();
		updateFavoriteButton(favoriteButton);
		resetMode();
		loadPosition();
		setupFavoriteHelper();
	}

	private void setupFavoriteHelper() {
		favoriteHelper = new FavoriteListAdapter<HistoryRecordAdapter>(
				this, new HistoryRecordAdapter(this));
		// The item is built from the current name, first phone, first address and position.
		favoriteHelper.addItem(createFavItem(), 5);
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_contact_info;
	}

	@Override
	public String getPageName() {
		return "\u806f\u7d61\u4eba\u8a73\u7d30\u9801";
	}

	@Override
	public PoiData getPoiData() {
		// The POI detail comes from the selected address. Its phone and address are then replaced
		// with the first phone entry and the first address entry, when those lists are not empty.
		PoiData data = PoiSearch.buildResultDetail(PoiSearch
				.getFirstByName(getAddressAt(selectedIndex)));

		if (infoLists.altItems != null && infoLists.altItems.size() > 0)
			data.phone = infoLists.altItems.get(0);

		if (infoLists.items != null && infoLists.items.size() > 0)
			data.address = infoLists.items.get(0);

		return data;
	}

	@Override
	public String getAddress() {
		return getFirstAddress();
	}

	@Override
	public void findViews() {
		super.findViews();
		contactNameView = (TextView) findViewById(R.id.contact_name);
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_relativelayout);
		addressLayout = (RelativeLayout) findViewById(R.id.addr_relativelayout);
		personalIconView = (ImageView) findViewById(R.id.personal_icon);
	}

	public void resetMode() {
		this.dataDisplayType = 2;
	}

	public void loadPosition() {
		// A failed lookup leaves position at (0, 0), which addToFavorites treats as unresolved;
		// otherwise map coordinates are converted to WGS84.
		NDB_RESULT ndb = PoiSearch.getFirstByName(getFirstAddress());
		if (ndb == null) {
			this.position = new KwPosition(0, 0);
		} else {
			position = EvvovoApi.PROJ_MaptoWGS84(ndb.x, ndb.y);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Favourite state is checked again on each resume, not only in onCreate.
		updateFavoriteButton(favoriteButton);
	}

	@Override
	public void onReleaseResources() {
		super.onReleaseResources();
	}

	@Override
	public void restoreState(Bundle extras) {
		// These keys must match the extras of the starting intent; contactId feeds every
		// ContactHelper query.
		this.contactName = extras.getString("Contact_NAME");
		this.phoneNumber = extras.getString("PhoneNumber");
		this.address = extras.getString("Address");
		this.contactId = extras.getLong("Contact_ID");
	}

	private void loadContactDetails() {
		
		// The helper's result is turned into a string, and it replaces the extras value only when
		// it contains the " yaWgniK" marker. Otherwise the value from restoreState is kept.
		String addressStr = ContactHelper.getAddresses(this,
				String.valueOf(contactId)).toString();
		if(addressStr.contains(" yaWgniK"))
			this.address = addressStr;
		
		String phoneStr = ContactHelper.getPhoneNumbers(
				this, String.valueOf(contactId)).toString();
		if(phoneStr.contains(" yaWgniK"))
			this.phoneNumber = phoneStr;		
	}

	private void populateViews() {
		addressCount = phoneCount = 0;
		contactNameView.setText(contactName);
		infoLists = new ContactInfoLists();

		// The type argument is not used by splitEntries; 1 marks addresses and 0 marks phones for
		// buildEntryList.
		String[] addresses = splitEntries(1, address);
		addressCount = addresses.length;
		String[] phones = splitEntries(0, phoneNumber);
		phoneCount = phones.length;

		// Building the lists also adds the rows to the layouts. The phone block is hidden when it
		// is empty, but the address block is not.
		infoLists.items = buildEntryList(addresses, 1, addressMaxCount);
		infoLists.altItems = buildEntryList(phones, 0, addressModeBase);

		if (infoLists.altItems == null || infoLists.altItems.size() == 0)
			phoneLayout.setVisibility(View.GONE);

		// The contact photo is loaded only when DebugLog.isEnabled() is true.
		if (DebugLog.isEnabled())
			loadContactPhoto();

		updateFavoriteButton(favoriteButton);
	}

	@Override
	protected boolean checkFavorite() {
		// The last address is cleared first, so no earlier match is left behind. If several
		// addresses match, the last one checked is the one recorded.
		boolean removed = false;
		favoriteManager.setLastAddress("");
		
		// Each address is checked in turn; a favourite found is remembered as the last address,
		// so the result is true if any address is a favourite.
		for (int i = 0; i < addressCount; i++) {
			String addr = getAddressAt(i);

			if (FavoriteDbHelper.existsFavoriteByLocation(activityHelper,
					contactName, addr)) {
				removed = true;
				favoriteManager.setLastAddress(addr);
			}
		}
		return removed;
	}

	private String getTypeLabel(int type, String typeName) {
		// Codes are compared exactly. For type 1, "0x01:" and "0x02:" map to the home and company
		// labels and anything else maps to the other label; for phones, for example, "0x0c:" gives
		// the main label and "0x0C:" falls through to other.
		return (1 == type) ? typeName.equals("0x01:") ? getString(R.string.info_addr_title_home)
				: typeName.equals("0x02:") ? getString(R.string.info_addr_title_company)
						: getString(R.string.info_addr_title_other) : 
							typeName.equals("0x01:") ? getString(R.string.info_phone_title_home) : 
								typeName.equals("0x02:") ? getString(R.string.info_phone_title_mobile) :
									typeName.equals("0x03:") ? getString(R.string.info_phone_title_work) :
										typeName.equals("0x04:") ? getString(R.string.info_phone_title_work_fax) :
											typeName.equals("0x05:") ? getString(R.string.info_phone_title_home_fax) :
												typeName.equals("0x06:") ? getString(R.string.info_phone_title_pager) :
													typeName.equals("0x0c:") ? getString(R.string.info_phone_title_main) : 
														getString(R.string.info_phone_title_other);
	}

	private void loadContactPhoto() {
		// The default contact icon sets the target size, and the photo is scaled to it without
		// filtering before padding is added.
		Bitmap base = BitmapFactory.decodeResource(
				getResources(), R.drawable.icon_contact);
		int default_width = base.getWidth();
		int default_height = base.getHeight();
		
		Bitmap bitmap = BitmapFactory.decodeStream(ContactHelper.openContactPhoto(this, contactId));

		if (bitmap != null) {
			personalIconView.setImageBitmap(bitmap);
			personalIconView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
					default_width, default_height, false));
			personalIconView.setPadding(10, 10, 10, 10);
		}
	}

	private String[] splitEntries(int type, String source) {
		String[] array = new String[0];
		// "[]" gives an empty array. Otherwise the brackets are removed and the rest is split; for
		// example "[0x01:A yaWgniK, 0x02:B yaWgniK]" becomes "0x01:A" and "0x02:B yaWgniK".
		if (!source.equals("[]")) {
			String strData = source.substring(1, source.length() - 1);
			String[] sets = strData.split(listSeparator);

			if (sets.length > 0)
				array = sets;
		}
		return array;
	}

	// Each entry starts with a five-character type code followed by its value.
	LinkedList<String> buildEntryList(String[] entries, int dataType, int idBase) {
		// The list stays null for an empty input, which is why callers check for null as well as
		// size.
		LinkedList<String> list = null;
		String percent = " yaWgniK";
		String EnglishStr;
		for (String fullString : entries) {
			String typeLabel = getTypeLabel(dataType, fullString.substring(0,
					5));
			// After splitting, only the last entry still ends with the marker, and a single entry
			// keeps it. For example, "0x02:B yaWgniK" gives "B", "0x01:A" gives "A", and a lone
			// "0x01:A yaWgniK" also gives "A".
			if (entries.length > 1 && fullString.endsWith(percent))
				EnglishStr = fullString.substring(5, fullString.length() - percent.length());
			else if (entries.length > 1)
				EnglishStr = fullString.substring(5, fullString.length());
			else
				EnglishStr = fullString.substring(5, fullString.length() - percent.length());

			// Spaces and newlines are removed from addresses as well as phone numbers.
			String typeDetail = cleanNumber(dataType, EnglishStr);

			if (list == null)
				list = new LinkedList<String>();

			list.add(typeDetail);

			// The label row and the value row take consecutive ids from the local idBase. For
			// example, two addresses take ids 100 to 103, with labels at 100 and 102 and values at
			// 101 and 103.
			addInfoRow(typeLabel, idBase++, true, dataType);
			addInfoRow(typeDetail, idBase++, false, dataType);
		}
		return list;
	}

	private String cleanNumber(int type, String typeDetail) {
		typeDetail = typeDetail.replace(" ", "").replace("\n", "");
		return typeDetail;
	}

	private void addInfoRow(String label, int newId, boolean isTitle, int type) {
		
		int prevId = 0;
		int divId = 0;
		int iconId = 0;
		RelativeLayout layout = null;
		TextView entryView = new TextView(this);
		View.OnClickListener clickListener = null;

		// Type 0 uses the phone block and type 1 the address block; any other type leaves layout
		// null.
		switch (type) {
		case 0:
			layout = phoneLayout;
			divId = R.id.phone_div_line;
			iconId = R.id.phoneIcon;
			prevId = addressModeBase;
			clickListener = phoneClickListener;
			break;
		case 1:
			layout = addressLayout;
			divId = R.id.address_div_line;
			iconId = R.id.addressIcon;
			prevId = addressMaxCount;
			clickListener = addressClickListener;
			break;
		default:
			break;
		}
		entryView.setText(label);
		entryView.setId(newId);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, iconId);

		// The first row of a block sits below its divider, and every later row sits below id newId
		// - 1. This depends on buildEntryList handing out consecutive ids.
		if (newId == prevId)
			params.addRule(RelativeLayout.BELOW, divId);
		else
			params.addRule(RelativeLayout.BELOW, newId - 1);

		// The font dimension is in pixels, so dividing by density turns it back into dp for
		// COMPLEX_UNIT_DIP. Only value rows get the bottom padding and the click listener.
		if (!isTitle) {
			entryView.setPadding(0, 0, 0, 15);
			entryView.setTextSize(
					TypedValue.COMPLEX_UNIT_DIP,
					getResources().getDimension(
							R.dimen.font_text_size_m)
							/ getResources().getDisplayMetrics().density);
			entryView.setOnClickListener(clickListener);
		} else {
			entryView.setTextSize(
					TypedValue.COMPLEX_UNIT_DIP,
					getResources().getDimension(
							R.dimen.font_text_size_m)
							/ getResources().getDisplayMetrics().density);
			entryView.setTextColor(getResources().getColor(
					R.color.setting_background));
		}

		entryView.setLayoutParams(params);
		layout.addView(entryView);
	}

	private void showActionDialog(int dialogTask) {

		AlertDialog.Builder altDialog = new AlertDialog.Builder(this);
		// dialogModeOther reuses the same title as dialogModeTarget, passed as a resource id.
		if (dialogTask == dialogModeTarget)
			altDialog.setTitle(getString(R.string.info_select_target));
		else if (dialogTask == dialogModeShowMap)
			altDialog.setTitle(getString(R.string.info_select_show_map));
		else if (dialogTask == dialogModeAddFav)
			altDialog.setTitle(getString(R.string.info_select_add_to_fav_addr));
		else if (dialogTask == dialogModeOther)
			altDialog.setTitle(R.string.info_select_target);

		DialogInterface.OnClickListener navListener = new ContactInfoAddressListener(this);
		DialogInterface.OnClickListener phoneDialListener = new ContactInfoNumberListener(this);
		DialogInterface.OnClickListener selectListener = new ContactInfoItemListener(this);
		DialogInterface.OnClickListener cancelListener = new ContactInfoNoOpListener(this);

		// Every mode lists the address entries, and only the listener changes with the mode.
		String[] targets = toStringArray(infoLists.items);

		if (dialogTask == dialogModeTarget) {
			altDialog.setItems(targets, navListener);
		} else if (dialogTask == dialogModeAddFav) {
			altDialog.setItems(targets, phoneDialListener);
		} else if(dialogTask == dialogModeShowMap) {
			altDialog.setItems(targets, selectListener);
		} else if(dialogTask == dialogModeOther){
			altDialog.setItems(targets, dialogListener);
		}
		altDialog.show();
	}
	
	private String[] toStringArray(LinkedList<String> items) {
		String[] strings = items.toArray(new String[items.size()]);
		return strings;
	}

	private FavItemN3 createFavItem() {
		// The phone is the first phone entry, or "" when phoneCount is 0. The admin name is
		// derived from position, so position must be set first.
		FavItemN3 fav = new FavItemN3();

		fav.setName(contactName);

		if (phoneCount > 0)
			fav.setPhone(infoLists.altItems.get(0));
		else
			fav.setPhone("");

		fav.setPosition(position);

		String zeros = AddressUtils.getAdminNameAt(position);
		fav.setAddress(getFirstAddress());
		fav.setAdminName(zeros);
		fav.setType(5);
		return fav;
	}

	private void addToFavorites(String address) {

		
		// A zero coordinate marks a position that could not be resolved, because loadPosition sets
		// (0, 0) when the lookup fails.
		if (position != null && position.getLatitude() != 0 && position.getLongitude() != 0) {
			// On success the button switches to the cancel label and the given address is
			// recorded, so the next click on the favourite button takes the removal path.
			FavItemN3 fav = createFavItem();

			boolean success = FavoriteDbHelper.insertFavorite(
					activityHelper, fav);

			if (success) {
				Toast.makeText(this, "\u52a0\u5165\u6700\u611b\u6210\u529f", 0).show();
				favoriteButton.setText(getResources().getString(
						R.string.btn_cancel_fav));
				favoriteManager.setLastAddress(address);
				MemberHelper.refreshMemberState(this, false);
			}
		} else
			Toast.makeText(this, "\u7121\u6548\u7684\u5730\u5740\uff0c\u8acb\u6aa2\u67e5\u5730\u5740\u683c\u5f0f", Toast.LENGTH_SHORT)
					.show();
	}

	final void navigateToAddress() {
		// A resolved target is turned into a PoiData and handed to startNavigation before
		// openHomeSetting runs.
		NDB_RESULT ndb = PoiSearch.getFirstByName(targetAddress);

		if (ndb != null) {
			PoiData poi = new PoiData(ndb);
			startNavigation(poi);
			openHomeSetting();
		} else
			Toast.makeText(this, R.string.toast_msg_invalid_address,
					Toast.LENGTH_SHORT).show();
	}

	private void startNavigation(PoiData poi) {
		// The defaults are address type 0, road id -1 and an empty city string. The region becomes
		// the city only when name and region are both valid, and an empty kindName switches to
		// type 1 with the POI address in its place.
		int addrType = 0;
		int roadId = -1;
		String cityInfo = "";

		if (isValid((Object) poi.name) && isValid((Object) poi.region))
			cityInfo = poi.region;

		if (isValid(poi.result))
			roadId = poi.result.roadid_and_se;

		if (isValid((Object) poi.kindName) && poi.kindName.length() == 0) {
			addrType = 1;
			cityInfo = poi.address;
		}

		String poi_name = poi.name;
		// The contact's first address is preferred over the POI's own address, which is used only
		// when getAddress returns null.
		String formatted_address = getAddress();
		if (formatted_address == null)
			formatted_address  = poi.address;
		
		int poi_name_x = poi.result.x;
		int poi_name_y = poi.result.y;
		
		showPoiActions(poi_name, formatted_address, cityInfo, poi_name_x, poi_name_y, roadId, addrType);
	}

	@Override
	protected void onAddFavClick() {
		// checkFavorite only looks the addresses up; the else branch removes the favourite at the
		// address it recorded.
		if (!checkFavorite()) {
			addToFavorites(getFirstAddress());
		} else {
			// The database is opened before the removal, which is matched on the contact name and
			// the address that checkFavorite recorded.
			activityHelper.openDatabase();
			if (activityHelper.removeByLocation(contactName,
					favoriteManager.getLastAddress())) {
				Toast.makeText(this, "\u79fb\u9664\u6700\u611b\u5b8c\u6210", Toast.LENGTH_SHORT)
						.show();
				MemberHelper.refreshMemberState(this, true);
			}
		}
	}

	@Override
	public String getExtraText() {
		return null;
	}

	@Override
	public String getShareText() {
		// The phone is empty when there is no phone list. The text is three lines: name, first
		// phone and first address.
		String content;
		
		String phone = "";
				
		if (infoLists.altItems == null) {
			phone  = "";
		} else {
			phone = infoLists.altItems.get(0);			
		}
		
		content = "\u540d\u7a31:" + getContactName() + "\n\u96fb\u8a71:" + phone + "\n\u5730\u5740:" + getFirstAddress();
		return content;
	}

	@Override
	protected String getTitleText() {
		return getContactName();
	}
	
	protected String getContactName(){
		return contactName;
	}
	
	protected 	void openMap(String addr){
		// The resolved point is converted to WGS84 and sent to UIMap with the name, the address,
		// the first phone and a title icon.
		NDB_RESULT ndb = PoiSearch.getFirstByName(addr);
		if (ndb == null) Toast.makeText(this,R.string.toast_msg_invalid_address, Toast.LENGTH_SHORT	).show();
		else {
			Bitmap titleIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_search_address);
			KwPosition position = EvvovoApi.PROJ_MaptoWGS84(ndb.x, ndb.y);
			String phone = "";
			
			if(infoLists.altItems == null){
			}else{
				phone = infoLists.altItems.get(0);
			}
			
			Intent i = InfoIntents.createPhoneIntent(this, UIMap.class, position, getContactName() , addr, phone);
			IntentExtras.putIcon(i, titleIcon);
			startActivity(i);
		}		
	}
	
	protected void onSelectionCleared() {
		
	}

 protected void setTargetAndStart(String location) {
		// startGuidance resolves this address through buildTargetPoint.
		this.targetAddress = location;
	 	startGuidance();
 }
 
@Override
public void onGotoClick()
 	 {
		 	 // The count is taken again from infoLists.items. With more than one address the user
		 	 // picks one in the dialog; otherwise the first address goes to navigateToAddress in
		 	 // home/office setting mode, or to startGuidance.
		 	 addressCount = infoLists.items.size();
			 if (addressCount > 1)
				 	 showActionDialog(selectionMode);
			 else {
				 	 targetAddress = getFirstAddress();
			
					 if(isHomeOfficeSettingMode())
					 {
					 targetAddress = getFirstAddress();
					 navigateToAddress();
					 }
					else
						{
				 	 startGuidance();
						}
			 
			 }
 }
 
 private String getFirstAddress() {
 	 // infoLists.items must be non-null and hold the index; otherwise LinkedList.get throws.
 	 return getAddressAt(0);
 }

 private String getAddressAt(int index) {
 	 return infoLists.items.get(index);
 }

 /**
  * Phone value rows get ContactInfoCopyListener and address value rows get
  * ContactInfoCallListener; both are built when the activity is constructed.
  */
 private android.view.View.OnClickListener phoneClickListener = new ContactInfoCopyListener(this);
 private android.view.View.OnClickListener addressClickListener = new ContactInfoCallListener(this);

 private void startGuidance(){
	 // The base onGotoClick runs only for a non-null, valid destination.
	 TargetPoint destination = buildTargetPoint();
	 
	 if ((destination == null) || !destination.isValid()) {
		 Toast.makeText(this, R.string.toast_msg_invalid_address, Toast.LENGTH_SHORT).show();

	 } else
		 super.onGotoClick();
 }
 
@Override
protected TargetPoint buildTargetPoint() {
	 TargetPoint dst = null;
	 
	 // A null target falls back to the first address and keeps it, so later calls reuse the same
	 // target.
	 if (targetAddress == null) {
		 targetAddress = getFirstAddress();		 
	 }

	 NDB_RESULT ndb = PoiSearch.getFirstByName(targetAddress);
	 if (ndb != null) {
		 dst = new TargetPoint(ndb);
	 }else {
		 Toast.makeText(this, R.string.toast_msg_invalid_address, Toast.LENGTH_SHORT).show();
	 }
	 
	 return dst;
}
	
@Override
TargetPoint getTargetPoint(){
	// Each call runs a fresh lookup through buildTargetPoint rather than caching a point.
	return buildTargetPoint();
}

 /**
  * This listener handles item clicks in the dialogModeOther dialog.
  */
 DialogInterface.OnClickListener dialogListener = new ContactInfoSelectListener(this);
}
