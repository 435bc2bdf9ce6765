package com.tortafen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.CloseActivity;
import com.tortafen.UpdateChecker;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.n5.VoiceBluetoothChecker;
import com.tortafen.n5.ui.voice.VrSdkBaseActivity;
import com.tortafen.vr.VoiceMode;
import com.tortafen.ui.info.CallerNaviActivity;
import com.tortafen.ui.info.UIInfoHomeOrCompany;
import com.tortafen.ui.info.UIInfoVerUpdate;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.GlobalFlags;
import com.tortafen.utility.GoogleProLicensePrefs;
import com.tortafen.utility.GoogleStdMatsuPrefs;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.geo.GeoAddressState;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.auther.LicenseChecker2;
import com.tortafen.utility.auther.MarketLicenseManager;
import com.tortafen.utility.auther.MarketLicenseManagerN5;
import com.tortafen.utility.auther.NfcLicenseHelper;
import com.tortafen.utility.auther.OfficialCopyRight;
import com.tortafen.utility.auther.RegisterPermissionChecker;

import java.io.File;

public class UIHome extends CallerNaviActivity {
    @Override public int getLayoutId() { return R.layout.home; }

    ImageButton goHomeButton;
    ImageButton goWorkButton;
    ImageButton searchButton;
    ImageButton mapButton;
    ImageView settingButton;
    View kmptView;
    ViewGroup kmptOuter;
    /**
     * Set by the first back press. A second press while this is true starts the exit intent, and
     * onResume resets it to false.
     */
    boolean backPressed = false;
    TextView debugText;
    ImageView badgeIcon;
    ImageView couponButton;
    ImageView tripButton;
    ImageView couponIcon;
    Button testReportButton;
    ImageButton vrControlButton;
    /**
     * Home or office place last loaded by navigateToPlace or handleGoHomeState. It is null until
     * one of them runs, and buildTargetPoint uses it only when no geo address or caller data is
     * pending.
     */
    private HomeOfficeLocation homeSetting;
    /**
     * Dialog code restored by restoreState: 11 resumes navigation home and 12 resumes navigation
     * to the office. It stays 0 when there was no saved bundle, and becomes -1 when the key is
     * missing; neither value triggers anything.
     */
    private int loginFromWhere;

    /**
     * Both callbacks are built with this activity at construction, so they exist before onCreate
     * hands them to the checkers.
     */
    com.tortafen.utility.auther.AuthCallback authListener = new HomeAuthCallback(this);

