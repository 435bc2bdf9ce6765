/*
 * Serves contact queries from an in-memory SQLite database with two tables, contacts and data.
 * Tests seed it through addContact, which writes one contact row and two data rows, a mobile
 * number and a home address. query routes by URI path: the contacts list goes to contacts, the
 * phone URI goes to data filtered to phone rows, and any other path goes to data unfiltered.
 * Writes through the provider do nothing.
 */
package com.tortafen.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

/**
 * The phone's contacts, as Android's contacts provider keeps them: a contacts table and a data
 * table of phone and postal rows (mimetype, data1 = number / formatted address, data2 = type),
 * queried with the caller's projection, selection and order. Set up for the authority
 * ContactsContract.AUTHORITY with Robolectric.setupContentProvider.
 */
public class HostContactsProvider extends ContentProvider {

    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) makes a database that lives only in memory, so each provider instance
        // starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
        // Besides data1 and data2, the data table has data4, data7 and data8 columns so that
        // projections naming them resolve; addData leaves them null.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT,"
                + " data4 TEXT, data7 TEXT, data8 TEXT)");
        return true;
    }

    /** Adds a contact with a home address and a mobile number; returns its id. */
    public long addContact(String name, String mobile, String homeAddress) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("has_phone_number", 1);
        // The row id that insert returns becomes the contact_id on both data rows.
        long id = db.insert("contacts", null, contact);
        addData(id, Phone.CONTENT_ITEM_TYPE, mobile, Phone.TYPE_MOBILE);
        addData(id, StructuredPostal.CONTENT_ITEM_TYPE, homeAddress, StructuredPostal.TYPE_HOME);
        return id;
    }

    void addData(long contactId, String mimetype, String data1, int type) {
        ContentValues row = new ContentValues();
        row.put("contact_id", contactId);
        row.put("mimetype", mimetype);
        row.put("data1", data1);
        // The type is stored as text, for example "2" rather than 2.
        row.put("data2", String.valueOf(type));
        db.insert("data", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        // A path under the contacts URI that is not the list itself, such as a single contact,
        // returns null instead of a cursor.
        if (path.startsWith(Contacts.CONTENT_URI.getPath()))
            return path.equals(Contacts.CONTENT_URI.getPath())
                    ? db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder) : null;
        if (path.equals(Phone.CONTENT_URI.getPath())) {
            String[] args = selectionArgs == null ? new String[0] : selectionArgs;
            String[] withType = new String[args.length + 1];
            System.arraycopy(args, 0, withType, 0, args.length);
            withType[args.length] = Phone.CONTENT_ITEM_TYPE;
            // The caller's selection is wrapped in parentheses so that an OR inside it cannot
            // escape the mimetype filter. For example, "contact_id = ?" with args ["5"] becomes
            // "(contact_id = ?) AND mimetype = ?" with args ["5", the phone item type].
            selection = (selection == null ? "" : "(" + selection + ") AND ") + Data.MIMETYPE + " = ?";
            selectionArgs = withType;
        }
        // Every other URI, including the plain data URI, reads the data table with no mimetype
        // filter, so it returns phone and postal rows together.
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
