/*
 * Holds a user's session id, name and email.
 */
package de.calteto.android.model;

public class User {
	public String sessionId;
	public String userName;
	public String email;

	/**
	 * Logged in means only that a session id is present; name and email are not checked.
	 */
	public boolean isLoggedIn() {
		return sessionId != null;
	}

	@Override
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("User(")
			.append("sessionId: ").append(sessionId)
			.append(", userName: ").append(userName)
			.append(", email: ").append(email)
			.append(")");

		return sbuf.toString();
	}

}
