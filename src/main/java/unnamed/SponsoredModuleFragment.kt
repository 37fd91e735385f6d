/*
 * Shows one sponsored item: bindSponsoredItem takes a HighlightResult and either fills the bound
 * title, subtitle, description, colors and image, or clears them. Items with a play interaction
 * get a play/pause button tied to the playback controller, and bindViewModel, setPlaying and
 * pausePlayback keep that button in step with playback. Other items get a favorite button whose
 * clicks go through setItemFavorite. viewBinding is set only when onCreateView finds every
 * required child and is nulled in onDestroyView, so view methods must run between those two, and
 * inject must run before any lateinit field is read.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.DecoratedItem
import de.calteto.android.base.models.Favoriteable
import de.calteto.android.base.models.Followable
import de.calteto.android.base.models.Sponsorable
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.getBestLogoUrl
import de.calteto.android.tracking.trackables.Screen

import java.io.Serializable
import java.util.Locale

/**
 * Shows a single sponsored item.
 */
class SponsoredModuleFragment : PlaybackBaseFragment(), ModuleActionCallbacks, FavoriteStateChangeListener {
    /**
     * Assigned in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playableViewModel: PlayableViewModel

    lateinit var episodeListViewModel: EpisodeListViewModel

    lateinit var appVersion: String
    lateinit var sessionInfo: SessionInfo
    /**
     * Filled by restoreFromBundle, and null until it has run.
     */
    var adTag: AdTag? = null
    var screen: Screen? = null
    var itemObserver: ObservableData? = null
    var streamObserver: ObservableData? = null
    var statusObserver: ObservableData? = null

    /**
     * Last item bound by bindSponsoredItem, used for its no-change check; onDestroyView resets it
     * so the next bind after a new view always redraws.
     */
    var sponsorable: Sponsorable? = null
    var actionCallbacks: ModuleCallbacks? = null
    /**
     * Read from BUNDLE_KEY_AD_IMPRESSED in restoreFromBundle and set to true only in
     * onPrimaryClick.
     */
    var adImpressed = false // If we have sent an ad impressed event

    /**
     * Non-null only between a successful onCreateView and onDestroyView; the many !! uses below
     * depend on that window.
     */
    var viewBinding: CompositeConfig? = null

    /**
     * Created on first use, which is the play/pause button setup in bindSponsoredItem.
     */
    val playPauseController: PlayPauseController by lazy { PlayPauseController(this) }

    val fragmentListener = FragmentListener(2, this)

