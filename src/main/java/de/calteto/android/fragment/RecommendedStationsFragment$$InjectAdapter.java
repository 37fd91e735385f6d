/*
 * Dagger binding that creates and injects RecommendedStationsFragment. attach resolves the
 * RecommendedStationsProvider binding and the StationListFragment members binding, and must run
 * before get or injectMembers. injectMembers assigns mProvider and then lets the superclass
 * binding inject the inherited fields on the same instance.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.RecommendedStationsProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter for {@link de.calteto.android.fragment.RecommendedStationsFragment}.
 */
public final class RecommendedStationsFragment$$InjectAdapter
        extends Binding<RecommendedStationsFragment>
        implements MembersInjector<RecommendedStationsFragment>, Provider<RecommendedStationsFragment> {
    /**
     * Filled in by attach; its get supplies the fragment's mProvider field.
     */
    private Binding<RecommendedStationsProvider> mProvider;
    /**
     * Uses the "members/" key of StationListFragment, so only the superclass's fields are injected
     * through it.
     */
    private Binding<StationListFragment> supertype;

    public RecommendedStationsFragment$$InjectAdapter() {
        // The false flag means the binding is not a singleton, so each get returns a new fragment.
        super("de.calteto.android.fragment.RecommendedStationsFragment",
                "members/de.calteto.android.fragment.RecommendedStationsFragment", false,
                RecommendedStationsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mProvider =
                (Binding<RecommendedStationsProvider>) linker.requestBinding(
                        "de.calteto.android.content.RecommendedStationsProvider",
                        RecommendedStationsFragment.class,
                        getClass().getClassLoader());
        supertype =
                (Binding<StationListFragment>) linker.requestBinding(
                        "members/de.calteto.android.fragment.StationListFragment",
                        RecommendedStationsFragment.class,
                        getClass().getClassLoader(),
                        false,
                        true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Listed only as member-injection dependencies, since construction takes no arguments and
        // getBindings stays empty.
        injectMembersBindings.add(mProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RecommendedStationsFragment get() {
        RecommendedStationsFragment result = new RecommendedStationsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RecommendedStationsFragment object) {
        object.mProvider = mProvider.get();
        // Delegates after setting mProvider, completing injection of the fields declared in
        // superclasses.
        supertype.injectMembers(object);
    }

}
