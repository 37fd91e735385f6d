/*
 * Rx error callback that turns a non-null Throwable into an API error event, built with the
 * application context, and hands that event to the ErrorNotifier.
 */
package de.calteto.android.api.rx.actions;

import android.content.Context;

import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;

import rx.functions.Action1;

public class ErrorHandlerAction implements Action1<Throwable> {

    private static final String TAG = ErrorHandlerAction.class.getName();
    private final Context mContext;
    private final ErrorNotifier mErrorNotifier;

    @Inject
    public ErrorHandlerAction(final @ForApplication Context context, final ErrorNotifier errorNotifier) {
        mContext = context;
        mErrorNotifier = errorNotifier;
    }

    @Override
    public void call(final Throwable throwable) {
        // A null throwable is ignored, so no event is ever built without a cause.
        if (throwable != null) {
            mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
        }
    }
}
