/*
 * BaseMarker2 subclass with no members of its own; all behavior comes from the parent.
 */
package unnamed;

public final class DefaultStyle extends BaseMarker2 {
}
