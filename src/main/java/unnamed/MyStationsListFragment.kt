package unnamed

import android.content.Context
import android.os.Bundle
import de.calteto.android.tracking.trackables.Screen

/**
 * Favorites screen composed from modules: recents, favorites, an action module, a display ad and
 * podcasts of favorite stations.
 */
class MyStationsListFragment : ActionModuleVisibilityFragment() {

    override fun getPrimaryModuleTypes(): List<ModuleType> =
        listOf(ModuleType.STATIONS_MY_FAVORITES)

    override fun getTrackingScreen(): Screen = Screen.STATION_MY

    override fun getModules(): Set<ModuleConfig>? {
        val context: Context = requireContext()

        val recentsRules = ArrayList<ModuleRule>()
        // The list is new and empty here, so this check cannot fail; it keeps a single
        // PositionRule per module.
        if (!recentsRules.isEmpty()) {
            for (rule in recentsRules) {
                if (rule !is PositionRule) {
                    continue
                }
                Errors.illegalState("Cannot have more than one PositionRule")
                return null
            }
        }
        // Recents are placed at position 0.
        recentsRules.add(PositionRule(0))
        val recentsConfig = ModuleConfig(
            ModuleType.STATIONS_RECENTS,
            ModuleRules(recentsRules)
        )

        // Favorites are placed at position 0 of the types listed here.
        val zeroRules = ModuleListBuilder()
        ModuleListBuilder.addType(zeroRules, ModuleType.STATIONS_RECENTS)
        ModuleListBuilder.addType(zeroRules, ModuleType.AD_DISPLAY)
        zeroRules.position(0)
        val favoritesConfig = ModuleConfig(
            ModuleType.STATIONS_MY_FAVORITES,
            ModuleRules(zeroRules.rules)
        )

        // The action module uses position 0 among recents, favorites and ads.
        val oneRules = ModuleListBuilder()
        ModuleListBuilder.addType(oneRules, ModuleType.STATIONS_RECENTS)
        ModuleListBuilder.addType(oneRules, ModuleType.STATIONS_MY_FAVORITES)
        ModuleListBuilder.addType(oneRules, ModuleType.AD_DISPLAY)
        oneRules.position(0)
        val actionRules = ModuleRules(oneRules.rules)

        val myStationsIconResId = R.drawable.ic_mdi_stations_my_stations
        val myStationsActionTag = "ActionModuleStationMine"
        val myStationsInitialTabKey = "BUNDLE_KEY_INITIAL_TAB"

        val stationsModuleConfig = ActionModuleConfigBuilder(myStationsActionTag)
        stationsModuleConfig.iconRes = myStationsIconResId
        stationsModuleConfig.title = context.getString(2132017195)
        stationsModuleConfig.text = context.getString(2132017196)
        stationsModuleConfig.primaryLabel = context.getString(2132018332)
        stationsModuleConfig.primaryActionId = 2131362525
        stationsModuleConfig.primaryDestinationId = 2131362247
        // Primary and secondary actions both open tab 1 under this bundle key.
        stationsModuleConfig.primaryArguments = BundleFactory.intBundle(1, myStationsInitialTabKey)
        stationsModuleConfig.secondaryLabel = context.getString(2132018344)
        stationsModuleConfig.secondaryArguments = BundleFactory.intBundle(1, myStationsInitialTabKey)
        stationsModuleConfig.secondaryActionId = 2131362518
        stationsModuleConfig.secondaryDestinationId = 2131362246
        val actionParams = stationsModuleConfig.build()
        val actionConfig = ModuleConfig(
            ModuleType.ACTION_MODULE,
            actionRules,
            actionParams
        )

        val defaultRules = ModuleListBuilder()
        // The ad is placed at position 1.
        defaultRules.atPosition(1)
        val adRules = ModuleRules(defaultRules.rules)

        val adParams = Bundle()
        adParams.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.DISPLAY_MY_RADIO)
        val adConfig = ModuleConfig(
            ModuleType.AD_DISPLAY,
            adRules,
            adParams
        )
        // No rules or parameters, so the default placement applies.
        val podcastsConfig = ModuleConfig(
            ModuleType.PODCASTS_OF_FAVORITE_STATIONS
        )
        return setOf(recentsConfig, favoritesConfig, actionConfig, adConfig, podcastsConfig)
    }
}
