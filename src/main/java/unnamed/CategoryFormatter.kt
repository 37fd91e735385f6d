package unnamed

/**
 * Episode ids join the parent podcast's id and the episode's own part with "_" (DeepLinkHandler
 * builds them so from /podcast/{podcastId}/{episode}).
 */
object CategoryFormatter {

    private const val EPISODE_ID_SEPARATOR = "_"

    /** Whether the user account (sign-in) feature is offered: this build has it. */
    @JvmStatic
    fun isFeatureAvailable(): Boolean = true

    /**
     * Splits an episode id at its first separator into (parent podcast id, episode part).
     */
    @JvmStatic
    fun splitEpisodeSlug(episodeId: String): Pair<String, String> =
        episodeId.substringBefore(EPISODE_ID_SEPARATOR) to episodeId.substringAfter(EPISODE_ID_SEPARATOR, "")
}
