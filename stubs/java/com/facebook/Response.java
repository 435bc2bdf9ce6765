/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.Response), which cannot be had
 * here: a reply to a request that reached no service, so it holds no graph object.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	public GraphObject getGraphObject() {
		return null;
	}
}
