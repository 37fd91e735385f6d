/*
 * Creates and fills MyStuffFragment instances for a Dagger 1 object graph. attach() must run
 * first: it asks the Linker for one binding per injected field, keyed by the field type's fully
 * qualified name, plus a members-only binding for BaseTrackingRecyclerViewFragment.
 * getDependencies() reports those same eight bindings to the graph. get() builds a fragment with
 * the no-argument constructor and hands it to injectMembers(), which copies each binding's value
 * into the matching package-visible field and then lets the supertype binding fill the inherited
 * fields.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.MyStuffViewModel;
import de.calteto.android.viewmodel.TimerViewModel;

import java.util.Set;

import javax.inject.Provider;

public final class MyStuffFragment$$InjectAdapter extends Binding<MyStuffFragment> implements MembersInjector<MyStuffFragment>, Provider<MyStuffFragment> {
  /**
   * Each binding field stays null until attach() runs, so get() or injectMembers() called before
   * linking would fail on the first dereference.
   */
  private Binding<MyStuffViewModel> mViewModel;
  private Binding<BookmarkProvider> mBookmarkProvider;
  private Binding<Bus> mBus;
  private Binding<SessionProvider> mSessionProvider;
  private Binding<AlarmViewModel> mAlarmViewModel;
  private Binding<TimerViewModel> mTimerViewModel;
  private Binding<Prefs> mPrefs;
  /**
   * Fills only the fields declared in the superclass; the "members/" key asks for field injection,
   * not for a way to construct that class.
   */
  private Binding<BaseTrackingRecyclerViewFragment> supertype;

  public MyStuffFragment$$InjectAdapter() {
    // The first key serves requests for the fragment itself, the second serves members-only
    // injection; NOT_SINGLETON means every get() builds a fresh fragment.
    super("de.calteto.android.fragment.MyStuffFragment", "members/de.calteto.android.fragment.MyStuffFragment", NOT_SINGLETON, MyStuffFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mViewModel = (Binding<MyStuffViewModel>) linker.requestBinding("de.calteto.android.viewmodel.MyStuffViewModel", MyStuffFragment.class, getClass().getClassLoader());
    mBookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", MyStuffFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MyStuffFragment.class, getClass().getClassLoader());
    mSessionProvider = (Binding<SessionProvider>) linker.requestBinding("de.calteto.android.content.SessionProvider", MyStuffFragment.class, getClass().getClassLoader());
    mAlarmViewModel = (Binding<AlarmViewModel>) linker.requestBinding("de.calteto.android.viewmodel.AlarmViewModel", MyStuffFragment.class, getClass().getClassLoader());
    mTimerViewModel = (Binding<TimerViewModel>) linker.requestBinding("de.calteto.android.viewmodel.TimerViewModel", MyStuffFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", MyStuffFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseTrackingRecyclerViewFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingRecyclerViewFragment", MyStuffFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members set and none into getBindings, because the fragment
    // receives everything through fields and nothing through constructor arguments.
    injectMembersBindings.add(mViewModel);
    injectMembersBindings.add(mBookmarkProvider);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mSessionProvider);
    injectMembersBindings.add(mAlarmViewModel);
    injectMembersBindings.add(mTimerViewModel);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for {@code MyStuffFragment}.
   */
  @Override
  public MyStuffFragment get() {
    // A new fragment is built on every call, matching the NOT_SINGLETON flag.
    MyStuffFragment result = new MyStuffFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override
  public void injectMembers(MyStuffFragment object) {
    // The fragment's own fields are set first and the superclass fields last, through the
    // supertype binding.
    object.mViewModel = mViewModel.get();
    object.mBookmarkProvider = mBookmarkProvider.get();
    object.mBus = mBus.get();
    object.mSessionProvider = mSessionProvider.get();
    object.mAlarmViewModel = mAlarmViewModel.get();
    object.mTimerViewModel = mTimerViewModel.get();
    object.mPrefs = mPrefs.get();
    supertype.injectMembers(object);
  }

}
