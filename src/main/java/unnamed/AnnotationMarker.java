/*
 * Declares no members of its own beyond those of FunctionReferenceInfo.
 */
package unnamed;

public interface AnnotationMarker extends FunctionReferenceInfo {}
