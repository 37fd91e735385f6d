/*
 * Serves as an RxJava error callback that logs every throwable it receives and forwards all but
 * InternalException instances to an ErrorNotifier as an API error event tagged with the origin
 * class name.
 */
package de.calteto.player.api.rx.actions;

import android.content.Context;

import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.exceptions.InternalException;

import rx.functions.Action1;

import timber.log.Timber;

public class ErrorHandlerAction implements Action1<Throwable> {
    private final Context mContext;
    private final ErrorNotifier mErrorNotifier;
    private final String mClassName;

    private static final String TAG = ErrorHandlerAction.class.getName();

    public ErrorHandlerAction(Context context, ErrorNotifier errorNotifier, String originClassName) {
        mContext = context;
        mErrorNotifier = errorNotifier;
        mClassName = originClassName;
    }

    @Override
    public void call(Throwable throwable) {
        Timber.tag(TAG).i(throwable, "Error Handled: %s", Thread.currentThread().getName());
        // Null and InternalException throwables are only logged above, never reported; the stored
        // class name becomes the event's origin.
        if (throwable != null && !(throwable instanceof InternalException)) {
            mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable, mClassName));
        }
    }
}
