/*
 * Shares one SQLiteDatabase among callers by counting opens. The first openDatabase opens it
 * through the subclass's helper, and the last matching closeDatabase closes it. The protected
 * database field is null until the first open.
 */
package com.tortafen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ManagedDatabase {
	
	final String idFilter = "_id!=0";
	
	private AtomicInteger openCount = new AtomicInteger();
	
	private boolean acquire() {
        return openCount.incrementAndGet() == 1;
    }

    private boolean release() {
        return openCount.decrementAndGet() == 0;
    }		
	
	protected SQLiteDatabase database;
	protected Context context;
	
	public abstract <T> SQLiteOpenHelper getHelper();
	
	public synchronized void openDatabase(){
	    // Writable is tried first; a SQLiteException falls back to getReadableDatabase.
	    if(acquire()) {
	    	try {
	        	database = getHelper().getWritableDatabase();
	        } catch (SQLiteException ex) {
	    		database = getHelper().getReadableDatabase();
	    	}
	    }
	}

	public synchronized void closeDatabase(){
		// Opens and closes must pair. After two opens, the first close leaves the count at 1 and
		// the database open; the second close brings it to 0 and closes it.
		if(release()) {
			if(database != null){
				database.close();
			}	
		}
	}
}
