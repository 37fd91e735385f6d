/*
 * Checked exception with no message, fields or constructors of its own.
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
}
