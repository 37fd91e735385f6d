/*
 * Provides a ready-made ad error event that reports a lagging ad as a video play error, so it can
 * be passed wherever an AdErrorEvent is accepted.
 */
package de.calteto.android.ads.ima;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public class ImaAdIsLaggingErrorEvent implements AdErrorEvent {

    @Override
    public AdError getError() {
        // Each call builds a new AdError with type PLAY and code VIDEO_PLAY_ERROR.
        AdError adError = new AdError(AdError.AdErrorType.PLAY,
                AdError.AdErrorCode.VIDEO_PLAY_ERROR, "Ad is lagging and it's annoying for the user");
        return adError;
    }

    @Override
    public Object getUserRequestContext() {
        // This event carries no request context.
        return null;
    }

}
