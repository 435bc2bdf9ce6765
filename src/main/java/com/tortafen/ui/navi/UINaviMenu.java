/*
 * Builds the navigation menu screen: on creation it shows or hides buttons and sets their look
 * from engine state, the voice-recognition check and tablet detection, and setListeners gives each
 * button its own click listener. When FavoriteManager reports syncing, it reads the current road
 * from the engine and opens the add-favorite dialog. That lookup fills the shared fields
 * matchResult, position and guidanceText in a fixed order, and addFavorite and showSearchResult
 * later read them. After an add, a toast shows and the screen either prompts for login or
 * refreshes member state and closes.
 */
package com.tortafen.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.PoiIntentHelper;
import com.tortafen.ui.info.UIInfoAroundQuick;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.KindGroup;
import com.tortafen.utility.KindTable;
import com.tortafen.utility.MemberHelper;
import com.tortafen.widget.DrawableButton;
import com.tortafen.widget.SettingsButtonWidget;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;

public class UINaviMenu extends BaseActivity {

    /**
     * Assigned in findViews; the update methods and setListeners dereference these fields, so the
     * lookup must come first.
     */
    SettingsButtonWidget toiletsButton,gasStationButton, parkingButton,
            kmptButton, addFavButton, settingButton,routePathButton, gpsStatusButton;
    DrawableButton muteButton, searchButton, stopButton, setDestButton, homeButton, voiceButton;

    /**
     * Set together by searchCurrentRoad and read later by addFavorite and showSearchResult.
     */
    MAP_MATCH_RESULT_INFO matchResult;
    KwPosition position;
    FavoriteManager searchHelper;
    String guidanceText;

    public String gaCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each update reads engine state and changes button visibility or background, so these
        // calls need the views already looked up.
        updateMuteBackground();
        updateNaviButtons();
        updateAddFavVisibility();

