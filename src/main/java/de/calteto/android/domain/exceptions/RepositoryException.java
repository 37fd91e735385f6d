/*
 * Is a checked exception that stores its own message and an integer error code. getMessage is
 * overridden because the constructors pass nothing to the superclass.
 */
package de.calteto.android.domain.exceptions;

public class RepositoryException extends Exception {

    private final String message;
    private final int errorCode;

    public RepositoryException(String message, int errorCode) {
        super();
        this.message = message;
        this.errorCode = errorCode;
    }


    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * Copies only the message of the wrapped exception; the code is fixed at 1.
     */
    public RepositoryException(final Exception e) {
        this.message = e.getMessage();
        this.errorCode = 1;         // exceptions are unknown errors, use any code
    }

}
