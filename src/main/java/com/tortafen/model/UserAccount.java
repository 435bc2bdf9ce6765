/*
 * Immutable holder of a member's id, name and password, fixed when it is constructed.
 */
package com.tortafen.model;

/**
 * The signed-in Localking member as UserInfoPrefs keeps it; every field is "" when signed out.
 */
public class UserAccount {

	private final String userId;
	private final String userName;
	private final String password;

	/**
	 * email, sex and imageUrl are accepted but not stored, so no getter can return them.
	 */
	public UserAccount(String userId, String userName, String password, String email, String sex,
			String imageUrl) {
		this.userId = userId;
		this.userName = userName;
		this.password = password;
	}

	/** The member's login account (phone number). */
	public String getUserId() {
		return userId;
	}

	/** The key the member is known by on the web service: the account id. */
	public String getUserToken() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
