/*
 * Swaps a screen between its content container and an error layout. showContainer picks a retry
 * message and a tracking event from the error code of a CustomRetrofitError. It then shows the
 * error layout with that message and wires the retry button to the caller's callback.
 * hideContainer reverses the visibility swap. Both methods also tell a BaseActivity context
 * whether the error state is shown, and the tracker is kept in a static field shared by all calls.
 */
package de.calteto.android.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.content.RetryToLoadContentInterface;
import de.calteto.android.error.CustomRetrofitError;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.Tracker;

public class ContentIsNotAvailableHelper {

    /**
     * Set from the first non-null tracker passed to showContainer and kept afterwards, including
     * for retry clicks.
     */
    private static Tracker mTracker;
    private static ClearErrorEvent mClearErrorEvent;

    public static void showContainer(final Context con, Throwable error, View view,
                                     final RetryToLoadContentInterface callback, Tracker tracker) {
        if (con instanceof BaseActivity && view != null) {
            ((BaseActivity) con).setIsContentNotAvailableShown(true);
        }

        try {
            // Any other Throwable type throws here and lands in the catch at the end, so no error
            // layout is shown and no event is tracked.
            CustomRetrofitError errorObject = (CustomRetrofitError) error;
            String message = "";
            ScreenEvent event = new ScreenEvent();

            // 2: no connection; 4 and 5: server side problems; anything else is treated as no connection
            switch (errorObject.getErrorCode()) {
                case 2:
                    // Without a context the message lookup is skipped, but the tracking event is
                    // still chosen.
                    if (con != null) {
                        message = con.getString(R.string.rde_msg_error_no_internet_please_retry);
                    }
                    event.event = ScreenEvent.ScreenEventTypes.ERROR_EMPTY_STATE_NO_INTERNET;
                    break;
                case 4:
                case 5:
                    if (con != null) {
                        message = con.getString(R.string.rde_msg_error_no_server_please_retry);
                    }
                    event.event = ScreenEvent.ScreenEventTypes.ERROR_EMPTY_STATE_SERVER_DOWN;
                    break;
                default:
                    if (con != null) {
                        message = con.getString(R.string.rde_msg_error_no_internet_please_retry);
                    }
                    event.event = ScreenEvent.ScreenEventTypes.ERROR_EMPTY_STATE_NO_INTERNET;
                    break;
            }

            // Once a tracker is stored, later ones are ignored; a second call passing a different
            // tracker still reports through the first.
            if (mTracker == null) {
                mTracker = tracker;
            }
            trackScreen(event);
            view.findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_list_generic_container).setVisibility(View.GONE);

            TextView tvSorryTryAgainLater = (TextView) view.findViewById(R.id.tvSorryTryAgainLater);
            tvSorryTryAgainLater.setText(message);

            // Each call replaces the button's listener, so a retry runs only the most recent
            // callback.
            view.findViewById(R.id.bRetry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.retryToLoadContent();
                    if (mTracker != null)
                        mTracker.trackLink(LinkEvent.RETRY);
                }
            });

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public static void hideContainer(Context con, View view, Bus bus) {
        if (con instanceof BaseActivity) {
            ((BaseActivity) con).setIsContentNotAvailableShown(false);
        }
        view.findViewById(R.id.error_layout).setVisibility(View.GONE);
        view.findViewById(R.id.layout_list_generic_container).setVisibility(View.VISIBLE);
    }

    private static void trackScreen(ScreenEvent mEvent) {
        if (mTracker != null)
            mTracker.trackScreen(mEvent);
    }
}
