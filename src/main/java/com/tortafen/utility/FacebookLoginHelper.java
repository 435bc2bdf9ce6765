/*
 * Drives a Facebook SDK read login and stores the resulting profile through UserInfoPrefs. login
 * opens a new session whose callback requests the profile; the user callback then parses it, saves
 * it and calls listener.onLogin. logout clears the session token, blanks the stored profile and
 * calls onLogout.
 */
package com.tortafen.utility;

import android.app.Activity;

import com.facebook.Request;
import com.facebook.Session;
import com.tortafen.model.FacebookData;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginHelper {
    FacebookLoginListener listener;
    Activity activity;

    /**
     * Written by the session callback from the access token, then copied into every parsed
     * profile.
     */
    String photoUrl = "";
    Request.GraphUserCallback userCallback;
    Session.StatusCallback sessionCallback;

    public FacebookLoginHelper(Activity activity, FacebookLoginListener l) {
        // Both callbacks keep this helper so they can read and write photoUrl, userCallback,
        // activity and listener.
        this.userCallback = new FacebookUserCallback(this);
        this.sessionCallback = new FacebookSessionCallback(this);

        this.activity = activity;
        listener = l;
    }

    public void login() {
        Session session = new Session(activity);
        Session.setActiveSession(session);
        Session.OpenRequest request = new Session.OpenRequest(activity).setCallback(sessionCallback);
        String[] option = {"user_birthday", "email"};
        request.setPermissions(Arrays.asList(option));

        session.openForRead(request);
    }

    public void logout() {
        Session session = Session.getActiveSession();

        // With no active session, a fresh one is made active; it is cleared below only when it is
        // not already closed.
        if (session == null) {
            session = new Session(activity);
            Session.setActiveSession(session);
        }

        if (session != null && !session.isClosed()) {
            session.closeAndClearTokenInformation();
            saveData(new FacebookData("", "", "", "", "", ""));
        }

        if (listener != null)
            listener.onLogout();
    }

    public FacebookData loadSavedData() {
        return UserInfoPrefs.getFacebookData(activity);
    }

    public void saveData(FacebookData data) {
        UserInfoPrefs.setFacebookData(activity, data.getId(), data.getName(), data.getGender(),
                data.getEmail(), data.getBirthday(), data.getPhotoUrl());
    }

    /**
     * True only when the key exists and is not JSON null; for {"email":null} it gives false for
     * email.
     */
    public static boolean hasNonNullField(JSONObject json, String name) {
        return json.has(name) && !json.isNull(name);
    }
}
