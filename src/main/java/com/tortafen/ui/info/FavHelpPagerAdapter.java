/*
 * Pages through the two favorite help screens, which are inflated up front, and keeps a
 * radio-button indicator in step with the visible page. The adapter also serves as the pager's
 * page change listener. Each scroll callback checks the radio for the page whenever the position
 * differs from the last one seen. The start button on the first page is wired to the help
 * activity's indicatorClickListener.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tortafen.hami.std.R;

import java.util.ArrayList;

/**
 * View pager adapter for favorite help guide.
 */
public class FavHelpPagerAdapter 
	extends PagerAdapter
	implements ViewPager.OnPageChangeListener
{
	final UIInfoFavHelp help;
	
	/**
	 * Starts at -1 so that the first scroll callback always differs and checks a radio button.
	 */
	int currentPage = -1;
	
    ArrayList<View> views = 
    		new ArrayList<View>();
    
    /**
     * Indexed by page position, so there must be one id for each view in views; adding a third
     * page would need a third id here.
     */
    int[] radioIds = {
			R.id.radio0, R.id.radio1
	};
    
    public FavHelpPagerAdapter(UIInfoFavHelp _help, Activity activity)
    { 	 	
    		help = _help;			
	
    		LayoutInflater inflator = activity.getLayoutInflater();

    		View view00 = inflator.inflate(R.layout.info_fav_help_00, null);
    		// Second page.
    		View view01 = inflator.inflate(R.layout.info_fav_first_start, null);
    		
    		views.add(view00);
    		views.add(view01);
    		
    		Button first = (Button) view00.findViewById(R.id.first_start);
    		
    		if(first != null){
    			first.setOnClickListener(help.indicatorClickListener);
    		}
    }

	@Override
	public int getCount() 
	{	
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// The views themselves are the page keys returned by instantiateItem, so an identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		
	}

	@Override
	public void onPageSelected(int position) {
  
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// The second number is followed by the literal text "arg2", not positionOffsetPixels.
		Log.v(UIInfoFavHelp.TAG, "onPageScrolled:" + position + "," + positionOffset + "arg2");
		
		if(this.currentPage != position)
		{
			currentPage = position;
			int id = radioIds[position];
			help.indicatorGroup.check(id);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
