package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ad4screen.sdk.common.annotations.API;

import java.util.ArrayList;

/**
 * Notifications created by ad4screen send a push intent to start this activity.
 * This proxy then handles the user's defined action.
 * Subclass this to override to default push action.
 */
@API
public class NotificationAppProxyActivity extends Activity {

	public static final String PUSH_INTENT_EXTRA = "push_intent";
	public static final String BACKSTACK_INTENTS_EXTRA = "backstack_intents";
	public static final String ACTIVITY_INTENT_EXTRA = "activity_intent";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        if(intent != null && intent.getExtras() != null) {
            // Put push intent in A4S client to propagate it to onNotificationOpened event
            if(intent.getExtras().containsKey(PUSH_INTENT_EXTRA)) {
                Intent pushIntent = intent.getExtras().getParcelable(PUSH_INTENT_EXTRA);
                if (pushIntent != null) {
                    A4S.get(this.getApplicationContext()).setPushIntent(pushIntent);
                }
            }

            // Start the intents in the backstack in order to rebuild the backstack properly
            if(intent.getExtras().containsKey(BACKSTACK_INTENTS_EXTRA)) {
                ArrayList<Intent> backstack = intent.getExtras().getParcelableArrayList(BACKSTACK_INTENTS_EXTRA);
                try {
                    if (backstack != null)
                        this.startActivities(backstack.toArray(new Intent[0]));
                } catch (RuntimeException e) {
                    // Catch any exceptions if the backstack is empty
                    com.ad4screen.sdk.Log.error("NotificationAppProxyActivity|exception: "+e.getMessage());
                }
            }

            // Start the intent in the notification last, so it will be on top of the backstack properly
            if(intent.getExtras().containsKey(ACTIVITY_INTENT_EXTRA)) {
                Intent activityIntent = intent.getExtras().getParcelable(ACTIVITY_INTENT_EXTRA);
                try {
                    if (activityIntent != null)
                        startActivity(activityIntent);
                } catch (RuntimeException e) {
                    // Catch any exception if the activity intent is empty
                    com.ad4screen.sdk.Log.error("NotificationAppProxyActivity|exception: "+e.getMessage());
                }
            }
        }

        // Finish to prevent backstack repeat and open the target activity as the root
        this.finish();
    }

}
