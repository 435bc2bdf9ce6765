/*
 * Shared SQLite access for capped lists of saved places. Each subclass names its table through
 * release() and its row limit through acquire(). Every insert first calls trimIfFull, which
 * removes the lowest _id when the table holds the limit, so the table acts as a bounded list that
 * drops its oldest row. Rows are built from POI, coupon or favourite objects into one fixed column
 * set and read back by position into FavItemN3 or RecordEntry. They can be found or removed by
 * _id, buffer_string, location or a coordinate prefix.
 */
package com.tortafen.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.tortafen.model.CouponInfoPoi;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.model.RecordEntry;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.TextUtil;

import java.util.ArrayList;

public abstract class BaseRecordDbAdapter extends ManagedDatabase {

    /**
     * Row ids from the last loadAllFavItems call, in the same order as its returned list; null
     * before the first load.
     */
    ArrayList<Long> cachedIds;

    public boolean removeById(long rowId) {
        // Deletes by primary key and returns true only if a row was removed, so an unknown id such
        // as getMinId's -1 gives false.
        return database.delete(release(), "_id" + "=" + rowId, null) > 0;
    }

    public void clearAll() {
        database.delete(release(), null, null);
        //force resets auto-increment
        String sql = "delete from sqlite_sequence where name = '" + release() + "'";
        // The table is AUTOINCREMENT, so SQLite keeps its highest id in sqlite_sequence; removing
        // that entry lets the next insert start again from 1.
        database.execSQL(sql);
    }

    /**
     * Newest rows first by descending _id, at most acquire() rows, with all columns in table order
     * as readFavItem expects.
     */
    public Cursor queryRecent() {
        return database.query(release(), null,
                null,
                null,
                null, null, "_id" + " DESC", String.valueOf(acquire()));
    }

    /**
     * Counts rows with a non-zero _id under a LIMIT of acquire(), so the result never exceeds the
     * limit even when more rows exist.
     */
    public int countRecords() {
        Cursor cursor = database.query(release(), null,
                "_id" + "!=0",
                null,
                null, null, "_id" + " DESC", String.valueOf(acquire()));

        return cursor != null ? cursor.getCount() : 0;
    }

    /**
     * Row limit for the table, used as the LIMIT in queryRecent and countRecords and as the
     * trigger in trimIfFull.
     */
    public abstract int acquire();

    /**
     * Table name used in every statement here, concatenated into the SQL as is.
     */
    public abstract String release();


    /**
     * Removes one row, the lowest _id, when the count reaches the limit. Example with limit 200:
     * with rows 1 to 200 present, the next insert first deletes row 1, so 200 rows remain after
     * row 201 is added. Because the count is capped by LIMIT, a table already above the limit also
     * loses only one row per insert.
     */
    void trimIfFull() {
        int countRecords = countRecords();

        if (countRecords == acquire()) {
            int min_id = getMinId();
            removeById(min_id);
        }
    }

    /**
     * Returns the smallest _id, or -1 when the cursor is null or has no row.
     */
    public int getMinId() {
        String query = "SELECT MIN(_id) FROM " + release();

        Cursor cursor = database.rawQuery(query, new String[]{});

        if (cursor != null && cursor.getCount() > 0
                && cursor.moveToFirst())
            return cursor.getInt(0);

        return -1;
    }

