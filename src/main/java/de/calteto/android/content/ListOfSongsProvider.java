/*
 * Base for providers that publish song lists: a subclass passes an API observable through
 * updateSubjectAndHandleErrorsObservable, which pushes each emitted list into one shared
 * BehaviorSubject, and consumers read that subject through getObservable. Because a
 * BehaviorSubject replays its latest value, a subscriber arriving after a fetch still receives the
 * most recent list.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Base class of all {@see Song} list providers based on behavior subject.
 * <p/>
 */
public abstract class ListOfSongsProvider extends BaseProvider {

    private final static String TAG = ListOfSongsProvider.class.getName();

    BehaviorSubject<List<Song>> mBehaviorSubject = BehaviorSubject.create();

    protected ListOfSongsProvider(Context context, RadioDeApi api, ErrorNotifier notifier) {
        super(context, api, notifier);
        mBehaviorSubject.onBackpressureDrop();
    }

    //
    // getter
    //

    @Override
    public Observable<List<Song>> getObservable() {
        // Drops lists a slow consumer cannot take instead of buffering them.
        return mBehaviorSubject.onBackpressureDrop();
    }

    //
    // helper methods
    //

    Observable<List<Song>> updateSubjectAndHandleErrorsObservable(Observable<List<Song>> apiObservable) {
        // Nothing runs until the result is subscribed; a failure is reported through
        // ErrorHandlerAction and still reaches the subscriber, and each list enters the subject
        // before moving downstream.
        return apiObservable
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .doOnNext(new Action1<List<Song>>() {
                    @Override
                    public void call(List<Song> songs) {
                        new StringBuilder("onNext() - update subject ").append(Thread.currentThread().getName());
                        mBehaviorSubject.onNext(songs);
                    }
                });
    }
}
