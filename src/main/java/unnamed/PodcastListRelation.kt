package unnamed

/** Row of PodcastListRelation: a podcast's place (insertIndex) in a playable list. */
data class PodcastListRelation(
    @JvmField val playableListId: Long,
    @JvmField val podcastId: String,
    @JvmField val insertIndex: Int?
)
