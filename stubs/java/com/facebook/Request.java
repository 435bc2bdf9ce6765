/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.Request), which cannot be had
 * here. A "me" request can't reach Facebook: it completes with no user and a reply without a
 * graph object.
 */
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	final GraphUserCallback callback;

	Request(GraphUserCallback callback) {
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(callback);
	}

	public void executeAsync() {
		if (callback != null)
			callback.onCompleted(null, new Response());
	}
}
