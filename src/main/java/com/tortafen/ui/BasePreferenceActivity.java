package com.tortafen.ui;

/**
 * Another name for BaseSettingsActivity; all of the behaviour is there.
 */
public abstract class BasePreferenceActivity extends BaseSettingsActivity {
}
