/*
 * Lets the Dagger object graph build and inject LocalStationsProvider. attach looks up the
 * bindings for the three constructor arguments and for the superclass members, getDependencies
 * reports them to the graph, and get builds an instance from them. attach must run before get or
 * injectMembers, since both read the bindings it stores.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class LocalStationsProvider$$InjectAdapter extends Binding<LocalStationsProvider> implements MembersInjector<LocalStationsProvider>, Provider<LocalStationsProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public LocalStationsProvider$$InjectAdapter() {
    // Registers the provider key and the members key for this type; the true flag marks the
    // binding as a singleton, matching the class's @Singleton.
    super("de.calteto.android.content.LocalStationsProvider", "members/de.calteto.android.content.LocalStationsProvider", true, LocalStationsProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", LocalStationsProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", LocalStationsProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", LocalStationsProvider.class, getClass().getClassLoader());
    // A key with the "members/" prefix asks for a members injector for SearchResultProvider rather
    // than a way to build one, so the superclass's injected fields can be filled in.
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", LocalStationsProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocalStationsProvider get() {
    // Constructor injection happens first, then member injection runs on the finished object.
    LocalStationsProvider result = new LocalStationsProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocalStationsProvider object) {
    supertype.injectMembers(object);
  }

}
