/*
 * Submits an email address and captcha text to the password-forgotten endpoint as form parameters
 * and turns the reply into an array of response codes. The constructor only stores the inputs.
 * getParameters assembles them when the request is sent, and parseResponse sets responseCodes
 * afterwards.
 */
package de.calteto.android.service.web;

import android.util.Log;

import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ForgotPasswordRequest extends BaseRequest {
    private static final String TAG = "ForgotPasswordRequest";

    private static final String RESOURCE_PATH = "/account/requestPasswordForgottenMail";

    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_CAPTCHA = "captchaInput";
    private static final String PARAM_NO_USER = "no_user_needed";
    private static final String PARAM_FORWARD = "forward";
    private static final String PARAM_FORWARD_ERROR = "forwardError";

    private String email;
    private String captcha;
    /**
     * Null before parsing, empty when the body is blank, and otherwise whatever
     * JSONParser.parseSignupResponse returns.
     */
    private int[] responseCodes;
    private static final String PARAM_FORWARD_VALUE = "/mobile/signUp.jsp";
    private static final String PARAM_FORWARD_ERROR_VALUE = "/mobile/signUp.jsp";

    public ForgotPasswordRequest(String baseUrl, String email, String captcha) {
        super(2);

        this.resourceUrl = baseUrl + RESOURCE_PATH;
        this.email = email;
        this.captcha = captcha;
    }

    public int[] getResponseCodes() {
        return responseCodes;
    }

    @Override
    public List<NameValuePair> getParameters() {
        // Adds to the list held by BaseRequest rather than to a new one, in the order email,
        // captcha, no-user flag, forward, forwardError.
        List<NameValuePair> params = super.getParameters();
        params.add(new BasicNameValuePair(PARAM_EMAIL, email));
        params.add(new BasicNameValuePair(PARAM_CAPTCHA, captcha));
        params.add(new BasicNameValuePair(PARAM_NO_USER, "true"));
        params.add(new BasicNameValuePair(PARAM_FORWARD, PARAM_FORWARD_VALUE));
        params.add(new BasicNameValuePair(PARAM_FORWARD_ERROR, PARAM_FORWARD_ERROR_VALUE));
        return params;
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        Log.d(TAG, "response: " + data);
        // A body of only whitespace counts as success and yields zero codes, so callers can test
        // for length 0.
        if (data.trim().length() == 0) {
            // valid password restore
            this.responseCodes = new int[0];
        } else {
            this.responseCodes = JSONParser.parseSignupResponse(data);
        }
    }
}
