/*
 * Adapts a list of download groups into rows, one row per inner list. The first DownloadItem of a
 * group picks the row's icon, title, layout variant and click target. The row's size text is the
 * sum of every item's size. Rows are recycled through a RowViewHolder kept in the view tag, so
 * DBListViewWidget later reads these same holders to drive progress. One enabled flag controls
 * every row at once.
 */
package com.tortafen.n5.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.views.DownloadItem;
import com.tortafen.utility.views.RowViewHolder;
import com.tortafen.widget.SettingsButtonWidget;

import java.util.ArrayList;

public class DownloadListAdapter extends BaseAdapter {

	Context context;	
	ArrayList<ArrayList<DownloadItem>> groups;
	/**
	 * One flag for all positions; DBListViewWidget sets it through setEnabled to allow or block
	 * taps on the rows.
	 */
	boolean enabled = true;
	
	
	public DownloadListAdapter(Context context, ArrayList<ArrayList<DownloadItem>> groups) {
		
		this.context = context;
		this.groups = groups;
	}
	
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		
		RowViewHolder holder = null;		
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.inflate_download_list, null);
			holder = new RowViewHolder();
			
			bindViews(row, holder);
			
			// The tag is the only link from a row to its holder, and both recycling and
			// HolderInitializer depend on it.
			row.setTag(holder);
		} else
			holder = (RowViewHolder) row.getTag();
			
		ArrayList<DownloadItem> group_items = groups.get(position);
		// An empty group is skipped, so its row keeps whatever a recycled view last showed, or its
		// inflated defaults.
		if (group_items.size() > 0)
		{
			bindItems(row, holder, group_items);
			bindClickListener(holder, group_items.get(0));
		}
		
		return row;
	}

	private void bindViews(View row, RowViewHolder holder) {
		
		holder.icon 		= (ImageView) row.findViewById(R.id.imageViewIcon);
		holder.title		= (TextView) row.findViewById(R.id.textViewName);
		holder.summary 		= (TextView) row.findViewById(R.id.textViewSize);
		holder.distance		= (TextView) row.findViewById(R.id.textViewVersion);		
		holder.time			= (TextView) row.findViewById(R.id.textViewProgressValue);		
		holder.checkBox 	= (CheckBox) row.findViewById(R.id.checkBox);
		holder.progressBar 	= (ProgressBar) row.findViewById(R.id.progressBar);
		holder.settingsButton	= (SettingsButtonWidget) row.findViewById(R.id.btn_intro);
		
		holder.status	= (TextView) row.findViewById(R.id.TextView_index);
		
		holder.thumbnail = (ImageView)row.findViewById(R.id.imageView_divider);
	}

	private void bindItems(View row, RowViewHolder holder
			, ArrayList<DownloadItem> group_items) {
		
		if (group_items == null || group_items.size() <= 0)
			return;
		
		DownloadItem item = group_items.get(0);
		
		holder.icon.setImageResource(getGroupIcon(item.getType()));
		holder.title.setText(getGroupTitle(item.getType()));
		
		//	restore items a recycled row may have hidden
		holder.title.setVisibility(View.VISIBLE);
		holder.summary.setVisibility(View.VISIBLE);
		holder.time.setVisibility(View.VISIBLE);
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.icon.setVisibility(View.VISIBLE);
		holder.status.setVisibility(View.VISIBLE);
		holder.thumbnail.setVisibility(View.VISIBLE);
		holder.settingsButton.setVisibility(View.GONE);
				
		// Type 7 hides the version but keeps its space. Types 10 and 11 turn the row into a
		// button-only row. Every other type shows the version.
		if (item.type == 7)
		{
			holder.distance.setVisibility(View.INVISIBLE);
		}
		else if(item.type == 10 || item.getType() == 11) {
			//	hide all items
			holder.title.setVisibility(View.GONE);
			holder.summary.setVisibility(View.GONE);
			holder.distance.setVisibility(View.GONE);
			holder.time.setVisibility(View.GONE);
			// Unchecked as well as hidden, so a button-only row never makes noneChecked return
			// false.
			holder.checkBox.setChecked(false);
			holder.checkBox.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			
			// show settings button
			holder.settingsButton.setVisibility(View.VISIBLE);
			holder.settingsButton.setTitle(getGroupTitle(item.getType()));
			holder.settingsButton.updateLayout();
			
			holder.icon.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);
			holder.thumbnail.setVisibility(View.GONE);
		}
		else
		{
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(item.version);
		}
		holder.summary.setText(AppUtils.formatFileSize(sumSizes(group_items)));
		
		
		// A valid URL shows the button as a notice entry titled for the type and restyles the
		// divider. This overrides the gone state set above, even for types 10 and 11.
		if (ApiHelper.isValidUrl(item.getUrl()))	
		{
			holder.settingsButton.setBackgroundResource(R.drawable.selector_preference_item_n5_download);
			holder.settingsButton.setTitle(getNoticeTitle(item.getType()));
			holder.settingsButton.setVisibility(View.VISIBLE);
			styleDivider(holder, R.drawable.divide_line_parent, 0, 0.4f);
		}
		
		
	}

	/**
	 * Adds every item's size, so an empty list gives 0.
	 */
	private long sumSizes(ArrayList<DownloadItem> items) {
		
		long size = 0;
		
		for (DownloadItem item : items) {
			size += item.getSize();
		}
		
		return size;
	}

	private void bindClickListener(RowViewHolder holder, final DownloadItem item) {

		// A new listener is made on each bind, so a recycled row always opens the notice for its
		// current group.
		holder.settingsButton.setOnClickListener(new DownloadClickListener(this, item));
	}

	

	/**
	 * Types other than 0, 1, 7, 10 and 11 get an empty title. Types 10 and 11 use fixed literal
	 * text instead of string resources.
	 */
	private String getGroupTitle(int type) {

		String title = "";
		
		switch(type) {
			case 0: 
				title = context.getString(R.string.ui_tv_map_data); 
				break;
			case 1: 
				title = context.getString(R.string.ui_tv_app);
				break;
			case 7: 
				title = context.getString(R.string.ui_tv_vr);
				break;
			case 10:
				title = "\uff0a\u5373\u65e5\u8d77\u300c\u9ad8\u901f\u4e0b\u8f09\u300d\u7531\u5ee3\u544a\u5546\u8d0a\u52a9\uff0c\u53ea\u8981\u60a8\u770b\u5b8c\u5ee3\u544a\uff0c\u5373\u53ef\u5e6b\u52a9\u5c0e\u822a\u738b\u63d0\u4f9b\u66f4\u7a69\u5b9a\u5feb\u901f\u7684\u5716\u8cc7\u4e0b\u8f09\u670d\u52d9\u3002\n\uff0a\u958b\u59cb\u4e0b\u8f09\u5f8c\uff0c\u60a8\u53ef\u81ea\u7531\u5207\u63db\u81f3\u5176\u4ed6\u7a0b\u5f0f\uff0c\u4e26\u5229\u7528\u300c\u901a\u77e5\u4e2d\u5fc3\u300d\u6aa2\u8996\u76ee\u524d\u4e0b\u8f09\u9032\u5ea6\u3002";
				break;
			case 11:
				title = "\u5df2\u8cfc\u8cb7\u8072\u63a7\u5c0e\u822a\n\u8acb\u4e0b\u8f09\u8cc7\u6599\u5eab\uff0c\u4ee5\u555f\u52d5\u8072\u63a7\u529f\u80fd";
				break;
		}
		return title;
	}

	/**
	 * Any type other than 0, 1 or 7 falls back to the avatar drawable.
	 */
	private int getGroupIcon(int type) {

		int icon = R.drawable.avatar;
		
		switch(type)
		{
			case 0: icon = R.drawable.arrow01_00;
				break;
			case 1: icon = R.drawable.arrow01_01;
				break;
			case 7:	icon = R.drawable.arrow01_02;
				break;
		}
		return icon;
	}
		
	/**
	 * Returns an empty title for any group other than 0, 1 or 7.
	 */
	final String getNoticeTitle(int whichGroup)
	{
		String ret = "";
		switch (whichGroup) {
			case 0:
				ret = "\u5716\u8cc7\u66f4\u65b0\u516c\u544a";
				break;
	
	
			case 1:
				ret = "\u4e3b\u7a0b\u5f0f\u66f4\u65b0\u516c\u544a";
				break;
			case 7:	// voice recongnition
				ret = "\u8072\u63a7\u66f4\u65b0\u516c\u544a";
				break;
			default:
				break;
		}
		return ret;
	}


	@Override
	public int getCount() {		
		return groups.size();
	}

	@Override
	public Object getItem(int position) {		
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	private void styleDivider(RowViewHolder holder, int imageRid, int margin, float alpha) {
		
		// The cast assumes the divider sits inside a LinearLayout; any other parent's params would
		// throw ClassCastException.
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.thumbnail.getLayoutParams();
        params.setMargins(margin, 0, 0, 0);
        
        holder.thumbnail.setBackgroundResource(imageRid);
        holder.thumbnail.setLayoutParams(params);
        holder.thumbnail.setAlpha(alpha);
	}
}
