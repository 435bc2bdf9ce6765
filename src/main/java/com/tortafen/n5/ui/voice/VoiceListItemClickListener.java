/*
 * Item click listener that stores the tapped position in the owner's mCurrentIndex, then calls
 * naviToLocation so navigation sees that index.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;
import android.widget.AdapterView;

class VoiceListItemClickListener implements AdapterView.OnItemClickListener {

	final UIVoiceList owner;
	VoiceListItemClickListener(UIVoiceList owner) {
		this.owner = owner;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
		owner.mCurrentIndex = position;
		owner.naviToLocation();
    }
}
