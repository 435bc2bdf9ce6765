/*
 * Orders favorites by ascending timestamp: for stamps 100 and 200, compare returns -1, so the
 * older item comes first. Equal stamps return 0.
 */
package com.tortafen.ui.info;

import com.tortafen.model.FavItemN3;

import java.util.Comparator;

/**
 * Sorts favorites by time stamp in ascending order.
 */
class FavTimeComparator implements Comparator
{
	final UIInfoFav fav;
	
	FavTimeComparator(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
	public int compare(Object lhs, Object rhs) 
	{		
		return compareByTime((FavItemN3) lhs, (FavItemN3) rhs);
	}
	
	public int compareByTime(FavItemN3 entry1, FavItemN3 entry2)
	{
		if(entry1.timestamp == entry2.timestamp)
		{
			return 0;
		}
		else
		{
			return entry1.timestamp > entry2.timestamp ? 1:-1;
		}
	}	
}
