/*
 * Shows the viewing history kept by HistoryRecordAdapter through a FavoriteListAdapter. The
 * FavItemN3 records are turned into PoiItem rows for a PoiListAdapter. Row index, favItems index
 * and presenter id index are all taken to refer to the same record. In normal mode a tap opens the
 * item. A long press switches to select mode, where taps toggle check marks and the delete menu
 * removes only the checked rows instead of everything. onResume reloads the list and asks for
 * review summaries, which are merged into the rows when they arrive.
 */
package com.tortafen.ui.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.tortafen.database.HistoryRecordAdapter;
import com.tortafen.database.adapter.FavoriteListAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.PoiItem;
import com.tortafen.model.ReviewSummary;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.ActionBarUtils;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CallingActivityUtil;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.adapter.PoiListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UIInfoHistory extends BaseActivity2 {
	/**
	 * Switched on by a long press and off only by exitSelectMode; it decides what taps and the
	 * delete menu do.
	 */
	boolean selectMode = false;
	final int modeNormal = 0, modeSelect = 1;
	/**
	 * Keyed by ReviewSummary google id; it stays null until summaries arrive, and refreshList
	 * picks the row builder by it.
	 */
	HashMap<String, ReviewSummary> poiCache;

	FavoriteListAdapter<HistoryRecordAdapter> favPresenter;

	PoiListAdapter historyAdapter;

	private ViewFlipper viewFlipper;
	ArrayList<PoiItem> historyItems;
	ArrayList<FavItemN3> favItems;

	/**
	 * For example, lhs 2 and rhs 5 give Long.compare(5, 2) = 1, so the item used 5 times sorts
	 * first.
	 */
	Comparator<FavItemN3> viewCountComparator = new Comparator<FavItemN3>() {
		@Override
		public int compare(FavItemN3 lhs, FavItemN3 rhs) {
			// Sorts by useCount in descending order.
			return Long.compare(rhs.useCount, lhs.useCount);
		}
	};

	Comparator<FavItemN3> nameComparator = new Comparator<FavItemN3>() {
		@Override
		public int compare(FavItemN3 lhs, FavItemN3 rhs) {
			// Plain case-sensitive String order; a null name throws.
			return lhs.name.compareTo(rhs.name);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarMode(268435456);
		initPresenter();
		// The header view is hidden on this page.
		headerView.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		// The id matches the one passed to ActionBarUtils.setupMenu.
		case 268435456: // delete
			if (selectMode) {
				confirmClearSelected();
			} else {
				confirmClearAll();
			}
			return true;
		}
		// Every item counts as handled once super has run.
		return true;
	}

	private void initPresenter() {
		favPresenter = new FavoriteListAdapter<HistoryRecordAdapter>(this, new HistoryRecordAdapter(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_all_history;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_view_history);
	}

	@Override
	public void findViews() {
		super.findViews();
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
		loadPoiNames();
	}

	@Override
	public void restoreState(Bundle icicle) {
	}

	public void refreshList() {
		// Reloads from the presenter on every call and builds a new adapter, so check marks on the
		// old rows are not carried over.
		favItems = favPresenter.getItems();
		boolean hasData = hasItems(favItems);

		if (hasData) {
			FavoriteManager.fillFavDistances(this, favItems);
			if (null == poiCache) {
				historyItems = FavoriteManager.buildFavItemList(favItems);
			} else {
				// Build POI items with review summaries
				historyItems = FavoriteManager.buildFavItems(favItems, poiCache);
			}
			historyAdapter = new PoiListAdapter(this, historyItems);

			listView.setAdapter(historyAdapter);
			// Page 0 is the list and page 1 is the empty view, in the ViewFlipper's child order.
			showPage(0);
		} else {
			showPage(1);
		}
	}

	private void loadPoiNames() {
		ArrayList<String> googleIds = new ArrayList<String>();
		if (null != favItems && favItems.size() > 0) {
			for (FavItemN3 item : favItems) {
				// One keyword per item, in favItems order.
				googleIds.add(item.keyword);
			}
			fetchPoiInfo(googleIds);
		}
	}

	public void fetchPoiInfo(final ArrayList<String> googleIds) {
		// Nothing is fetched when offline or when there are no items.
		if (AppUtils.isNetworkConnected(UIInfoHistory.this) && null != favItems && favItems.size() != 0) {
			new AsyncTask<Void, Void, ArrayList<ReviewSummary>>() {
				@Override
				protected ArrayList<ReviewSummary> doInBackground(Void... params) {
					return null;
				}

				@Override
				protected void onPostExecute(ArrayList<ReviewSummary> reviewSummaries) {
					// Once the activity is finishing, the result is dropped without touching
					// views.
					if (isFinishing()) {
						return;
					}

					if (null != reviewSummaries && reviewSummaries.size() > 0) {
						poiCache = new HashMap<String, ReviewSummary>();

						for (ReviewSummary rs : reviewSummaries) {
							poiCache.put(rs.getGoogleId(), rs);
						}

						// Aggregate POI summary into favorite history items
						ArrayList<PoiItem> list = FavoriteManager.buildFavItems(favItems, poiCache);
						// Carries the user's check marks over to the rebuilt rows, so a selection
						// in progress survives the refresh.
						historyItems = copyCheckedState(historyItems, list);
						historyAdapter = new PoiListAdapter(UIInfoHistory.this, historyItems);
						listView.setAdapter(historyAdapter);
						historyAdapter.notifyDataSetChanged();

						if (selectMode) {
							updateSelectTitle();
						}
					}
				}
			}.execute();
		}
	}

	// Copy the checked state from records to fetchedItems when both have the same size
	ArrayList<PoiItem> copyCheckedState(ArrayList<PoiItem> records, ArrayList<PoiItem> fetchedItems) {
		// Matches rows by index only; if the sizes differ, fetchedItems is returned unchanged. For
		// example, records [checked, unchecked] mark fetched row 0 only. The same list is changed
		// in place and returned.
		boolean sameSize = records != null && fetchedItems != null && records.size() == fetchedItems.size();

		if (sameSize) {
			final int size = records.size();
			for (int i = 0; i < size; i++) {
				try {
					fetchedItems.get(i).setChecked(records.get(i).isChecked());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return fetchedItems;
	}

	@Override
	public void setListeners() {
		listView.setOnItemClickListener(clickListener);
		listView.setOnItemLongClickListener(longClickListener);
	}

	// Make 2 States
	// Normal state - click to open
	// Selection state - use checkbox to delete
	AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Selection needs at least two rows; with one row the long press does nothing. Long
			// clicks stay off until exitSelectMode.
			boolean largeNumItems = historyItems.size() > 1;
			if (largeNumItems) {
				listView.setLongClickable(false);
				selectMode = true;
				historyItems.get(position).setChecked(true);
				historyAdapter.notifyDataSetChanged();
				updateSelectTitle();
			}

			// The long press is consumed when select mode starts, so the normal click does not
			// also fire and toggle the item just checked.
			return largeNumItems;
		}
	};

	AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (selectMode) {
				// Despite its name, this only toggles the row's check mark; rows are removed
				// through the delete menu.
				deleteHistoryItem(position);
			} else {
				openHistoryItem(position);
			}
		}
	};

	/**
	 * Check marks are not cleared here; the refreshList that follows rebuilds the rows.
	 */
	void exitSelectMode() {
		selectMode = false;
		listView.setLongClickable(true);
		setTitle(R.string.ui_name_info_history);
	}

	void updateSelectTitle() {
		int selected = PoiItem.countChecked(historyItems);
		// The title shows the number of checked rows, e.g. 3 checked rows give the string with 3
		// filled in.
		setTitle(getResources().getString(R.string.select_number_to_delete, selected));
	}

	void deleteHistoryItem(int position) {
		// An out-of-range position is logged and ignored.
		try {
			historyItems.get(position).toggleChecked();
			historyAdapter.notifyDataSetChanged();
			updateSelectTitle();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void openHistoryItem(int position) {
		// useCount is increased only on this in-memory object, and that object is then passed to
		// the detail page.
		FavItemN3 favItem = favItems.get(position);
		if (null != favItem) {
			favItem.useCount++;
			DebugLog.log("UIInfoHistory", "favItem" + favItem.useCount);
			openItem(favItem);
		}
	}

	private void openItem(FavItemN3 favItem) {
		// These types, or an empty keyword, open the simple detail page. Otherwise the keyword is
		// searched, and the first match opens the full POI page.
		if (favItem.type == 5
				|| favItem.type == 6
				|| favItem.type == 13
				|| favItem.type == 10
				|| favItem.type == 9
				|| favItem.keyword.length() == 0) {
			openFavDetail(favItem);
		} else {
			ArrayList<NDB_RESULT> results = PoiSearch.searchNameCandidates(favItem.keyword);

			boolean cannotShowFavDetail = results == null || results.size() <= 0;
			if (cannotShowFavDetail) {
				// Open the simple favorite detail only when the location is valid
				boolean validLocation = favItem.lat != 0.0 && favItem.lon != 0.0;
				if (validLocation) {
					openFavDetail(favItem);
				}
			} else {
				// Only the first search candidate is used, with the saved name as the title.
				NDB_RESULT _selResultPoi = results.get(0);
				startActivity(InfoIntents.createFavIntent(UIInfoHistory.this, UIInfoPOIInfo.class, _selResultPoi, favItem.name));
			}
		}
	}

	private void openFavDetail(FavItemN3 favItem) {
		Intent _I = new Intent(UIInfoHistory.this, UIInfoFavSimpleInfo.class);
		// Records this page as the caller, so the detail page uses the history title and does not
		// add the item to history again.
		CallingActivityUtil.putCallingActivity(this, _I);
		// The key must match the one UIInfoFavSimpleInfo.restoreState reads.
		_I.putExtra("FavItmeN3", favItem);
		_I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(_I);
	}

	public void showPage(int page) {
		viewFlipper.setDisplayedChild(page);
	}

	private void confirmClearAll() {
		AlertDialog.Builder builder = buildConfirmDialog(R.string.history_clear_all_history_title,
				R.string.history_clear_all_history_msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes every id the presenter holds; the refresh that follows then
						// shows the empty page.
						for (long id : favPresenter.getIds()) {
							favPresenter.deleteItem(id);
						}
						refreshList();
					}
				});
		builder.show();
	}

	private void confirmClearSelected() {
		AlertDialog.Builder builder = buildConfirmDialog(R.string.history_clear_selected_history_title,
				R.string.history_clear_selected_history_msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A failed deletion is logged and the remaining ids are still tried; after
						// that the page leaves select mode and reloads.
						for (long id : getSelectedIds()) {
							try {
								favPresenter.deleteItem(id);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						exitSelectMode();
						refreshList();
					}

				});
		builder.show();
	}

	AlertDialog.Builder buildConfirmDialog(int titleId, int msgId,
	                                       DialogInterface.OnClickListener deleteListener) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(titleId));
		builder.setMessage(getResources().getString(msgId));
		builder.setPositiveButton(getResources().getString(R.string.dialog_btn_delete), deleteListener);
		// The negative button does nothing beyond the dialog closing.
		builder.setNegativeButton(getResources().getString(R.string.dilog_btn_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		return builder;
	}


	public ArrayList<Long> getSelectedIds() {
		// Checked row i maps to allIds[i], so the presenter must return ids in the same order as
		// getItems. For example, rows 0 and 2 checked give allIds[0] and allIds[2]. An exception
		// stops the loop, and only the ids gathered so far are returned.
		ArrayList<Long> allIds = favPresenter.getIds();
		ArrayList<Long> ids = new ArrayList<Long>();

		try {
			for (int i = 0; i < historyItems.size(); i++) {
				boolean checked = historyItems.get(i).isChecked();
				if (checked) {
					ids.add(allIds.get(i));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ids;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu topMenu) {
		// Only the first menu passed in is kept for updateMenuState.
		if (null == optionsMenu) {
			optionsMenu = topMenu;
		}
		ActionBarUtils.setupMenu(topMenu, 268435456);
		updateMenuState();
		return true;
	}

	final void updateMenuState() {
		// Does nothing until both the menu and the list have been loaded.
		if (null != optionsMenu && null != favItems) {
			// Every menu item is enabled only when at least one history record exists.
			boolean atLeastOneRecord = favItems.size() > 0 ? true : false;

			for (int i = 0; i < optionsMenu.size(); i++) {
				optionsMenu.getItem(i).setEnabled(atLeastOneRecord);
			}

			// Assume the first button be delete button
			if (atLeastOneRecord) {
				optionsMenu.getItem(0).setIcon(R.drawable.head_icon_delete);
			} else {
				optionsMenu.getItem(0).setIcon(R.drawable.head_icon_delete_disable);
			}
		}
	}
}
