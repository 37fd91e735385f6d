/*
 * Sends a screen-view event to the injected tracker each time a fragment resumes, choosing the
 * screen type by checking which concrete fragment class it is. For web-view fragments it instead
 * compares the loaded URL with the known page URLs. The public track methods forward button, link
 * and screen events to the same tracker, and play requests are posted on the injected event bus
 * rather than handled here.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.event.PlayRequestEvent;
import de.calteto.android.inject.components.InjectingFragment;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.Tracker;

import javax.inject.Inject;

public abstract class BaseTrackingFragment extends InjectingFragment {

    @Inject Tracker mTracker;
    @Inject Bus     mBus;

    @Override
    public void onResume() {
        super.onResume();
        // Tracking on every resume means coming back to this screen from another activity or from
        // the background records a new screen view.
        trackScreen();
    }

    private void trackScreen() {
        ScreenEvent screenEvent = new ScreenEvent();

        // Onboarding
        if (this instanceof ConnectFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.ONBOARDING;
        }
        // Login
        else if (this instanceof LoginFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.LOGIN;
        }
        // Recovery Password
        else if (this instanceof ForgotPasswordFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.RECOVERY_PASSWORD;
        }
        // SignUp
        else if (this instanceof SignupFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.SIGN_UP;
        }
        // Confirmation Email
        else if (this instanceof ConfirmationEmailFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.CONFIRMATION_EMAIL;
        }
        // Impressum
        else if (this instanceof AboutFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.IMPRESSUM;
        }
        // Web screens: AGB, Privacy Policy, Feedback and FAQs
        else if (this instanceof CustomWebViewFragment) {
            // Each known URL is the resource format string filled with the web base URL; a URL
            // matching none of the three leaves event null, so no event is sent for that page.
            String webViewUrl = ((CustomWebViewFragment) this).getUrl();
            if (webViewUrl.equals(getResources().getString(R.string.terms_and_conditions_url,
                    getString(R.string.web_baseUrl)))) {
                screenEvent.event = ScreenEvent.ScreenEventTypes.TERMS_AND_CONDITIONS;
            } else if (webViewUrl.equals(getResources().getString(R.string.privacy_url,
                    getString(R.string.web_baseUrl)))) {
                screenEvent.event = ScreenEvent.ScreenEventTypes.PRIVACY_POLICY;
            } else if (webViewUrl.equals(getResources().getString(R.string.faq_url,
                    getString(R.string.web_baseUrl)))) {
                screenEvent.event = ScreenEvent.ScreenEventTypes.FEEDBACK_AND_FAQS;
            }
        }

        // Sleep Timer Overview Fragment
        else if (this instanceof TimerFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.SLEEPTIMER_OVERVIEW;
        }
        // Alarm clock Overview Fragment
        else if (this instanceof AlarmFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.ALARM_OVERVIEW;
        }
        // My profile
        else if (this instanceof EditProfileFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.MY_PROFILE;
        }

        // Fragments of any type not listed above reach here with event still null and are not
        // tracked.
        if (screenEvent.event != null)
            trackScreen(screenEvent);
    }

    public void trackScreen(ScreenEvent aSEvent) {
        mTracker.trackScreen(aSEvent);
    }

    public void trackButton(ButtonEvent aBEvent) {
        mTracker.trackButton(aBEvent);
    }

    public void trackLink(LinkEvent aLE) {
        mTracker.trackLink(aLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void playViaSequencer(long stationId, long podcastItemId) {
        // Playback is not started here; the PlayRequestEvent goes to whatever objects are
        // registered on the bus for that event type.
        mBus.post(new PlayRequestEvent(stationId, podcastItemId));
    }
}