    /**
     * Stores a POI under basic_option index and returns the new row id, or 0 when itemPoiData is
     * null. The coordinates come from result.x and result.y, converted by
     * EvvovoApi.PROJ_MaptoWGS84. Image, category and buffer_index take fixed defaults, and a null
     * phone, address, region or ubcode becomes an empty string. For index 15 or 9 the location is
     * stored empty instead of the address.
     */
    public long insertPoi(PoiData itemPoiData, int index) {
        long ret = 0;

        if (itemPoiData != null) {
            // Trimmed before the row is built, so a full table makes room before this row is
            // added.
            trimIfFull();

            ContentValues initialValues = new ContentValues();

            // 地點名稱
            initialValues.put("poi_name", itemPoiData.name);

            // 圖片ID
            initialValues.put("poi_image_id", -1);

            // 圖片名稱
            initialValues.put("poi_image_name", "");

            // 圖片Image Source
            initialValues.put("poi_photo_path", "");

            // 類別名稱(String)
            initialValues.put("category_name", "");

            // 電話號碼
            initialValues.put("phone_number", itemPoiData.phone == null ? "" : itemPoiData.phone);

            // 取得投影座標
            KwPosition kpPostion = EvvovoApi.PROJ_MaptoWGS84(itemPoiData.result.x, itemPoiData.result.y);

            // 緯度座標
            initialValues.put("lat", kpPostion.getLatitude());

            // 經度座標
            initialValues.put("lon", kpPostion.getLongitude());

            // Buffer string
            String bs = (itemPoiData.result == null || itemPoiData.result.ubcode == null) ? "" : itemPoiData.result.ubcode;
            initialValues.put("buffer_string", bs);

            // Address
            if (index == 15 || index == 9)
                initialValues.put("location", "");
            else
                initialValues.put("location", itemPoiData.address == null ? "" : itemPoiData.address);

            // Buffer Idx
            initialValues.put("buffer_index", -1);

            // Basic Option
            initialValues.put("basic_option", index);

            // Extra Option
            initialValues.put("extra_option", 0);

            // Town Name
            initialValues.put("region", (itemPoiData.region == null) ? "" : itemPoiData.region);

            // Create Time
            initialValues.put("create_time", System.currentTimeMillis());

            // Use Frequency
            initialValues.put("use_frequency", 0);

            // Road Id
            initialValues.put("CRoad", itemPoiData.result.roadid_and_se);

            // SQLiteDatabase.insert returns -1 when the write fails, so callers see 0 for null
            // input and -1 for a failed insert.
            ret = database.insert(release(), null, initialValues);
        }

        return ret;
    }

    /**
     * Same as insertPoiWithName with basic_option fixed at 4.
     */
    public long insertPoiWithNameDefault(PoiData itemPoiData, String name) {
        return insertPoiWithName(itemPoiData, 4, name);
    }

    /**
     * Fills the same columns as insertPoi, except that poi_name comes from the name argument
     * rather than the POI. Index 15 and 9 also store an empty location here.
     */
    public long insertPoiWithName(PoiData itemPoiData, int index, String name) {
        long ret = 0;

        if (itemPoiData != null) {

            trimIfFull();

            ContentValues initialValues = new ContentValues();

            // 地點名稱
            initialValues.put("poi_name", name);

            // 圖片ID
            initialValues.put("poi_image_id", -1);

            // 圖片名稱
            initialValues.put("poi_image_name", "");

            // 圖片Image Source
            initialValues.put("poi_photo_path", "");

            // 類別名稱(String)
            initialValues.put("category_name", "");

            // 電話號碼
            initialValues.put("phone_number", itemPoiData.phone == null ? "" : itemPoiData.phone);

            // 取得投影座標
            KwPosition kpPostion = EvvovoApi.PROJ_MaptoWGS84(itemPoiData.result.x, itemPoiData.result.y);

            // 緯度座標
            initialValues.put("lat", kpPostion.getLatitude());

            // 經度座標
            initialValues.put("lon", kpPostion.getLongitude());

            // Buffer string
            String bs = (itemPoiData.result == null || itemPoiData.result.ubcode == null) ? "" : itemPoiData.result.ubcode;
            initialValues.put("buffer_string", bs);

            // Address
            if (index == 15 || index == 9)
                initialValues.put("location", "");
            else
                initialValues.put("location",
                        itemPoiData.address == null ? "" : itemPoiData.address);

            // Buffer Idx
            initialValues.put("buffer_index", -1);

            // Basic Option
            initialValues.put("basic_option", index);

            // Extra Option
            initialValues.put("extra_option", 0);

            // Town Name
            initialValues.put("region", (itemPoiData.region == null) ? "" : itemPoiData.region);

            // Create Time
            initialValues.put("create_time", System.currentTimeMillis());

            // Use Frequency
            initialValues.put("use_frequency", 0);

            // Road Id
            initialValues.put("CRoad", itemPoiData.result.roadid_and_se);

            ret = database.insert(release(), null, initialValues);
        }

        return ret;
    }


