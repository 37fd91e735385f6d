/*
 * Stops playback when a Bluetooth connection drops. activate registers a receiver for
 * connection-state changes on the stored context, and deactivate removes it. The two calls must
 * pair up, because Android throws IllegalArgumentException when asked to unregister a receiver
 * that is not registered. The receiver records CONNECTED in a flag and, on a later DISCONNECTED,
 * sends stop through a MediaControllerCompat bound to MusicService's session token.
 */
package de.calteto.android.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.service.playback.MusicService;

import javax.inject.Inject;

public class BluetoothListener {

    private final static String TAG = BluetoothListener.class.getSimpleName();

    private final Context mContext;

    @Inject
    public BluetoothListener(@ForApplication Context context) {
        mContext = context;
    }

    /**
     * Set only by the receiver. A disconnect that arrives without an earlier connect seen by this
     * listener does not stop playback.
     */
    private boolean isBluetoothConnected = false;

    private BroadcastReceiver mRemoveControlReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                // A missing extra yields -1, which matches no case. CONNECTING and DISCONNECTING
                // also fall through, so those broadcasts change nothing.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)) {
                    case BluetoothAdapter.STATE_CONNECTING:
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        Log.d(TAG, "Connected");
                        isBluetoothConnected = true;
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTING:
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        Log.d(TAG, "Disconnected");
                        if (isBluetoothConnected) {
                            final MediaControllerCompat mediaController;
                            try {
                                // A new controller is built for each disconnect. A RemoteException
                                // from building it is logged at info level, and playback keeps
                                // running.
                                MediaSessionCompat.Token token = MusicService.getMediaSessionToken();
                                mediaController = new MediaControllerCompat(mContext, token);
                                mediaController.getTransportControls().stop();
                            } catch (RemoteException e) {
                                Log.i(TAG, "BroadcastReceiver", e);
                            }
                        }
                        // Cleared in every DISCONNECTED case, so a second disconnect broadcast
                        // does not send stop again.
                        isBluetoothConnected = false;
                        break;
                }
            }
        }
    };

    public void activate() {
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        mContext.registerReceiver(mRemoveControlReceiver, intentFilter);
    }

    public void deactivate() {
        mContext.unregisterReceiver(mRemoveControlReceiver);
    }

}
