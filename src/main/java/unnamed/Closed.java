/*
 * Channel outcome that carries an optional close cause, with value equality on that cause.
 */
package unnamed;

public final class Closed extends ChannelOutcome {

    public final Throwable cause;

    public Closed(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Closed) && ObjectsUtil.areEqual(this.cause, ((Closed) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        // A null cause hashes to 0. Otherwise the hash is the cause's own, which keeps it
        // consistent with equality on the cause alone.
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
