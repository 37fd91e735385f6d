/*
 * Supplies highlight updates and tops up a tag set with default tags. highlightsUpdates calls
 * JsonHelper.ensureLoaded, then wraps the highlights state in a FlowTransform and hands that, with
 * this source, to a PlaybackInteractor. addDefaultTags walks the default selections for a playable
 * type and turns each one whose system name is not already a tag id into a new Tag, stopping once
 * the set reaches the desired size.
 */
package unnamed;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.Tag;
import de.calteto.android.base.models.firebase.SelectionDefault;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class DefaultTagsSource extends BaseNowPlaying implements HighlightSource {
    public final DebugModeAware localStore;

    public DefaultTagsSource(PlayableRepository repository, DebugModeAware localStore, PlayableRemoteSource remoteSource, SchedulerProvider schedulers) {
        super(repository, remoteSource, schedulers);
        this.localStore = localStore;
    }

    public final PlaybackInteractor highlightsUpdates() {
        LogTree logger = Logging.tree;
        logger.info("getHighlightsUpdates called");
        Type selectionType = JsonHelper.selectionType;
        logger.info("getHighlightsUpdates");
        JsonHelper.ensureLoaded();
        MutableState highlights = JsonHelper.highlights;
        FlowTransform bodyWrapper = new FlowTransform(highlights, (byte) 14);
        return new PlaybackInteractor(bodyWrapper, this, (byte) 2);
    }

    /**
     * Does nothing when the set already holds desiredSize or more entries. Example: 3 tags and
     * desiredSize 5 adds at most two, returning as soon as the size reaches 5.
     */
    public static void addDefaultTags(LinkedHashSet set, int desiredSize, PlayableType playableType) {
        if (set.size() < desiredSize) {
            // Skip selections whose system name is already present as a tag id
            outer:
            for (SelectionDefault selection : (List<SelectionDefault>) JsonHelper.getSelectionDefaults(playableType)) {
                // An empty set cannot hold a matching tag id, so the scan is skipped.
                if (!set.isEmpty()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (PayloadUtils.areEqual(((Tag) iterator.next()).getTagId(), selection.getSystemName())) {
                            continue outer;
                        }
                    }
                }
                TagType tagType = TagType.Companion.of(selection.getValidatedTagTypeName(), playableType);
                // Throws NullPointerException here if no tag type was resolved for the selection.
                tagType.getClass();
                String systemName = selection.getValidatedSystemName();
                String slug = Tag.Companion.systemNameToSlug(selection.getValidatedSystemName(), tagType);
                String marketingName = selection.getMarketingName();
                // The tag id is the validated system name, so later selections with that name are
                // skipped by the scan above.
                set.add(new Tag(systemName, tagType, marketingName, slug, null, 16, null));
                // Equality is enough because the loop starts below desiredSize and each add raises
                // the size by at most one.
                if (set.size() == desiredSize) {
                    return;
                }
            }
        }

    }
}
