package unnamed

/**
 * The modules of the podcast tab's start page (PodcastDiscoverFragment), in the order they are
 * shown: of its modules, the podcast categories and languages, whose fragments are in the build.
 */
object PodcastFeedsConfig {

    @JvmField
    val layouts: Set<ModuleConfig> = linkedSetOf(
        ModuleConfig(ModuleType.TAGS_PODCAST_CATEGORIES),
        ModuleConfig(ModuleType.TAGS_PODCAST_LANGUAGES)
    )
}
