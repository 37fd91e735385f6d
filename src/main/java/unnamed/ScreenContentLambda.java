/*
 * Compose content lambda that renders, by kind, either an onboarding screen or a bordered player
 * block, and returns Unit. The two constructors fill the shared fields differently. Kind 0 stores
 * screen data and a modifier in first and second, while kind 1 stores the player border in first
 * and a second lambda in second, so invoke's casts hold only for the kind that built it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import de.calteto.android.base.models.firebase.OnboardingScreenData;

public final class ScreenContentLambda implements Function2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final ComposeLambda2 content;

    public ScreenContentLambda(OnboardingScreenData data, ComposeModifier modifier, boolean z, ComposeLambda2 f2, int i) {
        this.kind = 0;
        this.first = data;
        this.second = modifier;
        this.flag = z;
        this.content = f2;
    }

    public ScreenContentLambda(boolean z, ComposeLambda2 f1, PlayerBorder playerBorder, ComposeLambda2 f2, int i) {
        this.kind = 1;
        this.flag = z;
        this.content = f1;
        this.first = playerBorder;
        this.second = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    OnboardingScreenData data = (OnboardingScreenData) first;
                    ComposeModifier modifier = (ComposeModifier) second;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The incoming Integer flags are only null-checked; the render call receives
                    // ChangedFlags.updateFlags(1) instead.
                    int changed = ChangedFlags.updateFlags(1);
                    OnboardingScreenContent.render(data, modifier, flag, this.content, composer, changed);
                    return unit;
                }
            default:
                {
                    PlayerBorder playerBorder = (PlayerBorder) first;
                    ComposeLambda2 lambda = (ComposeLambda2) second;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = ChangedFlags.updateFlags(1);
                    // Kind 1 passes flag and content first, then the border and the second lambda.
                    MeasurementApi.render(flag, this.content, playerBorder, lambda, composer, changed);
                    return unit;
                }
        }
    }
}
