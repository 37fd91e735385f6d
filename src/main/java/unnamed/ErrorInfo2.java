/*
 * Immutable error record of code, message, domain and an optional cause, which can be turned into
 * the Play services zze error type or into nested JSON that toString pretty-prints.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo2 {
    public final String domain;
    public final int code;
    public final String message;
    public final ErrorInfo2 cause;

    public ErrorInfo2(final int code, final String message, final String domain, final ErrorInfo2 cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /**
     * Only one level of cause survives, because the cause is rebuilt with a null cause of its own,
     * so a chain of three errors becomes two.
     */
    public final zze toGoogleError() {
        zze googleError = null;
        final ErrorInfo2 cause = this.cause;
        if (cause != null) {
            final String domain = cause.domain;
            final String message = cause.message;
            final int code = cause.code;
            googleError = new zze(code, message, domain, null, null);
        }
        return new zze(this.code, this.message, this.domain, googleError, null);
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject jsonObj = new JSONObject();
        jsonObj.put("Code", this.code);
        jsonObj.put("Message", this.message);
        jsonObj.put("Domain", this.domain);

        final ErrorInfo2 cause = this.cause;
        if (cause == null) {
            // A missing cause is written as the string "null", not as JSON null, while a present
            // cause recurses through its own toJson to any depth.
            jsonObj.put("Cause", "null");
        } else {
            jsonObj.put("Cause", cause.toJson());
        }

        return jsonObj;
    }

    @Override
    public String toString() {
        try {
            // Indents by two spaces; if building the JSON fails, a fixed message is returned
            // instead of an exception.
            return this.toJson().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
