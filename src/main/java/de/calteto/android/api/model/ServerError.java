/*
 * Gson maps a server error body's code and message into a throwable, so the error can be raised or
 * passed along as a failure.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Extends Throwable directly, not Exception, so catch blocks for Exception do not catch it.
 */
public class ServerError extends Throwable {
    @SerializedName("errorCode")
    int code;
    @SerializedName("errorMessage")
    String rawMsg;

    public ServerError(int code, final String rawMessage) {
        this.code = code;
        rawMsg = rawMessage;
    }

    public int getCode() {
        return code;
    }

    public String getRawMessage() {
        return rawMsg;
    }

    @Override
    public String toString() {
        // Appends the raw code and message to Throwable's class-and-message text.
        return super.toString() + " code: " + code + " rawMsg: " + rawMsg;
    }
}
