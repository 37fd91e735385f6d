package unnamed

import android.os.Bundle
import de.calteto.android.tracking.trackables.Screen

/**
 * Page with the user's own podcasts.
 */
class PodcastMineFragment : ActionModuleVisibilityFragment() {
    override val actionTypes: List<ModuleType>
        get() = listOf(ModuleType.PODCASTS_FAVORITES)

    override val screen: Screen
        get() = Screen.PODCAST_MY

    override fun getModules(): Set<ModuleConfig?> {
        val context = requireContext()

        // Each module gets a position rule; buttons take slot 0 and every other module asks for
        // slot 1.
        val favButtons = ModuleConfig(
            ModuleType.PODCAST_BUTTONS,
            ModuleRules(ModuleRules.Builder().apply { addPositionRule(0) }.rules)
        )

        val continueListening = ModuleConfig(
            ModuleType.CONTINUE_EPISODE,
            ModuleRules(ModuleRules.Builder().apply { addPositionRule(1) }.rules)
        )

        // Favorites depend on continue-episode, so its position 1 is resolved relative to that
        // module.
        val favStationRules = ModuleRules.Builder()
        ModuleRules.Builder.addDependency(favStationRules, ModuleType.CONTINUE_EPISODE)
        favStationRules.addPositionRule(1)
        val favStation = ModuleConfig(
            ModuleType.PODCASTS_FAVORITES,
            ModuleRules(favStationRules.rules)
        )

        // The same url check picks the primary and secondary action resources and the initial tab
        // extra; keep the three in step.
        val actionModuleItem = ActionModuleBuilder("ActionModulePodcastMine")
            .setIcon(2131231123)
            .setTitle(context.getString(2132017191))
            .setSubtitle(context.getString(2132017192))
            .setDescription(context.getString(2132018332))
            .setPrimaryActionRes(if (ConfigHolder.currentUrl?.contains("getpodcast") == true) 2131362509 else 2131362514)
            .setSecondaryActionRes(if (ConfigHolder.currentUrl?.contains("getpodcast") == true) 2131362242 else 2131362244)
            .setInitialTabParam(BundleArgs.ofInt(1, "BUNDLE_KEY_INITIAL_TAB"))
            .setActionLabel(context.getString(2132018344))
            .setExtras(Bundle().apply {
                // Initial tab is 1 when the current url contains "getpodcast", otherwise 2, while
                // the tab param above always passes 1.
                putInt(
                    "BUNDLE_KEY_INITIAL_TAB", if (ConfigHolder.currentUrl?.contains("getpodcast") == true) 1
                    else 2
                )
            })
            .setActionIconRes(2131362518)
            .setActionTextRes(R.id.module_action_text)
            .build()
        // The action module depends on both continue-episode and favorites, placing it after them.
        val factoryRules = ModuleRules.Builder()
        ModuleRules.Builder.addDependency(factoryRules, ModuleType.CONTINUE_EPISODE)
        ModuleRules.Builder.addDependency(factoryRules, ModuleType.PODCASTS_FAVORITES)
        factoryRules.addPositionRule(1)
        val factoryModuleItem =
            ModuleConfig(ModuleType.ACTION_MODULE, ModuleRules(factoryRules.rules),
                actionModuleItem
            )

        val gridModuleFavRules = ModuleRules.Builder()
        ModuleRules.Builder.addDependency(gridModuleFavRules, ModuleType.PODCASTS_FAVORITES)
        ModuleRules.Builder.addDependency(gridModuleFavRules, ModuleType.ACTION_MODULE)
        gridModuleFavRules.addPositionRule(1)
        val gridModuleFav = ModuleConfig(
            ModuleType.PODCASTS_EPISODES_OF_FAVORITES,
            ModuleRules(gridModuleFavRules.rules)
        )

        // Recents depend on the favorite episodes grid, the action module and favorites, so they
        // come last in the chain.
        val gridModuleRecRules = ModuleRules.Builder()
        ModuleRules.Builder.addDependency(gridModuleRecRules, ModuleType.PODCASTS_EPISODES_OF_FAVORITES)
        ModuleRules.Builder.addDependency(gridModuleRecRules, ModuleType.ACTION_MODULE)
        ModuleRules.Builder.addDependency(gridModuleRecRules, ModuleType.PODCASTS_FAVORITES)
        gridModuleRecRules.addPositionRule(1)
        val gridModuleRec = ModuleConfig(
            ModuleType.EPISODE_RECENTS,
            ModuleRules(gridModuleRecRules.rules)
        )

        // Order in this set does not decide layout; the dependency and position rules do.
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
