/*
 * Routes incoming intents without showing any UI of its own. onCreate and onNewIntent both pass
 * the intent to handleIntent. Depending on the application's state flag, handleIntent either saves
 * the intent on AppApplication.pendingIntent or starts AppActivity with the intent's action, data
 * and extras. It then finishes this activity.
 */
package de.calteto.android.appbase.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import de.calteto.android.AppApplication;
import de.calteto.android.ui.AppActivity;

import unnamed.Log2;

public final class DeferredActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log2.logger.info("onCreate", new Object[0]);
        // With no intent, handleIntent is skipped, and the activity is not finished here.
        if (getIntent() != null) {
            Intent intent = getIntent();
            handleIntent(intent);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log2.logger.info("onNewIntent with intent = {%s}", intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // Requires the application object to be an AppApplication, or the cast throws
        // ClassCastException.
        Application application = getApplication();
        // When the application is marked started, the intent is only stored as pendingIntent for
        // later handling, and no activity is launched here.
        if (((AppApplication) application).getStateFlag()) {
            Log2.logger.debug("handleIntent storing deferred intent", new Object[0]);
            Application application2 = getApplication();
            ((AppApplication) application2).pendingIntent = intent;
        } else {
            Log2.logger.debug("handleIntent starting existing activity", new Object[0]);
            Application application3 = getApplication();
            AppApplication appApplication = (AppApplication) application3;
            Intent intent2 = new Intent(this, (Class<?>) AppActivity.class);
            // 0x20000000 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so an AppActivity already on top gets
            // the intent through onNewIntent instead of a new instance.
            intent2.setFlags(536870912);
            intent2.setAction(intent.getAction());
            intent2.setData(intent.getData());
            intent2.putExtras(intent);
            startActivity(intent2);
        }
        // Finishing in both branches means this activity only routes intents and never stays open.
        finish();
    }
}
