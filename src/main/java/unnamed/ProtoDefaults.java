/*
 * Holds one shared ProtoDefaultValue, created when the class loads.
 */
package unnamed;

public abstract class ProtoDefaults {
    public static final ProtoDefaultValue instance = new ProtoDefaultValue();
}
