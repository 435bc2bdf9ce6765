/*
 * Lists the days of a previewed plan, one row per day. Each row shows a day label, the day's POI
 * names joined by grey arrows, and a coupon icon if any POI that day has a coupon. The data is a
 * list of per-day PoiInfo lists, and every getView call inflates a fresh row instead of reusing
 * convertView.
 */
package com.tortafen.ui.trip;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.PoiInfo;

import java.util.ArrayList;

class TripDayAdapter extends BaseAdapter {
	
	final UITripPreview preview;
	ArrayList<ArrayList<PoiInfo>> dayPois;
	LayoutInflater inflater;
	
	public TripDayAdapter(UITripPreview layer, ArrayList pois) {

		preview = layer;
		// The cast is unchecked, so the list must hold lists of PoiInfo; otherwise a
		// ClassCastException appears later, when entries are read.
		dayPois = (ArrayList<ArrayList<PoiInfo>>)pois;
	}

	@Override
	public int getCount() {

		return dayPois.size();
	}

	@Override
	public Object getItem(int position) {

		return dayPois.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	/**
	 * Returns true when any POI of the day has cpType above 0; an empty day returns false.
	 */
	public boolean hasCoupon(int position) {
		
		ArrayList<PoiInfo> group = dayPois.get(position);
		boolean has = false;
		
		for(int i = 0; i < group.size(); i++) {
			
			if(group.get(i).cpType > 0) {
				has = true;
			}
		}
		
		return has;
	}
	
	/**
	 * Builds HTML for Html.fromHtml, with the grey separator only between names: names A, B, C
	 * give A > B > C with no trailing arrow. An empty day gives an empty string.
	 */
	public String getPoiPath(int position) {

		ArrayList<PoiInfo> list = dayPois.get(position);
		StringBuilder sb = new StringBuilder();
		String path = "";

		for (int i = 0; i < list.size(); i++) {
			
			sb.append(list.get(i).poiName);
			if(i != list.size() - 1)  {
				
				sb.append("<font color='#AAAAAA'> > </font>");
			}
		}
		
		path = sb.toString();
		return path;
	}
	
	public String getDayLabel(int position) {
		
		// Uses position + 1, so the first row is labelled as day 1.
		return preview.getString(R.string.trip_which_day, position + 1);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is created on first use and then reused for every row.
		if(inflater == null) { 
			inflater = ApiHelper.getLayoutInflater(preview);
		}
		
		RelativeLayout item = (RelativeLayout)inflater.inflate(R.layout.include_trip_preview_item, null);
		ImageView coupon = (ImageView)item.findViewById(R.id.coupon);
		TextView day = (TextView)item.findViewById(R.id.day);
		TextView allPoi = (TextView)item.findViewById(R.id.all_poi);
		
		coupon.setVisibility(hasCoupon(position) ? View.VISIBLE : View.GONE);
		allPoi.setText(Html.fromHtml(getPoiPath(position)));
		day.setText(getDayLabel(position));
		
		return item;
	}
}
