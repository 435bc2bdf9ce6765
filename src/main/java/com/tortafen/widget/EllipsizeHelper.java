/*
 * Collapses a TextView to a chosen number of lines, adds a clickable toggle word, and waits until
 * layout is known before doing so. ellipsize saves the full text in the view's tag and registers
 * an EllipsizeLayoutListener. That listener trims the text and calls buildEllipsizedText, which
 * puts an ExpandToggleSpan over the toggle word.
 */
package com.tortafen.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class EllipsizeHelper {

	/**
	 * 指定標籤要一開始先收合起來，再加上收合和展開的功能
	 * @param tv 要被收合的標籤
	 * @param lines 指定收合後的行數
	 * @param toggle 收合後的顯示字串
	 * @param isCollapsible 標籤可以被收合嗎？
	 */
	public static void ellipsize(TextView tv, int lines, String toggle, boolean isCollapsible) {
		// The full text is kept in the tag so ExpandToggleSpan can restore it later, and it
		// replaces any tag already on the view.
		tv.setTag(tv.getText());
        ViewTreeObserver vto = tv.getViewTreeObserver();
        EllipsizeLayoutListener layoutListener = new EllipsizeLayoutListener(tv, lines, toggle, isCollapsible);
        vto.addOnGlobalLayoutListener(layoutListener);
	}
	
	static SpannableStringBuilder buildEllipsizedText(Spanned lineText, TextView tv, int lines, String toggle, boolean isCollapsible){
        String text  = lineText.toString();
        SpannableStringBuilder  ssb   = new SpannableStringBuilder(lineText);
        // Only the first occurrence of toggle becomes clickable. If the text lacks it, the builder
        // is returned without a span.
        if (text.contains(toggle)) {
            ssb.setSpan(new ExpandToggleSpan(isCollapsible, tv), text.indexOf(toggle), text.indexOf(toggle)
                                                                        + toggle.length(), 0);
        }
        return ssb;
    }
}
