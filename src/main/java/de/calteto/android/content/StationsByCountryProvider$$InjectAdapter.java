/*
 * A Dagger 1 binding for StationsByCountryProvider. attach resolves the application-qualified
 * Context, RadioDeApi, ErrorNotifier and the SearchResultProvider members binding. getDependencies
 * exposes them for graph checks. get constructs the provider and then delegates to injectMembers,
 * so superclass fields are set only after the constructor returns. Calling get before attach
 * fails, because the binding fields are still null.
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
public final class StationsByCountryProvider$$InjectAdapter extends Binding<StationsByCountryProvider> implements MembersInjector<StationsByCountryProvider>, Provider<StationsByCountryProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public StationsByCountryProvider$$InjectAdapter() {
    super("de.calteto.android.content.StationsByCountryProvider", "members/de.calteto.android.content.StationsByCountryProvider", true, StationsByCountryProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so only a Context bound with that qualifier
    // satisfies this request.
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", StationsByCountryProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", StationsByCountryProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", StationsByCountryProvider.class, getClass().getClassLoader());
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", StationsByCountryProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // The superclass binding goes in the members set, not the get set, because it is only used to
    // inject fields into an existing instance.
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByCountryProvider get() {
    StationsByCountryProvider result = new StationsByCountryProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByCountryProvider object) {
    supertype.injectMembers(object);
  }

}
