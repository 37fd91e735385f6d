package de.calteto.android.service.web;

import java.io.InputStream;

/**
 * Request whose response is parsed only when its MD5 differs from a previously known one, letting
 * callers skip reparsing unchanged data.
 */
public abstract class MD5Request extends BaseRequest {
	protected String oldMD5;
	protected String newMD5;

	/**
	 * Creates a request without an old MD5 sum. Thus the response will always be parsed.
	 */
	public MD5Request() {
		super(1);
	}

	public MD5Request(String oldMD5) {
		super(1);
		this.oldMD5 = oldMD5;
	}

	public String getNewMD5() {
		return newMD5;
	}

	public String getOldMD5() {
		return oldMD5;
	}

	@Override
	public void parseResponse(InputStream is) throws Exception {
		String s = Util.getStreamAsString(is);

		// newMD5 is computed only when an old sum exists; with no old sum it stays null and the
		// body is always parsed.
		if (oldMD5 != null) {
			newMD5 = Util.md5(s);

			if (!newMD5.equals(oldMD5)) {
				// When the sums match nothing is parsed, so any result fields the subclass keeps
				// stay at their previous values, null on a fresh request.
				parseChangedResponse(s);
			}
		} else {
			parseChangedResponse(s);
		}
	}

	/**
	 * Subclasses MUST implement something to parse the string response. This method is only called if there is no old MD5 sum or the new MD5 sum differs from the old one.
	 *
	 * @param response the response body as a string
	 * @throws Exception if something goes wrong.
	 */
	public abstract void parseChangedResponse(String response) throws Exception;
}
