/*
 * Keeps the user's station, song and podcast bookmarks in sync with the server. Each add or remove
 * call sends an API request and, on success, fetches the bookmarks again. Results are merged into
 * one shared Bookmarks cache and emitted on a BehaviorSubject that callers read through
 * getObservable. Pending station and song requests are tracked per key: a repeated identical call
 * is ignored, and an opposite call cancels the pending one. Observers remove the entry when the
 * request ends. Errors are reported through ErrorNotifier, and the subject then re-emits the
 * cached bookmarks.
 */
package de.calteto.android.content;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import de.calteto.android.R;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Response;
import de.calteto.android.api.model.Song;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.util.Linq;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class BookmarkProvider extends BaseProvider  {

    private static final String TAG = BookmarkProvider.class.getSimpleName();
    /**
     * Every fetch asks for page 1 with this size, so one request covers up to 1000 bookmarks of
     * the requested type.
     */
    private static final int FETCH_ALL_SIZE = 1000;

    /**
     * Pending requests keyed by song title and by station id. Synchronized maps make each single
     * get, put or remove atomic, because entries are added by callers and removed by the
     * observers.
     */
    private final Map<String, FavoriteSongRequest> mFavoriteSongRequests;
    private final Map<Long, BookmarkStationRequest> mBookmarkStationRequests;

    /**
     * Created with no initial value, so subscribers see nothing until the first fetch, operation
     * or error emits.
     */
    private final BehaviorSubject<Bookmarks> mBookmarksSubject;
    /**
     * A single instance shared by every transformer and observer. Results are merged into it, and
     * it is re-emitted when a request fails.
     */
    private final Bookmarks mCachedBookmarks;
    private final ErrorHandler mErrorHandler;

    public BookmarkProvider(@NonNull Context context, @NonNull RadioDeApi api, @NonNull ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);

        mFavoriteSongRequests = Collections.synchronizedMap(new HashMap());
        mBookmarkStationRequests = Collections.synchronizedMap(new HashMap());

        mBookmarksSubject = BehaviorSubject.create();
        mBookmarksSubject.onBackpressureDrop();
        mCachedBookmarks = new Bookmarks();

        mErrorHandler = new ErrorHandler(context, errorNotifier);
    }

    @Override
    @NonNull
    public Observable<Bookmarks> getObservable() {
        return mBookmarksSubject.onBackpressureDrop();
    }

    /**
     * Answers from the local cache without a network call, so it reflects only what the last merge
     * stored.
     */
    public boolean isBookmarkedStation(long stationId) {
        return mCachedBookmarks.isBookmarkedStation(stationId);
    }

    public boolean isBookmarkedSong(@NonNull final String streamTitle) {

        // TextUtils.isEmpty also accepts null, so a null or empty title returns false instead of
        // throwing.
        if(TextUtils.isEmpty(streamTitle)) {
            Log.w(TAG, "WARNING: null streamTitle in isBookmarkedSong");
            return false;
        } else {
            // The match ignores case, so a stream title of "Artist - Song" matches a bookmark
            // stored as "artist - song".
            return Linq.any(mCachedBookmarks.getSongBookmarks().getSongs(), new Func1<Song, Boolean>() {
                @Override
                public Boolean call(Song song) {
                    return streamTitle.equalsIgnoreCase(song.getStreamTitle());
                }
            });
        }
    }

    public void addStationBookmark(long stationId, @NonNull String localizedName) {
        modifyBookmark(stationId, localizedName, true);
    }

    public void removeStationBookmark(long stationId, @NonNull String localizedName) {
        modifyBookmark(stationId, localizedName, false);
    }

    /**
     * Only one request per station is kept. For example, with station 42: add, then add again
     * while the first is pending, and the second call returns at once. Add, then remove, and the
     * add's subscription is unsubscribed, its entry is dropped, and a remove request is sent.
     */
    private void modifyBookmark(final long stationId, @NonNull final String localizedName, final boolean isBookmarking) {
        BookmarkStationRequest request = mBookmarkStationRequests.get(stationId);
        if (request != null) {
            if (request.isBookmarking == isBookmarking) {
                return;
            }

            request.subscription.unsubscribe();
            mBookmarkStationRequests.remove(stationId);
        }

        Observable<Response> apiObservable =
                isBookmarking ? mApi.addStationBookmark(stationId) : mApi.removeStationBookmark(stationId);

        // On a successful Response, switchMap replaces it with a full fetch of ALL bookmarks; a
        // failed Response becomes an error. The transformer then reports errors and merges the
        // result into the cache, and the toast is shown on the main thread. Finally, the observer
        // pushes the result to the subject and clears this station's map entry.
        request = new BookmarkStationRequest(
                apiObservable.switchMap(new HandleUpdateResponseFunction(mApi, BookmarksType.ALL))
                .compose(new ApiResponseHandlerTransformer(mCachedBookmarks, mErrorHandler))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Bookmarks>() {
                    @Override
                    public void call(Bookmarks bookmarks) {
                        // The toast appears only after the re-fetch delivers bookmarks, never on
                        // error, and its text uses the station's localized name.
                        int msgId = R.string.rde_msg_success_favouriteStored;
                        if(!isBookmarking) {
                            msgId = R.string.rde_msg_success_favouriteRemoved;
                        }

                        String text = String.format(
                                mContext.getResources().getString(msgId),
                                localizedName);
                        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    }
                })
                .subscribe(new BookmarkStationApiObserver(mBookmarksSubject, mCachedBookmarks, mBookmarkStationRequests, stationId)), isBookmarking);

        // The entry stays until BookmarkStationApiObserver removes it on completion or error, so
        // later calls for the same station see the pending request.
        mBookmarkStationRequests.put(stationId, request);
    }

    public void addSongBookmark(@NonNull final String songTitle) {
        modifySongFavorite(songTitle, true);
    }

    public void removeSongBookmark(@NonNull final String songTitle) {
        modifySongFavorite(songTitle, false);
    }

    /**
     * Same scheme as modifyBookmark, keyed by the exact title string. Two titles that differ only
     * in case are tracked as separate requests, even though isBookmarkedSong treats them as equal.
     */
    private void modifySongFavorite(@NonNull final String songTitle, final boolean isFavoriting) {
        FavoriteSongRequest request = mFavoriteSongRequests.get(songTitle);
        if(request != null) {
            if(request.isFavoriting == isFavoriting) {
                return;
            }

            request.subscription.unsubscribe();
            mFavoriteSongRequests.remove(songTitle);
        }

        Observable<Response> apiObservable =
                isFavoriting ? mApi.addSongBookmark(songTitle) : mApi.removeSongBookmark(songTitle);

        // Only SONG bookmarks are fetched again here. mergeBookmarks keeps the cached station and
        // podcast sections whenever this response leaves them null.
        request = new FavoriteSongRequest(
                apiObservable.switchMap(new HandleUpdateResponseFunction(mApi, BookmarksType.SONG))
                .compose(new ApiResponseHandlerTransformer(mCachedBookmarks, mErrorHandler))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Bookmarks>() {
                    @Override
                    public void call(Bookmarks bookmarks) {
                        int msgId = R.string.rde_msg_success_songLiked;
                        if(!isFavoriting) {
                            msgId = R.string.rde_msg_success_songRemoved;
                        }

                        Resources res = mContext.getResources();
                        // The placeholder is filled with the "my songs" label, not the song title.
                        String text = String.format(res.getString(msgId), res.getString(R.string.rde_label_mySongs));
                        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    }
                })
                .subscribe(new FavoriteSongApiObserver(mBookmarksSubject, mCachedBookmarks, mFavoriteSongRequests, songTitle)),
                isFavoriting);

        mFavoriteSongRequests.put(songTitle, request);
    }

    public void fetchBookmarks(@NonNull SortType sortType) {
        fetchBookmarks(BookmarksType.ALL, sortType);
    }

    /**
     * The sort type is mapped to the API's alphabetical flag. The default branch throws for any
     * constant that is not handled, and a null sortType throws NullPointerException from the
     * switch.
     */
    public void fetchBookmarks(@NonNull final BookmarksType type, @NonNull SortType sortType) {
        boolean sortAlphabetical;
        switch (sortType) {
            case ALPHABETICAL:
                sortAlphabetical = true;
                break;
            case CHRONOLOGICAL:
                sortAlphabetical = false;
                break;
            default:
                throw new IllegalStateException("The sort type does not exist in the bookmarks");

        }

        // Results go through the same error reporting and merge as updates. The plain ApiObserver
        // has no map to clear, and there is no observeOn, so emissions arrive on whatever thread
        // the API delivers them.
        fetchBookmarksImpl(mApi, type, sortAlphabetical)
                .compose(new ApiResponseHandlerTransformer(mCachedBookmarks, mErrorHandler))
                .subscribe(new ApiObserver(mBookmarksSubject, mCachedBookmarks));
    }

    private static Observable<Bookmarks> fetchBookmarksImpl(@NonNull RadioDeApi api, @NonNull BookmarksType type, boolean sortAlphabetical) {
        return api.getBookmarks(type.name(), 1, FETCH_ALL_SIZE, sortAlphabetical);
    }

    /**
     * Each section is taken from the new response when it is non-null, and otherwise from the
     * cache. For example, a SONG fetch that returns songs but null stations and podcasts keeps the
     * cached stations and podcasts. Because the method is static synchronized, merges are
     * serialized across all instances.
     */
    private static synchronized Bookmarks mergeBookmarks(@NonNull Bookmarks existingBookmarks, @NonNull Bookmarks newBookmarks) {
        final Bookmarks.SongBookmarks songBookmarks =
                newBookmarks.getSongBookmarks() == null ? existingBookmarks.getSongBookmarks() : newBookmarks.getSongBookmarks();

        final Bookmarks.StationBookmarks stationBookmarks =
                newBookmarks.getStationBookmarks() == null ? existingBookmarks.getStationBookmarks() : newBookmarks.getStationBookmarks();

        final Bookmarks.PodcastBookmarks podcastBookmarks =
                newBookmarks.getPodcastBookmarks() == null ? existingBookmarks.getPodcastBookmarks() : newBookmarks.getPodcastBookmarks();

        return existingBookmarks.merge(songBookmarks, stationBookmarks, podcastBookmarks);
    }

    public enum SortType {
        CHRONOLOGICAL,
        ALPHABETICAL;
    }

    public enum BookmarksType {
        STATION,
        PODCAST,
        SONG,
        ALL;
    }

    /**
     * Pairs a pending song request's subscription with its direction, so modifySongFavorite can
     * tell a duplicate from a reversal.
     */
    private class FavoriteSongRequest {

        private Subscription subscription;
        private boolean isFavoriting;

        private FavoriteSongRequest(@NonNull Subscription subscription, boolean isFavoriting) {
            this.subscription = subscription;
            this.isFavoriting = isFavoriting;
        }
    }

    /**
     * Once the request finishes, either way, the song's entry is dropped, so the next call for
     * that title starts a new request.
     */
    private static class FavoriteSongApiObserver extends ApiObserver {

        private final Map<String, FavoriteSongRequest> requestMap;
        private final String songName;

        private FavoriteSongApiObserver(@NonNull Subject<Bookmarks, Bookmarks> subscriber,
                                        @NonNull Bookmarks currentBookmarks,
                                        @NonNull Map<String, FavoriteSongRequest> requestMap,
                                        @NonNull String songName) {
            super(subscriber, currentBookmarks);

            this.requestMap = requestMap;
            this.songName = songName;
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            requestMap.remove(songName);
        }

        @Override
        public void onError(final Throwable e) {
            super.onError(e);
            requestMap.remove(songName);
        }
    }

    /**
     * Pairs a pending station request's subscription with its direction, so modifyBookmark can
     * tell a duplicate from a reversal.
     */
    private class BookmarkStationRequest {

        private Subscription subscription;
        private boolean isBookmarking;

        private BookmarkStationRequest(@NonNull Subscription subscription, boolean isBookmarking) {
            this.subscription = subscription;
            this.isBookmarking = isBookmarking;
        }
    }

    /**
     * Once the request finishes, either way, the station's entry is dropped, so the next call for
     * that station starts a new request.
     */
    private static class BookmarkStationApiObserver extends ApiObserver {

        private final Map<Long, BookmarkStationRequest> requestMap;
        private final Long stationId;

        private BookmarkStationApiObserver(@NonNull Subject<Bookmarks, Bookmarks> subscriber,
                                           @NonNull Bookmarks currentBookmarks,
                                           @NonNull Map<Long, BookmarkStationRequest> requestMap,
                                           @NonNull Long stationId) {
            super(subscriber, currentBookmarks);

            this.requestMap = requestMap;
            this.stationId = stationId;
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            requestMap.remove(stationId);
        }

        @Override
        public void onError(final Throwable e) {
            super.onError(e);
            requestMap.remove(stationId);
        }
    }

    /**
     * Passes results to the shared subject but never passes on a terminal event. This keeps the
     * subject open across many requests, since a completed or errored BehaviorSubject would stop
     * emitting.
     */
    private static class ApiObserver implements Observer<Bookmarks> {

        private final Subject<Bookmarks, Bookmarks> mDestination;
        private Bookmarks mCurrentBookmarks;

        private ApiObserver(@NonNull Subject<Bookmarks, Bookmarks> subscriber,
                            @NonNull Bookmarks currentBookmarks) {
            mDestination = subscriber;
            mCurrentBookmarks = currentBookmarks;
        }

        @Override
        public void onCompleted() {
            //noop
        }

        @Override
        public void onError(Throwable e) {
            // On failure, subscribers get the cached bookmarks again, so they still receive a
            // value for the request that failed.
            mDestination.onNext(mCurrentBookmarks);
        }

        @Override
        public void onNext(Bookmarks bookmarks) {
           mDestination.onNext(bookmarks);
        }
    }

    /**
     * doOnError runs before map, so each error is reported once before it reaches the observer. It
     * is not swallowed. A BookmarkOperationFailureException, meaning the server rejected the
     * change, becomes a generic retry error; any other throwable, such as a network or parsing
     * error, becomes an API error.
     */
    private static class ApiResponseHandlerTransformer implements Observable.Transformer<Bookmarks, Bookmarks> {

        private final Bookmarks mCurrentBookmarks;
        private final ErrorHandler mErrorHandler;

        private ApiResponseHandlerTransformer(Bookmarks currentBookmarks, ErrorHandler errorHandler) {
            mCurrentBookmarks = currentBookmarks;
            mErrorHandler = errorHandler;
        }

        @Override
        public Observable<Bookmarks> call(Observable<Bookmarks> observable) {
            return
            observable.doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if(throwable instanceof BookmarkOperationFailureException) {
                        mErrorHandler.postGeneralError();
                    } else {
                        mErrorHandler.postApiError(throwable);
                    }
                }
            })
            .map(new Func1<Bookmarks, Bookmarks>() {
                @Override
                public Bookmarks call(Bookmarks bookmarks) {
                    new StringBuilder("Received new Bookmarks: ").append(bookmarks.toString());
                    // Each emitted Bookmarks is merged with the shared cache before it reaches
                    // subscribers.
                    return mergeBookmarks(mCurrentBookmarks, bookmarks);
                }
            });
        }
    }

    /**
     * Carries the error code of a Response that reported failure. The transformer only checks the
     * exception's type, not the code.
     */
    private static class BookmarkOperationFailureException extends Exception {

        private final int mErrorCode;

        private BookmarkOperationFailureException(int errorCode) {
            mErrorCode = errorCode;
        }

        public int getErrorCode() {
            return mErrorCode;
        }
    }

    /**
     * Turns failures into ErrorEvents built with the context and passes them to ErrorNotifier.
     */
    private static final class ErrorHandler {

        private final Context mContext;
        private final ErrorNotifier mErrorNotifier;

        public ErrorHandler(@NonNull final Context context,
                            @NonNull final ErrorNotifier errorNotifier) {

            mContext = context;
            mErrorNotifier = errorNotifier;
        }

        public final void postGeneralError() {
            mErrorNotifier.notify(ErrorEvent.makeGenericRetryError(mContext));
        }

        public final void postApiError(final Throwable throwable) {
            mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
        }
    }

    /**
     * Turns an add or remove Response into the next step. Success re-fetches bookmarks of the
     * given type in chronological order (the alphabetical flag is false), and failure becomes an
     * error Observable carrying the server's error code.
     */
    private static class HandleUpdateResponseFunction implements Func1<Response, Observable<Bookmarks>> {

        private final RadioDeApi mApi;
        private final BookmarksType mType;

        public HandleUpdateResponseFunction(@NonNull RadioDeApi api, @NonNull BookmarksType type) {
            mApi = api;
            mType = type;
        }

        @Override
        public Observable<Bookmarks> call(Response response) {
            if (response.isSuccess()) {
                return fetchBookmarksImpl(mApi, mType, false);
            }
            return Observable.error(new BookmarkOperationFailureException(response.getErrorCode()));
        }
    }
}
