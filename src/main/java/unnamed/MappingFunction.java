/*
 * Provides one Action whose invoke does unrelated work picked by the id byte. The branches build
 * tag lists from station and podcast API entities, wrap values in HighlightSuccess or the shared
 * empty highlight, and map recent-item holders to models. Others set HTTP timeouts, step SQLite
 * statements, render type projections, format key=value text, or delegate to date-time and
 * user-agent helpers. Each id casts its argument to one expected type, so a non-null argument of
 * another type throws ClassCastException. Every throwable leaves invoke unchanged through rethrow.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Station;
import de.calteto.android.base.models.TagWithSubTags;
import de.calteto.android.data.remote.media.TagPodcastListApiEntity;
import de.calteto.android.data.remote.media.TagStationListApiEntity;
import de.calteto.android.data.remote.user.RecentItemApiEntity;
import de.calteto.android.data.remote.user.RecentItemApiEntityHolder;

import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UnicodeKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;

public final class MappingFunction implements Action {
    /**
     * Ids 0 to 28 have their own branch; every other value, negative bytes included, takes the
     * default branch.
     */
    public final byte id;

    public MappingFunction(final byte id) {
        this.id = id;
    }

    /**
     * This constructor always selects branch 14, the projection renderer.
     */
    public MappingFunction(final TypeRenderer renderer) {
        this.id = 14;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            final Highlight empty = HighlightEmpty.INSTANCE;
            final UnitValue unit = UnitValue.INSTANCE;
            switch (this.id) {
                case 0: {
                    final TagStationListApiEntity entity = (TagStationListApiEntity) o;
                    // The five tag groups are each built with their own TagType and then joined by
                    // nested plus calls.
                    final List cities = ApiUtil.toTagList(TagType.STATION_CITY, entity.getCities());
                    final ArrayList withCountries = CollectionUtils.plus(ApiUtil.toTagList(TagType.STATION_COUNTRY, entity.getCountries()), cities);
                    final ArrayList withGenres = CollectionUtils.plus(ApiUtil.toTagList(TagType.STATION_GENRE, entity.getGenres()), withCountries);
                    final ArrayList withLanguages = CollectionUtils.plus(ApiUtil.toTagList(TagType.STATION_LANGUAGE, entity.getLanguages()), withGenres);
                    return CollectionUtils.plus(ApiUtil.toTagList(TagType.STATION_TOPIC, entity.getTopics()), withLanguages);
                }
                case 1: {
                    final TagWithSubTags tags = (TagWithSubTags) o;
                    // A null tag gives the shared empty highlight instead of null; cases 20 and 23
                    // do the same for episodes and stations.
                    return tags != null ? new HighlightSuccess(tags) : empty;
                }
                case 2: {
                    final TagPodcastListApiEntity tagPodcastListApiEntity = (TagPodcastListApiEntity) o;
                    final List languages = ApiUtil.toTagList(TagType.PODCAST_LANGUAGE, tagPodcastListApiEntity.getLanguages());
                    return CollectionUtils.plus(ApiUtil.toTagList(TagType.PODCAST_CATEGORY, tagPodcastListApiEntity.getCategories()), languages);
                }
                case 3: {
                    // Cases 3, 5, 6 and 7 do nothing with their argument beyond the cast and
                    // return the unit instance.
                    final Float ignored = (Float) o;
                    return unit;
                }
                case 4: {
                    final JsonValue jsonValue = (JsonValue) o;
                    return InjectionHolder.wrap(jsonValue.optMap());
                }
                case 5: {
                    final List list = (List) o;
                    return unit;
                }
                case 6: {
                    final CallbackInput input = (CallbackInput) o;
                    return unit;
                }
                case 7: {
                    final CallbackPayload payload = (CallbackPayload) o;
                    return unit;
                }
                case 8: {
                    final VersionedValue obj = (VersionedValue) o;
                    final Object payload = obj.payload;
                    if (payload instanceof Nullability3) {
                        final Nullability2 details = ((Nullability3) payload).getDetails();
                        // A second entry is added only when the payload is a Nullability3 whose
                        // details have at least one of state, bounds, extra or meta set. Otherwise
                        // the result is a one-element list holding obj.
                        if (details != null && (details.state != null || details.bounds != null || details.extra != null || details.meta != null)) {
                            final Object current = obj.payload;
                            final Nullability2 currentDetails = ((Nullability3) current).getDetails();
                            StyleSpec style;
                            // If state is null, for example when only bounds is set, the StyleSpec
                            // built below is used instead.
                            if (currentDetails == null || (style = currentDetails.state) == null) {
                                style = new StyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                        null, 65535);
                            }
                            final VersionedValue[] values = new VersionedValue[2];
                            final int valueId = obj.id;
                            final int revision = obj.revision;
                            values[0] = obj;
                            // The added entry copies id and revision from obj, so both list
                            // entries share them.
                            values[1] = new VersionedValue(valueId, revision, style);
                            return Nullability.listOf(values);
                        }
                    }
                    return Nullability.listOf(new VersionedValue[]{obj});
                }
                case 9: {
                    ((PropertyReceiver) o).set(PropertyKeys.flag, unit);
                    return unit;
                }
                case 10: {
                    return TimeBasedDateTimeUnitSerializer.a((DescriptorBuilder) o);
                }
                case 11: {
                    final HttpTimeoutConfig config = (HttpTimeoutConfig) o;
                    // One value of 20000 ms, which is 20 seconds, is used for the socket, request
                    // and connect timeouts alike.
                    final Long value = 20000L;
                    config.setSocketTimeoutMillis(value);
                    config.setRequestTimeoutMillis(value);
                    config.setConnectTimeoutMillis(value);
                    return unit;
                }
                case 12: {
                    // Steps the statement once and reports whether that step returned true.
                    return Boolean.valueOf(((SqliteStatement) o).step());
                }
                case 13: {
                    final SqliteStatement statement = (SqliteStatement) o;
                    final ToIntMap ids = new ToIntMap();
                    // Reads column 0 of each row as a long and cuts it to int, so values beyond
                    // int range wrap.
                    while (statement.step()) {
                        ids.add((int) statement.getLong(0));
                    }
                    return IntCollections.build(ids);
                }
                case 14: {
                    final Projection projection = (Projection) o;
                    final VarianceKind variance = projection.variance;
                    String e;
                    // A null variance renders as "*". Otherwise ordinals 0 and 1 return the plain
                    // type text, ordinal 2 prefixes "out ", and any other ordinal calls
                    // noWhenBranchMatched and yields null. For example, ordinal 2 with type text
                    // String gives "out String".
                    if (variance == null) {
                        e = "*";
                    } else {
                        final TypeDescriptor type = projection.type;
                        final TypeRenderer renderer;
                        // A TypeRenderer type renders through render(true); any other type uses
                        // String.valueOf, so a null type gives "null".
                        if (type instanceof TypeRenderer) {
                            renderer = (TypeRenderer) type;
                        } else {
                            renderer = null;
                        }
                        if (renderer != null) {
                            e = renderer.render(true);
                        } else {
                            e = String.valueOf(type);
                        }
                        final int ordinal = variance.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2) {
                                    e = "out ".concat(e);
                                } else {
                                    ErrorUtils.noWhenBranchMatched();
                                    e = null;
                                }
                            } else {
                                e = "".concat(e);
                            }
                        }
                    }
                    return e;
                }
                case 15: {
                    final KeyValuePair pair = (KeyValuePair) o;
                    final String key = (String) pair.first;
                    final Object value = pair.second;
                    // ("page", 2) gives "page=2", while ("debug", null) gives just "debug".
                    return value != null ? key + "=" + value : key;
                }
                case 16: {
                    return UnicodeKt.a((DateTimeFormatBuilder) o);
                }
                case 17: {
                    return UserAgentKt.a((UserAgentConfig) o);
                }
                case 18: {
                    return UserAgentKt.c((ClientPluginBuilder) o);
                }
                case 19: {
                    return UserAgentKt.b((UserAgentConfig) o);
                }
                case 20: {
                    final Episode episode = (Episode) o;
                    return episode != null ? new HighlightSuccess(episode) : empty;
                }
                case 21: {
                    final RecentItemApiEntityHolder holder = (RecentItemApiEntityHolder) o;
                    AppLog.logger.debug("getRecentStations map: entity = %s", new Object[]{holder});
                    final Iterable validatedElements = holder.getValidatedElements();
                    // Cases 21, 22 and 24 differ only in their log text. Each maps every validated
                    // element through toModel into a list whose capacity comes from
                    // Nullability.sizeOrDefault with 10 as its second argument.
                    final ArrayList list = new ArrayList<>(Nullability.sizeOrDefault(validatedElements, 10));
                    for (RecentItemApiEntity entity : (Iterable<RecentItemApiEntity>) validatedElements) {
                        list.add(entity.toModel());
                    }
                    return list;
                }
                case 22: {
                    final RecentItemApiEntityHolder holder = (RecentItemApiEntityHolder) o;
                    AppLog.logger.debug("getRecentEpisodes map with entity = {%s}", new Object[]{holder});
                    final Iterable validatedElements = holder.getValidatedElements();
                    final ArrayList list = new ArrayList<>(Nullability.sizeOrDefault(validatedElements, 10));
                    for (RecentItemApiEntity entity : (Iterable<RecentItemApiEntity>) validatedElements) {
                        list.add(entity.toModel());
                    }
                    return list;
                }
                case 23: {
                    final Station station = (Station) o;
                    return station != null ? new HighlightSuccess(station) : empty;
                }
                case 24: {
                    final RecentItemApiEntityHolder holder = (RecentItemApiEntityHolder) o;
                    AppLog.logger.debug("startRecentsSync map: entity = %s", new Object[]{holder});
                    final Iterable validatedElements = holder.getValidatedElements();
                    final ArrayList list = new ArrayList<>(Nullability.sizeOrDefault(validatedElements, 10));
                    for (RecentItemApiEntity entity : (Iterable<RecentItemApiEntity>) validatedElements) {
                        list.add(entity.toModel());
                    }
                    return list;
                }
                case 25: {
                    final List list = (List) o;
                    // Cases 25 and 26 wrap a non-empty list in HighlightSuccess and turn an empty
                    // one into the empty highlight. A null list throws NullPointerException.
                    return !list.isEmpty() ? new HighlightSuccess(list) : empty;
                }
                case 26: {
                    final List list = (List) o;
                    return !list.isEmpty() ? new HighlightSuccess(list) : empty;
                }
                case 27: {
                    final DatabaseConnection connection = (DatabaseConnection) o;
                    // Deletes every row of the User table. The finally block closes the statement
                    // even when step throws.
                    final SqliteStatement statement = connection.prepare("DELETE FROM User");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case 28: {
                    return UtcOffsetFormatKt.b((DateTimeFormatBuilder.WithUtcOffset) o);
                }
                default: {
                    // Reached by id 29 and by any id outside 0 to 28.
                    return UtcOffsetFormatKt.l((DateTimeFormatBuilder.WithUtcOffset) o);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so a checked throwable leaves without being declared. The
     * RuntimeException return type lets callers write throw rethrow(...) so the branch type-checks
     * as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
