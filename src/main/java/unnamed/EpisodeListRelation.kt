package unnamed

/** Row of EpisodeListRelation: an episode's place (insertIndex) in an episode list. */
data class EpisodeListRelation(
    @JvmField val episodeListId: Long,
    @JvmField val episodeId: String,
    @JvmField val insertIndex: Int?
)
