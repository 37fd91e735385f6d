// Stand-in for Airship's com.urbanairship.push.PushMessage (the SDK is not served by Maven Central): a
// push's data as its sender set it, key by key; "title" and "alert" are the texts its notification shows.
package com.urbanairship.push;

import android.os.Bundle;

public final class PushMessage {
    private final Bundle bundle;

    public PushMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** A copy of the push's data. */
    public Bundle getPushBundle() {
        return new Bundle(bundle);
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public String getExtra(String key) {
        return bundle.getString(key);
    }

    public String getTitle() {
        return bundle.getString("title");
    }

    /** The notification's text; a push without one is silent (no notification). */
    public String getAlert() {
        return bundle.getString("alert");
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
