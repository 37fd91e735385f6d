/*
 * Dagger 1 binding for LocalStationsFragment. attach resolves the LocalStationsProvider binding
 * and the StationListFragment members binding. get builds a fragment with the no-argument
 * constructor and injects it, and injectMembers sets mProvider before handing the same object to
 * the superclass binding. attach must come first, because both fields are null until then.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.LocalStationsProvider;

import java.util.Set;

import javax.inject.Provider;

public final class LocalStationsFragment$$InjectAdapter extends Binding<LocalStationsFragment> implements MembersInjector<LocalStationsFragment>, Provider<LocalStationsFragment>
{
    private Binding<LocalStationsProvider> mProvider;
    private Binding<StationListFragment> supertype;

    public LocalStationsFragment$$InjectAdapter()
    {
        // Not a singleton (false), so every get() call returns a new fragment.
        super("de.calteto.android.fragment.LocalStationsFragment", "members/de.calteto.android.fragment.LocalStationsFragment", false, LocalStationsFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        mProvider = (Binding<LocalStationsProvider>) linker.requestBinding("de.calteto.android.content.LocalStationsProvider", LocalStationsFragment.class, getClass().getClassLoader());
        supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", LocalStationsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Only member-injection dependencies are listed, since nothing is passed to the
        // constructor.
        injectMembersBindings.add(mProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LocalStationsFragment get()
    {
        final LocalStationsFragment result = new LocalStationsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LocalStationsFragment object)
    {
        object.mProvider = mProvider.get();
        supertype.injectMembers(object);
    }
}
