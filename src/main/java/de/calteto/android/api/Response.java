/*
 * Carries the common status fields of a backend reply. Gson fills them from the JSON keys named in
 * the annotations, and the class only lets callers read them.
 */
package de.calteto.android.api;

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

    @Override
    public String toString() {
        // A default instance prints as Response: errorCode=0 status=null success=false.
        return "Response: errorCode=" + this.errorCode + " status=" + this.status + " success="
                + this.success;
    }
}
