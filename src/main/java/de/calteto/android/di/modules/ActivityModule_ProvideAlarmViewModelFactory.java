/*
 * Supplies AlarmViewModel instances to the Dagger graph. It takes a Context, an AlarmProvider and
 * a StationProvider from their providers and hands them to ActivityModule.provideAlarmViewModel.
 * The static create method builds the factory from those providers. The proxy method calls the
 * module directly with values the caller already holds.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class ActivityModule_ProvideAlarmViewModelFactory implements Factory<AlarmViewModel> {
  /**
   * Module whose provideAlarmViewModel does the actual construction; every get() call goes to this
   * same instance.
   */
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmProvider> alarmProvider;

  private final Provider<StationProvider> stationProvider;

  public ActivityModule_ProvideAlarmViewModelFactory(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<AlarmProvider> alarmProvider,
      Provider<StationProvider> stationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmProvider = alarmProvider;
    this.stationProvider = stationProvider;
  }

  @Override
  public AlarmViewModel get() {
    // Each call asks all three providers again, so whether dependencies are shared depends on how
    // those providers are scoped. A null view model throws NullPointerException with the message
    // below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideAlarmViewModel(contextProvider.get(), alarmProvider.get(), stationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmViewModel> create(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<AlarmProvider> alarmProvider,
      Provider<StationProvider> stationProvider) {
    return new ActivityModule_ProvideAlarmViewModelFactory(
        module, contextProvider, alarmProvider, stationProvider);
  }

  /** Proxies {@link ActivityModule#provideAlarmViewModel(Context, AlarmProvider, StationProvider)}. */
  public static AlarmViewModel proxyProvideAlarmViewModel(
      ActivityModule instance,
      Context context, AlarmProvider alarmProvider, StationProvider stationProvider) {
    return instance.provideAlarmViewModel(context, alarmProvider, stationProvider);
  }
}
