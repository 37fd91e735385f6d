/*
 * Marker interface that extends FunctionReferenceInfo and adds no members of its own.
 */
package unnamed;

public interface ExtraHandle
        extends
            FunctionReferenceInfo
{

}
