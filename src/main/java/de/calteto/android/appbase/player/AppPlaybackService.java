/*
 * Connects the app's playback service to its tracking. It names the activity and service classes
 * the base service needs and keeps foreground mode on. It injects its dependencies before the base
 * service is created. Each playback-state update is reported to the tracker first and then passed
 * to the base implementation.
 */
package de.calteto.android.appbase.player;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.App;

import de.calteto.android.appbase.ui.activities.MainActivity;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

import events.ErrorEvent;
import events.TrackingEvent;

import javax.inject.Inject;

import media.MediaIdentifierUtils;

import mediaservice.BasePlaybackService;

import tracking.Tracker;

import java.util.Objects;

/**
 * Subclass overwriting abstract implementation details and enabling Dependency Injection
 */
public class AppPlaybackService extends BasePlaybackService {

    /**
     * Set by injectDependencies during onCreate and null until then, so trackPlaybackState only
     * works once onCreate has run.
     */
    @Inject
    Tracker tracker;

    @Override
    protected Class getActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected Class getServiceClass() {
        return AppPlaybackService.class;
    }

    @Override
    protected boolean isForegroundEnabled() {
        return true;
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so the tracker field is already set when the base
        // service does its own creation work.
        injectDependencies();
        super.onCreate();
    }

    @Override
    protected void updatePlaybackState(PlaybackStateCompat state, MediaDescriptionCompat media) {
        // Tracking runs before the base update, so if the description has no media identifier,
        // requireNonNull throws and the base update never happens.
        trackPlaybackState(state, media);
        super.updatePlaybackState(state, media);
    }

    private void trackPlaybackState(PlaybackStateCompat state, MediaDescriptionCompat description) {
        final MediaIdentifier mediaIdentifier = MediaIdentifierUtils.fromDescription(description);
        Objects.requireNonNull(mediaIdentifier);

        // Only playing and error states are tracked and any other state sends nothing. A playing
        // state sends LISTEN with the slug and whether the media is a station. An error state
        // sends the state's error message.
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            boolean isStation = mediaIdentifier.getType() == MediaType.STATION;

            tracker.trackEvent(TrackingEvent.LISTEN, mediaIdentifier.getSlug(), isStation);
        } else if (state.getState() == PlaybackStateCompat.STATE_ERROR) {
            tracker.trackErrorEvent(ErrorEvent.EVENT_STREAM_ERROR, (String) state.getErrorMessage());
        }
    }

    private void injectDependencies() {
        ((App) getApplication()).getComponent().inject(this);
    }
}
