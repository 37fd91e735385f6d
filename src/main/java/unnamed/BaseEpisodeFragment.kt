package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.getBestLogoUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The detail screen of one episode (EpisodeDetailFragment), opened with the episode's id under
 * BUNDLE_KEY_PODCAST_EPISODE_ID (a row of an episode list, or a link once the episode is loaded):
 * the stored episode is read when the screen is made, its logo, name and podcast head the screen,
 * the subclass's actions ([bottomSheetItems]: download, share, playlist, go to the podcast) stand
 * below them as buttons, and the subclass fills [EpisodeDetailBinding.contentHolder].
 */
abstract class BaseEpisodeFragment : BaseFragment2() {

    lateinit var viewModel: EpisodeListViewModel

    lateinit var episode: Episode

    var binding: EpisodeDetailBinding? = null

    abstract fun inject(component: AppComponent)

    abstract fun trackScreenView()

    abstract fun playableType(): de.calteto.android.base.consts.PlayableType

    /** The episode's actions, each with its title and what a tap does. */
    abstract fun bottomSheetItems(): List<BottomSheetItem>

    final override fun injectDependencies(component: AppComponent) {
        inject(component)
    }

    override fun readArguments(bundle: Bundle?) {
        val id = bundle?.getString("BUNDLE_KEY_PODCAST_EPISODE_ID")
            ?: throw IllegalArgumentException("Required value was null.")
        val dao = viewModel.repository.repository.database.getStationDao()
        // The episode was stored by the list or the link that opens it; the database may not be read on the main thread.
        episode = runBlocking(Dispatchers.IO) {
            dao.findEpisodes("SELECT * FROM EpisodeCoreData WHERE id = ?", listOf(id)).firstOrNull()
        } ?: throw IllegalArgumentException("Episode $id is not stored")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_episode_detail, container, false)
        binding = EpisodeDetailBinding(
            root,
            root.findViewById(R.id.episode_detail_content)!!,
            root.findViewById(R.id.episode_detail_play)!!,
            root.findViewById(R.id.episode_detail_actions)!!
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.episode_detail_name)!!.text = episode.name
        view.findViewById<TextView>(R.id.episode_detail_podcast)!!.text = episode.parentTitle
        LogoLoader.loadImage(requireContext(), episode.getBestLogoUrl(), view.findViewById<ImageView>(R.id.episode_detail_logo)!!, playableType())
        val actions = binding!!.actions
        for (item in bottomSheetItems()) {
            val button = Button(requireContext())
            button.text = item.title
            button.setOnClickListener { item.clickAction() }
            actions.addView(button)
        }
    }

    override fun onScreenForegrounded() {
        super.onScreenForegrounded()
        trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** The views of the episode detail (layout fragment_episode_detail) that the screens fill. */
class EpisodeDetailBinding(
    @JvmField val root: View,
    @JvmField val contentHolder: LinearLayout,
    @JvmField val playPauseButton: View,
    @JvmField val actions: LinearLayout
)

/** The episode's description part (layout episode_detail_content). */
class EpisodeDetailContentBinding(@JvmField val root: View, @JvmField val title: TextView, @JvmField val episodeDescription: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater): EpisodeDetailContentBinding {
            val root = inflater.inflate(R.layout.episode_detail_content, null, false)
            return EpisodeDetailContentBinding(root, root.findViewById(R.id.episode_detail_content_title)!!, root.findViewById(R.id.episode_detail_description)!!)
        }
    }
}

/** What an episode's actions are: one of [BottomSheetAction], with its title, icon and tap. */
data class BottomSheetItem(
    val action: BottomSheetAction,
    val title: String,
    val iconRes: Int?,
    val clickAction: () -> Unit
)

enum class BottomSheetAction {
    DOWNLOAD,
    SHARE,
    BOOKMARK,
    GO_TO_PODCAST
}
