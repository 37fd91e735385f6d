/*
 * Provides FSPlayerFragment instances and fills their injected fields within a Dagger object
 * graph. attach asks the Linker for one binding per injected field, plus the members binding of
 * MediaConsumerFragment. getDependencies reports those same bindings to the graph. get and
 * injectMembers then read values from them. attach has to run before get or injectMembers, because
 * every binding field stays null until then.
 */
package de.calteto.android.fragment;

import android.media.AudioManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.viewmodel.StationPlayerPagerViewModel;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the @Inject members of FSPlayerFragment.
 */
public final class FSPlayerFragment$$InjectAdapter extends Binding<FSPlayerFragment> implements MembersInjector<FSPlayerFragment>, Provider<FSPlayerFragment> {
  private Binding<RadioDeApi> mApi;

  private Binding<Bus> mBus;

  private Binding<AudioManager> audioManager;

  private Binding<BookmarkProvider> mBookmarkProvider;

  private Binding<StationPlayerPagerViewModel> mPagerViewModel;

  private Binding<AlarmProvider> mAlarmProvider;

  private Binding<Prefs> mPrefs;

  private Binding<MediaConsumerFragment> supertype;

  public FSPlayerFragment$$InjectAdapter() {
    // The first key is used when providing instances and the second, with the members/ prefix,
    // when injecting an existing object. NOT_SINGLETON makes each get() build a fresh fragment.
    super("de.calteto.android.fragment.FSPlayerFragment", "members/de.calteto.android.fragment.FSPlayerFragment", NOT_SINGLETON, FSPlayerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mApi = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", FSPlayerFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FSPlayerFragment.class, getClass().getClassLoader());
    audioManager = (Binding<AudioManager>) linker.requestBinding("android.media.AudioManager", FSPlayerFragment.class, getClass().getClassLoader());
    mBookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", FSPlayerFragment.class, getClass().getClassLoader());
    mPagerViewModel = (Binding<StationPlayerPagerViewModel>) linker.requestBinding("de.calteto.android.viewmodel.StationPlayerPagerViewModel", FSPlayerFragment.class, getClass().getClassLoader());
    mAlarmProvider = (Binding<AlarmProvider>) linker.requestBinding("de.calteto.android.content.AlarmProvider", FSPlayerFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", FSPlayerFragment.class, getClass().getClassLoader());
    // Requests the superclass's members binding rather than a provided instance, so the fields
    // MediaConsumerFragment declares for injection are filled as well.
    supertype = (Binding<MediaConsumerFragment>) linker.requestBinding("members/de.calteto.android.fragment.MediaConsumerFragment", FSPlayerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings count as member-injection dependencies, since the no-argument constructor
    // needs none.
    injectMembersBindings.add(mApi);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(audioManager);
    injectMembersBindings.add(mBookmarkProvider);
    injectMembersBindings.add(mPagerViewModel);
    injectMembersBindings.add(mAlarmProvider);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FSPlayerFragment get() {
    FSPlayerFragment result = new FSPlayerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FSPlayerFragment object) {
    object.mApi = mApi.get();
    object.mBus = mBus.get();
    object.audioManager = audioManager.get();
    object.mBookmarkProvider = mBookmarkProvider.get();
    object.mPagerViewModel = mPagerViewModel.get();
    object.mAlarmProvider = mAlarmProvider.get();
    object.mPrefs = mPrefs.get();
    // The subclass fields are assigned first, then the superclass members binding fills the
    // inherited ones.
    supertype.injectMembers(object);
  }
}
