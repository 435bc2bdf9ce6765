/*
 * Binds point-of-interest rows for a list, choosing between a full layout and a one-line icon
 * layout for starred items. getView sends each PoiItem to the widest bindPoiView, and the narrower
 * overloads fill in defaults: no prefix, no forced rebuild, and -1000 for the standard text color.
 * The main bindPoiView picks or inflates the row and sets the selection background, flipper child,
 * icon, name and name color. For non-starred items it then fills the address, distance, rating and
 * telephone views through inherited helpers. Two colors are cached in static fields shared by all
 * instances.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiItem;
import com.tortafen.utility.PoiIconHelper;

import java.util.ArrayList;

public class PoiListAdapter extends com.tortafen.utility.PoiListAdapter {

	/**
	 * When true, every getView inflates a fresh row instead of reusing convertView.
	 */
	boolean forceRebuild = false;

	/**
	 * -1 marks a color that has not been loaded yet; a color resource that resolves to -1 (opaque
	 * white) would be looked up again on each call.
	 */
	static int selectedColor = -1;
	static int highlightTextColor  = -1;

	public PoiListAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items, R.layout.listitem_poi);
	}

	public PoiListAdapter(Context context, ArrayList<? extends Object> items,
			String searchText) {
		super(context, items, R.layout.listitem_poi, searchText);
	}

	public PoiListAdapter(Context context, ArrayList<? extends Object> items,
			String searchText, boolean forceRebuild) {
		super(context, items, R.layout.listitem_poi, searchText);
		this.forceRebuild = forceRebuild;
	}

	public static RelativeLayout bindPoiView(Context context, int position,
			View convertView, PoiItem item, String preferredName) {
		return bindPoiView(context, position, convertView, item, preferredName, null, false, -1000);
	}

	public static RelativeLayout bindPoiView(Context context, int position,
			View convertView, PoiItem item, String preferredName, int color) {
		return bindPoiView(context, position, convertView, item, preferredName, null, false, color);
	}

	public static RelativeLayout bindPoiView(Context context, int position,
			View convertView, PoiItem item, String preferredName,
			boolean forceRebuild) {
		return bindPoiView(context, position,
				convertView, item, preferredName, null, forceRebuild, -1000);
	}

	public static RelativeLayout bindPoiView(Context context, int position,
			View convertView, PoiItem item, String name, String prefix) {
		return bindPoiView(context, position,
				convertView, item, name, prefix, false, -1000);
	}

    public static RelativeLayout bindPoiView(Context context, int position,
			View convertView, PoiItem item, String name, String prefix,
			boolean forceRebuild, int color) {

		boolean isPoi = item.getPriority() == 1;
		boolean shortName = !isPoi;
		boolean isSelected = item.isSelected();
		int highlightColor = getHighlightColor(context);

		View row = convertView;

		int resource = R.layout.listitem_poi;

		// A convertView that contains item_poi_more is never reused; a new row is inflated in its
		// place.
		if (row != null && row.findViewById(R.id.item_poi_more) != null) {
			row = null;
		}
		
		if (item.isStarred()) {
			resource = R.layout.listitem_icon_one_line;
		}

		if (row == null || forceRebuild) {
			row = inflateView(context,resource);
		}

		if (selectedColor == -1)
			selectedColor = context.getResources().getColor(R.color.listview_selected_background);

		// Checked items get the cached selection color and all others are reset to transparent, so
		// recycled rows don't keep a stale highlight.
		if(item.isChecked())
			row.setBackgroundColor(selectedColor);
		else
			row.setBackgroundColor(Color.TRANSPARENT);
		setFlipperState(item, row);
		
		// Pinned items use the two-line name view; the same flag makes setFlipperState show
		// flipper child 1.
		TextView textName = (TextView)row.findViewById( item.isPinned() ? R.id.item_poi_name_two_line : R.id.item_poi_name );
		ImageView imageIcon = (ImageView) row.findViewById(R.id.item_poi_icon);
		
		PoiIconHelper.bindPoiIcon(item, imageIcon);
		
		if (textName != null) {
			textName.setText(formatName(item, position));
		}
		
		// -1000 is the sentinel for no caller color, which falls back to the main text color
		// resource.
		if (color != -1000) {
			textName.setTextColor(color);
		} else {
			textName.setTextColor(context.getResources().getColor(R.color.text_main));
		}

		// Only items whose priority is not 1 get the highlighted name lines; for priority 1 the
		// formatted name stays.
		if (shortName) {
			bindNameLines(shortName, item, textName, name,
					prefix, position, highlightColor);
		}
		
		if (!item.isStarred()) {
			LinearLayout layoutExtraInfo = (LinearLayout) row.findViewById(R.id.listitem_poi_extra_ic);
			TextView textAddress = (TextView)row.findViewById( R.id.item_poi_address );
			TextView textRateCount = (TextView)row.findViewById( R.id.item_poi_rate_count );
			TextView textDistance = (TextView)row.findViewById( R.id.item_poi_distance );
			ImageView imageRateCoupon = (ImageView) row.findViewById(R.id.item_poi_rate_coupon);
			RatingBar ratingBar = (RatingBar)row.findViewById( R.id.item_poi_ratingBar );
			ImageView imageDirection = (ImageView)row.findViewById( R.id.item_poi_image_direction );
			TextView textTelephone = (TextView) row.findViewById(R.id.item_poi_telphone);
			
			if( textAddress != null ) {
				// ADDRESS
				textAddress.setText(item.getSubtitle());
			}

			if( textDistance != null ) {
				// DISTANCE
				textDistance.setText(item.getAddress());
			}

			bindIcon(context, item, imageDirection);

			bindPoiInfo(context, isSelected, item, layoutExtraInfo, imageRateCoupon, textRateCount, ratingBar);
			
			bindAddress(item, textTelephone, isPoi, name, highlightColor);
		}

		return (RelativeLayout) row;
	}

	/**
	 * Only starred rows are changed: pinned ones show child 1 and the rest show child 0.
	 * Non-starred rows leave the flipper as it was.
	 */
	private static void setFlipperState(PoiItem item, View row) {
		if (item.isStarred()) {
			if (item.isPinned())  {
				ViewFlipper viewFlipper = (ViewFlipper) row.findViewById(R.id.viewFlipper);
				viewFlipper.setDisplayedChild(1);
			}
			else {
				ViewFlipper viewFlipper = (ViewFlipper) row.findViewById(R.id.viewFlipper);
				viewFlipper.setDisplayedChild(0);
			}
		}
	}

	static int getHighlightColor(Context context) {
		if (highlightTextColor == -1)
			highlightTextColor = context.getResources().getColor(
					R.color.listItem_highlight_text_color);
		return highlightTextColor;
	}

	static void bindNameLines(boolean isShort, PoiItem item,
			TextView textName, String preferredName, String prefix,
			int position, int highlightColor) {
		// Non-empty segments take precedence and are highlighted as given; when segments are null
		// or empty, the title is built from preferredName and prefix.
		boolean useSegments = item.getSegments() != null
				&& item.getSegments().size() > 0;
		if (useSegments)
			bindHighlights(item, highlightColor, position, textName, item
					.getSegments());
		else
			bindTitle(item, highlightColor, position, textName, preferredName, prefix);
	}

	public View getView(int position, View convertView, ViewGroup parentView) {
		PoiItem poiItem = (PoiItem)items.get(position);
		// The inherited label serves as the name to highlight.
		return PoiListAdapter.bindPoiView(context, position, convertView, poiItem, label, forceRebuild);
	}

	/**
	 * Adapters made here always rebuild rows rather than recycle them.
	 */
	public static PoiListAdapter createPoiAdapter(Context context, ArrayList<PoiItem> items, String searchLabel) {
		PoiListAdapter adapter = new PoiListAdapter(context, items, searchLabel, true);
		return adapter;
	}

}
