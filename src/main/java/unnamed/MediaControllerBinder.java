/*
 * Binder interface to a remote media session that reads playback state, captioning, repeat and
 * shuffle modes and registers callbacks; every method but unregisterCallback declares
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.media3.session.legacy.PlaybackStateCompat;

public interface MediaControllerBinder extends IInterface {
    PlaybackStateCompat getPlaybackState() throws RemoteException;

    boolean isCaptioningEnabled() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    int getShuffleMode() throws RemoteException;

    void registerCallback(ControllerCallback callback) throws RemoteException;

    void unregisterCallback(ControllerCallback callback);
}
