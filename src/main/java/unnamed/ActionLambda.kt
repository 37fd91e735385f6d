/*
 * Dispatches one of 29 unrelated callbacks by the byte code in kind, numbered 0 through 28, with
 * every other code forwarding the argument to a consumer. Each branch casts the stored target, and
 * usually the single argument, to the types that branch expects. A kind paired with the wrong
 * target or argument type fails with a ClassCastException only when invoke runs. Most branches
 * return Unit. Branches 7, 9, 13, 15 and 17 return a value the caller consumes, and branches 3, 4
 * and 18 return whatever their helper returns. No state is kept between calls apart from the
 * target, except that branch 22 reads and sets the shared InitGuard.started flag.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import androidx.navigation.fragment.FragmentNavigator
import com.google.firebase.sessions.SessionData
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import de.calteto.android.appbase.ui.views.buttons.DownloadButton
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeUserData
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.firebase.Highlight
import de.calteto.android.base.models.getBestLogoUrl
import io.ktor.client.plugins.DefaultResponseValidationKt
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.client.plugins.sse.DefaultClientSSESession
import java.util.Collections
import java.util.Objects
import kotlin.time.Duration.Companion.seconds

/**
 * Shared callback whose behaviour is selected by [kind] and which acts on [target].
 */
class ActionLambda(
    val kind: Byte,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Runs the branch chosen by kind. Inside it, input is cast to the type that branch expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Colour resource used to tint the bookmark icon in branch 10 and the favourite icon in
        // branch 19 whenever the item is not selected.
        val defaultIconColor = 2131100674
        val target = target
        // Codes 0 to 28 have their own branches, and any other value falls through to the
        // ValueConsumer branch at the end.
        return when (kind.toInt()) {
            0 -> {
                // Binds the last-played-episode module from a nullable load result. Nothing
                // happens if the fragment has no context.
                val fragment = target as FragmentChild11
                val result = input as LoadResult?
                if (fragment.context != null) {
                    val log = AppLog.tree
                    log.debug("observe getLastPlayedEpisodeUpdates -> [%s]", result)
                    // Any non-Loaded result, including null, hides the module. This is done at the
                    // else further down.
                    if (result is Loaded) {
                        // A Loaded result with null data throws IllegalStateException here, so a
                        // Loaded result must carry an episode.
                        val episode = checkNotNull(result.data) as Episode
                        log.debug("update episode with episode = %s", episode)
                        // Without a view nothing is bound, and currentEpisode keeps its old value.
                        if (fragment.view != null) {
                            val duration = episode.duration
                            val position = episode.playbackPosition
                            // An episode whose position-to-duration ratio exceeds 0.95 counts as
                            // finished. The module is hidden and currentEpisode is not replaced.
                            if (duration != null && position != null && position / duration > 0.95f) {
                                fragment.hideModule()
                            } else {
                                fragment.showModule(true)
                                // Captured before currentEpisode is reassigned at the end of the
                                // branch, so the checks below compare against the episode shown
                                // last time.
                                val previous = fragment.currentEpisode
                                // The button setup and click listener are rebuilt only when the
                                // episode id changes. This also happens when no episode was shown
                                // before.
                                if (previous?.id != episode.id) {
                                    val playPauseButton = fragment.binding.playPauseButton as PlayPauseButton
                                    playPauseButton.setUp(
                                        FragmentChild11::class.java.simpleName,
                                        episode,
                                        fragment.playPauseInteraction,
                                        fragment.viewModel()::playerState
                                    )
                                    // With no current media, the button is left as setUp
                                    // configured it.
                                    val media = fragment.viewModel().playerRepository.currentMedia()
                                    if (media != null) {
                                        val identifier: MediaIdentifier = media.identifier()
                                        val state = media.state
                                        fragment.viewModel().playerRepository.syncState()
                                        // This still holds the previously shown episode, because
                                        // the assignment happens at the end of the branch. With no
                                        // previous episode, neither updateState nor reset runs.
                                        val current = fragment.currentEpisode
                                        if (current != null) {
                                            if (current.mediaIdentifier == identifier) {
                                                (fragment.binding.playPauseButton as PlayPauseButton).updateState(state)
                                            } else {
                                                (fragment.binding.playPauseButton as PlayPauseButton).reset()
                                            }
                                        }
                                    }
                                    (fragment.binding.root as LinearLayout).setOnClickListener(
                                        ClickLambda(fragment, episode, 1)
                                    )
                                }
                                // The logo and title are redrawn only for a new episode or one
                                // that differs in more than user data. Progress-only updates
                                // therefore skip reloading the image.
                                if (previous == null || !previous.equalsExcludingUserData(episode)) {
                                    log.debug("updateEpisodeDetails with episode = %s", episode)
                                    val context: Context = fragment.requireContext()
                                    var logoUrl = episode.getBestLogoUrl()
                                    if (logoUrl == null) {
                                        // The cast fails if parentPlayable has no value. It is
                                        // only reached when the episode has no logo of its own.
                                        val parent = fragment.viewModel().parentPlayable.value as PlayableInfo
                                        // The parent's logo is used only for podcast parents.
                                        // Otherwise a null URL is passed to the loader.
                                        if (parent.type() == PlayableType.PODCAST) {
                                            logoUrl = parent.logo().toString()
                                        }
                                    }
                                    ImageLoading.loadInto(
                                        context,
                                        logoUrl,
                                        fragment.binding.logoImage as ImageView,
                                        PlayableType.PODCAST
                                    )
                                    Views.setText(fragment.binding.titleText as TextView, episode.name)
                                }
                                // The progress bar is rebound on every Loaded update, whether or
                                // not the details were redrawn.
                                ProgressBinder.bind(fragment.binding.progressBar as ProgressBar, episode)
                                val totalDuration = episode.duration
                                val playbackPosition = episode.playbackPosition
                                // When duration or position is missing, the detail text keeps
                                // whatever it showed before.
                                if (totalDuration != null && playbackPosition != null) {
                                    // The remaining-time text is shown only while position is
                                    // before the end and timeLeft at the current speed is at least
                                    // 1000 ms (1.seconds in milliseconds). Otherwise only the
                                    // publish date is shown.
                                    if (playbackPosition < totalDuration && !(PlaybackTime.timeLeft(
                                            (fragment.viewModel().playbackSpeed.state.value as Number).toFloat(),
                                            totalDuration,
                                            playbackPosition
                                        ) < 1.seconds.inWholeMilliseconds)
                                    ) {
                                        val detailText = fragment.binding.detailText as TextView
                                        val resources: Resources = fragment.resources
                                        val context: Context = fragment.requireContext()
                                        val publishDate = DateFormatting.formatPublishDate(context, episode.publishDate)
                                        val speed = (fragment.viewModel().playbackSpeed.state.value as Number).toFloat()
                                        log.verbose(
                                            "getTimeLeftAsString: duration = %s, progress = %s, speed = %s",
                                            totalDuration,
                                            playbackPosition,
                                            speed
                                        )
                                        // Here a speed of 0 is replaced by 1.0 before computing
                                        // the remaining time. The check above passes the raw
                                        // speed.
                                        detailText.text = resources.getString(
                                            2132017386,
                                            publishDate,
                                            DurationFormatter.format(
                                                PlaybackTime.timeLeft(
                                                    if (speed == 0.0f) 1.0f else speed,
                                                    totalDuration,
                                                    playbackPosition
                                                ).toLong()
                                            )
                                        )
                                    } else {
                                        val detailText = fragment.binding.detailText as TextView
                                        val resources: Resources = fragment.resources
                                        val context: Context = fragment.requireContext()
                                        detailText.text = resources.getString(
                                            2132017385,
                                            DateFormatting.formatPublishDate(context, episode.publishDate)
                                        )
                                    }
                                }
                                // Stored last, so the next update compares against this episode.
                                fragment.currentEpisode = episode
                            }
                        }
                    } else {
                        fragment.hideModule()
                    }
                }
                Unit
            }
            1 -> {
                // Adds the tag set in target to the tag group editor passed as input.
                val tags = target as Set<*>
                val editor = input as TagGroupEditor
                val group = "user_interests".trim { it <= ' ' }
                if (group.isEmpty()) {
                    UALog.e("The tag group ID string cannot be null.")
                } else if (editor.allowsGroup(group)) {
                    val normalized = TagUtils.normalizeTags(tags)
                    // Appends one mutation whose map holds a single entry: the group mapped to the
                    // normalized tags as a set.
                    editor.mutations.add(
                        TagGroupMutation(
                            null,
                            null,
                            Objects.requireNonNull(
                                Collections.singletonMap(group, CollectionHelpers.toSet(normalized))
                            ),
                            3
                        )
                    )
                }
                Unit
            }
            2 -> {
                // Reports an optional error, then closes the held connection.
                val holder = target as ConnectionHolder
                val connection = holder.connection
                val error = input as Throwable?
                if (error != null) {
                    // The failure event is queued before the connection is closed.
                    holder.events.offer(FailureEvent(error))
                }
                // Closing only an initialized connection means a connection that was never created
                // is not opened just to be closed.
                if (connection.isInitialized()) {
                    (connection.value as CloseableResource).close()
                }
                Unit
            }
            // Both this branch and the next hand the cast target and argument to library helpers
            // and return their result.
            3 -> DefaultClientSSESession.a(target as DefaultClientSSESession, input as Throwable?)
            4 -> DefaultResponseValidationKt.a(target as ClientSettings, input as HttpCallValidatorConfig)
            5 -> {
                val cache = target as JournalCache
                // Only sets the flag; the argument is ignored. Branch 6 does the same for an
                // EntryCache.
                cache.hasJournalErrors = true
                Unit
            }
            6 -> {
                val cache = target as EntryCache
                cache.hasJournalErrors = true
                Unit
            }
            7 -> {
                val header = target as HeaderController
                // Tree visitor that returns the traversal action for each node and clears the
                // child and last targets on attached nodes.
                val current = input as TraversalNode
                val action: TraversalAction
                // A detached node has its whole subtree skipped, and its targets are left
                // untouched.
                if (!current.node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val child = current.childTarget
                    val continueTraversal = TraversalAction.ContinueTraversal
                    if (child != null) {
                        // The child target is visited with a new visitor of the same kind and
                        // header, so clearing repeats down every chain of child targets.
                        val visitor = ActionLambda(7, header)
                        // The child's descendants are walked only when the child itself asked to
                        // continue.
                        if (visitor.invoke(child) == continueTraversal) {
                            TraversalUtils.traverseDescendants(child, visitor)
                        }
                    }
                    // Cleared after the child has been handled, so the recursive visit still sees
                    // the link.
                    current.childTarget = null
                    current.lastTarget = null
                    action = continueTraversal
                }
                // Attached nodes always continue the traversal.
                action
            }
            8 -> {
                val callback = target as DragCallback
                val change = input as PointerChange
                // low 32 bits of the packed offset hold the vertical component
                callback.invoke(
                    change,
                    Float.fromBits((PointerChanges.positionChange(change, false) and 0xffffffffL).toInt())
                )
                change.consume()
                Unit
            }
            9 -> {
                val filter = target as ElementFilter
                val element = input as ModifierElement?
                if (element is MatchingElement) filter.invoke(element) as Boolean else true
            }
            10 -> {
                val fragment = target as FragmentChild10
                val episode = input as Episode
                // The episode is stored before the sheet items are updated. The download and
                // bookmark rows are each skipped when their item view is absent.
                fragment.episode = episode
                val downloadItem = fragment.findItemView(SheetItem.DOWNLOAD)
                if (downloadItem != null) {
                    val button = downloadItem.findViewById<DownloadButton>(R.id.download_button_control)
                    val label = downloadItem.findViewById<TextView>(R.id.download_button_text_label)
                    // A null isDownloadRequested counts as not requested. A requested episode
                    // whose user data hides the download also falls back to state 0.
                    if (episode.isDownloadRequested == true) {
                        val user: EpisodeUserData? = episode.user
                        if (user == null || user.downloadVisible) {
                            // If the episode is requested, visible and not fully downloaded, the
                            // button shows downloadProgress. Once fully downloaded, it switches to
                            // state 1.
                            if (!episode.isFullyDownloaded) {
                                button.setProgress(episode.downloadProgress)
                                label.text = fragment.getString(2132017429)
                            } else {
                                button.setState(1, true)
                                label.text = fragment.getString(2132017428)
                            }
                        } else {
                            button.setState(0, true)
                            label.text = fragment.getString(2132017427)
                        }
                    } else {
                        button.setState(0, true)
                        label.text = fragment.getString(2132017427)
                    }
                }
                val bookmarkItem = fragment.findItemView(SheetItem.BOOKMARK)
                if (bookmarkItem != null) {
                    val bookmarked = episode.isBookmarked
                    val bookmarkIcon = bookmarkItem.findViewById<ImageView>(R.id.link_image)
                    // The icon, its tint and the label all follow the same bookmarked flag.
                    bookmarkIcon.setImageResource(if (bookmarked) 2131231052 else 2131231050)
                    bookmarkIcon.setColorFilter(
                        bookmarkIcon.context.getColor(if (bookmarked) 2131100677 else defaultIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                    bookmarkItem.findViewById<TextView>(R.id.download_button_text_label).text =
                        fragment.getString(if (bookmarked) 2132017424 else 2132017423)
                }
                Unit
            }
            11 -> {
                val fragment = target as FragmentChild5
                // Dismisses unless both the input and stayOpen are true. For example, input true
                // with stayOpen false still dismisses, and input false always dismisses.
                if (!(input as Boolean) || !(fragment.stayOpen.value as Boolean)) {
                    fragment.dismiss()
                }
                Unit
            }
            12 -> {
                val fragment = target as PodcastEpisodesFragment
                val header = fragment.header
                val data = input as ListData?
                val log = AppLog.tree
                log.debug("handleListData called with: listData = [%s]", data)
                // A null list or one equal to the last handled list is ignored, so a repeated
                // emission does not redo the header.
                if (data != null && data != fragment.lastListData) {
                    fragment.lastListData = data
                    val itemCount = (fragment.adapter() as EpisodeListAdapter).itemCount
                    // A missing total counts as 0. With items in the list, that goes to the
                    // mismatch branch below.
                    val totalCount = data.totalCount ?: 0
                    log.debug(
                        "updateListData with itemsInList = [%s], totalEpisodes = [%s], useDataListTitle = [%s], title = %s",
                        itemCount, totalCount, fragment.useDataListTitle, fragment.title
                    )
                    // In data-list-title mode, the header gets a show-all action and the title is
                    // left unchanged, with no count text.
                    if (fragment.useDataListTitle) {
                        Views.setVisibility(fragment.binding.moreText as TextView, 8)
                        header.setAction(HeaderAction(fragment::showAll))
                    } else {
                        if (totalCount >= itemCount) {
                            fragment.title = fragment.getString(2132017432, totalCount)
                            // A null maxItems counts as 0. For example, totalCount 25 with
                            // maxItems 10 shows the more text with 15. A null maxItems would show
                            // 25 instead.
                            val limit = fragment.maxItems ?: 0
                            if (totalCount > limit) {
                                (fragment.binding.moreText as TextView).text = fragment.getString(
                                    2132018130,
                                    totalCount - (fragment.maxItems ?: 0)
                                )
                                Views.setVisibility(fragment.binding.moreText as TextView, 0)
                            } else {
                                Views.setVisibility(fragment.binding.moreText as TextView, 8)
                            }
                        } else {
                            // A total smaller than the items already shown is logged, and the
                            // title uses the visible item count instead.
                            log.warn(
                                "found [%d] items but backend claims [%d] total, data mismatch?",
                                itemCount,
                                totalCount
                            )
                            fragment.title = fragment.getString(2132017432, itemCount)
                            Views.setVisibility(fragment.binding.moreText as TextView, 8)
                        }
                        fragment.refreshHeader()
                    }
                    // Both paths end by pushing the current title to the header.
                    header.setTitle(fragment.title)
                }
                Unit
            }
            13 -> {
                // Reads every row of the events table into entries, using the connection passed as
                // input. Target is not used.
                val connection = input as DatabaseConnection
                val statement = connection.compileStatement("SELECT * FROM events")
                val list = try {
                    // Each lookup throws if the column is missing from the result.
                    val eventIdx = StatementUtils.columnIndexOrThrow(statement, "eventId")
                    val entityIdIdx = StatementUtils.columnIndexOrThrow(statement, "entityId")
                    val typeIdx = StatementUtils.columnIndexOrThrow(statement, "type")
                    val productIdx = StatementUtils.columnIndexOrThrow(statement, "product")
                    val contextIdx = StatementUtils.columnIndexOrThrow(statement, "reportingContext")
                    val timestampIdx = StatementUtils.columnIndexOrThrow(statement, "timestamp")
                    val contactIdIdx = StatementUtils.columnIndexOrThrow(statement, "contactId")
                    val rows = ArrayList<FavoriteEntry>()
                    while (statement.step()) {
                        val eventId = statement.getString(eventIdx)
                        val entityId = if (statement.isNull(entityIdIdx)) null else statement.getString(entityIdIdx)
                        val type = statement.getString(typeIdx)
                        // Any row with another type aborts the whole read with
                        // IllegalStateException. No partial list is returned.
                        if (type != "iax_impression") {
                            throw IllegalStateException("Invalid metered usage type")
                        }
                        val product = statement.getString(productIdx)
                        // A null context column is converted just like a present one, so the
                        // conversion decides what null becomes.
                        val reportingContext: JsonValue = JsonConverters.toJsonValue(
                            if (statement.isNull(contextIdx)) null else statement.getString(contextIdx)
                        )
                        val timestamp = if (statement.isNull(timestampIdx)) null else statement.getLong(timestampIdx)
                        val contactId = if (statement.isNull(contactIdIdx)) null else statement.getString(contactIdIdx)
                        rows.add(FavoriteEntry(eventId, entityId, product, reportingContext, timestamp, contactId))
                    }
                    rows
                } finally {
                    statement.close()
                }
                list
            }
            14 -> {
                val fragment = target as BrowserLauncherFragment
                val playable = input as Playable
                val header = fragment.header
                AppLog.tree.debug("updateContent with: playable = %s", playable)
                val playableName = playable.name
                val playableDesc = playable.description
                val playableUrl = playable.homepageUrl
                // The module is shown when any one of the name, description or homepage URL is
                // non-empty.
                if (!playableName.isNullOrEmpty() || !playableDesc.isNullOrEmpty() || !playableUrl.isNullOrEmpty()) {
                    fragment.showModule(true)
                } else {
                    fragment.hideModule()
                }
                val local = fragment.expandState
                // Compare-and-set loop. If another writer changed expandState between the read and
                // the write, the new state is recomputed from the fresh value and the write is
                // retried.
                do {
                    val value = local.value
                    val state = value as LineCountState
                    // Stations and other playables get different label resources.
                    val text = fragment.getString(if (playable is Station) 2132017523 else 2132017522)
                    // relative homepage links are opened over https
                    val fullUrl = if (playableUrl != null && !playableUrl.startsWith("http://") &&
                        !playableUrl.startsWith("https://")
                    ) "https://$playableUrl" else playableUrl
                } while (!local.compareAndSet(
                        value,
                        LineCountState.copyWith(state, false, playableDesc, text, fullUrl, 17)
                    )
                )
                // The header title is set after the state update. Then the header config is
                // replaced with a copy whose click action toggles the expandable section.
                header.setTitle(playableName)
                val toggleAction = fragment::toggleExpandable
                AppLog.tree.verbose("updateModuleHeaderClick called")
                val config = header.config
                config.value = HeaderConfig.copyWith(
                    config.value as HeaderConfig,
                    null,
                    toggleAction,
                    null,
                    null,
                    null,
                    null,
                    245
                )
                // Called last, so it sees both the new line-count state and the new header action.
                fragment.updateExpandState()
                Unit
            }
            15 -> {
                val store = target as SessionStore
                // Handles a corrupted session DataStore. It logs the exception and returns a
                // SessionData built from a newly generated session as the replacement value.
                val error = input as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", error)
                SessionData(store.generator.newSession(null))
            }
            16 -> {
                val holder = target as ArrayHolder
                val items = holder.items
                val count = holder.size
                // Only the first size entries are released; slots beyond size are not touched, and
                // a size of 0 releases nothing.
                for (index in 0 until count) {
                    (items[index] as Releasable).release()
                }
                Unit
            }
            17 -> {
                val resolver = target as Stateful
                val request = input as FontRequest
                val family = request.family
                val weight = request.weight
                val style = request.style
                val cacheKey = request.cacheKey
                // Resolves a copy of the request whose first field is null, keeping family,
                // weight, style and cache key. It returns the value held by the result.
                resolver.resolve(FontRequest(null, family, weight, style, cacheKey)).value
            }
            18 -> FragmentNavigator.a(target as FragmentNavigator, input as NavEntry)
            19 -> {
                val sheet = target as PodcastBottomSheet
                val podcast = input as Podcast
                // Mirrors branch 10 for a podcast's favourite row. The podcast is stored first,
                // and the row is skipped when absent.
                sheet.podcast = podcast
                val favoriteItem = sheet.findItemView(SheetItem.FAVORITE)
                if (favoriteItem != null) {
                    val isFavorite = podcast.isFavorite
                    val favoriteIcon = favoriteItem.findViewById<ImageView>(R.id.link_image)
                    favoriteIcon.setImageResource(if (isFavorite) 2131231126 else 2131231123)
                    favoriteIcon.setColorFilter(
                        favoriteIcon.context.getColor(if (isFavorite) 2131100677 else defaultIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                    favoriteItem.findViewById<TextView>(R.id.download_button_text_label).text =
                        sheet.getString(if (isFavorite) 2132017243 else 2132017242)
                }
                Unit
            }
            20 -> {
                val streamable = target as Streamable
                val button: StateButton = input as FavoriteButton
                // The cast throws for any streamable that is not a Station. The button is set to
                // state 1 for a favourite and state 0 otherwise.
                button.setState(if ((streamable as Station).isFavorite) 1 else 0, true)
                Unit
            }
            21 -> {
                val waiter = target as ResponseWaiter
                val result = input as CallResult
                val continuation = waiter.continuation
                // With no waiting continuation the result is dropped. Branch 26 behaves the same
                // for the HTML adapter.
                if (continuation != null) {
                    continuation.resumeWith(Result.success(result))
                }
                Unit
            }
            22 -> {
                val callback = target as UnitCallback
                // InitGuard.started is shared by all instances, so only the first invocation that
                // flips it from false to true delivers the callback. Every later call does
                // nothing.
                if (InitGuard.started.compareAndSet(false, true)) {
                    callback.deliver(Unit)
                }
                Unit
            }
            23 -> {
                val node = target as DrawNode
                val scope = input as DrawScopeHost
                val canvas = scope.drawContext().canvas()
                val onDraw = node.onDraw
                // Without an onDraw callback nothing is drawn. The canvas is still fetched from
                // the draw context.
                if (onDraw != null) {
                    onDraw.invoke(canvas, scope.drawContext().target as LayoutTarget)
                }
                Unit
            }
            24 -> {
                val field = target as ValueField
                val value = input as FieldValue
                // The value is applied before the listener runs, so the listener sees the field
                // already updated.
                field.applyValue(value)
                val listener = field.onValueChange
                if (listener != null) {
                    listener.invoke(value)
                }
                Unit
            }
            25 -> {
                val fragment = target as HighlightsFragment
                val result = input as LoadResult
                // Loaded shows one module per highlight, or hides the module when the list is
                // empty. Pending leaves everything as it is, and Empty and Failure hide it.
                when {
                    result is Loaded -> {
                        val highlights = result.data as List<*>
                        AppLog.tree.verbose("addModules called with %s", highlights)
                        if (highlights.isEmpty()) {
                            fragment.hideModule()
                        } else {
                            fragment.showModule(true)
                            val size = highlights.size
                            val modules = fragment.modules()
                            for (index in 0 until size) {
                                val highlight = highlights[index] as Highlight
                                // Throws if the fragment has no tag. Every module key is derived
                                // from this tag.
                                val tag = fragment.tag!!
                                val bundle: Bundle = BundleUtils.of(
                                    "BUNDLE_KEY_MODULE_KEY",
                                    ModuleKey.FIREBASE_HIGHLIGHTS.keyFor(tag)
                                )
                                modules.add(bundle, ModuleLambda(bundle, highlight, fragment, 15))
                            }
                            // Committed once, after all highlights have been added.
                            modules.commit()
                        }
                    }
                    result == Pending -> {}
                    result == Empty || result is Failure -> fragment.hideModule()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            26 -> {
                val adapter = target as HtmlDisplayAdapter
                val result = input as CallResult
                val continuation = adapter.continuation
                if (continuation != null) {
                    continuation.resumeWith(Result.success(result))
                }
                Unit
            }
            27 -> {
                val holder = target as ViewModelHolder
                // Only a completion with a throwable cancels the parent job. A null input does
                // nothing.
                if (input as Throwable? != null) {
                    Jobs.cancel(holder.parentJob, null)
                }
                Unit
            }
            28 -> {
                val plugin = target as HttpClientPlugin<Any, Any>
                val client = input as ViewModelHolder
                // Fetches the installed-plugin store from the client attributes, creating it on
                // first use.
                val installed = client.attributes.computeIfAbsent(
                    PLUGIN_INSTALLED_LIST,
                    SupplierLambda(3)
                ) as AttributeStore
                // The plugin must have a configuration registered under its key; otherwise the
                // not-null assertion throws before anything is installed.
                val pluginConfig = client.config.pluginConfigurations[plugin.key]!!
                val prepared = plugin.prepare(pluginConfig as Any.() -> Unit)
                plugin.install(prepared, client)
                val key = plugin.key
                (installed as ConcurrentAttributeStore).put(key, prepared)
                Unit
            }
            else -> {
                // Fallback for every code not matched above. It passes the argument straight to
                // the consumer and returns Unit.
                val consumer = target as ValueConsumer
                consumer.invoke(input)
                Unit
            }
        }
    }
}
