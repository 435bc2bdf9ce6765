/*
 * Gives every screen a fixed start-up through overridable hooks, plus shared helpers for the
 * keyboard, list scrolling, analytics events and the action bar. The action bar menu depends on
 * actionBarMode alone: setActionBarMode stores the mode and invalidates the menu, and
 * onCreateOptionsMenu rebuilds the items from it. The static helpers cover null and empty checks
 * and logging.
 */
package com.tortafen.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AnalyticsTracker;
import com.tortafen.utility.CallingActivityUtil;
import com.tortafen.utility.DebugLog;

import java.util.List;

/**
 * Base of the app's screens (BaseActivity2 is the same class under another name).
 * onCreate runs the subclass hooks in this order: initManagers, restoreState (given the intent
 * extras, overlaid by the saved state when there is one), then initLayout: setContentView with
 * getLayoutId, findViews, setListeners; last onViewsReady (BaseSettingsActivity finds its views
 * before restoreState, see setUpScreen). onStart reports getPageName as a screen view.
 */
public class BaseActivity extends FragmentActivity {
    public static final String TAG = "BaseActivity";
    public static final boolean LOG_LEVEL = true;

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected String logTag = getClass().getSimpleName();

    /** Analytics category of the screen's events. */
    public String gaCategory;
    /** The activity that started this one, from the "CallingName" extra. */
    public Class<? extends Activity> callingActivity;
    /** Home / office entry of the screen, from the "EntryType" extra (0 when absent). */
    protected int entryType;
    /** Which action bar menu the screen shows, as set by setActionBarMode; 0 is none. */
    protected int actionBarMode;
    public Menu optionsMenu;

