/*
 * Navigation argument type for lists whose elements are parsed by an ElementType built from the
 * given class. A single string becomes a one-element list, a repeated value is combined with the
 * list parsed before it, and a list is written to a Bundle as a serializable ArrayList.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ListNavType extends ValueDefaultBase{

    public final ElementType navType;

    public ListNavType(Class<?> cls) {
        super(true);
        this.navType = new ElementType(cls);
    }

    @Override
    public final String getName() {
        return TextUtil.concat("List<", this.navType.elementClass.getName(), "}>");
    }

    @Override
    public final Object parseAndAppend(Object previousValue, String value) {
        List list = (List) previousValue;
        ElementType navType = this.navType;
        // When a previous list exists, the new one-element list and that previous list go to
        // ListUtils.combine. When none exists, the one-element list itself is returned.
        return list != null ? ListUtils.combine(CollectionUtils.listOf(navType.parse(value)), list) : CollectionUtils.listOf(navType.parse(value));
    }

    @Override
    public final Object parseValue(String value) {
        // Throws NullPointerException on a null string before any parsing.
        value.getClass();
        return CollectionUtils.listOf(this.navType.parse(value));
    }

    @Override
    public final void put(Bundle bundle, String key, Object value) {
        List list = (List) value;
        key.getClass();
        // Copying into an ArrayList gives putSerializable a Serializable value; a null list is
        // stored as a null entry under the key.
        bundle.putSerializable(key, list != null ? new ArrayList(list) : null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListNavType)) {
            return false;
        }
        ElementType navType = ((ListNavType) other).navType;
        return this.navType.equals(navType);
    }

    @Override
    public final boolean valueEquals(Object value, Object other) {
        List list = (List) value;
        List otherList = (List) other;
        // Both sides are copied into ArrayLists first, so the comparison sees the same list class
        // whatever List implementations were passed; nulls stay null.
        return PayloadUtils.objectsEqual(list != null ? new ArrayList(list) : null, otherList != null ? new ArrayList(otherList) : null);
    }

    @Override
    public final int hashCode() {
        return this.navType.key.hashCode();
    }
}
