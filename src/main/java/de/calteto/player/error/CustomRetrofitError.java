package de.calteto.player.error;

import retrofit.RetrofitError;

/**
 * a custom error that wraps a retrofiterror and can send some more inicidating informations
 *
 */
public class CustomRetrofitError extends RuntimeException {
    /**
     * default error when the cause is not known
     */
    public static final short ERROR_UNKNOWN = 1;
    /**
     * default error when the user loses inernet connection
     */
    public static final short ERROR_NO_NETWORK = 2;
    /**
     * when the connections gets too slow
     */
    public static final short ERROR_NETWORK_SLOW = 3;

    /**
     * if server can not be reached
     */
    public static final short ERROR_SERVER_DOWN = 4;

    /**
     * special error code to be able to test the error message display
     */
    public static final short ERROR_SERVER_DOWN_DEV_SIMULATION = 5;
    /**
     * used to tell the error handlers that this error should be ignored
     */
    public static final short IGNORE = 10;

    /**
     * the error code
     */
    private short mErrorCode = ERROR_UNKNOWN;

    /**
     * Wrapped error; the only constructor takes it as given, so it may be null if a caller passes
     * null.
     */
    private RetrofitError mError;

    /**
     * Codes are the constants above; IGNORE asks handlers to drop the error, and codes no handler
     * knows fall back to generic handling.
     */
    public void setErrorCode(final short errorCode) {
        mErrorCode = errorCode;
    }

    public short getErrorCode(){
        return mErrorCode;
    }

    public RetrofitError getRetrofitError() {
        return mError;
    }
    /**
     * The error code stays ERROR_UNKNOWN until setErrorCode is called.
     */
    public CustomRetrofitError(RetrofitError error) {
        mError = error;
    }


}
