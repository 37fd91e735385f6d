/*
 * Provides the DefaultStationFullObjectListProvider by handing an
 * EditorPickStationsFullObjectProvider to UserModule.provideDefaultFullStationsProvider. The
 * editor pick source is looked up from its provider only when get() runs, so building this factory
 * resolves nothing. A null result is refused with NullPointerException.
 * proxyProvideDefaultFullStationsProvider makes the same module call without that check.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.DefaultStationFullObjectListProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;

import javax.inject.Provider;

public final class UserModule_ProvideDefaultFullStationsProviderFactory implements Factory<DefaultStationFullObjectListProvider> {
  private final UserModule module;

  private final Provider<EditorPickStationsFullObjectProvider> editorPickStationsProvider;

  public UserModule_ProvideDefaultFullStationsProviderFactory(
      UserModule module,
      Provider<EditorPickStationsFullObjectProvider> editorPickStationsProvider) {
    this.module = module;
    this.editorPickStationsProvider = editorPickStationsProvider;
  }

  @Override
  public DefaultStationFullObjectListProvider get() {
    // Each get() does one provider lookup and one module call. The result is not kept, so repeated
    // calls reach the module again.
    return Preconditions.checkNotNull(
        module.provideDefaultFullStationsProvider(editorPickStationsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultStationFullObjectListProvider> create(
      UserModule module,
      Provider<EditorPickStationsFullObjectProvider> editorPickStationsProvider) {
    return new UserModule_ProvideDefaultFullStationsProviderFactory(module, editorPickStationsProvider);
  }

  public static DefaultStationFullObjectListProvider proxyProvideDefaultFullStationsProvider(
      UserModule instance, EditorPickStationsFullObjectProvider editorPickStationsProvider) {
    return instance.provideDefaultFullStationsProvider(editorPickStationsProvider);
  }
}
