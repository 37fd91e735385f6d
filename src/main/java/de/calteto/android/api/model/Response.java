/*
 * Gson model of a call result carrying an error code, status text and a success flag.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("errorCode")
    int errorCode;
    @SerializedName("status")
    String status;
    @SerializedName("success")
    boolean success;

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * With none of its keys in the JSON, this prints "Response: errorCode=0 status=null
     * success=false".
     */
    @Override
    public String toString() {
        return "Response: errorCode=" + errorCode + " status=" +status+" success=" +success;
    }

}
