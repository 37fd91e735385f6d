/*
 * A Dagger 1 binding that builds CurrentlyPlayingSongsProvider. attach resolves bindings for the
 * ForApplication Context, RadioDeApi and ErrorNotifier, plus the members binding of
 * ListOfSongsProvider. getDependencies reports these bindings so the object graph can be checked.
 * get then calls the constructor with those values and injects the members inherited from the
 * superclass.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class CurrentlyPlayingSongsProvider$$InjectAdapter extends Binding<CurrentlyPlayingSongsProvider> implements MembersInjector<CurrentlyPlayingSongsProvider>, Provider<CurrentlyPlayingSongsProvider> {
  private Binding<Context> context;
  private Binding<RadioDeApi> api;
  private Binding<ErrorNotifier> errorNotifier;
  private Binding<ListOfSongsProvider> supertype;

  public CurrentlyPlayingSongsProvider$$InjectAdapter() {
    // The true argument marks this binding as a singleton, so the graph reuses one instance.
    super("de.calteto.android.content.CurrentlyPlayingSongsProvider", "members/de.calteto.android.content.CurrentlyPlayingSongsProvider", true, CurrentlyPlayingSongsProvider.class);
  }

  
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", CurrentlyPlayingSongsProvider.class, getClass().getClassLoader());
    api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", CurrentlyPlayingSongsProvider.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", CurrentlyPlayingSongsProvider.class, getClass().getClassLoader());
    // mustHaveInjections is false, so a superclass without @Inject members is still accepted.
    supertype = (Binding<ListOfSongsProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfSongsProvider", CurrentlyPlayingSongsProvider.class, getClass().getClassLoader(), false, true);
  }

  
  /**
   * The three constructor arguments count as get-bindings; the superclass members binding is
   * needed only for member injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(api);
    getBindings.add(errorNotifier);
    injectMembersBindings.add(supertype);
  }

  
  @Override public CurrentlyPlayingSongsProvider get() {
    // The object is constructed first and its inherited members injected afterwards, so those
    // fields are not yet set while the constructor runs.
    CurrentlyPlayingSongsProvider result = new CurrentlyPlayingSongsProvider(context.get(), api.get(), errorNotifier.get());
    injectMembers(result);
    return result;
  }

  
  @Override public void injectMembers(CurrentlyPlayingSongsProvider object) {
    supertype.injectMembers(object);
  }

}
