/*
 * Acts only on the change to touch scrolling; the idle and fling states are ignored, so the
 * keyboard is closed once per drag.
 */
package com.tortafen.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Closes the keyboard when the user starts scrolling a list: the app's own keyboard view when one
 * is given, else the system keyboard.
 */
class KeyboardHideScrollListener implements AbsListView.OnScrollListener {
    final Activity activity;
    final View keyboard;

    KeyboardHideScrollListener(Activity activity, View keyboard) {
        this.activity = activity;
        this.keyboard = keyboard;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_TOUCH_SCROLL)
            return;
        if (keyboard != null) {
            // GONE also frees the view's layout space, not only its drawing.
            keyboard.setVisibility(View.GONE);
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the list's window token, which closes the keyboard for the window the list is
            // in.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
