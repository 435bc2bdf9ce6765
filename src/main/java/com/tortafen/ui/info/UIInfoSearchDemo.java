/*
 * A help screen for the search feature that shows one of two demo images, chosen by an intent flag
 * for place search versus the other search mode. createIntent writes the flag, and restoreState
 * reads it back before onCreate uses it to hide the image that does not apply. The start button's
 * listener works with applyDemoSetting, which stores the first-time-use setting for the chosen
 * mode.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.NaviSettings;

public class UIInfoSearchDemo extends BaseActivity
{
    boolean isPoiSearch;
    Button startButton;
    ImageView demoImage1;
    ImageView demoImage2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupWindow(this);

        updateDemoImages();
    }

    private void updateDemoImages()
    {
        // For place search only the first image stays visible; otherwise only the second does.
        if(isPoiSearch){
            demoImage2.setVisibility(View.GONE);
        }else{
            demoImage1.setVisibility(View.GONE);
        }
    }

    public static Intent createIntent(Context context, boolean isPoiSearch)
    {
        Intent intent = new Intent(context, UIInfoSearchDemo.class);
        intent.putExtra("search_is_poi", isPoiSearch);
        return intent;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.info_search_help_01;
    }

    @Override
    public void findViews()
    {
        super.findViews();
        startButton = (Button)findViewById(R.id.btn_start);

        demoImage1 = (ImageView)findViewById(R.id.imgDemo01);
        demoImage2 = (ImageView)findViewById(R.id.imgDemo02);
    }

    /**
     * Created when the activity object is built, before any view exists; it is attached to the
     * button in setListeners once findViews has run.
     */
    View.OnClickListener startClickListener = new DemoStartClickListener(this);

    public void applyDemoSetting()
    {
        // Saves false as the first-time-use value for the current search mode, keyed by
        // isPoiSearch.
        NaviSettings.setFirstTimeUseSearch(this, isPoiSearch, false);
    }

    @Override
    public void restoreState(Bundle extras)
    {
        // getBoolean returns false for a missing key, so a bare intent shows the non-place demo.
        isPoiSearch = extras.getBoolean("search_is_poi");
    }

    @Override
    public void setListeners()
    {
        startButton.setOnClickListener(startClickListener);
    }
}
