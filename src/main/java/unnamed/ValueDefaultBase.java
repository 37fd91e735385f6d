/*
 * Argument type whose default value is the shared EmptyItems instance.
 */
package unnamed;

public abstract class ValueDefaultBase extends ArgumentType {
    public Object defaultValue() {
        return EmptyItems.INSTANCE;
    }

    public ValueDefaultBase(boolean z) {
        super(z);
    }
}