    /**
     * Restores the screen, the ad tag and the ad impression state from the given bundle.
     *
     * @param savedState The bundle holding the fragment arguments
     */
    override fun restoreFromBundle(savedState: Bundle?) {
        // Throws IllegalArgumentException with this message when no bundle is given.
        requireNotNull(savedState) { "Required value was null." }

        val screenName = savedState.getString("BUNDLE_KEY_SCREEN_NAME")
        // first throws NoSuchElementException when no entry's identifier equals the stored name.
        this.screen = Screen.entries.first { it.identifier == screenName }

        // The class loader is set before reading so the serialized AdTag class can be resolved.
        savedState.classLoader = AdTag::class.java.classLoader
        // On API 34 and above a helper reads the value; below that, isInstance turns a value of
        // any other type into null, which the requireNotNull below rejects.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 34) {
            BundleSerializableHelper.getAdTag(savedState)
        } else {
            savedState.getSerializable("BUNDLE_KEY_AD_TAG").takeIf { AdTag::class.java.isInstance(it) }
        }
        this.adTag = requireNotNull(serializable) { "Bundle did not contain value for {BUNDLE_KEY_AD_TAG}" } as AdTag
        // A missing key counts as not impressed.
        this.adImpressed = savedState.getBoolean(
            "BUNDLE_KEY_AD_IMPRESSED",
            false
        )
    }

    /**
     * Updates the play button for the current playback state.
     *
     * @param state The current playback update
     */
    override fun bindViewModel(state: PlaybackItemUpdate) {
        // Without an active item the button is left as it is.
        val activeId = state.activeIdentifier ?: return

        //If we haven't received item data there is nothing to do.
        val sponsored = this.sponsorable
        if (sponsored == null || !sponsored.hasPlayInteraction()) {
            return
        }

        // Matches by comparing the item id with the active slug; when another item is active this
        // button shows paused.
        val isCurrentlyActiveItem = sponsored.id == activeId.slug
        if (isCurrentlyActiveItem) {
            (viewBinding!!.playPauseButton as PlayPauseButton).updateByPlaybackState(state.playbackState)
        } else {
            (viewBinding!!.playPauseButton as PlayPauseButton).showPausedState()
        }
    }

    /**
     * Plays the given stream, titled with the sponsored item's name.
     *
     * @param stream The streamable to play.
     */
    override fun playStreamable(stream: Streamable) {
        // The title falls back to a string resource when there is no item or it has no name, and
        // the trailing lambda calls onPrimaryClick.
        PlaybackLauncher.playItem(
            playerControls,
            activity,
            stream.toMediaItem(false, false),
            this.sponsorable?.name ?: getString(2132017902)
        ) { onPrimaryClick() }
    }

    fun bindSponsoredItem(result: HighlightResult, callbacks: ModuleCallbacks) {
        val value: Sponsorable

        when (result) {
            is HighlightSuccess -> {
                // A detached fragment returns before storing the value, so a later result is still
                // bound in full.
                if (context == null) {
                    return
                }

                value = result.value as Sponsorable

                // If there is no actual content change
                val curValue = this.sponsorable
                // Skips the redraw when id, templateType, play interaction and favorite state all
                // match. For example, true against false for the favorite state redraws, while two
                // items that are not Favoriteable give null == null and return.
                if (curValue != null && curValue.id == value.id
                    && curValue.templateType == value.templateType && curValue.hasPlayInteraction() == value.hasPlayInteraction()
                ) {
                    val ft = curValue as? Favoriteable
                    val valueFavorite: Boolean? = if (ft == null) null else ft.isFavorite
                    val fv = value as? Favoriteable
                    val favoriteOther: Boolean? = if (fv == null) null else fv.isFavorite
                    // If the actual favorite state has also not changed.
                    if (valueFavorite == favoriteOther) {
                        return
                    }
                }

                // Stored before drawing so the casts below read the new item.
                this.sponsorable = value

                val backgroundColor = callbacks.backgroundColor
                val textColor = callbacks.textColor
                val subtitle = callbacks.subtitle

                (viewBinding!!.title as AppCompatTextView).text = this.sponsorable!!.name
                // Falls back to the default color unless the value is a known color name or a hex color
                val titleColor =
                    if ((TextUtils.isEmpty(backgroundColor)
                                || !ColorUtils.namedColors.contains(backgroundColor!!.lowercase(Locale.getDefault())))
                        && (TextUtils.isEmpty(backgroundColor) || !backgroundColor!!.matches(Regex("^#?[0-9a-fA-F]{6,8}$")))
                    ) requireContext().getColor(2131100694) else ColorUtils.parse(backgroundColor!!)
                (viewBinding!!.title as AppCompatTextView).setTextColor(titleColor)

                // A null or blank subtitle hides the view instead of showing empty text.
                if (subtitle == null || StringUtils.isBlank(subtitle)) {
                    ViewVisibility.setVisibility(viewBinding!!.subtitle as AppCompatTextView, View.GONE)
                } else {
                    (viewBinding!!.subtitle as AppCompatTextView).text = subtitle
                    (viewBinding!!.subtitle as AppCompatTextView).setTextColor(titleColor)
                    ViewVisibility.setVisibility(viewBinding!!.subtitle as AppCompatTextView, View.VISIBLE)
                }
                (viewBinding!!.description as AppCompatTextView).text = callbacks.description
                // Same check as the title color: "#1A2B3C" (optional #, then 6 to 8 hex digits) is
                // parsed, while "#ABC" has only three digits and falls back unless it is a listed
                // color name.
                val bgColor =
                    if ((TextUtils.isEmpty(textColor)
                                || !ColorUtils.namedColors.contains(textColor!!.lowercase(Locale.getDefault())))
                        && (TextUtils.isEmpty(textColor) || !textColor!!.matches(Regex("^#?[0-9a-fA-F]{6,8}$")))
                    ) requireContext().getColor(2131100693) else ColorUtils.parse(textColor!!)
                (viewBinding!!.rootContainer as ConstraintLayout).setBackgroundColor(bgColor)
                (viewBinding!!.rootContainer as ConstraintLayout).setOnClickListener(ModuleClickListener(0, this))

                // STATION templates load the logo as PlayableType.STATION; all other templates
                // load it as PODCAST.
                ImageLoader.load(
                    requireContext(),
                    (value as DecoratedItem).getBestLogoUrl(),
                    viewBinding!!.image as AppCompatImageView,
                    if (value.templateType == TemplateType.STATION) PlayableType.STATION else PlayableType.PODCAST
                )

                // An item with a play interaction must be Streamable and one without must be
                // Favoriteable, or the cast throws; exactly one of the two buttons is left
                // visible.
                if (this.sponsorable!!.hasPlayInteraction()) {
                    ViewVisibility.setVisibility(viewBinding!!.favoriteButton as FavoriteButton, View.GONE)
                    ViewVisibility.setVisibility(
                        viewBinding!!.playPauseButton as PlayPauseButton,
                        View.VISIBLE
                    )
                    (viewBinding!!.playPauseButton as PlayPauseButton).setUp(
                        "SponsoredModule",
                        this.sponsorable!! as Streamable,
                        playPauseController,
                        playerViewModel::playerState
                    )
                } else {
                    val viewState = this.sponsorable!! as Favoriteable
                    ViewVisibility.setVisibility(viewBinding!!.playPauseButton as PlayPauseButton, View.GONE)
                    ViewVisibility.setVisibility(
                        viewBinding!!.favoriteButton as FavoriteButton,
                        View.VISIBLE
                    )
                    (viewBinding!!.favoriteButton as FavoriteButton).setFavorite(if (viewState.isFavorite) 1 else 0, true)
                    // The listener points back at this fragment, so clicks reach onFavoriteClick
                    // and onUnfavoriteClick.
                    val favoriteButton = viewBinding!!.favoriteButton as FavoriteButton
                    favoriteButton.moduleName = "SponsoredModule"
                    favoriteButton.stateChangeListener = this
                }

                // The module becomes visible only after every view has been filled.
                setBindingVisible(true)
            }

            // Both an error and an empty result go to clearBinding.
            HighlightError, is HighlightNone -> this.clearBinding()
        }
    }

    /**
     * Notifies the action callbacks if they are set, otherwise remembers that the ad was impressed.
     */
    override fun onPrimaryClick() {
        // With callbacks set, only onPrimary runs and adImpressed is left unchanged.
        val callbacks = actionCallbacks
        if (callbacks != null) {
            callbacks.onPrimary.invoke()
            return
        }
        this.adImpressed = true
    }

    /**
     * Removes the observers bound to the view lifecycle owner.
     */
    fun removeObservers() {
        // viewLifecycleOwner throws IllegalStateException when there is no view, so the method
        // returns first.
        if (view == null) {
            return
        }

        // Observers that were never assigned are skipped by the null-safe calls.
        itemObserver?.detach(viewLifecycleOwner)
        streamObserver?.detach(viewLifecycleOwner)
        statusObserver?.detach(viewLifecycleOwner)
    }

    /**
     * Toggle item favorite flag
     *
     * @param item       Data associated with an item
     * @param isFavorite What state to set
     */
    fun setItemFavorite(item: Favoriteable, isFavorite: Boolean) {
        AppLogger.tree.debug(
            "setItemFavorite with: identifier = [%s]",
            item
        )

        // The third argument is true only for a Followable item that is currently followed.
        val feature = playableViewModel.setFavorite(
            item.identifier,
            isFavorite,
            item is Followable && item.isFollowing
        )

        // requireView throws if the view is already gone.
        FeatureFeedbackHelper.showFavoriteableFeedback(
            feature,
            item,
            childFragmentManager,
            requireView(),
            eventBus
        )

        setPlayerVisible(false)
    }

    override fun onFavoriteClick() {
        // Requires a bound Favoriteable item; the optional onFavorite callback runs after the
        // state is set, whereas onUnfavoriteClick calls no callback.
        setItemFavorite(this.sponsorable!! as Favoriteable, true)
        actionCallbacks?.onFavorite?.invoke()
    }

    /**
     * Fills the inherited and lateinit dependencies from the component, so it must run before any
     * of them is used.
     */
    override fun inject(component: AppComponent) {
        configRepository = component.configRepositoryProvider.get()
        preferences = component.preferencesProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        playerControls = component.playerControlsProvider.get()
        playableViewModel = component.playableViewModelProvider.get()
        episodeListViewModel = component.episodeListViewModelProvider.get()

        appVersion = "5.19.0.4-app"

        sessionInfo = component.createSessionInfo()
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        var missingId: String
        val rootView: View = inflater.inflate(2131558499, container, false)

        // i always holds the ID currently being looked up, so on any miss it names the first
        // missing view. For example, if rootContainer is found but favoriteButton is not, i stays
        // R.id.favoriteButton and that name is reported.
        var i = R.id.rootContainer
        val rootContainer = ViewBindingUtils.findChildViewById(rootView, R.id.rootContainer) as FrameLayout?
        if (rootContainer != null) {
            i = R.id.favoriteButton
            val favoriteButton: FavoriteButton? = ViewBindingUtils.findChildViewById(rootView, i) as FavoriteButton?
            if (favoriteButton != null) {
                i = R.id.playPauseButton
                val playPauseButton: PlayPauseButton? =
                    ViewBindingUtils.findChildViewById(rootView, i) as PlayPauseButton?
                if (playPauseButton != null) {
                    i = R.id.description
                    val description: AppCompatTextView? =
                        ViewBindingUtils.findChildViewById(rootView, i) as AppCompatTextView?
                    if (description != null) {
                        // The inflated root is cast to ConstraintLayout and passed to
                        // CompositeConfig in two argument slots.
                        val root = rootView as ConstraintLayout
                        i = R.id.title
                        val title: AppCompatTextView? =
                            ViewBindingUtils.findChildViewById(rootView, i) as AppCompatTextView?
                        if (title != null) {
                            i = R.id.image
                            val image: AppCompatImageView? =
                                ViewBindingUtils.findChildViewById(rootView, i) as AppCompatImageView?
                            if (image != null) {
                                i = R.id.subtitle
                                val subtitle: AppCompatTextView? =
                                    ViewBindingUtils.findChildViewById(rootView, i) as AppCompatTextView?
                                if (subtitle != null) {
                                    viewBinding =
                                        CompositeConfig(
                                            root,
                                            rootContainer,
                                            favoriteButton,
                                            playPauseButton,
                                            description,
                                            root,
                                            title,
                                            image,
                                            subtitle,
                                            8
                                        )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // When a view is missing the fragment reports it and returns null, so no binding is set.
        missingId = rootView.resources.getResourceName(i)
        ErrorReporter.report("Missing required view with ID: ".plus(missingId))
        return null
    }

    override fun onDestroy() {
        AppLogger.tree.info("onDestroy called")
        // When the view is already gone, removeObservers returns without detaching anything.
        removeObservers()
        super.onDestroy()
    }

    override fun onDestroyView() {
        (viewBinding!!.playPauseButton as PlayPauseButton).refreshState()
        sponsorable = null
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launches in the view lifecycle scope only when the SPONSORED feature is present; the
        // cast throws if configRepository is another implementation.
        if ((configRepository as ConfigRepositoryImpl).features.contains(AppFeature.SPONSORED)) {
            val lifecycleOwner = viewLifecycleOwner
            CoroutineLauncher.launch(
                LifecycleScopeProvider.getScope(lifecycleOwner),
                null,
                null,
                LifecycleCoroutineBlock(this, null, 24),
                3
            )
        }

        // Runs on every view creation, after the launch above has been started.
        removeObservers()
    }

    override fun setPlaying(isStarted: Boolean) {
        // viewBinding is null without a view, so these calls return early instead of failing on
        // !!.
        if (view == null) {
            return
        }

        (viewBinding!!.playPauseButton as PlayPauseButton).updateBlockedState(isStarted)
    }

    override fun pausePlayback() {
        if (view == null) {
            return
        }

        (viewBinding!!.playPauseButton as PlayPauseButton).showPausedState()
    }

    override fun onUnfavoriteClick() {
        setItemFavorite(this.sponsorable!! as Favoriteable, false)
    }

    companion object SponsoredModuleCompanion {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 23.) */
        fun newInstance(bundle: Bundle): SponsoredModuleFragment {
            // The given bundle becomes the fragment arguments unchanged.
            Log2.logger.debug("newInstance called with: bundle = [%s]", bundle)
            val fragment = SponsoredModuleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
