/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.Request), which cannot be had
 * here. A "me" request on an open session answers the one user the stand-in Session holds; on a
 * session that is not open it completes with no user and a reply without a graph object. As in
 * the SDK, executeAsync answers later on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	final Session session;
	final GraphUserCallback callback;

	Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/**
	 * Returns nothing, where the SDK returns the RequestAsyncTask it starts.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				execute();
			}
		});
	}

	void execute() {
		if (callback == null)
			return;
		if (session == null || !session.isOpened()) {
			// Where the SDK's reply would carry an error, this one only lacks a graph object.
			callback.onCompleted(null, new Response(null));
			return;
		}
		final JSONObject json;
		try {
			json = new JSONObject(Session.USER);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		GraphUser user = new GraphUser() {
			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}

			@Override
			public String getId() {
				return json.optString("id");
			}

			@Override
			public String getName() {
				return json.optString("name");
			}
		};
		callback.onCompleted(user, new Response(user));
	}
}
