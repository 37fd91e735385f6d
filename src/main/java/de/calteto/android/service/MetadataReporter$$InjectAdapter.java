/*
 * Dagger binding that builds MetadataReporter from a RadioDeMetaApi binding. attach looks up the
 * unqualified RadioDeMetaApi key, getDependencies reports it, and get calls the constructor. The
 * true flag passed to super marks the binding as a singleton, matching the class's @Singleton.
 */
package de.calteto.android.service;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeMetaApi;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for MetadataReporter
 */
public final class MetadataReporter$$InjectAdapter extends Binding<MetadataReporter> implements Provider<MetadataReporter> {
    private Binding<RadioDeMetaApi> radioDeMetaApi;

    public MetadataReporter$$InjectAdapter() {
        super("de.calteto.android.service.MetadataReporter", "members/de.calteto.android.service.MetadataReporter", true, MetadataReporter.class);
    }

    @Override
    public void attach(Linker linker) {
        radioDeMetaApi = (Binding<RadioDeMetaApi>) linker.requestBinding("de.calteto.android.api.RadioDeMetaApi", MetadataReporter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(radioDeMetaApi);
    }

    @Override
    public MetadataReporter get() {
        // Valid only after attach has filled radioDeMetaApi. Before that, this throws
        // NullPointerException.
        return new MetadataReporter(radioDeMetaApi.get());
    }
}
