/*
 * Supplies EditorPickStationsFullObjectProvider objects to Dagger. Each get call takes a Context,
 * a RadioDeApi and an ErrorNotifier from the stored providers and passes them, in that order, to
 * the constructor. The members injector then runs on the result, and the value returned by
 * injectMembers is handed to the caller.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class EditorPickStationsFullObjectProvider_Factory implements Factory<EditorPickStationsFullObjectProvider> {
  /**
   * Runs after the constructor, so members it injects are not yet available while the constructor
   * executes.
   */
  private final MembersInjector<EditorPickStationsFullObjectProvider> editorPickStationsFullObjectProviderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RadioDeApi> apiProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;

  public EditorPickStationsFullObjectProvider_Factory(
      MembersInjector<EditorPickStationsFullObjectProvider> editorPickStationsFullObjectProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.editorPickStationsFullObjectProviderMembersInjector = editorPickStationsFullObjectProviderMembersInjector;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public EditorPickStationsFullObjectProvider get() {
    // A new instance is constructed on every get, and each of the three providers is queried again
    // for it.
    return MembersInjectors.injectMembers(
        editorPickStationsFullObjectProviderMembersInjector,
        new EditorPickStationsFullObjectProvider(contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()));
  }

  /**
   * Static factory method equivalent to calling the constructor with these four arguments.
   */
  public static Factory<EditorPickStationsFullObjectProvider> create(
      MembersInjector<EditorPickStationsFullObjectProvider> editorPickStationsFullObjectProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new EditorPickStationsFullObjectProvider_Factory(
        editorPickStationsFullObjectProviderMembersInjector, contextProvider, apiProvider, errorNotifierProvider);
  }
}
