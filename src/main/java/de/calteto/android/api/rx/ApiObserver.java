package de.calteto.android.api.rx;

import android.util.Log;

import rx.Observer;

/**
 * Base observer that throws away results and only logs errors, for calls made only for their side
 * effects.
 */
public abstract class ApiObserver implements Observer {

    private static final String TAG = ApiObserver.class.getName();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object o) {
        // NOP - used to consume API data - not every call is interested in the stream result!
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError() - Thread: " + Thread.currentThread(), e);
    }
}
