/*
 * Dagger binding that builds SearchProvider instances and injects them. attach looks up the
 * ForApplication Context, RadioDeApi, ErrorNotifier and the members binding of
 * SearchResultProvider. getDependencies declares the lookups. get runs the constructor and then
 * the superclass member injection, so attach must come before get or injectMembers.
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
 * A {@code Binding<SearchProvider>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting annotated members
 * <li>Linking to dependencies in {@code @inject} constructors
 * </ul>
 */
public final class SearchProvider$$InjectAdapter extends Binding<SearchProvider>
    implements MembersInjector<SearchProvider>, Provider<SearchProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public SearchProvider$$InjectAdapter() {
    // The singleton flag is false, matching the missing @Singleton on SearchProvider, so each get
    // builds a new instance with its own subject.
    super("de.calteto.android.content.SearchProvider", "members/de.calteto.android.content.SearchProvider", false, SearchProvider.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", SearchProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", SearchProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", SearchProvider.class, getClass().getClassLoader());
    // Requests only field injection of the SearchResultProvider superclass, with two extra flags
    // that the constructor dependencies do not pass.
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", SearchProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // Listed as a members dependency because it only injects fields and never supplies a value.
    injectMembersBindings.add(supertype);
  }

  @Override public SearchProvider get() {
    SearchProvider result = new SearchProvider(context.get(), api.get(), errorNotifier.get());
    // Members are injected after construction so inherited fields are set before the instance is
    // returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SearchProvider object) {
    supertype.injectMembers(object);
  }

}
