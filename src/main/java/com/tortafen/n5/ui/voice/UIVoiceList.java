/*
 * Activity that reads a list of destination candidates aloud and lets the user pick one by voice.
 * initVoice creates the recognizer and TTS, binds phrase sets to integer command types, and speaks
 * the first row. onRecognized either runs a command at once through executeAction or announces the
 * target row and leaves the command in lastRecogType; onVoiceStateMessage runs it when
 * expectedState is 301. Navigation loads the chosen row from a VoiceEngine list chosen by
 * voiceCmdType into shared fields (ndbResult, position, targetName, the texts), records history,
 * then searches by name or opens the goto flow. mCurrentIndex is the cursor that all these steps
 * share.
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
import com.tortafen.jni.VRRoadInfoN5;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.ItemDetail;
import com.tortafen.model.KwPosition;
import com.tortafen.model.RecordEntry;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceEngine;
import com.tortafen.n5.VoiceListContent;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.adapter.ItemListAdapter;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CoordinateParser;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * voiceCmdType decides which list is shown and where a chosen row is loaded from; mCurrentIndex is
 * the row that next, confirm and index commands act on.
 */
public class UIVoiceList extends VrSdkBaseActivity {
    static String TAG = "UIVoiceList";
    /**
     * Zero-based highlighted row: next and deny commands advance it, reaching the end or command
     * 58 resets it to 0, and commands 59 to 61 set it to 0, 1 or 2.
     */
    int mCurrentIndex;
    /**
     * Read from the saved bundle in restoreState; 1, 2, 3, 4, 6 and 7 select a list source, and
     * any other value falls back to search rows.
     */
    private int voiceCmdType;

    private ListView listView;
    /**
     * Filled by the load methods and cleared in resetSelection; naviToLocation uses them for a
     * name and address query when there is no database result and no usable position.
     */
    String addressText = "", nameText = "";
    /**
     * Set true when a navigation attempt gets past the button-press guard.
     */
    boolean naviRequested;
    /**
     * Built in onCreate before the list; recordHistory sends the chosen destination here.
     */
    FavoriteListAdapter<HistoryRecordAdapter> historyManager;

    @Override
    public void onRecognized(Message msg) {
        // Results are ignored while isButtonPressed reports true for this tag.
        if (!isButtonPressed("onRecognitionEnd")) {
            try {
                Integer[] arrConf = new Integer[3];
                // getNBest fills arrConf; its second slot is read below as the command type bound
                // in registerVoiceCommands.
                ArrayList<String> lstRecogResult = vrSdk.getNBest(msg.arg1, 1, arrConf);
                // Makes the next onVoiceStateMessage call replay lastRecogType, which is how
                // announced commands get executed.
                expectedState = 301;

                if (lstRecogResult == null) {
                    playUnrecognized();
                } else {
                    // Unboxing a null slot throws NullPointerException, which the catch below
                    // turns into an error hint.
                    int recogType = arrConf[1];
                    logRecognizerResult(recogType, lstRecogResult);
                    // Types run at once have lastRecogType reset to -1 by executeAction (except
                    // 58), so they are not replayed; 52, 56 and 59 to 61 keep it until
                    // onVoiceStateMessage executes them.
                    lastRecogType = recogType;

                    // index commands first announce the chosen item
                    switch (recogType) {
                        case 52:
                            // Only the hint is played now; returnToMainScreen runs later from
                            // lastRecogType.
                            playCloseHint();
                            break;
                        case 56:
                        case 59:
                        case 60:
                        case 61:
                            // Example: the second-item phrase (60) highlights row 1 and speaks its
                            // title; navigation follows through executeAction(60).
                            speakGotoPoi(recogType);
                            break;
                        default:
                            executeAction(recogType);
                            break;
                    }
                }
            } catch (NullPointerException e) {
                showErrorHint();
                e.printStackTrace();
            }
        }
    }

    void logRecognizerResult(int recogType, ArrayList<String> lstRecogResult) {
        // Toast appears only in a debug build or when debug output is enabled, e.g. "Recognizer
        // Result:" plus the first ten characters plus "type=56".
        if (DebugLog.isDebugBuild() || DebugLog.isDebugEnabled(this)) {
            // Expects a non-empty list; onRecognized calls this only with a non-null one.
            String firstResult = lstRecogResult.get(0);
            AppUtils.showToast(this, "Recognizer Result:"
                    + firstResult.substring(0, Math.min(10, firstResult.length())) + "type=" + recogType);
        }
    }

