/*
 * Supplies StationsByTopicProvider to a Dagger 1 graph. attach looks up the application-qualified
 * Context, RadioDeApi, ErrorNotifier and the SearchResultProvider members binding. getDependencies
 * reports them for validation. get builds the provider with the first three, then applies
 * superclass member injection. attach must come first, because the binding fields are null until
 * it runs.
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
public final class StationsByTopicProvider$$InjectAdapter extends Binding<StationsByTopicProvider> implements MembersInjector<StationsByTopicProvider>, Provider<StationsByTopicProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public StationsByTopicProvider$$InjectAdapter() {
    super("de.calteto.android.content.StationsByTopicProvider", "members/de.calteto.android.content.StationsByTopicProvider", true, StationsByTopicProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", StationsByTopicProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", StationsByTopicProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", StationsByTopicProvider.class, getClass().getClassLoader());
    // The false argument allows SearchResultProvider to have no injected members without failing
    // the link.
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", StationsByTopicProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByTopicProvider get() {
    StationsByTopicProvider result = new StationsByTopicProvider(context.get(), api.get(), errorNotifier.get());
    // Runs after the constructor, so superclass members are filled only once the object exists.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByTopicProvider object) {
    supertype.injectMembers(object);
  }

}
