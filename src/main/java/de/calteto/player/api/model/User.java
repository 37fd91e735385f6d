/*
 * Account record decoded by Gson: login, email, name parts, picture, account type, id, consent
 * flags and the rta settings (flag, text and delay). Values are read only through getters, and
 * toDisplayName combines the name fields into one string for display.
 */
package de.calteto.player.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("login")
    private String login;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("picture")
    private String picture;

    @SerializedName("userType")
    private UserType userType;

    /**
     * Starts at 0 and stays 0 when the JSON has no id key.
     */
    @SerializedName("id")
    private long id = 0;

    @SerializedName("dataProtectionAccept")
    private boolean dataProtectionAccept;

    @SerializedName("newsletterAccept")
    private boolean newsletterAccept;

    @SerializedName("rta")
    private boolean rta;

    @SerializedName("rtaText")
    private String mRtaText;

    @SerializedName("rtaDelay")
    private long rtaDelay;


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
        return "RadioDeAccount: login=" + login +
                " id=" + id +
                " firstName=" + firstName +
                " name=" + name +
                " userType=" + userType +
                " email=" + email +
                " picture=" + picture;
    }

    /**
     * Falls back to login only when both firstName and name are null or empty. Otherwise both go
     * into the format, so a null part prints as the word null: firstName X with a null name gives
     * "X null", while an empty name gives "X " and then "X" after trim.
     */
    public String toDisplayName() {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(name)) {
            return login;
        }

        return String.format("%s %s", firstName, name).trim();
    }

    public String getRtaText() {
        return mRtaText;
    }
}
