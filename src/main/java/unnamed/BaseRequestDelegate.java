/*
 * Wraps one Job as a RequestDelegate whose equality, hash and text form all come from that job, so
 * delegates built on equal jobs compare equal and hash alike.
 */
package unnamed;

public final class BaseRequestDelegate implements RequestDelegate {
    public final Job job;

    public BaseRequestDelegate(Job job) {
        this.job = job;
    }

    @Override
    public final boolean equals(Object o) {
        // Any other type, including null, falls through to false.
        if (o instanceof BaseRequestDelegate) {
            Job job = ((BaseRequestDelegate) o).job;
            if (this.job.equals(job)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return job.hashCode();
    }

    @Override
    public final String toString() {
        return "BaseRequestDelegate(job=" + job + ")";
    }
}
