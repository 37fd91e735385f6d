package com.sourcepoint.cmplibrary;

import android.view.View;

import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure;
import com.sourcepoint.cmplibrary.model.ConsentAction;
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;

import org.json.JSONObject;

/** Stand-in (see SpConsentLib): the callbacks through which the library answers the app. */
public interface SpClient {
    void onConsentReady(SPConsents consent);

    void onUIReady(View view);

    ConsentAction onAction(View view, ConsentAction consentAction);

    void onSpFinished(SPConsents consent);

    void onUIFinished(View view);

    void onError(Throwable e);

    void onNoIntentActivitiesFound(String url);

    void onMessageInactivityTimeout();

    void onMessageReady(JSONObject message);

    void onNativeMessageReady(MessageStructure messageStructure, NativeMessageController nativeMessageController);

    /** The callbacks that a client need not handle: they do nothing. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onMessageInactivityTimeout(SpClient client) {
        }

        public static void onMessageReady(SpClient client, JSONObject message) {
        }
    }
}
