/*
 * Dagger binding that builds a SearchViewModel from the application context, the search provider
 * and the now-playing provider. attach resolves each dependency's binding by key, getDependencies
 * reports them to the graph, and get reads all three and calls the constructor. get needs attach
 * to have run first, since the fields start out null.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.SearchProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to instantiate {@link de.calteto.android.viewmodel.SearchViewModel}
 */
public final class SearchViewModel$$InjectAdapter
        extends Binding<SearchViewModel>
        implements Provider<SearchViewModel>
{
    private Binding<Context> con;

    private Binding<SearchProvider> searchProvider;

    private Binding<NowPlayingByStationsProvider> nowPlayingProvider;

    /**
     * Constructs a new binding for {@link SearchViewModel}
     */
    public SearchViewModel$$InjectAdapter()
    {
        // Not a singleton: each get call builds a fresh view model.
        super("de.calteto.android.viewmodel.SearchViewModel", "members/de.calteto.android.viewmodel.SearchViewModel",
                false, SearchViewModel.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // The qualifier prefix in the key matches the ForApplication annotation on the view
        // model's context parameter.
        con = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context"
                , SearchViewModel.class, getClass().getClassLoader());

        searchProvider = (Binding<SearchProvider>) linker.requestBinding("de.calteto.android.content.SearchProvider",
                SearchViewModel.class, getClass().getClassLoader());

        nowPlayingProvider = (Binding<NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider",
                SearchViewModel.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        getBindings.add(con);
        getBindings.add(searchProvider);
        getBindings.add(nowPlayingProvider);
    }

    @Override
    public SearchViewModel get()
    {
        // Argument order follows the constructor: context, search provider, now-playing provider.
        return new SearchViewModel(con.get(), searchProvider.get(), nowPlayingProvider.get());
    }
}
