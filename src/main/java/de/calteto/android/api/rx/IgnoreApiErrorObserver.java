/*
 * Observer that drops every value and the completion signal and only logs errors at warning level,
 * with the thread name, so a failing call does not crash.
 */
package de.calteto.android.api.rx;

import android.util.Log;

import rx.Observer;

public class IgnoreApiErrorObserver<T> implements Observer<T> {

    private static final String TAG = IgnoreApiErrorObserver.class.getName();

    @Override
    public final void onCompleted() {
        // NOP
    }

    @Override
    public final void onError(Throwable e) {
        Log.w(TAG, "Ignoring api onError() " + Thread.currentThread().getName(), e);
    }

    @Override
    public final void onNext(T t) {
        // NOP
    }
}
