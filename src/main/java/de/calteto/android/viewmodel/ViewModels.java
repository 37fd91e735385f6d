/*
 * Moves delivery of any observable to the Android main thread so view code can consume it.
 */
package de.calteto.android.viewmodel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Common utilities for view models
 */

public class ViewModels
{
    public static <T> Observable<T> toBindable(final Observable<T> observable)
    {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }
}