    /**
     * 優惠券資料
     */
    public long insertCoupon(CouponInfoPoi couponInfoPoi, int index) {
        // Returns 0 for null coupon data. Unlike the POI inserts, lat and lon are taken from
        // getPosition without projection. The region is looked up through
        // AddressUtils.getAdminNameAt at that point, and CRoad is always 0.
        if (couponInfoPoi == null) {
            return 0;
        }
        trimIfFull();

        ContentValues contentValues = new ContentValues();

        // 地點名稱
        contentValues.put("poi_name", couponInfoPoi.name);

        // 圖片ID
        contentValues.put("poi_image_id", -1);

        // 圖片名稱
        contentValues.put("poi_image_name", "");

        // 圖片Image Source
        contentValues.put("poi_photo_path", "");

        // 類別名稱
        contentValues.put("category_name", "");

        // 電話號碼
        contentValues.put("phone_number", couponInfoPoi.tel == null ? "" : couponInfoPoi.tel);

        // 地點地址
        contentValues.put("location", couponInfoPoi.address == null ? "" : couponInfoPoi.address);

        // 緯度,經度
        KwPosition keyPoint = couponInfoPoi.getPosition();
        contentValues.put("lat", keyPoint.getLatitude());
        contentValues.put("lon", keyPoint.getLongitude());

        // Buffer String
        contentValues.put("buffer_string", couponInfoPoi.getUbcode());

        // Buffer Idx
        contentValues.put("buffer_index", -1);

        // Basic Option
        contentValues.put("basic_option", index);

        // Extra Option
        contentValues.put("extra_option", 0);

        // town name
        String townName = AddressUtils.getAdminNameAt(keyPoint);
        contentValues.put("region", townName);

        // create time
        contentValues.put("create_time", System.currentTimeMillis());

        // Use Frequency
        contentValues.put("use_frequency", 0);

        // Road Id
        contentValues.put("CRoad", 0);

        return database.insert(release(), null, contentValues);
    }


    /**
     * Copies a favourite item into a new row, keeping its own type as basic_option along with its
     * use count and road id, and stamps create_time with the current time. A null categoryName,
     * keyword or region becomes an empty string, while other fields are stored as given.
     */
    public long insertFavItem(FavItemN3 favItem) {
        if (favItem == null) {
            return 0;
        }
        trimIfFull();

        ContentValues cv = new ContentValues();

        // 地點名稱
        cv.put("poi_name", favItem.name);

        // 圖片ID
        cv.put("poi_image_id", -1);

        // 圖片名稱
        cv.put("poi_image_name", "");

        // 圖片Image Source
        cv.put("poi_photo_path", favItem.photoPath);

        // 類別名稱
        if (favItem.categoryName == null) {
            cv.put("category_name", "");
        } else {
            cv.put("category_name", favItem.categoryName);
        }
        // 電話號碼
        cv.put("phone_number", favItem.phone);

        // 地點地址
        cv.put("location", favItem.address);

        // 緯度
        cv.put("lat", favItem.lat);

        // 經度
        cv.put("lon", favItem.lon);

        // Buffer String
        if (favItem.keyword == null) {
            cv.put("buffer_string", "");
        } else {
            cv.put("buffer_string", favItem.keyword);
        }

        // Buffer Idx
        cv.put("buffer_index", -1);

        // Basic Option
        cv.put("basic_option", favItem.type);

        // Extra Option
        cv.put("extra_option", 0);

        // town name
        if (favItem.region == null) {
            cv.put("region", "");
        } else {
            cv.put("region", favItem.region);
        }

        // create time
        cv.put("create_time", System.currentTimeMillis());

        // Use Frequency
        cv.put("use_frequency", favItem.useCount);

        // Road Id
        cv.put("CRoad", favItem.roadId);

        return database.insert(release(), null, cv);
    }

