/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.model.GraphObject), which
 * cannot be had here: a Graph reply object over its JSON.
 */
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
	/**
	 * The SDK adds getProperty.
	 */
	JSONObject getInnerJSONObject();
}
