/*
 * Subclass of `Brush` that adds no members of its own.
 */
package unnamed;

public final class EmptyConfig extends Brush {
}
