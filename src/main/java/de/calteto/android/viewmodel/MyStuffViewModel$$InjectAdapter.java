/*
 * Dagger binding that builds a MyStuffViewModel from five dependencies. The linker first calls
 * attach, which looks up a binding for each constructor parameter by its key string.
 * getDependencies then reports those bindings to the graph, and get resolves each one and passes
 * the results to the constructor. The fields stay null until attach has run, so get must not be
 * called before it.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to instantiate the {@link de.calteto.android.viewmodel.MyStuffViewModel}
 */
public final class MyStuffViewModel$$InjectAdapter
        extends Binding<MyStuffViewModel>
        implements Provider<MyStuffViewModel>
{
    private Binding<Context> context;

    private Binding<BookmarkProvider> bookmarksProvider;

    private Binding<RecentlyListenedProvider> recentsProvider;

    private Binding<RecommendedStationsProvider> recommendedProvider;

    private Binding<NowPlayingByStationsProvider> nowPlayingByStationsProvider;

    /**
     * Constructs a new binding for {@link MyStuffViewModel}
     */
    public MyStuffViewModel$$InjectAdapter()
    {
        // The false flag marks the binding as not a singleton, so each get call creates a new view
        // model.
        super("de.calteto.android.viewmodel.MyStuffViewModel", "members/de.calteto.android.viewmodel.MyStuffViewModel",
                false, MyStuffViewModel.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // The key puts the ForApplication qualifier before the type, matching the qualified
        // context parameter of the constructor; a plain Context key would not match it.
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context"
                , MyStuffViewModel.class, getClass().getClassLoader());

        bookmarksProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider",
                MyStuffViewModel.class, getClass().getClassLoader());

        recentsProvider = (Binding<RecentlyListenedProvider>) linker.requestBinding("de.calteto.android.content.RecentlyListenedProvider",
                MyStuffViewModel.class, getClass().getClassLoader());

        recommendedProvider = (Binding<RecommendedStationsProvider>) linker.requestBinding("de.calteto.android.content.RecommendedStationsProvider",
                MyStuffViewModel.class, getClass().getClassLoader());

        nowPlayingByStationsProvider = (Binding<NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider",
                MyStuffViewModel.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Only get bindings are reported; the view model receives everything through its
        // constructor, so nothing is added to the members-injection set.
        getBindings.add(context);

        getBindings.add(bookmarksProvider);
        getBindings.add(recentsProvider);
        getBindings.add(recommendedProvider);
        getBindings.add(nowPlayingByStationsProvider);
    }

    @Override
    public MyStuffViewModel get()
    {
        // Each call reads the current instances from the five bindings and passes them in the
        // constructor's parameter order.
        return new MyStuffViewModel(context.get(), bookmarksProvider.get(), recentsProvider.get(),
                recommendedProvider.get(), nowPlayingByStationsProvider.get());
    }
}
