/*
 * A click reads the report URL from a string resource and opens it through AppUtils.openUrl.
 * Unlike the other home listeners, it sends no analytics event.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;

class HomeReportLinkClickListener implements View.OnClickListener {

    final UIHome home;

    HomeReportLinkClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        String url = home.getResources().getString(R.string.test_report_link);
        AppUtils.openUrl(home, url);
    }

}
