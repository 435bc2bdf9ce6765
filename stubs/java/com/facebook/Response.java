/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.Response), which cannot be had
 * here: the reply to a request of the stand-in Request, holding its graph object (none when the
 * request had no open session).
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	final GraphObject graphObject;

	Response(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	/**
	 * This stub lacks the SDK's getError.
	 */
	public GraphObject getGraphObject() {
		return graphObject;
	}
}
