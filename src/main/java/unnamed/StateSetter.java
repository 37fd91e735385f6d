/*
 * Wraps one mutable state as a single-argument setter. invoke writes its argument into the state
 * and returns Unit, while both getSnapshot and getRecord return that same state.
 */
package unnamed;

public final class StateSetter extends StateBase implements Function1 {
    public final MutableState property;

    public StateSetter(MutableState property) {
        this.property = property;
    }

    @Override
    public final KeyDescriptor getSnapshot() {
        return this.property;
    }

    @Override
    public final Object invoke(Object obj) {
        this.property.set(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final StateRecord getRecord() {
        return this.property;
    }
}
