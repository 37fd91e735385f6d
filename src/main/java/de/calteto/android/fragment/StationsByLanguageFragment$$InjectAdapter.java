/*
 * Dagger 1 binding for StationsByLanguageFragment. attach must run before get or injectMembers: it
 * resolves the StationsByLanguageProvider binding and the StationsByTagFragment members injector.
 * getDependencies reports those two bindings. get creates the fragment with the no-argument
 * constructor, then injectMembers assigns mProvider and has the superclass binding fill the
 * inherited fields.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationsByLanguageProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link StationsByLanguageFragment} annotated with @Inject.
 */
public final class StationsByLanguageFragment$$InjectAdapter extends Binding<StationsByLanguageFragment> implements Provider<StationsByLanguageFragment>, MembersInjector<StationsByLanguageFragment> {
  private Binding<StationsByLanguageProvider> mProvider;
  private Binding<StationsByTagFragment> supertype;

  public StationsByLanguageFragment$$InjectAdapter() {
    // The false argument means the binding is not a singleton, so a fresh fragment is made on each
    // get.
    super("de.calteto.android.fragment.StationsByLanguageFragment", "members/de.calteto.android.fragment.StationsByLanguageFragment", false, StationsByLanguageFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mProvider = (Binding<StationsByLanguageProvider>) linker.requestBinding("de.calteto.android.content.StationsByLanguageProvider", StationsByLanguageFragment.class, getClass().getClassLoader());
    // Requested under a "members/" key, so the superclass binding injects fields only and never
    // constructs an instance.
    supertype = (Binding<StationsByTagFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationsByTagFragment", StationsByLanguageFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members bindings, and getBindings stays untouched because the constructor has no
    // injected parameters.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByLanguageFragment get() {
    StationsByLanguageFragment result = new StationsByLanguageFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByLanguageFragment object) {
    // Works by direct field access, so mProvider must not become private. The superclass fields
    // are injected after this one.
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
