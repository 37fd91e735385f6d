/*
 * Builds error messages for the overlay or the Snackbar through static factories. Each factory
 * sets a localized message and flags for persistence, close-button visibility, Snackbar use and an
 * error code. makeApiError maps a throwable to one factory, and returns null for any call within
 * one second of the last error it timestamped, using a static time shared by all callers. Codes
 * set here are 2 for no network and 4 for server unavailable. Every other factory leaves the code
 * at 0. ErrorReporter reads these fields to choose how to present the event.
 */
package de.calteto.android.event;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.api.model.ServerError;
import de.calteto.android.error.CustomRetrofitError;
import de.calteto.android.error.ErrorCodes;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit.RetrofitError;

/**
 * Data bundle that carries information for the ErrorReporter overlay
 */
public class ErrorEvent {

    public static final String ERROR_WHEN_TRYING_TO_PLAY = "PlayingError";
    /**
     * Throttle window for makeApiError, in milliseconds.
     */
    private static final long TIME_FRAME_BEWEEN_ERRORS = 1000;
    private static final String TAG = ErrorEvent.class.getSimpleName();
    /**
     * Defaults to empty, and ErrorReporter discards an empty message instead of showing it.
     */
    private String mMsg = "";
    private boolean mIsPersistent;
    private boolean mIsCloseButtonVisible;
    /**
     * When true, ErrorReporter shows the event as a Snackbar instead of the overlay.
     */
    private boolean isSnackBarErrorMsg = false;

    public short getErrorCode() {
        return errorCode;
    }

    /**
     * Stays 0 unless a factory sets it. ErrorReporter acts on 2, 4 and 5.
     */
    private short errorCode;

    private Throwable mThrowable;

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public boolean isSnackBarErrorMsg() {
        return isSnackBarErrorMsg;
    }

    /**
     * Time of the last error timestamped by makeApiError. Starting at 0 lets the first call pass
     * the throttle.
     */
    static long timestampLastError = 0;

    /**
     * Creates an ErrorEvent dependent on the given parameters
     * @param throwable Is the thrown error
     */
    public static ErrorEvent makeApiError(Context context, Throwable throwable) {

        // Checked before anything else, so a null throwable is throttled too. For example, with
        // errors at 10000 and 10400 ms the second returns null. One at 11000 ms passes, because
        // 1000 is not below 1000.
        if (isErrorSentMultipleTimes()) {
            //Error that are thrown too often should only be thrown once in a given time
            return null;
        }
        if (throwable != null) {
            if (throwable instanceof CustomRetrofitError) {
                CustomRetrofitError customRetrofitError = (CustomRetrofitError) throwable;
                RetrofitError retrofitError = customRetrofitError.getRetrofitError();
                if (retrofitError.getResponse() != null) {
                    retrofitError.getResponse().getStatus();
                }
                // Custom codes map as follows: 2 to no network, 3 to slow connection, 4 and 5 to
                // server unavailable. Other codes fall through to the generic retry error below,
                // except interrupted network I/O.
                switch (customRetrofitError.getErrorCode()){
                    case 2:
                        updateLasTimeError();
                        if(retrofitError.getCause()!=null &&
                                retrofitError.getCause() instanceof SSLHandshakeException){
                            // SSL handshake failures are reported as server unavailable
                            return makeServiceNotAvailableError(context);
                        }else {
                            return makeNetworkConnectionError(context);
                        }
                    case 3:
                        updateLasTimeError();
                        return makeConnectionIsPoorError(context,true);
                    case 4:
                    case 5:
                        updateLasTimeError();
                        return makeServiceNotAvailableError(context);
                    default:
                        // That empty event has an empty message, so ErrorReporter drops it. This
                        // path also leaves the timestamp unchanged.
                        if(retrofitError.getKind()== RetrofitError.Kind.NETWORK && retrofitError.getCause() instanceof InterruptedIOException){
                            // Interrupted network calls yield an empty event
                            return new ErrorEvent();
                        }
                }
            }else if (throwable.getCause() instanceof UnknownHostException) {
                // A cause of UnknownHostException on any other throwable is treated as no network.
                updateLasTimeError();
                return makeNetworkConnectionError(context);
            }else if (throwable.getCause() instanceof IOException) {
                // Any other IOException cause means server unavailable. UnknownHostException is
                // itself an IOException, which is why it is checked first.
                updateLasTimeError();
                return makeServiceNotAvailableError(context);
            }
        }
        // A null throwable and any unmatched case end here with the generic retry message.
        updateLasTimeError();
        return makeGenericRetryError(context);
    }

