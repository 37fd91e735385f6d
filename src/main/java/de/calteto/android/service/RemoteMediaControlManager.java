/*
 * Keeps the system media controls in step with the player through two static channels shared by
 * every instance: a MediaSessionCompat used on Lollipop and above, and a RemoteControlClientCompat
 * used on KitKat below that. The logo targets and the widget runnable read the instance's bitmap
 * cache, app icon and context, then call back into the static metadata setters. Media button
 * presses enter through handleRemoteControlKeyEvents and become player service actions or app
 * broadcasts. The next/previous choice is remembered so a recreated client gets the same buttons.
 */
package de.calteto.android.service;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import de.calteto.android.R;
import de.calteto.android.player.RemoteControlClientCompat;
import de.calteto.android.player.RemoteControlHelper;
import de.calteto.android.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Manages the remote media controls (media session and remote control client).
 *
 */
public class RemoteMediaControlManager
{
    static final String TAG = RemoteMediaControlManager.class.getSimpleName();

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * manager.
     */
    Handler mHandler = new Handler();

    /**
     * Assigned nowhere in this class; the metadata and playback state setters dereference it
     * without a null check, so a session must be assigned before they run.
     */
    static MediaSessionCompat mMediaSessionCompat;

    /**
     * Replaced by resetRemoteControlClientPreLolipop; the KitKat paths check it for null.
     */
    static RemoteControlClientCompat mRemoteControlClientCompat;

    Bitmap appIcon;

    AudioManager mAudioManager;

    /**
     * Target of the media button pending intent; it and mAudioManager must be set before
     * resetRemoteControlClientPreLolipop runs.
     */
    ComponentName mMediaButtonReceiverComponent;

    /**
     * Logo URL to weakly held bitmap, filled by the logo targets; it must be non-null before a
     * logo load completes.
     */
    HashMap<String, WeakReference<Bitmap>> mBitmapCache;

    /**
     * Lets resetRemoteControlClientPreLolipop reapply the last chosen button set to a new client.
     */
    private boolean isLastCallWasEnableNextAndPervious = false;

    final Context mContext;

    @Inject
    public RemoteMediaControlManager(Context mContext)
    {
        this.mContext = mContext;
        // Decoded once per instance; the logo targets publish it when a logo fails to load.
        appIcon = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
    }

