/*
 * Lets Dagger both create DiscoverFragment instances and inject their fields. attach resolves the
 * bindings for the view model, the event bus and the base class's members. get() builds a fragment
 * with the no-argument constructor and passes it through injectMembers, which sets this class's
 * fields before the base-class fields.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.viewmodel.DiscoverViewModel;

import java.util.Set;

import javax.inject.Provider;

public final class DiscoverFragment$$InjectAdapter extends Binding<DiscoverFragment>
    implements MembersInjector<DiscoverFragment>, Provider<DiscoverFragment> {
  private Binding<DiscoverViewModel> mViewModel;
  private Binding<Bus> mBus;
  private Binding<BaseTrackingRecyclerViewFragment> supertype;

  public DiscoverFragment$$InjectAdapter() {
    // Unlike the adapter for the abstract DetailsFragment, this one passes a non-null provide key,
    // so the graph can supply whole DiscoverFragment instances through get().
    super("de.calteto.android.fragment.DiscoverFragment", "members/de.calteto.android.fragment.DiscoverFragment", false, de.calteto.android.fragment.DiscoverFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    mViewModel = (Binding<DiscoverViewModel>) linker.requestBinding("de.calteto.android.viewmodel.DiscoverViewModel", de.calteto.android.fragment.DiscoverFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", de.calteto.android.fragment.DiscoverFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseTrackingRecyclerViewFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingRecyclerViewFragment", de.calteto.android.fragment.DiscoverFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are field-injection dependencies, so getBindings is left untouched.
    injectMembersBindings.add(mViewModel);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final DiscoverFragment get() {
    // The new fragment is injected before it is returned, so callers never receive one with null
    // mViewModel or mBus.
    DiscoverFragment result = new DiscoverFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(DiscoverFragment object) {
    object.mViewModel = mViewModel.get();
    object.mBus = mBus.get();
    // Runs after this class's own fields are set, and fills the fields declared in
    // BaseTrackingRecyclerViewFragment.
    supertype.injectMembers(object);
  }

}
