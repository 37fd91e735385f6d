/*
 * Builds the station detail screen as an ordered set of module configurations and adds
 * station-dependent modules once a station arrives. createModuleConfigs2 returns the fixed base
 * layout, and every module's argument Bundle carries the station's identifier. updateContent2
 * rebuilds that base set and may append two modules: a sponsored banner when ads aren't blocked,
 * and a podcasts row when the station has families. It then pushes the merged set to
 * moduleViewModel and binds each appended module through one service binder. The ad flag read in
 * onCreate2 is what createModuleConfigs2 later passes to the player module.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.tracking.trackables.Screen

class StationDetailFragment2 : BasePlayableFragment() {
    /**
     * Ad permission that is copied into the player module's arguments. It stays false until
     * onCreate2 restores it, and Bundle.getBoolean also yields false when the saved key is absent.
     */
    @JvmField
    var isAdAllowed: Boolean = false

    override fun onCreate2(savedInstanceState: Bundle) {
        super.onCreate2(savedInstanceState)
        isAdAllowed = savedInstanceState.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED")
    }

    override fun getScreen2(): TrackingScreen {
        return Screen.STATION_DETAIL
    }

    companion object {
        /**
         * @return Does modules set have no module of given {@param type}?
         */
        @JvmStatic
        fun isModuleMissing2(modules: MutableSet<ModuleConfig>, type: ModuleType): Boolean {
            // Starts true, so an empty set reports the type as missing; the loop stops at the
            // first config whose type matches. Example: for {EXPANDABLE, SONGS}, asking for SONGS
            // returns false and asking for BANNER_SPONSORED returns true.
            var isMissing = true

            for (item in modules) {
                if (item.type == type) {
                    isMissing = false
                    break
                }
            }
            return isMissing
        }
    }

    override fun getPlayerClass2(): Class<out BasePlayerFragment<*>> {
        // Player fragment class hosted by this screen; updateContent2 pushes the station to the
        // player only when the player is an instance of this class.
        return StationDetailFragment3::class.java
    }

    override fun createModuleConfigs2(): MutableSet<ModuleConfig> {
        // Identifier and ad flag are read once, so every module Bundle built below receives the
        // same values.
        val stationIdentifier: PlayableIdentifier = playableIdentifier
        val isAdAllowed: Boolean = this.isAdAllowed
        // Keeps the modules in the order they are added
        val moduleConfigs: MutableSet<ModuleConfig> = LinkedHashSet()

        // Station detail
        run {
            val rules = ArrayList<ModuleRule>()

            // Add position rule
            rules.add(PositionRule(0))

            val args =
                Bundle().apply {
                    putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", isAdAllowed)
                    putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", stationIdentifier)
        }

            val moduleRules = ModuleRules(rules)
            ModuleConfig(ModuleType.STATION_DETAIL_PLAYER, moduleRules, args).also {
                moduleConfigs.add(it)
            }
        }

        // Expandable module
        run {
            val args =
                Bundle().apply {
                    putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", stationIdentifier)
                }

            val rules = ArrayList<ModuleRule>()

            // Add position rule
            rules.add(PositionRule(1))

            val moduleRules = ModuleRules(rules)
            ModuleConfig(ModuleType.EXPANDABLE, moduleRules, args).also {
                moduleConfigs.add(it)
            }
        }

        // Ad placement
        run {
            val rules = ArrayList<ModuleRule>()

            // Add position rule
            rules.add(PositionRule(2))

            val moduleRules = ModuleRules(rules)

            val args =
                Bundle().apply {
                    // The ad module gets a MediaIdentifier derived from the station identifier for
                    // targeting, not the raw identifier the other modules receive.
                    putParcelable(
                        "BUNDLE_KEY_TARGETING_IDENTIFIER",
                        MediaIdentifier.fromPlayable(stationIdentifier)
                    )
                    // AdTag.DEFAULT here differs from the SPONSORED_DETAIL_STATION tag that
                    // updateContent2 gives the banner.
                    putSerializable("BUNDLE_KEY_AD_TAG", AdTag.DEFAULT)
                }

            ModuleConfig(ModuleType.AD_DISPLAY, moduleRules, args).also {
                moduleConfigs.add(it)
            }
        }

        // Similar stations
        run {
            val args =
                Bundle().apply {
                    putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", stationIdentifier)
                }

            // Unlike the first three modules, this one gets no PositionRule; its rules come from
            // ModuleListBuilder over the types AD_DISPLAY and EXPANDABLE, in that order.
            val rules: MutableList<ModuleRule> =
                ModuleListBuilder().add(ModuleType.AD_DISPLAY).add(ModuleType.EXPANDABLE)
                    .modules

            val moduleRules = ModuleRules(rules)
            ModuleConfig(ModuleType.STATIONS_SIMILAR, moduleRules, args).also {
                moduleConfigs.add(it)
            }
        }

        // Families of station
        run {
            val args =
                Bundle().apply {
                    putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", stationIdentifier)
                }

            // Rules reference PODCASTS_OF_STATION, which is not in this base set and only appears
            // when updateContent2 appends it.
            val rules: MutableList<ModuleRule> =
                ModuleListBuilder().add(ModuleType.PODCASTS_OF_STATION)
                    .add(ModuleType.STATIONS_SIMILAR).modules

            val moduleRules = ModuleRules(rules)
            ModuleConfig(ModuleType.STATIONS_OF_FAMILY, moduleRules, args).also {
                moduleConfigs.add(it)
            }
        }

        // Songs of Station
        run {
            val args =
                Bundle().apply {
                    putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", stationIdentifier)
                }

            // Rules list three module types in order: STATIONS_SIMILAR, PODCASTS_OF_STATION,
            // STATIONS_OF_FAMILY.
            val rules: MutableList<ModuleRule> =
                ModuleListBuilder().add(ModuleType.STATIONS_SIMILAR)
                    .add(ModuleType.PODCASTS_OF_STATION).add(ModuleType.STATIONS_OF_FAMILY).modules

            val moduleRules = ModuleRules(rules)
            ModuleConfig(ModuleType.SONGS, moduleRules, args).also {
                moduleConfigs.add(it)
            }
        }
        // Holds six configs in the order player, expandable, ad display, similar stations,
        // families, songs; neither BANNER_SPONSORED nor PODCASTS_OF_STATION is among them.
        return moduleConfigs
    }

    override fun updateContent2(playable: Playable) {
        super.updateContent2(playable)

        // For playables that aren't stations, theStation is null and nothing below runs beyond the
        // super call.
        val theStation = playable as? Station

        // The view check comes first because requireContext and viewLifecycleOwner are used
        // further down.
        if (view != null && theStation != null) {
            (detailPlayer as? StationDetailFragment3)?.apply {
                setPlayable(theStation)
            }

            // A fresh base set is built here; it is merged with the delayed configs at the end,
            // not modified in place.
            val delayedModulesRules: MutableSet<ModuleConfig> = createModuleConfigs2()

            val delayedModuleConfigs: MutableList<ModuleConfig> = ArrayList()

            if (!viewModel.isAdsBlocked()) {

                // Skips the banner if the base set already contains that type, so the type is
                // never added twice.
                if (isModuleMissing2(delayedModulesRules, ModuleType.BANNER_SPONSORED)) {
                    val bannerSponsoredRules = ArrayList<ModuleRule>()

                    // The banner is placed by an IndexRule rather than a PositionRule; its
                    // arguments mark it as already impressed and carry the station's adParams
                    // string for targeting.
                    bannerSponsoredRules.add(IndexRule(3))

                    val bannerSponsoredRuleSet = ModuleRules(bannerSponsoredRules)

                    val adArgs =
                        Bundle().apply {
                            putSerializable("BUNDLE_KEY_AD_TAG", AdTag.SPONSORED_DETAIL_STATION)
                            putString("BUNDLE_KEY_TARGETING_PARAMS", theStation.adParams)
                            putBoolean("BUNDLE_KEY_AD_IMPRESSED", true)
                        }

                    ModuleConfig(
                        ModuleType.BANNER_SPONSORED, bannerSponsoredRuleSet, adArgs
                    ).also {
                        delayedModuleConfigs.add(it)
                            }
                }
            }

            // Podcasts of Station if there are any
            val families = theStation.families
            // A null or empty families list adds no podcasts module.
            if (families != null && !families.isEmpty()
            ) {
                if (isModuleMissing2(delayedModulesRules, ModuleType.PODCASTS_OF_STATION)
                ) {
                    val ctx: Context = requireContext()
                    val podcastsOfStationRules = ArrayList<ModuleRule>()

                    // Both rules use offset 1. BANNER_SPONSORED is only present when ads aren't
                    // blocked, so the second rule refers to a module that always exists in the
                    // base set.
                    podcastsOfStationRules.add(RelativeRule(ModuleType.BANNER_SPONSORED, 1))
                    podcastsOfStationRules.add(
                        RelativeRule(ModuleType.STATIONS_SIMILAR, 1)
                    )

                    val podcastsOfStationRuleSet = ModuleRules(podcastsOfStationRules)

                    val podcastArgs =
                        Bundle().apply {
                            // The limit comes from a resource integer, so the tile count can
                            // differ between device configurations.
                            putInt(
                                "BUNDLE_KEY_LIMIT",
                                ctx.getResources().getInteger(R.integer.horizontal_tile_count)
                            )
                            putString("BUNDLE_KEY_TITLE", ctx.getString(R.string.title_podcasts))
                            putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", theStation.identifier)
                            // The families are passed as a string array alongside the limit, title
                            // and station identifier.
                            putStringArray(
                                "BUNDLE_KEY_PLAYABLE_FAMILIES",
                                theStation.families!!.toTypedArray<String?>()
                            )
                        }

                    ModuleConfig(
                        ModuleType.PODCASTS_OF_STATION, podcastsOfStationRuleSet, podcastArgs
                    ) .also {
                    delayedModuleConfigs.add(it)
                    }
                }
            }
            AppLog.logger.log(
                "addDelayedModules with configs = %s",
                delayedModuleConfigs.map { it.type })

            // Example: ads allowed and families ["x"] give two delayed configs, so the view model
            // receives the six base configs followed by banner and podcasts. With ads blocked and
            // no families the list is empty, and nothing is set or bound.
            if (!delayedModuleConfigs.isEmpty()) {
                // The copy keeps the base order and appends the delayed configs after it.
                val actual: MutableSet<ModuleConfig> = LinkedHashSet(delayedModulesRules)
                actual.addAll(delayedModuleConfigs)
                moduleViewModel.setModules(actual)

                // One binder serves every delayed module and is released only after the loop.
                val execution: ModuleServiceBinder =
                    createServiceBinder()


                val context: Context = requireContext()
                for (config in delayedModuleConfigs) {
                    val lifecycle = viewLifecycleOwner.getLifecycle()
                    val name: String = appName
                    val screen = Screen.STATION_DETAIL
                    val trackingName = screen.trackingName
                    val moduleArgs =
                        Bundle().apply {
                            putString("BUNDLE_KEY_SCREEN_NAME", trackingName)
                            // The module key combines the module type with the screen's tracking
                            // name; the type's ordinal is stored as the module number.
                            putString("BUNDLE_KEY_MODULE_KEY", config.type.moduleKey(trackingName))
                            putBoolean("BUNDLE_KEY_IS_SUBMODULE", false)
                            putInt("BUNDLE_KEY_MODULE", config.type.ordinal)
                            // config.args is merged last, so any key it shares with the defaults
                            // above overrides them.
                            config.args?.let { putAll(it) }
                        }
                    execution.bind(
                        context,
                        lifecycle,
                        name,
                        config.type,
                        moduleArgs
                    )
                }
                // Released after every bind call has been made, never between them.
                execution.release()
            }
        }
    }

}
