/*
 * Orders favorites by descending useCount: for counts 7 and 3, compare returns -1, so the item
 * with 7 comes first. Equal counts return 0. Both arguments are cast, so they must be FavItemN3.
 */
package com.tortafen.ui.info;

import com.tortafen.model.FavItemN3;

import java.util.Comparator;

/**
 * Sorts favorites by use count, most used first.
 */
class FavPopularityComparator implements Comparator
{
	final UIInfoFav fav;
	
	FavPopularityComparator(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
	public int compare(Object lhs, Object rhs) 
	{		
		return compareByPopularity((FavItemN3) lhs, (FavItemN3) rhs);
	}
	
	public int compareByPopularity(FavItemN3 entry1, FavItemN3 entry2)
	{
		if(entry1.useCount == entry2.useCount)
		{
			return 0;
		}
		else
		{
			return entry1.useCount > entry2.useCount ? -1:1;
		}
	}	
}
