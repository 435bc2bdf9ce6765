package com.tortafen.ui.info;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.CouponInfoPoi;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiInfo;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.RoutePlanResult;
import com.tortafen.navi.RouteState;
import com.tortafen.navi.TargetPointManager;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.UIMap;
import com.tortafen.ui.navi.UISetSimulate;
import com.tortafen.ui.settings.UIPrefSettingMain;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.FavoriteSyncState;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.PoiItemHolder;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.TripPreferences;
import com.tortafen.utility.widget.NaviGotoButton;
import com.tortafen.widget.DrawableButton;

import java.util.concurrent.Executors;

import kr.co.evvovo.engine.struct.MAP_PICK_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Base for info pages of a place. dataDisplayType picks which data source is in use: 0 uses
 * ndbResult/poiData, 1 uses position or a coupon, 2 is a WGS84 position, 3 uses bizInfo.
 */
public abstract class UIInfoBase extends BaseActivity implements SurfaceHolder.Callback {
    protected PoiInfo bizInfo;
    public PoiData poiData;
    public NDB_RESULT ndbResult;
    public KwPosition position;
    public CouponInfoPoi couponInfoPoi;

    /**
     * 以下為 Home / Office / Simulate button 引用
     */
    protected NaviGotoButton gotoButton;
    public DrawableButton favoriteButton;

    public final int modeNone = 0;
    public final int modeDestOnly = 1;

    public final int modeEmpty = 0;
    public final int modeFull = 1;
    public final int modeSimulate = 2;

    protected int iconDisplayType = -1;
    protected String targetName;
    protected String targetAddressArg;
    public Bitmap icon;
    public String targetKey;

    //0:get ndbResult - 1:get latlon
    protected int dataDisplayType = 0;

    protected FavoriteDbAdapter activityHelper;

    protected FavoriteManager favoriteManager;

    /** The map area of a map page (R.id.map_view); null on pages without a map. */
    protected View mapLayout;

    /** The place panel of a map page; the page builds it in findViews. */
    protected PoiItemHolder itemHolder;

    /** The engine's answer to the last tap on the map. */
    protected MAP_PICK_INFO mapPickInfo;

    /**
     * setupGotoButton runs here after super.onCreate, so gotoButton must already be found by then
     * or the goto button type is left unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupGotoButton();
        ensureActivityHelper();
        applyTargetName();
        ensureDefaultBitmap();
    }

    /** The titles are applied once the page's onCreate has set up what they read. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyTitles();
    }

    /**
     * The action bar shows getTitleText (the screen's own title when null) and, under it,
     * getSubtitle and getExtraText, each on its own line when there is one.
     */
    void applyTitles() {
        String title = getTitleText();
        if (hasText(title))
            setTitle(title);
        String subtitle = getSubtitle();
        String extra = getExtraText();
        if (hasText(extra))
            subtitle = hasText(subtitle) ? subtitle + "\n" + extra : extra;
        ActionBar actionBar = getActionBar();
        if (actionBar != null && hasText(subtitle))
            actionBar.setSubtitle(subtitle);
    }

