package unnamed

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Playable

/**
 * Picks the playable with [identifier] out of a loaded list (FavoriteStationsRepository.fetchPlayable
 * loads by slug): HighlightSuccess with that playable or null; any other state passes through.
 */
class PlayableByIdentifier(private val identifier: PlayableIdentifier) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (result !is HighlightSuccess<*>) {
            return result
        }
        val playables = result.data as? Iterable<*> ?: return HighlightSuccess(null)
        return HighlightSuccess(playables.firstOrNull { (it as? Playable)?.identifier == identifier })
    }
}
