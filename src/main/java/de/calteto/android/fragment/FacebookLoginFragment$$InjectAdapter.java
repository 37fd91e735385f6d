/*
 * Wires FacebookLoginFragment into Dagger's object graph. attach looks up the SessionProvider
 * binding and the members binding of BaseTrackingFragment, and get creates the fragment and
 * injects it. injectMembers sets mSessionProvider first, then lets the BaseTrackingFragment
 * binding inject the inherited fields of the same object.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.SessionProvider;

import java.util.Set;

import javax.inject.Provider;

public final class FacebookLoginFragment$$InjectAdapter extends Binding<FacebookLoginFragment> implements MembersInjector<FacebookLoginFragment>, Provider<FacebookLoginFragment> {
  private Binding<SessionProvider> mSessionProvider;
  private Binding<BaseTrackingFragment> supertype;

  public FacebookLoginFragment$$InjectAdapter() {
    super("de.calteto.android.fragment.FacebookLoginFragment", "members/de.calteto.android.fragment.FacebookLoginFragment", false, FacebookLoginFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mSessionProvider = (Binding<SessionProvider>) linker.requestBinding("de.calteto.android.content.SessionProvider", FacebookLoginFragment.class, getClass().getClassLoader());
    // Requested by members key, since only field injection of the superclass is needed, not a way
    // to construct it.
    supertype = (Binding<BaseTrackingFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingFragment", FacebookLoginFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSessionProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FacebookLoginFragment get() {
    FacebookLoginFragment result = new FacebookLoginFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FacebookLoginFragment object) {
    // Both bindings come from attach; calling this earlier would dereference null fields.
    object.mSessionProvider = mSessionProvider.get();
    supertype.injectMembers(object);
  }

}
