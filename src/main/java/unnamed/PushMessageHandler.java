package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the push handlers that AppComponent's map holds for each PushCategory. A push whose
 * notification shows reaches handleDisplayed (by default prepare), an opened one handleClicked,
 * and an in-app message's action handle (both by default perform).
 */
public abstract class PushMessageHandler implements de.calteto.android.push.handlers.PushMessageHandler {

    public void onPushClicked(Context context, Bundle extras) {
        handleClicked(context, extras);
    }

    public void onPushDisplayed(Context context, Bundle extras) {
        handleDisplayed(context, extras);
    }

    /** A push that shows nothing; no handler acts on one yet. */
    public void onSilentPush(Context context) {
    }

    public void handleClicked(Context context, Bundle extras) {
        handle(context, extras);
    }

    public void handleDisplayed(Context context, Bundle extras) {
        prepare(context, extras);
    }

    @Override
    public void handle(Context context, Bundle extras) {
        perform(context, extras);
    }

    public void prepare(Context context, Bundle extras) {
    }

    public void perform(Context context, Bundle extras) {
    }

    /** Starts the intent's activity from outside an activity; a null intent starts nothing. */
    public static void launch(Context context, Intent intent) {
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens the app as it was: its launcher activity. */
    public static void openDefault(Context context) {
        launch(context, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }
}
