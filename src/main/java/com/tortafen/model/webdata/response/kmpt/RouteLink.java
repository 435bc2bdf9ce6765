/*
 * Immutable wrapper of one link id; RoutePoint creates one when its JSON has link_id.
 */
package com.tortafen.model.webdata.response.kmpt;

/**
 * The road link a km-post point lies on.
 */
public class RouteLink {

	final int linkId;

	public RouteLink(int linkId) {
		this.linkId = linkId;
	}
}
