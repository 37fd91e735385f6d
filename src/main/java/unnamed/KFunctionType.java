/*
 * Singleton function kind named KFunction, in the REFLECT package and with the default
 * descriptor's flags.
 */
package unnamed;

public final class KFunctionType extends FunctionKindBase {
    public static final KFunctionType INSTANCE = new KFunctionType(FeatureRegistry.REFLECT, "KFunction", KindDescriptor.DEFAULT.flags);

    public KFunctionType(PackageName packageName, String name, int flags) {
        super(packageName, name, flags);
    }
}
