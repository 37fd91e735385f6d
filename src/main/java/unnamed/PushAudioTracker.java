/*
 * Base for trackers that build analytics parameter maps keyed by ContentKeyType for podcasts and
 * stations; subclasses implement track. The constructor starts a dedicated handler thread and
 * binds a Handler to its looper, so the thread is already running once the object exists. Both
 * builders join list values with commas and resolve tag identifiers through TrackerLookups with
 * the injected tag provider.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.Podcast;
import de.calteto.android.base.models.Station;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public abstract class PushAudioTracker
{
    public final FlowOwner repository;
    public final EpisodeRefreshRunner settings;
    public final TagSortFetcher tagProvider;
    public final Handler handler;

    public PushAudioTracker(FlowOwner repository,
                            EpisodeRefreshRunner settings,
                            TagSortFetcher tagProvider)
    {
        this.repository = repository;
        this.settings = settings;
        this.tagProvider = tagProvider;
        
        HandlerThread handlerThread = new HandlerThread("PushAudioTrackerBackgroundHandler");
        handlerThread.start();
        
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper);
    }
    
    public EnumMap buildPodcastParams(Podcast podcast)
    {
        EnumMap map = new EnumMap(ContentKeyType.class);

        ContentKeyType id = ContentKeyType.KEY_PODCAST_ID;
        map.put(id, podcast.getId());

        String name = podcast.getName();
        // A null or blank name, such as "  ", falls back to the podcast id.
        if (name == null || kotlin.text.StringsKt.isBlank(name)) {
            name = podcast.getId();
        }
        ContentKeyType key = ContentKeyType.KEY_PODCAST_NAME;
        map.put(key, name);

        List families = podcast.getFamilies();
        if (families == null) {

            // A null family list becomes empty so the join yields an empty string; for example,
            // ["a", "b"] gives "a,b".
            families = Collections.emptyList();
        }
        String join = TextUtils.join(",", families);
        ContentKeyType key_1 = ContentKeyType.KEY_FAMILY;



        map.put(key_1, join);

        List tags = podcast.getCategoryTags();
        List categories = podcast.getCategories();

        TagType category = TagType.PODCAST_CATEGORY;

        List list = TrackerLookups.resolveTagIds(tags, categories, tagProvider, category);
        // A null lookup result is stored as a null value rather than left out; EnumMap accepts
        // null values, so the categories key is always present.
        Object ids = list == null ? null : TextUtils.join(",", list);
        ContentKeyType key_2 = ContentKeyType.KEY_PODCAST_CATEGORIES_SYSTEM;



        map.put(key_2, ids);

        String author = podcast.getAuthor();
        ContentKeyType key_3 = ContentKeyType.KEY_PODCAST_AUTHOR;
        
        // The author is stored as returned, null included.
        map.put(key_3, author);

        return map;
    }
    
    /**
     * Follows the podcast builder but with no name or author: id, families, then genre and topic
     * tags, each resolved with its own tag type.
     */
    public EnumMap buildStationParams(Station station)
    {
        EnumMap map = new EnumMap(ContentKeyType.class);

        ContentKeyType id = ContentKeyType.KEY_STATION_ID;
        map.put(id, station.getId());

        List fam = station.getFamilies();
        if (fam == null) {
            fam = Collections.emptyList();
        }

        String join = TextUtils.join(",", fam);

        ContentKeyType key = ContentKeyType.KEY_FAMILY;
        map.put(key, join);

        List tags = station.getGenreTags();
        List categories = station.getGenres();
        List list = TrackerLookups.resolveTagIds(tags,
                                    categories, tagProvider,
                                    TagType.STATION_GENRE);
        ContentKeyType key_1 = ContentKeyType.KEY_RADIO_GENRES_SYSTEM;
        // As with podcasts, a null lookup keeps the key with a null value.
        Object ids = list == null ? null : TextUtils.join(",", list);

        map.put(key_1, ids);

        List tags_1 = station.getTopicTags();
        List categories_1 = station.getTopics();
        List list_1 = TrackerLookups.resolveTagIds(tags_1,
                                        categories_1, tagProvider,
                                        TagType.STATION_TOPIC);
        ContentKeyType key_2 = ContentKeyType.KEY_RADIO_TOPICS_SYSTEM;
        Object ids_1 = list_1 == null ? null : TextUtils.join(",", list_1);

        map.put(key_2, ids_1);

        return map;
    }

    /**
     * Subclasses receive an identifier string and decide how the built parameters are used.
     */
    public abstract void track(String uuid);
}
