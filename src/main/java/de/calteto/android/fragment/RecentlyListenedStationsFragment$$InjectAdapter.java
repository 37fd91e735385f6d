/*
 * Dagger binding for RecentlyListenedStationsFragment, used both to construct the fragment and to
 * fill in the @Inject fields of an existing one. attach must run first: it resolves the
 * RecentlyListenedProvider binding and the members binding of StationListFragment. injectMembers
 * then sets mProvider and hands the object to the superclass binding, so inherited fields are
 * injected too.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.RecentlyListenedProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter for {@link de.calteto.android.fragment.RecentlyListenedStationsFragment}.
 */
public final class RecentlyListenedStationsFragment$$InjectAdapter
        extends Binding<RecentlyListenedStationsFragment>
        implements MembersInjector<RecentlyListenedStationsFragment>, Provider<RecentlyListenedStationsFragment> {
    /**
     * Resolved in attach; it supplies the value assigned to the fragment's mProvider field.
     */
    private Binding<RecentlyListenedProvider> mProvider;
    /**
     * Requested by the superclass's "members/" key, so it only injects fields declared on
     * StationListFragment and its parents.
     */
    private Binding<StationListFragment> supertype;

    public RecentlyListenedStationsFragment$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get call builds a new
        // fragment.
        super("de.calteto.android.fragment.RecentlyListenedStationsFragment",
                "members/de.calteto.android.fragment.RecentlyListenedStationsFragment", false,
                RecentlyListenedStationsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mProvider =
                (Binding<RecentlyListenedProvider>) linker.requestBinding(
                        "de.calteto.android.content.RecentlyListenedProvider",
                        RecentlyListenedStationsFragment.class,
                        getClass().getClassLoader());
        supertype =
                (Binding<StationListFragment>) linker.requestBinding(
                        "members/de.calteto.android.fragment.StationListFragment",
                        RecentlyListenedStationsFragment.class,
                        getClass().getClassLoader(),
                        false,
                        true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Both go into injectMembersBindings because the no-argument constructor needs nothing,
        // leaving getBindings empty.
        injectMembersBindings.add(mProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RecentlyListenedStationsFragment get() {
        RecentlyListenedStationsFragment result = new RecentlyListenedStationsFragment();
        // A fragment built here is injected the same way as one the system recreates and passes to
        // injectMembers.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RecentlyListenedStationsFragment object) {
        object.mProvider = mProvider.get();
        // Runs after this class's own field is set, so the superclass's inherited fields are
        // filled on the same object.
        supertype.injectMembers(object);
    }

}
