package com.tortafen.widget;

import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * One-shot layout callback: it removes itself first, so the setText calls below do not retrigger
 * it.
 */
final class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TextView tv;
	final int lines;
	final String toggle;
	final boolean isCollapsible;

	EllipsizeLayoutListener(TextView tv, int lines, String toggle, boolean isCollapsible) {
		this.tv = tv;
		this.lines = lines;
		this.toggle = toggle;
		this.isCollapsible = isCollapsible;
	}

	@Override
    public void onGlobalLayout() {
        // Must run before any setText, which triggers another layout and would otherwise recurse.
        tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        //Ellipsize the text mText at the first line
        if(this.lines == 0) {
            // Get the end of line 0
            String text  = tv.getText().subSequence(0, tv.getLayout().getLineEnd(0)
                                                           - (toggle.length()+2)+1) + " " + toggle;

            // Plain text is set first, so the span is applied to the shortened text as it stands.
            tv.setText(text);
            // Needed for the ClickableSpan on the toggle to receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            // Make the toggle clickable
            tv.setText(EllipsizeHelper.buildEllipsizedText(new SpannedString(tv.getText()), tv, lines, toggle, isCollapsible),
                       TextView.BufferType.SPANNABLE);

            return;
        }

        // Ellipsize the mText: strip characters to just fit within the number mLines we want
        if(this.lines > 0 && tv.getLineCount() >= this.lines) {
            // Get the end of line maxLines - 1 for your designated textView
            String text  = tv.getText().subSequence(0, tv.getLayout()
                                                           .getLineEnd(lines - 1) - (toggle.length()+2)+1)

                                                           + " " + toggle;

            tv.setText(text);
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            // Make the toggle clickable
            tv.setText(EllipsizeHelper.buildEllipsizedText(new SpannedString(tv.getText()), tv, lines, toggle, isCollapsible),
                       TextView.BufferType.SPANNABLE);
            return;
        }

        // Otherwise keep the whole text and append the toggle
        int lineEndIndex    = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
        String text         = tv.getText().subSequence(0, lineEndIndex) + " " + toggle;

        tv.setText(text);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Make the toggle clickable
        tv.setText(EllipsizeHelper.buildEllipsizedText(new SpannedString(tv.getText()), tv, lineEndIndex, toggle, isCollapsible),
                   TextView.BufferType.SPANNABLE);
        return;
    }
}