    private static void updateLasTimeError() {
        timestampLastError = System.currentTimeMillis();
    }

    private static boolean isErrorSentMultipleTimes(){
        // True while fewer than 1000 ms have passed since the last timestamp.
        return System.currentTimeMillis() - timestampLastError < TIME_FRAME_BEWEEN_ERRORS;
    }

    public static ErrorEvent makeAccountError(Context context, Throwable throwable)
    {
        ErrorEvent errorEvent;
        // A ServerError gets a persistent message with a close button, looked up from its code
        // through ErrorCodes, and keeps the throwable. Anything else becomes a generic retry
        // error.
        if (throwable instanceof ServerError)
        {
            ServerError serverError = (ServerError) throwable;
            errorEvent = new ErrorEvent();
            errorEvent.mMsg = context.getString(ErrorCodes.getMessageResource(serverError.getCode()));
            errorEvent.mIsPersistent = true;
            errorEvent.mIsCloseButtonVisible = true;
            errorEvent.mThrowable = throwable;
        }
        else
            errorEvent = makeGenericRetryError(context);

        return errorEvent;
    }

    /**
     * Overlay message that is not persistent and has no close button or code.
     */
    public static ErrorEvent makeGenericError(Context context)
    {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.mMsg = context.getString(R.string.rde_msg_error_generic);
        return errorEvent;
    }

    public static ErrorEvent makeGenericRetryError(Context context)
    {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.mMsg = context.getString(R.string.rde_msg_error_genericRetry);
        return errorEvent;
    }

    private static ErrorEvent makeNetworkConnectionError(Context context)
    {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.mMsg = context.getString(R.string.rde_msg_error_noInternet);
        // Snackbar event that is persistent and has code 2, so ErrorReporter shows this message on
        // an indefinite Snackbar.
        errorEvent.isSnackBarErrorMsg=true;
        errorEvent.mIsPersistent=true;
        errorEvent.errorCode=2;
        return errorEvent;
    }

    private static ErrorEvent makeServiceNotAvailableError(Context context)
    {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.mMsg = context.getString(R.string.rde_msg_error_serverDown);
        // Not persistent, so ErrorReporter's Snackbar shows its own server-down text for the long
        // duration. The code is 4.
        errorEvent.mIsCloseButtonVisible = true;
        errorEvent.isSnackBarErrorMsg = true;
        errorEvent.errorCode=4;
        return errorEvent;
    }

    public static ErrorEvent makeStreamIsInvalidError(Context context) {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.mMsg = context.getString(R.string.rde_msg_error_stream_status_is_invalid);
        return errorEvent;
    }

    /**
     * Persistent overlay message. The flag sets close-button visibility, and makeApiError passes
     * true.
     */
    public static ErrorEvent makeConnectionIsPoorError(Context context, boolean isCloseButDownVisible)
    {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.mMsg = context.getString(R.string.rde_msg_warning_internetSlow);
        errorEvent.mIsPersistent = true;
        errorEvent.mIsCloseButtonVisible = isCloseButDownVisible;
        return errorEvent;
    }

    public Throwable getThrowable()
    {
        return mThrowable;
    }

    public String getMsg()
    {
        return mMsg;
    }

    public boolean isPersistent()
    {
        return mIsPersistent;
    }

    /**
     * Read by ErrorReporter to show or hide the overlay's close image.
     */
    public boolean isIsColseButtonVisible() {
        return mIsCloseButtonVisible;
    }
}
