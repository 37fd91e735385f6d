/*
 * Declares no members of its own beyond those of BaseMarker.
 */
package unnamed;

public interface Marker2 extends BaseMarker {
}
