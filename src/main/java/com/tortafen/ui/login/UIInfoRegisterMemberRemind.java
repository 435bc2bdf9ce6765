/*
 * Shows a reminder screen that offers to register as a member or to skip. On creation it turns off
 * the show-register-on-first-use navigation setting, hides the action bar, and hides the register
 * button for users who are already members. Clicks on the two buttons are handled by separate
 * listener classes, each given this activity.
 */
package com.tortafen.ui.login;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tortafen.hami.std.R;
import com.tortafen.ui.info.UIInfoBase;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.NaviSettings;

public class UIInfoRegisterMemberRemind extends UIInfoBase {

    Button skipButton;
    Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.configureWindow();
        this.hideActionBar();
        this.updateRegisterButtonVisibility();
    }

    @Override
    protected void onFavoriteUpdated() {
        // Do nothing.
    }

    @Override
    protected void onDataReady() {
        // Do nothing.
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_register_member_remind;
    }

    /**
     * Needs registerButton to have been found by findViews. A member sees only the skip button; a
     * non-member keeps both buttons.
     */
    void updateRegisterButtonVisibility() {

        if (MemberHelper.isMember(this)) {
            this.registerButton.setVisibility(View.GONE);
        }
    }

    void hideActionBar() {
        // getActionBar returns null when the window has no action bar, so the bar is hidden only
        // when one exists.
        ActionBar actionBar = this.getActionBar();

        if (null != actionBar) {
            actionBar.hide();
        }
    }

    @Override
    public void findViews() {
        // Must run before setListeners and before updateRegisterButtonVisibility, which both use
        // these buttons.
        this.skipButton = (Button) this.findViewById(R.id.skip);
        this.registerButton = (Button) this.findViewById(R.id.register);
    }

    private void configureWindow() {
        // Writes false to the stored flag as soon as the screen is created, before the user picks
        // either button.
        NaviSettings.setShowRegisterFirstUse(this, false);
    }

    @Override
    public void setListeners() {
        this.skipButton.setOnClickListener(new SkipClickListener(this));
        this.registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Do nothing.
    }
}
