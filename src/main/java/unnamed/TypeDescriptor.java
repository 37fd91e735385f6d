/*
 * Read-only view of a type that callers query for its declaration, parameters and supertypes.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface TypeDescriptor extends TypeBase2 {
    Collection getSupertypes();

    TypeDeclaration getDeclaration();

    List getParameters();

    BuiltIns getBuiltIns();

    boolean isDenotable();
}
