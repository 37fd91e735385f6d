/*
 * Rx error action that turns any Throwable into an API error event built with the application
 * context and passes it to the ErrorNotifier.
 */
package de.calteto.android.api.rx;

import android.content.Context;

import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.inject.ForApplication;

import javax.inject.Inject;

import rx.functions.Action1;

public class ErrorHandlerAction implements Action1<Throwable> {

    private static final String TAG = ErrorHandlerAction.class.getName();

    private final Context mContext;
    private final ErrorNotifier mErrorNotifier;

    @Inject
    public ErrorHandlerAction(@ForApplication Context context, ErrorNotifier errorNotifier) {
        mContext = context;
        mErrorNotifier = errorNotifier;
    }

    @Override
    public void call(Throwable throwable) {
        // makeApiError receives the application context, so the event can be built without holding
        // an activity.
        mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
    }
}
