/*
 * Concrete unchecked exception with no message or fields; only its type carries meaning.
 */
package de.calteto.player.exceptions;

public class SectionIsEmptyException extends InternalException {
}
