/*
 * A clickable span on the toggle word that switches a TextView between its collapsed and expanded
 * states.
 */
package com.tortafen.widget;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

final class ExpandToggleSpan extends ClickableSpan {
	final boolean isCollapsible;
	final TextView tv;
	
	ExpandToggleSpan(boolean isCollapsible, TextView tv) {
		this.isCollapsible = isCollapsible;
		this.tv = tv;
	}
	
	@Override
	public void onClick(View widget) {
       // Both branches restore the full text saved in the tag and then run ellipsize again. The
       // collapsible span expands to the whole text (lines -1) with a toggle that is not
       // collapsible. The other span collapses back to two lines with a collapsible toggle, so
       // each click flips the state.
       if(isCollapsible) {
	       tv.setLayoutParams(tv.getLayoutParams());
	       tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
	       tv.invalidate();

	       EllipsizeHelper.ellipsize(tv, -1, "收起", false);
       }
       else {
           tv.setLayoutParams(tv.getLayoutParams());
           tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
           tv.invalidate();

           EllipsizeHelper.ellipsize(tv, 2, "更多", true);
       }
	}
}
