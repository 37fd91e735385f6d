/*
 * Groups a response header, its JSON object and its body, with a shared ConfigOptions built with
 * mode 23 as DEFAULT.
 */
package unnamed;

import org.json.JSONObject;

public final class ParsedResponse {
    public static final ConfigOptions DEFAULT = new ConfigOptions((byte) 23);
    public final ResponseHeader header;
    public final JSONObject json;
    public final ResponseBody body;

    public ParsedResponse(ResponseHeader header, JSONObject json, ResponseBody body) {
        this.header = header;
        this.json = json;
        this.body = body;
    }
}
