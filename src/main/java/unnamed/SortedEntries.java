/*
 * Sorts the entries of a `MessageSchema`. The constructor copies the schema into an array,
 * validates its length, sorts it with `EntryComparator` and passes it to
 * `ReflectionFactory.finish`. The static block builds one instance from the empty schema when the
 * class loads.
 */
package unnamed;

import java.util.Arrays;

public final class SortedEntries {
   /**
    * Static initializers run in the order they appear, so `COMPARATOR` is set before the static
    * block constructs an instance that sorts with it.
    */
   public static final EntryComparator COMPARATOR = new EntryComparator();

   static {
      ReflectionHelper helper = ReflectionFactory.INSTANCE;
      new SortedEntries(MessageSchema.EMPTY);
      String str = Constants.TAG;
      Integer.toString(0, 36);
      Integer.toString(1, 36);
   }

   public SortedEntries(MessageSchema messageSchemaIn) {
      ReflectionHelper helper = ReflectionFactory.INSTANCE;
      Object[] array = (messageSchemaIn == null ? CollectionUtils.fromIterator(messageSchemaIn.listIterator(0)) : messageSchemaIn).toArray();
      int length = array.length;
      AbstractResult.validate(length, array);
      // Sorts the array in place; `Arrays.sort` on objects is stable, so entries the comparator
      // treats as equal keep their order.
      Arrays.sort(array, COMPARATOR);
      ReflectionFactory.finish(length, array);
   }
}
