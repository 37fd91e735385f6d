/*
 * Supplies TopStationsProvider instances to a Dagger 1 object graph. attach looks up bindings for
 * the application-qualified Context, the RadioDeApi client, the ErrorNotifier and the
 * field-injection binding of SearchResultProvider, and getDependencies reports them to the graph.
 * get builds the provider from the first three bindings and then injects the superclass fields.
 * The binding fields stay null until attach has run, so attach must come before get and
 * injectMembers.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class TopStationsProvider$$InjectAdapter extends Binding<TopStationsProvider> implements MembersInjector<TopStationsProvider>, Provider<TopStationsProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public TopStationsProvider$$InjectAdapter() {
    // The two keys name this class for lookup, and true marks the binding as a singleton, matching
    // the class's @Singleton.
    super("de.calteto.android.content.TopStationsProvider", "members/de.calteto.android.content.TopStationsProvider", true, TopStationsProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", TopStationsProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", TopStationsProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", TopStationsProvider.class, getClass().getClassLoader());
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", TopStationsProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // The superclass binding goes into the members set because it is only used to inject fields,
    // never to construct an object.
    injectMembersBindings.add(supertype);
  }

  @Override
  public TopStationsProvider get() {
    TopStationsProvider result = new TopStationsProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopStationsProvider object) {
    supertype.injectMembers(object);
  }

}
