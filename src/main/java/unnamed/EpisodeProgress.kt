package unnamed

/**
 * How far an episode was listened to (EpisodeDao.findUserData): its stored position as a share of
 * its length, 0..1, null while the length is unknown.
 */
data class EpisodeProgress(
    val episodeId: String,
    val progress: Float?
)
