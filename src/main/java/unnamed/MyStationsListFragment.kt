/*
 * Screen fragment that describes its modules as a set of ModuleConfig entries: recently played
 * stations, favourites, an action module, a display ad, and podcasts of favourite stations. Each
 * entry pairs a ModuleType with ModuleRules built from a PositionRule or a ModuleListBuilder, and
 * the action and ad entries also carry a Bundle of parameters. getActionTypes names the favourites
 * module and getScreen returns Screen.STATION_MY.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import de.calteto.android.tracking.trackables.Screen

class MyStationsListFragment : ActionModuleVisibilityFragment() {

    override fun getActionTypes(): List<ModuleType> =
        listOf(ModuleType.STATIONS_MY_FAVORITES)

    override fun getScreen(): Screen = Screen.STATION_MY

    override fun getModules(): Set<ModuleConfig> {
        val context: Context = requireContext()

        val recentsRules = ArrayList<ModuleRule>()
        if (!recentsRules.isEmpty()) {
            for (rule in recentsRules) {
                if (rule !is PositionRule) {
                    continue
                }
                throw IllegalStateException("Cannot have more than one PositionRule")
            }
        }
        // The recents module gets a single PositionRule with position 0.
        recentsRules.add(PositionRule(0))
        val recentsConfig = ModuleConfig(
            ModuleType.STATIONS_RECENTS,
            ModuleRules(ArrayList<Any>(recentsRules))
        )

        val zeroRules = ModuleListBuilder()
        zeroRules.add(ModuleType.STATIONS_RECENTS)
        zeroRules.add(ModuleType.AD_DISPLAY)
        // The favourites rules are built from the recents and ad types plus position 0; the action
        // rules below add favourites to the same list.
        zeroRules.position(0)
        val favoritesConfig = ModuleConfig(
            ModuleType.STATIONS_MY_FAVORITES,
            ModuleRules(zeroRules.rules)
        )

        val oneRules = ModuleListBuilder()
        oneRules.add(ModuleType.STATIONS_RECENTS)
        oneRules.add(ModuleType.STATIONS_MY_FAVORITES)
        oneRules.add(ModuleType.AD_DISPLAY)
        oneRules.position(0)
        val actionRules = ModuleRules(oneRules.rules)

        val myStationsIconResId = R.drawable.ic_mdi_stations_my_stations
        val myStationsActionTag = "ActionModuleStationMine"
        val myStationsInitialTabKey = "BUNDLE_KEY_INITIAL_TAB"

        val stationsModuleConfig = ActionModuleBuilder(myStationsActionTag)
        stationsModuleConfig.actionModuleImageId = myStationsIconResId
        stationsModuleConfig.actionModuleTitle = context.getString(2132017195)
        stationsModuleConfig.actionModuleBody = context.getString(2132017196)
        stationsModuleConfig.connectNowText = context.getString(2132018332)
        stationsModuleConfig.connectButtonId = 2131362525
        stationsModuleConfig.cancelButtonId = 2131362247
        // The action and the link click each get their own Bundle, both putting 1 under the
        // initial tab key.
        stationsModuleConfig.extrasForAction = Bundle().apply { putInt(myStationsInitialTabKey, 1) }
        stationsModuleConfig.linkText = context.getString(2132018344)
        stationsModuleConfig.extrasForLinkClick = Bundle().apply { putInt(myStationsInitialTabKey, 1) }
        stationsModuleConfig.linkTargetId = 2131362518
        stationsModuleConfig.linkGraphId = 2131362246
        val actionParams = stationsModuleConfig.build()
        val actionConfig = ModuleConfig(
            ModuleType.ACTION_MODULE,
            actionRules,
            actionParams
        )

        val defaultRules = ModuleListBuilder()
        // The ad rules hold only a position, 1, with no module types added.
        defaultRules.position(1)
        val adRules = ModuleRules(defaultRules.rules)

        val adParams = Bundle()
        adParams.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.DISPLAY_MY_RADIO)
        val adConfig = ModuleConfig(
            ModuleType.AD_DISPLAY,
            adRules,
            adParams
        )
        // The podcasts entry is given no rules or parameters.
        val podcastsConfig = ModuleConfig(
            ModuleType.PODCASTS_OF_FAVORITE_STATIONS
        )
        return setOf(recentsConfig, favoritesConfig, actionConfig, adConfig, podcastsConfig)
    }
}
