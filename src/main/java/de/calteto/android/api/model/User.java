/*
 * Gson fills this account record from JSON with identity, type, consent flags and the rta
 * settings. toDisplayName() builds the name shown for the account, and toString() writes a log
 * line.
 */
package de.calteto.android.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Stays 0 when the JSON has no id.
     */
    @SerializedName("id")
    private long id = 0;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("name")
    private String name;

    @SerializedName("newsletterAccept")
    private boolean newsletterAccept;

    @SerializedName("userType")
    private UserType userType;

    @SerializedName("email")
    private String email;

    @SerializedName("login")
    private String login;

    @SerializedName("picture")
    private String picture;

    @SerializedName("dataProtectionAccept")
    private boolean dataProtectionAccept;

    @SerializedName("rta")
    private boolean rta;

    @SerializedName("rtaDelay")
    private long rtaDelay;

    @SerializedName("rtaText")
    private String mRtaText;

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public boolean isNewsletterAccept() {
        return newsletterAccept;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }

    public UserType getUserType() {
        return userType;
    }

    public long getId() {
        return id;
    }

    public boolean isDataProtectionAccept() {
        return dataProtectionAccept;
    }

    public boolean isRta() {
        return rta;
    }

    public long getRtaDelay() {
        return rtaDelay;
    }

    @Override
    public String toString() {
        // Writes identity fields for logs; the consent flags and rta values are left out.
        return "RadioDeAccount: login=" + login + " id=" + id + " firstName=" + firstName + " name=" + name + " userType=" + userType + " email=" + email + " picture=" + picture;
    }

    /**
     * Returns login only when both name parts are null or empty. Otherwise it joins them with a
     * space and trims. For example, firstName "" and name "Smith" gives " Smith", which trims to
     * "Smith".
     */
    public String toDisplayName() {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(name)) {
            return login;
        } else {
            return String.format("%s %s", firstName, name).trim();
        }
    }

    public String getRtaText() {
        return mRtaText;
    }
}