    // Publishes station name, current title and artwork to the media session
    static void setMediaSessionMetadata(String stationName, String nowPlaying, Bitmap bitmap)
    {
        mMediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, stationName)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, nowPlaying)
                .build());
        // The session is marked active each time metadata is published.
        mMediaSessionCompat.setActive(true);
    }

    // Publishes station name, current title and artwork to the remote control client
    static void setRemoteControlClientMetadata(String stationName, String nowPlaying, Bitmap bm)
    {
        // Title carries the station name and artist the current title, the reverse of the media
        // session keys.
        RemoteControlClientCompat.MetadataEditorCompat metadataEditor = mRemoteControlClientCompat.editMetadata$76c99bc4()
                .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, stationName)
                .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, nowPlaying)
                .putBitmap$49b7235b(bm);

        // Edits are applied only when the device has the remote control APIs; otherwise they are
        // dropped.
        if (RemoteControlClientCompat.sHasRemoteControlAPIs)
        {
            try
            {
                // The editor's apply method is invoked by reflection on the underlying framework
                // editor, with no arguments.
                metadataEditor.mApplyMethod.invoke(metadataEditor.mActualMetadataEditor, new Object[0]);
            } catch (Exception re)
            {
                // Any reflection failure, including one thrown by apply itself, is rethrown
                // unchecked with its message and cause.
                throw new RuntimeException(re.getMessage(), re);
            }
        }
    }

    /**
     * Only key-down events act, so a press triggers once rather than on both down and up. Intents
     * without a key event, and keys not listed below, do nothing.
     */
    public static void handleRemoteControlKeyEvents(Context con, Intent mediaButtonIntent)
    {

        KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN))
        {

            switch (event.getKeyCode())
            {

                // Play/pause, headset hook and a plain play key all toggle through PlayerService.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    PlayerService.sendPauseOrResumeAction(con);
                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Intent next = new Intent("de.calteto.android.MEDIA_BUTTON_NEXT_PRESSED");
                    next.setAction("de.calteto.android.MEDIA_BUTTON_NEXT_PRESSED");
                    con.sendBroadcast(next);
                    break;

                // Next and previous become app broadcasts, with the action set both in the
                // constructor and by setAction.
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Intent prev = new Intent("de.calteto.android.MEDIA_BUTTON_PREVIOUS_PRESSED");
                    prev.setAction("de.calteto.android.MEDIA_BUTTON_PREVIOUS_PRESSED");
                    con.sendBroadcast(prev);
                    break;

                // A pause key stops the player rather than pausing it.
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    PlayerService.sendStopAction(con, null);
                    break;
            }
        }
    }

    /**
     * Reports paused at position 0, playback speed 100 and the current elapsed-realtime timestamp.
     * On Lollipop and above the session's previous actions are carried over; on KitKat a client,
     * if present, gets PLAYSTATE_PAUSED; older devices get nothing.
     */
    public static void setPlaybackStatePaused()
    {
        if(DeviceUtils.isLolipopOrAbove())
        {
            PlaybackStateCompat previusState = mMediaSessionCompat.getController().getPlaybackState();
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setState(
                    PlaybackStateCompat.STATE_PAUSED, 0,
                    100, SystemClock.elapsedRealtime());

            // Only explicitly set actions here if the old state was set
            if(previusState != null)
            {
                // Copying the actions keeps the next/previous choice made by the button methods;
                // otherwise the builder keeps zero actions and the buttons would disappear.
                builder.setActions(previusState.getActions());
            }

            PlaybackStateCompat state = builder.build();
            mMediaSessionCompat.setPlaybackState(state);
        } else if(DeviceUtils.isKitkatOrAbove() && mRemoteControlClientCompat != null)
        {
            mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }

    /**
     * Same as setPlaybackStatePaused but with STATE_PLAYING and PLAYSTATE_PLAYING; the same
     * precondition and carried-over actions apply.
     */
    public static void setPlaybackStatePlaying()
    {

        if(DeviceUtils.isLolipopOrAbove())
        {
            PlaybackStateCompat previusState = mMediaSessionCompat.getController().getPlaybackState();
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setState(
                    PlaybackStateCompat.STATE_PLAYING, 0,
                    100, SystemClock.elapsedRealtime());

            // Only explicitly set actions here if the old state was set
            if(previusState != null)
            {
                builder.setActions(previusState.getActions());
            }

            PlaybackStateCompat state = builder.build();
            mMediaSessionCompat.setPlaybackState(state);
        } else if(DeviceUtils.isKitkatOrAbove() && mRemoteControlClientCompat != null)
        {
            mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }

    }

    // Will show next and previous buttons
    public final void enableNextPreviousButtons()
    {
        // Recorded before any device check, so the choice is kept even when no session or client
        // exists yet.
        isLastCallWasEnableNextAndPervious = true;
        if(DeviceUtils.isLolipopOrAbove())
        {
            if(mMediaSessionCompat != null)
            {
                // With no current playback state nothing changes, because the new state copies the
                // existing state value.
                if(mMediaSessionCompat.getController() != null && mMediaSessionCompat.getController().getPlaybackState() != null)
                {
                    // Rebuilds the actions from scratch and resets position to 0, keeping only the
                    // state value; for example a paused session stays STATE_PAUSED but now also
                    // reports skip to next and skip to previous.
                    PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                            .setActions(
                                    PlaybackStateCompat.ACTION_PLAY
                                            | PlaybackStateCompat.ACTION_PAUSE
                                            | PlaybackStateCompat.ACTION_PLAY_PAUSE
                                            | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                                            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                            .setState(mMediaSessionCompat.getController().getPlaybackState().getState(), 0, 100, SystemClock.elapsedRealtime())
                            .build();

                    mMediaSessionCompat.setPlaybackState(state);
                    mMediaSessionCompat.setActive(true);
                }
            }
        } else if(DeviceUtils.isKitkatOrAbove() && mRemoteControlClientCompat != null)
        {
            // The client gets next, previous and stop on top of play, pause and play/pause.
            mRemoteControlClientCompat.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                    RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |

                    RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
                    RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                    RemoteControlClient.FLAG_KEY_MEDIA_STOP);
        }
    }

    /**
     * Mirror of enableNextPreviousButtons with the skip actions and the next/previous flags left
     * out; the session keeps play, pause, play/pause and play-from-media-id, and the client keeps
     * stop.
     */
    public final void disableNextPreviousButtons()
    {
        isLastCallWasEnableNextAndPervious = false;
        if(DeviceUtils.isLolipopOrAbove())
        {
            if(mMediaSessionCompat != null)
            {
                if(mMediaSessionCompat.getController() != null && mMediaSessionCompat.getController().getPlaybackState() != null)
                {
                    PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                            .setActions(
                                    PlaybackStateCompat.ACTION_PLAY
                                            | PlaybackStateCompat.ACTION_PAUSE
                                            | PlaybackStateCompat.ACTION_PLAY_PAUSE
                                            | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                            .setState(mMediaSessionCompat.getController().getPlaybackState().getState(), 0, 100, SystemClock.elapsedRealtime())
                            .build();
                    mMediaSessionCompat.setPlaybackState(state);
                    mMediaSessionCompat.setActive(true);
                }
            }
        } else if(DeviceUtils.isKitkatOrAbove() && mRemoteControlClientCompat != null)
        {
            mRemoteControlClientCompat.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                            RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_STOP);
        }
    }

    /**
     * Replaces the remote control client: any old client is unregistered from the audio manager,
     * and a new one built on a media button broadcast aimed at the receiver component is
     * registered.
     */
    final void resetRemoteControlClientPreLolipop()
    {
        if(mRemoteControlClientCompat != null)
        {
            RemoteControlHelper.unregisterRemoteControlClient(mAudioManager, mRemoteControlClientCompat);
        }

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mMediaButtonReceiverComponent);
        // With request code 0 and flags 0, getBroadcast returns a matching existing pending intent
        // when one exists.
        mRemoteControlClientCompat = new RemoteControlClientCompat(PendingIntent.getBroadcast(mContext, 0, mediaButtonIntent, 0));
        RemoteControlHelper.registerRemoteControlClient(mAudioManager, mRemoteControlClientCompat);
        // Reapplies the stored choice; on Lollipop and above this updates the media session, not
        // the new client.
        if(isLastCallWasEnableNextAndPervious)
            enableNextPreviousButtons();
        else
            disableNextPreviousButtons();
    }
}
