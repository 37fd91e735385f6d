/*
 * Produces a SessionProvider by passing ten dependencies to UserModule.provideSessionProvider.
 * They include the application, the radio API client, preferences, a java.net.CookieStore, a
 * default station list provider, an alarm scheduler and a tracker. All ten are held as providers
 * and resolved only inside get(), in the same order as the module method's parameters. The
 * resulting factory can feed the sessionProvider inputs of UserModule_ProvideSessionManagerFactory
 * and UserModule_ProvideUserAuthManagerFactory, so a single get() on either of those may set off
 * this whole chain.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.service.alarm.AlarmScheduler;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import java.net.CookieStore;

import javax.inject.Provider;

public final class UserModule_ProvideSessionProviderFactory
    implements Factory<SessionProvider> {
  /**
   * Receives all ten resolved values on every call; the factory keeps no SessionProvider between
   * calls.
   */
  private final UserModule module;

  /**
   * A plain Context and the RadioDeApplication arrive through two separate providers and are
   * resolved independently of each other.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApplication> applicationProvider;

  private final Provider<RadioDeApi> radioDeApiProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * The CookieStore type comes from the JDK, and whatever instance the graph binds is handed to
   * the module as is.
   */
  private final Provider<CookieStore> cookieStoreProvider;

  private final Provider<ErrorNotifier> notifierProvider;

  private final Provider<MyStuffSynchronizer> myStuffSynchronizerProvider;

  private final Provider<DefaultStationListProvider> defaultStationListProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Stores the providers without calling them, so constructing this factory creates none of the
   * ten dependencies.
   */
  public UserModule_ProvideSessionProviderFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApplication> applicationProvider,
      Provider<RadioDeApi> radioDeApiProvider,
      Provider<Prefs> prefsProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<ErrorNotifier> notifierProvider,
      Provider<MyStuffSynchronizer> myStuffSynchronizerProvider,
      Provider<DefaultStationListProvider> defaultStationListProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.radioDeApiProvider = radioDeApiProvider;
    this.prefsProvider = prefsProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.notifierProvider = notifierProvider;
    this.myStuffSynchronizerProvider = myStuffSynchronizerProvider;
    this.defaultStationListProvider = defaultStationListProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SessionProvider get() {
    // The ten providers are resolved strictly left to right before the module runs. For example, a
    // failure in the prefs provider stops the chain before the cookie store, notifier and later
    // providers are touched. A null result from the module becomes a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideSessionProvider(
            contextProvider.get(),
            applicationProvider.get(),
            radioDeApiProvider.get(),
            prefsProvider.get(),
            cookieStoreProvider.get(),
            notifierProvider.get(),
            myStuffSynchronizerProvider.get(),
            defaultStationListProvider.get(),
            alarmSchedulerProvider.get(),
            trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionProvider> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApplication> applicationProvider,
      Provider<RadioDeApi> radioDeApiProvider,
      Provider<Prefs> prefsProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<ErrorNotifier> notifierProvider,
      Provider<MyStuffSynchronizer> myStuffSynchronizerProvider,
      Provider<DefaultStationListProvider> defaultStationListProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<Tracker> trackerProvider) {
    // Each provider has a distinct generic type, so the compiler rejects any reordering of these
    // arguments.
    return new UserModule_ProvideSessionProviderFactory(
        module, contextProvider, applicationProvider, radioDeApiProvider, prefsProvider,
        cookieStoreProvider, notifierProvider, myStuffSynchronizerProvider,
        defaultStationListProvider, alarmSchedulerProvider, trackerProvider);
  }

  /**
   * Proxies {@link UserModule#provideSessionProvider(Context, RadioDeApplication, RadioDeApi,
   * Prefs, CookieStore, ErrorNotifier, MyStuffSynchronizer, DefaultStationListProvider,
   * AlarmScheduler, Tracker)}.
   */
  public static SessionProvider proxyProvideSessionProvider(
      UserModule instance,
      Context context,
      RadioDeApplication application,
      RadioDeApi radioDeApi,
      Prefs prefs,
      CookieStore cookieStore,
      ErrorNotifier errorNotifier,
      MyStuffSynchronizer myStuffSynchronizer,
      DefaultStationListProvider defaultStationListProvider,
      AlarmScheduler alarmScheduler,
      Tracker tracker) {
    // Takes values that are already resolved and does no null check, so a null SessionProvider
    // from the module is returned as is.
    return instance.provideSessionProvider(
        context, application, radioDeApi, prefs, cookieStore, errorNotifier, myStuffSynchronizer,
        defaultStationListProvider, alarmScheduler, tracker);
  }
}
