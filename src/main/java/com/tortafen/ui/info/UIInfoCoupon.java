/*
 * Shows one coupon's detail screen: the list item passed in fills the header at once, then a
 * background task fetches the full coupon content, which handleCpData binds to the use button,
 * notes, price and the list of stores. The list item and the fetched content are saved together,
 * so a recreated screen can rebuild without loading again. The needsRefresh flag links the steps:
 * when it is set, the next restart reloads the content and broadcasts an update for the coupon
 * list, and that reload only redraws the use button before the flag is cleared. setViewState
 * switches between the loading, content and no-data panes.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CouponContentByCPIDResult;
import com.tortafen.model.CouponContentByCPIDResult.CPData;
import com.tortafen.model.CouponInfoPoi;
import com.tortafen.model.CouponListResult;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.ActionBarUtils;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.TransformingImageTask;

import java.util.ArrayList;

public class UIInfoCoupon extends BaseActivity {
	
	protected static String logTag = "UIInfoCoupon";

	/** 顯示優惠內容 **/
	FrameLayout contentFrame;
	/** 顯示載入中圖片 **/
	ProgressBar progressBar;
	/**
	 * 沒有狀態 
	 */
	final int noSelection = -1;
	/** 被選取的項目 */
	int selectedIndex;
	/** 淡入效果 */
	Animation fadeIn;
	/** 淡出效果 **/
	Animation fadeOut;
	/** 優惠資訊 */
	CouponListResult.CouponData coupon;
	/** 更新優惠狀態 */
	boolean needsRefresh = false;
	/** 商家清單版面 */
	LinearLayout poiListLayout;
	/** 無資料 */
	TextView noDataView;
	/** 圖片 */
	ImageView image;
	/** 優惠標籤 */
	ImageView tagImage;
	/** 大標 */
	TextView titleView;
	/** 小標旗幟 */
	TextView marketingTitleView;
	/** 商店. */
	TextView nameView;
	/** 分隔線. */
	View divider;
	/** 時段.*/
	TextView timeView;
	/** 費用.*/
	TextView priceView;
	/** 方法. */
	TextView contentView;
	/** 提醒資訊. */
	TextView noteView;
	/**優惠詳細資料.  */
	CouponContentByCPIDResult.CPData cpData;
	/**詳細內容  */
	TextView detailsView;
	/** 注意事項 */
	TextView precautionsView;
	/** 按鈕 */
	Button useButton;
	/**商家分隔 */
	Button poiListSpace;
	/**商家清單 */
	ArrayList<CouponInfoPoi> poiItems;
	
	// GA
	public String category;

	/**
	 * Puts the list item under the "CouponData" key, the same key that onSaveInstanceState and
	 * restoreState use.
	 */
	public static Intent createIntent(Context context,
			CouponListResult.CouponData couponDataItem) {
		Intent intent = new Intent(context, UIInfoCoupon.class);
		intent.putExtra("CouponData", couponDataItem);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// from saved
		if (savedInstanceState != null && savedInstanceState.containsKey("CouponData")) {
			// onSaveInstanceState writes both values together, so a bundle that has "CouponData"
			// also carries "cpData".
			coupon = savedInstanceState
					.getParcelable("CouponData");
			cpData = savedInstanceState
					.getParcelable("cpData");
		}
		// load view
		if (coupon != null && cpData != null) {
			// With both values restored, the screen is rebuilt from saved data and no load task
			// runs.
			loadAnimations();
			loadCategory();
			showCoupon(coupon);
			handleCpData(cpData);
		} else {
			loadAnimations();
			// On a fresh start coupon comes from the intent extras through restoreState.
			showCoupon(coupon);
			loadCoupon();
			loadCategory();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved only when both values are present, which matches the check in onCreate; a screen
		// whose content had not loaded is loaded again when it is recreated.
		if (coupon != null && cpData != null) {
			outState.putParcelable("CouponData",
					coupon);
			outState.putParcelable("cpData",
					cpData);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_coupon_info;
	}
	
	private void loadCategory() {
		category = getString(R.string.ga_category_coupon);
	}
	
	//其他GA Action設定地方的在 Method onOptionsItemSelected(MenuItem)
	@Override
	public String getPageName() {
		return getString(R.string.ga_event_coupon_page);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Applies the layout resource again for the new configuration.
		setContentView(getLayoutId());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 分享
		ActionBarUtils.setupMenu(menu, 1048576);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		// This is the same id passed to setupMenu in onCreateOptionsMenu, so the two must change
		// together.
		case 1048576: // 分享
			sendGaEvent(category, R.string.ga53_action_coupon_click_share);
			share();
			break;
		}
		// Every item is reported as consumed, whether it was handled or not.
		return true;
	}
	
	@Override
	public void findViews() {
		super.findViews();
		//底線及餘白
		poiListSpace = (Button) findViewById(R.id.coupon_poi_list_space);
		
		contentFrame = (FrameLayout) findViewById(R.id.framelayout_view);
		noDataView = (TextView) findViewById(R.id.no_data);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_loading);
		tagImage = (ImageView) findViewById(R.id.coupon_tag);
		image = (ImageView) findViewById(R.id.coupon_image);
		titleView = (TextView) findViewById(R.id.coupon_title);
		marketingTitleView = (TextView) findViewById(R.id.coupon_marketing_title);
		nameView = (TextView) findViewById(R.id.coupon_name);
		divider = findViewById(R.id.coupon_line);
		priceView = (TextView) findViewById(R.id.coupon_price_msg); 
		contentView = (TextView) findViewById(R.id.coupon_content);
		noteView = (TextView) findViewById(R.id.coupon_note);
		timeView = (TextView) findViewById(R.id.coupon_time);
		useButton = (Button) findViewById(R.id.coupon_use_btn);
		poiListLayout = (LinearLayout) findViewById(R.id.coupon_poi_list);
		detailsView = (TextView) findViewById(R.id.coupon_details);
		precautionsView = (TextView) findViewById(R.id.coupon_precautions);
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			coupon = savedInstanceState
					.getParcelable("CouponData");
		}
	}

	@Override
	public void setListeners() {
		detailsView.setOnClickListener(
				new CouponOpenUrlListener(this));
		precautionsView.setOnClickListener(
				new CouponPrecautionsListener(this));
		useButton.setOnClickListener(
				new CouponRequestListener(this));
	}

	/**
	 * Fills the header from the list item; a null item leaves every view as the layout set it.
	 * photoUrl must be non-null, because it is checked with isEmpty.
	 */
	public void showCoupon(CouponListResult.CouponData data) {
		if (data != null) {
			// 圖片
			if (!data.photoUrl.isEmpty()) {
				String photoUrl = data.photoUrl;
				TransformingImageTask task = new TransformingImageTask(this,
						image, photoUrl);
				task.enableScale();
				task.execute();
			}
			// 大標
			if (hasText(data.title)) {
				titleView.setText(data.title);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
			// 小標
			if (hasText(data.marketingTitle)) {
				marketingTitleView.setText(data.marketingTitle);
				marketingTitleView.setVisibility(View.VISIBLE);
			} else {
				marketingTitleView.setVisibility(View.GONE);
			}
			// 商店
			if (hasText(data.storeName)) {
				nameView.setText(data.storeName);
				nameView.setVisibility(View.VISIBLE);
				// The divider follows the store name, so it never shows without one.
				divider.setVisibility(View.VISIBLE);
			} else {
				nameView.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
			// 時段
			timeView.setText(data.getTimeText());
			// 標籤 Image Tag
			int point = data.tagType;
			// Tag type 2 shows the shop tag and 1 shows the coupon_lk tag; 3 and every other value
			// hide it. bindCpData later sets this tag again from the content status.
			if (point == 2) {
				tagImage.setImageResource(R.drawable.coupon_shop);
				tagImage.setVisibility(View.VISIBLE);
			} else if (point == 1) {
				tagImage.setImageResource(R.drawable.coupon_lk);
				tagImage.setVisibility(View.VISIBLE);
			} else if(point == 3) {
				tagImage.setVisibility(View.GONE);
			} else {
				tagImage.setVisibility(View.GONE);
			}
		}
	}

	public void loadCoupon() {
		// Without a network connection no task starts, and the loading and no-data views are left
		// unchanged.
		if (AppUtils.isNetworkConnected(this)) {
			CouponContentLoadTask task = new CouponContentLoadTask(this);
			task.execute();
		}
	}

	/**
	 * bindCpData and showUseButton read the cpData field, not this parameter, so the field must
	 * already hold the same data. When needsRefresh is set, only the use button is redrawn, and a
	 * null result keeps the current content instead of showing no data. The flag is cleared in
	 * every case.
	 */
	void handleCpData(CPData cpData) {
		if (cpData != null) {
			if (needsRefresh) {
				showUseButton();
			} else {
				bindCpData();
				loadPoiList();
				setViewState(301);
			}
		} else {
			if (!needsRefresh) // prevent download again
				setViewState(302);
		}
		needsRefresh = false;
	}

	/**
	 * Redeemable content shows the use button and the coupon_lk tag and keeps poiListSpace as an
	 * invisible gap. Otherwise the button is hidden, selectedIndex goes back to noSelection, the
	 * shop tag shows and the gap is removed.
	 */
	private void bindCpData() {
		// ----- Coupon Status
		if (cpData.isRedeemable()) {
			//兌換中
			showUseButton();
			if (tagImage != null) {
				tagImage.setImageResource(R.drawable.coupon_lk);
				tagImage.setVisibility(View.VISIBLE);
			}
			poiListSpace.setVisibility(View.INVISIBLE);
		} else {
			//一般店家
			useButton.setVisibility(View.GONE);
			selectedIndex = noSelection;
			if (tagImage != null) {
				tagImage.setImageResource(R.drawable.coupon_shop);
				tagImage.setVisibility(View.VISIBLE);
			}
			poiListSpace.setVisibility(View.GONE);
		}
		
		// ----- Coupon Content 內容(好康說明)
		if (contentView != null && hasText(cpData.content)) {
			// When there is no content text, the view is left as the layout set it.
			contentView.setText(cpData.content);
			contentView.setVisibility(View.VISIBLE);
		}

		// ----- Coupon Notes 提示(Extra notes, e.g. !! $, etc.)
		if (noteView != null && hasText(cpData.note)) {
			// The check uses the raw note field, but the view shows the text from getNoteText.
			String note = cpData.getNoteText();
			noteView.setText(note);
			noteView.setVisibility(View.VISIBLE);
		} else {
			noteView.setVisibility(View.GONE);
		}
		
		// ----- Coupon Details || Precautions 內容
		if (detailsView != null && hasText(cpData.getUrl())) {
			// The details row shows only when getUrl returns text.
			detailsView.setVisibility(View.VISIBLE);
		} else {
			detailsView.setVisibility(View.GONE);
		}
		
		// ----- Coupon Price 費用( e.g. ￠$￠$$ / ￠$￠$$ )
		if (priceView != null && hasText(cpData.getPriceMessage())) {
			priceView.setText(cpData.getPriceMessage());
			priceView.setVisibility(View.VISIBLE);
		} else {
			priceView.setVisibility(View.GONE);
		}
	}

	private void showUseButton() {
		// cpData must be non-null here, because both the button's background and its label come
		// from it.
		int background = cpData.getButtonBackground();
		useButton.setBackgroundResource(background);
		useButton.setText(cpData.getButtonText());
		useButton.setVisibility(View.VISIBLE);
	}

	public void loadAnimations() {
		fadeIn = AnimationUtils.loadAnimation(
				this, R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(
				this, R.anim.fade_out);
	}
	
	/**
	 * poiItems is replaced by the list that CouponInfoPoi.createList builds for the content's poi
	 * id; a null or empty result hides the store list.
	 */
	public void loadPoiList() {// Coupon Info Poi
		poiItems = new ArrayList<CouponInfoPoi>();
		String poiId = null;
		if (cpData != null) {
			poiId = cpData.getPoiId();
			poiItems = CouponInfoPoi.createList(this, poiId);
			if (poiItems != null && poiItems.size() > 0) {
				fillPoiList(poiItems);
				poiListLayout.setVisibility(View.VISIBLE);
			} else {
				poiListLayout.setVisibility(View.GONE);
			}
		} else {
			poiListLayout.setVisibility(View.GONE);
		}
		
	}

	private void fillPoiList(ArrayList<CouponInfoPoi> poiItems) {
		// Clearing first stops a second call from adding duplicate rows.
		poiListLayout.removeAllViews();
		try {
			for (int i = 0; i < poiItems.size(); i++) {
				View couponPoi = createPoiView(poiItems.get(i),i);
				poiListLayout.addView(couponPoi);
			}
			poiListLayout.setVisibility(View.VISIBLE);
		} catch (NullPointerException e) {
			// A null found inside the loop hides the whole list, including any rows already added.
			poiListLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	/**
	 * Inflates one store row and attaches a CouponPoiClickListener for its poiItem.
	 */
	public View createPoiView(CouponInfoPoi poiItem, int index) {
		View couponPoi = LayoutInflater.from(this)
				.inflate(R.layout.listitem_coupon_poi, null);
		couponPoi.setMinimumHeight(10);
		LinearLayout layout = (LinearLayout) couponPoi
				.findViewById(R.id.item_poi_layout);
		layout.setOnClickListener(new CouponPoiClickListener(this, poiItem));

		FrameLayout indexBg = (FrameLayout) couponPoi
				.findViewById(R.id.item_poi_index_bg);
		TextView indexView = (TextView) couponPoi
				.findViewById(R.id.item_poi_index);
		TextView name = (TextView) couponPoi.findViewById(R.id.item_poi_name);
		TextView address = (TextView) couponPoi
				.findViewById(R.id.item_poi_address);
		RatingBar ratingBar = (RatingBar) couponPoi
				.findViewById(R.id.item_poi_ratingbar);
		TextView comments = (TextView) couponPoi
				.findViewById(R.id.item_poi_count);
		TextView category = (TextView) couponPoi
				.findViewById(R.id.item_poi_category);
		TextView distanceView = (TextView) couponPoi
				.findViewById(R.id.item_poi_dist);
		// The badge counts from 1: index 0 shows "1" and index 4 shows "5".
		indexView.setText(String.valueOf(index + 1));
		indexBg.setVisibility(View.VISIBLE);
		if (name != null) {
			name.setText(poiItem.getName());
		}
		if (ratingBar != null) {
			ratingBar.setRating(poiItem.level);
		}
		if (comments != null) {
			String format = getString(R.string.ui_coupon_comment_count);
			comments.setText(String.format(format, poiItem.commentCount));
		}
		if (address != null) {
			address.setText(poiItem.getAddress());
		}
		if (category != null) {
			category.setText(poiItem.getCategory());
		}
		if (distanceView != null) {
			// Distance is filled only when both coordinates are above zero; otherwise the row
			// keeps the layout's text.
			if (poiItem.lon > 0 && poiItem.lat > 0) {
				String distanceText = poiItem.getDistanceText(this);
				distanceView.setText(distanceText);
			}
		}
		return couponPoi;
	}

	/**
	 * Builds a list intent for the store's poi id. When a name search finds no local candidates,
	 * InfoIntents also adds the coupon store and a position type to the intent.
	 */
	public void openPoi(CouponInfoPoi poiItem) {
		String poiId = poiItem.getPoiId();
		boolean isLocal = isPoiAvailable(poiId) == true;
		Intent intent = InfoIntents.createListIntent(this,
				UIInfoPOIInfo.class, poiId);
		if (isLocal == false) {
			intent = InfoIntents.setPositionType(
					InfoIntents.putCouponExtra(intent, poiItem));
		}
		startActivity(intent);
	}
	
	/** 本機是否有此地點 **/
	public boolean isPoiAvailable(String poiId) {
		// True when a name search for the poi id returns any candidates.
		boolean availability = hasItems(PoiSearch.searchNameCandidates(poiId));
		return availability;
	}
	
	void share() {
		// Before the content has loaded there is nothing to share, so the menu action does
		// nothing.
		if (cpData != null) {
			String title = cpData.getShareTitle();
			String url = cpData.getShareUrl(this);
			AppUtils.shareText(this, title, url);
		}
	}

	/** Shows the loading indicator over the content while a request or the browser starts. */
	void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/** A non-empty, well-formed URL. */
	boolean isValidUrl(String url) {
		// Both tests must pass: an empty string fails hasText, and text without a scheme that
		// URLUtil recognises fails isValidUrl.
		return hasText(url) && URLUtil.isValidUrl(url);
	}

	/**
	 * Each state hides the other two panes; any value other than 300, 301 or 302 changes nothing.
	 */
	public void setViewState(int state) {
		switch (state) {
		case 300: // 載入中
			contentFrame.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		
		case 301: // 顯示內容
			progressBar.setVisibility(View.GONE);
			progressBar.startAnimation(fadeOut);
			noDataView.setVisibility(View.GONE);
			contentFrame.setVisibility(View.VISIBLE);
			contentFrame.startAnimation(fadeIn);
			break;
		
		case 302: // 無資料
			progressBar.setVisibility(View.GONE);
			progressBar.startAnimation(fadeOut);
			contentFrame.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			noDataView.startAnimation(fadeIn);
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// needsRefresh is read when the user returns to this screen; handleCpData clears it once
		// the reload result arrives.
		if (needsRefresh) {
			loadCoupon();
			// update coupon list
			Intent intent = new Intent();
			// UIInfoCouponList registers a receiver for this action in its onResume.
			intent.setAction("broadcast_update_coupon");
			sendBroadcast(intent);
		}
	}
}
