/*
 * Builds and injects SelectStationDialogFragment for Dagger. attach resolves the
 * AlarmStationListViewModel binding and the members binding of InjectingDialogFragment, and
 * getDependencies reports both as members-injection dependencies. injectMembers sets the view
 * model field, then passes the object to the superclass binding. get creates a fresh instance with
 * the no-argument constructor and injects it, so attach must have run first.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.inject.components.InjectingDialogFragment;
import de.calteto.android.viewmodel.AlarmStationListViewModel;

import java.util.Set;

import javax.inject.Provider;

public final class SelectStationDialogFragment$$InjectAdapter
        extends Binding<SelectStationDialogFragment>
        implements MembersInjector<SelectStationDialogFragment>, Provider<SelectStationDialogFragment> {
    private Binding<AlarmStationListViewModel> mAlarmStationListViewModel;
    private Binding<InjectingDialogFragment> supertype;

    public SelectStationDialogFragment$$InjectAdapter() {
        // false marks the binding as not a singleton, which matches get constructing a new dialog
        // on each call.
        super("de.calteto.android.fragment.SelectStationDialogFragment",
                "members/de.calteto.android.fragment.SelectStationDialogFragment",
                false, SelectStationDialogFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        mAlarmStationListViewModel = (Binding<AlarmStationListViewModel>)
                linker.requestBinding("de.calteto.android.viewmodel.AlarmStationListViewModel",
                        SelectStationDialogFragment.class, getClass().getClassLoader());
        // Requested as a library binding that may have no injections, so a superclass without
        // injected fields still links.
        supertype = (Binding<InjectingDialogFragment>)
                linker.requestBinding("members/de.calteto.android.inject.components.InjectingDialogFragment",
                        SelectStationDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mAlarmStationListViewModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final SelectStationDialogFragment get() {
        SelectStationDialogFragment result = new SelectStationDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(SelectStationDialogFragment object) {
        object.mAlarmStationListViewModel = mAlarmStationListViewModel.get();
        // The superclass binding runs after this class's own field is set and fills whatever
        // InjectingDialogFragment declares.
        supertype.injectMembers(object);
    }

}
