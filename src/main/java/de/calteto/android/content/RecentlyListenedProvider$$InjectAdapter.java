/*
 * Dagger binding that creates and injects RecentlyListenedProvider instances. attach looks up four
 * bindings by key: the ForApplication-qualified Context, RadioDeApi, ErrorNotifier, and the
 * members binding of ListOfStationsProvider. getDependencies reports those same bindings to the
 * graph. get calls the three-argument constructor and then fills the superclass members. attach
 * must run before get or injectMembers, because the binding fields stay null until then.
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
 * A {@code Binding<RecentlyListenedProvider>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting annotated members
 * <li>Linking to dependencies in {@code @inject} constructors
 * </ul>
 */
public final class RecentlyListenedProvider$$InjectAdapter extends Binding<RecentlyListenedProvider>
    implements MembersInjector<RecentlyListenedProvider>, Provider<RecentlyListenedProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<ListOfStationsProvider> supertype;

  public RecentlyListenedProvider$$InjectAdapter() {
    // The arguments are the provide key, the members key, a singleton flag and the class that
    // needs the binding; the flag is true, matching the @Singleton annotation on
    // RecentlyListenedProvider.
    super("de.calteto.android.content.RecentlyListenedProvider", "members/de.calteto.android.content.RecentlyListenedProvider", true, RecentlyListenedProvider.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", RecentlyListenedProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", RecentlyListenedProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", RecentlyListenedProvider.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct it, and it is requested with two extra flags that the constructor dependencies
    // above do not pass.
    supertype = (Binding<ListOfStationsProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfStationsProvider", RecentlyListenedProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // The superclass binding goes in the members set because it is used only to inject fields,
    // never to produce a value for get.
    injectMembersBindings.add(supertype);
  }

  @Override public RecentlyListenedProvider get() {
    RecentlyListenedProvider result = new RecentlyListenedProvider(context.get(), api.get(), errorNotifier.get());
    // Members are injected after construction so the inherited fields are set before the instance
    // is returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RecentlyListenedProvider object) {
    supertype.injectMembers(object);
  }

}
