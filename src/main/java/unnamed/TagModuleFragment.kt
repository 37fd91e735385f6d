/*
 * Fragment that fills a carousel adapter with one module for each user-interest tag whose playable
 * type matches the type read from the arguments. onStart reads the interests. If there are none
 * yet, it registers a preference listener and keeps it so onStop can unregister it; otherwise it
 * adds the modules at once. Each module gets a bundle from createModuleBundle with the loading
 * indicator turned off.
 */
package unnamed

import android.os.Bundle
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.TagWithSubTags

class TagModuleFragment : BaseListFragment() {

    private var preferenceListener: PreferenceListener? = null

    private lateinit var type: PlayableType

    override fun injectDependencies(component: AppComponent) {
        component.inject(this)
    }

    override fun parseArguments(bundle: Bundle?) {
        super.parseArguments(bundle)
        if (bundle != null) {
            // type is set only when a bundle is present, and addModules reads it, so the arguments
            // must be parsed first; the !! throws when the stored string maps to no PlayableType.
            type = PlayableType.of(bundle.getString("BUNDLE_KEY_PLAYABLE_TYPE"))!!
        }
    }

    fun addModules(tags: Set<Tag>) {
        Logger.tree.debug("addModules called with %s", tags)

        // An empty set shows the empty view and adds no modules.
        if (tags.isEmpty()) {
            showEmptyView()
        } else {
            setContentVisible(true)
            val adapter = carouselAdapter()
            for (tag in tags) {
                // Tags of another playable type are skipped; for matching tags, STATION gives
                // stations-by-tag modules and any other type gives podcasts-by-tag.
                if (tag.type.getPlayableType() === type) {
                    if (type === PlayableType.STATION) {
                        adapter.addModule(
                            createModuleBundle(tag, ModuleType.STATIONS_BY_TAG).apply {
                                putBoolean("BUNDLE_KEY_SHOW_LOADING", false)
                            },
                            ModuleFragmentFactory(20.toByte())
                        )
                    } else {
                        adapter.addModule(
                            createModuleBundle(tag, ModuleType.PODCASTS_BY_TAG).apply {
                                putBoolean("BUNDLE_KEY_SHOW_LOADING", false)
                            },
                            ModuleFragmentFactory(19.toByte())
                        )
                    }
                }
            }
            // Called once, after all modules have been added.
            adapter.syncModules()
        }
    }

    fun createModuleBundle(tag: Tag, moduleType: ModuleType): Bundle {
        // The fragment's tag serves as the screen name and also derives the module key; the !!
        // throws when the fragment was added without a tag.
        val screenName = this.tag!!
        return Bundle().apply {
            putString(
                "BUNDLE_KEY_SCREEN_NAME",
                screenName
            )
            putString(
                "BUNDLE_KEY_MODULE_KEY",
                moduleType.key(screenName)
            )
            putBoolean(
                "BUNDLE_KEY_IS_SUBMODULE",
                false
            )
            // Module and display types are stored as enum ordinals, so the reader must map them
            // back with the same enum order.
            putInt(
                "BUNDLE_KEY_MODULE",
                moduleType.ordinal
            )
            putInt(
                "BUNDLE_KEY_DISPLAY_TYPE",
                DisplayType.CAROUSEL.ordinal
            )
            putParcelable(
                "BUNDLE_KEY_TAG",
                TagWithSubTags(tag)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val tags = (settings() as UserPreferences).getUserInterests()
        if (tags.isEmpty()) {
            // The listener is stored only on this path, so onStop unregisters only a listener that
            // was registered.
            val pl = PreferenceListener(0.toByte(), this)
            PreferenceUtils.preferencesFor((settings() as UserPreferences).context)
                .registerOnSharedPreferenceChangeListener(pl)
            preferenceListener = pl
        } else {
            addModules(tags)
        }
    }

    override fun onStop() {
        preferenceListener?.let {
            PreferenceUtils.preferencesFor((settings() as UserPreferences).context)
                .unregisterOnSharedPreferenceChangeListener(it)
        }
        super.onStop()
    }

    companion object
}
