/*
 * Maps API playable entities to app models. toStationWrapper and toPodcastWrapper build the core
 * data, optional detail data and tags of one playable into a PlayableTagsWrapper. getTags picks
 * the tag lists by playable type and runs them through toTags. toPlayableList maps a list answer's
 * validated elements with those wrappers, without detail data. Missing optional values fall back
 * to empty lists, false or a fixed striking color.
 */
package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.PlayableList
import de.calteto.android.base.models.PlayableTagsWrapper
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.PodcastCoreData
import de.calteto.android.base.models.PodcastDetailData
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.StationCoreData
import de.calteto.android.base.models.StationDetailData
import de.calteto.android.base.models.Tag
import de.calteto.android.data.remote.media.PlayableApiEntity
import de.calteto.android.data.remote.media.PlayableListApiEntity
import de.calteto.android.data.remote.media.TagApiEntity

/**
 * Turns the API's stations and podcasts into the app's models: a playable with its tags, and a
 * list answer into the list and its playables. (Moved out of Alignments' companion, where R8 had
 * merged it.)
 */
object PlayableMapper {

    /**
     * The valid tags of one tag list of a playable as the given type, each followed by its valid
     * sub-tags (parentId = the tag's system name).
     */
    @JvmStatic
    fun toTags(type: TagType, entities: List<TagApiEntity?>): List<Tag> {
        // Order is kept: each valid tag comes right before its own valid sub-tags, e.g. entities
        // [A with subs a1, a2; null; B] give A, a1, a2, B. A null or invalid entity is skipped
        // together with its sub-tags, and toModel results that are null are dropped.
        val tags = ArrayList<Tag>()
        for (entity in entities) {
            if (entity == null || !entity.validate()) continue
            entity.toModel(type, null)?.let { tags.add(it) }
            entity.subSystemNames?.forEach { sub ->
                if (sub != null && sub.validate()) {
                    // A sub-tag's parentId is the parent entity's system name, while top-level
                    // tags get null.
                    sub.toModel(type, entity.systemName)?.let { tags.add(it) }
                }
            }
        }
        return tags
    }

    /**
     * Stations carry topic tags first, then genre tags; podcasts carry only category tags. A
     * missing list counts as empty, so a playable with no tag lists gets an empty list.
     */
    @JvmStatic
    fun getTags(entity: PlayableApiEntity, type: PlayableType) =
        when (type) {
            PlayableType.STATION -> {
                val topicTags = entity.topicTags?.let { toTags(TagType.STATION_TOPIC, it) }
                    ?: emptyList()
                val genreTags = entity.genreTags?.let { toTags(TagType.STATION_GENRE, it) }
                    ?: emptyList()
                topicTags + genreTags
            }
            PlayableType.PODCAST -> {
                entity.categoryTags?.let { toTags(TagType.PODCAST_CATEGORY, it) }
                    ?: emptyList()
            }
        }

    @JvmStatic
    fun toPlayableList(
        id: Long,
        playableType: PlayableType,
        entity: PlayableListApiEntity
    ): Pair<PlayableList, List<PlayableTagsWrapper?>> {
        // The list model takes the given id. Because map keeps one entry per validated element in
        // order, an element whose mapping fails stays in the result as a null entry.
        val playableList = entity.toModel(id)
        val playables = if (playableType == PlayableType.STATION) {
            entity.validatedElements.map { stationApiEntity -> toStationWrapper(stationApiEntity, false) }
        } else {
            entity.validatedElements.map { podcastApiEntity -> toPodcastWrapper(podcastApiEntity, false) }
        }
        return Pair(playableList, playables)
    }

    @JvmStatic
    fun toPodcastWrapper(
        entity: PlayableApiEntity,
        includePrivateData: Boolean
    ): PlayableTagsWrapper? {
        val id = entity.id
        val name = entity.name
        if (id.isNullOrEmpty()) {
            // Mapping stops here when the id is null or empty: the entity is reported through
            // DevAssertions and null is returned.
            DevAssertions.fail("Entity {$entity} cannot be mapped, did you forget to validate?")
            return null
        }

        val coreData = PodcastCoreData(
            id,
            name,
            entity.logo44x44,
            entity.logo100x100,
            entity.logo175x175,
            entity.logo300x300,
            entity.logo630x630,
            entity.logo1200x1200,
            entity.logo2160x2160,
            entity.strikingColor1 ?: FALLBACK_STRIKING_COLOR,
            entity.strikingColor2 ?: FALLBACK_STRIKING_COLOR,
            entity.categories.orEmpty(),
            entity.author
        )

        // Detail data is built only on request; toPlayableList always asks for none, so listed
        // podcasts carry null detail.
        val detailData = if (includePrivateData) {
            PodcastDetailData(
                id,
                entity.homepageUrl,
                entity.description,
                entity.families,
                entity.languages
            )
        } else null

        val podcast = Podcast(coreData, detailData)

        return PlayableTagsWrapper(podcast, getTags(entity, PlayableType.PODCAST))
    }

    @JvmStatic
    fun toStationWrapper(
        entity: PlayableApiEntity,
        includePrivateData: Boolean
    ): PlayableTagsWrapper? {
        val id = entity.id
        val name = entity.name
        // Unlike a podcast, a station needs a non-empty name as well as an id.
        if (id.isNullOrEmpty() || name.isNullOrEmpty()) {
            DevAssertions.fail("Entity {$entity} cannot be mapped, did you forget to validate?")
            return null
        }

        // Only streams that pass validate keep their URL, which is taken as non-null; a station
        // without a streams list gets null, not an empty list. A missing blockingInformation means
        // the station is not blocked.
        val coreData = StationCoreData(
            id,
            name,
            entity.logo44x44,
            entity.logo100x100,
            entity.logo175x175,
            entity.logo300x300,
            entity.logo630x630,
            entity.logo1200x1200,
            entity.logo2160x2160,
            entity.strikingColor1 ?: FALLBACK_STRIKING_COLOR,
            entity.strikingColor2 ?: FALLBACK_STRIKING_COLOR,
            entity.hasValidStreams,
            entity.blockingInformation?.isBlocked ?: false,
            entity.adParams,
            entity.streams
                ?.filter { streamEntity -> streamEntity.validate() }
                ?.map { validStreamEntity -> validStreamEntity.url!! },
            entity.city,
            entity.country,
            entity.topics.orEmpty(),
            entity.genres.orEmpty()
        )

        // Station detail turns missing families and languages into empty lists, whereas podcast
        // detail passes them on as they come.
        val detailData = if (includePrivateData) {
            StationDetailData(
                id,
                entity.homepageUrl,
                entity.description,
                entity.families.orEmpty(),
                entity.languages.orEmpty(),
                continent = entity.continent
            )
        } else null

        val station = Station(coreData, detailData)

        return PlayableTagsWrapper(station, getTags(entity, PlayableType.STATION))
    }

    /**
     * Used for either striking color the API leaves null, on stations and podcasts alike.
     */
    private const val FALLBACK_STRIKING_COLOR = "#FFBFBFBF"
}
