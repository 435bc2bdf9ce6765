/*
 * Binds each route section to a two-line row from the platform's simple layout: a title made from
 * its end names and a detail line with its km-post values and a CCTV mark. A camera id comes from
 * the start or end code, chosen by the direction. A tap reports the row's position to the
 * callback, then the camera id to the listener. Setters only store values; the owner refreshes the
 * list.
 */
package com.tortafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortafen.model.webdata.response.kmpt.KmptRoad;
import com.tortafen.utility.route.RouteSegment;

import java.util.ArrayList;

/**
 * One row per section of a km-post route: its two ends, their km-post values and the CCTV
 * camera of the shown direction (the start code for the positive one, the end code for the
 * reverse one). Tapping a row selects it and opens its camera, if it has one.
 */
public class KmptRouteAdapter extends BaseAdapter {

	final Context context;
	KmptRoad road;
	ArrayList<RouteSegment> routes;
	/**
	 * Told the position of every tapped row.
	 */
	final RouteAdapterCallbackFactory callback;
	/**
	 * Told only when the tapped row has a camera.
	 */
	final RouteAdapterListener listener;
	/**
	 * Shows both directions until setDirection is called.
	 */
	RouteDirection direction = RouteDirection.TWO_WAY;
	/**
	 * -1 highlights no row.
	 */
	int selectedIndex = -1;

	public KmptRouteAdapter(Context context, KmptRoad road, ArrayList<RouteSegment> routes,
			RouteAdapterCallbackFactory callback, RouteAdapterListener listener) {
		this.context = context;
		this.road = road;
		this.routes = routes;
		this.callback = callback;
		this.listener = listener;
	}

	public ArrayList<RouteSegment> getRoutes() {
		return routes;
	}

	/**
	 * Like the other setters, it takes effect after the owner calls notifyDataSetChanged.
	 */
	public void setRoutes(ArrayList<RouteSegment> routes) {
		this.routes = routes;
	}

	public void setRoad(KmptRoad road) {
		this.road = road;
	}

	public void setDirection(RouteDirection direction) {
		this.direction = direction;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return (routes == null) ? 0 : routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The camera id of the section in the shown direction, or null when it has none. */
	String getCameraId(RouteSegment segment) {
		// -1 stands for no camera code, both as the start value here and in the segment's codes.
		int code = -1;
		// POSITIVE reads only the start code, REVERSE only the end code, and TWO_WAY the start
		// code, falling back to the end code when the start code is -1.
		if (direction != RouteDirection.REVERSE)
			code = segment.getStartCode();
		if (code == -1 && direction != RouteDirection.POSITIVE)
			code = segment.getEndCode();
		// Example: TWO_WAY with start -1 and end 42 gives "42"; POSITIVE with the same segment
		// gives null.
		return (code == -1) ? null : String.valueOf(code);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row, so every field below is set again on each bind.
		View view = (convertView != null) ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_2, null);
		TextView title = (TextView) view.findViewById(android.R.id.text1);
		TextView detail = (TextView) view.findViewById(android.R.id.text2);

		RouteSegment segment = routes.get(position);
		String start = segment.getStartName();
		String end = segment.getEndName();
		// With no end names, the title is the adapter's road name, or the segment's own road name
		// when no road is set.
		if (start == null && end == null) {
			title.setText((road != null) ? road.getName() : segment.getRoadName());
		} else {
			// One missing name leaves its side blank, for example "A - ".
			title.setText(((start != null) ? start : "") + " - " + ((end != null) ? end : ""));
		}
		final String cameraId = getCameraId(segment);
		String values = segment.getStartValue() + " - " + segment.getEndValue() + " km";
		// Example: values 12.5 and 20 with a camera give "12.5 - 20 km  CCTV".
		detail.setText((cameraId != null) ? values + "  CCTV" : values);

		// Always set, so a recycled row does not keep another row's highlight; the highlight
		// follows setSelectedIndex, not taps.
		view.setBackgroundColor((position == selectedIndex) ? Color.LTGRAY : Color.TRANSPARENT);
		// A new listener on each bind captures this position and its camera id.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is told first, then the listener.
				callback.onRouteSelected(position);
				if (cameraId != null)
					listener.onCctvClick(cameraId);
			}
		});
		return view;
	}
}
