/*
 * Single-method interface turning a LocalValueMap into a resolved result object.
 */
package unnamed;

public interface ResultResolver {
    Object resolve(LocalValueMap localMap);
}
