/*
 * Shows the details page for a coordinate or a GPS-tagged photo, building on UIInfoBase for the
 * position, target name, favourite button and icon. onCreate resolves the position first, taking
 * it from the photo file when the caller is the GPS photo list. It then fills the name, address
 * and coordinate button, loads the photo scaled to the longer screen side, sets the title and
 * icon, and prepares a history item. photoPath, which restoreState reads under "GPS_Path", decides
 * throughout whether the photo file name or the target name is used as the name. The base hooks
 * getTargetPoint, ensureDefaultBitmap, getSubtitle and getFileTitle are overridden to fit this
 * page.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.database.HistoryRecordAdapter;
import com.tortafen.database.adapter.FavoriteListAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.AddressUtils;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CallingActivityUtil;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.IntentExtras;
import com.tortafen.utility.widget.ImageLoader;

import java.io.File;

public class UIInfoLocationOrGPSPhotoInfo extends UIInfoBase {

	ImageView gpsPhotoView;
	String photoPath;
	Button viewMapButton;

    /*use FavoriteListAdapter store History-type ListData */
	FavoriteListAdapter<HistoryRecordAdapter> itemLoader;

    RelativeLayout poiLayout;

	// POI views
    ImageView poiDirectionIcon;
    TextView poiDistanceText;
    TextView poiNameText;
    TextView poiAddressText;
    ImageView poiIcon;
    String defaultTitle = "GPS相片頁操作";

     @Override
	protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         // Must run before refreshViews and setupItemLoader, because the coordinate button text
         // and the history item both read position.
         position = resolvePosition();
         applyPadding();
         setNameMaxLines();
         setActionBarMode(View.GONE);

         refreshViews();
         showPhoto();

         updateFavoriteButton(favoriteButton);

         setActionBarTitle();

         setDefaultIcon();

         setupItemLoader();

         showMapLink();
	}

    private void setupItemLoader() {

        // Both flags are true only when the caller is neither the favourites list nor the history
        // list. Only in that case is this location added through a history record adapter.
        boolean fromFav = !CallingActivityUtil.isSameActivity(callingActivity, UIInfoFav.class);
        boolean fromHistory = !CallingActivityUtil.isSameActivity(callingActivity, UIInfoHistory.class);

        if (fromFav && fromHistory) {
            itemLoader = new FavoriteListAdapter<HistoryRecordAdapter>(this, new HistoryRecordAdapter(this));
            // buildFavItem is called twice, so the type comes from a second, separately
            // built item with the same contents.
            itemLoader.addItem(buildFavItem(), buildFavItem().type);
         }
    }

    @Override
	public int getLayoutId() {
	 	return R.layout.info_address_info;
	}
	
	@Override
    public String getPageName() {
        return getString(R.string.ga_page_view_gps_photo_info);
    }

    public void setDefaultIcon() {
        poiIcon.setImageResource(R.drawable.icon_search_axis);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
             photoPath = savedInstanceState.getString("GPS_Path");
        }
	}

	@Override
    public void findViews() {
		super.findViews();
        viewMapButton = (Button) findViewById(R.id.btn_view_map);

        poiNameText = (TextView) findViewById(R.id.item_poi_name);
        poiDistanceText = (TextView) findViewById(R.id.item_poi_distance);
        poiAddressText = (TextView) findViewById(R.id.item_poi_address);
        poiIcon = (ImageView) findViewById(R.id.item_poi_icon);
        poiDirectionIcon = (ImageView) findViewById(R.id.item_poi_image_direction);
        poiLayout = (RelativeLayout) findViewById(R.id.item_poi_layout);

        gpsPhotoView = (ImageView) findViewById(R.id.gpsPhoto);
	}

	@Override
    public void setListeners() {
        super.setListeners();
		viewMapButton.setOnClickListener(new ViewMapClickListener(this));
	}

    private void setActionBarTitle() {
        int stringId = CallingActivityUtil.isSameActivity(callingActivity, UIInfoGPSPhoto.class) ?
                R.string.ui_name_info_gps_photo_info : R.string.ui_name_info_location;

        getActionBar().setTitle(stringId);
    }

    private void applyPadding(){
        // Skipped when the layout has no POI row.
        if (poiLayout != null) {
            // getDimension already returns pixels for the current density, so the cast only drops
            // the fraction, e.g. 16.5 becomes 16.
            float paddingInDp = getResources().getDimension(R.dimen.common_padding_value);
            int paddingInPx = (int) (paddingInDp);
            poiLayout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
        }
    }

    void setNameMaxLines(){
        if (poiNameText != null){
            /*max lines = 2 for long address */
            poiNameText.setMaxLines(2);
            // Turning single-line mode off keeps the view multi-line, so the two-line limit can
            // take effect.
            poiNameText.setSingleLine(false);
        }
    }

     private void refreshViews(){
        hideDistanceAndDirection();
        poiAddressText.setText(getAddress());

        poiNameText.setText(getNameText());
	    viewMapButton.setText(getViewMapText());
    }

     void hideDistanceAndDirection() {
         poiDistanceText.setVisibility(View.GONE);
         poiDirectionIcon.setVisibility(View.GONE);
     }

    private String getNameText(){
        boolean hasPhoto = photoPath != null;
        // For example, a photoPath of /sdcard/DCIM/IMG_01.jpg gives IMG_01.jpg. Without a photo,
        // the target name is shown.
        return hasPhoto ? getPhotoFileName() : targetName;
    }

    private String getPhotoFileName(){
        return new File(photoPath).getName();
    }

    FavItemN3 buildFavItem(){
        FavItemN3 item = new FavItemN3();
        // Uses the same name rule as the page's name row, so a photo item is stored under its file
        // name.
        item.setName(getNameText());
        // This empty admin name is replaced a few lines below by the one looked up for position.
        item.setAdminName("");
        item.setPosition(position);
        String adminName = AddressUtils.getAdminNameAt(position);
        item.setPhone("");
        item.setAdminName(adminName);

        int type = 6;
        item.setType(type);

        return item;
    }

	public KwPosition resolvePosition() {

        // For the GPS photo caller the location is read from photoPath, so photoPath must already
        // be set. For other callers the position already held by the base class is kept unchanged.
        boolean isPhoto = CallingActivityUtil.isSameActivity(callingActivity, UIInfoGPSPhoto.class);
        return isPhoto ? AppUtils.readPhotoLocation(photoPath) : position;
	}

    private String getViewMapText(){
        return position.getCoordinateText();
    }

    /*if there is noPhoto, this method wont work*/
    private void showPhoto(){
		// Without a photo path, the view's visibility is left as the layout defines it.
		boolean hasPhoto = photoPath != null;
		if (hasPhoto) {
			gpsPhotoView.setVisibility(View.VISIBLE);
			gpsPhotoView.invalidate();
			if (photoPath != null) {
                // The longer screen side is passed to the loader as the size limit.
                int imageSize = getMaxImageDimension();
                ImageLoader.loadImage(gpsPhotoView, photoPath, imageSize);
			}
		}
	}

	int getMaxImageDimension() {
		Point displaySize = AppUtils.getDisplaySize(this);
		// For example, a 1080×1920 screen gives 1920, and 1920×1080 also gives 1920. A square
		// screen returns x.
		boolean screenWidthShorter = (displaySize.x < displaySize.y);
		return screenWidthShorter ? displaySize.y : displaySize.x;
	}

    /*override @InfoBaseActivity*/
    @Override
    TargetPoint getTargetPoint() {
        TargetPoint targetPoint = super.getTargetPoint();
        // The point is renamed to the photo file name only for the GPS photo caller, which needs
        // photoPath to be set.
        if (CallingActivityUtil.isSameActivity(callingActivity, UIInfoGPSPhoto.class)) {
            String title = getPhotoFileName();
            targetPoint.setName(title);
        }
        return targetPoint;
    }

    /*
	Override @InfoBaseActivity
	 */
    @Override
	protected void ensureDefaultBitmap() {
        // The axis icon is decoded only if no icon was set yet, and this happens before the base
        // method runs.
        if (icon == null) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_search_axis);
        }
        super.ensureDefaultBitmap();
    }

    /*override @InfoBaseActivity*/
    @Override
    public String getSubtitle(){
        // The coordinate text comes from getPosition, placed after a fixed label prefix.
        return "座標:" + getPosition().getCoordinateText();
    }
    /*override @InfoBaseActivity*/
    @Override
    public String getFileTitle(){
        return getTargetName();
    }

    /**
     * The extra keys here must match what the target reads; "GPS_Path" is read back in
     * restoreState.
     */
    public static Intent createGpsPhotoIntent(Activity from, Class<? extends Activity> toClass,
            String gpsPhotoPath, String targetName) {

        Intent intent = new Intent(from, toClass);
        intent.putExtra("DataDisplayType", 1);
        intent.putExtra("WGS84TargetName", targetName);
        intent.putExtra("GPS_Path", gpsPhotoPath);
        IntentExtras.putCallingName(intent, from);

        return intent;
    }

    @Override
	public void onResume() {
		super.onResume();
		// Refreshes the favourite button every time the page returns to the front, not only in
		// onCreate.
		updateFavoriteButton(favoriteButton);
	}

    @Override
    public String getExtraText() {
        return null;
    }

    void showMapLink() {
        // The add-favourite dialog is shown only while FavoriteManager reports syncing; otherwise
        // nothing happens.
        boolean shouldShow = FavoriteManager.isSyncing();
        if (shouldShow) {
            FavoriteManager.showAddFavDialog(this, getTargetName(), new PhotoShareClickListener(this));
        }
    }
}
