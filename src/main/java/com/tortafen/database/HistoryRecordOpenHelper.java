/*
 * SQLite open helper for the history database file kept under the user data path. It creates the
 * HistoryRecord table, whose column order the adapter's positional reads depend on. On any version
 * change it drops the table and recreates it empty.
 */
package com.tortafen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tortafen.utility.DataDirectoryHelper2;

class HistoryRecordOpenHelper extends SQLiteOpenHelper {

    public HistoryRecordOpenHelper(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version) {

        // The file path is the user data path with HistoryRecord.db appended directly, with no
        // separator added.
        super(context, DataDirectoryHelper2.getUserDataPath(context) + "HistoryRecord.db", factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is column 0 and CRoad is column 17. readFavItem reads by these positions, so
        // reordering or inserting columns shifts its results.
        db.execSQL("CREATE TABLE HistoryRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT,poi_name TEXT,poi_image_id INTEGER,poi_image_name TEXT,poi_photo_path TEXT,category_name TEXT,phone_number TEXT,location TEXT,lat REAL,lon REAL,buffer_string TEXT,buffer_index INTEGER,basic_option INTEGER,extra_option INTEGER,region TEXT,create_time LONG,use_frequency INTEGER,CRoad INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("FavListDBAdapter", "Upgrading from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS HistoryRecord");
        onCreate(db);
    }

}
