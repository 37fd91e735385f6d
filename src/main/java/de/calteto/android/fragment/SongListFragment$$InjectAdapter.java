/*
 * Fills the fields of an existing SongListFragment subclass instance. injectMembers sets
 * mBookmarksProvider from the BookmarkProvider binding, then passes the object to the members
 * binding of BaseTrackingRecyclerViewFragment for inherited fields. There is no get, because the
 * fragment is abstract and cannot be built here.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.BookmarkProvider;

import java.util.Set;

public final class SongListFragment$$InjectAdapter extends Binding<SongListFragment> implements MembersInjector<SongListFragment> {
    private Binding<BookmarkProvider> mBookmarksProvider;
    private Binding<BaseTrackingRecyclerViewFragment> supertype;

    public SongListFragment$$InjectAdapter() {
        // The null provide key means callers can only ask for members injection, never for a new
        // instance.
        super(null, "members/de.calteto.android.fragment.SongListFragment", false, SongListFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        mBookmarksProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", SongListFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseTrackingRecyclerViewFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingRecyclerViewFragment", SongListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set because there is no constructor injection.
        injectMembersBindings.add(mBookmarksProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final void injectMembers(SongListFragment object) {
        object.mBookmarksProvider = mBookmarksProvider.get();
        supertype.injectMembers(object);
    }
}
