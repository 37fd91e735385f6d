/*
 * Adapts a no-argument ComposeLambda2 to a one-argument Action, with the kind byte fixed at
 * construction choosing how the argument is treated and what is returned.
 */
package unnamed;

import com.syneno.networking.models.response.ResponsePayload;

import io.ktor.client.plugins.observer.DelegatedCallKt;

public final class CallDispatcher implements Action {
    public final byte kind;
    public final ComposeLambda2 action;

    public CallDispatcher(ComposeLambda2 composeLambda2, byte n) {
        this.kind = n;
        this.action = composeLambda2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 skips the switch and returns the lambda's result without touching the argument.
        if (this.kind != 0) {
            Unit builder = Unit.INSTANCE;
            ComposeLambda2 composeLambda2 = this.action;
            switch (this.kind) {
                default: {
                    // getClass throws NullPointerException on a null argument, so kinds other than
                    // 0 to 4 reject null.
                    obj.getClass();
                    return composeLambda2.invoke();
                }
                case 4: {
                    // A non-DatabaseConnection argument fails here with ClassCastException.
                    DatabaseConnection databaseConnection = (DatabaseConnection)obj;
                    databaseConnection.getClass();
                    return composeLambda2.invoke();
                }
                case 3: {
                    ResponsePayload request = (ResponsePayload)obj;
                    request.getClass();
                    composeLambda2.invoke();
                    // The lambda's result is dropped and Unit.INSTANCE is returned instead.
                    return builder;
                }
                case 2: {
                    // No getClass call follows this cast, so a null ErrorInfo passes through.
                    ErrorInfo error = (ErrorInfo)obj;
                    composeLambda2.invoke();
                    return builder;
                }
                case 1:
                    // The lambda and the cast argument go to DelegatedCallKt.c, whose result is
                    // returned as is.
                    return DelegatedCallKt.c(composeLambda2, (ViewModelCallback)obj);
            }
        }
        return this.action.invoke();
    }
}
