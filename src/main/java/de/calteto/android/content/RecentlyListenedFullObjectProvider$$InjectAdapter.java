/*
 * Gives the Dagger graph the binding for RecentlyListenedFullObjectProvider. attach runs first and
 * stores bindings for the constructor arguments and a members injector for
 * ListOfStationsFullObjectProvider. getDependencies then hands those bindings to the graph for
 * linking, and after that get or injectMembers can be called.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class RecentlyListenedFullObjectProvider$$InjectAdapter extends Binding<RecentlyListenedFullObjectProvider> implements MembersInjector<RecentlyListenedFullObjectProvider>, Provider<RecentlyListenedFullObjectProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  /**
   * Injects the members declared on the parent ListOfStationsFullObjectProvider rather than
   * constructing anything.
   */
  private Binding<ListOfStationsFullObjectProvider> supertype;

  public RecentlyListenedFullObjectProvider$$InjectAdapter() {
    super("de.calteto.android.content.RecentlyListenedFullObjectProvider", "members/de.calteto.android.content.RecentlyListenedFullObjectProvider", true, RecentlyListenedFullObjectProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", RecentlyListenedFullObjectProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", RecentlyListenedFullObjectProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", RecentlyListenedFullObjectProvider.class, getClass().getClassLoader());
    // The members/ prefix and the extra arguments ask only for member injection of the parent
    // type. The three keyed lookups above supply constructor values instead.
    supertype = (Binding<ListOfStationsFullObjectProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfStationsFullObjectProvider", RecentlyListenedFullObjectProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RecentlyListenedFullObjectProvider get() {
    // Each get call builds a new object from the resolved values. Reuse of a single instance is
    // left to the graph, because the binding was registered as a singleton.
    RecentlyListenedFullObjectProvider result = new RecentlyListenedFullObjectProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RecentlyListenedFullObjectProvider object) {
    supertype.injectMembers(object);
  }

}
