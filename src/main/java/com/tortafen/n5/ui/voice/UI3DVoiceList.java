/*
 * Shows a list of voice-search results, reads the rows aloud one at a time and acts on spoken
 * commands such as next, pick row 1 to 3, close or go home. commandType, read in restoreState,
 * decides where the rows come from, how a chosen row becomes a target and which history type it
 * gets. onResume builds the recognizer and player, highlights row 0 and speaks it. When each
 * prompt ends, onVoiceStateMessage runs the queued command, or restarts recognition when
 * expectedState is 303 or 304. Choosing a row fills ndbResult, position and the target strings,
 * saves the row to history, and then navigates by coordinate or by name and address.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.database.HistoryRecordAdapter;
import com.tortafen.database.adapter.FavoriteListAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.ItemDetail;
import com.tortafen.model.KwPosition;
import com.tortafen.model.RecordEntry;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceEngine;
import com.tortafen.n5.VoiceListContent;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.n5.adapter.ItemListAdapter;
import com.tortafen.vr.VoiceMode;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CoordinateParser;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DialogUtil;
import com.velvalia.asr.AsrHelper;
import com.velvalia.asr.AsrResult;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UI3DVoiceList extends Voice3DBaseActivity {
	static String TAG = "UI3DVoiceList";
	private ListView listView;
	FavoriteListAdapter<HistoryRecordAdapter> historyHelper;
	/**
	 * Picks the list source, the history type and how a chosen row is resolved. It is set only in
	 * restoreState, so without a bundle it stays 0, which gives search rows in createAdapter and
	 * type 13 in getHistoryType.
	 */
	private int commandType;
	/**
	 * Index of the row being read or chosen; the prepare methods, addToHistory and buildFavItem
	 * all read it, so it must point at the chosen row before naviToLocation runs.
	 */
	int currentIndex;
	/**
	 * resetSelection clears and refills this for each navigation; it is the address used when
	 * navigating without coordinates.
	 */
	String targetAddress = "";
	String targetName2 = "";
	/**
	 * Set when navigation begins so that onDestroy doesn't report a no-match result.
	 */
	private boolean naviStarted = false;

	@Override
	public void onRecognized(Message msg) {

		// A pending button press takes priority, and the spoken result is dropped.
		if (isButtonPressed("onRecognitionEnd")) {
			return;
		}

		try {

			AsrResult result = (AsrResult) msg.obj;
			String[] recognizerResult = result.getResult();

			showRecognizerResult(recognizerResult);
			// State 301 makes the next onVoiceStateMessage replay lastRecogType once the spoken
			// prompt ends, so actions other than 52 and the item-highlight commands run after the
			// audio.
			expectedState = 301;

			if (!result.isCommand()) {
				playUnrecognized();
			} else {
				int command = VoiceCommands.getCommandType(1,
						result.getMode());

				// Kept so that onVoiceStateMessage can run the action once the prompt ends; for
				// 52, 56 and 59 to 61 that is the only place the action runs, because these cases
				// don't call executeAction here.
				lastRecogType = command;
				switch (command) {
				case 52:
					playCloseHint();
					break;
				case 56:
				case 59:
				case 60:
				case 61:
					// Go to current item
					playResultItem(command);
					break;
				default:
					executeAction(command);
					break;
				}
			}
		} catch (NullPointerException ex) {
			// A null msg.obj, for example, ends up here and shows the error hint.
			showErrorHint();
			ex.printStackTrace();
		}
	}

	/**
	 * Shows only the first recognizer alternative, and only when debug logging is on.
	 */
	void showRecognizerResult(String[] recognizerResult) {
		if (DebugLog.isEnabled() || DebugLog.isDebugEnabled(UI3DVoiceList.this)) {
			String message = "Recognizer Result:" + recognizerResult[0];
			AppUtils.showMessageOnUiThread(UI3DVoiceList.this, message);
		}
	}

	/**
	 * Highlights the row the command names and speaks the vr_goto_poi line with that row's title
	 * over the PROMPT_GOTO prompt; navigation waits until onVoiceStateMessage runs the queued
	 * command.
	 */
	void playResultItem(int command) {
		String currentIndexSound = VoicePromptBank.getPrompt(this,
				VoicePromptBank.PROMPT_GOTO);

		int itemIndex = getItemIndex(command);
		ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
		adapter.setHighlightedPosition(itemIndex);
		String currentItem = getString(R.string.vr_goto_poi, getItemText(itemIndex));

		playPromptWithFlag(false, currentItem, currentIndexSound, false);
	}

	/**
	 * Returns an empty string when there is no adapter or the lookup throws, so the caller speaks
	 * an empty title instead of failing.
	 */
	String getItemText(int index) {
		String title = "";
		try {
			ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
			title = adapter.getItemTitle(index);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return title;
	}

	/**
	 * Maps 59, 60 and 61 to rows 0, 1 and 2, and 56 to the current row; any other command gives 0.
	 */
	int getItemIndex(int command) {
		int index = 0;

		switch (command) {
		case 59:
			index = 0;
			break;
		case 60:
			index = 1;
			break;
		case 61:
			index = 2;
			break;
		case 56:
			index = currentIndex;
			break;
		}

		return index;
	}

	@Override
	public void onVoiceStateMessage(Message msg) {

		// executeAction clears lastRecogType before it acts, so a command it has already run isn't
		// repeated here; only commands that onRecognized left queued, or 58, which executeAction
		// queues again, reach these branches.
		switch (expectedState) {
		case 301:
			// 58 first plays the special prompt in executeAction; the screen closes when that
			// prompt ends.
			if (lastRecogType == 58) {
				lastRecogType = -1;

				finish();
			} else if (lastRecogType != -1) {
				executeAction(lastRecogType);
			}

			break;
		case 303:
		case 304:
			// Recognition restarts with a grammar that matches the current row count.
			hciSdk.startRecog(buildGrammarCommands());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createHistoryHelper();
		// hciSdk is cleared so that initRecognizer in onResume always builds a new recognizer.
		hciSdk = null;
		// setupList reads listView and commandType, so both must already be set at this point.
		setupList();

	}

	private void createHistoryHelper() {
		historyHelper = new FavoriteListAdapter<HistoryRecordAdapter>(this, new HistoryRecordAdapter(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.vr_list;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing hciSdk makes every resume rebuild the recognizer and start reading again from
		// row 0.
		hciSdk = null;
		initRecognizer();
	}

	@Override
	public void onDestroy() {
		// Leaving without starting navigation reports the recognition as ResultNotMatch, along
		// with the selected voice files.
		if (!naviStarted) {
			DialogUtil.uploadVrResult(this, VoiceMode.selectedVoiceFiles, VoiceMode.selectedVoiceName,
					"ResultNotMatch");
		}

		super.onDestroy();
	}

	/**
	 * Moves to the next row and reads it. With 3 rows: going from 0 to 1 reads with PROMPT_NEXT;
	 * going from 1 to 2 reaches the last row, so PROMPT_CONFIRM plays; going from 2 to 3 passes
	 * the end, so currentIndex returns to 0 and the end prompt plays.
	 */
	private void selectNextItemThenPlay() {
		DebugLog.log(TAG, "selectNextItemThenPlay(),mCurrentIndex="
				+ currentIndex);
		currentIndex++;

		boolean hasMore = currentIndex < getItemCount();
		boolean hasNext = currentIndex == getItemCount() - 1;
		ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
		adapter.setHighlightedPosition(currentIndex);

		if (hasMore) {
			playItem(hasNext);
		} else {
			currentIndex = 0;
			playEndPrompt();
		}
	}

	/**
	 * Speaks the current row's title, followed by PROMPT_CONFIRM when hasNext is true (the row is
	 * the last one) and PROMPT_NEXT otherwise.
	 */
	void playItem(boolean hasNext) {
		String currentItem;

		try {
			currentItem = getItemText(currentIndex);

			String currentIndexSound = VoicePromptBank.getPrompt(
					this, VoicePromptBank.PROMPT_NEXT);
			if (hasNext)
				currentIndexSound = VoicePromptBank.getPrompt(this,
						VoicePromptBank.PROMPT_CONFIRM);

			playPromptWithFlag(true, currentItem, currentIndexSound, false);

		} catch (Exception ex) {
			ex.toString();
		}
	}

	private void setupList() {
		VoiceList3DItemClickListener listener = new VoiceList3DItemClickListener(this);
		ItemListAdapter adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Chooses rows by commandType: 4 gives browse groups, 3 favorites, 1 and 6 command keyword
	 * rows, 7 route rows, and any other value search rows.
	 */
	ItemListAdapter createAdapter() {
		ItemListAdapter adapter = new ItemListAdapter(this, commandType);
		if (commandType == 4) {
			adapter.setGroups(VoiceEngine.getBrowseItems());
		} else if (commandType == 3) {
			adapter.setContents(VoiceListContent.getFavoriteRows(this));
		} else if (commandType == 1
				|| commandType == 6) {
			adapter.setContents(VoiceListContent.getCommandRows(R.drawable.icon_search_address));
		} else if (commandType == 7) {
			adapter.setContents(VoiceListContent.getRouteRows());
		} else {
			adapter.setContents(VoiceListContent.getSearchRows());
		}
		return adapter;
	}

	/**
	 * Resets reading to row 0. When no recognizer exists, it creates the handler, then the ASR
	 * recognizer, then the player; only when both creations return 0 does it highlight row 0 and
	 * speak it. A failure is only logged, so nothing is read.
	 */
	public void initRecognizer() {
		currentIndex = 0;
		if (hciSdk == null) {

			voiceListener = new RecognizerHandler(this);
			setVoiceGroup(VrSwitchGroup.SW_GROUP_VR_PLAYING);
			initRecognizer(voiceListener);
			if (hciSdk.createAsrRecognizer("asr.local.grammar.chinese.v4") != 0) {
				Log.v("VRUtils", "Create recognizer fail.");
			} else if (hciSdk.createPlay() != 0) {
				Log.v("VRUtils", "Create TTS fail.");
			} else {
				ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
				adapter.setHighlightedPosition(0);
				playCurrentItem();
			}
		}
	}

	/**
	 * Always reads row 0, which matches currentIndex only right after initRecognizer has reset it.
	 */
	void playCurrentItem() {
		String currentItem = getItemText(0);
		playPromptWithFlag(true, currentItem, getCurrentPrompt(), false);
	}

	/**
	 * Gives 0 when there is no adapter, so an unset list never adds the row-2 or row-3 grammar.
	 */
	int getItemCount() {
		int count = 0;
		try {
			count = listView.getAdapter().getCount();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return count;
	}

	/**
	 * Picks CONFIRM when the current row is the last or only row, and NEXT otherwise; for example,
	 * 1 row gives CONFIRM, and 3 rows at index 0 give NEXT.
	 */
	private String getCurrentPrompt() {
		boolean hasNext = currentIndex + 1 == getItemCount();
		boolean isFirstIndex = getItemCount() == 1;

		return (isFirstIndex || hasNext) ? VoicePromptBank.getPrompt(this,
				VoicePromptBank.PROMPT_CONFIRM) : VoicePromptBank.getPrompt(
				this, VoicePromptBank.PROMPT_NEXT);
	}

	/**
	 * Joins the fixed command set, then adds the second-row and third-row commands only when the
	 * list has that many rows, so a 1-row list can't match row 2 or 3.
	 */
	public String buildGrammarCommands() {

		String newGram = AsrHelper.addHomeCmd()
				+ AsrHelper.addConfirmCmd()
				+ AsrHelper
						.addCloseCmd()
				+ AsrHelper
						.addList1Cmd()
				+ AsrHelper.addGoNextCmd()
				+ AsrHelper.addDenyCmd() + AsrHelper
						.addReinputCmd()
				+ AsrHelper
						.addJokeCmd()
				+ AsrHelper.addBackToNaviCmd();
		if (this.hasAtLeast(2)) {
			newGram += AsrHelper.addList2Cmd();
		}
		if (this.hasAtLeast(3)) {
			newGram += AsrHelper.addList3Cmd();
		}

		return newGram;
	}

	boolean hasAtLeast(int i) {
		return getItemCount() >= i;
	}

	/**
	 * Runs a recognized command. 59, 60 and 61 select rows 0, 1 and 2 before navigating, while 56
	 * navigates to the row that is already current.
	 */
	void executeAction(int action) {
		if (isButtonPressed("executeAction")) {
			return;
		}
		lastRecogType = -1;

		switch (action) {
		case 59:
			currentIndex = 0;
			naviToLocation();
			break;
		case 60:
			currentIndex = 1;
			naviToLocation();
			break;
		case 61:
			currentIndex = 2;
			naviToLocation();
			break;
		case 57:
		case 62:
			selectNextItemThenPlay();
			break;
		case 58:
			// Queued again so that the end of the special prompt closes the screen.
			lastRecogType = 58;
			currentIndex = 0;
			playSpecialPrompt();
			break;
		case 63:
			finish();
			break;
		case 51:
			goHome();
			break;
		case 56:
			naviToLocation();
			break;
		case 70:
			onOfficeCommand();
			break;
		case 54:
			openVoiceHelp();
			break;
		case 53:
			onLocationCommand();
			break;
		case 52:
			returnToMainScreen();
			break;
		case 55:
			openMapView();
			break;
		default:
			playUnrecognized();
			break;
		}
	}

	private void applyModelItem(RecordEntry item) {
		switch (commandType) {
		case 1:
			break;
		case 6:
			break;
		}

	}

	/**
	 * Saves the chosen target by commandType: favorites use their own entry, browse rows a built
	 * item, and the rest the ndbResult from the prepare step, or else an item built from position.
	 * In the favorite and fallback branches, a point outside CoordinateParser.isInTaiwan is logged
	 * and not stored.
	 */
	private void addToHistory() {
		if (commandType == 3) {
			if (VoiceEngine.getFavorites() != null
					&& VoiceEngine.getFavorites().get(currentIndex) != null) {
				
				FavItemN3 item = (FavItemN3) VoiceEngine.getFavorites().get(
						currentIndex);
				// Checks the favorite's own coordinates.
				if(CoordinateParser.isInTaiwan(item.lat,item.lon))
					historyHelper.addItem(item, item.type);
				else
					Log.e(TAG,"Add to history fail, name:"+item.name+ ", lon: "+ item.lon+", lat: "+item.lat);
			}
		} else if (commandType == 4) {
			FavItemN3 item = buildFavItem();
			historyHelper.addItem(item, item.type);
		} else if (ndbResult != null) {
			historyHelper.addResult(ndbResult, getHistoryType());
		} else {
			FavItemN3 item=buildFavItem();
			if(CoordinateParser.isInTaiwan(item.lat,item.lon))
				historyHelper.addItem(item, item.type);
			else
				Log.e(TAG,"Add to history fail, name:"+item.name+ ", lon: "+ item.lon+", lat: "+item.lat);
		}
	}

	/**
	 * Starts at 13 and maps commandType 4 to 5, 1 and 6 to 9, 7 to 15 and 2 to 4; for favorites it
	 * copies the favorite's own type when currentIndex lies inside the list.
	 */
	private int getHistoryType() {
		int type = 13;
		if (commandType == 4) {
			type = 5;
		} else if (commandType == 3) {
			if (VoiceEngine.getFavorites() != null
					&& currentIndex < VoiceEngine.getFavorites().size()) {
				type = ((FavItemN3) VoiceEngine.getFavorites().get(currentIndex)).type;
			}
		} else if (commandType == 1
				|| commandType == 6) {
			type = 9;
		} else if (commandType == 7) {
			type = 15;
		} else if(commandType == 2){
			type = 4;
		}
		return type;
	}

	/**
	 * Builds a history item from targetName and the shared position. For browse rows it also takes
	 * label 0 as the phone and alias 0 as the address; when the alias finds a POI, position is
	 * overwritten with that POI converted from map coordinates to WGS84.
	 */
	private FavItemN3 buildFavItem() {
	
		FavItemN3 item = new FavItemN3();
		item.setName(targetName);
		item.setPhone("");
		item.setAddress("");

		if (commandType == 4) {
			item.setPhone(((ItemDetail) VoiceEngine.getBrowseItems().get(currentIndex)).getLabel(0));
			String keyword = ((ItemDetail) VoiceEngine.getBrowseItems().get(currentIndex)).getAlias(0);
			NDB_RESULT ndbResult = PoiSearch.getFirstByName(keyword);
			if (ndbResult != null) {
				position=EvvovoApi.PROJ_MaptoWGS84(ndbResult.x, ndbResult.y);
			}
			item.setAddress(keyword);
		}

		
		item.setPosition(position);
		item.setAdminName(AddressUtils.getAdminNameAt(position));
		item.setType(getHistoryType());

		return item;
	}

	final void naviToLocation() {
		if (DebugLog.isEnabled()) {
			ApiHelper.showMessage(this, "naviToLocation:" + currentIndex);
		}

		if (isButtonPressed("naviToLocation")) {
			return;
		}

		
		naviStarted = true;

		
		naviStarted = true;
		// Recognition stops before the target is resolved and navigation begins.
		stopRecognition(expectedState);
		// Must run before addToHistory and the overseas check, since it fills ndbResult,
		// position and the name and address they read.
		resetSelection();
		addToHistory();
		// A null position also counts as overseas.
		boolean isOverseas = position == null || !CoordinateParser.isInTaiwan(
				position.getLatitude(), position.getLongitude());

		if (ndbResult == null && isOverseas) {
			// navi by name and address.
			navigateByNameAddress(targetName2, targetAddress);
			
		} else {
			// When isNearTarget reports true for the target point, the no-match hint is shown and
			// navigation doesn't start.
			if (isNearTarget(buildTargetPoint())) {
				showNoMatch();
				return;
			}
			// navi by coordinate.
			onGotoClick();
		}

	}

	/**
	 * Clears the previous target strings, then fills the target fields from the current row by
	 * commandType; for any value other than 1 to 4, 6 and 7, the strings stay empty and the other
	 * fields keep their old values.
	 */
	private void resetSelection() {
		targetName2 = "";
		targetAddress = "";

		switch (commandType) {
		case 1:
		case 6:
			prepareFromCommandList();
			break;
		case 2:
			prepareFromSearchResult();
			break;
		case 3:
			prepareFromFavorite();
			break;
		case 4:
			prepareFromBrowseList();
			break;
		case 7:
			prepareFromRoute();
			break;
		}
	}

	private void prepareFromCommandList() {
		// With one spoken keyword, currentIndex picks among its top POI hits; with several, it
		// picks the keyword and uses its first hit. If there are too few hits, the previous
		// ndbResult stays.
		if (VoiceEngine.getCommandKeywords().size() == 1) {
			ArrayList<NDB_RESULT> raws = PoiSearch.searchPoiTop((String) VoiceEngine.getCommandKeywords().get(0));
			// For example, currentIndex 2 needs at least 3 hits.
			if (raws.size() >= currentIndex + 1) {
				ndbResult = raws.get(currentIndex);
				poiData = PoiSearch.buildResultDetail(ndbResult);
				targetAddress = poiData.name;
			}
		} else {
			targetAddress = (String) VoiceEngine.getCommandKeywords().get(currentIndex);
			ndbResult = PoiSearch.getFirstByName(targetAddress);
			poiData = PoiSearch.buildResultDetail(ndbResult);
		}
		
		dataDisplayType = 0;
	}

	/**
	 * Uses alias 0 as both the search keyword and the address, and the row's name as both
	 * targetName and targetName2; poiData is refreshed only when a POI is found, while
	 * dataDisplayType becomes 2 either way.
	 */
	private void prepareFromBrowseList() {
		ItemDetail itemDetail = (ItemDetail) VoiceEngine.getBrowseItems().get(currentIndex);
		targetAddress = itemDetail.getAlias(0);
		targetName2 = itemDetail.getName();
		targetName = itemDetail.getName();
		ndbResult = PoiSearch.getFirstByName(targetAddress);
		if (ndbResult != null) {
			poiData = PoiSearch.buildResultDetail(ndbResult);
		}

		dataDisplayType = 2;
	}

	private void prepareFromFavorite() {
		FavItemN3 item = (FavItemN3) VoiceEngine.getFavorites()
				.get(currentIndex);
		ArrayList<NDB_RESULT> raws = PoiSearch.searchNameCandidates(item.keyword);
		targetName2 = item.name;
		// When the keyword search finds nothing, the favorite's saved coordinates and address are
		// used directly (dataDisplayType 1).
		if (raws == null || raws.size() <= 0 || raws.get(0) == null) {
			dataDisplayType = 1;
			position = new KwPosition(item.lat ,item.lon);
			targetName = item.name;
			targetAddress = item.address;
		} else {
			// The first candidate is used and its detail supplies the address; targetName is left
			// unchanged here.
			dataDisplayType = 0;

			ndbResult = raws.get(0);
			poiData = PoiSearch.buildResultDetail(ndbResult);

			targetAddress = poiData.address;
		}
	}

	/**
	 * Takes the row from the stored search results at currentIndex and uses its detail name and
	 * address.
	 */
	private void prepareFromSearchResult() {
		ndbResult = (NDB_RESULT) VoiceEngine.getSearchResults().get(currentIndex);
		poiData = PoiSearch.buildResultDetail(ndbResult);

		targetName2 = poiData.name;
		targetAddress = poiData.address;

		dataDisplayType = 0;

		applyModelItem(null); 
	}

	private void prepareFromRoute() {
		ndbResult = (NDB_RESULT) VoiceEngine.getRouteResults().get(
				currentIndex);
		poiData = PoiSearch.buildResultDetail(ndbResult);

		targetName2 = poiData.name;
		targetAddress = poiData.address;
		dataDisplayType = 0;
	}

	@Override
	public void setListeners() {

	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		// The keys match those createIntent writes.
		if (savedInstanceState != null) {
			NaviModeStore.setEntryPage(
					savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE"));
			commandType = savedInstanceState
					.getInt("voice_main_cmd_type");
		}
	}

	@Override
	public void findViews() {
		super.findViews();
		listView = (ListView) findViewById(R.id.listView);
	}

	/**
	 * Carries the entry page and commandType for restoreState to read back.
	 */
	public static Intent createIntent(Activity parent, int commandType) {
		Intent Intent = new Intent(parent, UI3DVoiceList.class);
		Intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE",
				NaviModeStore.getEntryPage());
		Intent.putExtra("voice_main_cmd_type",
				commandType);
		return Intent;
	}

	@Override
	protected void showGotoExpandMenu() {
		Intent voiceSelect = Ui3DVoiceSelect.createIntent(this,
				buildTargetPoint());
		voiceSelect.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		voiceSelect.putExtra("BUNDLE_VOICE_ENTRY_PAGE",
				NaviModeStore.getEntryPage());
		startActivity(voiceSelect);
	}

	@Override
	protected void showReplaceMenu() {
		Intent voiceSelect = Ui3DVoiceSelect.createIntent(this,
				buildTargetPoint());
		voiceSelect.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		voiceSelect.putExtra("BUNDLE_VOICE_ENTRY_PAGE",
				NaviModeStore.getEntryPage());
		startActivity(voiceSelect);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Inflates the layout again, binds a new adapter, then replays onVoiceStateMessage; that
		// handler ignores the message and acts on expectedState, so a queued command or a
		// recognition restart can run again.
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.vr_list);
		findViews();
		setupList();
		onVoiceStateMessage(Message.obtain(null, voiceState));
	}

	@Override
	public int getTitleResId() {
		return R.string.vr_recong_result;
	}

	@Override
	public int getHintResId() {
		boolean hasNext = currentIndex + 1 == getItemCount();
		boolean isFirstIndex = getItemCount() == 1;

		return (isFirstIndex || hasNext) ? R.string.vr_go_or_reinput
				: R.string.vr_go_or_next;
	}

}
