/*
 * Shows the places found for one or more category codes, with a row of category buttons for
 * narrowing the search. Intent extras carry the category name, category info records, a
 * quick-select flag, a map flag and a projection point. In quick mode the buttons come from a
 * category table group, and the first one is clicked automatically. Otherwise, a single first- or
 * second-level category gets a back button plus buttons for its child categories. Searches run on
 * background tasks tagged on the result list. Parking and review data can be attached to the
 * results, and showViewsForState switches between the list, the no-data message and the progress
 * bar.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tortafen.hami.std.R;
import com.tortafen.model.ParkingData;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.model.ReviewSummary;
import com.tortafen.model.bundle.BD_NDB_KIND_INFO;
import com.tortafen.navi.NdbSearch;
import com.tortafen.search.ResultBuilder;
import com.tortafen.ui.ActionBarUtils;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.ParkingMapActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.KindItem;
import com.tortafen.utility.adapter.PoiListAdapter;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * 周邊搜索的結果
 */
public class UIInfoSearchKindResult extends BaseActivity
{
	/**
	 * Category records from the extras; one record with layer indexes set to -1 marks a first- or
	 * second-level category.
	 */
	BD_NDB_KIND_INFO[] kindInfos;

	PoiListAdapter listAdapter;

	ListView resultList;

	EditText keywordEdit;

	LinearLayout kindButtonLayout;
	LinearLayout noDataLayout;

	ProgressBar progressBar;

	/**
	 * Engine results of the latest search; the map menu item and the network loads only act when
	 * this is non-empty.
	 */
	ArrayList<NDB_RESULT> searchResults;

	ArrayList<PoiData> poiItems;

	/**
	 * Parking data keyed by place code, handed to the parking map screen.
	 */
	HashMap<String, ParkingData> parkingMap;

	String kindName;

	String titleName;

	public final int defaultMode = 0;
	public String defaultHint = "點擊POI清單";

	//transfer parking projection point.
	int projectLat = -1;
	/**
	 * Both coordinates default to -1 when the extras do not provide them, and are passed on
	 * unchanged to the parking map.
	 */
	int projectLon = -1;

	//是不是從quick選的按進來.
	boolean quickSelect = false;

	/**
	 * Together with quickSelect and the parking category name, this decides whether a map menu
	 * item can appear.
	 */
	boolean showMapView = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title and keyword text come first, then the buttons are built, and then the search
		// for all restored category codes starts.
		applyTitle();

