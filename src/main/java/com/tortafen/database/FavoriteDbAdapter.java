/*
 * Stores favorite places in the favListV0 table of favorites.db and keeps the sync times in the
 * syncTimeStamp table. savePoi writes a RecordEntry as a row and can first remove an earlier row
 * with the same POI name. toJson and exportJsonString turn stored rows into a JSON array.
 * importFromJson clears the table and rebuilds it from such an array through savePoi. The sync
 * methods call initSyncTime first so the row they update exists, then read or write server and
 * client times by column position.
 */
package com.tortafen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tortafen.model.FavItemN3;
import com.tortafen.model.RecordEntry;
import com.tortafen.utility.DebugLogger;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteDbAdapter extends BaseRecordDbAdapter {
	
	public static final boolean DEBUG = DebugLogger.DEBUG_MODE;

	private FavoriteDbHelper dbHelper;
	
	public FavoriteDbAdapter(Context context) {
		this.context = context;
		dbHelper = new FavoriteDbHelper(context,
				"favorites.db", null, 5);
	}
	
	@Override
	public int acquire() {		
		// The same 500 is the LIMIT that countSyncRows passes to its query.
		return 500;
	}

	//Get Table Name
	@Override
	public String release() {
		// Every favorites query, insert and update in this class gets its table name here, so it
		// must match the table FavoriteDbHelper creates.
		return "favListV0";
	}
	
	public String getSyncTableName(){
		return "syncTimeStamp";		
	}

	@Override
	public <T> SQLiteOpenHelper getHelper() {
		return dbHelper;
	}		

	/**
	 * Finds the row by _id first, then updates it by column 0 of that row, which is _id in the
	 * favListV0 schema. Returns false when no row has that id or nothing changed.
	 */
	public boolean updatePoiName(String poiName, int index) {
		boolean result = false;		
		
		String filter = "_id=" + index;
		Cursor cur = database.query(true, release(), null, filter, null, null, null, null, null);	
		
		if(cur.moveToNext()) {
			
			ContentValues args = new ContentValues();
	
			args.put("poi_name", poiName);
			
			result = database.update(release(), args, "_id=" + cur.getString(0), null) > 0;
		}
		
		return result;
	}
	
	public boolean updateUseFrequency(FavItemN3 fav) {
		boolean result = false;
		
		// A LIKE pattern without % or _ compares as equality, ignoring ASCII case in SQLite, so
		// the row must match both the id and the stored location. Any % or _ in fav.address acts
		// as a wildcard.
		String filter = "location LIKE ? AND _id=" + fav.id;
		Cursor cur = database.query(true, release(), null, filter, new String[] {String.valueOf(fav.address)}, null, null, null, null);
		
		if(cur.moveToNext()) {
			
			ContentValues args = new ContentValues();
			
			// use_frequency is the column that savePoi fills from utcOffset and toJson exports as
			// ClickCount.
			args.put("use_frequency", fav.useCount);
			
			result = database.update(release(), args, "_id=" + cur.getString(0), null) > 0;
		}
		
		return result;
		
	}
	
	/***
	 * 
	 * @param noDuplicate : if true, an existing entry with the same POI name is removed first
	 * @return the row id of the inserted entry, or -1
	 */
	public long savePoi(RecordEntry detail, boolean backupUpdateServer, boolean noDuplicate) {		
		
		if (detail == null) return -1;
		if (detail.id == null) return -1;
		
		Cursor cursor = null;
				
		// Doubling quotes keeps the name a single SQL literal, e.g. O'Hara becomes 'O''Hara' in
		// the filter.
		String escapedName = detail.id.replace("'", "''");
		
		if (noDuplicate) {
			String filter = "poi_name='" + escapedName + "'";
			cursor = database.query(release(), new String[] {"_id"}, filter, null, null, null, null);
		}
		
		long result;
		
		// Only the first row with that name is removed. The recursive call passes
		// noDuplicate=false, so it goes straight to the insert branch and cannot recurse again.
		if (cursor != null && cursor.moveToFirst()) {
			removeById(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
			result = savePoi(detail, backupUpdateServer, false);
		} else {
			
			// Trimming runs before the insert so the row count stays within acquire(), the row cap.
			trimIfFull();
		
			ContentValues initialValues = new ContentValues();
			
			// The field-to-column pairing here (phone into category_name, category into
			// phone_number, subCategory into location, utcOffset into use_frequency) is mirrored
			// by toJson and importFromJson, so a change here must be made in all three.
			initialValues.put("poi_name", detail.id);
			initialValues.put("poi_image_id", detail.sequence);
			initialValues.put("poi_image_name", detail.name);
			initialValues.put("poi_photo_path", detail.address);
			initialValues.put("category_name", detail.phone);
			initialValues.put("phone_number", detail.category);
			initialValues.put("location", detail.subCategory);
			initialValues.put("lat", detail.lat);
			initialValues.put("lon", detail.lon);
			initialValues.put("buffer_string", detail.imageUrl);
			initialValues.put("buffer_index", detail.level);
			initialValues.put("basic_option", detail.score);
			initialValues.put("extra_option", detail.count);
			initialValues.put("region", detail.note);
			initialValues.put("create_time",	detail.timeMillis);
			initialValues.put("use_frequency", detail.utcOffset);
			initialValues.put("CRoad", detail.rank);			
			
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
			result = database.insert(release(), null,
					initialValues);
		}
		
		// The recursive call never opens a cursor, so this one close covers both branches.
		if(cursor != null) cursor.close();
		
		return result;
	}
	
	/**
	 * Builds exactly 22 keys, the count exportJsonString checks. A JSONException part way through
	 * leaves the remaining keys out, so the object fails that check.
	 */
	public JSONObject toJson(RecordEntry record) {
		
		JSONObject json = new JSONObject();
		
		try {
			
			json.put("fID", 1);
			json.put("ShareType",  0);
			json.put("ShareFrom", "");
			// Nulls become "" because org.json's put with a null value removes the key, which
			// would drop the count below 22.
			json.put("POIName", record.id == null ? "" : record.id);
			json.put("POIImageID", record.sequence);	
			
			// A five-character image name gets a leading zero, e.g. 12345 becomes 012345; other
			// lengths pass through unchanged.
			if(record.name !=null && record.name.length() ==5){
				json.put("POIImageName", "0"+record.name);	
			}else{
				json.put("POIImageName", record.name == null ? "" : record.name);
			}		
			
			
			
			json.put("PhotoPath", record.address == null ? "" : record.address);
			json.put("CategoryName", record.phone == null ? "" : record.phone);
			json.put("Location", record.subCategory == null ? "" : record.subCategory);
			// JSONObject.put throws JSONException for NaN or infinite doubles, which stops
			// building at this point.
			json.put("Lat", record.lat);
			json.put("Lon", record.lon);
			json.put("BufferIndex", record.level);
			json.put("BasicOption", record.score);
			json.put("ExtraOption", record.count);
			json.put("Region", record.note == null ? "" : record.note);
			json.put("ClickCount", record.utcOffset);
			json.put("Distance", 0);
			json.put("CRoad", record.rank);	
			
			if(record.category ==null)
				json.put("PhoneNumber", "");
			else
				json.put("PhoneNumber", record.category);	
			
			json.put("BufferString", record.imageUrl == null ? "" : record.imageUrl);
			json.put("UploadTime", "");
			// The millisecond value is formatted to whole seconds in the default time zone.
			// importFromJson parses the same pattern back, so milliseconds are lost on a round
			// trip.
			json.put("CreatedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(record.timeMillis));
			
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		return json;
	}

	public void importFromJson(JSONArray array) {						
		
		// The table is cleared before any entry is parsed, so an array whose entries all fail
		// leaves no favorites.
		Cursor cursor = queryRecent(); 
		if(cursor.getCount() > 0)
			clearAll();    	      
		cursor.close();
		        
        // Walking from the end means element 0 is saved last and gets the largest _id. With
        // noDuplicate true, entries sharing a POIName keep the lower index, e.g. entry 3 is saved,
        // then entry 0 removes it and is inserted.
        for(int i = array.length() - 1; i >= 0 ; --i) {
			
        	RecordEntry record = new RecordEntry();
			
			try {
				
				// A missing or mistyped key throws JSONException, which skips only this entry.
				record.id = array.getJSONObject(i).getString("POIName");
				record.sequence = array.getJSONObject(i).getInt("POIImageID");
				record.name = array.getJSONObject(i).getString("POIImageName");
				record.address = array.getJSONObject(i).getString("PhotoPath");
				record.phone = array.getJSONObject(i).getString("CategoryName");
				record.category = array.getJSONObject(i).getString("PhoneNumber");
				record.subCategory = array.getJSONObject(i).getString("Location");
				record.lat = array.getJSONObject(i).getDouble("Lat");
				record.lon = array.getJSONObject(i).getDouble("Lon");
				record.imageUrl = array.getJSONObject(i).getString("BufferString");
				record.level = array.getJSONObject(i).getInt("BufferIndex");
				record.score = array.getJSONObject(i).getInt("BasicOption");
				record.count = array.getJSONObject(i).getInt("ExtraOption");
				record.note = array.getJSONObject(i).getString("Region");
				record.rank = array.getJSONObject(i).getInt("CRoad");
				
				String stringTime = array.getJSONObject(i).getString("CreatedTime");			
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long timeTamp = 0;
				try {				
					// An unparsable CreatedTime leaves the time at 0 instead of skipping the
					// entry.
					timeTamp = formatter.parse(stringTime).getTime();				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				record.timeMillis = timeTamp;
				record.utcOffset = array.getJSONObject(i).getInt("ClickCount");
				
				savePoi(record, true, true);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
        DebugLogger.log(DEBUG, "FavListDBAdapter", array.toString());
	}
	
	/**
	 * Creates the sync row only when the table is empty. On a freshly created table that row gets
	 * _id 1, the id the update methods below receive as "1".
	 */
	public void initSyncTime()	{
		int countRow = countSyncRows();
		if (countRow <= 0) {
			// seconds, shifted by +8 hours
			insertSyncTimeStamp(0,System.currentTimeMillis()/1000 + 28800);
		}
	}
	
	/**
	 * Get the last modified time of the server
	 * @return server modified time from local storage
	 */
	public long getLastSyncServerTime(){
		long time = 0;
		Cursor cursor = querySyncTimeStamp();
		if(cursor!=null&&cursor.moveToFirst()){
			// Column 1 is server_update_time in the syncTimeStamp schema. With no row the method
			// returns 0.
			time = cursor.getLong(1);
			cursor.close();
		}
		DebugLogger.log(DEBUG, "FavListDBAdapter", "get Last Sync ServerTime()" + time);
		return time;
	}
	
	public boolean updateSyncServerTime(long time){
		DebugLogger.log(DEBUG, "FavListDBAdapter", "update Sync ServerTime()" + time);
		initSyncTime();
		// Server and client times are both set to the given value.
		return updateSyncTimes(time,time,"1");
	}
	
	public boolean updateLastEditClientTime(){
		// This is the same seconds-plus-28800 form that initSyncTime stores, e.g. a clock reading
		// of 1,000,000 s is stored as 1,028,800.
		long time = System.currentTimeMillis()/1000 + 28800;
		DebugLogger.log(DEBUG, "FavListDBAdapter", "update Last Edit Client Time()" + time);		
		initSyncTime();
		return updateClientUpdateTime(time,"1");
	}
	
	public long getLastUpdateClientTime(){
		long time = 0;
		Cursor cursor = querySyncTimeStamp();
		if(cursor!=null&&cursor.moveToFirst()){
			// Column 2 is client_update_time.
			time = cursor.getLong(2);
			cursor.close();
		}
		DebugLogger.log(DEBUG, "FavListDBAdapter", "get Last Update ClientTime()" + time);
		return time;
	}
	
	public long insertSyncTimeStamp(long serverUpdateTime, long clientUpdateTime) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("server_update_time", serverUpdateTime);
		initialValues.put("client_update_time", clientUpdateTime);
		return database.insert(getSyncTableName(), null, initialValues);
	}

	/**
	 * Returns false when no row has the given id, which is why callers run initSyncTime first. The
	 * update targets the _id read from column 0 of the found row.
	 */
	public boolean updateClientUpdateTime(long updatetime,String rowId) {
		boolean returnValue = false;

		String filter = "_id=" + rowId;
		Cursor cursor = database.query(true, getSyncTableName(), null, filter, null, null,
				null, null, null);

		if (cursor.moveToNext()) {
			ContentValues initialValues = new ContentValues();
			initialValues.put("client_update_time", updatetime);
			returnValue = database.update(getSyncTableName(), initialValues,"_id=" + cursor.getString(0), null) > 0;
		}

		return returnValue;
	}

	/**
	 * Like updateClientUpdateTime, but writes both times in one update.
	 */
	public boolean updateSyncTimes(long servertime, long clienttime,String rowId) {
		
		boolean returnValue = false;
		
		String filter = "_id=" + rowId;
		Cursor cursor = database.query(true, getSyncTableName(), null, filter, null, null,
				null, null, null);

		if (cursor.moveToNext()) {
			ContentValues initialValues = new ContentValues();
			initialValues.put("server_update_time", servertime);
			initialValues.put("client_update_time", clienttime);
			returnValue = database.update(getSyncTableName(), initialValues,"_id=" + cursor.getString(0), null) > 0;
		}

		return returnValue;
	}
	
	public Cursor querySyncTimeStamp() {
		return database.query(true, getSyncTableName(), null, null, null, null,
				null, null, null);
	}	
	
	/**
	 * Counts rows, capped at acquire(); a null cursor is treated as 0.
	 */
	public int countSyncRows() {
		// initSyncTime only tests this count for zero.
		Cursor cursor = database.query(getSyncTableName(),
				null, null, null, null, null, "_id DESC", String.valueOf(acquire()));
    	
    	if (cursor != null)
    		return cursor.getCount();
    	else
    		return 0;
	}
	
	/**
	 * Returns "[]" when there are no rows. Objects without all 22 keys are logged and left out of
	 * the array.
	 */
	public String exportJsonString() {			
		JSONArray array = new JSONArray();
		Cursor cursor = queryRecent();
		if(cursor.moveToFirst()) {
			do {
				RecordEntry record = readRecord(cursor);
				JSONObject json = toJson(record);
				int checkSize = json.length();
				if(checkSize == 22){
					array.put(json);
					
				}else{
					Log.e("Naviking","JSON formal form FAIL! checkSize:"+checkSize);
					
				}
				
			}while(cursor.moveToNext());
		}		
		cursor.close();	
		
		DebugLogger.log(DEBUG, "FavListDBAdapter", array.toString() + "");
		return array.toString();
	}
}
