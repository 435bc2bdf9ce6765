/*
 * Creates and versions the SQLite file behind the contact cache: one contactList table with an
 * autoincrement _id plus name, number, data and contact_id columns. On any version change it drops
 * the table and recreates it empty, so cached rows are lost and must be rebuilt from the contacts
 * provider.
 */
package com.tortafen.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ContactDbHelper extends SQLiteOpenHelper {

	public ContactDbHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version){
		super(context, name, factory, version);		
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
                "CREATE TABLE contactList (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT," +
                "number TEXT," +
                "data TEXT," +                
                "contact_id LONG" +
               ");" );
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("ContactDBOpenHelper", "Upgrading from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS contactList");
        onCreate(db);
	}

}
