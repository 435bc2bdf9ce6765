/*
 * Turns the profile response into a FacebookData and passes it on. A null user shows a failure
 * toast and stops. Otherwise the JSON fields are read, with absent or null fields left as empty
 * strings, the photo URL is taken from the helper, and the result is saved through the helper and
 * given to the listener's onLogin. Parse errors are printed and not rethrown.
 */
package com.tortafen.utility;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.tortafen.model.FacebookData;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookUserCallback implements Request.GraphUserCallback {
    final FacebookLoginHelper loginHelper;

    FacebookUserCallback(FacebookLoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user == null) {
            AppUtils.showToast(loginHelper.activity, "login fail");
            return;
        }
        try {
            handleResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResponse(Response response) {
        if (response != null) {
            try {
                FacebookData fb = parseUser(response);
                applyUserData(fb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private FacebookData parseUser(Response response) throws JSONException {
        FacebookData fb;
        String user_id = "";
        String name = "";
        String gender = "";
        String email = "";
        String bd = "";

        // A failure anywhere in this block, such as a missing graph object, is printed and the
        // fields read so far are kept, so a profile is still built and saved.
        try {
            JSONObject json = response.getGraphObject().getInnerJSONObject();

            if (FacebookLoginHelper.hasNonNullField(json, "id"))
                user_id = json.getString("id");
            if (FacebookLoginHelper.hasNonNullField(json, "name"))
                name = json.getString("name");
            if (FacebookLoginHelper.hasNonNullField(json, "gender"))
                gender = json.getString("gender");
            if (FacebookLoginHelper.hasNonNullField(json, "email"))
                email = json.getString("email");
            if (FacebookLoginHelper.hasNonNullField(json, "birthday")) {
                bd = json.getString("birthday");
                String[] bd_array = bd.split("/");
                // Reorders a slash-separated value a/b/c as c, a, b, each followed by a unit
                // character; with fewer than three parts the index error is caught above and the
                // raw birthday string stays.
                bd = bd_array[2] + "年" + bd_array[0] + "月" + bd_array[1] + "日";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fb = new FacebookData(user_id, loginHelper.photoUrl, name, gender, email, bd);
        return fb;
    }

    /**
     * Save user data and notify listener.
     *
     */
    private void applyUserData(FacebookData fb) {
        // Saving comes first, so the listener can already load the stored data in onLogin.
        loginHelper.saveData(fb);
        if (loginHelper.listener != null) {
            loginHelper.listener.onLogin(fb);
        }
    }
}
