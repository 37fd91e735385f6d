/*
 * Stops playback when wired headphones are unplugged, following the same pattern as
 * BluetoothListener. activate registers for ACTION_HEADSET_PLUG on the stored context and
 * deactivate unregisters, so the two must be called in pairs. The receiver reads the state extra:
 * 1 sets isPlugged, and 0 after a plug stops the session through MusicService's token.
 */
package de.calteto.android.service;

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

public class HeadPhoneListener {

    private static final String TAG = HeadPhoneListener.class.getSimpleName();

    /**
     * Name and values of the extra carried by the headset-plug broadcast: 0 means unplugged and 1
     * means plugged.
     */
    private static final String STATE_EXTRA_KEY = "state";
    private static final int UNPLUGGED = 0;
    private static final int PLUGGED = 1;

    private final Context mContext;

    @Inject
    public HeadPhoneListener(@ForApplication Context context) {
        mContext = context;
    }

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current state at once
     * and sets this flag if headphones are already in.
     */
    private boolean isPlugged = false;

    private BroadcastReceiver mRemoveControlReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing state extra gives -1, which matches neither case and is ignored.
                switch (intent.getIntExtra(STATE_EXTRA_KEY, -1)) {
                    case PLUGGED:
                        Log.d(TAG, "Plugged");
                        isPlugged = true;
                        break;
                    case UNPLUGGED:
                        Log.d(TAG, "Un-Plugged");
                        if (isPlugged) {
                            final MediaControllerCompat mediaController;
                            // A RemoteException from creating the controller is logged, and
                            // playback continues.
                            try {
                                MediaSessionCompat.Token token = MusicService.getMediaSessionToken();
                                mediaController = new MediaControllerCompat(mContext, token);
                                mediaController.getTransportControls().stop();
                            } catch (RemoteException e) {
                                Log.i(TAG, "BroadcastReceiver", e);
                            }
                        }
                        // Reset in every unplug case, so repeated unplug broadcasts send stop only
                        // once.
                        isPlugged = false;
                        break;
                }
            }
        }
    };

    public void activate() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(mRemoveControlReceiver, intentFilter);
    }

    public void deactivate() {
        mContext.unregisterReceiver(mRemoveControlReceiver);
    }

}
