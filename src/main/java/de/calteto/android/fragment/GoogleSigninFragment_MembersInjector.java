/*
 * Copies the two injected dependencies into a GoogleSigninFragment's fields, taking one value from
 * each javax.inject.Provider. injectMembers sets both fields after rejecting a null target, and
 * the static inject methods set one field each from a provider passed in.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.content.SessionProvider;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class GoogleSigninFragment_MembersInjector implements MembersInjector<GoogleSigninFragment> {
    private final Provider<ErrorNotifier> errorNotifierProvider;
    private final Provider<SessionProvider> mSessionProvider;

    /**
     * Argument order is session provider first, then error notifier; create passes them on in the
     * same order.
     */
    public GoogleSigninFragment_MembersInjector(Provider<SessionProvider> mSessionProvider, Provider<ErrorNotifier> errorNotifierProvider) {
        this.mSessionProvider = mSessionProvider;
        this.errorNotifierProvider = errorNotifierProvider;
    }

    public static MembersInjector<GoogleSigninFragment> create(Provider<SessionProvider> mSessionProvider, Provider<ErrorNotifier> errorNotifierProvider) {
        return new GoogleSigninFragment_MembersInjector(mSessionProvider, errorNotifierProvider);
    }

    @Override
    public void injectMembers(GoogleSigninFragment instance) {
        // A null target is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() anew, so whether fragments share an instance depends on the
        // provider's scope.
        instance.mSessionProvider = this.mSessionProvider.get();
        instance.errorNotifier = this.errorNotifierProvider.get();
    }

    public static void injectMSessionProvider(GoogleSigninFragment instance, Provider<SessionProvider> mSessionProviderProvider) {
        instance.mSessionProvider = mSessionProviderProvider.get();
    }

    public static void injectErrorNotifier(GoogleSigninFragment instance, Provider<ErrorNotifier> errorNotifierProvider) {
        instance.errorNotifier = errorNotifierProvider.get();
    }
}
