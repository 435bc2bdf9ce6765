/*
 * Built in code as a horizontal row: an icon that stays hidden until set, then a column of title
 * and summary that takes all the free width. Subclasses add their toggle after the constructor, so
 * it lands at the right end.
 */
package com.tortafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: an optional icon on the left, a title and an optional summary under it. The
 * switch, radio and select rows add their button on the right.
 */
public class SettingsButtonWidget extends LinearLayout {

	/**
	 * The three views are kept so subclasses can style them, as the radio row does with the title.
	 */
	final ImageView leftIcon;
	final TextView titleText;
	final TextView summaryText;

	public SettingsButtonWidget(Context context) {
		this(context, null);
	}

	public SettingsButtonWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The whole row takes taps; subclasses attach their click listeners to it.
		setClickable(true);
		leftIcon = new ImageView(context);
		leftIcon.setVisibility(View.GONE);
		addView(leftIcon);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		titleText = new TextView(context);
		// Reads android:text from the layout; with no attributes, as from the one-argument
		// constructor, the title starts empty.
		TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		titleText.setText(attributes.getText(0));
		// The TypedArray must be recycled after it has been read.
		attributes.recycle();
		summaryText = new TextView(context);
		summaryText.setVisibility(View.GONE);
		texts.addView(titleText);
		texts.addView(summaryText);
		// Zero width with weight 1 pushes anything added later to the right edge.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setSummary(String summary) {
		summaryText.setText(summary);
		// A null or empty summary hides the line, so the title sits centered alone.
		summaryText.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void setLeftIcon(int resId) {
		leftIcon.setImageResource(resId);
		// Once shown, the icon stays visible; only its picture changes on later calls.
		leftIcon.setVisibility(View.VISIBLE);
	}

	public void setWidgetLayoutParams(LayoutParams params) {
		setLayoutParams(params);
	}

	/** Lays the row out again after its texts changed. */
	public void updateLayout() {
		// The row is measured and drawn again.
		requestLayout();
		invalidate();
	}
}
