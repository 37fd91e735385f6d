/*
 * Listener told when an ad configuration event arrives and, separately, when a failure event
 * arrives.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

public interface ConfigListener {
    void onConfigLoaded(zzcbv cfgEvent);

    void onEventReceived(FailureEvent progressEvent);
}
