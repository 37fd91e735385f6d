/*
 * Connects the app's injected dependencies to the base playback service, then responds to playback
 * state changes. Each state update first sends analytics: a listen event when playing, or a stream
 * error event on error. After that it updates the state observer, the foreground status, or error
 * tracking, depending on the state. maybeUpdatePlayer can be called from outside. When nothing is
 * playing, it loads a one-item queue into the player and the session controller, together with a
 * stopped state at a given position.
 */
package de.calteto.android.appbase.player;

import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.AppApplication;
import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.player.models.ExtendedQueueItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.PlaybackStateFactory;
import unnamed.PositionHolder;
import unnamed.CoroutineUtils;
import unnamed.PlayerCommand;
import unnamed.TtsInitListener;
import unnamed.CoroutineScope;
import unnamed.ListUtils;
import unnamed.PlayerState;
import unnamed.StringUtils;
import unnamed.RecentsMonitor;
import unnamed.Logger;
import unnamed.ContentType;
import unnamed.MediaType;
import unnamed.AppComponent;
import unnamed.PlayerController;
import unnamed.MediaIdentifiers;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsKey;
import unnamed.AnalyticsEventReceiver;
import unnamed.AnalyticsAction;
import unnamed.MediaControllerUtils;
import unnamed.Analytics;
import unnamed.BasePlaybackService;
import unnamed.TtsHolder;
import unnamed.AnalyticsHelper;

public final class AppBasePlaybackService extends BasePlaybackService
{
   public AnalyticsEventReceiver eventReceiver;
   public RecentsMonitor recentsMonitor;

   /**
    * Every dependency field is assigned before super.onCreate(), so any base-class setup that
    * reads them finds them already set.
    */
   @Override public final void onCreate() {
      AppComponent component = ((AppApplication) getApplication()).getAppComponent();
      appSettings = component.appSettingsProvider.get();
      serviceHelper = component.serviceHelperProvider.get();
      player = component.playerProvider.get();
      repository = component.repositoryProvider.get();
      globalState = component.globalStateProvider.get();
      imageLoader = component.imageLoaderProvider.get();
      userAgent = component.userAgentProvider.get();
      eventLogger = component.eventLoggerProvider.get();
      connectivityTracker = component.connectivityTrackerProvider.get();
      dataStore = component.dataStoreProvider.get();
      playerSettings = component.playerSettingsProvider.get();
      serviceConfig = component.serviceConfigProvider.get();


      eventReceiver = component.eventReceiverProvider.get();
      recentsMonitor = component.recentsMonitorProvider.get();
      super.onCreate();

      // recentsMonitor gets its reference to this service only after the base service has finished
      // its own creation.
      recentsMonitor.service = this;
   }

   /**
    * Works in two passes over the same state. The first pass sends analytics using the identifier
    * from the description. The second pass runs only when that identifier is non-null and does the
    * state-specific handling.
    */
   @Override public final void onServiceUpdatePlaybackState(@NonNull PlaybackStateCompat state, @NonNull MediaDescriptionCompat description) {
      MediaIdentifier identifier = MediaIdentifiers.fromDescription(description);

      if (state.getState() == PlaybackStateCompat.STATE_PLAYING)
      {
         // Any type other than a station is reported as podcast content.
         final boolean isStation = identifier.getType() == MediaType.STATION;
         eventReceiver.send(AnalyticsAction.LISTEN, identifier.getSlug(), isStation ? ContentType.STATION : ContentType.PODCAST);
      }

      else if (state.getState() == PlaybackStateCompat.STATE_ERROR)
      {
         Map<AnalyticsKey, String> params = Collections.singletonMap(AnalyticsKey.KEY_STREAM_ERROR, "Yes");
         Analytics.track(AnalyticsEvent.EVENT_STREAM_ERROR, params);
      }

      // The identifier is derived again from the same description. A null result ends the method
      // here, after the analytics above have already been sent.
      MediaIdentifier currentIdentifier = MediaIdentifiers.fromDescription(description);

      if (currentIdentifier == null) {
         return;
      }

      switch (state.getState()) {
         case PlaybackStateCompat.STATE_STOPPED:
               onPlaybackStopped();
            break;

         case PlaybackStateCompat.STATE_PAUSED:
             // Pausing reports false to the observer. STOP_FOREGROUND_DETACH removes foreground
             // status but leaves the notification shown, detached from the service.
             getStateObserver().onStateChanged(currentIdentifier, false);
             Logger.log.debug("stopping service in state = [%s]", ((PlayerState) stateHolder.value).status);

            // Take the service out of the foreground
            stopForeground(STOP_FOREGROUND_DETACH);
            break;

         case PlaybackStateCompat.STATE_PLAYING:
            getStateObserver().onStateChanged(currentIdentifier, true);
            break;

         case PlaybackStateCompat.STATE_ERROR:
            final int errorCode = state.getErrorCode();
            final CharSequence errorMessage = state.getErrorMessage();
            // Only a plain String message is passed on, so any other CharSequence type, such as
            // styled text, becomes null.
            final String errorDescription = errorMessage instanceof String ? (String) errorMessage : null;

            trackAudioError(errorCode, errorDescription, currentIdentifier, description.getMediaUri());
            break;

         default:
            Logger.log.info("Ignored onServiceUpdatePlaybackState with state [%d] in the service", state.getState());
            break;
      }
   }

