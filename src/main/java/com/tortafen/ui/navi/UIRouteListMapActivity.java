/*
 * Shows one route-list item on the map, with a top panel that holds a CCTV camera list, a city
 * event, or turn guidance for that spot. createIntent packs the item into extras under the keys
 * restoreState reads back into fields. onCreate then fills the matching panel through
 * loadRouteData and shows it through selectPanel. Each path sets posX/posY, which
 * showNavigationTarget passes to NaviSearchHelper and surfaceChanged uses to zoom the engine.
 * Camera images load on their own threads through fetchCctv, and updateMapCenter moves the
 * engine's screen center when the panel, camera or orientation changes.
 */
package com.tortafen.ui.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.model.request.CctvRequest;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.navi.NaviSearchHelper;
import com.tortafen.navi.PathManager;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.ActionBarUtils;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.widget.CctvImageView;

import java.util.ArrayList;

public class UIRouteListMapActivity extends UIInfoBase {

    public static final boolean DEBUG_MODE = DebugLog.isDebugMode();
    public String pageLabel = "地圖頁面點擊";
    boolean infoHidden = false;

    // 電子眼
    ArrayList<GetCCTVByRoadID> cctvList;
    /**
     * Index into cctvList; loadRouteData sets it to 0 before showing that camera.
     */
    int cctvIndex;
    /**
     * Road id sent with the position to NaviSearchHelper. It starts from the bundle and is
     * replaced by the first camera's road, by the camera loadCctvAt fetches, or by the city
     * event's road.
     */
    int roadId;
    String cctvUrl;
    TextView cctvTitle, cctvRoadSpeed, cctvCameraName, cctvCountText;
    Button btnCctvNext, btnCctvBack;
    CctvImageView cctvImage;
    Button btnFullScreen;
    /**
     * 121 for the CCTV path and 122 for a city event, the same codes switchPanel uses; the guide
     * path does not set it.
     */
    int pageMode;

    // 事件
    DT_CityEvent cityEvent;
    TextView eventTitle;
    TextView eventRoadName;
    TextView eventMsg;
    ImageView eventIcon;

    // 引導資訊
    TextView guideCurrentRoad;
    TextView guideTurnDistance;
    ImageView guideTurnIcon;
    String roadName;
    String roadDistance;
    int guideTurnImgId;

    /**
     * Map-engine coordinates of the marked point. They are restored from the bundle, then
     * overwritten by showCctvAt or setMapPosition, so the CCTV and event paths replace the item's
     * own position.
     */
    int posX;
    int posY;

