/*
 * A Dagger 1 members-injection binding for StationDetailsHeaderItemViewHolder. The linker calls
 * attach first, which resolves a binding for each of the five injected dependencies and the
 * members binding of BaseViewHolder. injectMembers reads those bindings, so it must not run before
 * attach. It writes the holder's fields directly, which is why those fields are package-visible
 * rather than private.
 */
package de.calteto.android.adapter.recyclerview.holders;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;

public final class StationDetailsHeaderItemViewHolder$$InjectAdapter extends Binding<StationDetailsHeaderItemViewHolder>
        implements MembersInjector<StationDetailsHeaderItemViewHolder> {

    private Binding<Tracker> mTracker;
    private Binding<AlarmViewModel> mAlarmViewModel;
    private Binding<BookmarkProvider> mBookmarkProvider;
    private Binding<AlarmProvider> mAlarmProvider;
    private Binding<PlayerClient> mPlayerClient;
    private Binding<BaseViewHolder> supertype;

    public StationDetailsHeaderItemViewHolder$$InjectAdapter() {
        // It is registered under the members key only, with no provide key and not as a singleton.
        // The graph can therefore inject an existing holder but cannot construct one.
        super(null, "members/de.calteto.android.adapter.recyclerview.holders.StationDetailsHeaderItemViewHolder", false,
                StationDetailsHeaderItemViewHolder.class);
    }

    @Override
    public void attach(Linker linker) {
        mTracker = (Binding<Tracker>) linker.requestBinding("de.calteto.android.tracking.Tracker",
                StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mAlarmViewModel = (Binding<AlarmViewModel>) linker.requestBinding("de.calteto.android.viewmodel.AlarmViewModel",
                StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mBookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider",
                StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mAlarmProvider = (Binding<AlarmProvider>) linker.requestBinding("de.calteto.android.content.AlarmProvider",
                StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        mPlayerClient = (Binding<PlayerClient>) linker.requestBinding("de.calteto.android.service.PlayerClient",
                StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader());
        // Requests the members binding of the base class, so fields declared in BaseViewHolder are
        // filled as well.
        supertype = (Binding<BaseViewHolder>) linker.requestBinding$67a6cde8("members/de.calteto.android.adapter.recyclerview.holders.BaseViewHolder",
                StationDetailsHeaderItemViewHolder.class, getClass().getClassLoader(), false);
    }

    @Override
    public void injectMembers(StationDetailsHeaderItemViewHolder object) {
        object.mTracker = mTracker.get();
        object.mAlarmViewModel = mAlarmViewModel.get();
        object.mBookmarkProvider = mBookmarkProvider.get();
        object.mAlarmProvider = mAlarmProvider.get();
        object.mPlayerClient = mPlayerClient.get();
        // The base class injection runs after the subclass fields are set, so one call fills every
        // injected field up the hierarchy.
        supertype.injectMembers(object);
    }
}
