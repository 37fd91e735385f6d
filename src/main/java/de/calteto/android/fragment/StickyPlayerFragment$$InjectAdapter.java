/*
 * Supplies StickyPlayerFragment instances and field injection to a Dagger 1 object graph. attach
 * asks the Linker for bindings for Prefs, the three content providers and the members-only binding
 * of MediaConsumerFragment, and keeps them in fields. getDependencies reports all five as
 * members-injection dependencies. get() builds a fragment and then calls injectMembers on it.
 * attach must therefore run before get or injectMembers, since every binding field stays null
 * until then.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.StationProvider;

import java.util.Set;

import javax.inject.Provider;

public final class StickyPlayerFragment$$InjectAdapter extends Binding<StickyPlayerFragment> implements MembersInjector<StickyPlayerFragment>, Provider<StickyPlayerFragment> {
  private Binding<Prefs> mPrefs;
  private Binding<StationProvider> mStationProvider;
  private Binding<DefaultStationListProvider> mDefaultStationListProvider;
  private Binding<BookmarkProvider> mBookmarkProvider;
  private Binding<MediaConsumerFragment> supertype;

  /**
   * The provide key is the bare class name and the members key adds the "members/" prefix. The
   * false flag marks the binding as not a singleton, so each get() returns a new fragment.
   */
  public StickyPlayerFragment$$InjectAdapter() {
    super("de.calteto.android.fragment.StickyPlayerFragment", "members/de.calteto.android.fragment.StickyPlayerFragment", false, StickyPlayerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mPrefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", StickyPlayerFragment.class, getClass().getClassLoader());
    mStationProvider = (Binding<StationProvider>) linker.requestBinding("de.calteto.android.content.StationProvider", StickyPlayerFragment.class, getClass().getClassLoader());
    mDefaultStationListProvider = (Binding<DefaultStationListProvider>) linker.requestBinding("de.calteto.android.content.DefaultStationListProvider", StickyPlayerFragment.class, getClass().getClassLoader());
    mBookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", StickyPlayerFragment.class, getClass().getClassLoader());
    // Uses the "members/" key, so only the superclass's field injection is linked and not a way to
    // construct MediaConsumerFragment; the two extra flags apply to this request alone.
    supertype = (Binding<MediaConsumerFragment>) linker.requestBinding("members/de.calteto.android.fragment.MediaConsumerFragment", StickyPlayerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set because they are only used to fill fields in injectMembers,
    // never to construct an object.
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mStationProvider);
    injectMembersBindings.add(mDefaultStationListProvider);
    injectMembersBindings.add(mBookmarkProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StickyPlayerFragment get() {
    StickyPlayerFragment result = new StickyPlayerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StickyPlayerFragment object) {
    // Each field takes a fresh get() from its binding on every injection; the superclass's members
    // are injected last, after this class's four fields.
    object.mPrefs = mPrefs.get();
    object.mStationProvider = mStationProvider.get();
    object.mDefaultStationListProvider = mDefaultStationListProvider.get();
    object.mBookmarkProvider = mBookmarkProvider.get();
    supertype.injectMembers(object);
  }

}
