/*
 * Describes a navigation argument type for arrays of one Parcelable class, stored in and read from
 * a Bundle. The constructor rejects classes that are not Parcelable and resolves the matching
 * array class. That array class then drives the type name, the cast check in putValue, equality
 * and hashing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public final class ParcelableArrayNavType extends ArgumentType {
    public final Class arrayClass;

    public ParcelableArrayNavType(Class cls) {
        super(true);
        if (!Parcelable.class.isAssignableFrom(cls)) {
            ErrorReporter.raise(cls, " does not implement Parcelable.");
            throw null;
        }
        try {
            // The JVM names an array class "[L" plus the element name plus ";", so
            // com.example.Item becomes [Lcom.example.Item; and Class.forName returns Item[].class.
            Class<?> arrayType = Class.forName("[L" + cls.getName() + ';');
            this.arrayClass = arrayType;
        } catch (ClassNotFoundException e) {
            ThrowableUtils.rethrow(e);
            throw null;
        }
    }

    @Override
    public final Object getValue(String str, Bundle bundle) {
        return (Parcelable[]) bundle.get(str);
    }

    @Override
    public final String getTypeName() {
        return this.arrayClass.getName();
    }

    @Override
    public final void putValue(Bundle bundle, String str, Object obj) {
        Parcelable[] parcelableArr = (Parcelable[]) obj;
        // cast throws ClassCastException before storing if the array's runtime type is not the
        // expected array class.
        this.arrayClass.cast(parcelableArr);
        bundle.putParcelableArray(str, parcelableArr);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !ParcelableArrayNavType.class.equals(obj.getClass())) {
            return false;
        }
        return PayloadUtils.objectsEqual(this.arrayClass, ((ParcelableArrayNavType) obj).arrayClass);
    }

    @Override
    public final boolean valuesEqual(Object obj, Object obj2) {
        // Two arrays are equal when their elements match position by position.
        return ArrayUtils.contentEquals((Parcelable[]) obj, (Parcelable[]) obj2);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }
}