    com.tortafen.utility.auther.LicenseRecheckListener authCallback = new HomeRecheckCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBackgroundImage();
        initLayout();
        initCityCheck();
        // loginFromWhere must already be set by restoreState at this point, otherwise no redirect
        // happens.
        handleLoginRedirect();
        showDebugText(this);
        registerAuthListener();
        updateVrControlVisibility();
        handleVersionCheck();
        initNaviKing();
        updateKmptVisibility();
        // Called a second time so the debug text is refreshed after all the checks above have run.
        showDebugText(this);
    }

    private void initCityCheck() {
        MemberHelper.syncUploadedData(this);
    }

    private void updateKmptVisibility() {
        if (DeviceUtil.isTablet(this)) {
            // Tablets hide the whole outer container, not just the inner kmpt view.
            kmptOuter.setVisibility(View.GONE);
        } else {
            kmptOuter.setVisibility(View.VISIBLE);
        }
    }

    private void updateVrControlVisibility() {
        if ( AppVersionInfo.isOfficialVersion(this) || DebugLog.showVrControl ) {
            // releaseCnpRecog runs only in the branch where the voice button is shown.
            VrSdkBaseActivity.releaseCnpRecog();
            vrControlButton.setVisibility(View.VISIBLE);
        } else {
            vrControlButton.setVisibility(View.GONE);
        }
    }

    private void initNaviKing() {
        if (AppVersionInfo.isOfficialVersion(this)) {
            VoiceBluetoothChecker.checkBluetooth(this);
        }
    }

    private void registerAuthListener() {
        RegisterPermissionChecker.checkRegisterPermission(this, authListener);
    }

    final String getGaCategory() { return getString( R.string.ga_category_ui_home ); }

    @Override
    public String getPageName() {
        return getString(R.string.ga_event_ui_home_page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OfficialCopyRight.checkOfficialCopyRight2(this);
        showPendingNotices();
        checkRegistrationState();
        // Reset on every resume, so a back press made before leaving the screen cannot combine
        // with one made after returning to exit the app.
        backPressed = false;
        runCallerApiIfExist();
        runCallerAddressIfExist();
        MemberHelper.syncChangedSettings(this);
        checkPendingGoHome();
        // Runs last so the icons reflect any flags changed by the checks above.
        updateIconVisibility();
    }

    @Override
    public void findViews() {
        super.findViews();
        goHomeButton = (ImageButton) findViewById(R.id.btn_gohome);
        goWorkButton = (ImageButton) findViewById(R.id.btn_gowork);
        searchButton = (ImageButton) findViewById(R.id.btn_search);
        mapButton = (ImageButton) findViewById(R.id.btn_map);
        settingButton = (ImageView) findViewById(R.id.btn_setting);
        badgeIcon = (ImageView) findViewById(R.id.baget_icon);
        couponButton = (ImageView) findViewById(R.id.btn_coupon);
        tripButton = (ImageView) findViewById(R.id.btn_trip);
        couponIcon = (ImageView) findViewById(R.id.coupon_icon);
        debugText = (TextView) findViewById(R.id.debugText);
        testReportButton = (Button) findViewById(R.id.btn_test_report);
        vrControlButton = (ImageButton) findViewById(R.id.btn_vr_control);
        kmptView = findViewById(R.id.btn_kmpt);
        kmptOuter = (ViewGroup) findViewById(R.id.btn_kmpt_outer);
    }

    @Override
    public void setListeners() {
        goHomeButton.setOnClickListener(new HomeHomeClickListener(this));
        goWorkButton.setOnClickListener(new HomeOfficeClickListener(this));
        searchButton.setOnClickListener(new HomeSearchClickListener(this));
        mapButton.setOnClickListener(new HomeMapClickListener(this));
        settingButton.setOnClickListener(new HomeSettingClickListener(this));
        couponButton.setOnClickListener(new HomeCouponClickListener(this));
        tripButton.setOnClickListener(new HomeTripClickListener(this));
        testReportButton.setOnClickListener(new HomeReportLinkClickListener(this));
        vrControlButton.setOnClickListener(new VoiceClickListener(this));
        kmptView.setOnClickListener(new HomeCctvClickListener(this));
    }

    @Override
    protected void onFavoriteUpdated() {}

    @Override
    protected void updateMarkerImage() {}

    public void loadBackgroundImage() {
        // When no background file exists, the layout's own background stays.
        File backgroundFile = new File( DataDirectoryHelper2.getBackgroundImagePath(this) );
        if (backgroundFile.exists()){
            try {
                setBackgroundImage( backgroundFile );
            } catch ( OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    void setBackgroundImage(File backgroundFile) {
        ImageView iv = (ImageView) findViewById(R.id.background_image);
        // The null check lets layouts without a background_image view skip the picture.
        if (iv != null) {
            iv.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath()));
            iv.setScaleType(ScaleType.CENTER_CROP);
        }
    }

    private void checkRegistrationState() {
        final boolean FORCE_VERSION = AppVersionInfo.checkVersionLimit(this, 1014);
        // When checkVersionLimit(this, 1014) returns true, the GPS/data step is skipped for this
        // resume.
        if ( !FORCE_VERSION ) {
            onProcessGPS();
        }
    }

    private void onProcessGPS() {
        final boolean HAS_GPS_STATE = AppStateFlags.isGpsActive();

        // With GPS state active, only the icons are refreshed. Otherwise HomeDataLoadTask starts
        // when a network is connected, and nothing happens offline.
        if ( HAS_GPS_STATE ) {
            updateIconVisibility();
        } else {
            final boolean noNetworkConn = !AppUtils.isNetworkConnected(this);
            if ( !noNetworkConn ) { // 已連網
                new HomeDataLoadTask(this).execute();
            }
        }
    }

    void updateIconVisibility() {
        // Both icons are hidden first, so an icon whose flag has since turned off does not stay
        // visible.
        badgeIcon.setVisibility(View.GONE);
        couponIcon.setVisibility(View.GONE);
        if (AppStateFlags.isAnyDataReady() || AppStateFlags.isSearchActive()) {
            badgeIcon.setVisibility(View.VISIBLE);
        }
        if (GlobalFlags.isEnabled()) {
            couponIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the screen to open next. It returns the version-update screen only when an update
     * check is due and, after running it, at least one update is pending. Example: check due but
     * pending count 0 gives UIHome.
     */
    public static Class<? extends Activity> getNextActivityClass(Context context) {
        Class<UIHome> TARGET_HOME = UIHome.class;
        Class<? extends UIInfoVerUpdate> TARGET_VERSION_UPDATE = UIInfoVerUpdate.class;

        if ( UpdateChecker.isCheckNeeded(context) ) {
            UpdateChecker.runCheck(context);
            if ( UIInfoVerUpdate.getPendingUpdateCount(context) > 0 ) {
                return TARGET_VERSION_UPDATE;
            }
        }

        return TARGET_HOME;
    }

    void startVrActivity() {
        // Tablets skip both the network and the voice-version checks and go straight to building
        // the intent.
        if (DeviceUtil.isTablet(this) == false) {
            if(!AppUtils.isNetworkConnected(this)) {
                ApiHelper.showMessage(this, R.string.ui_download_connect_fail);
                return;
            } else if (VoiceMode.isVoiceVersionCurrent(this) == false) {
                VoiceMode.show3DMapDialog(this);
                return;
            }
        }

        Intent voiceIntent = VoiceMode.createVoiceIntent(this, 1);
        // Offline with no voice files the intent is empty (the toast said why): nothing to start.
        if (voiceIntent.getComponent() != null)
            startActivity(voiceIntent);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        boolean isBackKey = keycode == KeyEvent.KEYCODE_BACK;
        // Only the back key is intercepted; every other key falls through to the default handling.
        return isBackKey ? handleBackPress() : super.onKeyDown(keycode, event);
    }

    boolean handleBackPress() {
        if (backPressed) {
            exitApp();
        } else {
            backPressed = true;
            Toast.makeText(this, getString( R.string.press_again_back_key_to_leave_app), Toast.LENGTH_LONG).show();
        }
        // Returning true consumes the key, so the default back behaviour of finishing the activity
        // never runs.
        return true;
    }

    private void exitApp() {
        Intent exitIntent = CloseActivity.createExitIntent(this);
        startActivity(exitIntent);
    }

    public void navigateToPlace(final int placeType) {
        // The login prompt gets dialog code 12 for placeType 3 and 11 for any other value.
        // handleLoginRedirect reads the same codes back from loginFromWhere. Example: placeType 1
        // gives 11.
        if (MemberHelper.shouldShowLoginPrompt(this, 10)) {
            final int WHICH_DIALOG =  (placeType == 3) // office
                    ? 12 : 11;                         // home
            MemberHelper.promptLoginIfNeeded(this, WHICH_DIALOG, false);
        } else {
            // Only placeType 1 loads home. Any other value, 3 included, loads the office location.
            final boolean IS_HOME = placeType == 1;

            homeSetting = loadHomeSettings(IS_HOME);

            if (homeSetting.isEmpty()) {
                Intent infoIntent = UIInfoHomeOrCompany.newIntent(this, UIInfoHomeOrCompany.class, placeType);
                beforeStartActivity();
                startActivity(infoIntent);
            } else {
                // A saved place is routed to at once; an unset one opens the set-up screen above.
                onGotoClick();
            }
        }
    }

    HomeOfficeLocation loadHomeSettings(boolean isHome) {
        return isHome ? NaviSettings.getHomeLocation(this) : NaviSettings.getOfficeLocation(this);
    }

    @Override
    protected TargetPoint buildTargetPoint() {
        final boolean hasSettingHome = homeSetting != null;
        // Priority is geo address (only when no caller data is pending), then caller data, then
        // the stored home/office place. The result is null when none applies.
        final boolean isGeoAddress = !GeoAddressState.isEmpty() && pendingCallerData == null;
        final boolean isNaviKing3dCaller = pendingCallerData != null;
        TargetPoint targetPoint = null;

        if ( isGeoAddress ) {
            targetPoint = getPendingTargetPoint();
        } else if ( isNaviKing3dCaller ) {
            targetPoint = createCallerTargetPoint(pendingCallerData);
        } else if ( hasSettingHome ) {
            targetPoint = getHomeTargetPoint();
        }

        DebugLogger.log(
                DebugLogger.TAG_TARGET, DebugLogger.TAG_DETAIL,
                "UiHome getTargetPoint()\n" +
                        "getTargetPoint() !GeoSchemeDecoder.isEmpty():" + !GeoAddressState.isEmpty() + "\n" +
                        "(mNaviKing3d == null):" + (pendingCallerData == null) + "\n" +
                        "isSystemNavigationAddress:" + isGeoAddress + "\n" +
                        "isNaviKing3dCaller:" + isNaviKing3dCaller + "\n" +
                        "isHomeOffice:" + hasSettingHome);

        return targetPoint;
    }

    /**
     * 回傳目前設定地點(家或公司)的 TargetPoint
     */
    private TargetPoint getHomeTargetPoint() {
        return new TargetPoint(homeSetting.lon, homeSetting.lat, homeSetting.roadId, homeSetting.name);
    }

    @Override public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null bundle leaves loginFromWhere unchanged; a bundle without the key gives -1.
            loginFromWhere = savedInstanceState.getInt("loginFromWhere", -1);
        }
    }

    private void handleLoginRedirect() {
        if ( loginFromWhere == 11 ) {
            navigateToPlace(1/* home */);
        }
        // The two checks are independent, but a single value can match at most one of them.
        if ( loginFromWhere == 12 ) {
            navigateToPlace(3/* office*/);
        }

    }

    private void handleVersionCheck() {
        // NfcLicenseHelper.checkAndRegister runs here only for version type 50 with the Matsu
        // prefs flag set. checkPendingGoHome calls it again on each resume when licensed.
        final boolean GOOGLE_VERSION = AppVersionInfo.getVersionType(this) == 50;
        final boolean MATSU_SUCCESS = GoogleStdMatsuPrefs.isGoogleStdMatsuSuccess(this);
        if ( GOOGLE_VERSION && MATSU_SUCCESS ) {
            NfcLicenseHelper.checkAndRegister(this);
        }
    }

    private void checkPendingGoHome() {
        final boolean GOOGLE_VERSION = AppVersionInfo.getVersionType(this) == 50;
        final boolean LICENSED = LicenseChecker2.isLicensed(this);
        if ( LICENSED ) {
            if ( GOOGLE_VERSION ) {
                NfcLicenseHelper.checkAndRegister(this);
            }

            handleGoHomeState();
        }
    }

    private void handleGoHomeState() {
        // The register-success flag is read here and cleared at the end whether or not routing
        // ran, so one successful registration triggers at most one automatic go-home. homeSetting
        // is overwritten with the home location even when no route starts.
        final boolean N5_NEED_GO_HOME = NfcLicenseHelper.isRegisterSuccess();
        homeSetting = NaviSettings.getHomeLocation(this);
        boolean hasSettingHome = !homeSetting.isEmpty();

        DebugLogger.log(this, DebugLogger.TAG_HOME, "needGoHome:" + N5_NEED_GO_HOME + ",hasSettingHome:" + hasSettingHome);
        if ( N5_NEED_GO_HOME && hasSettingHome) {
            // 如果原先有註冊成功的話，就直接先執行go home功能
            onGotoClick();
        }

        NfcLicenseHelper.setRegisterSuccess(false);
    }

    private void showDebugText(Context context) {
        // Outside debug mode, debugText keeps the visibility the layout gives it.
        if ( DebugLog.isDebugMode() ) {
            String debugStr = DebugLog.getDebugText(context);
            debugText.setVisibility(View.VISIBLE);
            debugText.setText(debugStr);
        }
    }

    void showPendingNotices() {
        final boolean IS_GOOGLE_PRO_VERSION = AppVersionInfo.getVersionType(this) == 1006;
        final boolean IS_GOOGLE_TRIAL_VERSION = AppVersionInfo.getVersionType(this) == 60;
        final boolean HAS_CONNECTION = ApiHelper.isNetworkAvailable(this);
        final boolean GOOGLE_PRO_VER_CHECK = GoogleProLicensePrefs.isCheckGoogleProLicenseOnce(this);

        // Each licence check clears the once-flag afterwards, so it runs again only if something
        // sets the flag back. A version type cannot equal both 1006 and 60, so at most one check
        // runs per call.
        if ( IS_GOOGLE_PRO_VERSION && HAS_CONNECTION && GOOGLE_PRO_VER_CHECK ) {
            MarketLicenseManagerN5.checkLicense( getApplicationContext() , authCallback );
            GoogleProLicensePrefs.setCheckGoogleProLicenseOnce( this , false );
        }
        if ( IS_GOOGLE_TRIAL_VERSION && HAS_CONNECTION && GOOGLE_PRO_VER_CHECK ) {
            MarketLicenseManager.checkLicense( getApplicationContext() , authCallback );
            GoogleProLicensePrefs.setCheckGoogleProLicenseOnce( this , false );
        }
    }
}
