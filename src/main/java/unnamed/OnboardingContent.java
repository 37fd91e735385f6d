package unnamed;

import androidx.compose.runtime.Composer;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.base.models.firebase.OnboardingConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The onboarding's content (OnboardingActivity sets it in its ComposeView): the config's pages in
 * OnboardingScreenPager, with the activity's view model; their end finishes the activity.
 */
public final class OnboardingContent implements Function2<Composer, Integer, Unit> {
    public final OnboardingConfig config;
    public final OnboardingActivity activity;

    public OnboardingContent(OnboardingConfig config, OnboardingActivity activity, byte kind) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped while nothing that the content reads has changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            OnboardingScreenPager.INSTANCE.show(config, (OnboardingViewModel) activity.viewModelDelegate.getValue(), () -> {
                activity.finish();
                return Unit.INSTANCE;
            }, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
