/*
 * Grid column counts for portrait and landscape, with page sizes derived from them, such as 7 × 3
 * = 21.
 */
package com.tortafen.widget;

public class PagedGridConfig {
	public static int smallColumns = 7;
	public static int largeColumns = 11;
	public static int smallPageSize = smallColumns * 3;
	public static int defaultPageSize = largeColumns;
}
