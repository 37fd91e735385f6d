/*
 * Wires RecentSearchTermProvider into the Dagger graph. attach resolves the application Context,
 * RadioDeApi and ErrorNotifier bindings, plus a members injector for BaseProvider. getDependencies
 * separates what get needs from what injectMembers needs. get calls the constructor with the three
 * resolved values and then runs member injection.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class RecentSearchTermProvider$$InjectAdapter extends Binding<RecentSearchTermProvider> implements MembersInjector<RecentSearchTermProvider>, Provider<RecentSearchTermProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<BaseProvider> supertype;

  public RecentSearchTermProvider$$InjectAdapter() {
    // The true argument makes the graph keep one instance, in line with @Singleton on the class.
    super("de.calteto.android.content.RecentSearchTermProvider", "members/de.calteto.android.content.RecentSearchTermProvider", true, RecentSearchTermProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the @ForApplication qualifier, so only a Context bound with that qualifier
    // satisfies it.
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", RecentSearchTermProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", RecentSearchTermProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", RecentSearchTermProvider.class, getClass().getClassLoader());
    supertype = (Binding<BaseProvider>) linker.requestBinding("members/de.calteto.android.content.BaseProvider", RecentSearchTermProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RecentSearchTermProvider get() {
    RecentSearchTermProvider result = new RecentSearchTermProvider(context.get(), api.get(), errorNotifier.get());
    // Without this call, injectable fields declared on BaseProvider would stay unset on objects
    // built by get.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RecentSearchTermProvider object) {
    supertype.injectMembers(object);
  }

}
