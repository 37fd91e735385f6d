package de.calteto.android.api.endpoints;

import android.content.Context;

import dagger.internal.Factory;

import de.calteto.player.Prefs;

import javax.inject.Provider;

/**
 * A factory for creating LocaleEndpoints. This can be created by calling {@link #create
 * create(Provider, Provider)}.
 */
public final class LocaleEndpoint_Factory implements Factory<LocaleEndpoint> {
    /**
     * Providers are kept and called on every get(), so each call builds a new LocaleEndpoint.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Prefs> prefsProvider;

    public LocaleEndpoint_Factory(
            Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public LocaleEndpoint get() {
        // Every instance created here rewrites the stored backend switch to production.
        return new LocaleEndpoint(contextProvider.get(), prefsProvider.get());
    }

    /**
     * Creates a factory for {@link LocaleEndpoint}.
     */
    public static Factory<LocaleEndpoint> create(
            Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
        return new LocaleEndpoint_Factory(contextProvider, prefsProvider);
    }
}
