/*
 * Builds the set of module configurations for the podcast page, each pairing a ModuleType with
 * ModuleRules taken from a ModuleListBuilder. The builder records a position and, for most
 * modules, the module types added to it. The action module also carries an ActionModuleBuilder
 * result with image, texts, button IDs and tab extras. Some button IDs and the link tab value
 * depend on whether the application ID starts with "getpodcast".
 */
package unnamed

import android.os.Bundle
import de.calteto.android.tracking.trackables.Screen

/**
 * Page with the user's own podcasts.
 */
class PodcastMineFragment : ActionModuleVisibilityFragment() {
    override fun getActionTypes(): List<ModuleType> = listOf(ModuleType.PODCASTS_FAVORITES)

    override fun getScreen(): Screen = Screen.PODCAST_MY

    override fun getModules(): Set<ModuleConfig> {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // getModules must only run while attached.
        val context = requireContext()

        val favButtons = ModuleConfig(
            ModuleType.PODCAST_BUTTONS,
            ModuleRules(ModuleListBuilder().position(0).rules)
        )

        val continueListening = ModuleConfig(
            ModuleType.CONTINUE_EPISODE,
            ModuleRules(ModuleListBuilder().position(1).rules)
        )

        // Unlike the two modules above, this builder adds a module type before setting the
        // position.
        val favStationRules = ModuleListBuilder()
        favStationRules.add(ModuleType.CONTINUE_EPISODE)
        favStationRules.position(1)
        val favStation = ModuleConfig(
            ModuleType.PODCASTS_FAVORITES,
            ModuleRules(favStationRules.rules)
        )

        // True only when applicationId is non-null and starts with "getpodcast"; a null ID gives
        // null, and null == true is false.
        val podcastApp = AppConfig.applicationId?.startsWith("getpodcast") == true
        val actionModuleItem = ActionModuleBuilder("ActionModulePodcastMine").apply {
            actionModuleImageId = 2131231123
            actionModuleTitle = context.getString(2132017191)
            actionModuleBody = context.getString(2132017192)
            connectNowText = context.getString(2132018332)
            // In the podcast app the connect and cancel buttons use the first ID of each pair,
            // otherwise the second.
            connectButtonId = if (podcastApp) 2131362509 else 2131362514
            cancelButtonId = if (podcastApp) 2131362242 else 2131362244
            extrasForAction = Bundle().apply { putInt("BUNDLE_KEY_INITIAL_TAB", 1) }
            linkText = context.getString(2132018344)
            // Initial tab is 1 in the podcast app, otherwise 2, while the first button always
            // passes 1.
            extrasForLinkClick = Bundle().apply { putInt("BUNDLE_KEY_INITIAL_TAB", if (podcastApp) 1 else 2) }
            linkTargetId = 2131362518
            linkGraphId = 2131362246
        }.build()
        // Adds the two module types built just above, CONTINUE_EPISODE and PODCASTS_FAVORITES.
        val factoryRules = ModuleListBuilder()
        factoryRules.add(ModuleType.CONTINUE_EPISODE)
        factoryRules.add(ModuleType.PODCASTS_FAVORITES)
        factoryRules.position(1)
        val factoryModuleItem =
            ModuleConfig(ModuleType.ACTION_MODULE, ModuleRules(factoryRules.rules),
                actionModuleItem
            )

        val gridModuleFavRules = ModuleListBuilder()
        gridModuleFavRules.add(ModuleType.PODCASTS_FAVORITES)
        gridModuleFavRules.add(ModuleType.ACTION_MODULE)
        gridModuleFavRules.position(1)
        val gridModuleFav = ModuleConfig(
            ModuleType.PODCASTS_EPISODES_OF_FAVORITES,
            ModuleRules(gridModuleFavRules.rules)
        )

        val gridModuleRecRules = ModuleListBuilder()
        gridModuleRecRules.add(ModuleType.PODCASTS_EPISODES_OF_FAVORITES)
        gridModuleRecRules.add(ModuleType.ACTION_MODULE)
        gridModuleRecRules.add(ModuleType.PODCASTS_FAVORITES)
        gridModuleRecRules.position(1)
        val gridModuleRec = ModuleConfig(
            ModuleType.EPISODE_RECENTS,
            ModuleRules(gridModuleRecRules.rules)
        )

        // Only favButtons uses position 0; the other five use position 1 and differ only in the
        // module types added to their builders.
        return setOf(
            favButtons,
            continueListening,
            favStation,
            factoryModuleItem,
            gridModuleFav,
            gridModuleRec,
        )
    }
}
