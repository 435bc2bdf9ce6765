/*
 * List adapter that shows each entry of a list of string maps as a row with a title, content text
 * and icon. getView obtains a LayoutInflater from the owner on first use and inflates a new
 * vr_help_item layout on every call, ignoring convertView. It fills the row from the map keys
 * item_title, item_content and item_icon.
 */
package com.tortafen.n5.ui.voice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;

import java.util.ArrayList;
import java.util.HashMap;

class HelpItemAdapter extends BaseAdapter
{
	final UIVoiceHelp owner;
	public HelpItemAdapter(UIVoiceHelp owner, ArrayList localItems)
	{
		this.owner = owner;
		this.items = localItems;
	}
	
	@Override
	public int getCount() {

	    return items.size();
	}

	@Override
	public Object getItem(int position) {
	    return items.get(position);
	}

	@Override
	public long getItemId(int position) {
	    // The row position doubles as its id, so an id keeps meaning the same row only while the
	    // list order is unchanged.
	    return position;
	}

	
	ArrayList<HashMap<String, String>> items;
	LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		// The inflater is fetched once and reused for all later rows.
		if (inflater==null) {
			inflater = ApiHelper.getLayoutInflater(owner);
		}
	
		LinearLayout itemView = (LinearLayout) inflater.inflate(
		        R.layout.vr_help_item, null);
	
		TextView itemTitle = (TextView) itemView.findViewById(R.id.vr_help_title);
		TextView itemContent = (TextView) itemView.findViewById(R.id.vr_help_content);
		ImageView itemIcon = (ImageView) itemView.findViewById(R.id.vr_help_icon);

		// A missing item_title or item_content key yields null here, and toString then throws.
		itemTitle.setText(items.get(position).get("item_title").toString());
		itemContent.setText(items.get(position).get("item_content").toString());
		// item_icon must hold a decimal drawable resource id; Integer.valueOf throws
		// NumberFormatException for anything else, including a missing key.
		itemIcon.setImageResource(Integer.valueOf(items.get(position).get("item_icon")));

		return itemView;
	}
}
