package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeCoreData
import de.calteto.android.data.remote.media.EpisodeApiEntity
import kotlin.time.Duration.Companion.seconds

/**
 * Turns the API's episodes into the app's episodes (core data only; user, download, bookmark and
 * recent data live in the database). The API's duration is in seconds, its logos are the parent
 * podcast's.
 */
object EpisodeMapper {

    /** Null (reported) for an entity without id, parent or title: callers validate first. */
    @JvmStatic
    fun toEpisode(entity: EpisodeApiEntity): Episode? {
        val id = entity.id
        val parentId = entity.parentId
        val title = entity.title
        if (id.isNullOrBlank() || parentId.isNullOrEmpty() || title == null) {
            DevAssertions.fail("Entity {$entity} cannot be mapped, did you forget to validate?")
            return null
        }
        val core = EpisodeCoreData(
            id,
            title,
            entity.parentLogo44x44,
            entity.parentLogo100x100,
            entity.parentLogo175x175,
            entity.parentLogo300x300,
            entity.parentLogo630x630,
            entity.parentLogo1200x1200,
            entity.parentLogo2160x2160,
            entity.strikingColor1,
            entity.strikingColor2,
            entity.parentTitle,
            entity.description,
            parentId,
            entity.publishDate,
            entity.duration?.seconds,
            entity.url,
        )
        return Episode(core)
    }

    /** The episodes of the given (validated) entities, in their order; unmappable ones left out. */
    @JvmStatic
    fun toEpisodes(entities: List<EpisodeApiEntity>): List<Episode> = entities.mapNotNull { toEpisode(it) }
}
