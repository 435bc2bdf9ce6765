/*
 * Shows the precautions for a coupon's content. restoreState reads the content from the "mCPData"
 * key, the same key createIntent uses, and onCreate binds the subject line and the precautions
 * text from it. When there is no content, nothing is bound.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CouponContentByCPIDResult.CPData;
import com.tortafen.ui.BaseActivity;

public class UIInfoCouponPrecautions extends BaseActivity {
	
	protected static String logTag = "UIInfoCouponPrecautions";

	/** 注意事項 */
	TextView precautionsView;
	/** 注意事項標題 */
	TextView subjectView;
	/** 優惠詳細資料 */
	CPData cpData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindPrecautions needs cpData already set by restoreState and the views already found by
		// findViews.
		bindPrecautions();
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_coupon_info_precautions;
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_coupon_precaution);
	}

	@Override
	public void findViews() {
		super.findViews();
		precautionsView = (TextView) findViewById(R.id.coupon_precautions);
		subjectView = (TextView) findViewById(R.id.coupon_precautions_subject);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			cpData = savedInstanceState
					.getParcelable("mCPData");
		}
	}

	public static Intent createIntent(Context context, CPData cpData) {
		Intent intent = new Intent(context, UIInfoCouponPrecautions.class);
		intent.putExtra("mCPData", cpData);
		return intent;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setListeners() {}
	
	public void bindPrecautions() {
		if (cpData != null) {
			if (subjectView != null) {
				// forMember is compared as text: "True" shows the members subject, "False" shows
				// the general one, and any other value hides the subject.
				if (cpData.forMember.equals("True")) {
					subjectView.setText(getString(R.string.ui_coupon_detail_precautions_formember_text));
					subjectView.setVisibility(View.VISIBLE);
				} else if(cpData.forMember.equals("False")) {
					subjectView.setText(getString(R.string.ui_coupon_detail_precautions_text));
					subjectView.setVisibility(View.VISIBLE);
				} else {
					subjectView.setVisibility(View.GONE);	
				}
			}
			// Empty precautions leave the view as the layout set it; the text shown comes from
			// getPrecautionsText.
			if (precautionsView != null && !(cpData.precautions.isEmpty())) {
				String precautionsMsg = cpData.getPrecautionsText();
				precautionsView.setText(precautionsMsg);
			}
		}
	}
}