		fillKeywordText();
		setupViewMode();
		addKindButtons();
	}

	@Override
	protected boolean isTitleBarEnabled()
	{
		return true;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.info_search_kind_result;
	}

	@Override
	public String getPageName()
	{
		return getString(R.string.ga_page_view_search_kind_result);
	}

	@Override
	public void restoreState(Bundle extras)
	{
		if (extras != null)
		{
			quickSelect = extras.getBoolean("bQuickSelect", false);
			showMapView = extras.getBoolean("bShowMapView", false);
			kindName = extras.getString("kind_name", null);
			titleName = extras.getString("set_title_name", null);
			projectLat = extras.getInt("mProjectLat", -1);
			projectLon = extras.getInt("mProjectLon", -1);

			// The array is copied one element at a time because getParcelableArray returns a
			// Parcelable[] whose runtime type cannot be cast to BD_NDB_KIND_INFO[].
			Parcelable[] infoArray = extras.getParcelableArray("kindInfos");
			if (infoArray != null)
			{
				kindInfos = new BD_NDB_KIND_INFO[infoArray.length];
				for (int i = 0 ; i < infoArray.length ; i ++)
				{
					kindInfos[i] = (BD_NDB_KIND_INFO)infoArray[i];
				}
			}

			logSearchKind();
		}
	}

	void logSearchKind()
	{
        if(quickSelect){
            trackActionText("KindResult", "QuickSelect:" + quickSelect + ",Kind1Name:" + kindName);
        }else{
            // In non-quick mode the log line includes the first category code from the restored
            // records.
            trackActionText("KindResult", "QuickSelect:" + quickSelect + ",KindName:" + kindName + ",KindInfo:" + kindInfos[0].kind_code );
        }
	}

	@Override
	public void findViews()
	{
		super.findViews();

		//Result List view
		resultList = (ListView)findViewById(R.id.listView);

		keywordEdit = (EditText)findViewById(R.id.editText);

		// The keyword field is filled by fillKeywordText but never shown on this screen.
		keywordEdit.setVisibility(View.GONE);

		//種類選項目的button group
		kindButtonLayout = (LinearLayout)findViewById(R.id.kind3_layout);

		noDataLayout = (LinearLayout)findViewById(R.id.no_data_hint_text);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);
	}

	@Override
	public void setListeners()
	{
		//kind button 註冊移到 addButton
		resultList.setOnItemClickListener(itemClickListener);
	}

	void addKindButtons()
	{
		if (kindInfos != null)
		{
			// All restored category codes are gathered so a single search covers every category at
			// once.
			int[] kinds = new int[kindInfos.length];
			for (int i = 0 ; i < kindInfos.length ; i ++)
				kinds[i] = kindInfos[i].kind_code;

			loadKindResults(this, kindName, kinds);
		}
	}

	void fillKeywordText()
	{
		if (kindName != null)
			keywordEdit.setText(kindName);
	}

	void applyTitle()
	{
		if (kindName != null)
			setTitle(kindName);
	}

	boolean hasSingleKind()
	{
		return kindInfos != null && kindInfos.length == 1;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		addMenu(menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);

		// Handle item selection
		switch (item.getItemId())
		{
		// 16 is the same item id that addMenu passes to ActionBarUtils.setupMenu for the map
		// entry.
		case 16:
			openResultMap();
			break;
		}

		return true;
	}

	/**
	 * 停車場快速選單時加入地圖menu item
	 */
	private void addMenu(Menu menu)
	{
		// The map item is added only for a quick parking selection with the map flag set while
		// debug logging is enabled; every other case sets action bar mode 2 instead.
		if (quickSelect && showMapView && kindName.equals(getResources().getString(R.string.ui_navi_menu_parking)))
		{
			//判斷如果是debug mode再開出去
			if (DebugLog.enabled)
				ActionBarUtils.setupMenu(menu, 16);
			else
				setActionBarMode(2);
		}
		else
		{
			setActionBarMode(2);
		}
	}

	/**
	 * 開啟ParkingMap的頁面
	 */
	private void openResultMap()
	{
		// Without search results the map is not opened, so a tap before any load finishes does
		// nothing.
		if (searchResults != null && searchResults.size() > 0)
		{
			Intent intent = ParkingMapActivity.createIntent(this, kindInfos, kindName, projectLat, projectLon, parkingMap, this.searchResults);
			startActivity(intent);
		}
	}

	/**
	 * Setup view mode
	 */
	private void setupViewMode()
	{
		if (quickSelect)
		{
			// Quick mode clicks the first button, then hides the row if that button is the only
			// one.
			addQuickButtons();
			clickFirstButton();
			hideQuickLayout();
		}
		else
		{
			addKindButtonsFromKinds();
			// Non-quick mode hides the row when it holds two children, which is the back button
			// plus a single category button.
			hideKindLayout();
		}
	}

	private void clickFirstButton()
	{
		if (kindButtonLayout != null)
		{
			// getChildAt returns null for an empty layout, so a quick group with no buttons clicks
			// nothing.
			Button firstButton = (Button)kindButtonLayout.getChildAt(0);
			if (firstButton != null)
				firstButton.performClick();
		}
	}

	private void hideQuickLayout()
	{
		hideLayoutForCount(1);
	}

	private void hideKindLayout()
	{
		hideLayoutForCount(2);
	}

	private void hideLayoutForCount(int count)
	{
		// The row is hidden only when its child count matches exactly; for example, three children
		// keep it visible in either mode.
		if (kindButtonLayout != null && kindButtonLayout.getChildCount() == count)
			kindButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * 快速選單來時時,直接把把所有索引選項建立
	 */
	void addQuickButtons()
	{
		// Each entry in the named quick group becomes one button: the map key is the label, and
		// the item's value codes are what the button searches.
		for (Map.Entry<String, KindItem> kind1 : UIInfoAroundQuick.getKindTable(this).findGroup(kindName).items.entrySet())
		{
			KindItem kinds = kind1.getValue();
			String text = kind1.getKey();
			int[] ints = kinds.getValueCodes();
			try
			{
				// A key that is not a number is skipped after its stack trace is printed, so the
				// other buttons are still added.
				int key = Integer.valueOf(kinds.key);

				addKindButtonView(text, key, ints, KindButtonFactory.getQuickIcon(key));
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}

		}
	}

	/**
	 * 非快速選單時,建立下一層種類的選單
	 */
	void addKindButtonsFromKinds()
	{
		//試圖建立buttons, 在kind1,2來時,準備查詢下一個
		if (hasSingleKind())
		{
			BD_NDB_KIND_INFO info = kindInfos[0];
			// Both indexes at -1 means a first-level category, and only the third at -1 means
			// second-level; any other single record gets no buttons.
			boolean isFirstLayer = info.kind2_idx == -1 && info.kind3_idx == -1;
			boolean isSecondLayer = info.kind2_idx != -1 && info.kind3_idx == -1;

			int kindCode = info.kind_code;
			if (isFirstLayer)
			{
				// A first-level category gets buttons for its child categories, and a second-level
				// one gets buttons for its third-level categories.
				ArrayList<NDB_KIND_INFO> kind2s = NdbSearch.getChildKinds(kindCode);

				addKindButtonsContainer(kindButtonLayout);

				addKind2Buttons(kind2s);
			}
			else if (isSecondLayer)
			{
				ArrayList<NDB_KIND_INFO> kind3s = NdbSearch.getChildKindList(kindCode);

				addKindButtonsContainer(kindButtonLayout);

				addKind3Buttons(kind3s);
			}
		}

	}

	/**
	 * 加入返回button
	 */
	void addKindButtonsContainer(LinearLayout kindButtonLayout)
	{
		// The back button is added before the category buttons, so it is always the first child in
		// non-quick mode.
		kindButtonLayout.addView(KindButtonFactory.createBackButton(this, new KindBackClickListener(this)));
	}

	/**
	 * If current result contains only a kind1
	 * we should add it's 2nd level
	 */
	void addKind2Buttons(ArrayList<NDB_KIND_INFO> kind2s)
	{
		for (NDB_KIND_INFO kind : kind2s)
		{
			KindButtonFactory.getKindIcon(this, kind.kind_code);

			addKindButton(kind.kind2_name, kind.kind_code);
		}
	}

	/**
	 * If current result contains only a kind2
	 * we should add it's 3rd level
	 */
	void addKind3Buttons(ArrayList<NDB_KIND_INFO> kind3s)
	{
		for (NDB_KIND_INFO kind : kind3s)
		{
			addKindButton(kind.kind3_name, kind.kind_code);
		}
	}

	void addKindButton(String kindName, int kindCode)
	{
		// A single-category button searches just its own code.
		addKindButtonView(kindName, kindCode, new int[]{kindCode}, KindButtonFactory.getKindIcon(this, kindCode));
	}

	void addKindButtonView(String text, int code, int[] kinds, BitmapDrawable image)
	{
		Log.i("KindResult", "Add button:" + text + "," + code);

		// Each button's listener keeps its own code array, so clicking it searches only those
		// categories.
		Button button = KindButtonFactory.createKindButton(this, text, code, kinds, new KindButtonClickListener(this, kinds), image);

		kindButtonLayout.addView(button);
	}

	void deselectButtons()
	{
		// Clears the selected state on every child, including the back button.
		if (kindButtonLayout != null && kindButtonLayout.getChildCount() > 0)
		{
			for (int i = 0 ; i < kindButtonLayout.getChildCount() ; i ++ )
			{
				kindButtonLayout.getChildAt(i).setSelected(false);
			}
		}
	}

	final void refreshList()
	{
		addKindButtons();
	}

	AdapterView.OnItemClickListener itemClickListener = new KindItemClickListener(this);

	void loadKindResults(Activity activity, String kindName, int[] kinds)
	{
		//tagged for asynctask grinding.
		Long tag = System.currentTimeMillis();
		resultList.setTag(tag);

		// A new cached thread pool is created for each load, so a new search does not queue behind
		// earlier tasks.
		new KindResultLoadTask(this, activity, kinds, kindName, tag).executeOnExecutor(Executors.newCachedThreadPool());
	}

	final void releaseItems(ArrayList<PoiItem> result)
	{
		for (PoiItem item : result)
			item.select();
	}

	public void setAdapterItems(ArrayList<PoiItem> result)
	{
		listAdapter = new PoiListAdapter(this, result);
		resultList.setAdapter(listAdapter);
	}

	/**
	 * 網路連接時載入資料
	 */
	public void loadParkingInfo(ArrayList<String> ubcodes)
	{
		// Parking data is requested only with a network connection and a non-empty result set;
		// otherwise nothing is loaded.
		if (AppUtils.isNetworkConnected(this) && searchResults != null && searchResults.size() > 0)
		{
			new KindKeywordLoadTask(this, ubcodes).execute();
		}
	}

	/**
	 * 網路連接時載入資料
	 */
	public void loadKindKeywords(ArrayList<String> ubCodes)
	{
		if (AppUtils.isNetworkConnected(this) && searchResults != null && searchResults.size() > 0)
		{
			new KindKeywordFilterTask(this, ubCodes).execute();
		}
	}

	/**
	 * Static synchronized, so this and filterPoiItems lock the class and never run at the same
	 * time. If the source list changes during iteration, the items built so far are returned.
	 */
	synchronized public static ArrayList<PoiItem> filterParking(
			ArrayList<PoiData> poiItems, HashMap<String, ParkingData> result)
	{

		ArrayList<PoiItem> poiList = new ArrayList<PoiItem>();

		try
		{
			for (PoiData poiData : poiItems)
			{
				if (poiData.result != null)
				{
					// A place with no entry in the map gets a null payload but is still listed;
					// entries with a null result are skipped.
					ParkingData data = result.get(poiData.result.ubcode);
					PoiItem item = ResultBuilder.buildDefaultItem(poiData);
					item.setPayload(data);
					item.setRouteId(8);

					poiList.add(item);
				}
			}
		}
		catch (ConcurrentModificationException e)
		{
			e.printStackTrace();
		}

		return poiList;
	}

	synchronized public static ArrayList<PoiItem> filterPoiItems(ArrayList<PoiData> poiItems,  HashMap<String,ReviewSummary> result)
	{
		ArrayList<PoiItem> poiList = new ArrayList<PoiItem>();

		try
		{
			for (PoiData poiData : poiItems)
			{
				if (poiData.result != null)
				{
					// Review summaries are looked up by place code the same way as parking data; a
					// missing code gives a null payload.
					ReviewSummary summary = result.get(poiData.result.ubcode);
					PoiItem item = ResultBuilder.buildDefaultItem(poiData);
					item.setPayload(summary);

					poiList.add(item);
				}
			}
		}
		catch (ConcurrentModificationException e)
		{
			e.printStackTrace();
		}

		return poiList;
	}

	public void showViewsForState(int state)
	{
		int listVisibility = View.GONE;
		int noDataVisibility = View.GONE;
		int progressBarVisibility = View.GONE;

		// State 3 shows the no-data message, 0 the list and 100 the progress bar; any other value
		// hides all three.
		switch (state)
		{
		case 3:
			noDataVisibility = View.VISIBLE;
			break;
		case 0:
			listVisibility = View.VISIBLE;
			break;
		case 100:
			progressBarVisibility = View.VISIBLE;
			break;
		}

		noDataLayout.setVisibility(noDataVisibility);
		resultList.setVisibility(listVisibility);
		progressBar.setVisibility(progressBarVisibility);
	}

}
