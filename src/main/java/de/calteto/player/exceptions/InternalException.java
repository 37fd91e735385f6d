/*
 * Abstract unchecked base exception, so subclasses need no throws clause.
 */
package de.calteto.player.exceptions;

public abstract class InternalException extends RuntimeException {
}
