/*
 * Cancellation exception with a fixed message that keeps the IsolatedRunner it concerns for
 * whoever catches it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class IsolatedRunnerCancelledException extends CancellationException {
    public final IsolatedRunner runner;

    public IsolatedRunnerCancelledException(IsolatedRunner runner) {
        super("Cancelled isolated runner");
        this.runner = runner;
    }
}
