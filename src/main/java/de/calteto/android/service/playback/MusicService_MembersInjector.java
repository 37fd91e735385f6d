/*
 * Sets the dependencies of a MusicService from Dagger providers. Thirteen providers come in
 * through the constructor or create and are kept unchanged. injectMembers hands the first nine, as
 * providers, to MusicServiceBase_MembersInjector helpers for the base-class fields. It then calls
 * get() on the last four and assigns the results straight to MusicService fields. The static
 * inject methods at the end each set one of those four fields, so a single field can be refilled
 * without building the whole injector.
 */
package de.calteto.android.service.playback;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.service.BluetoothListener;
import de.calteto.android.service.HeadPhoneListener;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.service.RadioDeServerMetadataReporter;
import de.calteto.player.service.playback.MusicServiceBase_MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  /**
   * One provider per injected field, held for the injector's lifetime; nothing is looked up until
   * injectMembers or a static inject method runs.
   */
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<RadioDeApi> mApiProvider;

  private final Provider<PlayLoggerTracker> playLoggerTrackerProvider;

  private final Provider<RadioDeServerMetadataReporter>
      mRadioDeRadioDeServerMetadataReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<AccengageManager> mAcceManagerProvider;

  private final Provider<ExoPlayerRadioDePlayer> playerProvider;

  private final Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider;

  private final Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<CurrentlyPlayingSongsProvider> mMetadataProvider;

  private final Provider<HeadPhoneListener> mHeadPhoneListenerProvider;

  private final Provider<BluetoothListener> mBluetoothListenerProvider;

  /**
   * Stores the providers in field order; no argument is checked for null here, so a null provider
   * is not rejected at construction.
   */
  public MusicService_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<RadioDeApi> mApiProvider,
      Provider<PlayLoggerTracker> playLoggerTrackerProvider,
      Provider<RadioDeServerMetadataReporter> mRadioDeRadioDeServerMetadataReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<AccengageManager> mAcceManagerProvider,
      Provider<ExoPlayerRadioDePlayer> playerProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<CurrentlyPlayingSongsProvider> mMetadataProvider,
      Provider<HeadPhoneListener> mHeadPhoneListenerProvider,
      Provider<BluetoothListener> mBluetoothListenerProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mApiProvider = mApiProvider;
    this.playLoggerTrackerProvider = playLoggerTrackerProvider;
    this.mRadioDeRadioDeServerMetadataReporterProvider =
        mRadioDeRadioDeServerMetadataReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mAcceManagerProvider = mAcceManagerProvider;
    this.playerProvider = playerProvider;
    this.adEventsLiveDataStreamProvider = adEventsLiveDataStreamProvider;
    this.errorEventLiveDataProvider = errorEventLiveDataProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mMetadataProvider = mMetadataProvider;
    this.mHeadPhoneListenerProvider = mHeadPhoneListenerProvider;
    this.mBluetoothListenerProvider = mBluetoothListenerProvider;
  }

  /**
   * Static factory with the constructor's parameter order; it only returns a new injector typed as
   * MembersInjector<MusicService>.
   */
  public static MembersInjector<MusicService> create(
      Provider<Prefs> mPrefsProvider,
      Provider<RadioDeApi> mApiProvider,
      Provider<PlayLoggerTracker> playLoggerTrackerProvider,
      Provider<RadioDeServerMetadataReporter> mRadioDeRadioDeServerMetadataReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<AccengageManager> mAcceManagerProvider,
      Provider<ExoPlayerRadioDePlayer> playerProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider,
      Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<CurrentlyPlayingSongsProvider> mMetadataProvider,
      Provider<HeadPhoneListener> mHeadPhoneListenerProvider,
      Provider<BluetoothListener> mBluetoothListenerProvider) {
    return new MusicService_MembersInjector(
        mPrefsProvider,
        mApiProvider,
        playLoggerTrackerProvider,
        mRadioDeRadioDeServerMetadataReporterProvider,
        errorNotifierProvider,
        mAcceManagerProvider,
        playerProvider,
        adEventsLiveDataStreamProvider,
        errorEventLiveDataProvider,
        mTrackerProvider,
        mMetadataProvider,
        mHeadPhoneListenerProvider,
        mBluetoothListenerProvider);
  }

  /**
   * Fills all thirteen fields of an existing MusicService; each call queries the providers again,
   * so whether two injected services share an object depends on how each provider is bound.
   */
  @Override
  public void injectMembers(MusicService instance) {
    // A null instance is rejected up front with a NullPointerException, before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, each helper receiving the provider itself rather than a value;
    // the nine calls follow the constructor's parameter order.
    MusicServiceBase_MembersInjector.injectMPrefs(instance, mPrefsProvider);
    MusicServiceBase_MembersInjector.injectMApi(instance, mApiProvider);
    MusicServiceBase_MembersInjector.injectPlayLoggerTracker(instance, playLoggerTrackerProvider);
    MusicServiceBase_MembersInjector.injectMRadioDeRadioDeServerMetadataReporter(
        instance, mRadioDeRadioDeServerMetadataReporterProvider);
    MusicServiceBase_MembersInjector.injectErrorNotifier(instance, errorNotifierProvider);
    MusicServiceBase_MembersInjector.injectMAcceManager(instance, mAcceManagerProvider);
    MusicServiceBase_MembersInjector.injectPlayer(instance, playerProvider);
    MusicServiceBase_MembersInjector.injectAdEventsLiveDataStream(
        instance, adEventsLiveDataStreamProvider);
    MusicServiceBase_MembersInjector.injectErrorEventLiveData(instance, errorEventLiveDataProvider);
    // The four fields declared on MusicService itself are assigned after the base-class fields,
    // each from one get() call on its provider.
    instance.mTracker = mTrackerProvider.get();
    instance.mMetadataProvider = mMetadataProvider.get();
    instance.mHeadPhoneListener = mHeadPhoneListenerProvider.get();
    instance.mBluetoothListener = mBluetoothListenerProvider.get();
  }

  /**
   * Sets only mTracker with one get() call; unlike injectMembers it does not check instance, so a
   * null instance throws on the field access.
   */
  public static void injectMTracker(
      MusicService instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMMetadataProvider(
      MusicService instance, Provider<CurrentlyPlayingSongsProvider> mMetadataProvider) {
    instance.mMetadataProvider = mMetadataProvider.get();
  }

  public static void injectMHeadPhoneListener(
      MusicService instance, Provider<HeadPhoneListener> mHeadPhoneListenerProvider) {
    instance.mHeadPhoneListener = mHeadPhoneListenerProvider.get();
  }

  public static void injectMBluetoothListener(
      MusicService instance, Provider<BluetoothListener> mBluetoothListenerProvider) {
    instance.mBluetoothListener = mBluetoothListenerProvider.get();
  }
}
