package unnamed

/**
 * The modules of the podcast tab's start page (PodcastDiscoverFragment), in the order that the
 * podcast discover state (de/calteto/android/data/screen/PodcastDiscoverState) lists them, then the
 * podcast language tags. Modules whose fragments ModuleHelper does not build yet add nothing.
 */
object PodcastFeedsConfig {

    @JvmField
    val layouts: Set<ModuleConfig> = linkedSetOf(
        ModuleConfig(ModuleType.BANNER_SPONSORED),
        ModuleConfig(ModuleType.PODCASTS_NEWCOMERS),
        ModuleConfig(ModuleType.ONBOARDING_PODCASTS),
        ModuleConfig(ModuleType.TEASER_CAROUSEL_PODCASTS),
        ModuleConfig(ModuleType.PODCASTS_TOP),
        ModuleConfig(ModuleType.AD_DISPLAY),
        ModuleConfig(ModuleType.PODCASTS_TRENDING),
        ModuleConfig(ModuleType.TAGS_PODCAST_CATEGORIES),
        ModuleConfig(ModuleType.TAGS_PODCAST_LANGUAGES)
    )
}
