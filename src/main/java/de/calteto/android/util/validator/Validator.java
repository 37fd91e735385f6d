package de.calteto.android.util.validator;

/**
 * Implementations set the message inside isValid, so getMsg is only meaningful after that call.
 */
public interface Validator {

    /**
     * Checks if the field is valid
     *
     * @return true if valid, false otherwise
     */
    boolean isValid();

    /**
     * Gets the error msg
     *
     * @return null if valid, the error message otherwise
     */
    String getMsg();
}
