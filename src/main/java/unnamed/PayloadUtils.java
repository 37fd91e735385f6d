package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's compiled-in checks and comparisons (lateinit access, null-safe equality, int and long
 * comparison, collection to array), under the name the app's Java code calls them by. Each one
 * hands over to kotlin.jvm.internal, which did the work in the original build.
 * (Moved here from ObjectsUtil, which held copies of the same functions.)
 */
public final class PayloadUtils {
    private PayloadUtils() {
    }

    /** Equality that takes nulls: both null, or first.equals(second). */
    public static boolean objectsEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws the UninitializedPropertyAccessException of a lateinit property read too early. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int compareInts(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static int compareLongs(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    /** The elements of the collection in a new Object array. */
    public static Object[] toArrayCopy(Collection<?> collection) {
        return CollectionToArray.toArray(collection);
    }

    /** The elements in the given array when they fit, else in a new array of its type. */
    public static Object[] toTypedArray(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }
}
