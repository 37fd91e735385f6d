/*
 * Subclass of JobBase that adds no fields or methods of its own.
 */
package unnamed;

public final class EmptyJob extends JobBase {
}
