package com.tortafen.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost, as Android runs it: each addTab puts the spec's indicator into the
 * TabWidget (Robolectric's own shadow adds it to the TabHost and keeps the tabs to itself, so
 * getTabWidget().getChildAt(i) stays null). Nothing here is shadowed: TabHost and TabSpec run
 * their own code. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {

    /** TabSpec as Android runs it (setIndicator / setContent keep their strategies). */
    @Implements(TabHost.TabSpec.class)
    public static class HostTabSpec {
    }
}
