/*
 * Lays out search suggestions from a GroupedResults source in a SuggestWordGridView, fitting the
 * number of columns to the longest suggestion and the screen width. setWords stores the source and
 * runs updateColumns, which sets the grid's columns and the adapter's fixed cell count, and then
 * refreshes. getView shows the key at each position and highlights keys that stand for more than
 * one result or for groups. When more words exist than cells, the last cell becomes "...". Cells
 * past the last word are hidden.
 */
package com.tortafen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.search.GroupedResults;
import com.tortafen.utility.AppUtils;

public class SuggestWordAdapter extends BaseAdapter {
	Context context;
	GroupedResults wordSource;
	int count = SuggestGridConfig.defaultPageSize;
	int columns;
	SuggestWordGridView gridView; 
	
	public SuggestWordAdapter(Context context, SuggestWordGridView gridView) {
		this.context = context;
		this.gridView = gridView;

		if (AppUtils.isPortrait(this.context))
			columns = 8;
		else
			columns = 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView item = obtainTextView(convertView);
		boolean hasWord = (position < getWordCount());

		// If this position have word, show the word. Otherwise hide it.
		if (hasWord) {
			item.setVisibility(View.VISIBLE);
			item.setText( (String) getItem(position) );
			applyTextColor(item, position);
			showEllipsis(item, position);
		} else {
			item.setVisibility(View.INVISIBLE);
		}
		
		return item;
	}
	