    /**
     * Highlights the row the command points at and speaks vr_goto_poi filled with that row's
     * title, using the PROMPT_GOTO prompt; no navigation happens here.
     */
    void speakGotoPoi(int recogType) {
        String promptTts = VoicePromptBank.getPrompt(UIVoiceList.this, VoicePromptBank.PROMPT_GOTO);
        int index = indexForCommand(recogType);
        // update selection
        ((ItemListAdapter) listView.getAdapter()).setHighlightedPosition(index);
        // play
        playPromptWithFlag(false, this.getString(R.string.vr_goto_poi, getItemText(index)), promptTts, false);
    }

    /**
     * Returns "" when the lookup throws, for example when the adapter is missing or has no such
     * row.
     */
    String getItemText(int index) {
        String resultText = "";
        try {
            resultText = ((ItemListAdapter) listView.getAdapter()).getItemTitle(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultText;
    }

    /**
     * Maps 59 and any unlisted type to 0, 60 to 1, 61 to 2, and 56 (confirm) to the row now
     * highlighted.
     */
    int indexForCommand(int recogType) {
        int index = 0;
        if (recogType == 60) {
            index = 1;
        } else if (recogType == 61) {
            index = 2;
        } else if (recogType == 56) {
            index = mCurrentIndex;
        }
        return index;
    }

    @Override
    public void onVoiceStateMessage(Message msg) {
        switch (this.expectedState) {
            case 301:
                // Command 58 only plays a prompt in executeAction; the page closes on this later
                // state message.
                if (this.lastRecogType == 58) {
                    lastRecogType = -1;
                    // Finish current page
                    finish();
                } else if (this.lastRecogType != -1) {
                    // Example: after the "third item" phrase (61), this calls executeAction(61),
                    // which sets mCurrentIndex to 2 and navigates.
                    executeAction(lastRecogType);
                }
                break;
            case 303:
            case 304:

                if (vrSdk != null)
                    vrSdk.startRecog(2);

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history manager must exist before any selection can be recorded.
        createHistoryManager();
        // initVoice builds a new recognizer only when vrSdk is null, so clearing it here lets
        // onResume set up voice.
        vrSdk = null;
        // listView must already be found here, since initList dereferences it and createAdapter
        // reads voiceCmdType.
        initList();
    }

    private void createHistoryManager() {
        historyManager = new FavoriteListAdapter<HistoryRecordAdapter>(UIVoiceList.this, new HistoryRecordAdapter(UIVoiceList.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.vr_list;
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_view_about_naviking);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initVoice does nothing while vrSdk is non-null, so the first row is spoken only when the
        // SDK is created.
        initVoice();
    }

    /**
     * Example with 3 rows: from 0 it moves to 1 and plays PROMPT_NEXT; from 1 to 2 it plays
     * PROMPT_CONFIRM as the last row; from 2 the index becomes 3, fails the bound, resets to 0,
     * and the end prompt plays.
     */
    private void selectNextItemThenPlay() {
        DebugLog.log(TAG, "selectNextItemThenPlay(),mCurrentIndex=" + mCurrentIndex);

        boolean blGoNext = false;
        boolean blGoLast = false;
        mCurrentIndex++;
        blGoNext = mCurrentIndex < getItemCount();
        blGoLast = mCurrentIndex == (getItemCount() - 1);
        // 設定選中的項目
        ((ItemListAdapter) listView.getAdapter()).setHighlightedPosition(mCurrentIndex);

        if (blGoNext) {
            playItem(blGoLast);
        } else {
            // 到底就停
            mCurrentIndex = 0;
            playEndPrompt();
        }
    }

    /**
     * Speaks the current row's title followed by the next prompt, or the confirm prompt when
     * isLastItem is true.
     */
    void playItem(boolean isLastItem) {
        try {
            String speakText = getItemText(mCurrentIndex);
            String tts = VoicePromptBank.getPrompt(UIVoiceList.this, VoicePromptBank.PROMPT_NEXT); // 下一筆
            // 確認式
            if (isLastItem)
                tts = VoicePromptBank.getPrompt(UIVoiceList.this, VoicePromptBank.PROMPT_CONFIRM);
            playPromptWithFlag(true, speakText, tts, false);
        } catch (Exception e) {
            e.toString();
        }
    }

    private void initList() {
        VoiceListItemClickListener clickListener = new VoiceListItemClickListener(this);
        listView.setAdapter(createAdapter());
        listView.setOnItemClickListener(clickListener);
    }

    /**
     * mCurrentIndex indexes the rows built here, and resetSelection looks up the chosen entry by
     * the same index in the matching VoiceEngine list, so positions are expected to line up. Type
     * 4 uses grouped browse items, 3 favorites, 1 and 6 command rows with the address icon, 7
     * routes, and everything else search rows.
     */
    ItemListAdapter createAdapter() {
        ItemListAdapter adapter = new ItemListAdapter(this, voiceCmdType);

        if (voiceCmdType == 4) {
            adapter.setGroups(VoiceEngine.getBrowseItems());
        } else if (voiceCmdType == 3) {
            adapter.setContents(VoiceListContent.getFavoriteRows(this));
        } else if (voiceCmdType == 1
                || voiceCmdType == 6) {
            adapter.setContents(VoiceListContent.getCommandRows(R.drawable.icon_search_address));
        } else if (voiceCmdType == 7) {
            adapter.setContents(VoiceListContent.getRouteRows());
        } else {
            adapter.setContents(VoiceListContent.getSearchRows());
        }
        return adapter;
    }

    public void initVoice() {
        mCurrentIndex = 0;

        if (vrSdk == null) {
            voiceListener = new RecognizerHandler(UIVoiceList.this);
            // The voice group is set before the SDK is initialised with the listener.
            setVoiceGroup(VrSwitchGroup.SW_GROUP_VR_PLAYING);
            initSdk(voiceListener);
            // A non-zero return means failure; TTS is then not created, no commands are registered
            // and nothing is spoken.
            if (vrSdk.createRecognizer() != 0) {
                Log.v("VRUtils", "Create recognizer fail.");
            } else if (vrSdk.createPlay() != 0) {
                Log.v("VRUtils", "Create TTS fail.");
            } else {
                // Commands are registered after the list is built, because hasAtLeast reads the
                // row count.
                registerVoiceCommands();
                speakCurrentItem();
            }
        }
    }

    void speakCurrentItem() {
        // Always row 0, which matches mCurrentIndex after initVoice reset it.
        String prefixText = getItemText(0);
        playPromptWithFlag(true, prefixText, getPromptText(), false);
    }

    /**
     * Returns 0 when the adapter is missing or the call throws.
     */
    int getItemCount() {
        int count = 0;
        try {
            count = listView.getAdapter().getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Example: with 1 row the confirm prompt is used; with 3 rows, index 0 gives the next prompt
     * and index 2 the confirm prompt.
     */
    private String getPromptText() {
        boolean blGoNext = (mCurrentIndex + 1 == getItemCount());
        boolean blOnlyOneOption = (getItemCount() == 1);
        String tts = VoicePromptBank.getPrompt(UIVoiceList.this, VoicePromptBank.PROMPT_NEXT); // 下一筆
        if (blOnlyOneOption || blGoNext) { // 同步確認式
            tts = VoicePromptBank.getPrompt(UIVoiceList.this, VoicePromptBank.PROMPT_CONFIRM);
        }
        return tts;
    }

    private void registerVoiceCommands() {
        // Each phrase set is bound to the number that comes back in arrConf[1] and is dispatched
        // by executeAction or onRecognized.
        addCommands(vrSdk, VoiceCommands.CONFIRM_CMDS, 56);
        addCommands(vrSdk, VoiceCommands.HOME_CMDS, 51);
        addCommands(vrSdk, VoiceCommands.CLOSE_CMDS, 52);
        addCommands(vrSdk, VoiceCommands.LIST1_CMDS, 59);
        // only offer the second and third item commands when the list is long enough
        if (hasAtLeast(2))
            addCommands(vrSdk, VoiceCommands.LIST2_CMDS, 60);
        if (hasAtLeast(3))
            addCommands(vrSdk, VoiceCommands.LIST3_CMDS, 61);
        // Go-next (62) and deny (57) both move to the next row in executeAction.
        addCommands(vrSdk, VoiceCommands.GO_NEXT_CMDS, 62);
        addCommands(vrSdk, VoiceCommands.DENY_CMDS, 57);
        addCommands(vrSdk, VoiceCommands.REINPUT_CMDS, 63);
        addCommands(vrSdk, VoiceCommands.JOKE_CMDS, 58);
        addCommands(vrSdk, VoiceCommands.BACK_TO_NAVI_CMDS, 55);
    }

    /**
     * Example: with 2 rows, phrases for 60 are registered but those for 61 are not.
     */
    boolean hasAtLeast(int count) {
        return getItemCount() >= count;
    }

    void executeAction(int recogType) {
        if (!isButtonPressed("executeAction")) {
            // Cleared first so onVoiceStateMessage does not replay a command that has already run;
            // case 58 sets it again.
            lastRecogType = -1;
            switch (recogType) {
                case 51:
                    goHome();
                    break;
                case 52:
                    returnToMainScreen();
                    break;
                case 53:
                    onLocationCommand();
                    break;
                case 55:
                    openMapView();
                    break;
                case 56:
                    naviToLocation();
                    break;
                case 57:
                // Deny and next share the same path, so saying no to a row just offers the next
                // one.
                case 62:
                    selectNextItemThenPlay();
                    break;
                case 58:
                    // the page is finished once this prompt has been played
                    lastRecogType = 58;
                    mCurrentIndex = 0;
                    playSpecialPrompt();
                    break;
                case 59:
                    // Index commands set the cursor directly before navigating, regardless of what
                    // was highlighted.
                    mCurrentIndex = 0;
                    naviToLocation();
                    break;
                case 60:
                    mCurrentIndex = 1;
                    naviToLocation();
                    break;
                case 61:
                    mCurrentIndex = 2;
                    naviToLocation();
                    break;
                case 63:
                    // Reinput closes this page.
                    finish();
                    break;
                case 70:
                    onOfficeCommand();
                    break;
                default:
                    break;
            }
        }
    }

    private void applyModelSelection(RecordEntry recordEntry) {
        int cmdType = this.voiceCmdType;
    }

    /**
     * Runs after resetSelection, so ndbResult, position and targetName describe the chosen row.
     * Favorites are stored only with their own in-Taiwan coordinates; browse items are always
     * stored; other types use the database result if there is one, otherwise a built item that
     * passes the Taiwan check.
     */
    private void recordHistory() {
        if (voiceCmdType == 3) {
            if (VoiceEngine.getFavorites() != null
                    && VoiceEngine.getFavorites().get(mCurrentIndex) != null) {
                FavItemN3 favItem = (FavItemN3) VoiceEngine.getFavorites().get(mCurrentIndex);
                // Checks favItem's own stored coordinates.
                if (CoordinateParser.isInTaiwan(favItem.lat,
                        favItem.lon)) {
                    historyManager.addItem(favItem, favItem.type);
                } else {
                    Log.e(TAG, "Add to history fail, name:" + favItem.name
                            + ", lon: " + favItem.lon + ", lat: " + favItem.lat);
                }
            }
        } else if (voiceCmdType == 4) {
            FavItemN3 favItem = buildFavItem();
            // Browse items skip the coordinate check used by the other branches.
            historyManager.addItem(favItem, favItem.type);
        } else if (ndbResult != null) {
            // The history type comes from getHistoryType, e.g. 9 for command types 1 and 6.
            historyManager.addResult(ndbResult, getHistoryType());
        } else {
            FavItemN3 favItem = buildFavItem();
            if (CoordinateParser.isInTaiwan(favItem.lat,
                    favItem.lon)) {
                historyManager.addItem(favItem, favItem.type);
            } else {
                Log.e(TAG, "Add to history fail, name:" + favItem.name
                        + ", lon: " + favItem.lon + ", lat: " + favItem.lat);
            }
        }
    }

    /**
     * Example: voiceCmdType 7 gives 15, and type 3 with mCurrentIndex past the end of the
     * favorites gives 13.
     */
    private int getHistoryType() {
        // 13 is used for any command type not listed below; for favorites, each entry's own
        // type is used when the index is in range.
        int historyType = 13;
        if (voiceCmdType == 4) {
            historyType = 5;
        } else if (voiceCmdType == 3) {
            if (VoiceEngine.getFavorites() != null
                    && mCurrentIndex < VoiceEngine.getFavorites().size()) {
                historyType = ((FavItemN3) (VoiceEngine
                        .getFavorites().get(mCurrentIndex))).type;
            }
        } else if (voiceCmdType == 1
                || voiceCmdType == 6) {
            historyType = 9;
        } else if (voiceCmdType == 7) {
            historyType = 15;
        } else if (voiceCmdType == 2) {
            historyType = 4;
        }
        return historyType;
    }

    /**
     * Name comes from targetName, with phone and address blank. For browse items the phone is
     * label 0, the address is alias 0, and position is replaced by the first database match for
     * that alias converted to WGS84; if no match is found, position keeps its earlier value.
     */
    private FavItemN3 buildFavItem() {
        FavItemN3 entryDatas = new FavItemN3();
        entryDatas.setName(targetName);
        entryDatas.setPhone("");
        entryDatas.setAddress("");
        if (voiceCmdType == 4) {
            entryDatas.setPhone(((ItemDetail) VoiceEngine.getBrowseItems().get(mCurrentIndex)).getLabel(0));
            String alias = ((ItemDetail) VoiceEngine.getBrowseItems().get(mCurrentIndex)).getAlias(0);
            NDB_RESULT dbResult = PoiSearch.getFirstByName(alias);
            if (dbResult != null)
                position = EvvovoApi.PROJ_MaptoWGS84(
                        dbResult.x, dbResult.y);
            entryDatas.setAddress(alias);
        }

        entryDatas.setPosition(position);
        entryDatas.setAdminName(AddressUtils.getAdminNameAt(position));
        entryDatas.setType(getHistoryType());
        return entryDatas;
    }

    /**
     * Order matters: recognition stops, resetSelection loads the row, recordHistory stores it, and
     * only then is the route chosen. With no database result and a position that is missing or
     * outside Taiwan, a name and address query runs; otherwise the goto flow starts unless the
     * target is already near.
     */
    final void naviToLocation() {
        if (DebugLog.isDebugBuild()) {
            ApiHelper.showMessage(this, "naviToLocation:" + mCurrentIndex);
        }

        if (!isButtonPressed("naviToLocation")) {
            naviRequested = true;

            stopRecognition(expectedState);
            resetSelection();
            recordHistory();// 記錄行程歷史
            // Example: a favorite with no name match sets position from its stored lat and lon; if
            // that is inside Taiwan, the goto branch is taken even though ndbResult is null.
            boolean needReverseAddressQuery = position == null || !CoordinateParser.isInTaiwan(position.getLatitude(), position.getLongitude());
            if (ndbResult == null && needReverseAddressQuery) {
                // Query by name
                navigateByNameAddress(nameText, addressText);
            } else {
                if (!isNearTarget(buildTargetPoint())) {
                    onGotoClick();
                } else {
                    // Being near the target shows the no-match hint instead of starting
                    // navigation.
                    showNoMatch();
                }
            }
        }
    }

    /**
     * Only addressText and nameText are cleared here; ndbResult, position, targetName and poiData
     * keep whatever the loader or an earlier call left.
     */
    private void resetSelection() {
        addressText = nameText = "";
        switch (voiceCmdType) {
            case 4:
                loadFromPoi();
                break;
            case 1:
            case 6:
                loadAddress();
                break;
            case 3:
                loadFromFavorite();
                break;
            case 2:
                loadFromSearch();
                break;
            case 7:
                loadFromRoad();
                break;
            default:
                break;
        }
    }

    /**
     * The command keyword at the cursor serves as the address, and its first database match
     * becomes the result; nameText stays empty, and display type 0 marks a database-result entry.
     */
    private void loadAddress() {
        String address = (String) VoiceEngine.getCommandKeywords().get(mCurrentIndex);
        addressText = address;
        DebugLog.log(TAG, "naviToAddress(),address=" + address);
        ndbResult = PoiSearch.getFirstByName(address);
        DebugLog.log(TAG, "naviToAddress(),mDbResult ?" + (ndbResult != null));
        poiData = PoiSearch.buildResultDetail(ndbResult);
        dataDisplayType = 0;
    }

    /**
     * Alias 0 serves as the address and the name serves as both nameText and targetName; poiData
     * changes only when the alias has a database match.
     */
    private void loadFromPoi() {
        // --- SELECT item by index:
        ItemDetail itemDetail = (ItemDetail) VoiceEngine.getBrowseItems().get(mCurrentIndex);
        String address = addressText = itemDetail.getAlias(0);
        nameText = itemDetail.getName();
        targetName = itemDetail.getName();
        ndbResult = PoiSearch.getFirstByName(address);
        if (ndbResult != null)
            poiData = PoiSearch.buildResultDetail(ndbResult);

        dataDisplayType = 2;
    }

    /**
     * nameText is always the favorite's name. With no usable match for its keyword, the stored
     * coordinates and address are used with display type 1; otherwise the first match supplies the
     * result and the address with display type 0.
     */
    private void loadFromFavorite() {
        FavItemN3 entryDatas = (FavItemN3) (VoiceEngine.getFavorites().get(mCurrentIndex));
        ArrayList<NDB_RESULT> favDbResult = PoiSearch.searchNameCandidates(entryDatas.keyword);
        nameText = entryDatas.name;
        if (favDbResult == null || favDbResult.size() <= 0
                || favDbResult.get(0) == null) {
            dataDisplayType = 1;
            position = new KwPosition(entryDatas.lat, entryDatas.lon);
            targetName = entryDatas.name;
            addressText = entryDatas.address;
        } else {
            dataDisplayType = 0;
            ndbResult = favDbResult.get(0);
            poiData = PoiSearch.buildResultDetail(ndbResult);
            addressText = poiData.address;
        }
    }

    /**
     * The stored search result itself becomes ndbResult, and its detail supplies the name and
     * address.
     */
    private void loadFromSearch() {
        ndbResult = (NDB_RESULT) (VoiceEngine.getSearchResults().get(mCurrentIndex));
        poiData = PoiSearch.buildResultDetail(ndbResult);
        nameText = poiData.name;
        addressText = poiData.address;
        dataDisplayType = 0;
        applyModelSelection((RecordEntry) null);
    }

    /**
     * Roads carry their own position, so no database lookup happens; the road address serves as
     * both the address text and the target name.
     */
    private void loadFromRoad() {
        VRRoadInfoN5 roadData = (VRRoadInfoN5) VoiceEngine.getRoads()
                .get(mCurrentIndex);
        addressText = roadData.addr;

        dataDisplayType = 1;
        position = roadData.kwPosition;
        targetName = roadData.addr;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // With no bundle, voiceCmdType stays 0 and the list shows search rows. The keys match the
        // extras written by createIntent.
        if (savedInstanceState != null) {
            NaviModeStore.setEntryPage(savedInstanceState
                    .getInt("BUNDLE_VOICE_ENTRY_PAGE"));
            voiceCmdType = savedInstanceState.getInt("voice_main_cmd_type");
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        listView = (ListView) findViewById(R.id.listView);
    }

    /**
     * Carries the current entry page and the command type under the keys restoreState reads.
     */
    public static Intent createIntent(Activity activity, int voiceCmdType) {
        Intent intent = new Intent(activity, UIVoiceList.class);

        intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());

        intent.putExtra("voice_main_cmd_type", voiceCmdType);
        return intent;
    }

    @Override
    protected void showGotoExpandMenu() {
        // Opens the selection page for the current target point without an animation, passing the
        // entry page on.
        Intent intent = UiVoiceSelect
                .createIntent(this, buildTargetPoint());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());
        startActivity(intent);
    }

    @Override
    protected void showReplaceMenu() {
        // Same intent as showGotoExpandMenu: the selection page for the current target point.
        Intent intent = UiVoiceSelect
                .createIntent(this, buildTargetPoint());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflating the layout replaces the views, so they must be found and wired again.
        setContentView(R.layout.vr_list);
        i_refreshViews();
    }

    private void i_refreshViews() {
        // findViews must come first so initList attaches the adapter to the new ListView.
        findViews();

        initList();
        // Replays the voice state as a message; the switch uses only expectedState.
        onVoiceStateMessage(Message.obtain(null, voiceState));
    }

    @Override
    public int getTitleResId() {
        return R.string.vr_recong_result;
    }

    @Override
    public int getHintResId() {
        return R.string.vr_go_or_next;
    }
}
