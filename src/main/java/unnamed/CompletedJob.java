/*
 * Job node that returns itself as its state view and reports itself as active and not finished.
 */
package unnamed;

public final class CompletedJob extends JobNodeBase implements JobStateView {
    @Override
    public final CompletedJob self() {
        return this;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
