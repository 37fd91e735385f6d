package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class is used to indicate if a server registered a specific action and
 * actually result in success, together with an error code and error message.
 */
public class Result {

    @SerializedName("success")
    boolean success;

    @SerializedName("errorMessage")
    String errorMessage;

    @SerializedName("errorCode")
    int errorCode;

    public Result() {

    }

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
        // Tab-separated so the three fields stay apart in one log line.
        return String.format("success: %s\terrorMessage:%s\terrorCode:%s", success, errorMessage, errorCode);
    }
}
