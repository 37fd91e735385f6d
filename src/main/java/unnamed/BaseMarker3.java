/*
 * Declares a marker interface that adds no members to FunctionReferenceInfo.
 */
package unnamed;

public interface BaseMarker3 extends FunctionReferenceInfo {}
