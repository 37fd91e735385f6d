/*
 * Turns Retrofit failures into the Throwable that callers receive. Interrupted I/O yields null.
 * Network and unexpected failures and some HTTP statuses yield a CustomRetrofitError with a
 * numeric error code. Other HTTP failures yield the ServerError parsed from the response body, or
 * the original RetrofitError when parsing gives null. The constructor keeps none of its arguments,
 * so handleError shares no state between calls.
 */
package de.calteto.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.otto.Bus;

import de.calteto.android.api.model.ServerError;
import de.calteto.android.error.CustomRetrofitError;

import java.io.IOException;
import java.io.InterruptedIOException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class ApiErrorHandler implements ErrorHandler {

    private static final String TAG = ApiErrorHandler.class.getSimpleName();

    public ApiErrorHandler(Bus bus, Context con) {
        Handler handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        // Created first so each branch can set its code on the same object; it is returned unless
        // a branch replaces handledThrowable.
        CustomRetrofitError customError = new CustomRetrofitError(cause);
        Throwable handledThrowable = customError;
        // Checks the wrapped cause, not the RetrofitError itself; a SocketTimeoutException, which
        // extends InterruptedIOException, also lands here.
        if (cause.getCause() instanceof java.io.InterruptedIOException) {
            Log.e(TAG, "handleError: java.io.InterruptedIOException");
            handledThrowable = null;
        } else {
            // -1 means no HTTP response was received, as in a connection failure; it matches none
            // of the status checks below.
            int statusCode = -1;
            if (cause.getResponse() != null) {
                statusCode = cause.getResponse().getStatus();
            }

            Log.w(TAG, "Error using API. URL: " + cause.getUrl() + " cause: " +
                    cause.getKind() + " statusCode: " + statusCode + " throwable: " + cause.getCause() +
                    " throwMsg: " + cause.toString());

            switch (cause.getKind()) {
                case NETWORK:
                    customError.setErrorCode((short) 2);
                    break;
                case UNEXPECTED:
                    customError.setErrorCode((short) 3);
                    break;
                // Reached for the HTTP and CONVERSION kinds. For example, a 503 sets code 4 and
                // returns customError, while a 404 whose body parses returns that ServerError
                // instead.
                default:
                    if (cause.getCause() instanceof IOException) {
                        customError.setErrorCode((short) 4);
                    } else if (statusCode == 408) {
                        customError.setErrorCode((short) 3);
                    } else if (statusCode == 503) {
                        customError.setErrorCode((short) 4);
                    } else {
                        if ((statusCode == 401 || statusCode == 403) &&
                                !cause.getUrl().contains(ApiConst.LOGOUT_ENDPOINT) &&
                                !cause.getUrl().contains(ApiConst.LOGIN_ENDPOINT) &&
                                !cause.getUrl().contains(ApiConst.LOGIN_FACEBOOK_ENDPOINT) &&
                                !cause.getUrl().contains(ApiConst.LOGIN_GOOGLE_PLUS_ENDPOINT) &&
                                !cause.getUrl().contains(ApiConst.REGISTER_ENDPOINT)) {
                            // no special handling for unauthorized requests
                        }
                        // A body that cannot be converted throws a RuntimeException here, which
                        // leaves customError, now with code 1, as the result.
                        try {
                            ServerError error = (ServerError) cause.getBodyAs(ServerError.class);
                            handledThrowable = (error == null ? cause : error);
                        } catch (RuntimeException ex) {
                            customError.setErrorCode((short) 1);
                        }
                    }
                    break;
            }
        }
        return handledThrowable;
    }
}