    /** Views that list and search screens share; null where the layout has none. */
    public ListView listView;
    public EditText searchEdit;
    public View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initManagers();
        // getExtras gives null when the intent carries no extras.
        Bundle state = getIntent().getExtras();
        // putAll writes into the extras bundle, so a saved value replaces an extra that has the
        // same key.
        if (savedInstanceState != null) {
            if (state == null)
                state = savedInstanceState;
            else
                state.putAll(savedInstanceState);
        }
        // With neither bundle, callingActivity stays null and entryType stays 0; restoreState
        // still runs and is given null.
        if (state != null) {
            callingActivity = CallingActivityUtil.getCallingActivity(state);
            entryType = state.getInt("EntryType");
        }
        setUpScreen(state);
        // Runs only after all of setUpScreen, so at this point the views and the restored state
        // are both in place.
        onViewsReady();
    }

    /**
     * restoreState, then initLayout: findViews and setListeners of these screens use what
     * restoreState read (UIVoiceHelp's next button, UITripPreview's list).
     */
    protected void setUpScreen(Bundle state) {
        restoreState(state);
        // On screens that turn the title bar off, the action bar is hidden before the layout is
        // set.
        if (!isTitleBarEnabled())
            setupWindow(this);
        initLayout();
    }

    /**
     * Sets the layout of getLayoutId (none when it is 0), then binds views and listeners.
     */
    public void initLayout() {
        int layoutId = getLayoutId();
        // A zero id skips setContentView, so findViews then searches whatever content the subclass
        // set itself, if any.
        if (layoutId != 0)
            setContentView(layoutId);
        findViews();
        setListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, so coming back to a screen is counted again.
        AnalyticsTracker.sendScreenView(this, getPageName());
    }

    /** Creates the helpers the other hooks use. */
    protected void initManagers() {
    }

    /**
     * Reads the screen's arguments: the intent extras with any saved state over them, or null
     * when there are neither.
     */
    protected void restoreState(Bundle state) {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void findViews() {
        // A subclass that overrides findViews without calling super leaves these three fields
        // null.
        listView = (ListView) findViewById(R.id.listView);
        searchEdit = (EditText) findViewById(R.id.editText);
        headerView = findViewById(R.id.header);
    }

    protected void setListeners() {
    }

    protected void onViewsReady() {
    }

    /** The screen name sent as a screen view; null sends none. */
    protected String getPageName() {
        return null;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean isMenuEnabled() {
        // Any nonzero mode turns the menu on, the km-post modes included.
        return actionBarMode != 0;
    }

    /**
     * Selects the action bar menu of the screen; the value is also the id of its item.
     */
    public void setActionBarMode(int mode) {
        actionBarMode = mode;
        // Makes the framework call onCreateOptionsMenu again, which reads the new mode.
        invalidateOptionsMenu();
    }

    /** Shows the items of the action bar mode (see setActionBarMode). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        ActionBarUtils.setupMenu(menu, actionBarMode);
        // Returning false for mode 0 keeps the menu from being shown, even though setupMenu has
        // already cleared it.
        return isMenuEnabled();
    }

    /**
     * The action bar's home button goes back unless handleBack keeps the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When handleBack returns false the screen stays open, but the click is still
            // consumed.
            if (handleBack())
                finish();
            return true;
        }
        // Every other id goes to the framework's handling.
        return super.onOptionsItemSelected(item);
    }

    /** Returns false to keep the screen open on a back action. */
    boolean handleBack() {
        return true;
    }

    /** Called before this screen starts an activity outside the app. */
    public void beforeStartActivity() {
    }

    public void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public boolean isPortrait() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A square screen counts as landscape.
        return metrics.heightPixels > metrics.widthPixels;
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sent as an implicit request, which the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Scrolling the list closes the system keyboard. */
    public void registerEditText(EditText editText) {
        // Registers the field for a context menu; unregisterEditText undoes this.
        registerForContextMenu(editText);
    }

    public void unregisterEditText(EditText editText) {
        unregisterForContextMenu(editText);
    }

    public void bindListView(AbsListView list) {
        // A null view makes the listener close the system keyboard rather than hide a view.
        list.setOnScrollListener(new KeyboardHideScrollListener(this, null));
    }

    /** Scrolling the list closes the app's own keyboard view. */
    public void bindListViewWithKeyboard(AbsListView list, View keyboard) {
        list.setOnScrollListener(new KeyboardHideScrollListener(this, keyboard));
    }

    public void sendGaEvent(String category, int actionId) {
        // actionId is a string resource that is resolved to its text before sending; no label is
        // sent.
        AnalyticsTracker.sendEvent(this, category, getString(actionId), null);
    }

    public void sendGaEvent(String category, int actionId, String label) {
        AnalyticsTracker.sendEvent(this, category, getString(actionId), label);
    }

    public void sendGaEvent(int categoryId, int actionId) {
        // Here both the category and the action are string resources.
        AnalyticsTracker.sendEvent(this, getString(categoryId), getString(actionId), null);
    }

    public void sendGaEvent(int categoryId, int actionId, String label, long value) {
        // Like the resource variant above, but this one also sends a label and a numeric value.
        AnalyticsTracker.sendEventWithValue(this, getString(categoryId), getString(actionId), label, value);
    }

    /** Sends an event whose action is the given text. */
    public void trackActionText(String category, String action) {
        AnalyticsTracker.sendEvent(this, category, action, null);
    }

    /**
     * Prepares a one-time screen (introduction, help, registration) or one without a title bar:
     * it runs without the action bar.
     */
    public static void setupWindow(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        // getActionBar may return null, for example under a theme that has no action bar, so hide
        // is only called when it exists.
        if (actionBar != null)
            actionBar.hide();
    }

    public static void log(String tag, String msg) {
        DebugLog.log(tag, msg);
    }

    public static boolean isValid(Object o) {
        return o != null;
    }

    public static boolean hasText(String s) {
        // An empty string counts as having no text, the same as null.
        return s != null && s.length() > 0;
    }

    public static boolean hasItems(List<?> list) {
        // An empty list counts as having no items, the same as null.
        return list != null && list.size() > 0;
    }
}
