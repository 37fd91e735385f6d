/*
 * Declares an IInterface with five void methods, three of which take an ObjectWrapper argument.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

public interface OfflineBufferingService2 extends IInterface {
    void startBufferingWork(ObjectWrapper objectWrapper, final com.google.android.gms.ads.internal.offline.buffering.zza bufferingData);

    void requestPermissions(final String[] p0, final int[] p1, final ObjectWrapper objectWrapper);

    void handleIntent(final Intent p0);

    void stopService();

    void setCallback(final ObjectWrapper objectWrapper);
}
