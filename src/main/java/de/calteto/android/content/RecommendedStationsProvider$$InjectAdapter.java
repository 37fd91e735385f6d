/*
 * Dagger binding that creates and injects RecommendedStationsProvider instances. attach resolves
 * bindings for the ForApplication-qualified Context, RadioDeApi, ErrorNotifier and the
 * ListOfStationsProvider members. getDependencies declares those bindings to the graph. get builds
 * the provider through its constructor and then injects the inherited fields. attach has to run
 * before get or injectMembers, because the binding fields are null until it does.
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
 * A {@code Binding<RecommendedStationsProvider>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting annotated members
 * <li>Linking to dependencies in {@code @inject} constructors
 * </ul>
 */
public final class RecommendedStationsProvider$$InjectAdapter extends Binding<RecommendedStationsProvider>
    implements MembersInjector<RecommendedStationsProvider>, Provider<RecommendedStationsProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<ListOfStationsProvider> supertype;

  public RecommendedStationsProvider$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with the @Singleton annotation on
    // RecommendedStationsProvider.
    super("de.calteto.android.content.RecommendedStationsProvider", "members/de.calteto.android.content.RecommendedStationsProvider", true, RecommendedStationsProvider.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", RecommendedStationsProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", RecommendedStationsProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", RecommendedStationsProvider.class, getClass().getClassLoader());
    // The members key covers only the superclass's injected fields; it is requested with two extra
    // flags that the constructor dependencies do not use.
    supertype = (Binding<ListOfStationsProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfStationsProvider", RecommendedStationsProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // The superclass binding is listed under members injection because get never asks it for a
    // value.
    injectMembersBindings.add(supertype);
  }

  @Override public RecommendedStationsProvider get() {
    RecommendedStationsProvider result = new RecommendedStationsProvider(context.get(), api.get(), errorNotifier.get());
    // Members are injected only after construction, so inherited fields are filled before the
    // instance leaves get.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RecommendedStationsProvider object) {
    supertype.injectMembers(object);
  }

}
