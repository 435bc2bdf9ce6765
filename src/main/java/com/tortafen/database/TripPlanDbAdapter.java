/*
 * Keeps trip plan summaries in the NaviKing3D_TripDat table, one row per plan_id, capped at 200
 * rows. saveTripPlan replaces a stored plan with the same plan_id, carrying over its stored detail
 * JSON and cache time. Before inserting, it drops the lowest _id when 200 rows are already
 * present. Reads use the shared columns array so that readPlan can take values by position. The
 * update methods change the name, detail or id of rows matched by plan_id. The inherited database
 * must be opened with openDatabase before any call.
 */
package com.tortafen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.tortafen.model.PlanSummary;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;

public class TripPlanDbAdapter extends ManagedDatabase {
	private final Context context2;

	private TripPlanDbHelper dbHelper;

	public TripPlanDbAdapter(Context context) {
		this.context2 = context;
		dbHelper = new TripPlanDbHelper(context2, "NaviKing3D_TripData.db", null, 1);
	}			

	/**
	 * Returns the new row id, or -1 when plan or its planId is null or the insert fails.
	 */
	public synchronized long saveTripPlan(PlanSummary plan) {
		long ret;
			if (plan != null && plan.planId != null) {
				

			String planId = plan.planId;

			//To Check if this plan (remote ) already exists in local DB.
			String where = "plan_id=?";			
			Cursor cursor = database.query("NaviKing3D_TripDat",
					new String[] { "_id", "plan_detail", "client_update_time" }, where, new String[] { planId }, null, null, null);

			// The stored detailJson and cachedAt overwrite the incoming plan's values. The
			// recursive call then either finds another row with this plan_id and removes it too,
			// or finds none and inserts.
			if (cursor.moveToFirst()) {
					// This remote plan is already in database!!

				// Transfer the value CLIENT_UPDATE_TIME && PLAN_DETAIL to the new plan
				plan.detailJson = cursor.getString(cursor.getColumnIndexOrThrow("plan_detail"));
				plan.cachedAt = cursor.getLong(cursor.getColumnIndexOrThrow("client_update_time"));

				deleteById(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));

				ret = saveTripPlan(plan);
			} else {
				Cursor cur = queryRecent();
				// queryRecent is limited to 200 rows, newest first, so the count never exceeds 200
				// and the last row has the lowest _id. For example, with ids 5 to 204 stored, row
				// 5 is deleted before the insert.
				if(cur.getCount() == 200 && cur.moveToLast() ){ //If local DB contain 200 records , delete the oldest record						
					deleteById(cur.getLong(cur.getColumnIndexOrThrow("_id")));
				}
				cur.close();
				
				ContentValues initialValues = new ContentValues();

				initialValues.put("plan_id", plan.planId);
				initialValues.put("member_id", plan.tagString);
				initialValues.put("plan_name", plan.name);
				initialValues.put("update_time", plan.updateTime);
				initialValues.put("days_of_plan", plan.planDays);
				initialValues.put("image_url", plan.imageUrl);
				// Stored as 1 or 0; readPlan maps only 1 back to true.
				initialValues.put("has_coupon", plan.haveCp ? 1 : 0);
				initialValues.put("plan_type", plan.planType);
				initialValues.put("plan_detail", plan.detailJson);
				initialValues.put("update_time_utc", plan.updateTimeUtc);
				initialValues.put("copy_count", plan.copies);
				initialValues.put("localking_url", plan.planShare);
				initialValues.put("replace_plan_id", plan.imageCache);

				// A cache time of 0 means none was carried over, so the current time in
				// milliseconds is used.
				if(plan.cachedAt == 0) {
					plan.cachedAt = System.currentTimeMillis();
				}

				initialValues.put("client_update_time", plan.cachedAt);
							
				
				ret = database.insert("NaviKing3D_TripDat", null, initialValues);
			}
			
			// Closed only after any recursive call has finished with its own cursor.
			cursor.close();
		} else {
			ret = -1;
		}
		return ret;
	}

	/**
	 * Deletes the row that corresponds to the plan_id
	 */
	public void deleteByPlanId( String planId ) {
		// Removes every row with this plan_id, not just the first.
		String strWhere = "plan_id=?";
		database.delete("NaviKing3D_TripDat", strWhere, new String[] { String.valueOf(planId) });
	}

	public boolean deleteById(long id) {
		boolean result = false;
		String where = "_id=" + id;

		result = database.delete("NaviKing3D_TripDat", where, null) > 0;
		return result;
	}

	@Override
	public <T> SQLiteOpenHelper getHelper() {
		return dbHelper;
	}


	/**
	 * Removing the sqlite_sequence entry resets the AUTOINCREMENT counter, so the next inserted
	 * plan gets _id 1 again.
	 */
	public void deleteAll() {		
		database.delete("NaviKing3D_TripDat",null, null);
		database.execSQL("delete from sqlite_sequence where name = 'NaviKing3D_TripDat'"); 
	}

	public Cursor queryRecent() {
		// The 200 limit matches the cap that saveTripPlan enforces.
		return database.query("NaviKing3D_TripDat", columns, null, null, null, null, "_id DESC", String.valueOf(200));
	}

		/**
		 * readPlan reads by position in this order, so new columns go at the end or readPlan must
		 * change to match. The five reservation columns are selected but not read.
		 */
		private final String[] columns = {"_id", "plan_id", "member_id", "plan_name", "update_time", "days_of_plan", "image_url", "has_coupon", "plan_type", "plan_detail",
				"update_time_utc", "copy_count", "localking_url", "replace_plan_id", "client_update_time", "reservation_item_a", "reservation_item_b", "reservation_item_c", "reservation_item_d", "reservation_item_e"};

	public Cursor queryByMember(String memberId) {
		String where = "member_id=?";						
		return database.query(true, "NaviKing3D_TripDat", columns, where, new String[] { String.valueOf(memberId) }, null, null, BaseColumns._ID + " DESC", null);
	} 
	
	public Cursor queryByMemberOrPrefix(String memberId, String prefix) {
		// LIKE treats each _ in the prefix as a one-character wildcard and ignores ASCII case, so
		// the temp prefix matches more than its literal text.
		String where = "member_id=? OR member_id LIKE ?";
		return database.query(true, "NaviKing3D_TripDat", columns, where, new String[] { String.valueOf(memberId), prefix + "%" }, null, null, BaseColumns._ID + " DESC", null);
	}	
	
	public Cursor queryMemberPlans(String memberId){
    	final String where = "member_id=?";
        // There is no ORDER BY, so rows come back in whatever order SQLite returns.
        return database.query(true, "NaviKing3D_TripDat", columns, where, new String[] { String.valueOf(memberId) }, null, null, null, null);
    }	
	
	public ArrayList<PlanSummary> getPlansByMember(String username) {
		ArrayList<PlanSummary> plans = new ArrayList<PlanSummary>();
		Cursor cursor = queryByMember(username);
		
		if(cursor.moveToFirst()) {
			int num = cursor.getCount();
			// Loops by count after moveToFirst; an empty result gives an empty list.
			for(int i = 0; i < num; ++i) {
				plans.add(readPlan(cursor));
				cursor.moveToNext();
			}
		}
		
		return plans;		
	}
	
	public ArrayList<PlanSummary> getPlansWithTempPrefix(String username){
		ArrayList<PlanSummary> plans = new ArrayList<PlanSummary>();
		String prefix = "temp_crate_plan_id";
		Cursor cursor = queryByMemberOrPrefix(username, prefix);
		
		if (cursor.moveToFirst()) {
			int num = cursor.getCount();
			for(int i=0; i<num; ++i){
				plans.add(readPlan(cursor));
				cursor.moveToNext();
			}
		}
		
		return plans;
	}
	
	public ArrayList<PlanSummary> getAllPlansForMember(String memberId){		
		final ArrayList<PlanSummary> detailLists = new ArrayList<PlanSummary>();
		final Cursor detailCursor = queryMemberPlans(memberId);
		// moveToFirst's result is not checked, but on an empty cursor num is 0 and the loop does
		// nothing.
		detailCursor.moveToFirst();
		int num = detailCursor.getCount();

		for(int i = 0 ; i < num; ++i){
			PlanSummary detailItem = readPlan(detailCursor);
			detailLists.add(detailItem);
			detailCursor.moveToNext();
		}
		
		return detailLists;
	}
	
	/**
	 * Reads the row the cursor points at by index into columns, skipping _id at index 0. The
	 * cursor must come from a query that uses that array.
	 */
	public PlanSummary readPlan(Cursor cursor) {
		PlanSummary item = new PlanSummary();
		item.planId = cursor.getString(1);
		item.tagString = cursor.getString(2);
		item.name = cursor.getString(3);
		item.updateTime = cursor.getString(4);
		item.planDays = cursor.getInt(5);
		item.imageUrl = cursor.getString(6);
		item.haveCp = cursor.getInt(7) == 1 ? true : false;
		item.planType = cursor.getInt(8);
		item.detailJson = cursor.getString(9);
		item.updateTimeUtc = cursor.getInt(10);
		item.copies = cursor.getInt(11);
		item.planShare = cursor.getString(12);
		item.imageCache = cursor.getString(13);		//here cache REPLACE_PLAN_ID.
		item.cachedAt = cursor.getLong(14);
		return item;		
	}
	
	
	/**
	 * Queries the plan that corresponds to the plan_id
	 */
	 
	public PlanSummary getPlanById( String planId ) {
        String where = "plan_id=?";
		Cursor cursor = database.query(true, "NaviKing3D_TripDat", columns, where, new String[] { String.valueOf(planId) }, null, null, null, null);
        PlanSummary item = null;

        // Returns the first match, or null when there is none.
        if (cursor != null && cursor.moveToFirst()) {
            item = readPlan(cursor);
        }

        cursor.close();

        return item;
    }

    /**
     * Finds a plan by the id it had before replacePlanId gave it a new one.
     */
    public PlanSummary getPlanByReplacedId(String replacedId) {
        String where = "replace_plan_id=?";
		Cursor cursor = database.query(true, "NaviKing3D_TripDat", columns, where, new String[] { String.valueOf(replacedId) }, null, null, null, null);
        PlanSummary item = null;

        if (cursor != null && cursor.moveToFirst()) {
            item = readPlan(cursor);
        }

        cursor.close();

        return item;
	}

	public int updatePlanName(String planId, String planName, boolean updateTimeUtc) {
		ContentValues values = new ContentValues();

		values.put("plan_name", planName);

		if (updateTimeUtc) {
			// update_time_utc is in seconds here, while client_update_time is stored in
			// milliseconds.
			long timeUtc = System.currentTimeMillis() / 1000;
			DebugLog.log("TripListDBAdapter", "utc time(s):" + timeUtc);
			values.put("update_time_utc", timeUtc);
		}

		String where = "plan_id=?";

		return database.update("NaviKing3D_TripDat", values, where, new String[] { String.valueOf(planId) });
	}

	public int updatePlanDetail(String planId, String planDetail, int updateTimeUtc, boolean updateCacheTime) {
		ContentValues values = new ContentValues();
		values.put("plan_detail", planDetail);

		// When the flag is set, update_time_utc takes the caller's value and client_update_time
		// becomes the current time in milliseconds. Otherwise only the detail changes.
		if (updateCacheTime) {
			values.put("update_time_utc", updateTimeUtc);
			values.put("client_update_time", System.currentTimeMillis());
		}

		String where = "plan_id=?";
		return database.update("NaviKing3D_TripDat", values, where, new String[] { String.valueOf(planId) });
	}
	
	/**
	 * Moves rows with plan_id A to plan_id B and the given member_id, and stores A in
	 * replace_plan_id so getPlanByReplacedId(A) still finds the plan. Returns the number of rows
	 * changed.
	 */
	public synchronized int replacePlanId(String rpl_plan_id, String plan_id, String member_id, int updateTimeUtc){
		ContentValues initialValues = new ContentValues();

		initialValues.put("plan_id", plan_id);
		initialValues.put("member_id", member_id);
		initialValues.put("update_time_utc", updateTimeUtc);
		initialValues.put("replace_plan_id", rpl_plan_id);
		
		return database.update("NaviKing3D_TripDat", initialValues, "plan_id=?", new String[] { String.valueOf(rpl_plan_id) });
	}
	
	public void beginTransaction(){
		database.beginTransaction();
	}
	
	/**
	 * Always marks the transaction successful before ending it, so every change since
	 * beginTransaction is committed. Each call must pair with one beginTransaction.
	 */
	public void endTransaction(){
		database.setTransactionSuccessful();
		database.endTransaction();
	}
}
