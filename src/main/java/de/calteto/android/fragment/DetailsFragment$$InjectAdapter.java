/*
 * Injects the dependencies of a DetailsFragment instance through Dagger's linker. attach resolves
 * one binding per injected field, plus a members binding for BaseTrackingRecyclerViewFragment.
 * getDependencies reports those bindings to the graph. injectMembers then copies each binding's
 * value into the fragment and hands the same object to the superclass binding. attach must run
 * before injectMembers, because until then every binding field is null.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.DetailsViewModel;

import java.util.Set;

/**
 * The provide key passed to super is null, so this adapter only fills fields of an existing
 * fragment and offers no way to create one. That fits DetailsFragment being abstract: a concrete
 * subclass is built elsewhere and then handed to injectMembers.
 */
public final class DetailsFragment$$InjectAdapter extends Binding<DetailsFragment>
    implements MembersInjector<DetailsFragment> {
  private Binding<DetailsViewModel> mViewModel;
  private Binding<BookmarkProvider> mBookmarkProvider;
  private Binding<AlarmViewModel> mAlarmViewModel;
  private Binding<Bus> mBus;
  /**
   * Members binding of the superclass, used to inject the fields declared in
   * BaseTrackingRecyclerViewFragment after this class's own fields.
   */
  private Binding<BaseTrackingRecyclerViewFragment> supertype;

  public DetailsFragment$$InjectAdapter() {
    super(null, "members/de.calteto.android.fragment.DetailsFragment", false, de.calteto.android.fragment.DetailsFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    // Each key is the fully qualified type name and must match a key the linker can resolve.
    // DetailsFragment is passed as the requester so a resolution failure can name the class that
    // needed it.
    mViewModel = (Binding<DetailsViewModel>) linker.requestBinding("de.calteto.android.viewmodel.DetailsViewModel", de.calteto.android.fragment.DetailsFragment.class, getClass().getClassLoader());
    mBookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", de.calteto.android.fragment.DetailsFragment.class, getClass().getClassLoader());
    mAlarmViewModel = (Binding<AlarmViewModel>) linker.requestBinding("de.calteto.android.viewmodel.AlarmViewModel", de.calteto.android.fragment.DetailsFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", de.calteto.android.fragment.DetailsFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks for the member-injection binding of the base class rather than a
    // provider of it.
    supertype = (Binding<BaseTrackingRecyclerViewFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingRecyclerViewFragment", de.calteto.android.fragment.DetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because all of them
    // serve field injection and none serve a constructor.
    injectMembersBindings.add(mViewModel);
    injectMembersBindings.add(mBookmarkProvider);
    injectMembersBindings.add(mAlarmViewModel);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final void injectMembers(DetailsFragment object) {
    object.mViewModel = mViewModel.get();
    object.mBookmarkProvider = mBookmarkProvider.get();
    object.mAlarmViewModel = mAlarmViewModel.get();
    object.mBus = mBus.get();
    // The superclass injection runs last, so the base-class fields are set only after this class's
    // four fields.
    supertype.injectMembers(object);
  }

}
