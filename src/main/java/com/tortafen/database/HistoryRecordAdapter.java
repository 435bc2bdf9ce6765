/*
 * Binds the shared record adapter to the HistoryRecord table with a cap of 200 rows, and adds
 * lookup and removal by name. The open helper creates the table, while the inherited methods
 * supply inserts, trimming and the other queries.
 */
package com.tortafen.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortafen.utility.TextUtil;

/**
 * 歷史地點
 */
public class HistoryRecordAdapter extends BaseRecordDbAdapter {

    private HistoryRecordOpenHelper helper;

    private final int maxRecords = 200;

    public HistoryRecordAdapter(Context context) {
        this(context, "HistoryRecord.db");
    }

    public HistoryRecordAdapter(Context context, String dbfile) {
        super();
        this.context = context;
        helper = new HistoryRecordOpenHelper(this.context, dbfile, null, 1);
    }

    @Override
    public int acquire() {
        return maxRecords;
    }

    @Override
    public String release() {
        return "HistoryRecord";
    }

    @Override
    public <T>SQLiteOpenHelper getHelper(){
        return helper;
    }

    public boolean existsByName(String name) {
        // The escaped name is placed between single quotes as the whole LIKE pattern, and SQLite's
        // LIKE ignores ASCII case.
        String whereClause = "poi_name" + " LIKE '" + TextUtil.escapeSingleQuote(name) + "'";

        Cursor cursor = database.query(true, release(), null,
                whereClause, null, null, null, null, null);

        return cursor.getCount() > 0;
    }

    /**
     * Deletes only the first row whose name matches, by its _id. Returns false when no row matches
     * or the delete removes nothing.
     */
    public boolean removeByName(String name) {
        boolean didSuccess = true;
        String whereClause = "poi_name" + " LIKE '" + TextUtil.escapeSingleQuote(name) + "'";

        Cursor cur = database.query(true, release(), null,
                whereClause, null, null, null, null, null);

        if (cur.moveToNext()) {
            String id = cur.getString(0);
            int removedCount = database.delete(release(), "_id" + "=" + id, null);

            didSuccess = (removedCount > 0);
        } else {
            didSuccess = false;
        }

        return didSuccess;
    }
}
