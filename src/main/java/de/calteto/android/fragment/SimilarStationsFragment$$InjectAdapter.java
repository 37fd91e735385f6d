/*
 * Lets the dependency injector create and fill a SimilarStationsFragment. attach looks up the
 * SimilarStationsProvider binding and the members binding of StationListFragment. get builds a
 * fragment with the no-argument constructor, and injectMembers sets mProvider and then passes the
 * same object to the superclass binding so inherited fields are filled too. attach must run before
 * get or injectMembers, because both bindings are null until then.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.SimilarStationsProvider;

import java.util.Set;

import javax.inject.Provider;

public final class SimilarStationsFragment$$InjectAdapter extends Binding<SimilarStationsFragment> implements Provider<SimilarStationsFragment>, MembersInjector<SimilarStationsFragment> {
    private Binding<SimilarStationsProvider> mProvider;
    private Binding<StationListFragment> supertype;

    public SimilarStationsFragment$$InjectAdapter() {
        // The first key lets callers request a whole instance and the second key members-only
        // injection, and false means each get builds a new fragment.
        super("de.calteto.android.fragment.SimilarStationsFragment", "members/de.calteto.android.fragment.SimilarStationsFragment", false, SimilarStationsFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        mProvider = (Binding<SimilarStationsProvider>) linker.requestBinding("de.calteto.android.content.SimilarStationsProvider", SimilarStationsFragment.class, getClass().getClassLoader());
        supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", SimilarStationsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set only, since the fragment has no injected
        // constructor.
        injectMembersBindings.add(mProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final SimilarStationsFragment get() {
        SimilarStationsFragment result = new SimilarStationsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(SimilarStationsFragment object) {
        object.mProvider = mProvider.get();
        supertype.injectMembers(object);
    }
}
