/*
 * Keeps the local favorites database and decides how favorites are added, checked and synced. One
 * static FavoriteDbAdapter is shared by every instance and by the static helpers; the constructor
 * or resolveSyncType creates it, and importFavFile expects it to exist. The instance fields
 * lastKeyword and lastAddress carry state between calls: isFavorite sets lastKeyword, which
 * getFavType and addFavByType read, and addFavFromSource reads lastAddress. The getFavType methods
 * pick a numeric type that addFavByType or addFavFromSource then switch on, and the static
 * builders fill in sync items and wrap them for display.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.CompletionListener;
import com.tortafen.model.CouponInfoPoi;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.FavSyncInfo;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.model.RecordEntry;
import com.tortafen.model.ReviewSummary;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.info.UIInfoGPSPhoto;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

public class FavoriteManager {
	/**
	 * Static, so all instances and static methods share one adapter; initDb creates it only while
	 * it is still null.
	 */
	static FavoriteDbAdapter favDb;
	/**
	 * State read by later calls; lastKeyword is rewritten by every isFavorite check that reaches
	 * the database.
	 */
	String lastName = "", lastAddress = "", lastKeyword = "";
	/**
	 * Shared flag; in this class only showAddFavDialog changes it, setting it to true.
	 */
	private static boolean syncing;
	public static final boolean DEBUG = DebugLogger.enabled;
	public static boolean forceRefresh = false;

	static FavoriteManager instance;
	Context context;

	public FavoriteManager(Context ctx) {
		context = ctx;
		initDb();
	}

	void initDb() {
		if (favDb == null) {
			favDb = new FavoriteDbAdapter(context);
		}
	}

	public FavoriteDbAdapter getDb() {
		return favDb;
	}

	public String getLastAddress() {
		return lastAddress;
	}

	public String getLastKeyword() {
		return lastKeyword;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String name) {
		lastName = name;
	}

	public void setLastAddress(String addr) {
		lastAddress = addr;
	}

	public void setLastKeyword(String kw) {
		lastKeyword = kw;
	}

	public void setLastAddressValue(String value) {
		lastAddress = value;
	}

	public static boolean isSyncing() {
		return syncing;
	}

	public static void setSyncing(boolean b) {
		syncing = b;
	}

	public void updateFavButton(Button btn, boolean isFav) {
		if (isFav) {
			btn.setText(R.string.btn_cancel_fav);
		} else {
			btn.setText(R.string.btn_add_fav);
		}
	}

	public boolean isFavorite(String name, String addr, KwPosition pos) {
		boolean isFav = false;
		// If the adapter is not valid, nothing is queried, false is returned and lastKeyword is
		// left as it was.
		if (BaseActivity.isValid(favDb)) {
			favDb.openDatabase();
			// Cleared first so that a miss keeps no keyword from an earlier check.
			setLastKeyword("");
			// A non-empty address selects the name and address lookup; an empty one falls back to
			// name and coordinates, so pos must then be non-null.
			if (addr.length() > 0) {
				isFav = favDb.existsByLocation(name, addr);
				if (isFav) {
					// The address becomes lastKeyword, which makes getFavType return 1 (or 4) for
					// a POI.
					setLastKeyword(addr);
				}
			} else {
				isFav = favDb.existsByPosition(name, pos.getLongitude(), pos.getLatitude());
				if (isFav) {
					setLastKeyword("");
				}
			}
			favDb.closeDatabase();
		}
		return isFav;
	}

	public boolean addFavByType(String name, KwPosition pos, PoiData result,
			int type) {
		boolean isAdd = false;
		// Type 0 only triggers a debug toast; the switch has no case for it, so the result is
		// false.
		if (DebugLog.isEnabled() && type == 0) {
			AppUtils.showToast((Activity) context,
					context.getString(R.string.get_fav_type_error));
		}
		
		switch (type) {
		case 1:
			isAdd = FavoriteDbHelper.isFavoriteByPair(favDb, name, lastKeyword);
			break;
		case 2:
			isAdd = FavoriteDbHelper.addFavoriteAtLocation(favDb, name, pos.getLongitude(),
					pos.getLatitude());
			break;
		case 3:
			// Map coordinates from the result are projected to WGS84 before they are stored;
			// result must be non-null here.
			KwPosition mapXY = EvvovoApi.PROJ_MaptoWGS84(result.result.x,
					result.result.y);
			isAdd = FavoriteDbHelper.addFavoriteAtLocation(favDb, name,
					mapXY.getLongitude(), mapXY.getLatitude());
			break;
		case 4:
			isAdd = FavoriteDbHelper.isFavoriteName(favDb, result.zipCode);
			break;
		}
		return isAdd;
	}

	/**
	 * Shows a dialog that cannot be cancelled, for editing the name before saving; confirm goes to
	 * FavoriteNameSaveListener and cancel goes to CancelClickListener2, and both get the callback.
	 */
	public static void showAddFavDialog(final Context context,
			final String name, final AsyncCallback listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater factory = LayoutInflater.from(context);
		final View edit_dialog = factory.inflate(
				R.layout.dialog_edit_name_before_add_fav, null);
		builder.setView(edit_dialog);
		builder.setTitle(context.getString(R.string.dilog_add_fav_title));
		builder.setPositiveButton(context.getString(R.string.dilog_btn_confirm),
				new FavoriteNameSaveListener(edit_dialog, listener, context));
		builder.setNegativeButton(context.getString(R.string.dilog_btn_cancel),
				new CancelClickListener2(listener));
		builder.setCancelable(false);
		builder.show();
		// Raised after show, while the dialog is open.
		setSyncing(true);

		EditText editText = (EditText) edit_dialog.findViewById(R.id.edit_text);
		editText.setText(name);
		// Puts the cursor after the prefilled name, e.g. at index 5 for a five-character name.
		editText.setSelection(name.length());
	}

	public boolean addFavFromSource(Context context, String name, String addr,
			CouponInfoPoi couponInfo, KwPosition pos, PoiData result,
			NDB_RESULT poiItem, int type, Bitmap bitmap, String id,
			Class<? extends Activity> cls) {

		boolean isFav = false;
		if (DebugLog.isEnabled() && type == 0) {
			AppUtils.showToast((Activity) this.context,
					this.context.getResources().getString(R.string.get_fav_type_error));
		}
		switch (type) {
		case 1:
			// For type 1, a remembered address overrides result.zipCode, changing the caller's
			// result before it is recorded.
			if (lastAddress.length() != 0) {
				result.zipCode = lastAddress;
			}
			isFav = FavoriteDbHelper.addRecord(favDb, result, name);
			break;
		case 2:
			KwPosition mapXY = EvvovoApi.PROJ_MaptoWGS84(result.result.x,
					result.result.y);
			addr = AddressUtils.getAdminNameAt(mapXY);
			// Gives 15 when the bitmap matches the default cross icon and 13 otherwise; getFavIcon
			// maps these back to the cross and address icons.
			int bitmapType = compareBitmapIcon(this.context, bitmap);
			isFav = FavoriteDbHelper.addFavoriteWithType(favDb, name, addr,
					mapXY, bitmapType);
			break;
		case 4:
			// Coupon data wins; otherwise pos is turned into an admin name and the entry is
			// flagged when cls is UIInfoGPSPhoto.
			if(couponInfo != null){
				isFav = FavoriteDbHelper.addCouponFavorite(favDb , couponInfo);
			}
			else{
				addr = AddressUtils.getAdminNameAt(pos);
				boolean isFromQR = CallingActivityUtil.isSameActivity(cls, UIInfoGPSPhoto.class); 
				isFav = FavoriteDbHelper.addFavoriteWithFlag(favDb, name , isFromQR , addr, pos);				
			}
			break;
		case 5:
			addr = AddressUtils.getAdminNameAt(pos);
			isFav = FavoriteDbHelper.addFavorite(favDb, name , addr, pos);			
			break;

		// Types 0 and 3, which getFavTypeWithCn can return, end up here and add nothing.
		default:
			break;
		}
		return isFav;
	}

	public boolean isFavLimitReached() {
		boolean isMax = false;
		if (favDb != null) {
			favDb.openDatabase();
			// The database is opened only for this count; with no adapter the result is false.
			isMax = favDb.countRecords() >= 500;
			favDb.closeDatabase();
		}
		return isMax;
	}

	/**
	 * Maps a type to a drawable; unlisted types get the axis icon, and 9 and 13 share the address
	 * icon.
	 */
	public static int getFavIcon(int type) {
		int icon = R.drawable.icon_search_axis;
		switch (type) {
		case 5:
			icon = R.drawable.poi_cat_contact;
			break;
		case 9:
			icon = R.drawable.icon_search_address;
			break;
		case 13:
			icon = R.drawable.icon_search_address;
			break;
		case 15:
			icon = R.drawable.icon_search_cross;
			break;
		}
		return icon;
	}

	/**
	 * Returns 1 when a POI has a remembered keyword or isAddr is set, raised to 4 when
	 * result.zipCode has exactly six characters. It returns 3 for a POI with no keyword and 2
	 * otherwise, since the last branch and the default agree. Example: isPoi true, lastKeyword ""
	 * and isAddr false give 3.
	 */
	public int getFavType(boolean isPoi, boolean isAddr, boolean isPos,
			PoiData result, KwPosition pos) {
		int type = 2;

		// lastKeyword is empty until a keyword is set.
		if (((isPoi && lastKeyword.length() > 0) || isAddr)) {
			type = 1;
			if(result != null && result.zipCode != null && result.zipCode.length() == 6)
				type = 4;
		} 
		else if ((isPoi && lastKeyword.length() == 0)) {
			type = 3;
		} 
		else if ((pos != null && pos.getLatitude() != 0 && pos.getLongitude() != 0) || !isPos) {
			type = 2;
		}
		return type;
	}

	/**
	 * Checks in order: a POI with a non-empty adminInfo.ubcode gives 1; a POI with poiItem and
	 * both result coordinates non-zero gives 2; isAddr with an id gives 3; a null pos with isPos
	 * false gives 0; anything else gives 4. result is dereferenced whenever isPoi is true.
	 */
	public int getFavTypeFromResult(boolean isPoi, boolean isAddr, boolean isPos,
			PoiData result, NDB_RESULT poiItem, KwPosition pos, String id) {
		int type = 4;
		
		if (isPoi
				&& (result.adminInfo != null && result.adminInfo.ubcode != null && result.adminInfo.ubcode.length() != 0)){
			type = 1;
		}
		else if ((isPoi && poiItem != null && result.result.x != 0 && result.result.y != 0)) {
			type = 2;
		}
		else if ((isAddr && id != null)) {
			type = 3;
		} 
		else if ((pos == null && !isPos)) {
			type = 0;
		}
		return type;
	}

	/**
	 * The first matching case wins. Search results give 1 for a complete admin address, else 2
	 * when both coordinates are non-zero, else 0. isAddr gives 3, a holder with infoType 1 and a
	 * pos gives 5, and typed input with a pos, or isPos, gives 4. Example: isSrch with ubcode ""
	 * and x=10, y=20 gives 2.
	 */
	public int getFavTypeWithCn(boolean isSrch, boolean isAddr, boolean isPos,
			boolean isInputKey, PoiData result,  NDB_RESULT poiItem, KwPosition pos, PoiItemHolder piHolder) {
		int type = 0;

		if (isSrch) {
			// A present adminInfo with a missing ubcode is not a complete address.
			boolean isCompleteFavAddr = (isSrch && result.adminInfo != null &&
					result.adminInfo.ubcode != null && result.adminInfo.ubcode.length() != 0);
			if(isCompleteFavAddr)
				type = 1;
			else
				type = result.result.x != 0 && result.result.y != 0 ? 2 : 0;
		}
		else if (isAddr) {
			type = 3;
		}
		else if( piHolder != null && piHolder.infoType == 1 && pos != null){
			type = 5;
		}
		else if ((isInputKey && pos != null) || isPos) {
			type = 4;
		}

		return type;
	}

	/**
	 * Compares the raw pixel bytes of bitmap with the decoded cross icon, so any difference in
	 * size or content gives 13. On OutOfMemoryError it shows a toast, which needs context to be an
	 * Activity, and returns 15.
	 */
	public int compareBitmapIcon(Context context, Bitmap bitmap) {
		int bitmapType = 15;
		Bitmap bitmap_default = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon_search_cross);
		try {
			ByteBuffer b1 = ByteBuffer.allocate(bitmap.getHeight()
					* bitmap.getRowBytes());
			bitmap.copyPixelsToBuffer(b1);

			ByteBuffer b2 = ByteBuffer.allocate(bitmap_default.getHeight()
					* bitmap_default.getRowBytes());
			bitmap_default.copyPixelsToBuffer(b2);
			if (!Arrays.equals(b1.array(), b2.array()))
				bitmapType = 13;
		} catch (OutOfMemoryError e) {
			AppUtils.showToast((Activity) context, "add favorite error!");
			e.printStackTrace();
		}
		return bitmapType;
	}

	/**
	 * Resolve sync scenario.
	 * 
	 * @return Sync type
	 */
	public static int resolveSyncType(Context ctx, FavSyncInfo favSyncInfo) {
		// Both counts zero give 0, only local favorites give 1, only server favorites give 2, and
		// both non-zero give 4 when counts and update times match exactly, else 3. Example: 3
		// local and 3 server with equal times give 4; 3 local and 5 server give 3. A null
		// favSyncInfo counts as an empty server.
		int serverFavCount = 0;
		int syncType = 0;

		long serverFavTime = 0;

		if (favSyncInfo != null) {
			serverFavCount = favSyncInfo.getFavoriteCount();
			serverFavTime = favSyncInfo.getServerUpdateTime();
		}

		// Created here so the sync check works before any instance exists.
		if (favDb == null) {
			favDb = new FavoriteDbAdapter(ctx);
		}

		int clientCount = FavoriteDbHelper.getFavoriteCount(favDb);
		long clientSyncTime = FavoriteSyncState.fetchUpdateTime();
		// clientSyncTime is only logged; the decision uses clientUpdateTime.
		long clientUpdateTime = FavoriteSyncState.getUpdateTime();

		// no need to sync
		if (clientCount == 0 && serverFavCount == 0) {
		}
		// replace server with client local favorite
		else if (clientCount != 0 && serverFavCount == 0) {
			syncType = 1;
		}
		// replace client with server favorite
		else if (clientCount == 0 && serverFavCount != 0) {
			syncType = 2;
		}
		// sync to server with client favorite and refer to update time and
		// count
		else if (clientCount != 0 && serverFavCount != 0) {
			if (clientUpdateTime == serverFavTime
					&& clientCount == serverFavCount) {
				syncType = 4;
			} else {
				syncType = 3;
			}
		} else {
			syncType = -1;
			if (DebugLog.isEnabled())
				Toast.makeText(ctx, "判斷使用SERVER或本機最愛 :UNDEFINE",
						Toast.LENGTH_SHORT).show();
		}

		DebugLogger.log(DEBUG, "FavoriteHelper", "serverFavCount:"
				+ serverFavCount + ", serverFavTime:" + serverFavTime);
		DebugLogger.log(DEBUG, "FavoriteHelper", "clientCount:" + clientCount
				+ ", clientUpdateTime:" + clientUpdateTime + ", clientSyncTime:"
				+ clientSyncTime);
		DebugLogger.log(DEBUG, "FavoriteHelper", "syncType:" + syncType);
		return syncType;
	}

	public static boolean hasNaviResult(String keyword) {
		ArrayList<NDB_RESULT> nvcResults = PoiSearch
				.searchNameCandidates(keyword);
		// A null candidate list and an empty one both count as no result.
		return (nvcResults != null && nvcResults.size() > 0) ? true : false;
	}

	public static ArrayList<PoiItem> buildFavItems(ArrayList<FavItemN3> syncItems,
			HashMap<String, ReviewSummary> reviewMap) {

		// Output keeps the input order and length. Keyword items with no search hit are deselected
		// and use kindCode as their icon; the others carry their review summary, which is null
		// when reviewMap lacks the keyword. reviewMap must be non-null once any keyword is
		// non-empty.
		ArrayList<PoiItem> favItems = new ArrayList<PoiItem>();
		for (int i = 0; i < syncItems.size(); ++i) {
			PoiItem item = new PoiItem(syncItems.get(i));
			String poi = syncItems.get(i).keyword;
			if (poi.length() > 0) {
				ReviewSummary summaiy = reviewMap.get(poi);
				boolean isNull = !FavoriteManager.hasNaviResult(poi);
				if (isNull) {
					item.setSelected(false);
					item.setIconRes(syncItems.get(i).kindCode);
				} else {
					item.setPayload(summaiy); // poi item
				}
			}
			// Runs after the keyword checks, so server-only items get kindCode as their icon in
			// every case.
			if (FavoriteManager.isServerOnly(syncItems.get(i))) {
				item.setIconRes(syncItems.get(i).kindCode);
			}
			favItems.add(item);
		}

		return favItems;
	}

	public static ArrayList<PoiItem> buildFavItemList(ArrayList<FavItemN3> syncItems) {
		// Same wrapping without reviews, but here the search runs for every item, including those
		// with empty keywords.
		ArrayList<PoiItem> favItems = new ArrayList<PoiItem>();
		for (int i = 0; i < syncItems.size(); ++i) {
			PoiItem item = new PoiItem(syncItems.get(i));
			if (FavoriteManager.isServerOnly(syncItems.get(i))) {
				item.setIconRes(syncItems.get(i).kindCode);
			}
			boolean isNull = !FavoriteManager.hasNaviResult(syncItems.get(i).keyword);
			if (isNull) {
				item.setSelected(false);
				item.setIconRes(syncItems.get(i).kindCode);
			}
			favItems.add(item);
		}
		return favItems;
	}

	public static void fillFavDistances(Context ctx,
			ArrayList<FavItemN3> syncItems) {
		// Updates items in place. A keyword with a search hit takes the brand, kind code, distance
		// and angle from the first candidate. A keyword without hits, and keyword-less items other
		// than type 5, get a WGS84 distance from the current position, an angle from
		// getDirectionAngle with a zero position, and a getFavIcon drawable in kindCode.
		KwPosition mePos = LocationService.getCurrentPosition(ctx);
		KwPosition blankPos = new KwPosition(0, 0);

		for (int i = 0; i < syncItems.size(); ++i) {
			if (syncItems.get(i).keyword.length() > 0) {
				ArrayList<NDB_RESULT> nvcResults = PoiSearch.searchNameCandidates(syncItems.get(i).keyword);
				if (nvcResults != null && nvcResults.size() > 0) {
					NDB_RESULT nvcItem = nvcResults.get(0);
					NDB_KIND_INFO kindinfo = NaviEngine.getPoiKindInfo(nvcItem);
					PoiData poiData = PoiSearch.buildResultDetail(nvcItem);
					syncItems.get(i).brandCode = poiData.result.brd_code;
					syncItems.get(i).kindCode = kindinfo.kind_code;
					if (nvcItem != null) {
						syncItems.get(i).distance = nvcItem.distance;
						syncItems.get(i).angle = PoiSearch.getAngleToPoint(new Point(nvcItem.x, nvcItem.y));
					}
				} 
				else {
					KwPosition disPos = new KwPosition(syncItems.get(i).lat, syncItems.get(i).lon);
					syncItems.get(i).distance = EvvovoApi.calcDistanceByWGS84(mePos, disPos);
					syncItems.get(i).angle = PoiSearch.getDirectionAngle(blankPos);
					syncItems.get(i).kindCode = FavoriteManager.getFavIcon(syncItems.get(i).type);
				}
			} 
			else {
				if(syncItems.get(i).type == 5){
					// A keyword-less type 5 item is looked up by name and keeps its old distance
					// and angle when nothing is found.
					NDB_RESULT nvcItem = PoiSearch.getFirstByName(syncItems.get(i).name);
					if (nvcItem != null) {
						syncItems.get(i).distance = nvcItem.distance;
						syncItems.get(i).angle = PoiSearch.getAngleToPoint(new Point(nvcItem.x, nvcItem.y));
					}	
				}
				else{
					KwPosition disPos = new KwPosition(syncItems.get(i).lat, syncItems.get(i).lon);
					syncItems.get(i).distance = EvvovoApi.calcDistanceByWGS84(mePos, disPos);
					syncItems.get(i).angle = PoiSearch.getDirectionAngle(blankPos);
				}
				// Every keyword-less item gets its icon from its type, and type 4 is then forced
				// to the cross icon.
				syncItems.get(i).kindCode = FavoriteManager.getFavIcon(syncItems.get(i).type);
				if (syncItems.get(i).type == 4) {
					syncItems.get(i).kindCode = R.drawable.icon_search_cross;

				}
			}

		}
	}

	public static boolean isServerOnly(FavItemN3 item) {
		// True for any type other than 1, 2, 4 and 6, or for an empty keyword; e.g. type 5 gives
		// true, type 2 with keyword "abc" gives false, and type 2 with "" gives true.
		boolean isServerAdd = (item.type != 4 && item.type != 2
				&& item.type != 1 && item.type != 6);
		boolean status = isServerAdd || item.keyword.length() <= 0;
		return status;
	}

	/**
	 * Import user favorite to local database.
	 */
	public static void importFavFile(final Context ctx, final CompletionListener completionListener) {
		// Reads the data file as BIG5 and splits it into records at each **End** line; lines after
		// the last marker never form a record. Any exception, including one from a favDb not yet
		// created, is printed and swallowed, and onComplete runs in every case, also when no data
		// directory is found.
		try {
			if (DataDirectoryHelper.findDataDirectory(ctx)) {
				String filePath = DataDirectoryHelper.getDataPath(ctx);
				BufferedReader br = new BufferedReader(new InputStreamReader(
						new FileInputStream(filePath), "BIG5"));
				String line = br.readLine();

				int pointer = 0;
				String[] dataArray = new String[17];
				ArrayList<RecordEntry> records = new ArrayList<RecordEntry>();

				while (line != null) {
					// The marker closes the current record and resets the index for a new 17-slot
					// array.
					if (line.equals("**End**")) {
						records.add(new RecordEntry(dataArray));
						dataArray = new String[17];
						pointer = 0;
					} else {
						// Lines past the 17th are dropped; each record gets a fresh array, so a
						// short record leaves its missing fields null.
						if (pointer < 17) {
							dataArray[pointer] = line;
							pointer++;
						}
					}
					line = br.readLine();
				}

				br.close();
				
				// Opened only after the whole file is read, and closed in finally even if a save
				// fails.
				favDb.openDatabase();
				
				try {
					for (int i = records.size() - 1; i >= 0; i--) { // saved in reverse order
						RecordEntry e = records.get(i);
						favDb.savePoi(e, false, false);
					}
				} finally {
					favDb.closeDatabase();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		completionListener.onComplete();
	}

	public static FavoriteManager getInstance(Context ctx) {
		// The first caller's context is kept; later contexts are ignored.
		if (instance == null) {
			instance = new FavoriteManager(ctx);
		}
		return instance;
	}
}
