/*
 * Dagger binding for ConnectFragment. attach resolves the SessionProvider binding and the members
 * binding of BaseOnboardingFragment, and getDependencies reports both as member-injection
 * dependencies. get builds a fragment through the no-argument constructor and fills it through
 * injectMembers. attach must run before get or injectMembers, since both read the bindings it
 * stores.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.SessionProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link de.calteto.android.fragment.ConnectFragment}
 */
public final class ConnectFragment$$InjectAdapter extends Binding<ConnectFragment> implements MembersInjector<ConnectFragment>, Provider<ConnectFragment> {
  private Binding<SessionProvider> mSessionProvider;
  private Binding<BaseOnboardingFragment> supertype;

  public ConnectFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each call to get returns a new
    // fragment.
    super("de.calteto.android.fragment.ConnectFragment", "members/de.calteto.android.fragment.ConnectFragment", false, ConnectFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    mSessionProvider = (Binding<SessionProvider>) linker.requestBinding("de.calteto.android.content.SessionProvider", ConnectFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseOnboardingFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseOnboardingFragment", ConnectFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSessionProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final ConnectFragment get() {
    ConnectFragment result = new ConnectFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(ConnectFragment object) {
    // Assigns the package-private field directly, then lets the superclass binding inject the
    // inherited members.
    object.mSessionProvider = mSessionProvider.get();
    supertype.injectMembers(object);
  }

}
