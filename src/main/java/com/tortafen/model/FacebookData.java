/*
 * Immutable holder of six profile strings, all set once in the constructor. Some getters are
 * second names for the same fields.
 */
package com.tortafen.model;

/**
 * The Facebook profile of the signed-in user as UserInfoPrefs keeps it; "" when signed out.
 */
public class FacebookData {

	private final String id;
	private final String photoUrl;
	private final String name;
	private final String gender;
	private final String email;
	private final String birthday;

	public FacebookData(String id, String photoUrl, String name, String gender, String email,
			String birthday) {
		this.id = id;
		this.photoUrl = photoUrl;
		this.name = name;
		this.gender = gender;
		this.email = email;
		this.birthday = birthday;
	}

	public String getId() {
		return id;
	}

	/** The key the user signs in to the web service with: the Facebook id. */
	public String getAccessToken() {
		// Returns the same value as getId.
		return id;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getName() {
		return name;
	}

	public String getGender() {
		return gender;
	}

	public String getEmail() {
		return email;
	}

	/** The Facebook account the user signed in with: its e-mail address. */
	public String getAccount() {
		// Returns the same value as getEmail.
		return email;
	}

	public String getBirthday() {
		return birthday;
	}
}
