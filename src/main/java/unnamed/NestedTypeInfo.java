/*
 * Type description made of a base type, a list of type arguments and an optional name. When a name
 * is given, outer holds a nameless copy whose type and each argument are normalized, with null
 * entries staying null. Without a name outer is null. Because the copy itself has no name,
 * construction recurses only one level.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NestedTypeInfo {

    public final TypeDescriptor type;
    public final List arguments;
    public final String name;
    public final NestedTypeInfo outer;

    public NestedTypeInfo(TypeDescriptor type, List arguments, String name) {
        NestedTypeInfo nestedTypeInfo;
        // Throws NullPointerException for a null argument list before any field is set.
        arguments.getClass();
        this.type = type;
        this.arguments = arguments;
        this.name = name;
        if (name != null) {
            TypeDescriptor normalizedType = type != null ? type.normalized() : null;
            ArrayList listV = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arguments, 10));
            Iterator iterator = arguments.iterator();
            while (iterator.hasNext()) {
                TypeDescriptor next = (TypeDescriptor) iterator.next();
                listV.add(next != null ? next.normalized() : null);
            }
            nestedTypeInfo = new NestedTypeInfo(normalizedType, listV, null);
        } else {
            nestedTypeInfo = null;
        }
        this.outer = nestedTypeInfo;
    }
}
