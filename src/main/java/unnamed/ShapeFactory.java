/*
 * Declares ways to build a ShapeSpec: rounded by a radius, from an int array of points, or empty,
 * plus an isClosed query.
 */
package unnamed;

public interface ShapeFactory {
    ShapeSpec createRoundedPath(float radius);

    ShapeSpec createPathFromPoints(int[] points);

    ShapeSpec createEmptyPath();

    boolean isClosed();
}
