/*
 * Paints a full-width rectangle whose colour comes from the average speed set through setSpeeds,
 * graded by getSpeedLevel with highway or ordinary thresholds. Callers set the mode flags and
 * speeds before the view draws. reset restores the defaults for a reused row. In info mode nothing
 * is drawn.
 */
package com.tortafen.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical traffic bar beside a route list row: its colour shows the speed level of the segment.
 */
public class TmcSpeedView extends View {
	/** Speed levels: no data, jammed, slow, free flowing. */
	public static final int LEVEL_NONE = 0;
	public static final int LEVEL_JAM = 1;
	public static final int LEVEL_SLOW = 2;
	public static final int LEVEL_SMOOTH = 3;

	/**
	 * Indexed by the LEVEL_ constants, so the order must match them: 0 grey, 1 red, 2 orange, 3
	 * green.
	 */
	static final int[] LEVEL_COLORS = { Color.GRAY, Color.RED, Color.rgb(255, 165, 0), Color.GREEN };

	final Paint paint = new Paint();
	boolean speedMode = true;
	boolean lastItem;
	boolean highwayMode;
	int routeIndex;
	double averageSpeed;
	int costType;
	double costValue;

	public TmcSpeedView(Context context) {
		super(context);
	}

	public TmcSpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Speed level of a road of the given kind: kind 0 (freeway) counts as jammed below 40 km/h and
	 * slow below 80 km/h, other roads below 15 and 30 km/h. A speed of 0 or less has no level.
	 */
	public static int getSpeedLevel(int kind, int speed) {
		if (speed <= 0) {
			return LEVEL_NONE;
		}
		// Example: kind 0 at 60 km/h is not below 40 but is below 80, so it is LEVEL_SLOW; kind 1
		// at 20 lies between 15 and 30, also LEVEL_SLOW.
		int jam = kind == 0 ? 40 : 15;
		int slow = kind == 0 ? 80 : 30;
		if (speed < jam) {
			return LEVEL_JAM;
		}
		return speed < slow ? LEVEL_SLOW : LEVEL_SMOOTH;
	}

	/**
	 * routeIndex and costType keep their values; only the flags and the two speed values return to
	 * their defaults.
	 */
	public void reset() {
		speedMode = true;
		lastItem = false;
		highwayMode = false;
		averageSpeed = 0;
		costValue = 0;
	}

	public void showSpeedMode() {
		speedMode = true;
	}

	public void showInfoMode() {
		speedMode = false;
	}

	public void setLastItem() {
		lastItem = true;
	}

	public void setHighwayMode(boolean highwayMode) {
		this.highwayMode = highwayMode;
	}

	public void setSpeeds(int routeIndex, double averageSpeed, int costType, double costValue) {
		this.routeIndex = routeIndex;
		this.averageSpeed = averageSpeed;
		this.costType = costType;
		this.costValue = costValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!speedMode) {
			return;
		}
		// Highway rows are graded as kind 0. averageSpeed is truncated, so 39.9 km/h counts as 39
		// and is jammed on a highway.
		int level = getSpeedLevel(highwayMode ? 0 : 1, (int) averageSpeed);
		paint.setColor(LEVEL_COLORS[level]);
		// The last row draws only the upper half, so the bar ends at the destination.
		int bottom = lastItem ? getHeight() / 2 : getHeight();
		canvas.drawRect(0, 0, getWidth(), bottom, paint);
	}
}
