/*
 * Binds rows for editing favorites, each showing an icon, a name and a subtitle. getView casts the
 * item at a position to PoiItem and passes it to bindFavoriteEditView, which reuses or inflates
 * the row.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiItem;
import com.tortafen.utility.PoiListAdapter;
import com.tortafen.utility.PoiIconHelper;

import java.util.ArrayList;

public class FavoriteEditListAdapter extends PoiListAdapter {
	
	public FavoriteEditListAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items, R.layout.listitem_fav_edit);
	}
	
	protected static RelativeLayout bindFavoriteEditView(Context context, int position, View convertView, PoiItem item) {
		RelativeLayout row;
		if( convertView == null ) {
			row = (RelativeLayout)PoiListAdapter.inflateView(context, R.layout.listitem_fav_edit);
		}else {
			row = (RelativeLayout)convertView;
		}
		TextView textName = (TextView)row.findViewById( R.id.item_poi_name);
		TextView textAddr = (TextView)row.findViewById( R.id.item_poi_address );
		ImageView imageIcon = (ImageView)row.findViewById( R.id.item_poi_icon );
		
		// When the index equals the sort key the icon comes from PoiIconHelper; otherwise the
		// index itself is used as a drawable resource id, so in that case it must be a valid one.
		boolean isIconIndex = item.getIndex() == item.getSortKey();
		if (isIconIndex)
			PoiIconHelper.bindPoiIcon(item, imageIcon);
		else {
			imageIcon.setImageResource(item.getIndex());
		}
		// Name and address views are optional in the layout; any that are absent are skipped.
		if( textName != null ) {
			textName.setText( item.getName() );
		}
		if( textAddr != null ) {
			textAddr.setText( item.getSubtitle() );
		}
		return row;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		PoiItem item = (PoiItem)items.get(position);
		
		RelativeLayout row = bindFavoriteEditView(context, position, convertView, item);
		
		return row;
	}

}
