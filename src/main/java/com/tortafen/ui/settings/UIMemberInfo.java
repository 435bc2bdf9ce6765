/*
 * A member center screen. Cached account data is shown at once, and fresh data is loaded when
 * online. The Facebook photo loads through TransformingImageTask, and the network choice is
 * between a score reload and a member info reload. Coupon state moves in two steps: showCouponList
 * stores the list and shows its title, and a later click can load one coupon whose ID replaces
 * that title. The home button returns to the settings hub instead of simply going back.
 */
package com.tortafen.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.FacebookData;
import com.tortafen.model.NKCouponsData;
import com.tortafen.model.NKCouponsListData;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.demo.UIDemoActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.TransformingImageTask;
import com.tortafen.utility.UserInfoPrefs;
import com.tortafen.utility.auther.OfficialRegistrationChecker;

public class UIMemberInfo extends BaseActivity {

	protected static String TAG = "UIMemberInfo";

	ImageView memberIcon;
	Button logoutButton;
	TextView memberName;
	TextView scoreText;
	TextView scoreLink;
	LinearLayout scoreLayout;
	ImageView scoreDivider;
	LinearLayout couponsLayout;
	Button couponsButton;
	TextView couponsLink;

	/**
	 * couponsListData is set only by showCouponList and couponData only by showCoupon;
	 * onClickCouponId reads both to decide whether a detail load may start.
	 */
	NKCouponsListData couponsListData;
	NKCouponsData couponData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setActionBarMode(0);
		
		// The cached score is rendered before loadMemberData starts any task, so the screen shows
		// stored values while offline or while loading.
		updateScoreView();
		loadMemberData();
		
		setupScoreLink();
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_member_info;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_member_center);
	}

	@Override
	public void findViews() {
		super.findViews();
		
		scoreLink = (TextView) findViewById(R.id.score_link);
		memberIcon = (ImageView) findViewById(R.id.member_icon);
		logoutButton = (Button) findViewById(R.id.logout);
		memberName = (TextView) findViewById(R.id.member_name);
		scoreText = (TextView) findViewById(R.id.score);
		scoreDivider = (ImageView) findViewById(R.id.div_line_score);
		scoreLayout = (LinearLayout) findViewById(R.id.linearLayout_score);

		couponsLayout = (LinearLayout) findViewById(R.id.linearLayout_naviking_coupons);
		couponsButton = (Button) findViewById(R.id.naviking_coupons_btn);
		couponsLink = (TextView) findViewById(R.id.naviking_coupons_link);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// CLEAR_TOP finishes any activities above an existing settings hub instance instead of
			// stacking a new one on top.
			Intent homeIntent = new Intent(this, UISettingsTotalActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setListeners() {
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}
	
	private void setupScoreLink() {
		String link = getResources().getString(R.string.score_rule);	
		SpannableString ss = new SpannableString(link);
		// The underline spans the whole rule text, from index 0 to its length.
		ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
		scoreLink.setText(ss);
		scoreLink.setOnClickListener(new ScoreLinkClickListener(this));
	}

	private void loadMemberData() {

		FacebookData fbData = UserInfoPrefs.getFacebookData(this);
		// The photo is fetched only when Facebook data is stored; otherwise memberIcon keeps its
		// layout image.
		if (fbData != null)
			(new TransformingImageTask(this, memberIcon, fbData.getPhotoUrl())).execute();

		boolean connected = ApiHelper.isNetworkAvailable(this);
		if (connected) {
			// An expired sync triggers the score load; otherwise only member info is reloaded.
			// Offline, neither task starts and only a toast appears.
			if (MemberHelper.isSyncExpired(this)) {
				startScoreLoad(this);
			} else {
				startMemberLoad(this);
			}
		} else
			AppUtils.showToastResource(this, R.string.not_connect_internet);

	}

	final void updateScoreView() {
		memberName.setText(MemberHelper.getAccountId(this));
		int score = UserInfoPrefs.getCacheUserScore(this);
		
		// A negative cached score hides the score row, its link and its divider together. A score
		// of 0 still shows, for example as "0".
		if (score >= 0) {
			scoreText.setText("" + score);
			scoreLayout.setVisibility(View.VISIBLE);
			scoreLink.setVisibility(View.VISIBLE);
			scoreDivider.setVisibility(View.VISIBLE);
		} else {
			scoreLayout.setVisibility(View.GONE);
			scoreLink.setVisibility(View.GONE);
			scoreDivider.setVisibility(View.GONE);
		}
	}
	
	public void startScoreLoad(Context context) {
		new ScoreLoadTask(this, context).execute();
	}

	final void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage(getResources().getString(R.string.ui_dialog_body_logout_comfirm));
		builder.setPositiveButton(getResources().getString(R.string.dilog_btn_confirm), 
				new LogoutConfirmListener(this));
		builder.setNegativeButton(getResources().getString(R.string.dilog_btn_cancel), 
				new LogoutCancelListener(this));
		builder.show();
	}

	public void btnOnClickDeclare(View v) {
		if (DebugLog.isDebugMode()) {
			startActivity(UIDemoActivity.createIntent(this));
		} else {
			startActivity(new Intent(this, UIAboutNaviKingDeclare.class));
		}
	}
	
	public void startMemberLoad(Context context) {
		new MemberInfoLoadTask(this, context).execute();
	}

	public void onClickCouponId(View v) {
	
		if (couponsListData != null) {
			// A detail load starts only when the list has coupons and no single coupon is shown
			// yet. After showCoupon sets couponData, further clicks do nothing.
			if (couponsListData.hasCoupons() && couponData == null) {
				// show coupon id
				startCouponDetailLoad(this, couponsListData);
			}
		}
	}
	
	public void onClickCouponLink(View v) {
		// show coupons tutorial page
		Dialogs.buildTutorialDialog(this).show();
	}
	
	void checkCouponEligibility(Context context) {
		// On an invalid device no coupon load starts, whatever the version type is.
		if (!DeviceUtil.isValidDevice(context))
			return;
		
		switch (AppVersionInfo.getVersionType(context)) {
		// Type 1000 loads coupons only after an official registration check. The four listed types
		// load directly, and any other type loads nothing.
		case 1000:
			if (OfficialRegistrationChecker.isOfficialRegistered(context))
				startCouponsLoad(context);
			break;

		case 1002:
		case 1003:
		case 1005:
		case 1006:
			startCouponsLoad(context);
			break;
		}
	}
	
	void showCouponList(NKCouponsListData couponsListData) {
		this.couponsListData = couponsListData;
		couponsButton.setText(this.couponsListData.getTitle());
		couponsButton.setVisibility(View.VISIBLE);
		couponsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);	// under line
		couponsLink.setVisibility(View.VISIBLE);
		couponsLayout.setVisibility(View.VISIBLE);
	}
	
	void showCoupon(NKCouponsData coupon) {
		this.couponData = coupon;
		// The button text switches from the list title to this coupon's ID, while the link and
		// layout visibility set by showCouponList stay as they were.
		couponsButton.setText(couponData.getCouponId());
		couponsButton.setVisibility(View.VISIBLE);
		couponsLayout.setVisibility(View.VISIBLE);
	}
	
	public void startCouponsLoad(Context context) {
		new CouponsLoadTask(this, context).execute();
	}
	
	public void startCouponDetailLoad(Context context, NKCouponsListData couponListData) {
		new CouponDetailLoadTask(this, context, couponListData).execute();
	}

}
