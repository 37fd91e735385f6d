/*
 * An exception that carries a message and can be built with or without an extra integer code.
 */
package de.calteto.android.billing.user

public class UserControllerException : Exception {
    public constructor(message: String) : super(message)

    public constructor(message: String, code: Int) : super(message)
}
