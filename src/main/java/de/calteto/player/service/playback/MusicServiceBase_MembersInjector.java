/*
 * Fills the injected fields of a MusicServiceBase from Dagger providers. The constructor, or
 * create, stores one Provider per field, and injectMembers later calls get() on each one and
 * assigns the result to its field. Each static inject method sets a single field the same way.
 * Whether a field gets a shared or a fresh instance depends only on the provider passed in,
 * because every assignment calls get() anew. All fields must be filled before
 * MusicServiceBase.onCreate runs, since onCreate reads them.
 */
package de.calteto.player.service.playback;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.service.RadioDeServerMetadataReporter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicServiceBase_MembersInjector implements MembersInjector<MusicServiceBase> {
  // One provider per injected field; none is resolved until injectMembers or a static inject
  // method calls get().
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<RadioDeApi> mApiProvider;

  private final Provider<PlayLoggerTracker> playLoggerTrackerProvider;

  private final Provider<RadioDeServerMetadataReporter> mRadioDeRadioDeServerMetadataReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<AccengageManager> mAcceManagerProvider;

  private final Provider<ExoPlayerRadioDePlayer> playerProvider;

  private final Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider;

  private final Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider;

  public MusicServiceBase_MembersInjector(Provider<Prefs> mPrefsProvider,
      Provider<RadioDeApi> mApiProvider,
      Provider<PlayLoggerTracker> playLoggerTrackerProvider,
      Provider<RadioDeServerMetadataReporter> mRadioDeRadioDeServerMetadataReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<AccengageManager> mAcceManagerProvider,
      Provider<ExoPlayerRadioDePlayer> playerProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mApiProvider = mApiProvider;
    this.playLoggerTrackerProvider = playLoggerTrackerProvider;
    this.mRadioDeRadioDeServerMetadataReporterProvider = mRadioDeRadioDeServerMetadataReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mAcceManagerProvider = mAcceManagerProvider;
    this.playerProvider = playerProvider;
    this.adEventsLiveDataStreamProvider = adEventsLiveDataStreamProvider;
    this.errorEventLiveDataProvider = errorEventLiveDataProvider;
  }

  // Same as the constructor, but returns the result typed as the MembersInjector interface.
  public static MembersInjector<MusicServiceBase> create(Provider<Prefs> mPrefsProvider,
      Provider<RadioDeApi> mApiProvider,
      Provider<PlayLoggerTracker> playLoggerTrackerProvider,
      Provider<RadioDeServerMetadataReporter> mRadioDeRadioDeServerMetadataReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<AccengageManager> mAcceManagerProvider,
      Provider<ExoPlayerRadioDePlayer> playerProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider) {
    return new MusicServiceBase_MembersInjector(mPrefsProvider, mApiProvider, playLoggerTrackerProvider, mRadioDeRadioDeServerMetadataReporterProvider, errorNotifierProvider, mAcceManagerProvider, playerProvider, adEventsLiveDataStreamProvider, errorEventLiveDataProvider);
  }

  @Override
  public void injectMembers(MusicServiceBase instance) {
    // A null target fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider throws, the fields after it stay unset.
    instance.mPrefs = mPrefsProvider.get();
    instance.mApi = mApiProvider.get();
    instance.playLoggerTracker = playLoggerTrackerProvider.get();
    instance.mRadioDeRadioDeServerMetadataReporter = mRadioDeRadioDeServerMetadataReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mAcceManager = mAcceManagerProvider.get();
    instance.player = playerProvider.get();
    instance.adEventsLiveDataStream = adEventsLiveDataStreamProvider.get();
    instance.errorEventLiveData = errorEventLiveDataProvider.get();
  }

  // Each static inject method sets one field and has no null check, so a null instance throws
  // NullPointerException on the assignment.
  public static void injectMPrefs(MusicServiceBase instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMApi(MusicServiceBase instance, Provider<RadioDeApi> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectPlayLoggerTracker(MusicServiceBase instance,
      Provider<PlayLoggerTracker> playLoggerTrackerProvider) {
    instance.playLoggerTracker = playLoggerTrackerProvider.get();
  }

  public static void injectMRadioDeRadioDeServerMetadataReporter(MusicServiceBase instance,
      Provider<RadioDeServerMetadataReporter> mRadioDeRadioDeServerMetadataReporterProvider) {
    instance.mRadioDeRadioDeServerMetadataReporter = mRadioDeRadioDeServerMetadataReporterProvider.get();
  }

  public static void injectErrorNotifier(MusicServiceBase instance,
      Provider<ErrorNotifier> errorNotifierProvider) {
    instance.errorNotifier = errorNotifierProvider.get();
  }

  public static void injectMAcceManager(MusicServiceBase instance,
      Provider<AccengageManager> mAcceManagerProvider) {
    instance.mAcceManager = mAcceManagerProvider.get();
  }

  public static void injectPlayer(MusicServiceBase instance,
      Provider<ExoPlayerRadioDePlayer> playerProvider) {
    instance.player = playerProvider.get();
  }

  public static void injectAdEventsLiveDataStream(MusicServiceBase instance,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider) {
    // Both LiveData streams must be set before onCreate registers its forever-observers on them.
    instance.adEventsLiveDataStream = adEventsLiveDataStreamProvider.get();
  }

  public static void injectErrorEventLiveData(MusicServiceBase instance,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider) {
    instance.errorEventLiveData = errorEventLiveDataProvider.get();
  }
}
