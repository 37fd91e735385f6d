/*
 * Throwable that carries an API error code and its raw message. Gson's SerializedName maps the
 * JSON fields errorCode and errorMessage onto them, and toString appends both values to the base
 * description.
 */
package de.calteto.player.error;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Stores the error code and the raw message returned by the API
 */
public class ServerError extends Throwable {

    @SerializedName("errorCode")
    int code;

    @SerializedName("errorMessage")
    String rawMsg;

    public ServerError(final int code, final String rawMsg) {
        this.code = code;
        this.rawMsg = rawMsg;
    }

    public int getCode() {
        return code;
    }

    public String getRawMessage() {
        return rawMsg;
    }

    @Override
    public String toString() {
        return super.toString() + " code: " + code + " rawMsg: " + rawMsg;
    }
}
