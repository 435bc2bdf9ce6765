/*
 * Clears the selection of every kind button and marks the clicked one. It then asks the screen to
 * load results for the button's label and for the kind codes given at construction.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.Button;

/**
 * A kind filter button: it becomes the selected one and the list loads the places of its kinds.
 */
class KindButtonClickListener implements View.OnClickListener {
	final UIInfoSearchKindResult owner;
	final int[] kinds;

	KindButtonClickListener(UIInfoSearchKindResult owner, int[] kinds) {
		this.owner = owner;
		this.kinds = kinds;
	}

	@Override
	public void onClick(View v) {
		owner.deselectButtons();
		v.setSelected(true);
		owner.loadKindResults(owner, ((Button) v).getText().toString(), kinds);
	}
}