	TextView obtainTextView(View cell) {
		SelectableTextView textView = null;
		if (cell == null) {
			// Cells are SelectableTextView instances so a reused convertView can be cast back. The
			// text size turns the pixel dimension into dp by dividing by the screen density.
			textView = new SelectableTextView(context, false);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(
					R.dimen.font_text_size_xl) / context.getResources().getDisplayMetrics().density);
			textView.setBackgroundResource(R.drawable.button_hollon);
			textView.setSingleLine();
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.CENTER);
			
		} else {
			textView = (SelectableTextView) cell; 
		}
		return textView;
	}
	
	/**
	 * Builds a temporary TextView with the cell's text size so that size can be read back in
	 * pixels.
	 */
	float measureTextSize() {
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(
				R.dimen.font_text_size_xl) / context.getResources().getDisplayMetrics().density);
		return textView.getTextSize();
	}
	
	/**
	 * Estimates cell width as factor × text size × characters, giving short words more room: 1.35
	 * for 2 characters, 1.2 for 3, and 1.1 otherwise. For example, 3 characters at 40 px give 144
	 * px, so a 1080 px screen fits 7 columns. A numOfChar of 0 makes the divisor 0.
	 */
	int computeColumns(int numOfChar) {
		float factor = 1.1f;
		
		// Per-character width factor by word length.
		switch (numOfChar) {
			case 2: factor = 1.35f; break;
			case 3: factor = 1.2f; break;
			default: break;
		}
		// Then compute how much columns will be shown in screen.
		float cellSize = factor * measureTextSize() * numOfChar;
		
		int newColumns = AppUtils.getScreenWidth(context) / (int) cellSize;
		// The result is at least one column.
		newColumns = (newColumns <= 0) ? 1 : newColumns;
		
		return newColumns;
	}
	
	void applyTextColor(TextView textView, int position) {
		if (isSourceEmpty())
			return;
		
		// A key is highlighted when its position holds more than one result or any group.
		// Otherwise it gets the normal color.
		boolean isInsufficientLevel = (wordSource.countAt(position) > 1) || (wordSource.groupCountAt(position) > 0); 
		if (isInsufficientLevel)
			textView.setTextColor(resolveColor(R.color.search_suggest_gridview_text_highlight_color));
		else
			textView.setTextColor(resolveColor(R.color.search_suggest_gridview_text_normal_color));
	}
	
	int resolveColor(int id) {
		return context.getResources().getColor(id);
	}
	
	/**
	 * Replaces the word in the last cell with "..." only when the list does not end exactly at
	 * that cell.
	 */
	void showEllipsis(TextView item, int position) {
		if (isLastOfPage(position))
			item.setText("...");
	}
	
	boolean isSourceEmpty() {
		// The source counts as empty only when it is null or its group list is null. With an empty
		// group list, getWordCount is 0 and every cell is hidden.
		return wordSource == null || wordSource.getGroups() == null;
	}

	@Override
	public Object getItem(int position) {
		if (wordSource == null) return null;

		// Returns null with no source and an empty string when the groups are null. Otherwise it
		// returns the key at position.
		return ( isSourceEmpty() ) ? "" : wordSource.keyAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return count;
	}
	
	public int getWordCount() {
		if (wordSource == null || wordSource.getGroups() == null) {
			return 0;
		} else {
			return wordSource.getGroups().size();
		}
	}
	
	public void clearWords() {
		// Passing a null source makes updateColumns see zero words and shrink the grid to one
		// column.
		setWords(null, "");
	}
	
	void updateColumns(String query) {
		if (AppUtils.isPortrait(context)) {
			// In portrait with three words or fewer, the grid is one column of three cells, one
			// word per row.
			if (getWordCount() <= 3) {
				gridView.setNumColumns(1);
				setCount(3);
				return;
			}
			
			int nColumns = SuggestGridConfig.smallColumns;
			int newColumns = computeColumns(longestWordLength());
			// The computed count is used only when it is below the configured maximum, so long
			// words reduce the columns but short words never add any. There are three rows, so 5
			// columns give 15 cells.
			nColumns = (newColumns < SuggestGridConfig.smallColumns ) ? newColumns : nColumns;
			
			if (nColumns == 0) {
				wordSource = null;
				gridView.setNumColumns(1);
				setCount(3);
			} else {
				gridView.setNumColumns(nColumns);
				setCount(nColumns * 3);
			}
		} else { // Landscape Mode
			// Landscape uses a single row. With at most one word, it shows a single cell.
			if (getWordCount() <= 1) {
				gridView.setNumColumns(1);
				setCount(1);
				return;
			}
			
			int nColumns = SuggestGridConfig.largeColumns;
			int newColumns = computeColumns(longestWordLength());
			nColumns = (newColumns < SuggestGridConfig.largeColumns ) ? newColumns : nColumns;
			
			if (nColumns == 0) {
				wordSource = null;
				gridView.setNumColumns(1);
				setCount(1);
			} 
			else if (nColumns == 1 && getWordCount() > 1){
				gridView.setNumColumns(2);
				setCount(2);
			} else {
				gridView.setNumColumns(nColumns);
				setCount(nColumns);
			}
		}
		
		
	}
	
	/**
	 * Returns 0 when there is no source or no groups. If the search throws a NullPointerException
	 * or ArrayIndexOutOfBoundsException, the error is printed and the result stays at 0.
	 */
	private int longestWordLength() {
		String longestWord = "";
		try {
			if (wordSource == null) {
				return 0;
			} 
			else if (wordSource.getGroups() == null || wordSource.getGroups().size() == 0) {
				return 0;
			} 
			else {
				longestWord = findLongestWord();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return longestWord.length();
	}

	String findLongestWord() {
		// Starts from the first key and keeps the first of any keys that are equally long.
		String longestWord = wordSource.keyAt(0);
		for(int i=0; i< wordSource.getGroups().size(); i++) {
			String word = wordSource.keyAt(i);
			if (word.length() > longestWord.length())
				longestWord = word;
		}
		return longestWord;
	}
	
	void setWordSource(GroupedResults wordSource) {
		this.wordSource = wordSource;
	}
	
	public void setWords(GroupedResults wordSource, String query) {
		setWordSource(wordSource);
		updateColumns(query);
		notifyDataSetChanged();
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * True for the last grid cell unless that cell holds the final word. With count 21, 30 words
	 * make position 20 true, while exactly 21 words make it false.
	 */
	public boolean isLastOfPage(int position) {
			int maxLastIndex = count-1;
			int wordCountIndex = getWordCount() - 1;
			return (position == maxLastIndex) && (position != wordCountIndex);
	}

}
