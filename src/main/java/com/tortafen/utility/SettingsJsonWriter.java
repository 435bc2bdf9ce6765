/*
 * A JSONStringer with two helpers that each write one key and a boolean or int value, printing the
 * stack trace instead of throwing if the writer rejects the pair.
 */
package com.tortafen.utility;

import org.json.JSONException;
import org.json.JSONStringer;

public class SettingsJsonWriter extends JSONStringer{
    public void putBoolean(String key, boolean value) {
        try {
            key(key);
            value(value);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void putInt(String key, int value) {
        try {
            key(key);
            value(value);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
