/*
 * Builds a podcast detail page from four module configurations and lets callers start playback
 * from the episode list child fragment. readArguments stores the autostart flag, and createModules
 * passes it to the episode list module, so the flag only takes effect if the arguments were read
 * before the modules are built. updateContent forwards a Podcast to the detail player only once
 * the view exists. startEpisodeListPlay looks up the episode list child, finds the start item in
 * its adapter's items and tells that fragment's adapter source to play it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen

/**
 * Fragment implementation for a podcast detail page.
 */
class PodcastDetailFragment2 : BasePlayableFragment() {
    /**
     * Stored value indicating if the stream should be auto-started.
     * Default is `false`.
     */
    var mAutoStart = false

    var listPosition: Int? = null

    /**
     * @inheritDoc
     */
    override fun getScreen(): TrackableScreen {
        return Screen.PODCAST_DETAIL
    }

    /**
     * @inheritDoc
     */
    override fun readArguments(bundle: Bundle) {
        super.readArguments(bundle)
        // A missing key yields false, so pages opened without this argument never auto-start.
        mAutoStart = bundle.getBoolean("BUNDLE_KEY_AUTOSTART", false)
    }

    /**
     * Builds the modules of the page: detail player, expandable, ad and episode list.
     */
    override fun createModules(): Set<ModuleConfig> {
        val context: Context = requireContext()
        val identifier: PlayableIdentifier = playableIdentifier
        // The flag is captured before the bundles are filled, so every module built in this call
        // sees the same value.
        val autoStart = mAutoStart
        val title = getString(2132018334)
        val playerBundle = Bundle()
        playerBundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        val expandableBundle = Bundle()
        expandableBundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        val adBundle = Bundle()
        adBundle.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.PODCAST_DETAIL)
        // The episode list bundle starts from a title-only bundle. The limit, the data-title
        // switch, autostart and the identifier are then added to it.
        val episodesBundle = BundleHelper.stringBundle("BUNDLE_KEY_TITLE", title)
        episodesBundle.putInt("BUNDLE_KEY_LIMIT", context.resources.getInteger(2131427416))
        episodesBundle.putBoolean("BUNDLE_KEY_MODULE_USE_DATA_TITLE", false)
        episodesBundle.putBoolean("BUNDLE_KEY_AUTOSTART", autoStart)
        // The player, expandable and episode list modules all receive the same identifier under
        // the same key, so they describe one playable.
        episodesBundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        return setOf(
            ModuleConfig(ModuleType.PODCAST_DETAIL_PLAYER, null, playerBundle, 2),
            ModuleConfig(ModuleType.EXPANDABLE, null, expandableBundle, 2),
            ModuleConfig(ModuleType.AD_DISPLAY, null, adBundle, 2),
            ModuleConfig(ModuleType.EPISODE_LIST, null, episodesBundle, 2)
        )
    }

    /**
     * @inheritDoc
     */
    override fun getPlayerClass(): Class<out BasePlayer<*>?> {
        return FragmentChild3::class.java
    }

    /**
     * @inheritDoc
     */
    override fun updateContent(playable: Playable) {
        super.updateContent(playable)

        // Make sure the view is created until getDetailPlayer is called
        if (null != view && playable is Podcast) {
            val detailPlayer =
                detailPlayer
            // Only a player of the class returned by getPlayerClass receives the podcast. Any
            // other player type is left untouched.
            if (detailPlayer is FragmentChild3) {
                detailPlayer.updateContent(playable)
            }
        }
    }

    /**
     * Starts playback of the episode list, either at the episode with the given identifier
     * or, without an identifier, at the first episode.
     */
    fun startEpisodeListPlay(identifier: MediaIdentifier?) {
        AppLog.tree.debug("startEpisodeListPlay with identifier = %s", identifier)

        val fragments =
            childFragmentManager.fragments
        // If no episode list child has been added yet, the call returns without playing or
        // logging.
        val listFragment =
            fragments.filterIsInstance(
                EpisodeListFragment2::class.java
            ).firstOrNull() ?: return
        val itemAdapter =
            listFragment.adapter as EpisodeSearchAdapter
        val listItems =
            itemAdapter.itemsSafe().items as ArrayList<*>
        AppLog.tree.debug("startListPlay called with identifier = %s, listItems = %s", identifier, listItems)

        // An empty list plays nothing and logs no warning.
        if (listItems.isNotEmpty()) {
            if (null == identifier) {
                listFragment.adapterSource.play(listItems[0] as Streamable, 0) //auto-start from the beginning
            } else {
                // The index is kept alongside the match so play gets the item's position. For
                // example, a match at the third item plays with index 2.
                val selected = listItems.withIndex().firstOrNull { (it.value as Episode).getMediaIdentifier() == identifier }

                if (null != selected) {
                    listFragment.adapterSource.play(selected.value as Streamable, selected.index)
                } else {
                    // The identifier is not in the list, so nothing plays and only this warning is
                    // logged.
                    AppLog.tree.warn("caller specified identifier which was not in the list")
                }
            }
        }
    }
}
