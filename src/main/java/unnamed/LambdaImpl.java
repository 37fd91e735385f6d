/*
 * Single-argument function whose kind byte selects one of two behaviours. Kind 0 treats the
 * argument as a nullable Throwable and reports it to the i31 held in target: null completes it
 * with the owner's M() value, a CancellationException calls b(), and any other throwable goes to
 * c(). Any other kind treats the argument as a g8b segment and returns a spec. PreEnter to Visible
 * takes b from target's enter spec, and Visible to PostExit takes b from owner's exit spec. It
 * falls back to gc3.b when a spec or its b is null, or when neither transition matches.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LambdaImpl extends cp5 implements v84 {
    public final byte kind;
    public final Object target;
    public final Object owner;

    public LambdaImpl(Object target, Object owner, byte kind) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Object obj1 = this.owner;
        Object obj2 = this.target;
        Object obj3;
        g8b segment;
        switch (b) {
            case 0:
                Throwable th = (Throwable) obj;
                i31 completer = (i31) obj2;
                if (th != null) {
                    if (th instanceof CancellationException) {
                        completer.b();
                    } else {
                        completer.c(th);
                    }
                } else {
                    completer.a(((jo2) obj1).M());
                }
                return agb.a;
            default:
                segment = (g8b) obj;
                ub3 transitionState = ub3.PreEnter;
                ub3 transitionState2 = ub3.Visible;
                if (segment.a(transitionState, transitionState2)) {
                    dp3 enterSpec = ((mc3) obj2).a.a;
                    obj3 = enterSpec != null ? enterSpec.b : null;
                    if (obj3 == null) {
                        obj3 = gc3.b;
                    }
                    return obj3;
                } else if (segment.a(transitionState2, ub3.PostExit)) {
                    dp3 exitSpec = ((fl3) obj1).a.a;
                    obj3 = exitSpec != null ? exitSpec.b : null;
                    if (obj3 == null) {
                        obj3 = gc3.b;
                    }
                    return obj3;
                } else {
                    return gc3.b;
                }
        }
    }
}
