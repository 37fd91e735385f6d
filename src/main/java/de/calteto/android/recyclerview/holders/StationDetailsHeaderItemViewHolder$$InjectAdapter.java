/*
 * Lets a Dagger 1 object graph fill the injected fields of StationDetailsHeaderItemViewHolder.
 * attach must run first: it asks the Linker for a binding for each injected type and for
 * BaseViewHolder's member injection. getDependencies reports those bindings to the graph.
 * injectMembers copies one instance from each binding into the holder's package-private fields and
 * then lets the supertype binding inject the inherited members.
 */
package de.calteto.android.recyclerview.holders;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;

import java.util.Set;

public final class StationDetailsHeaderItemViewHolder$$InjectAdapter extends Binding<StationDetailsHeaderItemViewHolder>
        implements MembersInjector<StationDetailsHeaderItemViewHolder> {
    private Binding<Tracker> mTracker;
    private Binding<AlarmProvider> mAlarmProvider;
    private Binding<Bus> mBus;
    private Binding<AlarmViewModel> mAlarmViewModel;
    private Binding<BookmarkProvider> mBookmarkProvider;
    private Binding<BaseViewHolder> supertype;

    public StationDetailsHeaderItemViewHolder$$InjectAdapter() {
        // There is no provide key, so this binding can only inject members into an existing holder
        // and cannot construct one. It is not a singleton, and it names the holder class as the
        // class that requires it.
        super(null, "members/de.calteto.android.recyclerview.holders.StationDetailsHeaderItemViewHolder", false, StationDetailsHeaderItemViewHolder.class);
    }

    @Override
    public void attach(Linker linker) {
        mTracker = (Binding<Tracker>) linker.requestBinding("de.calteto.android.tracking.Tracker", StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mAlarmViewModel = (Binding<AlarmViewModel>) linker.requestBinding("de.calteto.android.viewmodel.AlarmViewModel", StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mBookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mAlarmProvider = (Binding<AlarmProvider>) linker.requestBinding("de.calteto.android.content.AlarmProvider", StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        // The "members/" key asks for BaseViewHolder's field injection rather than an instance of
        // it. The two trailing flags are passed as false and true.
        supertype = (Binding<BaseViewHolder>) linker.requestBinding(
                "members/de.calteto.android.recyclerview.holders.BaseViewHolder", StationDetailsHeaderItemViewHolder.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into getBindings, because
        // this binding never calls a constructor.
        injectMembersBindings.add(mTracker);
        injectMembersBindings.add(mAlarmViewModel);
        injectMembersBindings.add(mBookmarkProvider);
        injectMembersBindings.add(mAlarmProvider);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(StationDetailsHeaderItemViewHolder object) {
        object.mTracker = mTracker.get();
        object.mAlarmViewModel = mAlarmViewModel.get();
        object.mBookmarkProvider = mBookmarkProvider.get();
        object.mAlarmProvider = mAlarmProvider.get();
        object.mBus = mBus.get();
        // The holder's own fields are filled first, then the inherited ones.
        supertype.injectMembers(object);
    }
}
