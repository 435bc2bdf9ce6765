/*
 * Shows a word list page by page in a GridView with a fixed number of cells. On pages after the
 * first, the first cell becomes a "<" previous button, and the last grid cell becomes a ">" next
 * button. setWords resets the column layout and, for a new list, the paging. prevPage and nextPage
 * move pageOffset and call setWords again without resetting the paging. getView maps each grid
 * position to the word at pageOffset + position.
 */
package com.tortafen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;

import java.util.ArrayList;

public class PagedWordGridAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> words = new ArrayList<String>();
	int pageSize;
	/**
	 * The number of cells the grid shows. It starts as one landscape row and is reset by
	 * updateColumns on every setWords.
	 */
	int count = PagedGridConfig.defaultPageSize;
	int pageCount = 0;
	int pageIndex = 0;
	int pageOffset = 0;
	
	GridView gridView; 
	
	public PagedWordGridAdapter(Context context, GridView gridView) {
		this.context = context;
		this.gridView = gridView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView item = obtainTextView(convertView);
		// position is within the page, so the list index is pageOffset + position. Cells past the
		// end of the list are made invisible rather than removed, which keeps the grid's count
		// fixed.
		boolean hasWord = (pageOffset + position) < getWordCount();

		// If this position have word, show the word. Otherwise hide it.
		if (hasWord) {
			item.setVisibility(View.VISIBLE);
			item.setText((String) getItem(pageOffset + position));
			item.setTextColor(resolveColor(R.color.search_suggest_gridview_text_highlight_color));
			// These checks run after the word is set, so when they apply they overwrite the cell's
			// text, tag and color with an arrow.
			showPrevButton(item, pageOffset + position);
			showNextButton(item, pageOffset + position);
		} else {
			item.setVisibility(View.INVISIBLE);
		}
		return item;
	}

	
	/**
	 * Reuses convertView when one is given. Otherwise it builds a centered single-line cell,
	 * converting the pixel dimension to a dp size by dividing by the screen density.
	 */
	TextView obtainTextView(View cell) {
		TextView textView = null;
		if (cell == null) {
			textView = new TextView(context);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(
					R.dimen.font_text_size_xl) / context.getResources().getDisplayMetrics().density);
			textView.setBackgroundResource(R.drawable.button_hollon);
			textView.setSingleLine();
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.CENTER);
			
		} else {
			textView = (TextView) cell; 
		}
		return textView;
	}
	
	int resolveColor(int id) {
		return context.getResources().getColor(id);
	}
	
	void showPrevButton(TextView item, int position) {
		// Only the first cell of a page after the first shows "<". On page zero the first cell
		// keeps its word.
		if (position == pageOffset) {
			if (pageOffset != 0) {
				item.setText("<");
				item.setTag("pre");
				item.setTextColor(context.getResources().getColor(R.color.zhuin_keyboard_pre_and_next_color));
			}
		}
	}
	
	void showNextButton(TextView item, int position) {
		// getSlotCount is count + pageOffset, so this matches the last grid cell. For example,
		// with count 21 and pageOffset 19, list index 39 is grid position 20.
		if (position == getSlotCount() - 1) {
			item.setText(">");
			item.setTag("next");
			item.setTextColor(context.getResources().getColor(R.color.zhuin_keyboard_pre_and_next_color));
		}
	}
	
	boolean isWordListEmpty() {
		return words == null || words.size() == 0;
	}

	@Override
	public Object getItem(int position) {
		if (words == null) return null;

		// Returns null when there is no list and an empty string for an empty list. Otherwise
		// position must be a valid word index.
		return ( isWordListEmpty() ) ? "" : words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return count;
	}
	
	public int getSlotCount() {
		return count + pageOffset;
	}
	
	public int getWordCount() {
		return (words != null) ? words.size() : 0;
	}
	
	/**
	 * When isNewList is true, paging resets to page zero. When it is false, pageIndex and
	 * pageOffset are kept, which is how prevPage and nextPage use it.
	 */
	public void setWords(ArrayList<String> words, boolean isNewList) {
		this.words = words;
		updateColumns();
		if (isNewList)
			recomputePages();
		notifyDataSetChanged();
	}
	
	/**
	 * With the default config, portrait shows 7 columns and 21 cells (three rows), and landscape
	 * shows one row of 11.
	 */
	void updateColumns() {
		if (AppUtils.isPortrait(context)) {
			gridView.setNumColumns(PagedGridConfig.smallColumns);
			setCount(PagedGridConfig.smallColumns * 3);
		} else {
			gridView.setNumColumns(PagedGridConfig.largeColumns);
			setCount(PagedGridConfig.largeColumns);
		}
	}
	
	
	private void recomputePages() {
		pageCount = 0;
		pageIndex = 0;
		pageOffset = 0;
		if(words == null) return;
		
		// Count how many pages have to be divided.
		if (AppUtils.isPortrait(context)) {
			pageSize = 19;
		} else {
			pageSize = 9;
		}
		
		// A list of up to pageSize + 1 words gets no extra pages. A longer list gets size /
		// pageSize pages, rounded up: 45 words in portrait give 45 / 19 = 2 with remainder 7, so 3
		// pages.
		if (words.size() - (pageSize + 1) <= 0)
			pageCount = 0;
		else {
			pageCount = words.size() / pageSize;
			pageCount = (words.size() % pageSize == 0) ? pageCount : pageCount + 1;
		}	
	}
	
	public void prevPage() {
		if (pageIndex > 0) {
			// Moving back sets pageOffset to pageIndex × pageSize, which returns to 0 on the first
			// page.
			pageIndex--;
			if (pageIndex == 0)
				pageOffset = 0;
			else
				pageOffset = pageIndex * pageSize;
			setWords(words, false);
			return;
		}
	}
	
	public void nextPage() {
		// Each step sets pageOffset to (pageIndex + 1) × pageSize, for example 19 and then 38 in
		// portrait. It redraws through setWords without resetting the paging.
		if (pageIndex < pageCount) {
			if (pageIndex == 0)
				pageOffset = pageSize;
			else
				pageOffset = (pageIndex + 1) * pageSize;
			setWords(words, false);
			pageIndex++;
			return;
		}	
	}
	
	public int getPageOffset() {
		return pageOffset;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

}
