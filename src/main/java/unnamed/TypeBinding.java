/*
 * Immutable pairing of a Class with the PrimitiveFactory bound to it.
 */
package unnamed;

public final class TypeBinding {

    public final PrimitiveFactory binding;

    public final Class type;

    public TypeBinding(Class type, PrimitiveFactory binding) { this.binding= binding; this.type= type;
    }
}
