/*
 * Builds the account-creation request. The constructor puts the base URL, the fixed path and the
 * radio session id into resourceUrl. getParameters adds the form fields on top of whatever
 * BaseRequest supplies. parseResponse turns the returned body into an int array of codes, so
 * getResponseCodes returns null until parseResponse has run.
 */
package de.calteto.android.service.web;

import android.util.Log;

import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SignupRequest extends BaseRequest {

	private static final String TAG = SignupRequest.class.getSimpleName();

	private static final String RESOURCE_PATH = "/info/account/createaccountoptin?radiosessionId="; 
	
	private static final String PARAM_LOGIN = "login";
	private static final String PARAM_EMAIL = "email";
	private static final String PARAM_PASSWORD = "password";
	private static final String PARAM_PASSWORD_AGAIN = "passwordagain";
	private static final String PARAM_FORWARD = "forward";
	private static final String PARAM_FORWARD_VALUE = "/mobile/signUp.jsp";
	private static final String PARAM_FORWARD_ERROR = "forwardError";
	private static final String PARAM_FORWARD_ERROR_VALUE = "/mobile/signUp.jsp";
	private static final String PARAM_AGB = "agb";
	private static final String PARAM_PROTECTION = "dataprotection";
	private static final String PARAM_CAPTCHA = "captchavalue";
	private static final String PARAM_NEWSLETTER = "newsletter";
	private static final String PARAM_NEWSLETTER_HTML = "newsletterHtml";

	private String login;
	private String email;
	private String password;
	private String captcha;
	private boolean newsLetter;
	private boolean newsLetterAsHtml;
	private int[] responseCodes;

	public SignupRequest(String baseUrl, String radioSessionId, 
						 String login, String email,
						 String password, String captcha,
						 boolean newsLetter, boolean newsLetterAsHtml) {

		super(2);
		// The session id is concatenated into the query string as given, so it travels in the URL
		// rather than in the parameter list.
		this.resourceUrl = baseUrl + RESOURCE_PATH + radioSessionId;
		this.login = login;
		this.email = email;
		this.password = password;
		this.captcha = captcha;
		this.newsLetter = newsLetter;
		this.newsLetterAsHtml = newsLetterAsHtml;
	}

	/**
	 * @return the codes parsed from the sign-up response
	 */
	public int[] getResponseCodes() {
		return responseCodes;
	}

	@Override
	public List<NameValuePair> getParameters() {
		List<NameValuePair> nvp = super.getParameters();
		nvp.add(new BasicNameValuePair(PARAM_LOGIN, login));
		nvp.add(new BasicNameValuePair(PARAM_EMAIL, email));
		nvp.add(new BasicNameValuePair(PARAM_PASSWORD, password));
		// The same password is sent for both the password and its repetition, so the two fields
		// always match.
		nvp.add(new BasicNameValuePair(PARAM_PASSWORD_AGAIN, password));
		nvp.add(new BasicNameValuePair(PARAM_FORWARD, PARAM_FORWARD_VALUE));
		nvp.add(new BasicNameValuePair(PARAM_FORWARD_ERROR,
				PARAM_FORWARD_ERROR_VALUE));
		// Terms and data-protection acceptance are sent as the constant "true", whatever the
		// constructor received.
		nvp.add(new BasicNameValuePair(PARAM_AGB, "true"));
		nvp.add(new BasicNameValuePair(PARAM_PROTECTION, "true"));
		nvp.add(new BasicNameValuePair(PARAM_CAPTCHA, captcha));
		// Boolean.toString gives "true" or "false", so newsletter=false is sent explicitly instead
		// of the field being left out.
		nvp.add(new BasicNameValuePair(PARAM_NEWSLETTER, Boolean
				.toString(newsLetter)));
		nvp.add(new BasicNameValuePair(PARAM_NEWSLETTER_HTML, Boolean
				.toString(newsLetterAsHtml)));
		return nvp;
	}

	@Override
	public void parseResponse(InputStream is) throws Exception {
		String s = Util.getStreamAsString(is);
		Log.d(TAG, "response: " + s);
		responseCodes = JSONParser.parseSignupResponse(s);
	}

}
