package de.calteto.android.content;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.event.ErrorEvent;

/**
 * Notifier that posts any {@see ErrorEvent} to the {@see Otto} event bus. {@see ErrorEvent}s are always posted on the
 * UI thread.
 * <p/>
 */
public class ErrorNotifier {

    private final Bus mBus;
    private final Handler mHandler;

    public ErrorNotifier(Bus bus) {
        mBus = bus;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void notify(final ErrorEvent errorEvent) {
        // A null event is silently dropped and nothing is posted.
        if (errorEvent != null) {
            // The post goes through the main-looper Handler, so the bus always receives events on
            // the UI thread whatever thread calls this.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(errorEvent);
                }
            });
        }
    }

    /**
     * Unlike the ErrorEvent overload, this one has no null check, so a null is posted to the bus
     * as is.
     */
    public void notify(final ClearErrorEvent clearErrorEvent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBus.post(clearErrorEvent);
            }
        });
    }

}
