/*
 * Interface extending FunctionReferenceInfo that declares no members of its own.
 */
package unnamed;

public interface ManagedScope extends FunctionReferenceInfo {
}
