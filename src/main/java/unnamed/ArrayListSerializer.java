/*
 * Serializer for typed object arrays that uses an `ArrayList` as its intermediate builder. While
 * decoding, elements are inserted into the list by index. `toResult` then copies the list into an
 * array whose runtime component type comes from `kClass`. `collectionSize` measures the list
 * builder, while `arraySize` and `collectionIterator` work on the finished array. The descriptor
 * wraps the element serializer's descriptor.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListSerializer extends CollectionSerializer {
  public final KClass kClass;
  public final ArrayListDescriptor descriptor;

  public ArrayListSerializer(KClass kClass, KSerializer kSerializer) {
    super(kSerializer);
    kClass.getClass();
    this.kClass = kClass;
    // `requireNonNull` makes construction fail with `NullPointerException` if the element
    // serializer returns no descriptor.
    this.descriptor = new ArrayListDescriptor(Objects.requireNonNull(kSerializer.getDescriptor()), (byte) 0);
  }

  @Override
  public final int collectionSize(Object obj) {
    ArrayList arrayList = (ArrayList) obj;
    arrayList.getClass();
    return arrayList.size();
  }

  @Override
  public final Iterator collectionIterator(Object obj) {
    Object[] objArr = (Object[]) obj;
    objArr.getClass();
    return new ArrayIterator(objArr);
  }

  @Override
  public final int arraySize(Object obj) {
    Object[] objArr = (Object[]) obj;
    objArr.getClass();
    return objArr.length;
  }

  @Override
  public final Object toBuilder(Object obj) {
    throw null;
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return this.descriptor;
  }

  @Override
  public final Object toResult(Object obj) {
    ArrayList arrayList = (ArrayList) obj;
    arrayList.getClass();
    KClass kClass = this.kClass;
    kClass.getClass();
    // The array is created with the exact Java class of `kClass` and the list's size, so `toArray`
    // fills it in place. Three elements of type `String` give a `String[3]`, not an `Object[]`.
    Object newArray = Array.newInstance(ViewVisibility.getJavaClass(kClass), arrayList.size());
    newArray.getClass();
    Object[] typedArray = (Object[]) newArray;
    Object[] result = arrayList.toArray(typedArray);
    result.getClass();
    return result;
  }

  @Override
  public final void insertElement(int i, Object obj, Object obj2) {
    ArrayList arrayList = (ArrayList) obj;
    arrayList.getClass();
    // Inserts at index `i` and shifts later elements right; `i` must lie in `0..size`, otherwise
    // `ArrayList` throws `IndexOutOfBoundsException`.
    arrayList.add(i, obj2);
  }
}
