/*
 * Holds the view and bitmap references for a navigation activity, so listeners reach widgets
 * through one object instead of looking each one up. Every field is public and starts as null;
 * only the owner is set in the constructor. Code that inflates the layout must assign the fields
 * before use, because listeners in this package, such as the panel animation listeners and the
 * scroll reset, read fields like bottomView and routeListView through the activity and call
 * methods on them directly, which throws if a field is still null.
 */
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
	 * Activity that owns these views; it is final, so it is set once in the constructor and never
	 * changes.
	 */
	final BaseNaviActivity owner;
	
	public View dividerView;
    public View footerView;
	public View headerView;
	public View bottomView;
	public View toolbarView;
    public ImageView compassIcon;
    public ImageView arrowIcon;
    public ImageView signIcon;
    public SeekBar progressSeek;
    public ImageButton zoomInButton;
    public ImageButton zoomOutButton;
    /**
     * The holder carries image data as well as widgets; nothing here creates, replaces or recycles
     * these bitmaps.
     */
    public Bitmap extViewBitmap;
    public Bitmap junctionBitmap;
    public VerticalProgressBar verticalProgressTop;
    public VerticalProgressBar verticalProgressBottom;
    public ImageButton menuButton;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ImageButton playButton;
    public ImageButton stopButton;
    public ImageView photoIcon;
    public View overlayView;
    public Button okButton;
    public Button cancelButton;
    public ImageView alertIcon;
    public ImageView bigIcon;
    public ListView routeListView;
    public FrameLayout mapFrame;
    /**
     * A normal and a large speed alert view are both kept here; which one is shown is decided
     * elsewhere.
     */
    public SpeedAlertView speedAlert;
    public TextView distanceText;
    public TextView detailText;
    public ImageView nextTurnIcon;
    public ScaleView scaleView;
    public SurfaceView surfaceView;
    public TextView etaText;
    public TextView exitText;
    public View panelView;
    public Button actionButton;
    public VerticalSeekBar volumeSlider;
    public TextView subtitleText;
    public TextView summaryText;
    public TextView streetText;
    public LinearLayout bottomLayout;
    public ImageView laneIcon;
    public ImageView roadSetIcon;
    public TextView infoText;
    public TextView titleText;
    public ImageView zoomIcon;
    public ImageView cameraIcon;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public FrameLayout leftFrame;
    public ImageView roadIcon;
    public FrameLayout topFrame;
    public FrameLayout rightFrame;
    public TextView noticeText;
    public TextView warningText;
    public Button confirmButton;
    public RelativeLayout containerLayout;
    public LinearLayout rowLayout;
    public ViewGroup contentGroup;
    public LargeSpeedAlertView largeSpeedAlert;
    public ImageView modeIcon;
    public MultiLanesWidget multiLanesWidget;
    public TextView remainLabelText;
    public View trafficView;
	
	/**
	 * Records only the owner; each view field stays null until it is assigned elsewhere.
	 */
	public NaviViewHolder(BaseNaviActivity baseNaviActivity) {
		super();
        this.owner = baseNaviActivity;
	}
}
