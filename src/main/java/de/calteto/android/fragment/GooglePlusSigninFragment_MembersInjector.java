/*
 * Fills a GooglePlusSigninFragment's session provider and error notifier fields from two Provider
 * objects, either both at once through injectMembers or one at a time through the static helpers.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.content.SessionProvider;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class GooglePlusSigninFragment_MembersInjector implements MembersInjector<GooglePlusSigninFragment> {
  /**
   * Held unresolved; get() is called only when a fragment is injected, so each injection receives
   * whatever instance the provider returns at that moment.
   */
  private final Provider<SessionProvider> mSessionProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public GooglePlusSigninFragment_MembersInjector(Provider<SessionProvider> mSessionProvider, Provider<ErrorNotifier> errorNotifierProvider) {  
    this.mSessionProvider = mSessionProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  public static MembersInjector<GooglePlusSigninFragment> create(Provider<SessionProvider> mSessionProvider, Provider<ErrorNotifier> errorNotifierProvider) {  
      return new GooglePlusSigninFragment_MembersInjector(mSessionProvider, errorNotifierProvider);
  }

  @Override
  public void injectMembers(GooglePlusSigninFragment instance) {
  // Fails before either provider is asked for a value.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSessionProvider = mSessionProvider.get();  
    instance.errorNotifier = errorNotifierProvider.get();  
  }

  /**
   * Sets only this one field and leaves errorNotifier untouched.
   */
  public static void injectMSessionProvider(GooglePlusSigninFragment instance, Provider<SessionProvider> mSessionProvider) {
    instance.mSessionProvider = mSessionProvider.get();
  }

  public static void injectErrorNotifier(GooglePlusSigninFragment instance, Provider<ErrorNotifier> errorNotifierProvider) {
    instance.errorNotifier = errorNotifierProvider.get();
  }
}
