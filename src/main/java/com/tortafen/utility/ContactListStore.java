/*
 * Wraps the contact cache database: callers open it, run inserts or queries, and close it, and
 * each instance holds one SQLiteDatabase handle between openDatabase and close. A static mode
 * field, shared by every instance and starting at 0 in each process, records whether the cache has
 * been rebuilt; searchContacts answers only when it is 2. Name search binds a case-insensitive
 * LIKE pattern with its wildcards escaped, and each result row becomes an ItemDetail with one
 * number and one data entry.
 */
package com.tortafen.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.BaseColumns;

import com.tortafen.hami.std.R;
import com.tortafen.model.ItemDetail;

import java.util.ArrayList;

public class ContactListStore {
	
	private Context context;
		
	private ContactDbHelper helper;
	private SQLiteDatabase database;

	 
    public static final String[] DEFAULT_COLUMNS = {
        BaseColumns._ID,
        "name",
        "number"
    };
    
    public static final String[] FULL_COLUMNS = {
        BaseColumns._ID,
        "name",
        "number",
        "data"
    };
	
	public ContactListStore(Context context) {
        this.context = context;
        // Version 2 is passed to the helper; raising it later makes ContactDbHelper drop and
        // recreate the table on the next open.
        helper = new ContactDbHelper(context, "contactList.db",  
				null,2);
	}	
    public ContactDbHelper openDatabase() {
    	try{
    		// Falls back to a readable handle if opening for write throws.
    		database = helper.getWritableDatabase();        	
        }catch(SQLiteException ex){
        	database = helper.getReadableDatabase();
        }
    	return helper;
    }
	
	public void close(){
		// Requires openDatabase to have run first; database is null until then.
		database.close();
	}
	
	private static int mode = 0;
	
	public void setMode(int m){
		mode = m;
	}
	
	public int getMode(){
		return mode;
	}
	
	public void clearAll(){
		database.delete("contactList",null,null);
		// Resets the AUTOINCREMENT counter so _id numbering restarts at 1 once the table is
		// emptied.
		database.execSQL("delete from sqlite_sequence where name = 'contactList'");
	}
    public Cursor queryAll() {
    	Cursor c = database.query("contactList", null,null,null,null,null,"name ASC", null);
    	return c;
	}

    public long insert(String name, String number, String data, long contact_id) {
        ContentValues values = new ContentValues();

        if (name == null) {
            name = context.getString(R.string.info_undefine_name);
        }
        if (number == null) {
            number = "";
        }
        values.put("name", name);
        values.put("number", number);
        values.put("data", data);
        values.put("contact_id", contact_id);

        return database.insert("contactList", null, values);
    }
    public void beginTransaction(){
    	database.beginTransaction();
    }
    public void endTransaction(){
    	// Marks the transaction successful unconditionally, so every change since beginTransaction
    	// is committed on end.
    	database.setTransactionSuccessful();
    	database.endTransaction();
    }

    public Cursor searchByName(String keyword) {
        if (keyword == null || keyword.isEmpty())
        	return null;
        
        // the keyword is bound as an argument; '!' escapes LIKE wildcards
        String selection = "name LIKE ? COLLATE NOCASE ESCAPE '!'";
        // Example: the keyword 50% becomes the pattern %50!%% and matches names containing the
        // literal text 50%.
        String[] selectionArgs = new String[]{"%" + escapeLike(keyword) + "%"};
        String orderby = "name ASC";
        Cursor cursor = null;
        try{
        	cursor = database.query("contactList", new String[]{BaseColumns._ID, "name", "number", "data", "contact_id"},
        			selection, selectionArgs, null, null, orderby, null);
        }catch(SQLException ex){
        	ex.printStackTrace();
        }
        return cursor;
    }

    private String escapeLike(String s) {
    	s = s.replace("%", "!%");
    	s = s.replace("_", "!_");
    	s = s.replace("'", "!'");
    	return s;
    }
	
	public ArrayList<ItemDetail> getAllContacts() {
		Cursor c = queryAll();
		ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
		// queryAll selects every column in table order, so indices 1 to 4 are name, number, data
		// and contact_id.
		while (c.moveToNext()) {
			ArrayList<String> dataString = new ArrayList<String>();
			ArrayList<String> dataNo = new ArrayList<String>();
			dataNo.add(c.getString(2));
			dataString.add(c.getString(3));
			long contact_id = c.getLong(4);
			ItemDetail iee = new ItemDetail(c.getString(1), dataNo, dataString, "0km", contact_id);
			itemDetails.add(iee);
		}
		c.close();
		return itemDetails;
	}
	
	public ArrayList<ItemDetail> searchContacts(String keyword) {
		// Returns null when the cache is not ready, when the keyword is null or empty, or when the
		// query throws.
		if(mode == 2) {
			Cursor c = searchByName(keyword);
			ArrayList<ItemDetail> itemDetails = null;
			if (c != null) {
				itemDetails = new ArrayList<ItemDetail>();
				while (c.moveToNext()) {
					ArrayList<String> dataString = new ArrayList<String>();
					ArrayList<String> dataNo = new ArrayList<String>();
					dataNo.add(c.getString(2));
					long contact_id = c.getLong(4);
					dataString.add(c.getString(3));
					ItemDetail iee = new ItemDetail(c.getString(1), dataNo, dataString, "", contact_id);
					itemDetails.add(iee);
				}				
				c.close();
			}
			return itemDetails;
		} else {
			return null;
		}
	}	
}
