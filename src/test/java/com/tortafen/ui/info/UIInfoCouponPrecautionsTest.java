/*
 * Builds the coupon precautions page from an intent carrying CPData parsed from JSON and checks
 * what it shows. for_member picks between two subject strings: "True" gives the member text and
 * "False" the plain one. A <br> in the precautions text comes out as a line break. The second test
 * recreates the activity and checks that the choice survives.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CouponContentByCPIDResult.CPData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** BaseActivity.onCreate hands the intent extras to restoreState, then binds the layout. */
@RunWith(RobolectricTestRunner.class)
public class UIInfoCouponPrecautionsTest {

    /**
     * Parses the JSON into CPData and packs it with createIntent, so both tests go through the
     * same extras path as the app.
     */
    static Intent intentFor(String json) throws Exception {
        CPData data = new CPData(new JSONObject(json));
        return UIInfoCouponPrecautions.createIntent(RuntimeEnvironment.getApplication(), data);
    }

    @Test
    public void showsThePrecautionsPassedInTheIntent() throws Exception {
        UIInfoCouponPrecautions page = Robolectric.buildActivity(UIInfoCouponPrecautions.class,
                intentFor("{\"for_member\":\"True\",\"precautions\":\"one<br>two\"}")).setup().get();

        TextView subject = page.findViewById(R.id.coupon_precautions_subject);
        assertEquals(View.VISIBLE, subject.getVisibility());
        assertEquals(page.getString(R.string.ui_coupon_detail_precautions_formember_text), subject.getText().toString());
        // "one<br>two" is shown as "one\ntwo": the break tag becomes a newline.
        assertEquals("one\ntwo", ((TextView) page.findViewById(R.id.coupon_precautions)).getText().toString());
    }

    @Test
    public void keepsTheIntentDataWhenRecreated() throws Exception {
        ActivityController<UIInfoCouponPrecautions> controller = Robolectric.buildActivity(
                UIInfoCouponPrecautions.class, intentFor("{\"for_member\":\"False\",\"precautions\":\"x\"}")).setup();
        // recreate destroys the activity and creates it again; the subject is read from the new
        // instance that controller.get() returns.
        controller.recreate();

        TextView subject = controller.get().findViewById(R.id.coupon_precautions_subject);
        assertEquals(controller.get().getString(R.string.ui_coupon_detail_precautions_text), subject.getText().toString());
    }
}
