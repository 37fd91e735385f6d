/*
 * Builds LocaleEndpoint through its @Inject constructor. attach resolves the @ForApplication
 * Context key, and get passes that Context to the constructor, so attach must run first.
 */
package de.calteto.android.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation for {@link LocaleEndpoint}.
 */
public final class LocaleEndpoint$$InjectAdapter extends Binding<LocaleEndpoint> implements Provider<LocaleEndpoint> {
  private Binding<Context> context;

  public LocaleEndpoint$$InjectAdapter() {
    // singleton=false, so every get constructs a new LocaleEndpoint, and each construction
    // re-reads the backend choice into the shared static URL.
    super("de.calteto.android.module.LocaleEndpoint", "members/de.calteto.android.module.LocaleEndpoint", false, LocaleEndpoint.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", LocaleEndpoint.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public LocaleEndpoint get() {
    LocaleEndpoint result = new LocaleEndpoint(context.get());
    return result;
  }
}
