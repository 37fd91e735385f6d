/*
 * Dagger binding that creates and injects MyFavoriteStationsFragment. attach must run first: it
 * looks up the BookmarkProvider binding and the members binding of StationListFragment.
 * injectMembers then sets mProvider and lets the supertype binding fill the inherited fields, and
 * get does the same for a fresh instance made with the no-argument constructor.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.BookmarkProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency Injection adapter class for the Fragment class MyFavoriteStationsFragment
 */
public final class MyFavoriteStationsFragment$$InjectAdapter
        extends Binding<MyFavoriteStationsFragment>
        implements MembersInjector<MyFavoriteStationsFragment>, Provider<MyFavoriteStationsFragment> {

    private Binding<BookmarkProvider>    mProvider;
    private Binding<StationListFragment> supertype;

    public MyFavoriteStationsFragment$$InjectAdapter() {
        // Registers under both the provide key and the members key; false marks the binding as not
        // a singleton, so get returns a new fragment on every call.
        super("de.calteto.android.fragment.MyFavoriteStationsFragment",
                "members/de.calteto.android.fragment.MyFavoriteStationsFragment", false,
                MyFavoriteStationsFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        mProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", MyFavoriteStationsFragment.class, getClass().getClassLoader());
        supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", MyFavoriteStationsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Construction takes no arguments, so both bindings serve member injection only and
        // nothing is added to getBindings.
        injectMembersBindings.add(mProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final MyFavoriteStationsFragment get() {
        MyFavoriteStationsFragment result = new MyFavoriteStationsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(MyFavoriteStationsFragment object) {
        // Sets this class's own field first, then the inherited fields through the supertype
        // binding.
        object.mProvider = mProvider.get();
        supertype.injectMembers(object);
    }

}
