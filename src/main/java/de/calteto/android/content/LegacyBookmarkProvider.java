package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.migration.LegacyBookmarksUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Provider for the old bookmarks,
 * only used once to migrate old bookmarks to the new system
 * <p>
 */
@Singleton
public class LegacyBookmarkProvider {

    private final Context mContext;

    @Inject
    public LegacyBookmarkProvider(@ForApplication Context context) {
        mContext = context;
    }

    /**
     * The ids are read once when this method is called, not when someone subscribes; the
     * Observable then replays that same list to every subscriber.
     */
    public Observable<List<Long>> getBookmarkStationIds() {
        return Observable.just(LegacyBookmarksUtils.getOldBookmarkStationIds(mContext));
    }
}
