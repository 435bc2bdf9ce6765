package com.tortafen.model;

import java.util.Comparator;

/**
 * The component used to sort <code>CouponInfoPoi</code> elements by value.
 */
final class CouponInfoPoiComparator implements Comparator
{
	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare( Object e1, Object e2 ) { return compareByValue((CouponInfoPoi)e1,(CouponInfoPoi)e2 ); }
	
	/**
	 * Compares the values of the elements for sorting. 
	 * @param e1 Element 1.
	 * @param e2 Element 2.
	 * @return The arithmetic difference of the elements.
	 */
	public int compareByValue( CouponInfoPoi e1, CouponInfoPoi e2 ) { return e1.v-e2.v; }
}
