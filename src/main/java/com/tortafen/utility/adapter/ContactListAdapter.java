/*
 * Fills contact rows for a list, each with a name, address, number, note text, contact photo and
 * an optional icon. getView and bindContactView both gather fields from an ItemDetail and hand
 * them to bindContactRow, which reuses or inflates the row and sets every view. bindContactView
 * numbers the name and applies no name highlighting. getView uses the plain name and highlights it
 * against the adapter's preferred name.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.ItemDetail;
import com.tortafen.utility.PoiListAdapter;

import java.util.ArrayList;

public class ContactListAdapter extends PoiListAdapter {

	public ContactListAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items, R.layout.listitem_contact);
	}

	/**
	 * Alias 0 fills the address, label 0 the number and the description the note text, and the
	 * level selects the attention icon.
	 */
	public static RelativeLayout bindContactView(Context context,
			ItemDetail item, View convertView, int position) {
		String name = formatName(item, position);
		String address = item.getAlias(0);
		String number = item.getLabel(0);
		String attention = item.getDescription();
		short lastUpdateId = item.getLevel();
		return bindContactRow(context, name, address, number, attention,
				convertView, "", item.getTimestamp(), lastUpdateId,
				item.isUnlocked());
	}

	public static RelativeLayout bindContactRow(Context context, String name,
			String address, String number, String attention, View convertView,
			String preferredName, long timeStamp, int directionResId, boolean isCall) {
		RelativeLayout row;

		// A recycled row is reused as is; only a null convertView inflates the contact layout.
		if (convertView == null) {
			row = (RelativeLayout) PoiListAdapter.inflateView(context, R.layout.listitem_contact);
		} else {
			row = (RelativeLayout) convertView;
		}

		TextView textNumber = (TextView) row.findViewById(R.id.item_poi_number);
		TextView textName = (TextView) row.findViewById(R.id.item_poi_name);
		TextView textAddress = (TextView) row.findViewById(R.id.item_poi_address);
		TextView textAttention = (TextView) row.findViewById(R.id.item_poi_distance);
		ImageView imageContact = (ImageView) row.findViewById(R.id.item_poi_image_direction);
		ImageView imgViewAttention = (ImageView) row.findViewById(R.id.item_poi_direction);
		
		// Contact photos are loaded for every row; a missing photo clears the image a recycled row
		// last showed.
		imageContact.setImageBitmap(loadContactPhoto(context, timeStamp));
		// The number is hidden for non-call contacts and shown again otherwise, since rows are
		// recycled.
		if(!isCall){
			textNumber.setVisibility(View.GONE);
		} else {
			textNumber.setVisibility(View.VISIBLE);
		}
		
		if (textNumber != null) {
			textNumber.setText(number);
		}

		// Matches of preferredName in the name are highlighted; bindContactView passes an empty
		// string.
		if (textName != null) {
			textName.setText(highlightMatches(name, preferredName));
		}

		if (textAddress != null) {
			textAddress.setText(address);
		}

		if (textAttention != null) {
			textAttention.setText(attention);
		}

		// A negative directionResId hides the attention icon; making it invisible rather than gone
		// keeps its space in the layout.
		if (imgViewAttention != null && directionResId >= 0) {
			Bitmap attentionBitmap = loadCourseIcon(context, directionResId);
			imgViewAttention.setImageBitmap(attentionBitmap);
			imgViewAttention.setVisibility(View.VISIBLE);
		} else {
			imgViewAttention.setVisibility(View.INVISIBLE);
		}

		return row;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		// Unlike bindContactView, this path does not number the name, and the adapter's preferred
		// name drives the highlighting.
		ItemDetail item = (ItemDetail) items.get(position);
		String name = item.getName();
		String address = item.getAlias(0);
		String number = item.getLabel(0);
		String attention = item.getDescription();
		String preferredName = getPreferredName();
        short lastUpdateId = item.getLevel();

        long timeStamp = item.getTimestamp();

        boolean isCall = item.isUnlocked();
        
		RelativeLayout row = bindContactRow(context, name, address, number, attention, convertView, preferredName, timeStamp, lastUpdateId, isCall);
		return row;
	}

	/**
	 * Prefixes a 1-based position when the item reports isReady: position 0 and name "Home" give
	 * "1.Home". Otherwise the name is returned unchanged.
	 */
	public static String formatName(ItemDetail item, int position) {
		String name = item.getName();
		boolean doNumber = item.isReady();
		return doNumber ? (position + 1) + "." + name : name;
	}

}
