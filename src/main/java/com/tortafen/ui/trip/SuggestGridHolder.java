/*
 * Holds the grid view of a SuggestTripFragment, which the fragment's findViews method fills in.
 */
package com.tortafen.ui.trip;

import android.widget.GridView;

class SuggestGridHolder {
    final SuggestTripFragment fragment;
    GridView grid;

    public SuggestGridHolder(SuggestTripFragment fragment) {
        this.fragment = fragment;
    }
}
