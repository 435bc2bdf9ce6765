package com.tortafen.ui.navi;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortafen.ui.widget.LargeSpeedAlertView;
import com.tortafen.ui.widget.MultiLanesWidget;
import com.tortafen.ui.widget.SpeedAlertView;

/**
 * Holds all view references for the navigation map activity.
 */
public class NaviViewHolder
{
	/**
	 * The activity these views belong to; it is set once in the constructor.
	 */
	final BaseNaviActivity owner;
	
	/**
	 * All fields start as null and stay null until the activity assigns them. Code that reads them
	 * should run only after the layout has been bound.
	 */
	public View rootView;
    public View topView;
	public View centerView;
	public View bottomView;
	public View sideView;
    public ImageView compassImage;
    public ImageView arrowImage;
    public ImageView signImage;
    public SeekBar seekBar;
    public ImageButton zoomInButton;
    public ImageButton zoomOutButton;
    /**
     * The two bitmap fields are only referenced here. The holder does not create them or recycle
     * them.
     */
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    public VerticalProgressBar leftProgressBar;
    public VerticalProgressBar rightProgressBar;
    public ImageButton menuButton;
    public ImageButton viewModeButton;
    public ImageButton volumeButton;
    public ImageButton locateButton;
    public ImageButton routeButton;
    public ImageView markerImage;
    public View overlayView;
    public Button okButton;
    public Button cancelButton;
    public ImageView badgeImage;
    public ImageView statusImage;
    public ListView routeListView;
    public FrameLayout mapFrame;
    public SpeedAlertView speedAlertView;
    public TextView distanceText;
    public TextView timeText;
    public ImageView nextArrowImage;
    public ScaleView scaleView;
    public SurfaceView surfaceView;
    public TextView roadNameText;
    public TextView nextRoadText;
    public View extraView;
    public Button actionButton;
    public VerticalSeekBar verticalSeekBar;
    public TextView speedText;
    public TextView arrivalText;
    public TextView remainText;
    public LinearLayout infoLayout;
    public ImageView laneImage;
    public ImageView gpsImage;
    public TextView infoText;
    public TextView titleText;
    public ImageView trafficImage;
    public ImageView cameraImage;
    public ImageView logoImage;
    public ImageView backgroundImage;
    public FrameLayout overlayFrame;
    public ImageView shadowImage;
    public FrameLayout topFrame;
    public FrameLayout bottomFrame;
    public TextView statusText;
    public TextView hintText;
    public Button detailButton;
    public RelativeLayout panelLayout;
    public LinearLayout buttonLayout;
    public ViewGroup container;
    public LargeSpeedAlertView largeSpeedAlertView;
    public ImageView indicatorImage;
    public MultiLanesWidget multiLanesWidget;
	
	/**
	 * Stores the owning activity only. No views are looked up here, so every view field is still
	 * null when the constructor returns.
	 */
	public NaviViewHolder(BaseNaviActivity baseNaviActivity) {
		super();
        this.owner = baseNaviActivity;
	}
}
