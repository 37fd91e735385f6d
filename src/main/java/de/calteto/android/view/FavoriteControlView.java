/*
 * Shows a toggle icon for whether a song title is among the song bookmarks. connect subscribes to
 * a BookmarkProvider's bookmark stream, maps each emission to a liked flag on a background
 * scheduler and applies it on the main thread, storing it in mIsFavorite. The same call installs a
 * click handler that adds or removes the bookmark through the provider. disconnect, also run on
 * detach, ends the subscription, so a reattached view needs connect again.
 */
package de.calteto.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Song;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.Linq;
import de.calteto.android.util.RxUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteControlView extends FrameLayout {

    private static final String TAG = FavoriteControlView.class.getSimpleName();

    private ImageView mFavoriteControlImageView;
    /**
     * Last state delivered by the subscription; clicks read it to decide between adding and
     * removing, and it changes only when the stream emits.
     */
    private boolean mIsFavorite;
    private Drawable mUnlikedDrawable;
    private Drawable mLikedDrawable;
    private Subscription mBookmarksStateSubscription;
    private Tracker mTracker;

    /* CONSTRUCTION */
    // ============================================================================================

    public FavoriteControlView(Context context) {
        super(context);
        init(null);
    }

    public FavoriteControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FavoriteControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Only attributes actually set on the element are visited through getIndexCount; a
        // drawable left unset stays null, and setting a null drawable clears the image.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FavoriteControlView);
        int size = typedArray.getIndexCount();
        for (int i = 0; i < size; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.FavoriteControlView_favoriteControlLikedDrawable:
                    mLikedDrawable = typedArray.getDrawable(attr);
                    break;
                case R.styleable.FavoriteControlView_favoriteControlUnlikedDrawable:
                    mUnlikedDrawable = typedArray.getDrawable(attr);
                    break;
            }
        }
        typedArray.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View layout = layoutInflater.inflate(R.layout.view_favorite_control, this, true);
        mFavoriteControlImageView = (ImageView) layout.findViewById(R.id.imageView_favoriteControl);

        // The layout editor preview skips the tracker lookup, leaving mTracker null.
        if(!isInEditMode())
            mTracker = RadioDeApplication.getTracker(getContext());
    }

    /* CONNECTIONS */
    // ============================================================================================

    private void connectImp(final BookmarkProvider bookmarkProvider, final String songTitle) {
        // Ending any earlier subscription first keeps a reconnect, for example with a new song
        // title, from letting the old title's stream still update the icon.
        RxUtils.safeUnsubscribe(mBookmarksStateSubscription);
        // startWith(false) shows the unliked icon as soon as the subscription starts, before the
        // provider emits; the mapping runs on the computation scheduler and results arrive on the
        // main thread for the view update.
        mBookmarksStateSubscription = bookmarkProvider
                .getObservable().map(new Func1<Bookmarks, Boolean>() {
                    @Override
                    public Boolean call(Bookmarks bookmarks) {
                        // A song matches when its stream title equals the connected title ignoring
                        // case, so "Song" and "SONG" both count.
                        return Linq.any(bookmarks.getSongBookmarks().getSongs(), new Func1<Song, Boolean>() {
                            @Override
                            public Boolean call(Song song) {
                                return song.getStreamTitle().equalsIgnoreCase(songTitle);
                            }
                        });
                    }
                }).startWith(false)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isFavorite) {
                        mIsFavorite = isFavorite;
                        flip(isFavorite, songTitle);
                    }
                });

        // The listener is replaced on each connect, so clicks act on the latest provider and
        // title.
        mFavoriteControlImageView.setOnClickListener(new OnClickFavoriteAction(bookmarkProvider, songTitle));
    }


    public void connect(final BookmarkProvider bookmarkProvider, final String songTitle) {
        connectImp(bookmarkProvider, songTitle);
    }

    public void disconnect() {
        RxUtils.safeUnsubscribe(mBookmarksStateSubscription);
        mBookmarksStateSubscription = null;
    }

    /* ICON */
    // ============================================================================================

    private void flip(boolean isFavorite, String streamTitle) {
        setFavoriteIcon(isFavorite);
    }

    /**
     * Changes only the icon, not mIsFavorite, so the next click still decides from the stream's
     * last value.
     */
    public void setFavoriteIcon(final boolean isFavorite) {
        mFavoriteControlImageView.setImageDrawable(isFavorite ? mLikedDrawable : mUnlikedDrawable);
    }

    /* HELPERS */
    // ============================================================================================

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disconnect();
    }

    private class OnClickFavoriteAction implements View.OnClickListener {

        private final BookmarkProvider bookmarkProvider;
        private final String songTitle;

        private OnClickFavoriteAction(BookmarkProvider bookmarkProvider, String songTitle) {
            this.bookmarkProvider = bookmarkProvider;
            this.songTitle = songTitle;
        }

        @Override
        public void onClick(View v) {
            // The icon flips at once while mIsFavorite keeps the old value until the stream
            // reports the change; with mIsFavorite false, the icon turns liked, TO_FAVORITE_SONG
            // is tracked and addSongBookmark is called.
            flip(!mIsFavorite, songTitle);

            if (mIsFavorite) {
                mTracker.trackButton(ButtonEvent.UN_FAVORITE_SONG);
                bookmarkProvider.removeSongBookmark(songTitle);
            } else {
                mTracker.trackButton(ButtonEvent.TO_FAVORITE_SONG);
                bookmarkProvider.addSongBookmark(songTitle);
            }
        }
    }
}
