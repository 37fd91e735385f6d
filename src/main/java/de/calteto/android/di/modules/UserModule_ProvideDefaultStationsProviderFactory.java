/*
 * Provides the DefaultStationListProvider from an EditorPickStationsProvider via
 * UserModule.provideDefaultStationsProvider. It is the plain-list counterpart of the full-object
 * factory above. The dependency is resolved on each get() and never stored.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.EditorPickStationsProvider;

import javax.inject.Provider;

public final class UserModule_ProvideDefaultStationsProviderFactory implements Factory<DefaultStationListProvider> {
  private final UserModule module;

  private final Provider<EditorPickStationsProvider> editorPickStationsProvider;

  public UserModule_ProvideDefaultStationsProviderFactory(
      UserModule module, Provider<EditorPickStationsProvider> editorPickStationsProvider) {
    this.module = module;
    this.editorPickStationsProvider = editorPickStationsProvider;
  }

  @Override
  public DefaultStationListProvider get() {
    // If the module returns null, checkNotNull throws NullPointerException with the message below
    // rather than letting null be injected.
    return Preconditions.checkNotNull(
        module.provideDefaultStationsProvider(editorPickStationsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultStationListProvider> create(
      UserModule module, Provider<EditorPickStationsProvider> editorPickStationsProvider) {
    return new UserModule_ProvideDefaultStationsProviderFactory(module, editorPickStationsProvider);
  }

  public static DefaultStationListProvider proxyProvideDefaultStationsProvider(
      UserModule instance, EditorPickStationsProvider editorPickStationsProvider) {
    // Direct module call for a caller that already holds the dependency, with no null check.
    return instance.provideDefaultStationsProvider(editorPickStationsProvider);
  }
}
