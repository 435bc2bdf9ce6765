/*
 * Handles the add-favourite button of the navigation menu. It reads the engine's map-match result
 * and derives a WGS84 position, a road name and an area text, storing all three on the shared
 * UINaviMenu. The steps in onClick must run in order: resolveCurrentPosition reads the result
 * fetched just before it and may overwrite it, and fillRoadName then patches the road name. The
 * code then either shows an over-limit dialog or exits the menu at once. The dialog's confirm
 * button comes back through AddFavoriteDialogListener to onFavoriteConfirmed, which adds the
 * favourite, shows a toast and leaves.
 */
package com.tortafen.ui.navi;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.AddressUtils;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.MemberHelper;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;

class AddFavoriteClickListener implements View.OnClickListener {

    final UINaviMenu menu;

    AddFavoriteClickListener(UINaviMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // A zero result disables the button, and it stays unclickable for later taps because
        // nothing here sets it back.
        int naviStatus = EngineApi.getIsActive();
        if (naviStatus == 0) {
            menu.addFavButton.setClickable(false);
            return;
        }
        // The engine status read here is only used as the label of the analytics event; the other
        // menu listeners read it the same way.
        int status = EngineApi.ApiProxy_getInteger(10, 0);
        menu.sendGaEvent(menu.gaCategory, R.string.ga47_action_navi_list_click_record, String.valueOf(status));
        // navi on
        this.menu.matchResult = fetchMatchResult();
        // This must follow fetchMatchResult, because it reads menu.matchResult.is_match and may
        // write the road name and road id.
        this.menu.position = resolveCurrentPosition();
        this.menu.matchResult = fillRoadName(this.menu.matchResult);
        // guidanceText later decides which favourite variant addToFavorites stores.
        this.menu.guidanceText = AddressUtils.getAdminNameAt(this.menu.position);

        // The confirmation dialog is shown only when the road is not already known and
        // the favourite limit is reached; otherwise the menu exits at once.
        boolean roadExists = this.menu.searchHelper.isFavorite(this.menu.matchResult.roadName, "", this.menu.position);
        // Example: a road that is not yet a favourite, with the limit reached, shows the dialog. A
        // road that is already a favourite goes straight to confirmExit.
        boolean needConfirm = !roadExists && this.menu.searchHelper.isFavLimitReached();

        if (needConfirm) {
            showConfirmDialog();
        } else {
            this.menu.confirmExit();
        }
    }

    // Falls back to a generic road name when the match result has none
    MAP_MATCH_RESULT_INFO fillRoadName(MAP_MATCH_RESULT_INFO info) {
        // The first check renames only when the road id is zero. The second check renames any null
        // or empty name whatever the id, so a road with id 7 and name "" also gets the generic
        // name.
        if (info != null) {
            if ((info.kwt_roadId == 0) &&
                    (info.roadName == null || (info.roadName != null && info.roadName.isEmpty()))) {
                info.roadName = "一般道路";
            }
        }

        if (info.roadName == null || info.roadName.length() == 0) {
            info.roadName = "一般道路";
        }
        return info;
    }

    MAP_MATCH_RESULT_INFO fetchMatchResult() {
        // A new struct is passed to the engine on each tap, so no earlier result is reused.
        MAP_MATCH_RESULT_INFO matchInfo = new MAP_MATCH_RESULT_INFO();
        EngineApi.MM_GetResult(matchInfo);
        return matchInfo;
    }

    // Uses the car position and its road when the map match failed
    KwPosition resolveCurrentPosition() {
        double x;
        double y;
        // The car position is read on every call but is only used when the map match failed.
        IPOINT curPos = EngineApi.SYS_GetCarPos();
        if (this.menu.matchResult.is_match == 1) {
            x = this.menu.matchResult.x;
            y = this.menu.matchResult.y;
        } else {
            x = curPos.x;
            y = curPos.y;
            // The name and the id are both looked up at the car position with the same 0x32
            // argument, so they describe the same road.
            this.menu.matchResult.roadName = EngineApi.SYS_GetRoadName((int) x, (int) y, 0x32);
            this.menu.matchResult.kwt_roadId = EngineApi.SYS_GetRoadId((int) x, (int) y, 0x32);
        }
        // Both branches yield map coordinates, which are truncated to int before conversion to
        // WGS84.
        return EvvovoApi.PROJ_MaptoWGS84((int) x, (int) y);
    }

    void showConfirmDialog() {
        // The dialog listener keeps this object so that its confirm button can reach
        // onFavoriteConfirmed.
        Dialog dialog = Dialogs.buildOverLimitDialog(this.menu, new AddFavoriteDialogListener(this)).create();
        dialog.show();
    }

    void onFavoriteConfirmed() {
        // The favourite is checked again before adding, so a road that is already saved is not
        // added twice; the toast and the exit happen either way.
        if (!this.menu.searchHelper.isFavorite(this.menu.matchResult.roadName, "", this.menu.position)) {
            addToFavorites();
        }
        showFavoriteToast();
        exitNavi();
    }

    void showFavoriteToast() {
        Toast.makeText(this.menu, this.menu.getString(R.string.ui_navi_menu_msg_add_fav), Toast.LENGTH_SHORT).show();
    }

    void addToFavorites() {
        // A non-empty area text stores type 5 with the address icon; null or empty stores type 4
        // with the axis icon. The road name fills both name arguments.
        if (this.menu.guidanceText != null && !this.menu.guidanceText.equals("")) {
            this.menu.searchHelper.addFavFromSource(
                    this.menu,
                    this.menu.matchResult.roadName,
                    this.menu.matchResult.roadName,
                    null,
                    this.menu.position,
                    null,
                    null,
                    5,
                    BitmapFactory.decodeResource(this.menu.getResources(), R.drawable.icon_search_address),
                    this.menu.guidanceText, this.menu.callingActivity);
        } else {
            this.menu.searchHelper.addFavFromSource(
                    this.menu,
                    this.menu.matchResult.roadName,
                    this.menu.matchResult.roadName,
                    null,
                    this.menu.position,
                    null,
                    null,
                    4,
                    BitmapFactory.decodeResource(this.menu.getResources(), R.drawable.icon_search_axis),
                    this.menu.guidanceText, this.menu.callingActivity);
        }
    }

    void exitNavi() {

        // When the login prompt applies for code 6, the menu is not finished here; otherwise the
        // member state is refreshed and the menu closes.
        if (MemberHelper.shouldShowLoginPrompt(this.menu, 6)) {
            MemberHelper.promptLoginIfNeeded(this.menu, 6, true);
        } else {
            MemberHelper.refreshMemberState(this.menu, false);
            this.menu.finish();
        }
    }
}
