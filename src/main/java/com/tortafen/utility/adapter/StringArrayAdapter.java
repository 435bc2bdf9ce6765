/*
 * Shows an array of strings as centered, single-line, ellipsized text items on a button
 * background, optionally in the highlight text color. createItemView builds each item view, and
 * the view is reused when the list recycles it.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.widget.SelectableTextView;

public class StringArrayAdapter extends BaseAdapter {
	
	String[] items;
	boolean highlighted;
	Context context;
	
	public StringArrayAdapter(Context context, String[] items, boolean highlighted) {
		this.context = context;
		this.items = items;
		this.highlighted = highlighted;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView itemView;
		String item = (String) getItem(position);
		
		if( convertView == null ) {
			// Views are cast to SelectableTextView, so any convertView must be one that this
			// adapter created.
			itemView = (SelectableTextView) createItemView();
		}
		else {
			itemView = (SelectableTextView) convertView;
		}
		itemView.setText(item);
		
		return itemView;
	}
	
	TextView createItemView() {
		SelectableTextView itemView;
		
		itemView = new SelectableTextView(context, false);
		float textSize = context.getResources().getDimension(R.dimen.font_text_size_xl);
		// getDimension returns pixels; dividing by density and setting the size in dip units gives
		// back the resource size. For example, 24px at density 2.0 becomes 12dip, which renders as
		// 24px.
		float actualSize = textSize / context.getResources().getDisplayMetrics().density;
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actualSize);
		itemView.setBackgroundResource(R.drawable.button_hollon);
		itemView.setSingleLine();
		itemView.setEllipsize(TextUtils.TruncateAt.END);
		itemView.setGravity(Gravity.CENTER);
		
		// The color is set only when a view is created, so the flag applies to every view of an
		// adapter.
		if( highlighted ) {
			itemView.setTextColor( context.getResources().getColor( R.color.text_highlight ) );
		}
		
		return itemView;
	}

}
