/*
 * Parses a user profile response. From the first array element it keeps the whole element as raw
 * JSON text and copies username, userimage, birthday, sex, email and score when present. Only the
 * raw text, user name and score have getters.
 */
package com.tortafen.model;

import android.util.Log;

import com.tortafen.utility.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataResult extends OutputResult {
	
	String birthday;
	String sex;
	String rawJson2;
	String userName;
	String userImage;
	String email;
	int score;

	private final String resultName = "LKUserDataResult";
	
	public UserDataResult(String response) {
		super(response);
	}
	
	public int getResultCode() {
		return outputCode;
	}
	
	public String getRawJson2() {
		return rawJson2;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public int getScore() {
		return score;
	}

	@Override
	public void parseOutput(JSONArray _jsonResult) {		

		// An empty array is only logged and parsing continues, so getJSONObject(0) then throws
		// into the catch and every field stays unset.
		if (_jsonResult.length() == 0 && DebugLog.a()) {
			Log.i(resultName, "_jsonResult == null");
		}
		
		JSONObject element;
		try {

			element = _jsonResult.getJSONObject(0);// 直接取得元素

			// Set before any field is read, so the raw text survives a failure in a later read.
			rawJson2 = element.toString();
			
			if (!element.isNull("username")) {
				userName = element.getString("username");

			}
			if (!element.isNull("userimage")) {
				userImage = element.getString("userimage");
			}
			if (!element.isNull("birthday")) {
				birthday = element.getString("birthday");
			}
			if (!element.isNull("sex")) {
				sex = element.getString("sex");
			}
			if (!element.isNull("email")) {
				email = element.getString("email");
			}
			if (!element.isNull("score")) {
				score = element.getInt("score");
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
