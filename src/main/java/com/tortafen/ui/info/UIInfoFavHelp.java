/*
 * Shows the favorites help as pages in a ViewPager, with a RadioGroup as the page indicator. A
 * single FavHelpPagerAdapter serves as both the adapter and the page-change listener. setupPager,
 * called from onCreate after the superclass setup, needs viewPager to have been set by findViews
 * before it runs.
 */
package com.tortafen.ui.info;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

/**
 * 我的最愛使用說明頁面。
 */
public class UIInfoFavHelp extends BaseActivity {

  ViewPager viewPager;
  RadioGroup indicatorGroup;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupPager();
  }

  @Override
  public int getLayoutId() {
    return R.layout.info_fav_help;
  }

  @Override
  public void restoreState(Bundle bundle) {
  }

  @Override
  public void findViews() {
    super.findViews();
    viewPager = (ViewPager)findViewById(R.id.pager);
    indicatorGroup = (RadioGroup)findViewById(R.id.radioGroup);
  }

  public void setupPager() {
    FavHelpPagerAdapter adapter = new FavHelpPagerAdapter(this, this);
    viewPager.setAdapter(adapter);
    viewPager.setOnPageChangeListener(adapter);
  }

  @Override
  public void setListeners() {
  }

  View.OnClickListener indicatorClickListener = new FavHelpStartListener(this);
}
