/*
 * Creates EditorPickStationsProvider objects for Dagger. The constructor receives the Context,
 * RadioDeApi and ErrorNotifier obtained from their providers. Member injection is then applied to
 * the new instance before it is returned.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class EditorPickStationsProvider_Factory implements Factory<EditorPickStationsProvider> {
  /**
   * Used on the already constructed object, so field and method injection follows constructor
   * injection.
   */
  private final MembersInjector<EditorPickStationsProvider> editorPickStationsProviderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RadioDeApi> apiProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;

  public EditorPickStationsProvider_Factory(
      MembersInjector<EditorPickStationsProvider> editorPickStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.editorPickStationsProviderMembersInjector = editorPickStationsProviderMembersInjector;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public EditorPickStationsProvider get() {
    // Every get pulls from all three providers again and constructs a new
    // EditorPickStationsProvider; the caller gets injectMembers' return value.
    return MembersInjectors.injectMembers(
        editorPickStationsProviderMembersInjector,
        new EditorPickStationsProvider(contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()));
  }

  /**
   * Static way to build this factory from the same four inputs the constructor takes.
   */
  public static Factory<EditorPickStationsProvider> create(
      MembersInjector<EditorPickStationsProvider> editorPickStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new EditorPickStationsProvider_Factory(
        editorPickStationsProviderMembersInjector, contextProvider, apiProvider, errorNotifierProvider);
  }
}
