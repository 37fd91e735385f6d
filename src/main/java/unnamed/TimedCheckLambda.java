/*
 * Suspend lambda with two variants that share one delayMillis. Variant 0 reports whether a
 * ConnectionState is connected and has elapsed at least delayMillis; variant 1 records delayMillis
 * through a ModeEnum's StorageWriter. create copies the lambda with a new receiver and completion,
 * and invoke builds that copy and runs its invokeSuspend.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TimedCheckLambda extends ArityLambda implements Function2 {

    public Object receiver;
    public final byte variant;
    public final long delayMillis;

    public TimedCheckLambda(long delayMillis, Continuation completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // Any variant other than 0 yields a copy with variant 1.
        switch (this.variant) {
            case 0:
                TimedCheckLambda first = new TimedCheckLambda(this.delayMillis, completion, (byte) 0);
                first.receiver = receiver;
                return first;
            default:
                TimedCheckLambda second = new TimedCheckLambda(this.delayMillis, completion, (byte) 1);
                second.receiver = receiver;
                return second;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                // Variant 0 returns the Boolean that invokeSuspend computes; variant 1 discards
                // its result and returns Unit.
                return ((TimedCheckLambda) create((ConnectionState) value, (Continuation) completion)).invokeSuspend(unit);
            default:
                ((TimedCheckLambda) create((ModeEnum) value, (Continuation) completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = this.variant;
        boolean matches = true;
        long delay = this.delayMillis;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                // Rethrows when the resumed result holds a failure, before the receiver is read.
                ResultUtils.throwOnFailure(result);
                ConnectionState state = (ConnectionState) receiver;
                // For example, with delay 5000 and connected true, elapsed 4999 gives false and
                // elapsed 5000 gives true.
                if (!state.connected || state.elapsed < delay) {
                    matches = false;
                }
                return matches;

            default:
                ResultUtils.throwOnFailure(result);
                StorageWriter wr = ((ModeEnum) receiver).writer;
                wr.record(wr.state, delay, 1);
                return Unit.INSTANCE;
        }
    }
}
