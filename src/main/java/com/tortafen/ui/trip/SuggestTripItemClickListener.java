/*
 * Item click handler for the suggested-trip grid. It sends an analytics event labelled with the
 * card's tag, which SuggestTripAdapter sets to the trip title. It then opens the preview for the
 * plan id at the clicked position.
 */
package com.tortafen.ui.trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

class SuggestTripItemClickListener implements AdapterView.OnItemClickListener {
    final SuggestTripFragment fragment;

    SuggestTripItemClickListener(SuggestTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = view.getTag().toString();
        // The cast holds only while the fragment is hosted by a BaseActivity.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        activity.sendGaEvent(fragment.gaCategory, R.string.ga60_action_trip_click_trip, label);

        // The fragment's trips list is the one the adapter shows, so grid positions match its
        // indexes.
        String planId = fragment.trips.get(position).planId;
        Intent intent = UITripPreview.createIntent(fragment.getActivity(), planId, 1);
        fragment.startActivity(intent);
    }
}
