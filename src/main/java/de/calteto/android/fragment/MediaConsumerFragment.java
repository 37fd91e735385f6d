/*
 * Holds the media links a fragment needs from its host: the activity as an
 * AudioPlayerCommandExecuter while started, plus a MediaControllerCompat and one callback.
 * setMediaCallback must be called before onMediaBrowserConnected, which takes the activity's
 * controller, feeds the callback the current metadata and playback state, and then registers it.
 * onPause and clearMediaComponents both unregister the callback, but only clearMediaComponents
 * drops the references.
 */
package de.calteto.android.fragment;

import android.support.v4.media.session.MediaControllerCompat;

import de.calteto.android.interfaces.MediaConsumer;
import de.calteto.player.service.playback.interfaces.AudioPlayerCommandExecuter;

public class MediaConsumerFragment extends BaseTrackingFragment implements MediaConsumer {


    private static final String TAG = MediaConsumerFragment.class.getSimpleName();

    // the hosting activity, if it executes audio player commands
    private AudioPlayerCommandExecuter mAudioPlayerCommandExecuter;

    // keep track of the playback state
    // i.e. transport controls and info about session's remote capabilities
    private MediaControllerCompat mMediaController;
    private MediaControllerCompat.Callback mMediaCallback;

    @Override
    public void onDestroy() {
        mAudioPlayerCommandExecuter = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stays null when the host does not implement the interface, so callers of
        // getAudioPlayerCommandExecuter must handle null.
        if (getActivity() instanceof AudioPlayerCommandExecuter) {
            mAudioPlayerCommandExecuter = (AudioPlayerCommandExecuter) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not register the callback again; after a pause it is only re-registered by
        // the next onMediaBrowserConnected.
        if(mMediaController != null && mMediaCallback != null) {
            mMediaController.unregisterCallback(mMediaCallback);
        }
    }

    @Override
    public void onMediaBrowserConnected() {
        // The controller comes from the activity and may be null, in which case nothing is pushed
        // or registered.
        mMediaController = getActivity().getSupportMediaController();

        String.format("onConnected, mMediaController==null? %s\tmMediaCallbacks==null %s",
                mMediaController == null, mMediaCallback == null);
        if (mMediaController != null && mMediaCallback != null) {
            // Call the Callback to update the UI
            mMediaCallback.onMetadataChanged(mMediaController.getMetadata());
            mMediaCallback.onPlaybackStateChanged(mMediaController.getPlaybackState());
            // Register a Callback to stay in sync
            mMediaController.registerCallback(mMediaCallback);
        }
    }

    @Override
    public void clearMediaComponents() {
        if(mMediaController != null && mMediaCallback != null) {
            mMediaController.unregisterCallback(mMediaCallback);
        }
        // After this, onMediaBrowserConnected registers nothing until setMediaCallback supplies a
        // new callback.
        mMediaController = null;
        mMediaCallback = null;
    }

    public AudioPlayerCommandExecuter getAudioPlayerCommandExecuter() {
        return mAudioPlayerCommandExecuter;
    }

    @Override
    public MediaControllerCompat getMediaController() {
        return mMediaController;
    }

    public void setMediaCallback(MediaControllerCompat.Callback callback) {
        mMediaCallback = callback;
    }
}
