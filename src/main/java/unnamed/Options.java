/*
 * Holds one shared ComposedFactory for an Integer option stored as INT32.
 */
package unnamed;

public abstract class Options {
    public static final ComposedFactory DEFAULT_INT_OPTION = DescriptorFactoryBase.newInstance(ExtensionHost.DEFAULT_INSTANCE, null, 18000, ValueHandle.INT32, Integer.class);
}