    /**
     * Opens the database and reads every row from queryRecent, newest first and at most acquire()
     * rows, into FavItemN3 objects. It refills cachedIds with the matching _id values before
     * closing. The other methods here use the database field without opening it.
     */
    public ArrayList<FavItemN3> loadAllFavItems() {
        openDatabase();

        Cursor cursor = queryRecent();

        cachedIds = new ArrayList<Long>();
        ArrayList<FavItemN3> list = new ArrayList<FavItemN3>();

        // The first moveToNext lands on row 0 and the inner loop reads all getCount rows,
        // advancing after each one, so the outer body runs once. An empty cursor skips it and an
        // empty list is returned.
        while (cursor.moveToNext()) {
            int listSize = cursor.getCount();
            if (listSize > 0) {
                for (int i = 0; i < listSize; i++) {
                    // add rowId to memory cache
                    long id = cursor.getLong(0);
                    cachedIds.add(id);

                    // derive FavItem from cursor
                    FavItemN3 item = readFavItem(cursor);

                    list.add(item);

                    cursor.moveToNext();
                }
            }
        }
        cursor.close();
        closeDatabase();

        return list;
    }

    public ArrayList<Long> getCachedIds() {
        return cachedIds;
    }

    /**
     * Reads columns 1 to 17 by position into a RecordEntry. The cursor must sit on a row whose
     * columns follow this order, since column names are not checked.
     */
    public RecordEntry readRecord(Cursor cursor) {
        RecordEntry record = new RecordEntry();
        record.id = cursor.getString(1);
        record.sequence = cursor.getInt(2);
        record.name = cursor.getString(3);
        record.address = cursor.getString(4);
        record.phone = cursor.getString(5);
        record.category = cursor.getString(6);
        record.subCategory = cursor.getString(7);
        record.lat = cursor.getDouble(8);
        record.lon = cursor.getDouble(9);
        record.imageUrl = cursor.getString(10);
        record.level = cursor.getInt(11);
        record.score = cursor.getInt(12);
        record.count = cursor.getInt(13);
        record.note = cursor.getString(14);
        record.timeMillis = cursor.getLong(15);
        record.utcOffset = cursor.getInt(16);
        record.rank = cursor.getInt(17);

        return record;
    }

    /**
     * Maps a row of the HistoryRecord layout by position: 0 _id, 1 poi_name, 2 poi_image_id, 6
     * phone_number, 7 location, 8 lat, 9 lon, 10 buffer_string, 12 basic_option, 14 region, 15
     * create_time, 16 use_frequency, 17 CRoad. Returns null for a null or empty cursor, and the
     * cursor must already sit on a row.
     */
    FavItemN3 readFavItem(Cursor cursor) {
        FavItemN3 item = null;
        if (cursor != null && cursor.getCount() > 0) {
            item = new FavItemN3();
            // Item ID
            item.id = Integer.valueOf(cursor.getString(0));
            // Item Name
            item.name = cursor.getString(1);
            // Item Address
            item.address = cursor.getString(7);
            // Tel
            item.phone = cursor.getString(6);
            // Image ID
            item.imageId = cursor.getInt(2);
            // Use Frequency
            item.useCount = cursor.getInt(16);
            // Latitude
            item.lat = cursor.getDouble(8);
            // Longitude
            item.lon = cursor.getDouble(9);
            // Town Name
            item.region = cursor.getString(14);
            // Create Time
            item.timestamp = cursor.getLong(15);
            // Basic Option
            item.type = cursor.getInt(12);
            // Buffer String
            item.keyword = cursor.getString(10);
            // Road Id
            item.roadId = cursor.getInt(17);

            if (DebugLog.isDebug()) {
            }

        }

        return item;
    }


    /**
     * Finds rows whose buffer_string matches the bound argument with LIKE. Without wildcards,
     * SQLite compares whole strings and ignores ASCII case. Only the first match is deleted, by
     * its _id, and the result is false when nothing matches or nothing is removed.
     */
    public boolean removeByBufferString(String bufferString) {
        boolean didSuccess = true;

        String whereClause = "buffer_string" + " LIKE ?";

        Cursor cur = database.query(true, release(), null,
                whereClause, new String[]{String.valueOf(bufferString)}, null, null, null, null);

        if (cur.moveToNext()) {
            String id = cur.getString(0);
            int removedCount = database.delete(release(), "_id" + "=" + id, null);

            didSuccess = (removedCount > 0);
        } else {
            didSuccess = false;
        }

        return didSuccess;
    }

