/*
 * Declares nothing of its own; it only gives FunctionReferenceInfo a second type name.
 */
package unnamed;

public interface CombinedListener extends FunctionReferenceInfo {
}
