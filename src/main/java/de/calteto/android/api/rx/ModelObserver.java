package de.calteto.android.api.rx;

import rx.Observer;

/**
 * Base observer whose callbacks all do nothing. Subclasses can override onNext and onError, but
 * not onCompleted, which is final.
 */
public abstract class ModelObserver<T> implements Observer<T> {

    private static final String TAG = ModelObserver.class.getName();

    @Override
    public final void onCompleted() {
        //NOP
    }

    @Override
    public void onNext(T t) {
        //NOP
    }

    @Override
    public void onError(Throwable e) {
        //NOP
    }
}
