/*
 * Counts down and, when finished, starts a forced refresh for its publisher ID on a new scope
 * built from BackgroundScheduler.shared. Ticks do nothing.
 */
package unnamed;

import android.os.CountDownTimer;

public final class RefreshTimer extends CountDownTimer {
    public final Id5Fetcher owner;
    public final String publisherId;
    
    public RefreshTimer(final Id5Fetcher owner, final String publisherId, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.publisherId = publisherId;
    }
    
    @Override
    public final void onFinish() {
        Log2.logger.info("ID5 refresh timer finished, refreshing ID5 response");
        final String publisherId = this.publisherId;
        final CoroutineDispatcherBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        final ScopeHandle scope = ScopeFactory.create(BackgroundScheduler.shared);
        final Id5Fetcher owner = this.owner;
        // The scope is stored on the owner before the launch, so the owner holds the scope of the
        // refresh that has just started.
        owner.refreshScope = scope;
        Launcher.launch(scope, null, null, new ForceRefreshTask(owner, publisherId, true, null), 3);
    }
    
    @Override
    public final void onTick(final long millisUntilFinished) {
    }
}
