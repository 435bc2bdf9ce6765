/*
 * Shows one traffic camera image full screen, without the action bar, with a back button. The
 * camera id comes in through the extras that createIntent sets. Loading runs on a new thread
 * through CctvLoadRunnable, and showImage passes any non-empty result to the image view with a
 * loading placeholder. The image view is released when the activity is destroyed.
 */
package com.tortafen.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.tortafen.hami.std.R;
import com.tortafen.model.request.CctvRequest;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.widget.CctvImageView;

public class UIFullScreenCCTVActivity extends BaseActivity {

    CctvImageView cctvImageView;
    Button backButton;
    private String cameraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        loadCamera();
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_full_screen_cctv;
    }

    void hideActionBar() {
        getActionBar().hide();
    }

    @Override
    public void findViews() {
        super.findViews();
        cctvImageView = (CctvImageView)findViewById(R.id.cctv_image);
        backButton       = (Button) findViewById(R.id.btn_back_prePage);
    }

    /**
     * The key matches the one set in createIntent. A missing value becomes an empty id.
     */
    @Override
    protected void restoreState(Bundle b) {
        cameraId = b.getString("cctv_camera_id", "");
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(new CctvBackClickListener(this));
    }

    void loadCamera() {
        CctvRequest cctvRequest = new CctvRequest(String.valueOf(cameraId));
        startCameraLoad(this, cctvRequest);
    }

    /**
     * Starts a plain thread for each call; the runnable gets this activity so it can hand results
     * back.
     */
    public void startCameraLoad(Context context, CctvRequest cctvRequest) {
        CctvLoadRunnable cctvRunnable = new CctvLoadRunnable(this, context, cctvRequest);
        (new Thread(cctvRunnable)).start();
    }

    /**
     * Null or empty text is ignored, and the view keeps what it showed.
     */
    void showImage(String text) {
        if (text == null || text.length() < 1) {
            return;
        }

        cctvImageView.loadImage(text, R.drawable.cctv_loading, new CctvImageLoadListener(this));
    }

    public static Intent createIntent(Context currentContext, String cameraId) {
        Intent activityIntent = new Intent(currentContext, UIFullScreenCCTVActivity.class);
        activityIntent.putExtra("cctv_camera_id", cameraId);
        return activityIntent;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        log(logTag, "onDestroy");
        cctvImageView.release();
    }

}
