/*
 * invoke acts on target according to kind: kind 0 sets a MutableState to false and returns Unit,
 * and any other kind reports whether a FlagHolder is in PostExit both by getState and by its state
 * flow.
 */
package unnamed;

public final class FlagResetAction extends LambdaBase implements ComposeLambda2 {
    public final byte kind;
    public final Object target;

    public FlagResetAction(byte b, Object obj) {
        super(0);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                FlagHolder flagHolder = (FlagHolder) obj;
                if (flagHolder.getState() == TransitionState.PostExit) {
                    // Both checks must agree, so a PostExit state whose flow holds another value
                    // gives false.
                    if (flagHolder.stateFlow.getValue() == TransitionState.PostExit) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
        }
    }
}
