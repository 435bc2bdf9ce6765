/*
 * Button on UIDeclareActivity that goes home through ApiHelper.exitToHome; the stored activity is
 * not used in the click.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.api.utility.ApiHelper;

class DeclareOpenClickListener implements View.OnClickListener{
    final UIDeclareActivity activity;
    DeclareOpenClickListener(UIDeclareActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ApiHelper.exitToHome();
    }
}
