/*
 * Plays stations and podcast episodes locally. play() looks up the queue item's metadata and
 * requests audio focus; on the command executor it turns the item's URL into a playlist file and a
 * set of stream URLs, then starts or resumes the player on the handler thread. Player events come
 * back through RadioStreamPlayerCallback, which maps them to PlaybackStateCompat states in the
 * static sState, logs them and reports them to the Callback. Broadcast receivers pause playback
 * when headphones are unplugged, and retry once connectivity returns after a network error. A 40 s
 * handler timeout reports a connection error unless onPlaying cancels it first.
 */
package de.calteto.player.service.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import de.calteto.android.api.ApiConst;
import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.playlog.StreamMethod;
import de.calteto.android.playlog.StreamType;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.player.player.ErrorReason;
import de.calteto.player.player.RadioStreamPlayerCallbacks;
import de.calteto.player.push.AccengageEvent;
import de.calteto.player.push.AccengageEventType;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.service.RadioDeServerMetadataReporter;
import de.calteto.player.service.playback.helpers.MediaIDHelper;
import de.calteto.player.service.playback.interfaces.Playback;
import de.calteto.player.service.playback.managers.PlaybackManager;
import de.calteto.player.service.playback.model.MusicProvider;
import de.calteto.player.util.AppsFlyer;
import de.calteto.player.util.DeveloperUtils;
import de.calteto.player.util.DeviceUtils;
import de.calteto.player.util.NetworkConnectivityManager;
import de.calteto.player.util.PlaylistParser;
import de.calteto.player.util.StreamUtils;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.Executor;

import timber.log.Timber;

public class LocalPlayback implements Playback, AudioManager.OnAudioFocusChangeListener
{
	private static final String TAG = "LocalPlayback";

	/**
	 * 60 s: how long the network-change receiver stays registered after a network error before
	 * mRunnableResetStreamReconnection removes it.
	 */
	private static final int TIMEOUT_FOR_CONNECTING_TO_STREAM                 = 60 * 1000;
	/**
	 * 40 s: posted by play(); if onPlaying has not removed it by then, a STREAM_CONNECTION_TIMEOUT
	 * error goes to the callback.
	 */
	private static final int TIMEOUT_FOR_CONNECTING_TO_STREAM_NO_NETWORK_CHANGE = 40 * 1000;

	// Indicates we don't have focus, but can play if we get it back
	private final static int AUDIO_NO_FOCUS_CAN_DUCK = 1;
	// Indicates we have full audio focus
	private final static int AUDIO_FOCUSED           = 2;

	/**
	 * Supplies the context for system services, receiver registration and widget updates.
	 */
	private final MusicServiceBase  mMusicService;
	// Player
	private final ExoPlayerRadioDePlayer          mPlayer;
	// Management of audio focus
	private final AudioManager    mAudioManager;
	private final AccengageManager mAccManager;
	// WIFI Lock mainly for streaming
	private final WifiManager.WifiLock mWifiLock;
	private final MusicProvider mMusicProvider;
	private final ErrorNotifier mErrorNotifier;
	private final RadioDeServerMetadataReporter mRadioDeRadioDeServerMetadataReporter;
	/**
	 * Target of the CMD_PAUSE intent sent when headphones are unplugged.
	 */
	private Class mServiceClass;

	private PlaybackManager.MediaMetadataReporter mMetadataReporter;
	private PlayLoggerTracker               mPlayLogger;

	/**
	 * Holds one of the three AUDIO_* values. It is written by tryToGetAudioFocus, giveUpAudioFocus
	 * and onAudioFocusChange, and read by configMediaPlayerState.
	 */
	private int          mAudioFocus   = AUDIO_NO_FOCUS_NO_DUCK;
	/**
	 * Set to true by onPlaying, and back to false by the connecting, buffering, stopped and error
	 * callbacks.
	 */
	private boolean      isPlaying     = false; // Audio stream
	// Marks playback as wanted, also while waiting for audio focus
	private boolean mPlayOnFocusGain;
	private Callback mCallback;

