/*
 * Read by KmptRouteAdapter to choose between a section's start and end camera codes.
 */
package com.tortafen.widget;

/**
 * Which direction of a km-post route the section list shows: the positive one, the reverse one,
 * or both.
 */
public enum RouteDirection {
	POSITIVE, REVERSE, TWO_WAY
}
