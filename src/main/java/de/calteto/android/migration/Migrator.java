package de.calteto.android.migration;

import android.util.Log;

import de.calteto.android.Prefs;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Response;
import de.calteto.android.content.LegacyBookmarkProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Checks for existing bookmarks from the old database and converts them to API bookmarks
 * if found.
 */
public final class Migrator
{

    private static final String TAG = Migrator.class.getSimpleName();

    private final BehaviorSubject<State> mState;
    private final RadioDeApi mApi;
    private final Prefs mPrefs;
    private final LegacyBookmarkProvider mLegacyBookmarkProvider;

    /**
     * Default Constructor
     *
     * @param api the api
     * @param prefs the prefs
     * @param legacyBookmarkProvider the legacyBookmarkProvider
     */
    public Migrator(RadioDeApi api, Prefs prefs, LegacyBookmarkProvider legacyBookmarkProvider)
    {
        mApi = api;
        mPrefs = prefs;
        mLegacyBookmarkProvider = legacyBookmarkProvider;
        // Starts as IDLE, so new subscribers at once receive the latest state.
        mState = BehaviorSubject.create(State.IDLE);
        mState.onBackpressureDrop();
    }

    /**
     * The {@link BehaviorSubject} used to emit the current {@link State}. The current state can
     * be checked by the current value of the Subject.
     *
     * @return The migration state
     */
    public final Observable<State> getMigrationState()
    {
        return mState;
    }

    /**
     * Starts the migration.
     */
    public final void startMigration()
    {
        // A migration already marked done only emits IDLE again and makes no API calls.
        if ( ! mPrefs.areBookmarksMigrated())
        {
            onMigrationStarted();
            // mergeDelayError lets every bookmark call run before an error is reported, so one
            // failing station does not stop the others.
            Observable.mergeDelayError(createApiObservables(mApi, mLegacyBookmarkProvider.getBookmarkStationIds().subscribeOn(Schedulers.io())))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            // Success is recorded only when every call has completed without
                            // error.
                            onMigrationFinished(true);
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            Log.w(TAG, "onError when migrating bookmarks (some bookmarks may have been migrated)", e);
                            // Any error leaves the flag false, so the next start retries all ids,
                            // including any already added.
                            onMigrationFinished(false);
                        }

                        @Override
                        public void onNext(Response response)
                        {
                        }
                    });
        }
        else
        {
            onMigrationFinished(true);
        }
    }

    /**
     * Creates an {@link Observable} with a list of {@link Observable}s, merged into one.
     * Each item for iteration equals one API call
     *
     * @param api the API
     * @param existingBookmarks the old bookmarks
     * @return an {@link Observable} containing the list of Observables
     */
    private static Observable<Observable<Response>> createApiObservables(
            final RadioDeApi api, final Observable<List<Long>> existingBookmarks)
    {
        // Each list of station ids turns into one API call per id; an empty list completes at once
        // and counts as success.
        return existingBookmarks.flatMap(
                new Func1<List<Long>, Observable<Observable<Response>>>()
                {
                    @Override
                    public Observable<Observable<Response>> call(List<Long> stationIds)
                    {
                        List<Observable<Response>> observables = new ArrayList<>(stationIds.size());

                        for (Long id : stationIds)
                        {
                            Observable<Response> bookmark = api.addStationBookmark(id);
                            observables.add(bookmark);
                        }
                        return Observable.from(observables);
                    }
                });
    }

    /**
     * The migration is finished, update the state
     *
     * @param success whether the migration was successful
     */
    private void onMigrationFinished(boolean success)
    {
        // Stores the result before signalling IDLE, so observers seeing IDLE can read the final
        // flag.
        mPrefs.setBookmarksMigrated(success);
        mState.onNext(State.IDLE);
    }

    /**
     * The migration is started and in progress, update the state
     */
    private void onMigrationStarted()
    {
        mState.onNext(State.IN_PROGRESS);
    }

    /**
     * Available migration states
     */
    public enum State
    {
        /**
         * The migration is idle (not started or finished)
         */
        IDLE,

        /**
         * Migration in progress
         */
        IN_PROGRESS
    }
}
