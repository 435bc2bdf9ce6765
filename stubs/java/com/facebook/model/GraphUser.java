/*
 * Stand-in for the Facebook SDK 3.x sign-in service (com.facebook.model.GraphUser), which cannot
 * be had here: the user of a "me" reply.
 */
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	/**
	 * The SDK adds getBirthday.
	 */
	String getName();
}
