/*
 * Argument type for arrays of a Serializable element class, stored in and read back from a Bundle
 * as one serializable value. The constructor derives the runtime array class, which then serves as
 * type name, as identity for equals and hashCode, and as a type check on put. Arrays have no
 * default value, and two values compare by deep element equality.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class SerializableArrayType extends ArgumentType {

    public final Class arrayClass;

    public SerializableArrayType(Class cls) {
        super(true);
        // Non-Serializable element classes are rejected before any array class is built.
        if (!Serializable.class.isAssignableFrom(cls)) {
            ErrorReporter.report(cls, " does not implement Serializable.");
            throw null;
        }
        try {
            // Builds the JVM array name from the element name, so java.lang.String gives
            // "[Ljava.lang.String;", which resolves to String[].
            this.arrayClass = Class.forName("[L" + cls.getName() + ";");
        } catch (ClassNotFoundException e) {
            ExceptionHelper.propagate(e);
            throw null;
        }
    }

    @Override
    public final Object get(String str, Bundle bundle) {
        bundle.getClass();
        str.getClass();
        return (Serializable[]) bundle.get(str);
    }

    @Override
    public final String getTypeName() {
        return this.arrayClass.getName();
    }

    @Override
    public final Object getDefaultValue(String str) {
        str.getClass();
        // Always throws, for any key.
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        Serializable[] serializableArr = (Serializable[]) obj;
        str.getClass();
        // Casting to the exact array class checks the value at runtime; an array of another
        // element type throws ClassCastException before anything is stored.
        this.arrayClass.cast(serializableArr);
        bundle.putSerializable(str, serializableArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses never compare equal.
        if (obj == null || !SerializableArrayType.class.equals(obj.getClass())) {
            return false;
        }
        return PayloadUtils.objectsEqual(this.arrayClass, ((SerializableArrayType) obj).arrayClass);
    }

    @Override
    public final boolean valuesEqual(Object value, Object other) {
        return ArrayUtils.deepEquals((Serializable[]) value, (Serializable[]) other);
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }
}