    /** A map page puts its place on the map again and lets the engine draw. */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapLayout != null)
            showNavigationTarget();
        resumeRendering();
    }

    @Override
    protected void onPause() {
        cancelRoutingOnPause();
        pauseRendering();
        super.onPause();
    }

    /** Lets the engine draw on the page's map again; pages without a map leave it as it is. */
    protected void resumeRendering() {
        if (mapLayout != null)
            EngineApi.MV3D_WaitRendering(false);
    }

    /** Holds the engine's drawing while the page's map is out of sight. */
    protected void pauseRendering() {
        if (mapLayout != null)
            EngineApi.MV3D_WaitRendering(true);
    }

    /** Stops a route planning the page started when it goes to the background; none by default. */
    protected void cancelRoutingOnPause() {
    }

    /** Tells the page that the planned route list changed; nothing to show by default. */
    public void onRouteListUpdated() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        EngineApi.MV3D_OnSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        EngineApi.MV3D_OnSurfaceChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        EngineApi.MV3D_OnSurfaceDestroyed(holder.getSurface());
    }

    /** A tap on the map at x, y (pixels on the map): asks the engine what lies there and shows it. */
    public void onTap(int x, int y) {
        mapPickInfo = EvvovoApi.getPickOnMap(x, y);
        selectMapPick(mapPickInfo);
    }

    /** A pick names a place on the map (its map coordinates are set). */
    public boolean isPickValid(MAP_PICK_INFO info) {
        return info != null && info.map_x != 0 && info.map_y != 0;
    }

    /**
     * Makes the pick the page's place: info_type 0 is a POI (its body index is poi_idx), any other
     * type is a plain map point under the pick's name.
     */
    public void selectMapPick(MAP_PICK_INFO info) {
        clearSelection();
        if (info != null) {
            if (info.info_type == 0) {
                position = null;
                dataDisplayType = 0;
                ndbResult = PoiSearch.findPoiResult(info.poi_idx);
                poiData = PoiSearch.buildResultDetail(ndbResult);
                if (itemHolder != null)
                    itemHolder.showPoi(this, info, poiData);
            } else {
                position = EvvovoApi.PROJ_MaptoWGS84(info.map_x, info.map_y);
                targetName = info.name;
                dataDisplayType = 1;
                if (itemHolder != null)
                    itemHolder.showAdminPoi(info);
            }
            onPickSelected(info);
        }
    }

    /** Shows the newly picked place: its marker, favourite state and search mark. */
    protected void onPickSelected(MAP_PICK_INFO info) {
        updateMarkerImage();
        updateFavoriteButton(favoriteButton);
        showNavigationTarget();
    }

    /** Forgets the shown place before another is picked. */
    public void clearSelection() {
        icon = null;
        iconDisplayType = -1;
        ndbResult = null;
        poiData = null;
    }

    /** Puts the page's place on the engine as its search mark. */
    public void showNavigationTarget() {
        if (poiData != null) {
            NaviSearchHelper.setSearchTargetFromResult(poiData);
        } else if (position != null) {
            NaviSearchHelper.setSearchPosFromWgs(position, targetName, -1);
        }
    }

    /** Guidance is running on a route. */
    public boolean isInNavigation() {
        return NaviEngine.isGuideModeOn();
    }

    @Override
    protected void onDestroy() {
        onReleaseResources();
        super.onDestroy();
    }

    /** Frees what the page holds; runs when it is destroyed. */
    protected void onReleaseResources() {
    }

    /** Gives the page its default icon when it has none; the base page has none of its own. */
    protected void ensureDefaultBitmap() {
    }

    /** Shows the page's icon on its map marker; the base page has no marker. */
    protected void updateMarkerImage() {
    }

    /** The page title; null keeps the screen's own. */
    protected String getTitleText() {
        return null;
    }

    /** The line under the title; none by default. */
    public String getSubtitle() {
        return null;
    }

    /** A further line under the subtitle; none by default. */
    public String getExtraText() {
        return null;
    }

    /**
     * The page's own name becomes the stored last address, which getTargetName prefers; a page
     * without one clears it, so an earlier page's name is not shown here.
     */
    protected void applyTargetName() {
        favoriteManager.setLastAddressValue(hasText(targetName) ? targetName : "");
    }

    @Override
    public void initManagers() {
        favoriteManager = FavoriteManager.getInstance(this);
        activityHelper = favoriteManager.getDb();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, and the fields keep whatever the intent or the
        // defaults gave them.
        boolean hasSavedState = savedInstanceState != null;

        if (hasSavedState) {
            ndbResult = savedInstanceState.getParcelable("ndbResult");
            icon = savedInstanceState.getParcelable("Icon");
            dataDisplayType = savedInstanceState.getInt("DataDisplayType");
            targetName = savedInstanceState.getString("WGS84TargetName");
            iconDisplayType = savedInstanceState.getInt("IconDisplayType");
            position = savedInstanceState.getParcelable("WGS84KwPostion");
            // poiData is always rebuilt from the restored ndbResult, never read from the bundle.
            poiData = PoiSearch.buildResultDetail(ndbResult);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        favoriteButton = (DrawableButton) findViewById(R.id.poi_bar_add_favorite);
        gotoButton = (NaviGotoButton) findViewById(R.id.poi_bar_goto);
        mapLayout = findViewById(R.id.map_view);
        if (mapLayout != null) {
            mapLayout.setOnTouchListener(new MapTouchListener(this));
            if (mapLayout instanceof SurfaceView)
                ((SurfaceView) mapLayout).getHolder().addCallback(this);
        }
    }

    /**
     * Type 1 is simulate, 2 is home/office setting, 3 is trip edit and 0 is plain goto. Types 2
     * and 3 get their own listener.
     */
    void setupGotoButton() {
        if (gotoButton != null) {
            if (isSimulateMode()) {
                gotoButton.setType(1);
            } else if (isHomeOfficeSettingMode()) {
                gotoButton.setType(2);
                gotoButton.setOnClickListener(createExpandListener());
            } else if (isTripEditMode()) {
                gotoButton.setType(3);
                gotoButton.setOnClickListener(createTripListener());
            } else {
                gotoButton.setType(0);
            }
        }
    }

    /** The simulation set-up waits for the point this page picks. */
    boolean isSimulateMode() {
        return UISetSimulate.targetType != 0;
    }

    /** Opened to set the home or office place (an "EntryType" extra was given). */
    boolean isHomeOfficeSettingMode() {
        return entryType != 0;
    }

    /** A trip plan is being edited or created, so the place can be added to it. */
    boolean isTripEditMode() {
        String planId = TripPreferences.getCurrentEditOrCreatePlanId(this);
        return planId != null && planId.length() > 0;
    }

    /**
     * Runs in the base onCreate, before setupGotoButton, which replaces the goto listener in
     * home / office setting and trip edit modes.
     */
    @Override
    public void setListeners() {
        if (isValid(favoriteButton))
            favoriteButton.setOnClickListener(new FavoriteClickListener(this));

        if (isValid(gotoButton))
            gotoButton.setOnClickListener(new GotoClickListener(this));
    }

    void showFavoriteDialog() {
        AlertDialog.Builder overLimitDialog = Dialogs.buildOverLimitDialog(UIInfoBase.this,
                new FavoriteRefreshListener(this));
        overLimitDialog.show();
    }

    protected void ensureActivityHelper() {
        if (this.activityHelper == null)
            activityHelper = new FavoriteDbAdapter(this);
    }

    protected void onFavoriteUpdated() {
    }

    protected void onDataReady() {
    }

    public boolean hasPoiResult() {
        return dataDisplayType == 0 && poiData != null;
    }

    public PoiData getPoiData() {
        return poiData;
    }

    /**
     * A coupon counts as a position no matter what dataDisplayType is.
     */
    public boolean hasPosition() {
        return (dataDisplayType == 1 && position != null) || couponInfoPoi != null;
    }

    public boolean hasWgs84Position() {
        return dataDisplayType == 2 && position != null;
    }

    public boolean hasBizInfo() {
        return dataDisplayType == 3 && bizInfo != null;
    }

    /**
     * The state of the active route decides the action: with no route the place becomes the
     * destination, and otherwise the user picks from a menu.
     */
    public void onGotoClick() {
        if (isSimulateMode()) {
            startSimulate();
        } else {
            RouteState routeState = getNaviRoute().getRouteState();
            switch (routeState) {
                case EMPTY:
                    setDestination();
                    break;
                case DEST_ONLY:
                    showGotoExpandMenu();
                    break;
                case FULL:
                    showReplaceMenu();
                    break;
            }
        }
    }

    protected void setDestination() {
        TargetPointManager route = getNaviRoute();
        route.setDestPoint(getTargetPoint());
        startRouteTask();
    }

    protected void showGotoExpandMenu() {
        showListDialog(R.array.action_dialog_menu_goto_expand, new GotoDialogListener(this));
    }

    /**
     * which is the index into the goto_expand array: 0 pushes a new destination, 1 replaces the
     * destination and 2 sets a pass point. Any other index only closes the dialog.
     */
    void onGotoExpandSelected(DialogInterface dialog, int which) {
        TargetPointManager route = getNaviRoute();
        TargetPoint p = getTargetPoint();
        switch (which) {
            case 0:
                route.pushDestPoint(p);
                startRouteTask();
                break;
            case 1:
                route.setDestPoint(p);
                startRouteTask();
                break;
            case 2:
                route.setPassPoint(p);
                startRouteTask();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    protected void showReplaceMenu() {
        showListDialog(R.array.action_dialog_menu_goto_replace_mid_and_replace_target,
                new ReplaceDialogListener(this));
    }

    /**
     * which is the index into the replace array: 0 replaces the destination and 1 sets a pass
     * point.
     */
    void onReplaceSelected(DialogInterface dialog, int which) {
        TargetPointManager route = getNaviRoute();
        TargetPoint p = getTargetPoint();
        switch (which) {
            case 0:
                route.setDestPoint(p);
                startRouteTask();
                break;
            case 1:
                route.setPassPoint(p);
                startRouteTask();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    /**
     * While guiding, edits go to the destination targets; otherwise they go to the start targets.
     */
    public TargetPointManager getNaviRoute() {
        return NaviEngine.isGuideModeOn() ? NaviEngine.getDestTargets() : NaviEngine.getStartTargets();
    }


    protected void startSimulate() {
        startActivity(UISetSimulate.createIntent(this, getTargetPoint()));
    }

    /**
     * The place that goto, simulate and the route and trip menus use; pages that know their place
     * otherwise override this.
     */
    TargetPoint getTargetPoint() {
        return buildTargetPoint();
    }

    /**
     * Returns null when no data source applies, and callers here use the result without a null
     * check.
     */
    protected TargetPoint buildTargetPoint() {
        TargetPoint p;
        if (hasPoiResult()) {
            p = new TargetPoint(ndbResult);
        } else if (hasPosition() || hasWgs84Position() || hasBizInfo()) {
            p = new TargetPoint(position, targetName);
        } else {
            p = null;
        }
        return p;
    }

    /**
     * Each call creates a new cached thread pool for one task. The route dialog is suppressed
     * while guiding.
     */
    protected void startRouteTask() {
        sendGaEvent(gaCategory, R.string.ga32_action_poi_page_click_go);
    
        boolean naviMode = NaviEngine.isGuideModeOn();
        new GotoTask(this, this, naviMode).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public boolean onRouteError(RoutePlanResult result) {
        return false;
    }

    protected KwPosition getPosition() {
        KwPosition p = null;
        if (hasPoiResult()) {
            p = KwPosition.fromNdbResult(ndbResult);
        } else if (hasPosition()) {
            p = position;
        }
        return p;
    }

    protected String getTargetAddress() {
        return hasPoiResult() && poiData != null ? poiData.address : "";
    }

    protected void refreshFavorite() {
        onFavoriteUpdated();
        updateFavoriteButton(favoriteButton);
    }

    /**
     * The favourite button: checkFavorite tells whether the place is saved; one that is not yet
     * saved is saved under the name the user confirms in the add dialog, unless the favourites
     * are full.
     */
    protected void onAddFavClick() {
        DebugLog.debug(TAG, "update favorite data last changed local time");
        FavoriteSyncState.updateLastEditTime();
        MemberHelper.promptLoginIfNeeded(this, 5, false);
        boolean isNotFavorite = !checkFavorite();
        // The over-limit dialog shows only when an add hit the limit.
        boolean shouldShowDialog = isNotFavorite && favoriteManager.isFavLimitReached();
        if (shouldShowDialog) {
            showFavoriteDialog();
        } else if (isNotFavorite) {
            FavoriteManager.showAddFavDialog(this, getTargetName(),
                    new AddressSaveCallback(this, getApplicationContext()));
        } else {
            refreshFavorite();
        }
    }

    /** Tells that the favourite was saved or removed. */
    protected void showFavUpdated() {
        Toast.makeText(this, "\u6700\u611b\u5df2\u66f4\u65b0", Toast.LENGTH_SHORT).show();
    }

    /** Tells that saving the favourite failed. */
    protected void showFavFailed() {
        Toast.makeText(this, "\u6700\u611b\u66f4\u65b0\u5931\u6557", Toast.LENGTH_SHORT).show();
    }

    /** The text a share of this place sends. */
    public String getShareText() {
        return buildDefaultShareText();
    }

    /** A phone number that goes with the share; none by default. */
    public String getSharePhone() {
        return null;
    }

    /** The share text where only a short one fits. */
    public String getShortShareText() {
        return buildDefaultShareText();
    }

    /** The title of what a share sends. */
    public String getFileTitle() {
        return getTargetName();
    }

    /** Name and address, one per line, labelled as the pages label them. */
    protected String buildDefaultShareText() {
        return "\u540d\u7a31:" + getTargetName() + "\n\u5730\u5740:" + getAddress();
    }

    public void updateFavoriteButton(final Button btn) {
        favoriteManager.updateFavButton(btn, checkFavorite());
    }

    protected boolean checkFavorite() {
        return favoriteManager.isFavorite(getTargetName(), getAddress(), getPosition());
    }

    /**
     * An empty stored last address falls back to the place's own name. Any other value, including
     * null, is used as it stands.
     */
    protected String getTargetName() {
        String name = "";
        String lastAddress = this.favoriteManager.getLastAddress();
        if (lastAddress != null && lastAddress.length() == 0) {
            if (hasPoiResult() && poiData != null) {
                name = poiData.name;
            } else if (hasPosition() || hasBizInfo()) {
                name = targetName;
            }

        } else {
            name = lastAddress;
        }
        return name;
    }

    protected String getAddress() {
        String addr = "";
        if (hasPoiResult()) {
            addr = poiData.address;
        } else if (hasPosition()) {
            addr = AddressUtils.getAdminNameAt(position);
        }
        return addr;
    }

    /**
     * Later sources win: bizInfo overrides the coupon, and the coupon overrides the POI ubcode.
     */
    protected String getTargetCode() {
        String code = "";

        if (hasPoiResult() && isValid(poiData)) {
            code = poiData.result.ubcode;
        }

        if (isValid(couponInfoPoi)) {
            code = couponInfoPoi.getUbcode();
        }

        if (isValid(bizInfo)) {
            code = bizInfo.uniqueKey;
        }

        return code;
    }

    /** Opens the map at the page's place, under its name. */
    void openMap() {
        startActivity(InfoIntents.createPositionIntent(this, UIMap.class, getPosition(), getTargetName(),
                iconDisplayType));
    }

    void openAroundQuick() {
        int[] xy = getMapXY();
        if (xy != null) {
            Intent i = UIInfoAroundQuick.createIntent(this, xy[0], xy[1]);
            startActivity(i);
        }
    }

    /**
     * Returns {0,0} when nothing matches. The third check reads position without a null check.
     */
    public int[] getMapXY() {
        int[] xy = new int[2];
        if (hasPoiResult()) {
            xy[0] = ndbResult.x;
            xy[1] = ndbResult.y;
        } else if (hasPosition() || hasWgs84Position() || position.getLongitude() != 0 && position.getLatitude() != 0) {
            Point p = EvvovoApi.convertWgs84LonLatToMap(position);
            xy[0] = p.x;
            xy[1] = p.y;
        }

        return xy;
    }

    public String getTargetRegion() {
        return null;
    }

    public View.OnClickListener createExpandListener() {
        return new RouteTargetClickListener(this);
    }

    public View.OnClickListener createTripListener() {
        return new TripClickListener(this);
    }

    /**
     * entryType 1 and 2 are home and 3 and others are office; 1 and 3 return to UIHome, the
     * rest to the settings page.
     */
    void openHomeSetting() {
        Class clazz;
        int textId;
        switch (entryType) {
            case 1:
                clazz = UIHome.class;
                textId = R.string.toast_set_home_then_back_main_menu;
                break;
            case 2:
                clazz = UIPrefSettingMain.class;
                textId = R.string.toast_set_home_then_back_setting_menu;
                break;
            case 3:
                clazz = UIHome.class;
                textId = R.string.toast_set_office_then_back_main_menu;
                break;
            default:
                clazz = UIPrefSettingMain.class;
                textId = R.string.toast_set_office_then_back_setting_menu;
        }

        AppUtils.showToastResource(this, textId);
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Saves home for modes 1 and 2 and office for every other mode, matching openHomeSetting.
     */
    void showPoiActions(String name, String addr, String region, int mapX, int mapY, int roadid_sn, int matchType) {
        if (entryType == 1 || entryType == 2) {
            NaviSettings.saveHomeLocation(this, matchType, addr, name, region, mapX, mapY, roadid_sn);
        } else {
            NaviSettings.saveOfficeLocation(this, matchType, addr, name, region, mapX, mapY, roadid_sn);
        }
    }

    void showListDialog(int itemsResId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select);
        builder.setItems(itemsResId, listener);
        builder.show();
    }
}
