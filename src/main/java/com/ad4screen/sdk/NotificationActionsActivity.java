/*
 * Handles a tap on a notification action button. It parses the push payload from the launching
 * intent and starts the activity that the payload's action resolves to. It then removes the
 * notification unless the notification is marked non-destructive, and finishes without showing
 * anything.
 */
package com.ad4screen.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ad4screen.sdk.push.PushIntentFactory;
import com.ad4screen.sdk.service.modules.push.model.PushPayload;

/**
 * This class may be overridden to customize the default
 * Notification Action behavior of your application.
 */
public class NotificationActionsActivity extends Activity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushPayload pushPayload = null;
		
		// The push payload travels as a bundle under this extra key; the same bundle is read again
		// for the intent factory below.
		Bundle payload = getIntent().getExtras().getBundle("com.ad4screen.sdk.extra.GCM_PAYLOAD");
		try {
			pushPayload = new PushPayload(getApplicationContext(), payload);
		} catch (PushPayload.InvalidPayloadException e) {
			com.ad4screen.sdk.Log.error("Invalid push payload.");
		}
		
		Intent action = PushIntentFactory.create(getApplicationContext(),getIntent().getBundleExtra("com.ad4screen.sdk.extra.GCM_PAYLOAD"));
        Intent intent = ActionIntentBuilder.build(getApplicationContext(), action);
        startActivity(intent);
        
		// A missing "a4sdestructive" extra counts as true, so the notification is cancelled by its
		// systemId unless the payload sets it to false.
		if(pushPayload.extras.getBoolean("a4sdestructive",true)){
			NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			Log.debug("NotificationActionsActivity" + "removeNotification systemId: " + pushPayload.systemId);
			notificationManager.cancel(pushPayload.systemId);
		}else {
			Log.info("NotificationActionsActivity" + "Notification is not destructive, keep it");
		}
		
		finish();
	}
}
