/*
 * Builds and injects SearchResultFragment instances for Dagger. attach asks the linker for the
 * view model binding, the event bus binding and the members binding of
 * BaseTrackingRecyclerViewFragment. getDependencies reports all three, and injectMembers copies
 * the resolved values into the fragment's fields before handing the object to the superclass
 * binding. attach must have run before get or injectMembers, because the binding fields are null
 * until then.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.viewmodel.SearchViewModel;

import java.util.Set;

import javax.inject.Provider;

public final class SearchResultFragment$$InjectAdapter
        extends Binding<SearchResultFragment>
        implements MembersInjector<SearchResultFragment>, Provider<SearchResultFragment> {
    private Binding<SearchViewModel> mViewModel;
    private Binding<Bus> mBus;
    private Binding<BaseTrackingRecyclerViewFragment> supertype;

    public SearchResultFragment$$InjectAdapter() {
        // The first key is used for plain lookup and the second for members injection. false marks
        // the binding as not a singleton, so each get call builds a new fragment.
        super("de.calteto.android.fragment.SearchResultFragment",
                "members/de.calteto.android.fragment.SearchResultFragment",
                false, SearchResultFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        mViewModel = (Binding<SearchViewModel>)
                linker.requestBinding("de.calteto.android.viewmodel.SearchViewModel",
                        SearchResultFragment.class, getClass().getClassLoader());
        mBus = (Binding<Bus>)
                linker.requestBinding("com.squareup.otto.Bus",
                        SearchResultFragment.class, getClass().getClassLoader());
        // The two extra flags request the superclass binding as a library binding that need not
        // have injections, so a superclass without injected fields still links.
        supertype = (Binding<BaseTrackingRecyclerViewFragment>)
                linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingRecyclerViewFragment",
                        SearchResultFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mViewModel);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final SearchResultFragment get() {
        SearchResultFragment result = new SearchResultFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(SearchResultFragment object) {
        object.mViewModel = mViewModel.get();
        object.mBus = mBus.get();
        supertype.injectMembers(object);
    }

}
