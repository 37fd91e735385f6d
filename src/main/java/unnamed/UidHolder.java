/*
 * Pairs a uid with its owning MainActivity for the Identified interface. cached starts as the
 * owner's cachedValue, and a later reassignment of that field on the owner is not seen here.
 */
package unnamed;

public final class UidHolder implements Identified {
    public final Object uid;
    public final MainActivity owner;
    public CachedValue cached;

    public UidHolder(Object uid, MainActivity owner) {
        this.uid = uid;
        this.owner = owner;
        this.cached = owner.cachedValue;
    }

    @Override
    public final CachedValue getCached() {
        return cached;
    }

    @Override
    public final Object getUid() {
        return uid;
    }
}
