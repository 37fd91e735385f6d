/*
 * Sends screen views and playback events to IOLSession and keeps its session in step with the
 * third-party tracking flag in Prefs. init must run first: it initializes IOLSession with the app
 * tag resource and then starts or terminates the session to match the stored flag. startSession
 * and stopSession each update both the flag and the IOLSession session.
 */
package de.calteto.android.tracking.ivw;

import android.content.Context;
import android.text.TextUtils;

import de.infonline.lib.IOLEventType;
import de.infonline.lib.IOLSession;
import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.ThirdPartyTracker;

/**
 * Helper to push events to IVW
 */
public class IvwHelper implements ThirdPartyTracker {

    private static final String TAG = IvwHelper.class.getSimpleName();
    private final Context mContext;
    private final Prefs mPrefs;
    private final IvwDictionary mDictionary;


    public IvwHelper(Context context, Prefs prefs) {
        mContext = context;
        mPrefs = prefs;
        mDictionary = new IvwDictionary(context);
    }

    @Override
    public void init() {
        IOLSession.initIOLSession(mContext, mContext.getString(R.string.ivw_app_tag), false);
        // The stored flag decides the starting session state, so an earlier opt-out terminates the
        // session again on each init.
        if (isTrackingEnabled()) {
            startSession();
        } else {
            stopSession();
        }
    }

    @Override
    public void pushScreen(final ScreenEvent event) {
        if (isTrackingEnabled()) {
            final String screenName = mDictionary.getScreenName(event.event);
            // Screen types that the dictionary maps to an empty string are not logged.
            if (!TextUtils.isEmpty(screenName)) {
                IOLSession.logEvent(IOLEventType.ViewAppeared, screenName, null);
            }
        }
    }

    @Override
    public void startSession() {
        mPrefs.setThirdPartyTrackingEnabled(true);
        IOLSession.startSession();
    }

    @Override
    public void stopSession() {
        mPrefs.setThirdPartyTrackingEnabled(false);
        IOLSession.terminateSession();
    }

    @Override
    public boolean isTrackingEnabled() {
        return mPrefs.isThirdPartyTrackingEnabled();
    }

    @Override
    public void onActivityStarted() {
        IOLSession.onActivityStart();
    }

    @Override
    public void onActivityStopped() {
        IOLSession.onActivityStop();
    }

    @Override
    public void pushStartPlaying() {
        // Logs the audio play event with the now-playing resource string and no comment, without
        // reading the tracking flag.
        IOLSession.logEvent(IOLEventType.AudioPlay, mContext.getString(R.string.ivw_nowplaying), null);
    }
}
