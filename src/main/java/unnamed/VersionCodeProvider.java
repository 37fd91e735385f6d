/*
 * Int provider whose get returns the same fixed constant on every call, whatever the delegate
 * holds.
 */
package unnamed;

public final class VersionCodeProvider implements IntProvider {

    public final ScoredPriority delegate;

    public VersionCodeProvider(ScoredPriority delegate) {
        this.delegate = delegate;
    }

    @Override public final int get() {
        return 1718776947;
    }
}
