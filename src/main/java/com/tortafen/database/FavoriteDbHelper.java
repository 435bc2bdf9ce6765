/*
 * Opens favorites.db in the user data directory under a fixed file name, ignoring the name
 * argument, and defines two tables: favListV0 for favorites and syncTimeStamp for sync times. An
 * upgrade from version 5 or later drops both tables and rebuilds them empty. An upgrade from an
 * older version keeps favListV0 and its rows and only adds syncTimeStamp.
 */
package com.tortafen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tortafen.utility.DataDirectoryHelper2;

class FavoriteDbHelper extends SQLiteOpenHelper {

	public FavoriteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DataDirectoryHelper2.getUserDataPath(context) + "favorites.db", factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favListV0 ("
        		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        		+ "poi_name TEXT," 
        		+ "poi_image_id INTEGER,"
        		+ "poi_image_name TEXT,"
        		+ "poi_photo_path TEXT,"
        		+ "category_name TEXT,"
        		+ "phone_number TEXT,"
        		+ "location TEXT,"
        		+ "lat REAL,"
        		+ "lon REAL,"
        		+ "buffer_string TEXT,"
        		+ "buffer_index INTEGER,"
        		+ "basic_option INTEGER,"
        		+ "extra_option INTEGER,"        	
        		+ "region TEXT,"
        		+ "create_time LONG,"
        		+ "use_frequency INTEGER,"
        		+ "CRoad INTEGER);");
		
		db.execSQL("CREATE TABLE syncTimeStamp (_id INTEGER PRIMARY KEY AUTOINCREMENT,server_update_time LONG,client_update_time LONG);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.w("FavListDBAdapter", "Upgrading from version " + oldVersion
				+ " to " + newVersion
				+ ", which will destroy all old data");

		// The adapter opens version 5, so this branch runs only once that version is raised above
		// 5.
		if (oldVersion >= 5) {
			db.execSQL("DROP TABLE IF EXISTS favListV0");

			// Drop syncTimeStamp as well so onCreate can recreate it.
			db.execSQL("DROP TABLE IF EXISTS syncTimeStamp");

			onCreate(db);
		} else {
			createSyncTable(db, oldVersion, newVersion);
		}
	}

	/**
	 * Uses plain CREATE TABLE, so syncTimeStamp must not already exist. The version arguments are
	 * not read.
	 */
	void createSyncTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("CREATE TABLE syncTimeStamp (_id INTEGER PRIMARY KEY AUTOINCREMENT,server_update_time LONG,client_update_time LONG);");
	}

}
