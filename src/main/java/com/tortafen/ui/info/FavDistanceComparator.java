/*
 * Orders favourites by their distance field alone, using Double.compare, so smaller distances come
 * first and equal distances compare as 0.
 */
package com.tortafen.ui.info;

import java.util.Comparator;

import com.tortafen.model.FavItemN3;

/**
 * Sorts favorites by the distance FavoriteManager.fillFavDistances set, nearest first.
 */
class FavDistanceComparator implements Comparator<FavItemN3>
{
	final UIInfoFav fav;

	FavDistanceComparator(UIInfoFav _fav)
	{
		fav = _fav;
	}

	public int compare(FavItemN3 lhs, FavItemN3 rhs)
	{
		return Double.compare(lhs.distance, rhs.distance);
	}
}
