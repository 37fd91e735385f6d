/*
 * Wraps a RetrofitError together with a short error code that callers set after construction.
 */
package de.calteto.android.error;

import retrofit.RetrofitError;

public class CustomRetrofitError extends Throwable {
    /**
     * IGNORE is 10, outside the 1 to 5 range used by the error codes.
     */
    public static final short IGNORE= 10;
    public static final short ERROR_UNKNOWN= 1;
    public static final short ERROR_NO_NETWORK= 2;
    public static final short ERROR_NETWORK_SLOW= 3;
    public static final short ERROR_SERVER_DOWN= 4;
    public static final short ERROR_SERVER_DOWN_DEV_SIMULATION= 5;

    /**
     * Stays ERROR_UNKNOWN (1) unless setErrorCode is called, because the constructor only stores
     * the RetrofitError.
     */
    private short mErrorCode = ERROR_UNKNOWN;
    private RetrofitError mError;


    public void setErrorCode(short errorCode) {
        mErrorCode = errorCode;
    }

    public short getErrorCode() {
        return mErrorCode;
    }

    public RetrofitError getRetrofitError() {
        return mError;
    }

    public CustomRetrofitError(RetrofitError error) {
        mError = error;
    }

}
