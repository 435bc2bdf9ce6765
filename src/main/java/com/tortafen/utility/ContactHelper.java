/*
 * Builds and reads a SQLite cache of device contacts that have a usable postal address, and offers
 * per-contact lookups of phone numbers, addresses and photos from the contacts provider.
 * initStoreIfNeeded starts a background rebuild when the store's mode is 0. updateContactsToDb
 * sets mode 1, refills the table in one transaction, then sets mode 2. getContacts returns cached
 * rows only at mode 2. All three share the lazily created static cachedStore, which keeps the
 * first Context it is given.
 */
package com.tortafen.utility;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.util.Log;

import com.tortafen.model.ItemDetail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class ContactHelper {
    private final static String TAG = "ContactHelper";

    private static com.tortafen.utility.ContactListStore cachedStore;
    
    static int state = 0;
    
    /**
     * Returns null rather than an empty list while the cache has not finished a rebuild.
     */
    public static ArrayList<ItemDetail> getContacts(Context context){
        ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
        // from sqlite
        if (cachedStore == null) {
            cachedStore = new ContactListStore(context);
        }

        if (cachedStore.getMode() != 2) {
            return null;
        }

        cachedStore.openDatabase();
        itemDetails = cachedStore.getAllContacts();
        cachedStore.close();            

        return itemDetails;
    }

    /**
     * Merges three provider cursors, each sorted by contact id, in one pass. For each contact it
     * picks at most one phone number and one address, and stores the contact only if an address
     * was found.
     */
    public static void updateContactsToDb(Context context) {
        long start = System.currentTimeMillis();
        
        if (cachedStore == null) {
            cachedStore = new ContactListStore(context);
        }

        cachedStore.openDatabase();
        // Mode 1 makes getContacts and searchContacts return null until the rebuild ends.
        cachedStore.setMode(1);
        
        // Clearing happens inside the transaction, so the delete and all inserts are committed
        // together at endTransaction.
        cachedStore.beginTransaction();
        cachedStore.clearAll();
        
        ContentResolver resolver = context.getContentResolver();
        Cursor addcontacts = queryAllContacts(resolver);
        Cursor phonecontacts = queryAllPhones(resolver);
        boolean phonecontacts_has_data = false;
        long next_phone_id = 0;
        
        // Primes the phone cursor: next_phone_id holds the contact id of the current phone row,
        // and phonecontacts_has_data turns false once the cursor is exhausted.
        if (phonecontacts != null) {
            if (phonecontacts.moveToFirst()) {
                phonecontacts_has_data = true;
                next_phone_id = phonecontacts.getLong(0);
            }
        }
        
        Cursor addresses = queryAllAddresses(resolver);
        boolean address_has_data = false;
        long next_address_id = 0;
        if (addresses != null) {
            if(addresses.moveToFirst()) {
                address_has_data = true;
                next_address_id = addresses.getLong(0);
            }
        }
        
        ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
        ArrayList<String> dataString = new ArrayList<String>();
        if (addcontacts != null) {
            if (addcontacts.moveToFirst()) {
                do {
                    String name = null;
                    String address = null;
                    long contact_id = 0;
                    String phoneno = null;
                    name = addcontacts.getString(0);
                    contact_id = addcontacts.getLong(1);
                    // Phones are looked up only when the contact reports HAS_PHONE_NUMBER; phone
                    // rows of skipped contacts are passed over later by the less-than branch.
                    if ((addcontacts.getInt(2) > 0) && phonecontacts_has_data) {
                        //phoneno
                        while ((next_phone_id <= contact_id) && phonecontacts_has_data) {
                            if (next_phone_id < contact_id) { 
                                phonecontacts_has_data = phonecontacts.moveToNext();
                                if (phonecontacts_has_data){
                                    next_phone_id = phonecontacts.getLong(0);
                                }
                            } else if (next_phone_id == contact_id) {
                                phoneno = phonecontacts.getString(1);
                                if (phoneno != null && (phoneno.startsWith("+8869") || phoneno.startsWith("09"))){
                                    phonecontacts_has_data = phonecontacts.moveToNext();
                                    if (phonecontacts_has_data){
                                        next_phone_id = phonecontacts.getLong(0);
                                    }
                                    break;
                                } else {
                                    phonecontacts_has_data = phonecontacts.moveToNext();
                                    if (phonecontacts_has_data){
                                        next_phone_id = phonecontacts.getLong(0);
                                    }
                                }
                            }
                        }
                    }
                    //address
                    while ((next_address_id <= contact_id) && address_has_data) {
                        if (next_address_id < contact_id) {
                            address_has_data = addresses.moveToNext();
                            if (address_has_data){
                                next_address_id = addresses.getLong(0);
                            }
                        } else if (next_address_id == contact_id) {
                            // formatted address
                            String tempStreetStr = addresses.getString(addresses.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS));
                            // Since dataString is never null here, this branch runs for a
                            // non-null, non-empty formatted address. Otherwise the address is
                            // rebuilt from region, city and street.
                            if(tempStreetStr != null && (dataString == null || tempStreetStr.length() != 0)){
                                // Removes newlines, full-width and ASCII commas, and spaces before
                                // the length checks.
                                tempStreetStr = tempStreetStr.replaceAll("\n", "").replaceAll("，", "").replaceAll(",", "").replaceAll(" ", "");
                                // The cleaned text needs at least 7 characters, and the normalized
                                // result needs more than 7. For example, a normalized result of
                                // exactly 7 characters is dropped.
                                if (tempStreetStr.length() >= 7) {
                                    tempStreetStr = AddressParser.normalizeAddress(context, tempStreetStr);
                                    if (tempStreetStr.length() <= 7) {
                                        tempStreetStr = null;
                                    }
                                } else {
                                    tempStreetStr = null;
                                }
                            }else{
                                String tempRegionStr = addresses.getString(addresses.getColumnIndex(StructuredPostal.REGION));
                                String tempCityStr = addresses.getString(addresses.getColumnIndex(StructuredPostal.CITY));
                                String tempStreetPartStr = addresses.getString(addresses.getColumnIndex(StructuredPostal.STREET));
                                tempRegionStr = tempRegionStr==null?"":tempRegionStr;
                                tempCityStr = tempCityStr==null?"":tempCityStr;
                                tempStreetPartStr = tempStreetPartStr==null?"":tempStreetPartStr;
                                // Fallback: region, city and street are joined in that order, with
                                // missing parts as empty strings. This path skips normalization
                                // and the length checks.
                                tempStreetStr = tempRegionStr+tempCityStr+tempStreetPartStr;
                                tempStreetStr = tempStreetStr.replaceAll("，", "").replaceAll(",", "").replaceAll(" ", "");
                            }
                            address = tempStreetStr;
                            // An empty result counts as no address, so the next row for this
                            // contact is tried.
                            if (address != null && address.length() == 0) {
                                address = null;
                            }
                            address_has_data = addresses.moveToNext();                          
                            if (address_has_data){
                                next_address_id = addresses.getLong(0);
                            }
                            if (address != null) {
                                break;
                            }
                        }
                    }
                    // Contacts without an address are not cached; insert stores a null phone
                    // number as an empty string.
                    if (address != null && address.length() > 0) {
                        cachedStore.insert(name, phoneno, address, contact_id);
                    }
                } while (addcontacts.moveToNext());
            }
        }
        if (addcontacts != null) {
            addcontacts.close();
        }
        if (phonecontacts != null) {
            phonecontacts.close();
        }
        if (addresses != null) {
            addresses.close();
        }
        
        // Commits the rebuild. Mode switches to 2 only afterwards, so readers see the new rows
        // only once they are complete.
        cachedStore.endTransaction();
        
        //update cache table ready flag
        cachedStore.setMode(2);
        cachedStore.close();
        
        long end = System.currentTimeMillis();
        long length = end - start;
        if(DebugLog.isEnabled()){
            Log.d(TAG, "updateContactToDB : " + length + " ms");
        }
    }
    
    /**
     * Queries all phone rows of one contact and returns each as a type code, a colon, the number
     * and a fixed suffix. For example, mobile number 0912 becomes 0x02:0912 plus the suffix. An
     * empty list is replaced by a single empty string.
     */
    public static ArrayList<String> getPhoneNumbers(Context context, String contactID) {
        ArrayList<String> res = new ArrayList<String>();
        Cursor pCur=context.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[]{contactID}, null);
        while (pCur != null && pCur.moveToNext()) {
            String type2 = "";
            String head = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
            // The if covers only the switch, so an empty number keeps an empty type code and still
            // adds an entry holding just the suffix.
            if(!head.equals(""))
            switch(Integer.valueOf(pCur.getString(pCur.getColumnIndex(Phone.TYPE)))){
            case Phone.TYPE_HOME:
                type2 = "0x01:";
                break;
            case Phone.TYPE_MOBILE:
                type2 = "0x02:";
                break;
            case Phone.TYPE_WORK:
                type2 = "0x03:";
                break;
            case Phone.TYPE_FAX_WORK:
                type2 = "0x04:";
                break;
            case Phone.TYPE_FAX_HOME:
                type2 = "0x05:";
                break;
            case Phone.TYPE_PAGER:
                type2 = "0x06:";
                break;                  
            case Phone.TYPE_MAIN:
                type2 = "0x0c:";
                break;                  
            default:
                type2 = "0x07:";
                break;                      
            }
            String result = type2 + head;
            res.add(result + " yaWgniK");
        }
        pCur.close();
        if(res.size() == 0){
        	res.add("");
        }
        return res;
    }
    
    /**
     * Projection order fixes the indices updateContactsToDb reads: 0 is the display name, 1 the id
     * and 2 the has-phone flag. Its merge relies on the ascending _id order.
     */
    public static Cursor queryAllContacts(ContentResolver resolver){
        Log.d(TAG, "Enter getAllContacts");
        Cursor addcontacts = resolver.query(Contacts.CONTENT_URI, 
                new String[] { Contacts.DISPLAY_NAME, Contacts._ID, Contacts.HAS_PHONE_NUMBER }
        , null, null, BaseColumns._ID + " ASC");
        Log.d(TAG, "Leave getAllContacts");
        return addcontacts;
    }
    
    /**
     * Returns only postal-address data rows, sorted by contact id. Column 0 is the contact id read
     * by the merge; the other columns are looked up by name.
     */
    public static Cursor queryAllAddresses(ContentResolver resolver){
        Log.d(TAG, "Enter getAllAddress");
        Cursor cursor = resolver.query(Data.CONTENT_URI, new String[] { 
                StructuredPostal.CONTACT_ID, //0
                StructuredPostal.REGION, //1
                StructuredPostal.CITY, //2
                StructuredPostal.STREET, //3
                StructuredPostal.FORMATTED_ADDRESS, //4
        } ,
                Data.MIMETYPE + "= ?",
                new String[] {StructuredPostal.CONTENT_ITEM_TYPE},
                Data.CONTACT_ID + " ASC");
        Log.d(TAG, "Leave getAllAddress");
        return cursor;
    }
    
    /**
     * Returns only phone data rows, with the contact id at index 0 and the number at index 1,
     * sorted by contact id for the merge.
     */
    public static Cursor queryAllPhones(ContentResolver resolver){
        Log.d(TAG, "Enter getAllPhoneNo");
        Cursor cursor = resolver.query(Data.CONTENT_URI, new String[] { 
                Phone.CONTACT_ID,               
                Phone.NUMBER,
        } ,
                Data.MIMETYPE + "= ?",
                new String[] {Phone.CONTENT_ITEM_TYPE},
                Data.CONTACT_ID + " ASC");
        Log.d(TAG, "Leave getAllPhoneNo");
        return cursor;
    }

    /**
     * Only addresses AddressParser.containsChinese accepts are added; home maps to 0x01, and work and all
     * other types map to 0x03.
     */
    public static ArrayList<String> getAddresses(Context context, String contactID) {
        ArrayList<String> res = new ArrayList<String>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(Data.CONTENT_URI, new String[] { 
                StructuredPostal.FORMATTED_ADDRESS,
                StructuredPostal.TYPE,
        }, StructuredPostal.CONTACT_ID + "= ? AND " + Data.MIMETYPE + "= ?", 
                new String[] {contactID, StructuredPostal.CONTENT_ITEM_TYPE}, 
                null);
        while (cur.moveToNext()) {
            // formatted address
            String tempStreetStr = cur.getString(0);
            if (tempStreetStr == null) {
                tempStreetStr = "";
            }
            String address = tempStreetStr;
            // The Chinese-text check is made on the raw formatted address, before normalization
            // changes it.
            boolean has_address = AddressParser.containsChinese(address);
            if(address.length() > 0){
                String address_data = AddressParser.normalizeAddress(context, address);				
				switch(Integer.valueOf(cur.getString( cur.getColumnIndex(StructuredPostal.TYPE)))){
				case StructuredPostal.TYPE_HOME:
					tempStreetStr = "0x01:";
					break;
				case StructuredPostal.TYPE_WORK:
					tempStreetStr = "0x03:";
					break;
				default:
					tempStreetStr = "0x03:";
					break;
				}
                tempStreetStr = tempStreetStr + address_data;				
            }
            if (has_address) {
                res.add(tempStreetStr + " yaWgniK");
            }
        }
        cur.close();
        return res;
    }
    
    /**
     * Reads the photo blob from the contact's photo sub-path and wraps it in an in-memory stream.
     * Returns null if there is no cursor, row or blob. The cursor is closed in finally, even when
     * the stream is returned.
     */
    public static InputStream openContactPhoto(Context context, long contactId) {
        Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri, Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor= context.getContentResolver().query(photoUri,
                new String[] {Contacts.Photo.PHOTO}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    byte[] data = cursor.getBlob(0);
                    if (data != null) {
                        return new ByteArrayInputStream(data);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Does nothing once cachedStore exists, so only the first call can start a rebuild, and none
     * at all if getContacts or updateContactsToDb created the store first. At mode 0 it starts
     * ContactSyncRunnable on a new thread.
     */
    public static void initStoreIfNeeded(Context context) {
        // initialize first
        if (cachedStore == null) {
            cachedStore = new ContactListStore(context);

            cachedStore.openDatabase();            
            if (cachedStore.getMode() == 0) {
                cachedStore.close();
                Thread th = new Thread(new ContactSyncRunnable(context));
                th.start();                
            } else {
            	cachedStore.close();
            }
        }        		
    }
}
