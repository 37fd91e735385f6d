/*
 * Common base for content providers. It holds the application context, the RadioDeApi client and
 * the ErrorNotifier that subclasses use, and it makes each subclass expose its results through
 * getObservable.
 */
package de.calteto.android.content;

import android.content.Context;
import android.support.annotation.NonNull;

import de.calteto.android.api.RadioDeApi;

import rx.Observable;

public abstract class BaseProvider {

    private static final String TAG = BaseProvider.class.getName();

    protected final RadioDeApi mApi;
    protected final ErrorNotifier mErrorNotifier;

    protected final Context mContext;

    @NonNull
    abstract Observable getObservable();

    protected BaseProvider(@NonNull Context context, @NonNull RadioDeApi api, @NonNull ErrorNotifier errorNotifier) {
        mContext = context;
        mApi = api;
        mErrorNotifier = errorNotifier;
    }
}
