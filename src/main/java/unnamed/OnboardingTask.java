/*
 * Runs one of three actions chosen by kind. Kinds 0 and 1 start onboarding through StringRes.start
 * with the stored model, suspend function, screen list, screen data and context, and differ only
 * in the final flag, true for 0 and false for 1. Any other kind reuses the same five fields as
 * state holders, reads each current value and combines them through Combiner.
 */
package unnamed;

import android.content.Context;

import de.calteto.android.base.models.firebase.OnboardingScreenData;

import java.util.List;

public final class OnboardingTask implements ComposeLambda2 {
    public final byte kind;
    public final Object model;
    public final Object listener;
    public final Object screens;
    public final Object screenData;
    public final Object appContext;

    /**
     * Sets kind 2, so invoke takes the combining branch; the five fields hold FlowHolder2
     * instances here despite their names.
     */
    public OnboardingTask(FlowHolder2 a, FlowHolder2 b, FlowHolder2 c, FlowHolder2 d, FlowHolder2 e) {
        this.kind = 2;
        this.model = a;
        this.listener = b;
        this.screens = c;
        this.screenData = d;
        this.appContext = e;
    }

    /**
     * type must be 0 or 1, because any other value sends invoke into the branch that casts these
     * fields to FlowHolder2.
     */
    public OnboardingTask(OnboardingModel a, SuspendFunction2 b, List c, OnboardingScreenData d, Context e, byte type) {
        this.kind = type;
        this.model = a;
        this.listener = b;
        this.screens = c;
        this.screenData = d;
        this.appContext = e;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object m = this.model;
                Object l = this.listener;
                Object s = this.screens;
                Object sd = this.screenData;
                Object ctx = this.appContext;
                StringRes.start(
                        (OnboardingModel) m,
                        (SuspendFunction2) l,
                        (List) s,
                        (de.calteto.android.base.models.firebase.OnboardingScreenData) sd,
                        (Context) ctx,
                        true
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Object m = this.model;
                Object l = this.listener;
                Object s = this.screens;
                Object sd = this.screenData;
                Object ctx = this.appContext;
                StringRes.start(
                        (OnboardingModel) m,
                        (SuspendFunction2) l,
                        (List) s,
                        (de.calteto.android.base.models.firebase.OnboardingScreenData) sd,
                        (Context) ctx,
                        false
                );
                return Unit.INSTANCE;
            }
            default: {
                FlowHolder2 a = (FlowHolder2) this.model;
                FlowHolder2 b = (FlowHolder2) this.listener;
                FlowHolder2 c = (FlowHolder2) this.screens;
                FlowHolder2 d = (FlowHolder2) this.screenData;
                FlowHolder2 e = (FlowHolder2) this.appContext;
                // Values are read when invoke runs, not at construction, so each call combines the
                // holders' latest states in the order a to e.
                return Combiner.INSTANCE.invoke(a.state.getValue(), b.state.getValue(), c.state.getValue(), d.state.getValue(), e.state.getValue());
            }
        }
    }
}
