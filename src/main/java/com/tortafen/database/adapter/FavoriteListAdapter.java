/*
 * Wraps a record adapter so each write opens the database, does one insert or delete, and closes
 * it again. getItems and getIds call the adapter directly, without opening or closing here; getIds
 * gives the id list the adapter cached at its last load.
 */
package com.tortafen.database.adapter;

import android.content.Context;

import com.tortafen.database.BaseRecordDbAdapter;
import com.tortafen.model.FavItemN3;
import com.tortafen.navi.PoiSearch;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Keeps records in a record table (the history, for the callers) through its adapter; every call
 * opens and closes the database itself. getIds is in the order of the last getItems.
 */
public class FavoriteListAdapter<T extends BaseRecordDbAdapter> {

	final T adapter;

	/**
	 * The context is not kept; the adapter already holds one.
	 */
	public FavoriteListAdapter(Context context, T adapter) {
		this.adapter = adapter;
	}

	/**
	 * Stores the item under the given type; the row limit of the table is kept by the adapter.
	 */
	public long addItem(FavItemN3 item, int type) {
		// The type is written into the caller's item before the insert, so the caller's object
		// changes too.
		item.setType(type);
		adapter.openDatabase();
		long id = adapter.insertFavItem(item);
		adapter.closeDatabase();
		return id;
	}

	public long addResult(NDB_RESULT result, int type) {
		adapter.openDatabase();
		// Unlike addItem, no caller object is changed; the engine result becomes a detail record
		// and the type goes straight to insertPoi.
		long id = adapter.insertPoi(PoiSearch.buildResultDetail(result), type);
		adapter.closeDatabase();
		return id;
	}

	public ArrayList<FavItemN3> getItems() {
		return adapter.loadAllFavItems();
	}

	public ArrayList<Long> getIds() {
		return adapter.getCachedIds();
	}

	public boolean deleteItem(long id) {
		adapter.openDatabase();
		// The adapter's result is returned unchanged, so an id with no row gives whatever
		// removeById reports.
		boolean removed = adapter.removeById(id);
		adapter.closeDatabase();
		return removed;
	}
}
