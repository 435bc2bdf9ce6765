/*
 * Shows the search home screen: a grid of eight categories plus keyword and address search
 * buttons. buildMenuItems is the single source of the grid entries. sendAnalyticsEvent and
 * launchMenuItem each rebuild that list, so the position they receive indexes the same list the
 * adapter shows. launchMenuItem opens the chosen activity, sending the favourites entry to its
 * help guide on first use. The title can be replaced by a label carried under "BUNDLE_LABEL",
 * which createIntentWithLabel puts on the intent and restoreState reads.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CategoryItem;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.GridItemAdapter;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.DrawableButton;

import java.util.ArrayList;

public class UIInfoMain extends BaseActivity{

    GridView menuGrid;

    /**
     * GA category label read in loadCategoryLabel and sent with each event that sendAnalyticsEvent
     * sends.
     */
    String categoryLabel;

    DrawableButton keywordSearchButton;
    DrawableButton addressSearchButton;
    String titleOverride = null;

    /* The label is passed to this activity as "BUNDLE_LABEL" and shown as its title. */
    static public Intent createIntentWithLabel(Context context,int labelStringResId){
        Intent intent = new Intent(context, UIInfoMain.class);
        String label = context.getString(labelStringResId);
        intent.putExtra("BUNDLE_LABEL",label);

        return intent;
    }

    static public Intent createIntent(Context context){
        return createIntentWithLabel(context, R.string.ui_name_info_main);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // restoreState must set titleOverride before onCreate runs for applyTitle to use it.
        setActionBarMode(2);

        // menuGrid must already have been found by findViews when the adapter is set here.
        setupMenuAdapter();
        applyTitle();
        loadCategoryLabel();
	}

    @Override
    public int getLayoutId() {
     	return R.layout.info_main;
    }

    private void loadCategoryLabel() {
        categoryLabel = getString(R.string.ga_category_search);
    }

    private void applyTitle() {
        // With no override, the title set elsewhere is kept.
        boolean isformExternal = titleOverride != null;
        if (isformExternal) {
            setTitle(titleOverride);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_event_search_page);
    }


    @Override
    public void findViews() {
        super.findViews();
        menuGrid = (GridView) findViewById(R.id.info_main_gridview);
        keywordSearchButton = (DrawableButton) findViewById(R.id.btn_keyword_search);
        addressSearchButton = (DrawableButton) findViewById(R.id.btn_search_address);
    }

    @Override
    public void setListeners() {
        // The grid gets an item listener. The two search listeners go on the parents of the
        // DrawableButtons, so the whole container around each button reacts to taps.
        menuGrid  .setOnItemClickListener(new MainMenuItemClickListener(this));

        ((View) keywordSearchButton.getParent()).setOnClickListener(
                new KeywordSearchClickListener(this));

        ((View) addressSearchButton.getParent()).setOnClickListener(
                new AddressSearchClickListener(this));
    }

    /*
    * Sends the analytics event of the menu item at the given position.
    * */
    void sendAnalyticsEvent(int i){
        // Rebuilding the list gives the same order as the grid adapter, so i selects the same
        // entry; for example, i = 4 is the GPS photo item.
        ArrayList<CategoryItem> listItem = buildMenuItems(this);
        int category = ((CategoryItem) listItem.get(i)).getCategoryId();
        sendGaEvent(categoryLabel, category);
    }

    public static ArrayList<CategoryItem> buildMenuItems(Activity activity){
        // actions[k] pairs with the k-th entry added below. Changing either order without the
        // other sends the wrong analytics action for an item.
        int[] actions = new int[]{
                R.string.ga11_action_search_click_favorite,
                R.string.ga18_3_action_search_click_history,
                R.string.ga12_action_search_click_around,
                R.string.ga13_action_search_click_intersection,
                R.string.ga14_action_search_click_gps_photo,
                R.string.ga15_action_search_click_contacts,
                R.string.ga16_action_search_click_phone,
                R.string.ga17_action_search_click_location
        };

        ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
        // The order of these adds fixes each item's grid position.
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_myfav), actions[0], R.drawable.icon_fav, UIInfoFav.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_history), actions[1], R.drawable.icon_history, UIInfoHistory.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_around), actions[2], R.drawable.icon_cat, UIInfoAroundQuick.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_intersection), actions[3], R.drawable.icon_cross, UIInfoIntersection.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_gps_photo), actions[4], R.drawable.icon_gpsphoto, UIInfoGPSPhoto.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_contact), actions[5], R.drawable.icon_contacts, UIInfoContact.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_phone), actions[6], R.drawable.icon_phone, UIInfoPhone.class));
        list.add(new CategoryItem(activity.getString(R.string.ui_name_info_location_title), actions[7], R.drawable.icon_coordinate, UIInfoLocation.class));

        return list;

    }

	/* Opens the activity of the menu item at the given position. */
    protected void launchMenuItem(int i){

        ArrayList<CategoryItem> listItem = buildMenuItems(this);
        Class itemClass = ((CategoryItem) listItem
                .get(i)).getActivityClass();

        if (itemClass != null) {
            // If this menu is closing, a fresh menu is started first with CLEAR_TOP, which closes
            // any activities above an existing instance in the task. The chosen screen then opens
            // on top of the menu.
            if (!isMainMenuInStack()) {
                Intent intentInfo = new Intent(this, UIInfoMain.class);
                intentInfo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentInfo);
            }

            // resolveActivityClass may swap the favourites class for its help guide.
            Intent intent = new Intent(this, resolveActivityClass(itemClass));
            startActivity(intent);
        }
    }

    /**
     * launchMenuItem runs from this menu, so the menu is in the back stack until it is closing.
     */
    boolean isMainMenuInStack() {
        return !isFinishing();
    }

    /**
     * The favourites open on their help guide until the guide has been seen once.
     */
    Class resolveActivityClass(Class itemClass) {
        if (itemClass == UIInfoFav.class && NaviSettings.getFirstUseFav(this) == 0)
            return UIInfoFavHelp.class;
        return itemClass;
    }

    private void setupMenuAdapter() {
        ArrayList<CategoryItem> list;

        // Any exception while building the list is only printed, leaving the grid without an
        // adapter.
        try {
            list = buildMenuItems(this);
            GridItemAdapter adapter = new GridItemAdapter(this, list);
            menuGrid.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        /* a non-empty label in the bundle replaces the default title */
        if (savedInstanceState != null) {
            String strTitleOverd = savedInstanceState.getString("BUNDLE_LABEL");
            // A null or empty label leaves titleOverride null, so applyTitle changes nothing.
            boolean hasLabel = strTitleOverd != null && !strTitleOverd.isEmpty();
            if (hasLabel){
                this.titleOverride = strTitleOverd;
            }
        }
    }



}
