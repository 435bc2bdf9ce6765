package com.tortafen.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.adapter.StringArrayAdapter;

/**
 * Base activity for filtering by city, shown as a grid.
 */
public abstract class CityFilterActivity extends BaseActivity
{
	/**
	 * Set in findViews; setupColumns and setupAdapter need it to be non-null.
	 */
	GridView gridView;
	
	/*
	 * Abstract methods; fill them in a concrete subclass.
	 */
	public abstract void onFilterItemClick(View v, int ID, long itemIndex);	
	
	// Return the names of the grid items.
	public abstract String[] getItemNames();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		// Runs after super.onCreate, which must have called findViews, or gridView is still null
		// here.
		setupColumns();
	}
	
	@Override
	public void findViews()
	{
		super.findViews();
		
		gridView = (GridView) findViewById(R.id.gridViewCityFilter);	
	}

	@Override
	public int getLayoutId() 
	{
		return R.layout.info_city_filter;
	}

	@Override
	public void restoreState(Bundle savedInstanceState)
	{
		// Unused here. 	
	}
	
	/**
	 * Subclasses change the column count by overriding getColumnCount.
	 */
	void setupColumns()
	{
		int column = getColumnCount();
		gridView.setNumColumns(column);
	}
	
	/**
	 * Get a boolean value indicate whether the list should be interpreted
	 * as multiple choice. Subclass can override this for its own
	 * implementation.
	 * @return The choice mode. False return single choice only,
	 * true return multiple choice.
	 */
	boolean isMultiChoice()
	{
		// Passed to the adapter in setupAdapter; override to allow several cities to be selected.
		return false; // single choice only
	}
	
	int getColumnCount()
	{
		return 3; // default is 3 column 
	}
	
	/**
	 * Fills the grid with the item names.
	 */
	void setupAdapter()
	{	
		// Subclasses must return a non-null array; its order is the grid order and the index
		// reported on click.
		String[] items = getItemNames();
		
		StringArrayAdapter adapter = 
				new StringArrayAdapter(this, items, isMultiChoice());
		
		gridView.setAdapter(adapter);	
	}
	
	@Override
	public void setListeners()
	{
		// A new listener is bound each time setListeners runs; it reports clicks through
		// onFilterItemClick.
		gridView.setOnItemClickListener(new CityFilterItemClickListener(this));
	}
	
}
