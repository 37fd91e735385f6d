/*
 * Collects one acceptable value from each of several LiveData sources and emits them together as a
 * single list. Callers queue the sources first, then activate them with a checker. Deactivation
 * detaches the observers and clears both the source map and the results.
 */
package de.calteto.android.data.objects;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZipLiveData<T> extends MediatorLiveData<List<T>> {

    private static final String TAG = ZipLiveData.class.getSimpleName();

    private final List<T> mResults = new ArrayList<>();
    private final Map<LiveData, Boolean> mSources = new HashMap<>();

    private boolean mActive;

    private void checkUpdate() {
        // A value is set only when no source is still marked false. For example, with three queued
        // sources, the first two acceptable values leave one false entry and emit nothing. The
        // third then triggers setValue with three items, in the order they arrived.
        boolean canSetValue = !mSources.containsValue(Boolean.FALSE);
        if (!canSetValue) return;

        timber.log.Timber.tag(TAG).d("All [%d] sources have updated. Setting value", mResults.size());
        setValue(mResults);
    }

    @MainThread
    public void activateSources(UpdateChecker<T> checker) {
        mActive = true;
        timber.log.Timber.tag(TAG).d("Activating [%d] sources", mSources.size());

        for (final LiveData source : mSources.keySet()) {
            addSource(source, item -> {
                // The mActive check drops callbacks that arrive after deactivation. A value the
                // checker rejects leaves the observer attached, so that source can still deliver
                // later.
                boolean canAdd = mActive && checker.isAcceptable((T) item);
                if (canAdd) {
                    timber.log.Timber.tag(TAG).d("Source [%s] updated with acceptable value [%s]", source.hashCode(), item);
                    // The source is removed after its first accepted value, so each source
                    // contributes at most one item.
                    removeSource(source);
                    mSources.put(source, true);
                    mResults.add((T) item);
                    checkUpdate();
                }
            });
        }
    }

    @MainThread
    public void deactivateSources() {
        mActive = false;
        for (LiveData source : mSources.keySet()) {
            removeSource(source);
        }
        mSources.clear();
        mResults.clear();
    }

    public void queueSource(@NonNull LiveData source) {
        // Queuing the same LiveData twice keeps a single map entry, so it counts once.
        mSources.put(Objects.requireNonNull(source), false);
    }

    public interface UpdateChecker<T> {
        boolean isAcceptable(T input);
    }

}
