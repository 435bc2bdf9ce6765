/*
 * Builds the intents that open place pages and the map, keyed on DataDisplayType: 0 carries an
 * engine result, 1 a WGS84 position with a name, and 2 a position with address and phone. Each
 * builder that creates an intent records the calling activity's name through createResultIntent or
 * createPositionIntent. The keys match those UIInfoBase.restoreState reads from saved state.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;

import com.tortafen.model.CouponInfoPoi;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.PoiSearch;
import com.tortafen.utility.IntentExtras;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class InfoIntents {
    public static Intent createResultIntent(Activity activity, Class<? extends Activity> clazz,
                                            final NDB_RESULT result) {
        // Looks up the display name again and uses the one candidate in place of the given
        // result. If there are none, or other places share the name, the given result is kept.
        String text = PoiSearch.getDisplayName(result);
        ArrayList<NDB_RESULT> list = PoiSearch.searchNameCandidates(text);
        final NDB_RESULT correctedResult = list != null && list.size() == 1 ?
                list.get(0) :
                result;
        // The page opens in result mode 0, which hasPoiResult checks.
        Intent i = new Intent(activity, clazz);
        i.putExtra("ndbResult", correctedResult);
        i.putExtra("DataDisplayType", 0);
        IntentExtras.putCallingName(i, activity);
        return i;
    }

    public static Intent createFavIntent(Activity activity, Class<? extends Activity> clazz,
                                         final NDB_RESULT result, String name) {
        // Same as a result intent, plus the favourite's stored name under FavItemName.
        Intent i = createResultIntent(activity, clazz, result);
        i.putExtra("FavItemName", name);
        return i;
    }

    public static Intent createAddressIntent(Activity activity, Class<? extends Activity> clazz,
                                             NDB_RESULT result, String addr, String regionName,
                                             int iconType) {
        // Adds the address text and region name to a result intent; the page still opens in result
        // mode 0.
        Intent i = createResultIntent(activity, clazz, result);
        i.putExtra("Address", addr);
        i.putExtra("Region", regionName);
        return i;
    }

    public static Intent createPhoneIntent(Activity activity, Class<? extends Activity> clazz,
                                           KwPosition position, String name, String address, String phoneNumber) {
        // Starts as a position intent with icon type -1, then switches DataDisplayType to 2, so
        // the page reports hasWgs84Position rather than hasPosition.
        Intent i = createPositionIntent(activity, clazz, position, name, -1);
        i.putExtra("DataDisplayType", 2);
        i.putExtra("Address", address);
        i.putExtra("PhoneNumber", phoneNumber);
        return i;
    }

    public static Intent createPositionIntent(Activity activity, Class<? extends Activity> clazz,
                                              KwPosition position, String name, int iconType) {
        Intent i = new Intent(activity, clazz);
        i.putExtra("WGS84KwPostion", position);
        i.putExtra("WGS84TargetName", name);
        i.putExtra("DataDisplayType", 1);
        i.putExtra("IconDisplayType", iconType);
        IntentExtras.putCallingName(i, activity);
        return i;
    }

    public static Intent createListIntent(Activity activity, Class<? extends Activity> clazz,
                                          String label) {
        ArrayList<NDB_RESULT> candidates = PoiSearch.searchNameCandidates(label);
        // Takes the first name candidate for the label, or null when the search finds none.
        final NDB_RESULT result = candidates.size() > 0 ?
                candidates.get(0) :
                null;
        return createResultIntent(activity, clazz, result);
    }

    public static Intent putCouponExtra(Intent i, CouponInfoPoi coupon) {
        // Returns the same intent, so calls can chain.
        i.putExtra("poiinfo_coupon_poi_info", coupon);
        return i;
    }

    public static Intent setPositionType(Intent i) {
        // Switches an intent to position mode 1, which hasPosition checks.
        i.putExtra("DataDisplayType", 1);
        return i;
    }
}
