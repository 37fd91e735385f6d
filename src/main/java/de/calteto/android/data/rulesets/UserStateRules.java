/*
 * Decides whether an item still counts as new for the user, from its seen and download flags and a
 * maximum age in days read from app preferences.
 */
package de.calteto.android.data.rulesets;

import ig.AppPreferences;

import java.util.concurrent.TimeUnit;

import lg.Clock;

public final class UserStateRules {

    private final AppPreferences mPreferences;

    public UserStateRules(AppPreferences mPreferences) {
        this.mPreferences = mPreferences;
    }

    /**
     * True only when neither flag is set and publicationTimestamp, in seconds, is no older than
     * now minus getMaxNewAge days. With a max age of 7, anything published within the last 604800
     * seconds qualifies.
     */
    public boolean isNew(boolean isDetailSeen, boolean isDownloadRequested, long publicationTimestamp) {
        return !isDetailSeen && !isDownloadRequested
                && (TimeUnit.MILLISECONDS.toSeconds(Clock.now())
                - TimeUnit.DAYS.toSeconds(mPreferences.getMaxNewAge())
                <= publicationTimestamp);
    }

}
