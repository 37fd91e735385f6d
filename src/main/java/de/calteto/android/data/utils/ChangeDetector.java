/*
 * Merges snapshot data into existing entities in place, and tests whether two entities or entity
 * lists differ. The consolidate overloads copy selected snapshot fields onto the original only
 * when the ids match. On a mismatch they log an error and leave the original untouched, and each
 * returns the original object. The hasChanged overloads combine equals with deepEquals, and the
 * list-based ones walk elements pairwise through the single-entity check.
 */
package de.calteto.android.data.utils;

import de.calteto.android.data.entities.DataEntity;
import de.calteto.android.data.entities.DataListEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.TagEntity;

import java.util.Objects;

import java.util.List;

import timber.log.Timber;

public final class ChangeDetector {

    private static final String TAG = "ChangeDetector";

    private ChangeDetector() {
        // this class is not intended to be instantiated
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * A null snapshot is rejected along with an id mismatch. Zero and null snapshot values count
     * as absent and never overwrite the original: a snapshot with totalCount 0 keeps the
     * original's count. original itself must be non-null.
     */
    public static EpisodeListEntity consolidate(EpisodeListEntity original, EpisodeListEntity snapshot) {
        if (snapshot == null || original.getId() != snapshot.getId()) {
            logViolation();
            return original;
        }

        if (snapshot.getTitle() != null && !snapshot.getTitle().equals(original.getTitle())) {
            original.setTitle(snapshot.getTitle());
        }
        if (snapshot.getLastModified() != 0L && snapshot.getLastModified() != original.getLastModified()) {
            original.setLastModified(snapshot.getLastModified());
        }
        if (snapshot.getTotalCount() != 0 && snapshot.getTotalCount() != original.getTotalCount()) {
            original.setTotalCount(snapshot.getTotalCount());
        }
        if (snapshot.getLastLocalModified() != 0L && snapshot.getLastLocalModified() != original.getLastLocalModified()) {
            original.setLastLocalModified(snapshot.getLastLocalModified());
        }

        return original;
    }

    /**
     * Two nulls count as unchanged. If exactly one side is null, Objects.equals is false, so the
     * short-circuit returns true before deepEquals is reached. Otherwise equality is checked
     * first, then deepEquals.
     */
    public static <T extends DataEntity> boolean hasChanged(T original, T snapshot) {
        if (original == null && snapshot == null) return false;

        return !Objects.equals(original, snapshot) || !original.deepEquals(snapshot);
    }

    /**
     * Shared by the consolidate overloads whenever a snapshot is rejected.
     */
    private static void logViolation() {
        Timber.Tree logger = Timber.tag(TAG);
        logger.e("Cannot consolidate unequal entities, severe data state error");
    }

    /**
     * Changed if the wrappers differ by equals or by deepEquals, or if any element pair differs
     * under the list overload. The element walk runs only after both wrapper checks pass.
     */
    public static <T extends DataListEntity<V>, V extends DataEntity> boolean hasChanged(
            T original, T snapshot) {
        if (original == null && snapshot == null) return false;

        return !Objects.equals(original, snapshot)
                || !original.deepEquals(snapshot)
                || hasChanged(original.getElements(), snapshot.getElements());
    }

    /**
     * List.equals already compares size and element equals, so the loop only runs on same-sized
     * lists and snapshot.get(i) stays in range. Each pair then also gets deepEquals, which catches
     * changes that element equals ignores.
     */
    public static <T extends DataEntity> boolean hasChanged(List<T> original, List<T> snapshot) {
        if (original == null && snapshot == null) return false;

        if (!Objects.equals(original, snapshot)) return true;

        // Check deep equality for the elements now
        for (int i = 0; i < original.size(); i++) {
            T first = original.get(i);
            T second = snapshot.get(i);
            if (hasChanged(first, second)) return true;
        }

        return false;
    }

    /**
     * Name and tag type follow the snapshot whenever they differ. parentId and logo are copied
     * only when the snapshot supplies a non-null value. original, its id and its name must be
     * non-null.
     */
    public static TagEntity consolidate(TagEntity original, TagEntity snapshot) {
        if (snapshot == null || !original.getId().equals(snapshot.getId())) {
            logViolation();
            return original;
        }

        if (!original.getName().equals(snapshot.getName())) {
            original.setName(snapshot.getName());
        }
        if (original.getTagType() != snapshot.getTagType()) {
            original.setTagType(snapshot.getTagType());
        }
        if (snapshot.getParentId() != null && !snapshot.getParentId().equals(original.getParentId())) {
            original.setParentId(snapshot.getParentId());
        }
        if (snapshot.getLogo() != null && !snapshot.getLogo().equals(original.getLogo())) {
            original.setLogo(snapshot.getLogo());
        }

        return original;
    }

    /**
     * Here the snapshot must be non-null, since the id check dereferences it. Title, description,
     * parent id and publish date follow the snapshot whenever they differ, even to a null publish
     * date. Duration is replaced only while the original's is zero or negative: 0 becomes the
     * snapshot's 1800, but an existing 1200 stays. The logo is copied only when the snapshot's is
     * non-null.
     */
    public static EpisodeEntity consolidate(EpisodeEntity original, EpisodeEntity snapshot) {
        // sanity check
        if (!original.getId().equals(snapshot.getId())) {
            logViolation();
            return original;
        }

        if (!original.getTitle().equals(snapshot.getTitle())) {
            original.setTitle(snapshot.getTitle());
        }
        if (!original.getDescription().equals(snapshot.getDescription())) {
            original.setDescription(snapshot.getDescription());
        }
        if (!original.getParentId().equals(snapshot.getParentId())) {
            original.setParentId(snapshot.getParentId());
        }
        if (!Objects.equals(original.getPublishDate(), snapshot.getPublishDate())) {
            original.setPublishDate(snapshot.getPublishDate());
        }
        if (original.getDuration().intValue() <= 0 && !Objects.equals(original.getDuration(), snapshot.getDuration())) {
            original.setDuration(snapshot.getDuration());
        }
        if (snapshot.getLogo100x100() != null && !snapshot.getLogo100x100().equals(original.getLogo100x100())) {
            original.setLogo100x100(snapshot.getLogo100x100());
        }

        return original;
    }
}
