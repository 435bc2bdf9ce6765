/*
 * Shows the voice-help screen: a list of help entries built from three parallel resource arrays,
 * plus a next button and a common-problems button. restoreState reads comefromwherekey from the
 * launching intent, and findViews shows the next button only when that value is 0, so restoreState
 * must run before findViews.
 */
package com.tortafen.n5.ui.voice;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class UIVoiceHelp extends BaseActivity {

	private Button nextButton;
	private Button commonProblemButton;
	private ListView helpList;
	private int fromPage = 0;
	String faqUrl = "http://www.vendor.example/products-smart/faq.aspx/";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

	@Override
	public int getLayoutId() {
		return R.layout.vr_help;
	}

	@Override
	public void findViews() {
		commonProblemButton = (Button) findViewById(R.id.btn_common_problem);
		nextButton = (Button) findViewById(R.id.btn_next);

		if (fromPage == 0)
			nextButton.setVisibility(View.VISIBLE);
		else 
			nextButton.setVisibility(View.GONE);
		
		helpList = (ListView) findViewById(R.id.vr_help_listview);
		helpList.setAdapter(new HelpItemAdapter(this,buildHelpItems()));
	}

	@Override
	public void setListeners() {
		nextButton.setOnClickListener(new HelpClickListener(this));
		commonProblemButton.setOnClickListener(new HelpShareClickListener(this));
	}

	@Override
	public void restoreState(Bundle bundle) {
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				fromPage = getIntent().getExtras().getInt("comefromwherekey");
			}
		}
	}
	
	/**
	 * Pairs the title, content and icon entries by index into maps keyed item_title, item_content
	 * and item_icon, with the icon stored as its decimal resource id. The title array sets the
	 * count, so the content and icon arrays need at least as many entries; an icon entry that
	 * isn't a resource gives 0.
	 */
	public ArrayList<HashMap<String, String>> buildHelpItems() {

		ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();

		String[] title = getResources().getStringArray(R.array.vr_help_title);
		String[] content = getResources().getStringArray(R.array.vr_help_content);
		TypedArray typedArray = getResources().obtainTypedArray(R.array.vr_help_icon);
		int[] iconIdArray = new int[typedArray.length()];

		for (int i = 0; i < typedArray.length(); i++) {
			iconIdArray[i] = typedArray.getResourceId(i, 0);
		}
		// Recycled once the ids have been copied out.
		typedArray.recycle();

		for (int i = 0; i < title.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("item_title", title[i]);
			map.put("item_content", content[i]);
			map.put("item_icon", String.valueOf(iconIdArray[i]));
			mapList.add(map);
		}

		return mapList;
	
	}
	
	

}
