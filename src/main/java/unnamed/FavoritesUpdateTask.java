/*
 * Mirrors a favorites list into stored preferences, writing only values that differ from those
 * cached in the host's FavoritesState. The byte chosen at construction picks which list the
 * callback handles. Each branch does nothing while the host is inactive, compares the new list
 * with the cached values, and updates the cache and the written keys together. commit runs once at
 * the end, and only if at least one key was written.
 */
package unnamed;

import de.calteto.android.base.models.DecoratedItemKt;
import de.calteto.android.base.models.LogoResolution;
import de.calteto.android.base.models.Podcast;
import de.calteto.android.base.models.Station;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoritesUpdateTask implements Function1 {

    public final FavoritesController host;
    public final byte mode;
    public FavoritesUpdateTask(FavoritesController host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Stores the favorite properties that changed with the latest list and commits them.
     * Mode 0 handles bookmarks, mode 1 favorite stations and every other mode favorite podcasts.
     *
     * @param newContent The latest version of the favorite stations/podcasts.
     *
     * @return Always {@link Unit#INSTANCE}.
     */
    @Override
    public final Object invoke(Object newContent) {
        List list = (List) newContent;
        switch (this.mode) {
            case 0: {
                // Throws NullPointerException for a null list before anything else runs.
                list.getClass();
                FavoritesController host = this.host;
                if (host.active) {
                    // Only emptiness is stored: an empty list becomes the empty string and any
                    // other list becomes Yes, so adding a second bookmark writes nothing.
                    String content = list.isEmpty() ? "" : "Yes";
                    FavoritesState state = host.state;
                    state.getClass();
                    PreferenceKey key = null;
                    String previous = state.bookmarksFlag;
                    // A null cached flag always counts as changed, so the first call writes the
                    // value even for an empty list.
                    if (previous == null || !previous.equals(content)) {
                        state.bookmarksFlag = content;
                        key = PreferenceKey.USER_SET_BOOKMARKS;
                    }
                    if (key != null) {
                        host.putString(key, content);
                        host.commit();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                list.getClass();
                FavoritesController host1 = this.host;
                FavoritesState state = host1.state;
                if (host1.active) {
                    int newSize = list.size();
                    PreferenceKey key;
                    // Comparing with the cached count stops repeated callbacks of the same size
                    // from rewriting it; for example sizes 3 then 3 write only once.
                    if (state.favoriteStationCount == newSize) {
                        key = null;
                    } else {
                        state.favoriteStationCount = newSize;
                        key = PreferenceKey.NUMBER_FAVORITE_STATIONS;
                    }
                    if (key != null) {
                        host1.putInt(key, list.size());
                    }

                    // The first element, or null for an empty list, is taken as the most recent
                    // favorite station.
                    Station updated = (Station) ListUtils.firstOrNull(list);
                    Map map = null;
                    if (!PayloadUtils.objectsEqual(state.lastFavoriteStation, updated)) {
                        state.lastFavoriteStation = updated;
                        String name = updated != null ? updated.getName() : null;
                        Pair2 namePair = new Pair2(PreferenceKey.NAME_LAST_FAVORITE_STATION, name);
                        String logoUrl = null;
                        if (updated != null) {
                            logoUrl = DecoratedItemKt.getBestLogoUrl(updated, LogoResolution.X2160);
                        }
                        // Name and logo are always written as a pair, even if only one of them
                        // changed.
                        map = MapUtils.mapOf(namePair, new Pair2(PreferenceKey.LOGO_LAST_FAVORITE_STATION, logoUrl));
                    }

                    if (map != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            PreferenceKey entryKey = (PreferenceKey) entry.getKey();
                            String value = (String) entry.getValue();
                            // A null name or logo, as after the list empties, is stored as the
                            // empty string.
                            if (value == null) {
                                value = "";
                            }
                            host1.putString(entryKey, value);
                        }
                    }

                    if (key != null || map != null) {
                        host1.commit();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                list.getClass();
                FavoritesController host2 = this.host;
                FavoritesState state = host2.state;
                if (host2.active) {
                    int newSize = list.size();
                    PreferenceKey key;
                    if (state.favoritePodcastCount == newSize) {
                        key = null;
                    } else {
                        state.favoritePodcastCount = newSize;
                        key = PreferenceKey.NUMBER_FAVORITE_PODCASTS;
                    }
                    if (key != null) {
                        host2.putInt(key, list.size());
                    }

                    Podcast p = (Podcast) ListUtils.firstOrNull(list);
                    String name = p != null ? p.getName() : null;
                    // A missing podcast and a podcast without a name both turn into the empty
                    // string before the comparison with the cache.
                    String podcastName = "";
                    if (name != null) {
                        podcastName = name;
                    }

                    PreferenceKey key2 = null;
                    if (!PayloadUtils.objectsEqual(state.lastFavoritePodcastName, podcastName)) {
                        state.lastFavoritePodcastName = podcastName;
                        key2 = PreferenceKey.NAME_LAST_FAVORITE_PODCAST;
                    }
                    if (key2 != null) {
                        host2.putString(key2, podcastName);
                    }

                    // One commit covers both the count and the name when both changed.
                    if (key != null || key2 != null) {
                        host2.commit();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
