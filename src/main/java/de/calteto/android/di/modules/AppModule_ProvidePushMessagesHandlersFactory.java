/*
 * Adapts AppModule's push-handler provider method to Dagger's Factory interface, so the component
 * can build the map from enum keys to PushMessageHandler on demand. Each get() pulls a Tracker, a
 * tag list provider and Prefs from the injected providers, in that argument order, and hands them
 * to the module. A null result is rejected. The static create builds the factory for the
 * component, while the proxy method calls the module directly with instances already in hand and
 * does no null check.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.push.handlers.PushMessageHandler;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;

import java.util.HashMap;

import javax.inject.Provider;

public final class AppModule_ProvidePushMessagesHandlersFactory implements Factory<HashMap<Enum, PushMessageHandler>> {
  private final AppModule module;

  private final Provider<Tracker> trackerProvider;

  private final Provider<TranslatedTagLongListProvider> tagsProvider;

  private final Provider<Prefs> prefsProvider;

  public AppModule_ProvidePushMessagesHandlersFactory(AppModule module, Provider<Tracker> trackerProvider, Provider<TranslatedTagLongListProvider> tagsProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.tagsProvider = tagsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HashMap<Enum, PushMessageHandler> get() {
    // Provider.get() runs on every call, so whether callers share one map depends on how the
    // component wraps this factory. A null from the module throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(module.providePushMessagesHandlers(trackerProvider.get(), tagsProvider.get(), prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HashMap<Enum, PushMessageHandler>> create(AppModule module, Provider<Tracker> trackerProvider, Provider<TranslatedTagLongListProvider> tagsProvider, Provider<Prefs> prefsProvider) {
    return new AppModule_ProvidePushMessagesHandlersFactory(module, trackerProvider, tagsProvider, prefsProvider);
  }

  /** Proxies {@link AppModule#providePushMessagesHandlers(Tracker, TranslatedTagLongListProvider, Prefs)}. */
  public static HashMap<Enum, PushMessageHandler> proxyProvidePushMessagesHandlers(AppModule instance, Tracker trackerinstance, TranslatedTagLongListProvider tagsinstance, Prefs prefsinstance) {
    return instance.providePushMessagesHandlers(trackerinstance, tagsinstance, prefsinstance);
  }
}
