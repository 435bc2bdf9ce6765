/*
 * Item click listener that stores the tapped position as the owner's currentIndex before calling
 * naviToLocation, so the index is set when navigation runs.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;
import android.widget.AdapterView;

class VoiceList3DItemClickListener implements AdapterView.OnItemClickListener {

	final UI3DVoiceList owner;
	VoiceList3DItemClickListener(UI3DVoiceList owner) {
		this.owner = owner;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
		owner.currentIndex = position;
		owner.naviToLocation();
    }
}