    /**
     * Same first-match removal as removeByBufferString, but only the location column is matched.
     */
    public boolean removeByLocation(String poiName, String location) {
        boolean didSuccess = true;
        TextUtil.escapeSingleQuote(poiName);

        String whereClause = "location" + " LIKE ?";

        Cursor cur = database.query(true, release(), null,
                whereClause, new String[]{String.valueOf(location)}, null, null, null, null);

        if (cur.moveToNext()) {
            String id = cur.getString(0);
            int removedCount = database.delete(release(), "_id" + "=" + id, null);

            didSuccess = (removedCount > 0);
        } else {
            didSuccess = false;
        }

        return didSuccess;
    }

    /**
     * Matches rows whose lon and lat text start with the truncated coordinates. With one match or
     * none, the else branch deletes the first row found. With more than one match the name is
     * added as a LIKE condition and the first row matching it is deleted. If no row matches the
     * name, nothing is deleted and the result is false.
     */
    public boolean removeByNameAndPosition(String name, double lon, double lat) {

        DebugLogger.log(DebugLog.isDebug(), "BaseCompatibleDBAdapter", "name:" + name + ", lon:" + lon + ", lat:" + lat);

        // When a truncated value's text is 121.567, the pattern 121.567% matches stored values
        // such as 121.5671 but not 121.568.
        String whereClause = "lon" + " LIKE '" + TextUtil.truncateDecimals(lon) + "%'" +
                " AND " +
                "lat" + " LIKE '" + TextUtil.truncateDecimals(lat) + "%'";

        String whereClauseNameMatch = "lon" + " LIKE '" + (float) TextUtil.truncateDecimals(lon) + "%'" +
                " AND " +
                "lat" + " LIKE '" + (float) TextUtil.truncateDecimals(lat) + "%'" +
                " AND " +
                "poi_name" + " LIKE ?";

        Cursor cur = database.query(true, release(), null,
                whereClause, null, null, null, null, null);

        if (cur != null && cur.getCount() > 1) {
            cur.close();
            Log.i("BaseCompatibleDBAdapter", "removeEntryByNameAndLonLat(), cur.getcount() > 1,  size:" + cur.getCount());

            Cursor curName = database.query(true, release(), null,
                    whereClauseNameMatch, new String[]{String.valueOf(name)}, null, null, null, null);

            if (curName.moveToNext()) {
                String id = curName.getString(0);
                Log.i("BaseCompatibleDBAdapter", "curName.getCount() :" + curName.getCount());

                int removedCount = database.delete(release(), "_id" + "=" + id, null);

                if (removedCount > 0) {
                    return true;

                } else {
                    return false;

                }

            }

        } else {
            if (cur.moveToNext()) {
                Log.i("BaseCompatibleDBAdapter", "cur.getCount() :" + cur.getCount());
                String id = cur.getString(0);
                int removedCount = database.delete(release(), "_id" + "=" + id, null);

                if (removedCount > 0) {
                    return true;
                } else {
                    return false;
                }
            }

        }

        return false;

    }

    /**
     * True when any row's location matches the given text with LIKE; only location is compared.
     */
    public boolean existsByLocation(String name, String location) {
        TextUtil.escapeSingleQuote(name);

        String whereClause = "location" + " LIKE ?";

        Cursor cur = database.query(true, release(), null,
                whereClause, new String[]{String.valueOf(location)}, null, null, null, null);

        return cur.getCount() > 0;
    }

    /**
     * True when any row's buffer_string matches the given text with LIKE; only buffer_string is
     * compared.
     */
    public boolean existsByBufferString(String name, String bufferString) {
        TextUtil.escapeSingleQuote(name);

        String whereClause = "buffer_string" + " LIKE ?";

        Cursor cur = database.query(true, release(), null,
                whereClause, new String[]{String.valueOf(bufferString)}, null, null, null, null);

        return cur.getCount() > 0;
    }


    /**
     * True when any row's lon and lat begin with the truncated coordinate text, the same prefix
     * test used by the first query in removeByNameAndPosition.
     */
    public boolean existsByPosition(String name, double lon, double lat) {
        TextUtil.escapeSingleQuote(name);

        String whereClause = "lon" + " LIKE '" + TextUtil.truncateDecimals(lon) + "%'" +
                " AND " +
                "lat" + " LIKE '" + TextUtil.truncateDecimals(lat) + "%'";

        Cursor cur = database.query(true, release(), null,
                whereClause, null, null, null, null, null);

        return cur.getCount() > 0;
    }

}
