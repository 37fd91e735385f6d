/*
 * Caches the latest editor's-pick list of full Station objects from
 * EditorPickStationsFullObjectProvider in a BehaviorSubject, so late subscribers get the last list
 * immediately. fetch hands off to that provider.
 */
package de.calteto.android.content;

import android.support.annotation.NonNull;

import de.calteto.android.api.model.Station;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class DefaultStationFullObjectListProvider {

    private final EditorPickStationsFullObjectProvider mEditorPickStationsFullObjectProvider;
    private final BehaviorSubject<List<Station>> mEditorsPickCache;

    public DefaultStationFullObjectListProvider(EditorPickStationsFullObjectProvider topStationsProvider) {
        mEditorPickStationsFullObjectProvider = topStationsProvider;
        mEditorsPickCache = BehaviorSubject.create();
        mEditorsPickCache.onBackpressureDrop();
        // The subject subscribes as an Observer, so a terminal event from the provider would end
        // the cache as well.
        mEditorPickStationsFullObjectProvider.getObservable().subscribe(mEditorsPickCache);
    }

    public final Observable<List<Station>> getStations() {
        return mEditorsPickCache;
    }

    /**
     * Whatever the provider then emits on getObservable also reaches getStations through the
     * cache.
     */
    public final Subscription fetch(@NonNull Observer<List<Station>> apiObserver) {
        return mEditorPickStationsFullObjectProvider.fetchEditorPickStations(apiObserver);
    }
}
