/*
 * A Dagger 1 binding for StationsByLanguageProvider. attach links each dependency by key,
 * including the application-qualified Context and the members binding of SearchResultProvider.
 * getDependencies reports those links. get creates the provider through its constructor, then runs
 * injectMembers to fill the superclass's injectable fields. If attach has not run, get throws,
 * because the binding fields are null.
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
public final class StationsByLanguageProvider$$InjectAdapter extends Binding<StationsByLanguageProvider> implements MembersInjector<StationsByLanguageProvider>, Provider<StationsByLanguageProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<SearchResultProvider> supertype;

  public StationsByLanguageProvider$$InjectAdapter() {
    // Passing true marks the binding as a singleton, consistent with the @Singleton annotation on
    // the class.
    super("de.calteto.android.content.StationsByLanguageProvider", "members/de.calteto.android.content.StationsByLanguageProvider", true, StationsByLanguageProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", StationsByLanguageProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", StationsByLanguageProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", StationsByLanguageProvider.class, getClass().getClassLoader());
    supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", StationsByLanguageProvider.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    // Kept apart from the get set because it is used only to inject into an instance that already
    // exists.
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByLanguageProvider get() {
    StationsByLanguageProvider result = new StationsByLanguageProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByLanguageProvider object) {
    supertype.injectMembers(object);
  }

}
