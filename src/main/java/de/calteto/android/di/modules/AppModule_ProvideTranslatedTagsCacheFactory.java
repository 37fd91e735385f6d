/*
 * Turns AppModule.provideTranslatedTagsCache into a Dagger Factory whose get() fetches a
 * RadioDeApi from its provider and passes it to the module to build the tags cache. A null cache
 * is refused with a NullPointerException. The proxy skips both the provider and that check.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.cache.TranslatedTagsCache;

import javax.inject.Provider;

public final class AppModule_ProvideTranslatedTagsCacheFactory implements Factory<TranslatedTagsCache> {
  private final AppModule module;

  private final Provider<RadioDeApi> radioApiProvider;

  public AppModule_ProvideTranslatedTagsCacheFactory(AppModule module, Provider<RadioDeApi> radioApiProvider) {
    this.module = module;
    this.radioApiProvider = radioApiProvider;
  }

  @Override
  public TranslatedTagsCache get() {
    // The API is resolved through the provider on each get(), so the upstream binding's scope
    // decides whether several caches share one API instance.
    return Preconditions.checkNotNull(module.provideTranslatedTagsCache(radioApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TranslatedTagsCache> create(AppModule module, Provider<RadioDeApi> radioApiProvider) {
    return new AppModule_ProvideTranslatedTagsCacheFactory(module, radioApiProvider);
  }

  /** Proxies {@link AppModule#provideTranslatedTagsCache(RadioDeApi)}. */
  public static TranslatedTagsCache proxyProvideTranslatedTagsCache(AppModule instance, RadioDeApi radioApiinstance) {
    return instance.provideTranslatedTagsCache(radioApiinstance);
  }
}
