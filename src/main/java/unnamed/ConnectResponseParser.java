/*
 * Turns a WebView message map into a ComponentDefaults result, using the msgType entry to choose
 * how to read the map. A SETCOOKIEDOMAIN message carries a base64-encoded URL whose connectId
 * query parameter becomes a SuccessResult. A CONNECT message carries a status: SEND gives the
 * shared SendResult, and DONE gives a StatusResult built from a doubly serialized body. Every
 * other problem along either path produces an ErrorResult naming the missing piece. The one
 * exception is an unparseable URL, which yields null.
 */
package unnamed;

import com.syneno.core.extensions.StringKt;
import com.syneno.core.utils.serializer.Serializer;

import io.ktor.http.URLBuilder;
import io.ktor.http.Url;

import java.util.Map;

public final class ConnectResponseParser {

    public static final ConnectResponseParser instance = new ConnectResponseParser();

    public static ComponentDefaults parseConnectResponse(Map map, Serializer serializer) {
        ComponentDefaults result;
        String msgType = (String) map.get("msgType");
        if (ObjectsUtil.objectsEqual(msgType, "SETCOOKIEDOMAIN")) {
            String connectIdStr = (String) map.get("SetCookieDomain");
            // A missing or empty SetCookieDomain entry stops parsing before any decoding is tried.
            if (connectIdStr == null || connectIdStr.length() == 0) {
                result = new ErrorResult("ConnectId could not be extracted from WebView!");
            } else {

                // The base64 text decodes to a URL string, and an empty decode is reported as its
                // own error.
                String connectIdUrl2 = StringKt.decodedBase64String(connectIdStr);
                if (connectIdUrl2.length() == 0) {
                    result = new ErrorResult("ConnectId Url could not be extracted from WebView!");
                } else {
                    UrlParams.Companion.getClass();
                    Url url;
                    try {
                        URLBuilder builder = UrlBuilders.parse(connectIdUrl2);
                        // A parse that throws, or a builder whose a field is empty, leaves url
                        // null.
                        if (builder.a.length() <= 0) {
                            builder = null;
                        }
                        url = builder != null ? builder.b() : null;
                    } catch (Exception e) {
                        url = null;
                    }
                    if (url != null) {
                        // The decoded string is parsed a second time to read its query parameters.
                        // Only connectId is used, and when it is absent the result is an
                        // ErrorResult.
                        UrlParams urlParams = new UrlParams(UrlBuilders.parse(connectIdUrl2));
                        String connectId = (String) urlParams.queryParameters.get("connectId");
                        result =
                                connectId != null
                                        ? new SuccessResult(connectId)
                                        : new ErrorResult(
                                                "ConnectId cookie could not be extracted from"
                                                        + " WebView!");
                    } else {
                        // An unusable URL is logged through AirshipLogger.fail, and this branch
                        // returns null instead of an ErrorResult.
                        AirshipLogger.fail("Invalid URL: ".concat(connectIdUrl2));
                        result = null;
                    }
                }
            }
        } else if (ObjectsUtil.objectsEqual(msgType, "CONNECT")) {
            String status = (String) map.get("status");
            if (status != null) {
                // The hash checks only choose which equals test runs. Each match is confirmed with
                // equals, so a different string with the same hash still falls through to the
                // invalid-status error.
                int hashCode = status.hashCode();
                if (hashCode != 2104194) {
                    if (hashCode != 2541448) {
                        if (hashCode == 66247144 && status.equals("ERROR")) {
                            return new ErrorResult("CONNECT message with status ERROR");
                        }
                    } else if (status.equals("SEND")) {
                        return SendResult.INSTANCE;
                    }
                } else if (status.equals("DONE")) {
                    String bodyStr = (String) map.get("body");
                    if (bodyStr == null || bodyStr.length() == 0) {
                        return new ErrorResult("WebView response does not contain 'body' key");
                    } else {
                        // The body is a serialized map, and its status entry is itself serialized
                        // text, so parsing happens twice: first the body, then the status.
                        Map bodyMap = serializer.mapFromString(bodyStr, true);
                        String statusMapStr = (String) bodyMap.get("status");
                        if (statusMapStr != null) {
                            Map<String, String> statusMap =
                                    serializer.mapFromString(statusMapStr, true);
                            if (statusMap != null) {
                                String s5 = statusMap.get("StatusC1");
                                String statusC1 =
                                        s5 != null ? StringUtils.normalize(s5) : null;
                                String s7 = statusMap.get("StatusC2");
                                String statusC2 = s7 != null ? StringUtils.normalize(s7) : null;
                                String s8 = statusMap.get("CookieReused");
                                // A missing CookieReused counts as false. StatusC2 may stay null,
                                // but StatusC1 must be present and non-empty after normalizing, or
                                // the result is an ErrorResult.
                                boolean cookieReused = s8 != null ? Boolean.parseBoolean(s8) : false;

                                return (statusC1 != null && statusC1.length() != 0)
                                        ? new StatusResult(
                                                statusC1, statusC2, cookieReused)
                                        : new ErrorResult(
                                                "Status object does not contain 'StatusC1'"
                                                        + " key");
                            } else {
                                return new ErrorResult("body does not contain 'status' key");
                            }
                        } else {
                            return new ErrorResult("body does not contain 'status' key");
                        }
                    }
                }
            }
            // Reached by a null status or by any status other than DONE, SEND and ERROR, since
            // each of those three returns earlier.
            String message = Strings2.concat("CONNECT message with Invalid status: ", status);
            result = new ErrorResult(message);
        } else {
            // Any msgType other than the two handled ones, including a missing msgType, ends up
            // here.
            String message = Strings2.concat("Invalid user status: ", msgType);
            result = new ErrorResult(message);
        }
        return result;
    }
}
