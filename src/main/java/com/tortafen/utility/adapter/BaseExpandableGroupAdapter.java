/*
 * Supplies shared behavior for expandable group lists: position-based ids, children that can
 * always be selected, icon decoding for children, and the expanded or collapsed look of a group
 * row. Subclasses supply the children through getChild, which getChildBitmap depends on.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiItem;
import com.tortafen.utility.PoiIconHelper;

public abstract class BaseExpandableGroupAdapter extends BaseExpandableListAdapter{
	protected Context context;
	
	public BaseExpandableGroupAdapter(Context context) {
		super();
		this.context = context;
	}

	public abstract Object getChild(int groupPosition, int childPosition);

	/**
	 * Child and group ids are their positions within the list.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public Bitmap getChildBitmap(int groupPosition, int childPosition) {
		// Children must be PoiItem instances here; any other child type fails the cast.
		PoiItem item = (PoiItem)getChild(groupPosition, childPosition);
		Bitmap childBitmap = PoiIconHelper.decodeIcon(context, item);
		return childBitmap;
	}
	
	protected void updateGroupIndicator(boolean isExpanded, View convertView, TextView textGroup ) {
		LinearLayout layoutGroup = (LinearLayout)textGroup.getParent();
		ImageView imageGroup = (ImageView)convertView.findViewById( R.id.exp_list_group_img );
		// Both branches set the arrow and the background, so a recycled group row never keeps the
		// other state's look. The parent of textGroup must be a LinearLayout.
		if( isExpanded ) {
			imageGroup.setBackgroundResource(R.drawable.triangle_up);
			layoutGroup.setBackgroundColor(context.getResources().getColor( R.color.expendablelist_isexpand_true) );
		}else {
			imageGroup.setBackgroundResource(R.drawable.triangle_down);
			layoutGroup.setBackgroundColor(context.getResources().getColor( R.color.expendablelist_isexpand_false ) );
		}
	}

}
