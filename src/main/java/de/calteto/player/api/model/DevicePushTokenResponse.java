/*
 * Gson model of the reply to the device-token PUT in RadioDeApi. The reply echoes the token and
 * its hash, the application identifier, the push service, the language name and code, and a
 * production flag. The class has no getters, so its fields are reachable only from its own package
 * or through toString. toString prints every field, including the token itself.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class DevicePushTokenResponse {
    @SerializedName("deviceToken")
    String   deviceToken;
    @SerializedName("deviceTokenHash")
    String   deviceTokenHash;
    @SerializedName("applicationIdentifier")
    String   applicationIdentifier;
    @SerializedName("pushService")
    String   pushService;
    @SerializedName("language")
    String   language;
    @SerializedName("languageCode")
    String   languageCode;
    @SerializedName("production")
    boolean     production;

    @Override
    public String toString() {
        return "DevicePushTokenResponse{" +
                "deviceToken='" + deviceToken + '\'' +
                ", deviceTokenHash='" + deviceTokenHash + '\'' +
                ", applicationIdentifier='" + applicationIdentifier + '\'' +
                ", pushService='" + pushService + '\'' +
                ", language='" + language + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", production=" + production +
                '}';
    }
}
