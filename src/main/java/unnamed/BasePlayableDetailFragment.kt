package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.getBestLogoUrl
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The detail screen of one playable (the station and podcast destinations of the tab graphs),
 * opened with NavigationArgs.buildPlayerArgs: reads the identifier and the ad/autostart flags from
 * its arguments, shows the playable's logo, name, info line and description once the subclass has
 * it loaded through [playableViewModel], and puts the subclass's detail part
 * ([createDetailFragment]) below them.
 */
abstract class BasePlayableDetailFragment : BaseFragment2() {

    abstract val screen: Screen

    lateinit var playableIdentifier: PlayableIdentifier

    lateinit var playableViewModel: PlayableViewModel

    /** Saves the favourite (a podcast's subscription) that the header's favourite button sets. */
    lateinit var favoriteViewModel: FavoriteStationsViewModel

    /** Whether ads may show on this screen; null until the arguments are read. */
    val isAdAllowed = MutableStateFlow<Boolean?>(null)

    val autostartEnabled = MutableStateFlow(false)

    override fun injectDependencies(component: AppComponent) {
        playableViewModel = component.playableViewModelProvider.get()
        favoriteViewModel = component.favoriteStationsViewModelProvider.get()
    }

    override fun readArguments(bundle: Bundle?) {
        val args = bundle ?: throw IllegalArgumentException("Required value was null.")
        playableIdentifier = BundleCompat.getParcelable(args, BUNDLE_KEY_PLAYABLE_IDENTIFIER, PlayableIdentifier::class.java)
            ?: throw IllegalArgumentException("Bundle did not contain value for {$BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
        isAdAllowed.value = args.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true)
        autostartEnabled.value = args.getBoolean("BUNDLE_KEY_AUTOSTART", false)
    }

    /** The part below the header (the detail player and its modules), or null for none. */
    protected open fun createDetailFragment(): Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playable_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child stays; only a fresh screen adds its detail part.
        if (savedInstanceState == null) {
            createDetailFragment()?.let {
                childFragmentManager.beginTransaction().add(R.id.playable_detail_container, it).commit()
            }
        }
    }

    override fun onScreenForegrounded() {
        super.onScreenForegrounded()
        trackScreenChange(screen)
    }

    open fun trackScreenChange(screen: Screen) {
        AnalyticsTracker.trackScreenChange(requireActivity(), screen)
    }

    /** Shows the station's logo, name, city/country/genres and description. */
    fun bindStation(station: Station) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.playable_detail_name)!!.text = station.name
        root.findViewById<TextView>(R.id.playable_detail_info)!!.text =
            (listOfNotNull(station.city, station.country) + station.genres.orEmpty())
                .filter { it.isNotBlank() }.joinToString(" · ")
        root.findViewById<TextView>(R.id.playable_detail_description)!!.text =
            HtmlCompat.fromHtml(station.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        Glide.with(this).load(station.getBestLogoUrl()).into(root.findViewById<ImageView>(R.id.playable_detail_logo)!!)
    }

    /**
     * Shows the podcast's logo, name, author and categories, description, and its favourite
     * button: checking it subscribes to the podcast (stored as the app stores favourites),
     * unchecking it ends the subscription.
     */
    fun bindPodcast(podcast: Podcast) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.playable_detail_name)!!.text = podcast.name
        root.findViewById<TextView>(R.id.playable_detail_info)!!.text =
            (listOfNotNull(podcast.author) + podcast.categoryTags.mapNotNull { it.name })
                .filter { it.isNotBlank() }.joinToString(" · ")
        root.findViewById<TextView>(R.id.playable_detail_description)!!.text =
            HtmlCompat.fromHtml(podcast.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        Glide.with(this).load(podcast.getBestLogoUrl()).into(root.findViewById<ImageView>(R.id.playable_detail_logo)!!)
        val favorite = root.findViewById<FavoriteButton>(R.id.playable_detail_favorite)!!
        favorite.visibility = View.VISIBLE
        favorite.trackingSource = "PodcastDetail"
        // The stored state is shown silently; only the user's tap reaches the listener.
        favorite.setFavoriteState(if (podcast.isFavorite()) 1 else 0, true)
        favorite.listener = object : CheckBoxListener {
            override fun onChecked() {
                favoriteViewModel.updatePlayableState(podcast.identifier, true, true)
            }

            override fun onUnchecked() {
                favoriteViewModel.updatePlayableState(podcast.identifier, false, true)
            }

            override fun onProgressing(view: StateCheckBoxLayout, checking: Boolean) {
            }
        }
    }

    companion object {
        const val BUNDLE_KEY_PLAYABLE_IDENTIFIER = "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER"
    }
}
