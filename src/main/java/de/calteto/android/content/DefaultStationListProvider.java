/*
 * Wraps EditorPickStationsProvider with two BehaviorSubject caches: one for stripped station lists
 * and one for full Station lists. Each cache is fed by subscribing to the matching provider stream
 * in the constructor, so getStations and getStationsFull replay the latest list to new
 * subscribers. The fetch methods hand off to the provider.
 */
package de.calteto.android.content;

import android.support.annotation.NonNull;

import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class DefaultStationListProvider {
    private final EditorPickStationsProvider mEditorPickStationsProvider;
    private final BehaviorSubject<List<StrippedStation>> mEditorsPickCache;

    private final BehaviorSubject<List<Station>> mEditorsPickFullStationsCache;

    public DefaultStationListProvider(EditorPickStationsProvider topStationsProvider) {
        mEditorPickStationsProvider = topStationsProvider;
        mEditorsPickCache = BehaviorSubject.create();
        mEditorsPickCache.onBackpressureDrop();
        // The subject subscribes as an Observer, so a completion or error on the provider's
        // stripped stream would end this cache too.
        mEditorPickStationsProvider.getObservable().subscribe(mEditorsPickCache);

        mEditorsPickFullStationsCache = BehaviorSubject.create();
        mEditorsPickFullStationsCache.onBackpressureDrop();
        // The full-station cache is fed independently from getObservableFullStation, so the two
        // lists are updated separately.
        mEditorPickStationsProvider.getObservableFullStation().subscribe(mEditorsPickFullStationsCache);
    }

    public final Observable<List<StrippedStation>> getStations() {
        return mEditorsPickCache;
    }
    public final Observable<List<Station>> getStationsFull() {
        return mEditorsPickFullStationsCache;
    }

    /**
     * Starts a stripped-list request. Anything the provider emits on getObservable also reaches
     * getStations through the cache.
     */
    public final Subscription fetch(@NonNull Observer<List<StrippedStation>> apiObserver) {
        return mEditorPickStationsProvider.fetchEditorPickStations(apiObserver);
    }
    /**
     * Starts a full-station request. Anything the provider emits on getObservableFullStation also
     * reaches getStationsFull through its cache.
     */
    public final Subscription fetchFullStation(@NonNull Observer<List<Station>> apiObserver) {
        return mEditorPickStationsProvider.fetchEditorPickStationsFull(apiObserver);
    }
}
