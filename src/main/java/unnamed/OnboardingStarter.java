package unnamed;

import android.content.Intent;

import androidx.lifecycle.Observer;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.base.models.firebase.OnboardingConfig;
import de.calteto.android.ui.AppActivity;

/**
 * Observes the onboarding config on a first start (BaseMainActivity.onCreate, through
 * AppActivity.lifecycleListener): once the remote config has it, a valid config starts the
 * onboarding. Loading and unavailable states wait for the next value.
 */
public final class OnboardingStarter implements Observer<Object> {
    public final AppActivity activity;

    public OnboardingStarter(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        if (!(result instanceof HighlightSuccess)) {
            return;
        }
        // Handled once: a later refresh of the config does not start the onboarding again.
        PlaybackBinderHolder holder = activity.lifecycleListener;
        if (holder != null) {
            holder.removeObserver(this);
        }
        OnboardingConfig config = (OnboardingConfig) ((HighlightSuccess<?>) result).data;
        Log2.logger.info("onboarding config received: %s", config);
        if (config.isValid()) {
            Intent intent = new Intent(activity, OnboardingActivity.class);
            intent.putExtra("BUNDLE_KEY_CONFIG", config);
            activity.startActivity(intent);
        }
    }
}
