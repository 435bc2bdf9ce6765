/*
 * Holds the child views of one list row so they are looked up once and reused. Fields are public,
 * and any that are not assigned stay null for rows without that view.
 */
package com.tortafen.utility.views;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortafen.widget.SettingsButtonWidget;

public class RowViewHolder {
	
	public TextView title;
    public TextView summary;
    public TextView status;
    public TextView distance;
    public TextView time;
    
    public ImageView thumbnail;
    public ProgressBar progressBar;
    public CheckBox checkBox;
    public ImageView icon;
    public SettingsButtonWidget settingsButton;
}
