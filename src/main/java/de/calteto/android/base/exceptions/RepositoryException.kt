package de.calteto.android.base.exceptions

/**
 * Exception carrying a short description and a numeric code.
 * @param message A short description
 * @param code A numeric error code
 */
class RepositoryException(override val message: String, val code: Int) : Exception("$message [$code]") {
    /**
     * Unlike the exception message, this omits the brackets, giving "message code" rather than
     * "message [code]".
     */
    override fun toString(): String {
        return "$message $code"
    }
}