    boolean showRoute;
    Button btnAvoid;
    Class<? extends Activity> pageBeforeRoutePlan;
    LinearLayout groupTop;
    LinearLayout groupCctvTop;
    LinearLayout groupAccidentTop;
    LinearLayout groupDetourBottom;
    /**
     * Set only by switchPanel. toggleInfo hides and shows this group, and updateMapCenter counts a
     * panel as shown only while it is VISIBLE.
     */
    LinearLayout visibleGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarMode(524288);
        // Both calls read cctvList and cityEvent, so the bundle values and the found views must
        // already be in place; with neither set, the guide panel (120) is filled and shown.
        loadRouteData();
        selectPanel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_detail;
    }

    @Override
    protected void onViewsReady() {

    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cctvImage != null) {
            cctvImage.stopLoading();
        }
    }

    void loadRouteData() {
        // Only one panel is filled, and a camera list wins over a city event, so an item carrying
        // both shows the CCTV panel and ignores the event.
        boolean isCCTV = cctvList != null;
        boolean isOnWay = cityEvent != null;

        // Branch: only allow one event per view.
        if (isCCTV) {
            pageMode = 121;
            // The list must hold at least one camera, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            CctvRequest cctvRequest = new CctvRequest(String.valueOf(cctvList.get(0).getCctvId()));
            cctvIndex = 0;
            cctvUrl = cctvRequest.getUrl();
            roadId = cctvList.get(0).getRoadId();
            // Text, counter and map position are set before the image fetch starts on its own
            // thread.
            showCctvAt(cctvIndex);
            fetchCctv(this, cctvRequest);

        } else if (isOnWay) {
            pageMode = 122;
            showCityEvent();

        } else {
            showGuide();
        }

        // showRoute comes from createIntent's flag through the bundle; when it is set, the avoid
        // button is hidden whichever panel was filled.
        if (showRoute) {
            btnAvoid.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The mode 524288 equals the item id that onOptionsItemSelected treats as the info toggle,
        // so it is passed only when a CCTV or event panel exists; guide-only screens pass 0.
        boolean hasInfo = cctvList != null || cityEvent != null;

        if (hasInfo) ActionBarUtils.setupMenu(menu, 524288);
        else ActionBarUtils.setupMenu(menu, 0);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case 524288:
                toggleInfo(item);
                break;
        }

        return true;
    }

    public void toggleInfo(MenuItem item) {
        // Each call flips the state: the first tap hides the panel and relabels the item to show
        // info, and the next tap restores both.
        infoHidden = !infoHidden;
        if (infoHidden) {
            item.setTitle(R.string.menu_show_info);
            visibleGroup.setVisibility(View.GONE);
        } else {
            item.setTitle(R.string.menu_hide_info);
            visibleGroup.setVisibility(View.VISIBLE);
        }

        // Recentering after the change drops or restores the half-screen shift; for example,
        // hiding the CCTV panel in portrait moves the shift from (0, -0.5) back to (0, 0).
        updateMapCenter();
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_view_route_list_map);
    }

    @Override
    public void findViews() {
        super.findViews();

        guideTurnIcon = (ImageView) this.findViewById(R.id.imageViewGuideTurn);
        guideCurrentRoad = (TextView) this.findViewById(R.id.textViewGuideCurrentRoad);
        guideTurnDistance = (TextView) this.findViewById(R.id.textViewTurnDistance);

        groupTop = (LinearLayout) findViewById(R.id.groupTop);
        groupCctvTop = (LinearLayout) findViewById(R.id.groupCCTVTop);
        groupAccidentTop = (LinearLayout) findViewById(R.id.groupAccidentTop);
        groupDetourBottom = (LinearLayout) findViewById(R.id.groupDetourBottom);


        cctvImage = (CctvImageView) findViewById(R.id.navi_cctv_image);
        btnAvoid = (Button) findViewById(R.id.btnAvoid);

        cctvTitle = (TextView) findViewById(R.id.cctvTitle);
        cctvRoadSpeed = (TextView) findViewById(R.id.cctvRoadSpeed);
        cctvCameraName = (TextView) findViewById(R.id.cctvCameraName);
        cctvCountText = (TextView) findViewById(R.id.tv_cctv_count);

        btnCctvNext = (Button) findViewById(R.id.btn_cctv_next);
        btnCctvBack = (Button) findViewById(R.id.btn_cctv_back);

        btnFullScreen = (Button) findViewById(R.id.btn_full_screen);

        eventTitle = (TextView) findViewById(R.id.event_title);
        eventRoadName = (TextView) findViewById(R.id.event_road_name);
        eventMsg = (TextView) findViewById(R.id.event_msg);
        eventIcon = (ImageView) findViewById(R.id.event_icon);
    }

    void applyHalfSize(LinearLayout layout) {
        // Landscape (orientation 2) gives half the width at full height, otherwise full width at
        // half the height; a 1080×1920 portrait screen yields MATCH_PARENT × 960.
        Point displaySize = AppUtils.getDisplaySize(this);

        // 2 = landscape: half width, otherwise half height
        FrameLayout.LayoutParams params = AppUtils.getOrientation(this) == 2 ?
                new FrameLayout.LayoutParams(displaySize.x / 2, FrameLayout.LayoutParams.MATCH_PARENT) :
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, displaySize.y / 2);

        // These are FrameLayout params, so the layout is expected to sit inside a FrameLayout.
        layout.setLayoutParams(params);
    }

    private void updateMapCenter() {
        // A shift applies only when a CCTV list or city event exists and, once switchPanel has
        // chosen visibleGroup, that group is VISIBLE. The guide panel alone never shifts the
        // center.
        boolean hasPanel = (cctvList != null) || (cityEvent != null);
        if (visibleGroup != null)
            hasPanel &= visibleGroup.getVisibility() == View.VISIBLE;

        if (hasPanel) {
            log("UIRouteListMapActivity", "shift Map Center");

            // Landscape moves the center by half the width and portrait by minus half the height;
            // without a shown panel the shift is reset to zero.
            if (AppUtils.getOrientation(this) == 2)
                EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.5f, 0.0f);
            else
                EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f, -0.5f);

        } else {
            EvvovoApi.shiftScreenCenterByPrecentWitdhAndHeight(0.0f, 0.0f);
        }
    }

    private void showCctvAt(int i) {
        // i must be a valid index into cctvList. The local roadId shadows the field, so the field
        // keeps the value the caller set.
        GetCCTVByRoadID cctv = cctvList.get(i);

        String cameraTitle = cctv.getName();
        int roadId = cctv.getRoadId();
        int roadSpeed = cctv.getSpeed();

        // A speed below 1 counts as unknown and falls back to PathManager's speed for the road; if
        // that is also below 1, the field is left blank. Example: camera speed 0 and road speed 45
        // show "45km/h".
        if (roadSpeed < 1) roadSpeed = PathManager.getSpeedByRoadId(roadId);
        if (roadSpeed < 1) {
            cctvRoadSpeed.setText("");
        } else {
            cctvRoadSpeed.setText(roadSpeed + "km/h");
        }
        cctvCameraName.setText(cameraTitle);
        // i + 1 is added as numbers before the string is joined, so index 0 of 3 cameras shows "1
        // / 3".
        cctvCountText.setText(i + 1 + " / " + cctvList.size());

        // Camera coordinates are used only when longitude and latitude are both nonzero; otherwise
        // the road's node point is used.
        Point point = cctvList.get(i).getLongitude() != 0 && cctvList.get(i).getLatitude() != 0 ?
                EvvovoApi.convertWgs84LonLatToMap(cctvList.get(i).getLongitude(), cctvList.get(i).getLatitude()) :
                PathManager.getNodePoint(cctvList.get(i).getRoadId());

        posX = point.x;
        posY = point.y;

        // The marked point goes to the search helper before the center shift is recomputed.
        showNavigationTarget();
        updateMapCenter();
    }

    private void setMapPosition(long eventLongitude, long eventLatitude) {
        if (eventLongitude != 0 && eventLatitude != 0) {
            // Event coordinates are integers in millionths of a degree: 121500000 becomes 121.5
            // before conversion to map coordinates.
            float lon = eventLongitude / (float) 1e6;
            float lat = eventLatitude / (float) 1e6;
            Point point = EvvovoApi.convertWgs84LonLatToMap(lon, lat);

            posX = point.x;
            posY = point.y;

        } else {
            // This fallback reads cityEvent, so it needs a non-null event; showCityEvent, its only
            // caller, checks for that first.
            Point point = PathManager.getNodePoint(cityEvent.getRoadId());

            posX = point.x;
            posY = point.y;
        }
    }

    private void showCityEvent() {
        // Without an event nothing changes, and the panel views keep their inflated content.
        if (cityEvent != null) {
            eventTitle.setText(cityEvent.getEventType());
            eventRoadName.setText(cityEvent.getRoadName());
            eventMsg.setText(cityEvent.getContent());
            eventIcon.setBackgroundResource(cityEvent.getIconRes());

            setMapPosition(cityEvent.getPx(), cityEvent.getPy());

            // The event's road replaces the restored road id for showNavigationTarget.
            roadId = cityEvent.getRoadId();
        }
    }

    private void showGuide() {
        String current = roadName;
        String distance = roadDistance;

        // The values come straight from restoreState, so a missing key shows an empty string.
        guideCurrentRoad.setText(current);
        guideTurnDistance.setText(distance);
        guideTurnIcon.setBackgroundResource(guideTurnImgId);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // bundle must not be null, because each getter is called on it directly. Missing keys fall
        // back to the defaults shown, and the turn icon falls back to arrow01_05.
        roadName = bundle.getString("roadName", "");
        roadDistance = bundle.getString("roadDistance", "");
        guideTurnImgId = bundle.getInt("GuideTurnImgID", R.drawable.arrow01_05);

        posX = bundle.getInt("posx", 0);
        posY = bundle.getInt("posy", 0);
        roadId = bundle.getInt("roadid", 0);

        // A missing key leaves cctvList null, which sends loadRouteData and selectPanel down the
        // event or guide path.
        cctvList = bundle.getParcelableArrayList("cctv_list");

        showRoute = bundle.getBoolean("showRoute", false);
        cityEvent = bundle.getParcelable("city_event");

        // This is an unchecked cast of the class createIntent stored; a missing key yields null.
        pageBeforeRoutePlan = (Class<? extends Activity>) bundle.getSerializable("ActivtyPageBeforeRoutePlan");
    }

    @Override
    public void showNavigationTarget() {
        // Passes whatever posX/posY, roadName and roadId the last camera or event left.
        NaviSearchHelper.setSearchPos(posX, posY, roadName, roadId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);

        // Runs on each surface resize, so a rotation sends the size again, zooms to posX/posY and
        // reapplies the panel shift.
        EngineApi.MVR_SetScreenSize(width, height);
        EngineApi.MVR_SetZoom(posX, posY);
        updateMapCenter();
    }

    void loadCctvAt(int offset) {
        // Stops any image load still running and shows the loading drawable before the new request
        // goes out.
        cctvImage.stopLoading();
        cctvImage.setBackgroundResource(R.drawable.cctv_loading);

        CctvRequest cctvRequest = new CctvRequest(String.valueOf(cctvList.get(offset).getCctvId()));

        // offset must be a valid index into cctvList; roadId and cctvUrl now follow the newly
        // fetched camera.
        roadId = cctvList.get(offset).getRoadId();
        cctvUrl = cctvRequest.getUrl();

        fetchCctv(this, cctvRequest);
    }

    /**
     * 到網路上更新並設置CCTV圖片
     */
    public void fetchCctv(Context context, CctvRequest cctvRequest) {
        // Each call starts a new plain thread running a RouteListLoader that holds this activity
        // and the request.
        RouteListLoader loader = new RouteListLoader(this, context, cctvRequest);
        new Thread(loader).start();
    }

    void updateCctvImage(String id) {
        log("UIRouteListMapActivity", "updateCCTVDisplay:" + id);

        // A null or empty id keeps the loading image; in debug builds the counter text is replaced
        // to flag the missing URL.
        if (id == null || id.equals("")) {
            cctvImage.setImageResource(R.drawable.cctv_loading);
            if (DebugLog.isDebugMode()) {
                cctvCountText.setText("URL NOT FOUND");
            }
            return;
        }

        TmcBitmapCallback callback = new TmcBitmapCallback(this);
        // The loading drawable serves as the placeholder, and TmcBitmapCallback is passed as the
        // load callback.
        cctvImage.loadImage(id, R.drawable.cctv_loading, callback);
    }

    public static Intent createIntent(Context context, RouteGuideItem routeInfo, Class<? extends Activity> rePlanningPage, boolean showRoute, String turnDistance) {

        Intent intent = new Intent(context, UIRouteListMapActivity.class);
        log("UIRouteListMapActivity", "Is RouteItem Event:" + routeInfo.hasExtraInfo());

        // Without extra info none of the four extras is written, so the receiver's cctvList and
        // cityEvent stay null and the guide panel is shown.
        if (routeInfo.hasExtraInfo()) {
            if (routeInfo.getAccidentProne() != null) {
                intent.putExtra("accident_item", routeInfo.getAccidentProne());
            }
            if (routeInfo.getCctvList() != null) {
                intent.putExtra("cctv_list", routeInfo.getCctvList());
            }
            if (routeInfo.getCityCms() != null) {
                intent.putExtra("city_cms", routeInfo.getCityCms());
            }
            if (routeInfo.getCityEvent() != null) {
                intent.putExtra("city_event", routeInfo.getCityEvent());
            }
        }

        intent.putExtra("posx", routeInfo.getXpos());
        intent.putExtra("posy", routeInfo.getYpos());
        intent.putExtra("roadName", routeInfo.getNextRoadName());
        intent.putExtra("roadDistance", turnDistance);
        intent.putExtra("GuideTurnImgID", routeInfo.getImageId());
        intent.putExtra("roadid", routeInfo.getRoadId());
        intent.putExtra("showRoute", showRoute);
        // The receiver reads these keys back in restoreState, so the spelling of keys like
        // "ActivtyPageBeforeRoutePlan" must match exactly.
        intent.putExtra("ActivtyPageBeforeRoutePlan", rePlanningPage);

        return intent;
    }

    private void selectPanel() {
        // Uses the same priority as loadRouteData, so the panel shown matches the data that was
        // filled.
        if (cctvList != null) switchPanel(121);
        else if (cityEvent != null) switchPanel(122);
        else switchPanel(120);
    }

    // 120 = road guide, 121 = CCTV, 122 = accident
    public void switchPanel(int type) {

        // r, g and b hold the visibility for the CCTV, guide and accident groups; a known type
        // makes exactly one of them VISIBLE.
        int r = View.GONE;
        int g = View.GONE;
        int b = View.GONE;

        switch (type) {
            case 120:
                visibleGroup = groupTop;
                g = View.VISIBLE;
                break;
            case 121:
                visibleGroup = groupCctvTop;
                r = View.VISIBLE;
                break;
            case 122:
                visibleGroup = groupAccidentTop;
                b = View.VISIBLE;
                break;
        }

        // An unknown type leaves all three groups hidden and visibleGroup unchanged.
        groupTop.setVisibility(g);
        groupCctvTop.setVisibility(r);
        groupAccidentTop.setVisibility(b);
        // The bottom detour group is shown for every type.
        groupDetourBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListeners() {
        super.setListeners();

        btnAvoid.setOnClickListener(new RouteStartClickListener(this));
        btnCctvNext.setOnClickListener(new NextRouteClickListener(this));
        btnCctvBack.setOnClickListener(new PrevRouteClickListener(this));
        cctvImage.setOnClickListener(new CctvClickListener(this));

        groupAccidentTop.getViewTreeObserver().addOnGlobalLayoutListener(new FirstViewLayoutListener(this));
        groupCctvTop.getViewTreeObserver().addOnGlobalLayoutListener(new SecondViewLayoutListener(this));
        groupTop.getViewTreeObserver().addOnGlobalLayoutListener(new PanelLayoutListener(this));
        groupDetourBottom.getViewTreeObserver().addOnGlobalLayoutListener(new BottomPanelLayoutListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("UIRouteListMapActivity", "onDestroy");
        // Stops any pending image load while the activity is torn down, as onPause also does.
        cctvImage.stopLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the shift for the new orientation, switching between the width shift and the
        // height shift.
        updateMapCenter();
    }
}
