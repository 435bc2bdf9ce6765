/*
 * Shows download groups in a multiple-choice ListView and then drives each row's progress views
 * through cached row holders. setItems installs a DownloadListAdapter, checks every row and posts
 * a HolderInitializer. After layout, that initializer fills holders from the row tags and fires
 * the ReadyCallback. From then on currentItem picks which row the progress, color, text and info
 * methods change, and moveToNext advances it. Most of those methods index holders directly, so
 * they throw if called before the callback or for a row that had no view.
 */
package com.tortafen.n5.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.views.DownloadItem;
import com.tortafen.utility.views.RowViewHolder;

import java.util.ArrayList;

public class DBListViewWidget extends ListView {

	
	public DBListViewWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DBListViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DBListViewWidget(Context context) {
		super(context);
	}

	/**
	 * Sized to the adapter count but filled only from rows that had a child view, so off-screen
	 * positions stay null.
	 */
	RowViewHolder[] holders;
	int currentItem;
	int totalSize;
	
	public void setItems(ArrayList<ArrayList<DownloadItem>> groups, ReadyCallback callback) {
		
		setAdapter(new DownloadListAdapter(getContext(), groups));
		setCurrentItem(0);
		initHolders(callback);
		
		// Multiple choice is set before checkAll, because setItemChecked keeps no checked state
		// while the choice mode is none.
		setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		checkAll();
	}
	

	public void setItemsEnabled(boolean enabled) {
		
		if (getAdapter() != null)
			((DownloadListAdapter) getAdapter()).setEnabled(enabled);
	}

	/**
	 * A position outside holders, or a missing holder, only prints a stack trace and leaves every
	 * row unchanged.
	 */
	public void showProgress(int position) {
		try {
			if (holders != null) {
				if (holders.length > 0) {
					try {
						holders[position].progressBar.setVisibility(View.VISIBLE);
						holders[position].time.setVisibility(View.VISIBLE);
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	private void checkAll() {
		
		for (int i = 0; i < getCount(); ++i)
		{
			setItemChecked(i, true);
		}
	}
	

	private void initHolders(ReadyCallback callback) {
		post(new HolderInitializer(this, callback));
	}

	/**
	 * Kinds 1, 2, 3, 5 and 6 return at once and change nothing. Kind 4 replaces the progress text
	 * with a string resource and kind 9 hides it. Those two and any other kind then make the title
	 * visible.
	 */
	public void setActiveGroup(int _kind) {
		
		
		switch (_kind)
		{
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
			return;

		case 4:
			holders[currentItem].time.setText(R.string.download_db_now_is_new_version);
			break;

		case 9:
			holders[currentItem].time.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		holders[currentItem].title.setVisibility(View.VISIBLE);
	}

	public void hideCheckBoxes() {
		
		try {
			if (holders != null) {
				if (holders.length > 0) {
					for (RowViewHolder holder : holders) {
						holder.checkBox.setVisibility(View.INVISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the current row's bar into determinate mode, so the values passed to setProgress are
	 * drawn.
	 */
	public void setProgressIndeterminate() {
		
		holders[currentItem].progressBar.setIndeterminate(false);
	}

	public void setWarningColor() {
		
		holders[currentItem].time.setTextColor(getResources().getColor(R.color.text_wranning));
	}
	
	public void setNormalColor() {

		holders[currentItem].time.setTextColor(getResources().getColor(R.color.text_context));
	}

	/**
	 * Returns false as soon as one holder's checkbox is checked. It returns true when none is
	 * checked, including when holders is empty, and throws if holders is null.
	 */
	public boolean noneChecked() {
		
		boolean noneChecked = false;
		for (RowViewHolder holder : holders) {
			if (holder != null)
				if (holder.checkBox != null)
					if (holder.checkBox.isChecked())
						return noneChecked;
		}
		
		noneChecked = true;
		return noneChecked;
	}

	public void updateProgress(String chineseTitle, float progress) {
		
		setProgressIndeterminate();
		// For example, progress 42.56 gives the text "title:42.6%", while the bar gets 42 because
		// the cast truncates.
		String temp = String.format("%3.1f", progress);		// keep 1 digit below '.'
		holders[currentItem].time.setText(chineseTitle + ":" + temp + "%");
		holders[currentItem].progressBar.setProgress((int) progress);
	}

	
	public void showIndex(int currentDB, int index)
	{
		switch (currentDB)
		{
		case 7:
			// Only kind 7 shows an index, and it counts upward as index falls. With totalSize 5,
			// index 5 gives 1 of 5 and index 1 gives 5 of 5.
			String temp = String.format(getContext().getString(R.string.db_download_vr_index), (totalSize - index + 1), totalSize);		
			holders[currentItem].status.setVisibility(View.VISIBLE);
			holders[currentItem].status.setText(temp);
			break;
		default:
			break;
		}
	}

	public void moveToNext() {
		setCurrentItem(currentItem + 1);
	}

	public void setCurrentItem(int index) {
		currentItem = index; 
		
	}

	public void setTotalSize(int size) {
		totalSize = size; 	
	}

	public void setProgressValueText(int resourceID) {
		
		holders[currentItem].time.setText(getContext().getString(resourceID));
	}
	public void setProgressValueText(String  text) {
		holders[currentItem].time.setText(text);
	}

	public void showItemInfo(DownloadItem downloadItem) {
		// version && size 
		holders[currentItem].summary.setText(AppUtils.formatFileSize(downloadItem.size));
		holders[currentItem].distance.setVisibility(View.VISIBLE);
		holders[currentItem].distance.setText(downloadItem.version);
	}

	
}
