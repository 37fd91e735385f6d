package de.calteto.android.service.web;

import android.content.Context;
import android.widget.Toast;

/**
 * A base handler with a "toast" user notification.
 */
public abstract class ToastResponseHandler extends ResponseHandler {
	
	/**
	 * Code 1006 gets a fixed text; any other failure shows the request's own error message, which
	 * may be empty or null.
	 */
	@Override
	public void handleFailed(Request request) {
		// 1006: no network available
		if (request.getResponseCode() == 1006) {
			Toast.makeText(getContext(), "no network available, try later", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getContext(), request.getErrorMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Subclasses supply the context the toast is shown in.
	 */
	public abstract Context getContext();

}
