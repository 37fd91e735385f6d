/*
 * Binds StationsByFacetsProvider into a Dagger 1 graph. attach resolves the constructor's three
 * dependencies and the superclass members binding by their string keys. getDependencies lists them
 * for validation. get builds an instance, then injects SearchResultProvider's members into it. The
 * order is construct first, inject second, and all of it depends on attach having filled the
 * binding fields.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generator.
 */
public final class StationsByFacetsProvider$$InjectAdapter extends Binding<StationsByFacetsProvider> implements MembersInjector<StationsByFacetsProvider>, Provider<StationsByFacetsProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public StationsByFacetsProvider$$InjectAdapter() {
    // The first key is used for providing the type and the second, with the members/ prefix, for
    // members injection. The true argument declares the binding a singleton.
    super("de.calteto.android.content.StationsByFacetsProvider", "members/de.calteto.android.content.StationsByFacetsProvider", true, StationsByFacetsProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", StationsByFacetsProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", StationsByFacetsProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", StationsByFacetsProvider.class, getClass().getClassLoader());
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", StationsByFacetsProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // Reported separately because it is used only by injectMembers, never to construct a value.
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByFacetsProvider get() {
    StationsByFacetsProvider result = new StationsByFacetsProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByFacetsProvider object) {
    supertype.injectMembers(object);
  }

}
