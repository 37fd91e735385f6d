/*
 * Continuation for ApiConfig.launchCollect: invokeSuspend stores the incoming result and sets the
 * top bit of label, keeping its lower bits. It then calls launchCollect again with itself and a
 * null first argument.
 */
package unnamed;

public final class LaunchContinuation extends ContinuationBase {
    public PendingLaunch pending;
    public Object result;
    public int label;
    public final ApiConfig config;

    public LaunchContinuation(ApiConfig apiConfig, ContinuationBase continuation) {
        super(continuation);
        this.config = apiConfig;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.config.launchCollect(null, this);
    }
}
