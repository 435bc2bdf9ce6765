/*
 * Settings pages reuse BaseActivity's start-up but set their own order in setUpScreen. Subclasses
 * supply onSharedPreferenceChanged from the listener interface. It is registered in onResume and
 * removed in onPause, so the two calls always stay paired.
 */
package com.tortafen.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.tortafen.utility.NaviSettings;

/**
 * Base of the settings pages (BasePreferenceActivity is the same class under another name).
 * After the BaseActivity hooks (views found before restoreState), onCreate runs loadSettings to
 * show the stored values; while the page is in front it hears changes to the app settings
 * (NaviSettings.prefs).
 */
public abstract class BaseSettingsActivity extends BaseActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** Which home / office entry the page last opened. */
    protected int requestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onViewsReady, because super.onCreate finishes the whole set-up before
        // returning.
        loadSettings();
    }

    /**
     * A settings page reads its extras into views (the hint page's switch title and warning), so
     * its views are found first: the layout, findViews, restoreState, then setListeners.
     */
    @Override
    protected void setUpScreen(Bundle state) {
        // Unlike initLayout, this has no check for a zero id, and the action bar is not hidden
        // even when isTitleBarEnabled returns false.
        setContentView(getLayoutId());
        findViews();
        restoreState(state);
        setListeners();
    }

    /** Shows the stored settings in the page's views. */
    protected void loadSettings() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when the settings store has not been set up; changes are then not heard at all.
        if (NaviSettings.prefs != null)
            NaviSettings.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (NaviSettings.prefs != null)
            NaviSettings.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }
}
