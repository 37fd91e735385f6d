/*
 * Function object that calls iterator() on its argument, treated as an Iterable. The shared
 * INSTANCE records arity 1, owner Iterable and the iterator() signature.
 */
package unnamed;

public final class IteratorReference extends AdaptedFunctionReference implements Function1 {
   public static final IteratorReference INSTANCE = new IteratorReference(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);


   public IteratorReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object receiver) {
      // An argument that is not an Iterable throws ClassCastException.
      Iterable iterable = (Iterable) receiver;
      return iterable.iterator();
   }
}
