/*
 * Dagger Factory for MusicServiceModule.provideMetadataReporter. get() resolves a RadioDeMetaApi
 * from its provider and hands it to the module, which wraps it in a new
 * RadioDeServerMetadataReporter. It throws NullPointerException if nothing comes back. The proxy
 * makes the same module call for callers that already have the API, without the provider lookup or
 * the null check.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.player.service.RadioDeServerMetadataReporter;

import javax.inject.Provider;

public final class MusicServiceModule_ProvideMetadataReporterFactory implements Factory<RadioDeServerMetadataReporter> {
  private final MusicServiceModule module;

  private final Provider<RadioDeMetaApi> radioDeMetaApiProvider;

  public MusicServiceModule_ProvideMetadataReporterFactory(MusicServiceModule module, Provider<RadioDeMetaApi> radioDeMetaApiProvider) {
    this.module = module;
    this.radioDeMetaApiProvider = radioDeMetaApiProvider;
  }

  @Override
  public RadioDeServerMetadataReporter get() {
    // The API provider is read on every get(), so each reporter wraps whatever instance that
    // binding yields at the time.
    return Preconditions.checkNotNull(module.provideMetadataReporter(radioDeMetaApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioDeServerMetadataReporter> create(MusicServiceModule module, Provider<RadioDeMetaApi> radioDeMetaApiProvider) {
    return new MusicServiceModule_ProvideMetadataReporterFactory(module, radioDeMetaApiProvider);
  }

  /** Proxies {@link MusicServiceModule#provideMetadataReporter(RadioDeMetaApi)}. */
  public static RadioDeServerMetadataReporter proxyProvideMetadataReporter(MusicServiceModule instance, RadioDeMetaApi radioDeMetaApiinstance) {
    return instance.provideMetadataReporter(radioDeMetaApiinstance);
  }
}
