/*
 * Builds, per tag type, a lookup from localized tag strings to their system English forms, loaded
 * asynchronously from the API. The constructor subscribes to five API streams; each emitted list
 * is turned into a TagCache by a TagsObserver and stored in the shared map under that observer's
 * type, replacing any earlier one. Lookups before a type has arrived, or after its stream failed,
 * return null.
 */
package de.calteto.player.cache;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.Type;
import de.calteto.player.api.model.TranslatedTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class TranslatedTagsCache {

    private static final String TAG = TranslatedTagsCache.class.getSimpleName();

    /**
     * Shared with every TagsObserver; entries appear only as onNext calls arrive, so a type may be
     * absent.
     */
    private Map<Type, TagCache> mTagsCaches = new HashMap<>();
    private final CompositeSubscription subs = new CompositeSubscription();


    public TranslatedTagsCache(RadioDeApi api) {
        // Each request gets its own observer bound to one Type, so results from different streams
        // land in separate entries.
        subs.add(api.getGenres().subscribe(new TagsObserver(Type.GENRES, mTagsCaches)));
        subs.add(api.getCities().subscribe(new TagsObserver(Type.CITIES, mTagsCaches)));
        subs.add(api.getCountries().subscribe(new TagsObserver(Type.COUNTRIES, mTagsCaches)));
        subs.add(api.getTopics().subscribe(new TagsObserver(Type.TOPICS, mTagsCaches)));
        subs.add(api.getLanguages().subscribe(new TagsObserver(Type.LANGUAGES, mTagsCaches)));
    }

    public String getEnglishTag(Type type, String localizedTag) {
        TagCache tagCache = mTagsCaches.get(type);
        // Tags of this type may not be loaded yet
        String val = tagCache != null ? tagCache.getVal(localizedTag) : null;
        Timber.tag(TAG).d("getEnglishTag() called with: type = [" + type + "], localizedTag = [" + localizedTag + "],result = [" + val + "]");
        return val;
    }

    private static class TagCache {
        private Map<String, String> mData = new HashMap<>();

        public TagCache(List<TranslatedTag> list) {
            for (TranslatedTag translatedTag : list) {
                // If two tags share a localized string, the later one in list order overwrites the
                // earlier English value.
                mData.put(translatedTag.getLocalized(), translatedTag.getSystemEnglish());
            }
        }


        public String getVal(String localizedTag) {
            return mData.get(localizedTag);
        }
    }

    private static class TagsObserver implements Observer<List<TranslatedTag>> {

        Type type;
        private Map<Type, TagCache> caches;


        public TagsObserver(Type type, Map<Type, TagCache> caches) {
            this.type = type;
            this.caches = caches;
        }

        @Override
        public void onCompleted() {
            Timber.tag(TAG).d("onCompleted() called");
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the type stays unloaded and getEnglishTag keeps returning
            // null for it.
            Timber.tag(TAG).d("onError() called with: e = [" + e + "]");
        }

        @Override
        public void onNext(List<TranslatedTag> translatedTags) {
            Timber.tag(TAG).d("onNext() called with: translatedTags = [" + translatedTags + "]");
            TagCache cache = new TagCache(translatedTags);
            caches.put(type, cache);
        }
    }
}
