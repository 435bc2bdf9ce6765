/*
 * An activity that shows the search-settings layout; it reads no extras, registers no listeners,
 * and createIntent builds a plain intent for it.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

public class UIInfoSearchSetting extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.info_poi_search_setting;
    }

    @Override
    public void restoreState(Bundle extras)
    {

    }

    @Override
    public void setListeners()
    {

    }

    public static Intent createIntent(Activity activity)
    {
        Intent intent = new Intent(activity, UIInfoSearchSetting.class);
        return intent;
    }
}
