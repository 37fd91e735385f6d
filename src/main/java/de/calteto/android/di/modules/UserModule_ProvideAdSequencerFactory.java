/*
 * Builds a PlayerAdSequencer by pulling five dependencies from their providers and passing them to
 * UserModule.provideAdSequencer. The constructor only stores the module and the providers, so
 * nothing is resolved until get() runs. create() is the static way to build the factory.
 * proxyProvideAdSequencer calls the module with values that are already resolved.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.ads.AdGate;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.PrerollAdsTracker;
import de.calteto.player.content.StationProvider;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class UserModule_ProvideAdSequencerFactory implements Factory<PlayerAdSequencer> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StationProvider> stationProvider;

  private final Provider<AdGate> adGateProvider;

  private final Provider<PrerollAdsTracker> prerollAdsTrackerProvider;

  /**
   * Supplies the MutableLiveData of AdEvent handed to the module. Whether each get() sees the same
   * instance depends on how this provider is bound, not on this class.
   */
  private final Provider<MutableLiveData<AdEvent>> adEventsLiveDataProvider;

  public UserModule_ProvideAdSequencerFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<StationProvider> stationProvider,
      Provider<AdGate> adGateProvider,
      Provider<PrerollAdsTracker> prerollAdsTrackerProvider,
      Provider<MutableLiveData<AdEvent>> adEventsLiveDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stationProvider = stationProvider;
    this.adGateProvider = adGateProvider;
    this.prerollAdsTrackerProvider = prerollAdsTrackerProvider;
    this.adEventsLiveDataProvider = adEventsLiveDataProvider;
  }

  @Override
  public PlayerAdSequencer get() {
    // Every call resolves all five providers in parameter order and then calls the module. A null
    // result makes checkNotNull throw NullPointerException with the message below, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideAdSequencer(
            contextProvider.get(),
            stationProvider.get(),
            adGateProvider.get(),
            prerollAdsTrackerProvider.get(),
            adEventsLiveDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerAdSequencer> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<StationProvider> stationProvider,
      Provider<AdGate> adGateProvider,
      Provider<PrerollAdsTracker> prerollAdsTrackerProvider,
      Provider<MutableLiveData<AdEvent>> adEventsLiveDataProvider) {
    return new UserModule_ProvideAdSequencerFactory(
        module,
        contextProvider,
        stationProvider,
        adGateProvider,
        prerollAdsTrackerProvider,
        adEventsLiveDataProvider);
  }

  /**
   * Calls the module directly with arguments already in hand. Unlike get(), it applies no null
   * check to the result.
   */
  public static PlayerAdSequencer proxyProvideAdSequencer(
      UserModule instance,
      Context context,
      StationProvider stationProvider,
      AdGate adGate,
      PrerollAdsTracker prerollAdsTracker,
      MutableLiveData<AdEvent> adEventsLiveData) {
    return instance.provideAdSequencer(
        context, stationProvider, adGate, prerollAdsTracker, adEventsLiveData);
  }
}
