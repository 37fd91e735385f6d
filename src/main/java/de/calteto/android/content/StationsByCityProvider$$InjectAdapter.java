/*
 * A Dagger 1 binding that builds StationsByCityProvider for the object graph. attach looks up the
 * three constructor dependencies and the superclass members binding by key. getDependencies
 * reports those bindings so the graph can be validated. get calls the constructor, then runs
 * superclass member injection. attach has to run before get or injectMembers, because the binding
 * fields are null until it does.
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
public final class StationsByCityProvider$$InjectAdapter extends Binding<StationsByCityProvider> implements MembersInjector<StationsByCityProvider>, Provider<StationsByCityProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  /**
   * Members-injection binding for SearchResultProvider, used to fill the superclass's injectable
   * fields after construction.
   */
  private Binding<SearchResultProvider> supertype;

  public StationsByCityProvider$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton annotation on
    // StationsByCityProvider.
    super("de.calteto.android.content.StationsByCityProvider", "members/de.calteto.android.content.StationsByCityProvider", true, StationsByCityProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", StationsByCityProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", StationsByCityProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", StationsByCityProvider.class, getClass().getClassLoader());
    // With the false argument, the request still succeeds if SearchResultProvider declares no
    // injected members.
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", StationsByCityProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByCityProvider get() {
    StationsByCityProvider result = new StationsByCityProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByCityProvider object) {
    supertype.injectMembers(object);
  }

}
