/*
 * Supplies a TimerViewModel by resolving a SleepTimerProvider and passing it to
 * UserModule.provideTimerViewModel. The input can come from
 * UserModule_ProviderSleepTimerProviderFactory. In that case each get() here may also build a
 * SleepTimerProvider from a Context and Prefs first.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.viewmodel.TimerViewModel;

import javax.inject.Provider;

public final class UserModule_ProvideTimerViewModelFactory
    implements Factory<TimerViewModel> {
  private final UserModule module;

  private final Provider<SleepTimerProvider> sleepTimerProvider;

  public UserModule_ProvideTimerViewModelFactory(
      UserModule module, Provider<SleepTimerProvider> sleepTimerProvider) {
    this.module = module;
    this.sleepTimerProvider = sleepTimerProvider;
  }

  @Override
  public TimerViewModel get() {
    // The module is called once per get(), and a null result is turned into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideTimerViewModel(sleepTimerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimerViewModel> create(
      UserModule module, Provider<SleepTimerProvider> sleepTimerProvider) {
    return new UserModule_ProvideTimerViewModelFactory(module, sleepTimerProvider);
  }

  /**
   * Proxies {@link UserModule#provideTimerViewModel(SleepTimerProvider)}.
   */
  public static TimerViewModel proxyProvideTimerViewModel(
      UserModule instance,
      SleepTimerProvider sleepTimerProvider) {
    // This path performs no null check.
    return instance.provideTimerViewModel(sleepTimerProvider);
  }
}
