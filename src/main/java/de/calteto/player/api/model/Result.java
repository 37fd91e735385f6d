/*
 * Status envelope decoded by Gson from a server response: a success flag plus an error code and
 * message, read through getters and rendered by toString as one tab-separated line.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("errorCode")
    int errorCode;

    @SerializedName("success")
    boolean success;

    @SerializedName("errorMessage")
    String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return String.format("success: %s\terrorMessage:%s\terrorCode:%s", success, errorMessage, errorCode);
    }
}
