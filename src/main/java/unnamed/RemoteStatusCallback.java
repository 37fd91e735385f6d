/*
 * Android binder interface that delivers a RemoteStatus and a string to its implementer.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteStatusCallback extends IInterface {
    void onStatus(RemoteStatus remoteStatus, String str);
}