	/**
	 * Volatile because the play runnable writes it on the executor, while getCurrentMediaId may
	 * read it on other threads.
	 */
	private volatile String mCurrentMediaId;
	/**
	 * Each flag makes sure its receiver is registered at most once and unregistered only while
	 * registered; volatile makes writes from one thread visible to the others.
	 */
	private volatile boolean mNetworkChangeReceiverRegistered;

	private volatile boolean mAudioNoisyReceiverRegistered;

	// Current position in playback.
	private long mCurrentPosition;

	// Station and podcast episode of the current playback
	private long mCurrentStationId;
	/**
	 * Read from the track-number key in playRadioDe and passed with every status report.
	 */
	private long mPodcastEpisode;

	// currentPlaylistFile
	private String mCurrentPlaylistFile;
	// streamUrls
	private Set<String> mStreamUrls;

	/**
	 * The track that was current before the latest play(); playRadioDe compares it with
	 * mCurrentTrack to choose between a fresh start and a resume.
	 */
	private MediaMetadataCompat mOldTrack;

	// Indicates we have no audio focus and can't duck
	private final static int AUDIO_NO_FOCUS_NO_DUCK = 0;
	/**
	 * Media id of the latest play() request; the play runnable adopts it as mCurrentMediaId when
	 * it differs.
	 */
	private        String       mNewMediaId;
	private        MediaMetadataCompat mCurrentTrack;
	/**
	 * Static, so every LocalPlayback instance shares it; holds a PlaybackStateCompat STATE_*
	 * value.
	 */
	private static volatile int             sState;
	/**
	 * Runs the blocking work, such as playlist generation and resolution or stopping, off the
	 * handler thread.
	 */
	private                Executor        mCommandExecutor;
	/**
	 * Thread for player calls, audio focus callbacks on Oreo and above, and both timeout
	 * runnables.
	 */
	private                Handler         mHandler;
	private final          IntentFilter    mAudioNoisyIntentFilter    =
			new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
	/**
	 * Posted 60 s after a network error. It ends the wait for reconnection, so connectivity that
	 * returns later no longer restarts playback.
	 */
	private final          Runnable        mRunnableResetStreamReconnection  = new Runnable()
	{
		@Override
		public void run()
		{
			unregisterNetworkChangeReceiver();
		}
	};
	/**
	 * Acts only when isPlaying() reports playback as active or wanted, and then sends a CMD_PAUSE
	 * command intent to mServiceClass instead of calling pause() directly.
	 */
	private final          BroadcastReceiver mAudioNoisyReceiver =
			new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					String action = intent.getAction();
					if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action))
					{
						Timber.tag(TAG).d("Headphones disconnected.");
						if (isPlaying())
						{
							// Pause the playback
							Intent i = new Intent(context, mServiceClass);
							i.setAction("de.calteto.android.ACTION_CMD");
							i.putExtra("CMD_NAME", "CMD_PAUSE");

							// On Oreo and above a service in the background must be started with
							// startForegroundService.
							if (DeviceUtils.isOreoOrAbove()) {
								Timber.tag(TAG).w("startForegroundService");
								context.startForegroundService(i);
							} else {
								context.startService(i);
							}
						}
					}
				}
			};

	/**
	 * Registered only after a network-type stream error. The first broadcast that reports a
	 * connection replays the current item and unregisters the receiver; broadcasts that report a
	 * disconnection leave it waiting.
	 */
	private final BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			NetworkConnectivityManager.updateNetworkType(context);
			if (NetworkConnectivityManager.isConnected())
			{
				Timber.tag(TAG).d("NetworkChangeReceiver: connected");
				// try playing again
				playItem();
				unregisterNetworkChangeReceiver();
			} else {
				Timber.tag(TAG).d("NetworkChangeReceiver: disconnceted");
			}
		}
	};
	private final IntentFilter mNetworkChangeIntentFilter =
			new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

	/**
	 * Removed by onPlaying; otherwise it fires once the delay posted by play() has passed.
	 */
	private final Runnable mConnectionToStreamTimeout = new Runnable()
	{
		@Override
		public void run()
		{
			mCallback.onError(ErrorReason.STREAM_CONNECTION_TIMEOUT.name());
		}
	};

	public LocalPlayback(
			final MusicServiceBase musicService,
			final MusicProvider musicProvider,
			final PlayLoggerTracker playLogger,
			final Prefs prefs,
			final RadioDeServerMetadataReporter metadataReporter,
			final Handler handler,
			final Executor commandExecutor,
			final ErrorNotifier errorNotifier,
			final Class serviceClass,
			final AccengageManager AccengageManager,
			final ExoPlayerRadioDePlayer player)
	{
		mMusicService = musicService;
		mMusicProvider = musicProvider;
		mAudioManager = (AudioManager) mMusicService.getSystemService(Context.AUDIO_SERVICE);
		mWifiLock = ((WifiManager) musicService.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).
				createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
		// Because sState is static, constructing an instance resets the state seen by every
		// instance.
		sState = PlaybackStateCompat.STATE_NONE;

		mPlayLogger = playLogger;

		mRadioDeRadioDeServerMetadataReporter = metadataReporter;

		mHandler = handler;
		Timber.tag(TAG).d("mHandler->" + mHandler.getLooper().getThread().getName());

		mCommandExecutor = commandExecutor;
		mErrorNotifier = errorNotifier;

		mServiceClass = serviceClass;

		mAccManager = AccengageManager;

		mPlayer = player;
		// The callback holds this object only weakly, so each of its methods returns early once
		// this object has been collected.
		mPlayer.setRadioPlayerCallbacks(new RadioStreamPlayerCallback(this));
	}

	/**
	 * Optional; in-stream metadata reaches local listeners only while it is set.
	 */
	public void setMetadataReporter(final PlaybackManager.MediaMetadataReporter metadataReporter) {
		mMetadataReporter = metadataReporter;
	}

	@Override
	public void start(final Context context) {
		Timber.tag(TAG).v("Starting LocalPlayback on %s", context);
	}

	/**
	 * @param notifyListeners only logged
	 */
	@Override
	public void stop(final boolean notifyListeners)
	{
		mCurrentStationId = -1;
		mPlayLogger.stopHeartBeat();
		giveUpAudioFocus();
		Timber.tag(TAG).d("stop() called with: notifyListeners = [" + notifyListeners + "]");
		unregisterAudioNoisyReceiver();
		mCommandExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Timber.tag(TAG).d("started stop thread");
				// getCurrentStreamPosition always returns 0, so this stores 0.
				mCurrentPosition = getCurrentStreamPosition();
				stopPlaying();
				relaxResources(true);
			}
		});

	}

	@Override
	public void setState(final int state)
	{
		// Only stores the value; updatePlayingState stores it and also notifies the callback.
		sState = state;
	}

	@Override
	public int getState()
	{
		return sState;
	}

	@Override
	public boolean isConnected(final Context context)
	{
		return true;
	}

	@Override
	public boolean isPlaying()
	{
		// Also true while playback is wanted but not started, because the play runnable sets
		// mPlayOnFocusGain before connecting.
		return mPlayOnFocusGain || isPlaying;
	}

	@Override
	public void play(final MediaSessionCompat.QueueItem item)
	{
		// The previous track is kept before it is replaced, so a repeated request for the same
		// station and episode resumes instead of restarting.
		mOldTrack = mCurrentTrack;
		// The music id is extracted from the queue item's media id and looked up in the provider.
		mCurrentTrack = mMusicProvider.getMusic(
				MediaIDHelper.extractMusicIDFromMediaID(
						item.getDescription().getMediaId()));

		mNewMediaId = item.getDescription().getMediaId();

		playItem();
		// The timeout counts from the request, so playlist resolution and connecting share the 40
		// s.
		mHandler.postDelayed(mConnectionToStreamTimeout, TIMEOUT_FOR_CONNECTING_TO_STREAM_NO_NETWORK_CHANGE);
	}

	/**
	 * Station id comes from the year key and episode from the track-number key. Focus and the
	 * noisy receiver are handled on the calling thread; the playlist work is queued on the
	 * executor.
	 */
	protected void playItem()
	{
		long stationId = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
		long episode = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);

		Timber.tag(TAG).d(String.format("playItem() called: stationId:%s\tepisode:%s", stationId, episode));

		// Only when a station id is recorded and StreamUtils counts sState as active. stop(true)
		// then queues its executor task before the play runnable below.
		if (ApiConst.isValidId(mCurrentStationId) && StreamUtils.isActive(sState))
		{
			// if we are playing another item, stop it
			Timber.tag(TAG).i("Stop existing station: " + mCurrentStationId + " to play: " + stationId);
			stop(true);
		}

		// The focus result is only recorded; the play runnable is queued whether or not focus was
		// granted.
		tryToGetAudioFocus();
		registerAudioNoisyReceiver();

		Runnable runnable = createPlayRunnable(stationId, episode);
		mCommandExecutor.execute(runnable);
	}

	@NonNull
	private Runnable createPlayRunnable(final long stationId, final long episode)
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Timber.tag(TAG).d("started stop thread");
					// Set before anything can fail, so isPlaying() reports true from here on, also
					// while connecting.
					mPlayOnFocusGain = true;

					String url = mCurrentTrack.getString(MediaMetadataCompat.METADATA_KEY_WRITER);

					boolean isPodcast = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER) == 1;

					// get the applicationContext
					Context applicationContext = mMusicService.getApplicationContext();

					// url of the playlist
					mCurrentPlaylistFile = isPodcast
							? PlaylistParser.generatePlaylistPodcast(mMusicService, url, episode)
							: PlaylistParser.generatePlaylistStation(mMusicService, url);
					// A static callback, notified only when one is registered.
					if (ExoPlayerRadioDePlayer.bufferStatusCallback != null)
					{
						ExoPlayerRadioDePlayer.bufferStatusCallback.updatePlaylistUrl(mCurrentPlaylistFile);
					}

					// actual url of the stream
					mStreamUrls = isPodcast
							? PlaylistParser.resolvePlaylistPodcast(mCurrentPlaylistFile, applicationContext)
							: PlaylistParser.resolvePlaylistStation(mCurrentPlaylistFile, applicationContext);

					// TextUtils.equals counts two nulls as equal. A new id resets the position to
					// 0 and becomes current; requesting the same id again keeps mCurrentPosition.
					boolean isNewMediaId = !TextUtils.equals(mNewMediaId, mCurrentMediaId);
					if (isNewMediaId)
					{
						mCurrentPosition = 0;
						mCurrentMediaId = mNewMediaId;
					}
					// When the same item is requested while paused, focus is checked again
					// (pausing if there is none) and the status is reported before the player
					// resumes.
					if (sState == PlaybackStateCompat.STATE_PAUSED && !isNewMediaId)
					{
						configMediaPlayerState();
					}
					// Set before playRadioDe so that player callbacks log and report under the new
					// station id.
					mCurrentStationId = stationId;
					playRadioDe();

					// get WiFi lock
					mWifiLock.acquire();
				} catch (Exception ex)
				{
					Timber.tag(TAG).e(ex, "Exception playing song");
					if (mCallback != null)
					{
						mCallback.onError(ex.getMessage());
					}
				}
			}
		};
	}

	/**
	 * Sends sState, the station id and the episode; does nothing while no callback is set.
	 */
	private void updatePlaybackStatus()
	{
		if (mCallback != null)
		{
			mCallback.onPlaybackStatusChanged(sState, mCurrentStationId, mPodcastEpisode);
		}
	}

	@Override
	public void pause()
	{
		Timber.tag(TAG).d("pause() called");

		if (sState == PlaybackStateCompat.STATE_PLAYING)
		{
			relaxResources(false);
			stopPlaying();

			mPlayLogger.stopHeartBeat();
			unregisterAudioNoisyReceiver();
			unregisterNetworkChangeReceiver();
		}
	}

	/**
	 * Stops the player on the calling thread: the executor when reached from stop(), the caller's
	 * thread when reached from pause(). The log records which thread that is.
	 */
	private void stopPlaying()
	{
		Timber.tag(TAG).d("player accessed from->" + Thread.currentThread().getName());
		mPlayer.stop();
	}

	@Override
	public void seekTo(final int position)
	{
		Timber.tag(TAG).d("seekTo called with %s", position);
	}

	@Override
	public void setCallback(final Callback callback)
	{
		mCallback = callback;
	}

	@Override
	public void setCurrentStreamPosition(final long pos)
	{
		mCurrentPosition = pos;
	}

	@Override
	public void setCurrentMediaId(final String mediaId)
	{
		mCurrentMediaId = mediaId;
	}

	@Override
	public String getCurrentMediaId()
	{
		return mCurrentMediaId;
	}

	/**
	 * Always 0, whatever mCurrentPosition holds.
	 */
	@Override
	public long getCurrentStreamPosition()
	{
		return 0;
	}

	@Override
	public boolean isCast()
	{
		return false;
	}

	@Override
	public void updateLastKnownStreamPosition()
	{

	}

	/**
	 * Try to get the system audio focus.
	 */
	private void tryToGetAudioFocus()
	{
		Timber.tag(TAG).d("tryToGetAudioFocus");

		if (mAudioFocus != AUDIO_FOCUSED)
		{
			int result;
			if (DeviceUtils.isOreoOrAbove())
			{
				result = mAudioManager.requestAudioFocus(
						new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
								.setAcceptsDelayedFocusGain(true)
								.setOnAudioFocusChangeListener(this, mHandler) // Need to pass in the Handler for callbacks
								.build()
				);
			} else
			{
				result = mAudioManager.requestAudioFocus(
						this,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
			}

			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{
				mAudioFocus = AUDIO_FOCUSED;
			}
		}
	}

	/**
	 * Called when we are done playing and might have audio focus.
	 */
	private void giveUpAudioFocus()
	{
		Timber.tag(TAG).d("giveUpAudioFocus");
		if (mAudioFocus == AUDIO_FOCUSED && mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
		{
			mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
		}
	}

	/**
	 * Called when the audio focus of the system is updated.
	 */
	@Override
	public void onAudioFocusChange(final int focusChange)
	{
		Timber.tag(TAG).d("onAudioFocusChange. focusChange=%s", focusChange);

		switch (focusChange)
		{
			case AudioManager.AUDIOFOCUS_GAIN:
				mAudioFocus = AUDIO_FOCUSED;
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// We have lost focus; remember whether we may still duck.
				mAudioFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
						? AUDIO_NO_FOCUS_CAN_DUCK
						: AUDIO_NO_FOCUS_NO_DUCK;
				if (sState == PlaybackStateCompat.STATE_PLAYING && mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK)
				{
					// If we don't have audio focus and can't duck, we save the information that
					// we were playing.
					mPlayOnFocusGain = true;
				}
				break;
			default:
				Timber.tag(TAG).w("onAudioFocusChange: Ignoring unsupported focusChange: %s",
								  focusChange);
				break;
		}

		configMediaPlayerState();
	}

	/**
	 * Pauses playback if we have no audio focus at all while playing, then reports the
	 * playback status to the callback.
	 */
	private void configMediaPlayerState()
	{
		if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK)
		{
			// We have no audio focus at all: immediately stop
			if (sState == PlaybackStateCompat.STATE_PLAYING)
			{
				pause();
			}
		}
		updatePlaybackStatus();
	}

	/**
	 * Releases the Wifi lock if it is held.
	 */
	private void relaxResources(final boolean releaseMediaPlayer)
	{
		if (mWifiLock.isHeld())
		{
			mWifiLock.release();
		}
	}

	/**
	 * Register that will be notified when audio becomes 'noisy'.
	 * This often happens when users pull the headphones cable out,
	 * and the music should pause immediately.
	 */
	private void registerAudioNoisyReceiver()
	{
		if (!mAudioNoisyReceiverRegistered)
		{
			mMusicService.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
			mAudioNoisyReceiverRegistered = true;
		}
	}

	/**
	 * The flag is cleared even when the system reports the receiver as already unregistered.
	 */
	private void unregisterAudioNoisyReceiver()
	{
		if (mAudioNoisyReceiverRegistered)
		{
			try
			{
				mMusicService.unregisterReceiver(mAudioNoisyReceiver);
			} catch (IllegalArgumentException ig)
			{
				Timber.tag(TAG).v("Already unregisterd, ignoring");
			}
			mAudioNoisyReceiverRegistered = false;
		}
	}

	/**
	 * The 60 s reset is posted on every call, whether or not the receiver was already registered.
	 */
	private void registerNetworkChangeReceiver()
	{
		if (!mNetworkChangeReceiverRegistered)
		{
			mNetworkChangeIntentFilter.setPriority(0);
			mMusicService.registerReceiver(mNetworkChangeReceiver, mNetworkChangeIntentFilter);
			mNetworkChangeReceiverRegistered = true;
		}
		mHandler.postDelayed(mRunnableResetStreamReconnection, TIMEOUT_FOR_CONNECTING_TO_STREAM);
	}

	private void unregisterNetworkChangeReceiver()
	{
		if (mNetworkChangeReceiverRegistered)
		{
			try
			{
				mMusicService.unregisterReceiver(mNetworkChangeReceiver);
			} catch (IllegalArgumentException ig)
			{
				// ignore
			}
			mNetworkChangeReceiverRegistered = false;
		}
	}

	/**
	 * @param oldTrack The {@link MediaMetadataCompat} to compare against
	 * @param newTrack The track to compare with
	 * @return true if the given {@param oldTrack} & {@param newTrack} point to the same Station & Episode. Returns false otherwise
	 */
	private boolean isSameStationAndEpisode(final MediaMetadataCompat oldTrack, final MediaMetadataCompat newTrack)
	{
		if (oldTrack == null)
		{
			return false;
		}

		long oldStationId = oldTrack.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
		long oldEpisodeId = oldTrack.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);

		long newStationId = newTrack.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
		long newEpisodeId = newTrack.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);

		return oldStationId == newStationId && oldEpisodeId == newEpisodeId;
	}

	private void playRadioDe()
	{
		final String stationTitle = mCurrentTrack.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
		final String trackTitle = "";
		mPodcastEpisode = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
		final boolean isPodcast = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER) == 1;
		final String imageUri = mCurrentTrack.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
		final long stationId = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);


		mMusicService.updateWidgetStationMetadata(imageUri, stationTitle, trackTitle, stationId, isPodcast);

		if(!isSameStationAndEpisode(mOldTrack, mCurrentTrack))
		{
			final ExoPlayerRadioDePlayer player = mPlayer;
			startExoPlayer(mStreamUrls, player);
		} else {
			final ExoPlayerRadioDePlayer player = mPlayer;
			resumeExoPlayer(player);
		}
	}

	private void resumeExoPlayer(final ExoPlayerRadioDePlayer player)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Timber.tag(TAG).d("player accessed from->" + Thread.currentThread().getName());
				player.resume(mMusicService.getApplicationContext(), mStreamUrls);
			}
		});
	}

	private void startExoPlayer(final Set<String> streamUrls, final ExoPlayerRadioDePlayer player)
	{
		Answers.getInstance().logCustom(new CustomEvent("Player Type")
													.putCustomAttribute("Category", "ExoPlayer"));

		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Timber.tag(TAG).d("player accessed from->" + Thread.currentThread().getName());
				player.stop();
				player.play(mMusicService.getApplicationContext(), streamUrls);
			}
		});
	}

	/**
	 * Sets the playback state to given {@param state} and reports the playback status
	 * to the callback.
	 *
	 * @param stationId The id of the station, used for logging
	 * @param state The new playback state
	 */
	public void updatePlayingState(final long stationId, final int state, final String logString)
	{
		try
		{
			Timber.tag(TAG).i(
					"## updatePlayingState() - " + DeveloperUtils.debugGenerateState(sState) + "-->" + DeveloperUtils.debugGenerateState(state) + "\tfor stationId=" + stationId + " ##");
			setState(state);
		} catch (Exception e)
		{
			Timber.tag(TAG).e(e, "Error entering state %s", state);
		} finally
		{
			updatePlaybackStatus();
		}
	}

	/**
	 * Turns player events into state changes, play logging and tracking. message holds the label
	 * of the last event, and isError holds whether the last terminal event was an error.
	 */
	private static class RadioStreamPlayerCallback implements RadioStreamPlayerCallbacks {

		// used for tracking
		String message;

		/**
		 * Set by onErrorListener and cleared by onPlaying; while it is set, onStopped and
		 * onFinished do not overwrite STATE_ERROR with STATE_STOPPED.
		 */
		boolean isError = false;
		WeakReference<LocalPlayback> mWeakLocalPlayback;

		public RadioStreamPlayerCallback(LocalPlayback localPlayback) {
			mWeakLocalPlayback = new WeakReference<>(localPlayback);
		}

		@Override
		public void onConnecting(String streamUrl)
		{
			LocalPlayback localPlayback = mWeakLocalPlayback.get();
			// Connecting events without a URL are ignored.
			if (localPlayback == null || streamUrl == null) {
				return;
			}
			Timber.tag(TAG).d("RadioStreamPlayerCallbacks.onConnecting()");

			localPlayback.isPlaying = false;
			message = "Connecting";

			localPlayback.mPlayLogger.logConnecting(localPlayback.mCurrentStationId, streamUrl, StreamType.Unknown, StreamMethod.Stream);

			localPlayback.updatePlayingState(localPlayback.mCurrentStationId, PlaybackStateCompat.STATE_CONNECTING, message);
		}

		@Override
		public void onFinished()
		{
			LocalPlayback localPlayback = mWeakLocalPlayback.get();
			if (localPlayback == null) {
				return;
			}

			Timber.tag(TAG).d("RadioStreamPlayerCallbacks.onFinished() called");
			if (localPlayback.mCallback != null)
			{
				if (!isError)
				{
					localPlayback.updatePlayingState(localPlayback.mCurrentStationId, PlaybackStateCompat.STATE_STOPPED, message);
				}

				// let the callback know we have finished
				localPlayback.mCallback.onCompletion();
			}
		}

		@Override
		public void onBuffering()
		{
			final LocalPlayback localPlayback = mWeakLocalPlayback.get();
			if (localPlayback == null) {
				return;
			}
			Timber.tag(TAG).d("RadioStreamPlayerCallbacks.onBuffering() called");

			localPlayback.isPlaying = false;
			message = "Buffering";

			// if player was playing already change to interrupted state
			if (sState == PlaybackStateCompat.STATE_PLAYING)
			{
				localPlayback.mPlayLogger.logInterrupted();
				localPlayback.mAccManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_INTERRUPT, "stream interrupted");
				localPlayback.mPlayLogger.incrementflagReconnect();
			}

			localPlayback.updatePlayingState(localPlayback.mCurrentStationId, PlaybackStateCompat.STATE_BUFFERING, message);
		}

		@Override
		public void onPlaying() {
			LocalPlayback localPlayback = mWeakLocalPlayback.get();
			if (localPlayback == null) {
				return;
			}
			// Cancels the connection timeout so no error is reported once playback has begun.
			localPlayback.mHandler.removeCallbacks(localPlayback.mConnectionToStreamTimeout);

			isError = false;
			Timber.tag(TAG).d("RadioStreamPlayerCallbacks.onPlaying() called");

			localPlayback.isPlaying = true;
			message = "Playing";

			localPlayback.mPlayLogger.logStarted();

			localPlayback.updatePlayingState(localPlayback.mCurrentStationId, PlaybackStateCompat.STATE_PLAYING, message);
			localPlayback.mAccManager.trackCustomPlaybleEvent(AccengageEventType.LISTEN, localPlayback.mCurrentStationId);

			String stationUuid = localPlayback.mCurrentTrack.getString(MediaMetadataCompat.METADATA_KEY_WRITER);
			boolean isPodcast = localPlayback.mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER) == 1;
			AppsFlyer.trackEventStreamStart(localPlayback.mMusicService.getApplicationContext(),
											stationUuid, isPodcast, localPlayback.mCurrentStationId);
		}

		@Override
		public void onInStreamMetadataChanged(final String metadata)
		{
			LocalPlayback localPlayback = mWeakLocalPlayback.get();
			if (localPlayback == null) {
				return;
			}
			Timber.tag("STATION_METADATA").d("onInStreamMetadataChanged called with: metadata = [%s]", metadata);

			// Null or empty metadata is dropped.
			if (isValidMetadata(metadata))
			{
				Timber.tag("STATION_METADATA").d("onInStreamMetadataChanged received: %s", metadata);

				// Report the metadata to local listeners and to the server
				if (localPlayback.mMetadataReporter != null) {
					localPlayback.mMetadataReporter.mediaMetadataReady(metadata);
				}
				localPlayback.mRadioDeRadioDeServerMetadataReporter.sendMetadataToServer(localPlayback.mCurrentStationId, metadata);
			}
		}

		@Override
		public void onStopped() {
			LocalPlayback localPlayback = mWeakLocalPlayback.get();
			if (localPlayback == null) {
				return;
			}
			// A stop that follows an error keeps STATE_ERROR.
			if (!isError)
			{
				isError = false;
				Timber.tag(TAG).d("RadioStreamPlayerCallbacks.onStopped() called ");

				localPlayback.isPlaying = false;
				message = "Stopped";

				localPlayback.updatePlayingState(localPlayback.mCurrentStationId, PlaybackStateCompat.STATE_STOPPED, message);
			}
		}

		@Override
		public void onErrorListener(final ErrorReason reason)
		{
			LocalPlayback localPlayback = mWeakLocalPlayback.get();
			if (localPlayback == null) {
				return;
			}
			isError = true;
			Timber.tag(TAG)
					.d("RadioStreamPlayerCallbacks.onErrorListener() called with: reason = [" + reason + "]");

			localPlayback.isPlaying = false;
			message = "Decoder Failed";

			localPlayback.updatePlayingState(localPlayback.mCurrentStationId, PlaybackStateCompat.STATE_ERROR, message);

			// stop(false) releases focus, the noisy receiver, the player and the Wi-Fi lock, and
			// sets the station id to -1.
			localPlayback.stop(false);

			// The three network reasons count as recoverable: the user is notified and the
			// receiver waits 60 s to replay mCurrentTrack. Any other reason is logged as a failure
			// with no retry.
			if (reason.equals(ErrorReason.STREAM_STOPPED_NETWORK_ERROR) || reason.equals(ErrorReason.STREAM_STOPPED_SWITCHED_NETWORK)
					|| reason.equals(ErrorReason.CONNECTION_DROPPED))
			{
				Timber.tag(TAG).d("onErrorListener: STREAM_STOPPED_NETWORK_ERROR");

				localPlayback.mErrorNotifier.notify(ErrorEvent.makeNetworkConnectionError(localPlayback.mMusicService));
				localPlayback.registerNetworkChangeReceiver();

				localPlayback.mPlayLogger.logInterrupted();
				localPlayback.mAccManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_INTERRUPT, reason.name());
				localPlayback.mPlayLogger.incrementflagReconnect();

			} else
			{
				// we really failed
				localPlayback.mPlayLogger.logFailed();
				localPlayback.mAccManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_ERROR, reason.name());
			}
		}

		private static boolean isValidMetadata(final String metadata)
		{
			Timber.tag(TAG).d("Checking metadata: %s", metadata);
			return metadata != null && !metadata.isEmpty();
		}
	}
}
