/*
 * A Dagger 1 binding that supplies StationsByGenreProvider. attach resolves the bindings for
 * Context (ForApplication), RadioDeApi, ErrorNotifier and the SearchResultProvider members.
 * getDependencies returns them to the graph. get calls the constructor with their values and
 * finishes with superclass member injection. Because the fields are assigned only in attach, get
 * and injectMembers depend on attach having run.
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
public final class StationsByGenreProvider$$InjectAdapter extends Binding<StationsByGenreProvider> implements MembersInjector<StationsByGenreProvider>, Provider<StationsByGenreProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public StationsByGenreProvider$$InjectAdapter() {
    super("de.calteto.android.content.StationsByGenreProvider", "members/de.calteto.android.content.StationsByGenreProvider", true, StationsByGenreProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", StationsByGenreProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", StationsByGenreProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", StationsByGenreProvider.class, getClass().getClassLoader());
    // Requested as a members binding that may have no injections, so a superclass without @Inject
    // fields does not break linking.
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", StationsByGenreProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByGenreProvider get() {
    StationsByGenreProvider result = new StationsByGenreProvider(context.get(), api.get(), errorNotifier.get());
    // Injection runs after the constructor, so superclass members are not yet set while the
    // constructor body runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByGenreProvider object) {
    supertype.injectMembers(object);
  }

}
