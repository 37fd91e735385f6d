/*
 * Logs the user out when an authentication failure is posted on the event bus. Between activate
 * and deactivate, the manager is registered with the bus and holds a Context. The first
 * AuthFailureEvent hands that context to a logout observer and then deactivates, so a single
 * activation handles at most one failure.
 */
package de.calteto.android;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.calteto.android.api.rx.observers.UserInvalidatedObserver;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.event.AuthFailureEvent;

import javax.inject.Inject;

public class SessionManager {

    private static final String TAG = SessionManager.class.getName();

    private final Bus mBus;
    private final SessionProvider mSessionProvider;
    private boolean mIsActivated;
    private Context mContext;

    @Inject
    public SessionManager(
            final Bus bus,
            final SessionProvider sessionProvider) {
        mIsActivated = false;
        mBus = bus;
        mSessionProvider = sessionProvider;
    }

    /**
     * Repeated calls are ignored while active, which avoids a second bus registration and keeps
     * the first context.
     */
    public final void activate(final Context context) {
        if (!mIsActivated) {
            mIsActivated = true;
            mBus.register(this);
            mContext = context;
        }
    }

    public final void deactivate() {
        if (mIsActivated) {
            mIsActivated = false;
            mBus.unregister(this);
            mContext = null;
        }
    }

    @Subscribe
    public final void onAuthFailure(final AuthFailureEvent event) {
        if(mIsActivated) {

            // mContext is passed on before deactivate clears it, so the logout observer still gets
            // a valid context.
            mSessionProvider.logout(new UserInvalidatedObserver(mContext));
            deactivate();
        }
    }
}