        // Created before searchIfReady, so searchHelper exists whenever addFavorite, which reads
        // it, is reached.
        searchHelper = new FavoriteManager(this);
        initGaCategory();
        searchIfReady();
        updateKmptVisibility();
    }

    void updateKmptVisibility() {
        // On non-tablets the visibility stays as the layout defines it.
        if (DeviceUtil.isTablet(this)) kmptButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.navi_menu;
    }

    private void initGaCategory() {
        gaCategory = getString(R.string.ga_category_navi_list);
    }


    private void updateNaviButtons() {
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.layout_navi_info);
        // The state read from the engine selects one of the cases below, whose comments label 0, 1
        // and 2.
        int naviState = EngineApi.ApiProxy_getInteger(10,
                0);

        // Active route guidance counts as navi status
        if (EngineApi.RG_IsAble() && (naviState == 0)) {
            // For example, state 0 while RG_IsAble is true becomes 2, so the stop button shows the
            // stop-navi text; a state of 1 is kept as simulation.
            naviState = 2;
        }

        switch (naviState) {
            case 0: // Normal status
            {
                searchButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

                setDestButton.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                break;
            }

            case 1: // Simulation status
            {
                setDestButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                stopButton.setText(getString(R.string.ui_navi_menu_stop_simulate));

                infoLayout.setVisibility(View.VISIBLE);
                break;
            }

            case 2: // Navi status
            {
                setDestButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                stopButton.setText(getString(R.string.ui_navi_menu_stop_navi));

                infoLayout.setVisibility(View.VISIBLE);
                break;
            }

            // Any other value leaves every button as the layout set it, though the voice check
            // below still runs.
            default:
                break;
        }

        // Decided apart from the navigation state.
        if (AppVersionInfo.supportsVoiceRecognition(this)) {
            voiceButton.setVisibility(View.VISIBLE);
        } else {
            voiceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_event_map_list_page);
    }

    @Override
    public void findViews() {
        super.findViews();
        toiletsButton = (SettingsButtonWidget) findViewById(R.id.btn_toilets);
        gasStationButton = (SettingsButtonWidget) findViewById(R.id.btn_gas_station);
        parkingButton = (SettingsButtonWidget) findViewById(R.id.btn_parking);
        addFavButton = (SettingsButtonWidget) findViewById(R.id.btn_addFav);
        settingButton = (SettingsButtonWidget) findViewById(R.id.btn_setting);
        muteButton = (DrawableButton) findViewById(R.id.btn_mute);
        searchButton = (DrawableButton) findViewById(R.id.btn_search);
        stopButton = (DrawableButton) findViewById(R.id.btn_stop);

        setDestButton = (DrawableButton) findViewById(R.id.btn_set_dest);
        routePathButton = (SettingsButtonWidget) findViewById(R.id.btn_route_path);
        gpsStatusButton = (SettingsButtonWidget) findViewById(R.id.btn_gps_status);

        homeButton = (DrawableButton) findViewById(R.id.btn_home);
        voiceButton = (DrawableButton) findViewById(R.id.btn_voice_recognize);
        kmptButton = (SettingsButtonWidget) findViewById(R.id.btn_kmpt);
    }

    void updateAddFavVisibility() {
        int result = EngineApi.getIsActive();
        // An engine result of 0 hides the add-favorite button; any other value shows it.
        boolean isNaviRestricted = (result == 0);
        addFavButton.setVisibility(isNaviRestricted ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListeners() {
        toiletsButton.setOnClickListener(new ToiletsClickListener(this));
        gasStationButton.setOnClickListener(new GasStationClickListener(this));
        parkingButton.setOnClickListener(new ParkingClickListener(this));
        addFavButton.setOnClickListener(new AddFavoriteClickListener(this));
        settingButton.setOnClickListener(new NaviSettingClickListener(this));
        muteButton.setOnClickListener(new VoiceGuideToggleListener(this));
        searchButton.setOnClickListener(new NaviInfoClickListener(this));
        stopButton.setOnClickListener(new CloseNaviClickListener(this));
        setDestButton.setOnClickListener(new DestinationClickListener(this));
        gpsStatusButton.setOnClickListener(new GpsStatusClickListener(this));
        routePathButton.setOnClickListener(new RoutePathClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        voiceButton.setOnClickListener(new VoiceClickListener(this));
        kmptButton.setOnClickListener(new KmptClickListener(this));
    }

    void updateMuteBackground() {
        // Blue selector when voice guidance is on, the highlight selector when it is off.
        if (EngineApi.SYS_IsUseVoiceGuide())
            muteButton.setBackgroundResource(R.drawable.button_selector_blue);
        else
            muteButton.setBackgroundResource(R.drawable.button_selector_highlight_2);
    }

    public void openListItem(int index) {
        this.handleItem(index);

        // The kind table is prepared before it is read; a null table or an index past the group
        // count starts nothing.
        UIInfoAroundQuick.prepareKindTable(this);
        KindTable kinds = UIInfoAroundQuick.getKindTable(this);
        if (kinds != null) {
            ArrayList<KindGroup> categories = kinds.getGroups();
            if (index < categories.size()) {
                String  name = categories.get(index).title;
                Point center = AppUtils.getMapCenterPoint(this);
                // Searches around the map centre for the chosen group, and its title is passed
                // both as the search name and as the screen title extra.
                final Intent intent = PoiIntentHelper.createAroundSearchIntent(this, name, center.x,  center.y,  true);
                intent.putExtra("set_title_name", name);
                this.startActivity(intent);
            }
        }

    }

    public void handleItem(int index) {

        switch (index) {
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        // super runs first for every item; the default branch calls it a second time and returns
        // its result, while the two handled ids return true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // This id opens UIHome with CLEAR_TOP, so activities above an existing UIHome are
            // removed.
            case 262144: {
                Intent intent = new Intent(this, UIHome.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case android.R.id.home:
                // Up navigation goes to MapViewActivity with CLEAR_TOP instead of plain finishing.
                final Intent upIntent = new Intent(this, MapViewActivity.class);

                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    private void searchCurrentRoad(Context context) {
        // Order matters: fetchPosition reads this.matchResult and may overwrite its road name and
        // id, so the default name is filled only after that.
        matchResult = fetchMatchResult();
        position = fetchPosition();
        matchResult = fillDefaultRoadName(matchResult);
        guidanceText = AddressUtils.getAdminNameAt(position);
        FavoriteManager.showAddFavDialog(context,
                matchResult.roadName, new SearchResultCallback(this));
    }

    private void searchIfReady() {
        // Runs the road lookup and dialog only while FavoriteManager reports syncing; otherwise
        // onCreate opens no dialog.
        if (FavoriteManager.isSyncing()) searchCurrentRoad(this);
    }

    MAP_MATCH_RESULT_INFO fillDefaultRoadName(final MAP_MATCH_RESULT_INFO info) {

        // 如果是一般道路的話, roadName = 一般道路
        if (info != null && info.kwt_roadId == 0 &&
                (info.roadName == null ||
                        (info.roadName != null && info.roadName.isEmpty()))) {
            info.roadName = "一般道路";
        }

        if (info.roadName == null || info.roadName.length() == 0) {
            info.roadName = "一般道路";
        }

        return info;
    }                    

    MAP_MATCH_RESULT_INFO fetchMatchResult() {
        MAP_MATCH_RESULT_INFO  matchResult = new MAP_MATCH_RESULT_INFO();
        // The engine writes its map-match result into the new struct passed in.
        EngineApi.MM_GetResult(matchResult);
        return matchResult;
    }

    /**
     * Uses the matched coordinates when is_match is 1; otherwise it switches to the car position
     * and refreshes the road name and id at that point from the engine. Coordinates are cast to
     * int, dropping fractions, before being converted to WGS84.
     */
    KwPosition fetchPosition() {
        double x;
        double y;
        IPOINT carPos;

        x = this.matchResult.x;
        y = this.matchResult.y;

        carPos = EngineApi.SYS_GetCarPos();

        if (this.matchResult.is_match != 1) {
            x = carPos.x;
            y = carPos.y;

            this.matchResult.roadName = EngineApi.SYS_GetRoadName((int) x, (int) y, 50);
            this.matchResult.kwt_roadId = EngineApi.SYS_GetRoadId((int) x, (int) y, 50);
        }
        return EvvovoApi.PROJ_MaptoWGS84((int) x, (int) y);
    }

    /**
     * The favorite is stored under the road name with an empty second field. When isFavorite
     * returns false, the source-based add also runs. The toast and exit step always follow,
     * whatever the result.
     */
    void addFavorite(String source) {

        // Reads matchResult, position and searchHelper, so searchCurrentRoad and onCreate must
        // have set them first.
        boolean inDb = searchHelper.isFavorite(
                this.matchResult.roadName, "", this.position);

        if (!inDb) showSearchResult(source);
        showAddFavToast();
        confirmExit();
    }

    void showAddFavToast() {
        Toast toastMessage = Toast.makeText(this,
                getString(R.string.ui_navi_menu_msg_add_fav),
                Toast.LENGTH_SHORT);
        toastMessage.show();
    }

    void showSearchResult(String source) {

        // A non-empty guidanceText adds with type 5 and the address icon; a null or empty one adds
        // with type 4 and the axis icon, passing guidanceText unchanged.
        if (guidanceText != null && !guidanceText.equals("")) {
            searchHelper.addFavFromSource(this, source,
                    source, null, this.position,
                    null, null, 5,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_search_address),
                    guidanceText,
                    callingActivity);
        } else {
            searchHelper.addFavFromSource(this, source,
                    source, null, this.position,
                    null, null, 4,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_search_axis),
                    guidanceText,
                    callingActivity);
        }
    }

    void confirmExit() {
        // If the login prompt is due, the prompt is shown and the activity stays open; otherwise
        // member state is refreshed and the screen finishes.
        if (MemberHelper.shouldShowLoginPrompt(this, 6)) {
            MemberHelper.promptLoginIfNeeded(this, 6, true);
        } else {
            MemberHelper.refreshMemberState(this, false);
            finish();
        }
    }

}
