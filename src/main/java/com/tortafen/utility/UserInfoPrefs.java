/*
 * Keeps the signed-in user's profile in NaviKing2_Settings, opened directly with
 * Context.getSharedPreferences in private mode. It holds member account fields, a social-login
 * profile, a phone number, a cached name and score, an info blob with its last-update time, a
 * saved password and favorite-sync settings. Member and social fields are written as groups and
 * read back into UserAccount and FacebookData objects; the rest are single keys.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.model.FacebookData;
import com.tortafen.model.UserAccount;

public class UserInfoPrefs {
	/**
	 * Each setter commits on its own, so this reset takes seven separate writes. The phone,
	 * newsletter and favorite-sync keys are outside this reset and keep their values.
	 */
	public static void clearUserInfo(Context context)
	{
		setSavedPassword(context,"");
		setFacebookData(context, "", "", "", "", "", "");
		setLocalkingMember(context, "", "", "", "","", "");
		setUserInfoData(context, "");
		setCacheUserName(context, "");
		setUserInfoLastUpdated(context, "");
		// -1 matches the getter's default, so a cleared score reads the same as one never cached.
		setCacheUserScore(context, -1);
	}
	
	/**
	 * Argument order is id, password, nickname, email, sex, image URL; the nickname goes under the
	 * localking_member_name key.
	 */
	public static void setLocalkingMember(Context context, String memberId, String memberPassword, String memberNickname, 
			String memberEmail, String memberSex, String memberImageUrl) {
		// MODE_PRIVATE is reached through the instance, which Java resolves to the static Context
		// constant.
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("localking_member_id", memberId);
		editor.putString("localking_member_name", memberNickname);
		editor.putString("localking_member_password", memberPassword);
		editor.putString("localking_member_email", memberEmail);
		editor.putString("localking_member_sex", memberSex);
		editor.putString("localking_member_imageurl", memberImageUrl);
		editor.commit();		
	}
	
	/**
	 * Overwrites the whole member record: nickname, email, sex and image URL become empty strings
	 * alongside the new id and password.
	 */
	public static void setLocalkingMemberIdPassword(Context context, String userId, String userPassword) {
		setLocalkingMember(context, userId, userPassword, "", "","", "");
	}
	
	public static UserAccount getLocalkingMember(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		String member_id = sp.getString("localking_member_id", "");
		String member_nickname = sp.getString("localking_member_name", "");
		String member_password = sp.getString("localking_member_password", "");
		String member_email = sp.getString("localking_member_email", "");
		String member_sex = sp.getString("localking_member_sex", "");
		String member_imageurl = sp.getString("localking_member_imageurl", "");
		
		// The constructor takes id, nickname, password, email, sex, image URL, an order that
		// differs from setLocalkingMember's id, password, nickname order.
		return new UserAccount(member_id, member_nickname, member_password, member_email,
				member_sex, member_imageurl);
	}
	
	/**
	 * Parameters are id, name, sex, email, birthday, picture; the picture is stored under the
	 * facebook_imageurl key.
	 */
	public static void setFacebookData(Context context, String facebookId, String facebookName, 
			String facebookSex, String facebookEmail, String facebookBirthday, String facebookPicture) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("facebook_id", facebookId);
		editor.putString("facebook_name", facebookName);
		editor.putString("facebook_sex", facebookSex);
		editor.putString("facebook_email", facebookEmail);
		editor.putString("facebook_imageurl", facebookPicture);
		editor.putString("facebook_birthday", facebookBirthday);
		editor.commit();
	}

	public static FacebookData getFacebookData(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		String facebook_id = sp.getString("facebook_id", "");
		String facebook_picture_url = sp.getString("facebook_imageurl", "");
		String facebook_name = sp.getString("facebook_name", "");
		String facebook_sex = sp.getString("facebook_sex", "");
		String facebook_email = sp.getString("facebook_email", "");
		String facebook_birthday = sp.getString("facebook_birthday", "");
		
		// Values are passed in constructor order id, picture URL, name, sex, email, birthday,
		// which differs from the setter's parameter order.
		return new FacebookData(facebook_id, facebook_picture_url, facebook_name, 
				facebook_sex, facebook_email, facebook_birthday);
	}
	
	/**
	 * One chain gets the store, opens an editor, puts the phone and commits.
	 */
	public static void setUserPhone(Context context, String phone) {
	    context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
                .edit()
                .putString("user_phone", phone)
                .commit();
	}
	
	public static String getUserPhone(Context context) {
	    SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
	    return sp.getString("user_phone", "");
	}
	
	/**
	 * The blob is stored as the string given; clearUserInfo empties it.
	 */
	public static void setUserInfoData(Context context, String userInfoData) {
		 context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
		 		.edit()
                .putString("userinfo_data", userInfoData)
                .commit();
	}
	
	public static void setCacheUserName(Context context, String cacheUserName) {
		 context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
		 		.edit()
                .putString("cache_user_name", cacheUserName)
                .commit();
	}
	
	public static String getCacheUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		return sp.getString("cache_user_name", "");
	}	
	
	public static void setCacheUserScore(Context context, int cacheUserScore) {
		 context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
		 		.edit()
                .putInt("cache_user_score", cacheUserScore)
                .commit();
	}
	
	public static int getCacheUserScore(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		// Returns -1 when no score has been cached, and after clearUserInfo.
		return sp.getInt("cache_user_score", -1);
	}

	public static void setUserInfoLastUpdated(Context context, String updatedTime) {
		 context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
		 		.edit()
                .putString("userinfo_last_updated", updatedTime)
                .commit();
	}
	
	/**
	 * Unlike the other getters, this wraps the read in try/catch. Any exception, such as
	 * ClassCastException when the key holds a non-string, is printed and the empty string is
	 * returned.
	 */
	public static String getUserInfoLastUpdated(Context context)
	{
		String strLastUpdated = "";
		try {
			SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
			strLastUpdated = sp.getString("userinfo_last_updated", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strLastUpdated;
	}
	
	/**
	 * clearUserInfo resets this key to the empty string first of all its steps.
	 */
	public static void setSavedPassword(Context context, String pass) {
		context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
				.edit()
				.putString("getpass", pass)
		        .commit();
	}
	
	public static String getSavedPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		return sp.getString("getpass", "");
	}
	
	/**
	 * Takes the flag as a String and stores it under send_newsletters with putString, not
	 * putBoolean.
	 */
	public static void setSendNewsletters(Context context, String isSendNewsletters) {
		 context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
		 		.edit()
                .putString("send_newsletters", isSendNewsletters)
                .commit();		
	}
	
	public static void setSyncOnceFavoriteList(Context context, boolean isSyncOnceFavoriteList) {
		context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
		 		.edit()
                .putBoolean("sync_once_favorite_list", isSyncOnceFavoriteList)
                .commit();				
	}

	public static boolean isSyncOnceFavoriteList(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		// Reads false until setSyncOnceFavoriteList stores true.
		return sp.getBoolean("sync_once_favorite_list", false);
	}	
	
	public static void setBehavoirAfterSyncServerFavoriteData(Context context, int i) {
		context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE)
				.edit()
				.putInt("behavoir_after_sync_server_favorite_data", i)
				.commit();
	}
	
	public static int getBehavoirAfterSyncServerFavoriteData(Context context) {
		SharedPreferences sp = context.getSharedPreferences("NaviKing2_Settings", context.MODE_PRIVATE);
		// Returns 0 when nothing has been stored. The key is spelled behavoir, and any other
		// reader must match that spelling.
		return sp.getInt("behavoir_after_sync_server_favorite_data", 0);
	}	
}
