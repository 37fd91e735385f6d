/*
 * Response handler whose success callback does nothing with the finished request.
 */
package de.calteto.android.service.web;

public class IgnoringResponseHandler extends ResponseHandler {

    @Override
    public void handleSucceeded(Request request) {
        // ignore response
    }
}
