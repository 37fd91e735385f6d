/*
 * Creates LegacyBookmarkProvider from the qualified application Context alone. attach must run
 * before get, since the context binding is only assigned there. It implements only Provider, so no
 * member injection follows construction.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger's apt.
 * Source: de.calteto.android.content.LegacyBookmarkProvider
 */
public final class LegacyBookmarkProvider$$InjectAdapter extends Binding<LegacyBookmarkProvider> implements Provider<LegacyBookmarkProvider> {
    private Binding<Context> context;

    public LegacyBookmarkProvider$$InjectAdapter() {
        super("de.calteto.android.content.LegacyBookmarkProvider", "members/de.calteto.android.content.LegacyBookmarkProvider", true, LegacyBookmarkProvider.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", LegacyBookmarkProvider.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The context is the sole dependency and is needed by get; nothing is added to the
        // member-injection set.
        getBindings.add(context);
    }

    @Override
    public LegacyBookmarkProvider get() {
        return new LegacyBookmarkProvider(context.get());
    }

}
