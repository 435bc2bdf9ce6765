package com.tortafen.ui.info;

import com.tortafen.model.FavItemN3;

import java.util.Comparator;

/**
 * Sorts favorites by name.
 */
class FavNameComparator implements Comparator<FavItemN3>
{
	final UIInfoFav fav;

	FavNameComparator(UIInfoFav _fav)
	{
		fav = _fav;
	}

	public int compare(FavItemN3 lhs, FavItemN3 rhs)
	{
		return lhs.name.compareTo(rhs.name);
	}
}
