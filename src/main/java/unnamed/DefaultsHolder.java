/*
 * Builds one shared OperationHolder at class load from DecoderDefaults.DEFAULT and a second
 * Supplier made from a byte argument.
 */
package unnamed;

public abstract class DefaultsHolder {
   public static final OperationHolder defaultPolicy;

   static {
      Supplier defaultSupplier = DecoderDefaults.DEFAULT;
      Supplier extraSupplier = new Supplier((byte)13);
      defaultPolicy = new OperationHolder(defaultSupplier, extraSupplier, (byte)1);
   }
}
