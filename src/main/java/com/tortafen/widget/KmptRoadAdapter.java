/*
 * Shows a list of KmptRoad entries, one icon-and-text row each. A null list gives zero rows. Each
 * row shows the road name, and RoadIconResolver picks the icon from that same name.
 */
package com.tortafen.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.webdata.response.kmpt.KmptRoad;

import java.util.ArrayList;

public class KmptRoadAdapter extends BaseAdapter{
	
	Context context;
	ArrayList<KmptRoad> roads;
	
	public KmptRoadAdapter(
			Context context, 
			ArrayList<KmptRoad> roads){
		this.context = context;
		this.roads = roads;
	}

	@Override
	public int getCount() {
		return ((roads == null) ? 0 : roads.size());
	}

	@Override
	public Object getItem(int position) {
		// Expects a non-null list and a position below getCount.
		return roads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so rows are never reused.
		LinearLayout view = (LinearLayout) View.inflate(context, R.layout.layout_include_kmpt_selecte_item_icon_text, null);
		TextView text = (TextView) view.findViewById(R.id.textView);
		ImageView icon = (ImageView) view.findViewById(R.id.imageView);
		
		String roadName = roads.get(index).getName();
		text.setText(roadName);
		
		icon.setBackgroundResource(RoadIconResolver.resolveIcon(roadName));
		
		return view;
	}

}