   /**
    * Optionally speaks a fixed phrase through the shared text-to-speech holder, then logs an
    * analytics event with the stream type, id, error code, description and URL.
    */
   private void trackAudioError(int errorCode, @Nullable String errorDescription,
                                @NonNull MediaIdentifier identifier, @Nullable Uri mediaUri) {
      Logger.log.info("[%s] called with: %s", "trackAudioError",
                      Arrays.toString(new Object[]{errorCode, errorDescription, identifier}));

      if (TtsHolder.enabled && !StringUtils.isBlank("audioerror")) {
         TextToSpeech textToSpeech = TtsHolder.textToSpeech;
         // The first call only creates the engine, handing the phrase to its init listener. Later
         // calls, once an engine exists, speak directly with QUEUE_ADD, which queues the phrase
         // after any speech already pending.
         if (textToSpeech == null) {
            TtsHolder.textToSpeech = new TextToSpeech(this, new TtsInitListener(this, "audioerror"));
         } else {
            textToSpeech.speak("audioerror", TextToSpeech.QUEUE_ADD, null, "0");
         }
      }

      Bundle bundle = new Bundle();
      bundle.putString("stream_type", AnalyticsHelper.typeName(identifier.getType()));
      bundle.putString("stream_id", AnalyticsHelper.clean(identifier.getSlug()));
      bundle.putInt("error_code", errorCode);
      bundle.putString("error_description", AnalyticsHelper.clean(errorDescription));
      String streamUrl;
      // A missing URI is stored as the literal text "null", so the stream_url key is always
      // present in the bundle.
      if (mediaUri == null || (streamUrl = mediaUri.toString()) == null) {
         streamUrl = "null";
      }
      bundle.putString("stream_url", streamUrl);
      AnalyticsHelper.logEvent(this, "audioerror", bundle);
   }

   /**
    * Does nothing while the session controller reports playing. Otherwise it replaces the player
    * queue with a single item built from the description, sets the player title from a string
    * resource chosen by media type, passes the queue to the controller when one exists, and sets a
    * stopped playback state.
    */
   public final void maybeUpdatePlayer(@NonNull MediaIdentifier mediaIdentifier,
                                 @Nullable MediaDescriptionCompat description,
                                 @Nullable PositionHolder positionHolder) {
      MediaSessionCompat session = mediaSession;
      // Without a session the controller is null, and it is passed to isPlaying and the debug log
      // in that state.
      MediaControllerCompat controller = session != null ? session.getController() : null;
      Logger.log.debug("maybeUpdatePlayer called with mediaIdentifier = %s, description = %s, mediaController = %s", mediaIdentifier, description, controller);
      if (MediaControllerUtils.isPlaying(controller)) {
         Logger.log.debug("Player is playing, skip update");
         // Player is already playing
      }

      else
      {
         // The queue item id is the identifier's hash code widened to long, so two identifiers
         // with equal hash codes get the same id.
         long id = mediaIdentifier.hashCode();
         ExtendedQueueItem queueItem = new ExtendedQueueItem(description, id);
         List<MediaSessionCompat.QueueItem> queue = ListUtils.listOf(queueItem.getQueueItem());
         ((PlayerController)getPlayer()).setQueue(queue);

         String artistName = mediaIdentifier.getType() == MediaType.STATION
                             ? getString(2132018315)
                             : getString(2132018301);

         PlayerController playerController = (PlayerController) getPlayer();
         // The title field is set even when empty, but an empty title skips the coroutine launch
         // below.
         playerController.title = artistName;
         // Hand the new title to the player on its coroutine scope
         if (artistName.length() != 0) {
            CoroutineUtils.launch((CoroutineScope) playerController.scope, null, null,
                                  new PlayerCommand(playerController, artistName, null, (byte) 27), 3);
         }

         // With no controller, the new queue reaches only the player and not the controller.
         if (controller != null) {
            String apiArtist = mediaIdentifier.getType() == MediaType.STATION
                               ? getString(2132018315)
                               : getString(2132018301);
            MediaControllerUtils.updateQueue(controller, apiArtist, queue);
         }

         ((PlayerController)getPlayer()).setPlaybackState(PlaybackStateFactory.create(getResources(),
                                                                                         PlaybackStateCompat.STATE_STOPPED,
                                                                                         false, false,
                                                                                         (positionHolder != null) ? PositionHolder.toMillis(positionHolder.rawValue) : 0L,
                                                                                          1.0f, queue.size(), queueItem));
      }
   }
}
