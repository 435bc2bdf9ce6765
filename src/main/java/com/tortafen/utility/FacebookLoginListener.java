/*
 * Callbacks for a completed login with its parsed profile and for logout.
 */
package com.tortafen.utility;

import com.tortafen.model.FacebookData;

public abstract class FacebookLoginListener {
    public abstract void onLogout();
    public abstract void onLogin(FacebookData fb);
}
