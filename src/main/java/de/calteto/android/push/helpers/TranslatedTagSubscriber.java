/*
 * Rx subscriber that takes a translated tag and opens the station list activity as a new task,
 * filtered by facets built from both the English tag and the translated tag.
 */
package de.calteto.android.push.helpers;

import android.content.Context;

import de.calteto.android.activity.StationsListWithTabsActivity;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public class TranslatedTagSubscriber extends Subscriber<String> {

    /**
     * Held weakly so that a pending subscription does not keep the context alive.
     */
    WeakReference<Context> weakActivity;
    StationSectionType type;
    String englishTag;

    public TranslatedTagSubscriber(Context context, StationSectionType type,
                                   String englishTag) {
        this.weakActivity = new WeakReference<>(context);
        this.type = type;
        this.englishTag = englishTag;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(String translatedTag) {
        Context context = weakActivity.get();
        // If the context was collected before the value arrived, the emission is dropped and
        // nothing is opened.
        if (context != null) {
            StationsListWithTabsActivity.showNewTask(context, type,
                    FacetUtils.buildFacetsForStationsByTag(englishTag, translatedTag));
        }
    }
}
