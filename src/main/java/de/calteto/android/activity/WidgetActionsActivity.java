/*
 * Activity that holds the widget action names together with an injected session provider and
 * prefs. sendResultIntent returns RESULT_OK with mAppWidgetId to the caller and closes the
 * activity.
 */
package de.calteto.android.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import de.calteto.android.Prefs;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.inject.components.InjectingActivity;

import javax.inject.Inject;

public class WidgetActionsActivity extends InjectingActivity {

    public static final String ACTION_DELETE_WIDGET = "de.calteto.android.widget.delete";
    public static final String ACTION_PLAY_PAUSE = "de.calteto.android.widget.playPause";

    private static final String TAG = WidgetActionsActivity.class.getSimpleName();

    @Inject
    SessionProvider mSessionProvider;
    @Inject
    Prefs mPrefs;

    private AppWidgetManager mAppWidgetManager;
    private int mAppWidgetId;

    /**
     * The widget id goes under the platform's EXTRA_APPWIDGET_ID key, and finish() follows
     * setResult so that the result is delivered as the activity closes.
     */
    private void sendResultIntent() {
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

}
