/*
 * Opens the trip plan database in the user data directory under a fixed file name, ignoring the
 * name argument, and creates the single NaviKing3D_TripDat table. Any version upgrade drops that
 * table and recreates it empty, so every stored plan is lost.
 */
package com.tortafen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.tortafen.utility.DataDirectoryHelper2;

class TripPlanDbHelper extends SQLiteOpenHelper {

	public TripPlanDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DataDirectoryHelper2.getUserDataPath(context) + "NaviKing3D_TripData.db", factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is BaseColumns._ID, the name the adapter sorts by in its member queries.
		// client_update_time receives milliseconds from the adapter.
		db.execSQL("CREATE TABLE NaviKing3D_TripDat ("
        		+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
        		+ "plan_id TEXT,"
        		+ "member_id TEXT," 
        		+ "plan_name TEXT,"
        		+ "update_time TEXT,"
        		+ "days_of_plan INTEGER,"
        		+ "image_url TEXT,"
        		+ "has_coupon INTEGER,"
        		+ "plan_type INTEGER,"
        		+ "plan_detail TEXT,"
        		+ "update_time_utc INTEGER,"
        		+ "copy_count INTEGER,"
        		+ "localking_url TEXT,"       
        		+ "replace_plan_id TEXT,"
        		+ "client_update_time DECIMAL,"        		
        		+ "reservation_item_a TEXT,"
        		+ "reservation_item_b TEXT,"
        		+ "reservation_item_c DECIMAL,"
        		+ "reservation_item_d DECIMAL,"
        		+ "reservation_item_e REAL);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {				

		Log.w("TripListDBOpenHelper", "Upgrading from version " + oldVersion
				+ " to " + newVersion
				+ ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS NaviKing3D_TripDat");

		onCreate(db);
	}		
}
