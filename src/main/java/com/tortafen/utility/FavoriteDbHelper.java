package com.tortafen.utility;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.model.CouponInfoPoi;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;

// -------------------------------------------------------------------------
/**
 * 最愛DB的工具
 * <p>
 * 同步的DB操作
 */
public class FavoriteDbHelper {

	public FavoriteDbHelper() {

	}

	/**
	 * 取得最愛的筆數
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @return 筆數
	 */
	public static int getFavoriteCount(FavoriteDbAdapter favDb) {
		// Every helper here opens the database, does one call and closes it again, so callers must
		// not hold it open themselves.
		favDb.openDatabase();
		int cnt = favDb.countRecords();
		favDb.closeDatabase();

		return cnt;
	}

	/**
	 * 取得用來post到server的key
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @return JSON格式的最愛
	 */
	public static String getFavoriteKey(FavoriteDbAdapter favDb) {
		favDb.openDatabase();
		String key = favDb.exportJsonString();
		favDb.closeDatabase();
		return key;
	}

	/**
	 * 將bean的資料新增到DB的最愛
	 * 
	 * @param favDb
	 *            : 最愛資料庫
	 * @param bean
	 *            : 最愛項目
	 * @return boolean變數，true : 新增成功 false : 新增失敗
	 */
	public static boolean insertFavorite(FavoriteDbAdapter favDb, FavItemN3 bean) {
		favDb.openDatabase();
		// An insert counts as successful only when the adapter returns a value above zero.
		boolean isSuccess = (favDb.insertFavItem(bean) > 0) ? true : false;
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 將poi資料新增到最愛
	 * 
	 * @param favDb
	 *            : 最愛資料庫
	 * @param name
	 *            : name column
	 * @param address
	 *            : address column
	 * @param pos
	 *            : position column
	 * @return boolean變數，true : 新增成功 false : 新增失敗
	 */
	public static boolean addFavorite(FavoriteDbAdapter favDb, String name,
			String address, KwPosition pos) {
		FavItemN3 bean = new FavItemN3();
		bean.setName(name);
		// Description and comment are set to empty strings rather than left unset.
		bean.setCategoryName("");
		bean.setPhone("");
		bean.setPhone("");
		bean.setAddress(address);
		// Items added through this method always get type 9.
		bean.setType(9);
		bean.setPosition(pos);
		favDb.openDatabase();
		boolean isSuccess = (favDb.insertFavItem(bean) > 0) ? true : false;
		favDb.closeDatabase();
		return isSuccess;
	}

	/**
	 * 將poi資料新增到最愛
	 * 
	 * @param favDb
	 *            : 最愛資料庫
	 * @param name
	 *            : name column
	 * @param isAlert
	 *            : 是否為警示類別
	 * @param address
	 *            : address column
	 * @param pos
	 *            : position column
	 * @return boolean變數，true : 新增成功 false : 新增失敗
	 */
	public static boolean addFavoriteWithFlag(FavoriteDbAdapter favDb,
			String name, boolean isAlert, String address, KwPosition pos) {
		FavItemN3 bean = new FavItemN3();
		bean.setName(name);
		bean.setCategoryName("");
		bean.setPhone("");
		bean.setPhone("");
		bean.setAddress(address);
		// Both branches set type 6, so isAlert does not change the stored item.
		if (isAlert) {
			bean.setType(6);
		} else {
			bean.setType(6);
		}
		bean.setPosition(pos);
		favDb.openDatabase();
		boolean isSuccess = (favDb.insertFavItem(bean) > 0) ? true : false;
		favDb.closeDatabase();
		return isSuccess;
	}

	/**
	 * 將poi資料新增到最愛
	 * 
	 * @param favDb
	 *            : 最愛資料庫
	 * @param data
	 *            : 將要新增的poi資訊
	 * @param title
	 *            : 自行定義的標題
	 * @return boolean變數，true : 新增成功 false : 新增失敗
	 */
	public static boolean addRecord(FavoriteDbAdapter favDb, PoiData data,
			String title) {
		favDb.openDatabase();
		boolean isSuccess = (favDb.insertPoiWithNameDefault(data, title) > 0) ? true
				: false;
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 將優惠券的地點資料新增到最愛
	 * 
	 * @param favDb
	 *            : 最愛資料庫
	 * @param data
	 *            : 將要新增的CouponInfoPoi
	 * @return boolean變數，true : 新增成功 false : 新增失敗
	 */
	public static boolean addCouponFavorite(FavoriteDbAdapter favDb,
			CouponInfoPoi data) {
		favDb.openDatabase();
		// Coupon locations are stored with the fixed value 4 passed to insertCoupon.
		boolean isSuccess = (favDb.insertCoupon(data, 4) > 0) ? true : false;
		favDb.closeDatabase();
		return isSuccess;
	}

	/**
	 * 將資訊新增到我的最愛(可以自訂是哪一種類別的項目)
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param name
	 *            最愛名稱
	 * @param address
	 *            最愛地址
	 * @param pos
	 *            最愛座標
	 * @param type
	 *            最愛的類別
	 * @return boolean變數，true : 新增成功 false : 新增失敗
	 */
	public static boolean addFavoriteWithType(FavoriteDbAdapter favDb,
			String name, String address, KwPosition pos, int type) {
		// Unlike addFavorite, the comment is not set here, and the type comes from the caller.
		FavItemN3 bean = new FavItemN3();
		bean.setName(name);
		bean.setCategoryName("");
		bean.setAddress(address);
		bean.setType(type);
		bean.setPosition(pos);
		favDb.openDatabase();
		boolean isSuccess = (favDb.insertFavItem(bean) > 0) ? true : false;
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 以bufferString操作最愛資料庫
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param bufferString
	 *            bufferString字串，方便在db中搜尋
	 * @return 資料庫操作的結果
	 */
	public static boolean isFavoriteName(FavoriteDbAdapter favDb,
			String bufferString) {
		boolean isSuccess = false;
		favDb.openDatabase();
		// Despite the method name, this removes rows matching bufferString and returns the removal
		// result.
		isSuccess = favDb.removeByBufferString(bufferString);
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 以兩個字串條件操作最愛資料庫
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param bufferString
	 *            Poi Name
	 * @param lat
	 *            第二個搜尋條件
	 * @return 資料庫操作的結果
	 */
	public static boolean isFavoriteByPair(FavoriteDbAdapter favDb,
			String bufferString, String lat) {
		boolean isSuccess = false;
		favDb.openDatabase();
		// This removes by location, not a lookup; the result is whatever removeByLocation reports.
		isSuccess = favDb.removeByLocation(bufferString, lat);
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 以名稱和座標的組合操作最愛資料庫
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param bufferString
	 *            bufferString字串，方便在db中搜尋
	 * @param x
	 *            座標x
	 * @param y
	 *            座標y
	 * @return 資料庫操作的結果
	 */
	public static boolean addFavoriteAtLocation(FavoriteDbAdapter favDb,
			String bufferString, double x, double y) {
		boolean isSuccess = false;
		favDb.openDatabase();
		// Despite the name, nothing is added: rows matching the name and position are removed.
		isSuccess = favDb.removeByNameAndPosition(bufferString, x, y);
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 以兩個字串條件查詢最愛資料庫
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param bufferString
	 *            bufferString字串，方便在db中搜尋
	 * @param lat
	 *            第二個搜尋條件
	 * @return 資料庫查詢的結果
	 */
	public static boolean existsFavoriteByLocation(FavoriteDbAdapter favDb,
			String bufferString, String lat) {
		boolean isSuccess = false;
		favDb.openDatabase();
		isSuccess = favDb.existsByLocation(bufferString, lat);
		favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 以bufferString與第二個字串條件查詢最愛資料庫
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param bufferString
	 *            bufferString字串，方便在db中搜尋
	 * @param lat
	 *            第二個搜尋條件
	 * @return 資料庫查詢的結果
	 */
	public static boolean existsFavoriteByBufferString(FavoriteDbAdapter favDb,
			String bufferString, String lat) {
		boolean isSuccess = false;
		favDb.openDatabase();
		isSuccess = favDb.existsByBufferString(bufferString, lat);
		favDb.closeDatabase();
		return isSuccess;
	}

	/**
	 * 以名稱和座標的組合查詢最愛資料庫
	 * 
	 * @param favDb
	 *            最愛資料庫
	 * @param bufferString
	 *            bufferString字串，方便在db中搜尋
	 * @param x
	 *            座標x
	 * @param y
	 *            座標y
	 * @return 資料庫查詢的結果
	 */
	public static boolean existsFavoriteByPosition(FavoriteDbAdapter favDb,
			String bufferString, double x, double y) {
		boolean isSuccess = false;
		favDb.openDatabase();
		isSuccess = favDb.existsByPosition(bufferString, x, y);
		favDb.closeDatabase();

		return isSuccess;
	}
}
