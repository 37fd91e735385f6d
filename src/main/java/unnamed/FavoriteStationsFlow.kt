/*
 * Packs many small coroutine bodies into one class, and the kind byte given at construction picks
 * which body runs. invoke calls create to build a fresh instance of the same kind bound to the
 * given completion, then runs invokeSuspend on that new instance. create carries receiver and
 * input over, or puts the invoke argument into receiver for the kinds that take one. invokeSuspend
 * branches on kind: a first call starts the body's work, and a later call with the delivered
 * result finishes it. The only state a body keeps across a suspension is in receiver, input and
 * resumed, and receiver may be overwritten partway through to hold what a resumption needs.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.media3.common.MediaItem

import com.urbanairship.UALog
import com.urbanairship.iam.actions.LandingPageAction

import de.calteto.android.base.consts.MediaType

import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Several coroutine bodies sharing one class: [kind] selects the body, [resumed] records
 * that the body has already passed its suspension point.
 */
class FavoriteStationsFlow : yma, g94 {
    /**
     * Set just before each body's call that may suspend. When the same instance is run again with
     * the delivered result, invokeSuspend then takes the finishing path instead of starting the
     * work a second time. It starts false on every instance, including those create builds, and
     * kind 11 sets it again before each step of its loop.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Chooses the branch in both create and invokeSuspend. create hands the same value to the new
     * instance, except that any kind create does not list by number becomes 29, which
     * invokeSuspend then runs through its else branch. For example, a kind of 40 becomes 29 in the
     * copy.
     */
    @JvmField
    val kind: Byte

    /**
     * Fixed at construction and copied unchanged by create. Each body casts it to the type it
     * needs, so a value of the wrong type ends that body with a ClassCastException at the cast.
     */
    @JvmField
    val input: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Leaves receiver null. create uses this form for kind 11, which later fills receiver with its
     * own iterator. It also uses it for the kinds that take the invoke argument as receiver,
     * setting receiver right after construction.
     */
    constructor(input: Any?, completion: g12?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.input = input
    }

    /**
     * Also copies the current receiver, for the kinds whose receiver is fixed when the first
     * instance is built and must reach every instance create makes.
     */
    constructor(receiver: Any?, input: Any?, completion: g12?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.input = input
    }

    /**
     * Builds a fresh instance of the same kind bound to completion, so every run starts with
     * resumed false. Most kinds copy receiver and input. Kinds 3, 12, 14, 17, 19, 26, 27 and the
     * else case put value into receiver, and kind 11 leaves receiver null. For example, on a kind
     * 3 instance with input P, create(S, c) gives a kind 3 instance with input P and receiver S,
     * while a kind 5 instance would ignore S and keep its old receiver.
     */
    override fun create(value: Any?, completion: g12): g12 {
        val owner = input
        when (kind.toInt()) {
            0 -> return FavoriteStationsFlow(receiver, owner, completion, 0)
            1 -> return FavoriteStationsFlow(receiver, owner, completion, 1)
            2 -> return FavoriteStationsFlow(receiver, owner, completion, 2)
            3 -> {
                val flow = FavoriteStationsFlow(owner, completion, 3)
                flow.receiver = value
                return flow
            }
            4 -> return FavoriteStationsFlow(receiver, owner, completion, 4)
            5 -> return FavoriteStationsFlow(receiver, owner, completion, 5)
            6 -> return FavoriteStationsFlow(receiver, owner, completion, 6)
            7 -> return FavoriteStationsFlow(receiver, owner, completion, 7)
            8 -> return FavoriteStationsFlow(receiver, owner, completion, 8)
            9 -> return FavoriteStationsFlow(receiver, owner, completion, 9)
            10 -> return FavoriteStationsFlow(receiver, owner, completion, 10)
            11 -> return FavoriteStationsFlow(owner, completion, 11)
            12 -> {
                val flow = FavoriteStationsFlow(owner, completion, 12)
                flow.receiver = value
                return flow
            }
            13 -> return FavoriteStationsFlow(receiver, owner, completion, 13)
            14 -> {
                val flow = FavoriteStationsFlow(owner, completion, 14)
                flow.receiver = value
                return flow
            }
            15 -> return FavoriteStationsFlow(receiver, owner, completion, 15)
            16 -> return FavoriteStationsFlow(receiver, owner, completion, 16)
            17 -> {
                val flow = FavoriteStationsFlow(owner, completion, 17)
                flow.receiver = value
                return flow
            }
            18 -> return FavoriteStationsFlow(receiver, owner, completion, 18)
            19 -> {
                val flow = FavoriteStationsFlow(owner, completion, 19)
                flow.receiver = value
                return flow
            }
            20 -> return FavoriteStationsFlow(receiver, owner, completion, 20)
            21 -> return FavoriteStationsFlow(receiver, owner, completion, 21)
            22 -> return FavoriteStationsFlow(receiver, owner, completion, 22)
            23 -> return FavoriteStationsFlow(receiver, owner, completion, 23)
            24 -> return FavoriteStationsFlow(receiver, owner, completion, 24)
            25 -> return FavoriteStationsFlow(receiver, owner, completion, 25)
            26 -> {
                val flow = FavoriteStationsFlow(owner, completion, 26)
                flow.receiver = value
                return flow
            }
            27 -> {
                val flow = FavoriteStationsFlow(owner, completion, 27)
                flow.receiver = value
                return flow
            }
            28 -> return FavoriteStationsFlow(receiver, owner, completion, 28)
            else -> {
                val flow = FavoriteStationsFlow(owner, completion, 29)
                flow.receiver = value
                return flow
            }
        }
    }

    /**
     * Never runs a body on this instance itself: it goes through create, so this object's fields
     * stay as they were and the new instance carries the state of the run. completion must be a
     * g12, or the cast throws before anything runs. Apart from kinds 13 and 24, the caller gets
     * exactly what invokeSuspend returns, the COROUTINE_SUSPENDED marker included.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val suspended = l32.COROUTINE_SUSPENDED
        val unit = agb.a
        when (kind.toInt()) {
            // These bodies never complete normally, so the caller always sees a suspension.
            13, 24 -> {
                (create(value, completion as g12) as FavoriteStationsFlow).invokeSuspend(unit)
                return suspended
            }
            else -> return (create(value, completion as g12) as FavoriteStationsFlow).invokeSuspend(unit)
        }
    }

    /**
     * Each branch follows the same two-path shape. On the first call resumed is false: the branch
     * reads receiver and input, sets resumed and makes its call, returning the COROUTINE_SUSPENDED
     * marker if that call returns it. Otherwise, and on the resumed path, the branch finishes and
     * returns its value. Branches that need something across the suspension keep it in receiver,
     * and several clear receiver once they have copied what they need into locals.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            // Runs the function held in the LandingPageAction's a field with the value of the
            // ActionInput in input. It returns the value in agb.a whether or not that call had
            // suspended first.
            0 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val action = (receiver as LandingPageAction).a
                    val value = (input as ActionInput).value
                    // Must come before the call. If the call suspends, the resumption re-enters
                    // this method, and with resumed still false it would start the action again.
                    resumed = true
                    if (action.invoke(value, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            1 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // The owner's handler is cast to EventHandler and passed, with the
                    // HandledEvent from input, to the static EventHandler.handle.
                    val handler = (receiver as HandlerOwner).handler as EventHandler
                    val event = input as HandledEvent
                    resumed = true
                    if (EventHandler.handle(handler, event, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            2 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val flow = receiver as ObservedFlow
                    // A new LatestValueAction is built from input on each first run and passed
                    // with the ObservedFlow to el1.e; the body has no work after that call.
                    val action = LatestValueAction(input, null)
                    resumed = true
                    if (el1.e(flow, action, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            // Registers two listeners on the push manager: the update listener goes into its t
            // collection and the channel listener into its s collection. It then hands a
            // CombinedCallback built from the manager and both listeners to ang.b together with
            // the scope. The scope is the invoke argument that create placed in receiver.
            3 -> {
                val pushManager = input as com.urbanairship.push.a
                val scope = receiver as gg8
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val updateListener = PushUpdateListener(scope)
                    val channelListener = PushChannelListener(1, scope)
                    pushManager.t.add(updateListener)
                    pushManager.s.add(channelListener)
                    val removal = CombinedCallback(pushManager, updateListener, channelListener, 11)
                    // Nothing later in this body reads receiver, since the scope is already in a
                    // local, so it is cleared before the call that may suspend.
                    receiver = null
                    resumed = true
                    if (ang.b(scope, removal, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            4 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // The repository's state is cast to kda and wrapped in a StateFlowAdapter.
                    // kkc.B receives that adapter and a reference bound to publishError on the
                    // ErrorPublisher in input; the JVM descriptor shows that method takes a
                    // RepositoryException and returns void.
                    val state = (receiver as BaseRepository).state as kda
                    val mapped = StateFlowAdapter(state, 14)
                    val reference = BoundMethodReference(
                        2, input, ErrorPublisher::class.java, "publishError",
                        "publishError(Lde/calteto/android/base/exceptions/RepositoryException;)V", 4,
                        3
                    )
                    resumed = true
                    if (kkc.B(mapped, reference, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            5 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val holder = receiver as FlowHolder
                    // Collects the holder's flow with a ForwardingCollector made from input; the
                    // body finishes once collect returns.
                    val collector = ForwardingCollector(18, input)
                    resumed = true
                    if (holder.flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            6 -> {
                val unit: Any = agb.a
                val host = receiver as PendingValueHost
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val pending = host.pending
                    resumed = true
                    pending.awaitReady(this)
                    if (unit === suspended) {
                        return suspended
                    }
                }
                // host.pending is read again here rather than reused from the wait above, so input
                // goes to whatever object pending holds at this point.
                host.pending.deliver(input)
                return unit
            }
            7 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // Emits input, without any cast or check, into the provider's localeUpdates.
                    val localeUpdates = (receiver as LocaleProvider).localeUpdates
                    val locale = input
                    resumed = true
                    if (localeUpdates.emit(locale, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            8 -> {
                // Cast before the resumed check because both paths need the screen: the resumed
                // path uses it to show the dialog with the delivered list.
                val screen = receiver as BrowseNodeScreen
                val suspended = l32.COROUTINE_SUSPENDED
                val nodes: Any?
                if (resumed) {
                    x7g.M(result)
                    nodes = result
                } else {
                    x7g.M(result)
                    val fetcher = screen.browseNodeFetcher
                    val nodeId = input as String
                    resumed = true
                    // The node list arrives either here, when fetch returns without suspending, or
                    // as the result of a later resumption. Both paths meet at the cast below,
                    // which throws if the value is not a List.
                    nodes = fetcher.fetch(nodeId, this)
                    if (nodes === suspended) {
                        return suspended
                    }
                }
                val list = nodes as List<*>
                val manager = screen.s()
                val title = screen.getString(2132018343)
                // Shows the list through the manager from the screen's s(), with a title taken
                // from a string resource, the value 0 and a NodeSelectionHandler built on the same
                // list.
                SelectionDialogs.show(manager, screen, list, title, 0, NodeSelectionHandler(list, 4))
                return agb.a
            }
            9 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // Passes the Uri in input to the launcher held by the host and returns once
                    // open has finished.
                    val launcher = (receiver as UriLauncherHost).launcher
                    val uri = input as Uri
                    resumed = true
                    if (launcher.open(uri, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            10 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // Player events from the source are collected into a PlayerEventForwarder made
                    // from input.
                    val events = (receiver as PlayerEventSource).events()
                    val forwarder = PlayerEventForwarder(input, 0)
                    resumed = true
                    if (events.collect(forwarder, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            // Loops over the controller's event channel and reacts to each player event. It
            // changes controller flags, starts or pauses the web view, and rewrites this media's
            // entry in the layout state. The loop only ends by returning: agb.a when iterator.a
            // yields false, null for an event of an unhandled type, or the suspension marker while
            // waiting for the next event.
            11 -> {
                val controller = input as MediaPlayerController
                val suspended = l32.COROUTINE_SUSPENDED
                val iterator: zt0
                var hasNext: Any?
                if (resumed) {
                    // On resumption the iterator comes back from receiver, where it was stored
                    // before each call that may suspend. The delivered result stands in for the
                    // value iterator.a would have returned.
                    iterator = receiver as zt0
                    x7g.M(result)
                    hasNext = result
                } else {
                    x7g.M(result)
                    val channel = controller.eventChannel
                    // A new zt0 is made over the channel only on the first run; keeping it in
                    // receiver lets every later resumption continue with the same one.
                    iterator = zt0(channel)
                    receiver = iterator
                    resumed = true
                    hasNext = iterator.a(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                do {
                    // The value from iterator.a is either the suspension marker, already handled,
                    // or a Boolean; false ends the loop and returns.
                    if (!(hasNext as Boolean)) {
                        return agb.a
                    }
                    val event = iterator.c() as PlayerEvent
                    // media, layoutState and mediaId are read once per event, before the branches.
                    // A branch that changes controller fields still works with the values from the
                    // start of this event.
                    val media = controller.media
                    val layoutState = controller.layoutState
                    val mediaId = controller.mediaId
                    UALog.v(message = PlayerEventLogMessage(controller, event, 15))
                    // For a ready event the controller takes the event's playing and muted flags.
                    // If both an identifier and a form state exist, the form state receives a
                    // StateKeyUpdate for that identifier. Playback starts through play() when the
                    // layout already holds a media state for this mediaId; otherwise the web view
                    // is started only if shouldAutoplay() agrees.
                    if (event is PlayerReadyEvent) {
                        controller.playing = event.playing
                        controller.muted = event.muted
                        val identifier = controller.info.identifier
                        if (identifier != null) {
                            val formState = controller.formState
                            if (formState != null) {
                                formState.update(StateKeyUpdate(1, identifier, controller, false))
                            }
                        }
                        // A missing layoutState, a missing mediaStates map or no entry for mediaId
                        // all leave mediaState null.
                        val currentState = if (layoutState != null) layoutState.stateView.flow.value as LayoutState? else null
                        val mediaStates = currentState?.mediaStates
                        val mediaState = if (mediaStates != null) mediaStates.get(mediaId) as MediaState? else null
                        if (mediaState != null) {
                            controller.play()
                        } else if (controller.shouldAutoplay()) {
                            val webView = controller.webView as MediaWebView?
                            if (webView != null) {
                                webView.start()
                            }
                        }
                    } else if (event is PlayerPlayingEvent) {
                        // If the controller is not paused, the layout entry for this media is
                        // rewritten; with no layout yet, pendingPlaying records the state instead.
                        // The paused and ended branches below follow the same split.
                        controller.playing = true
                        if (!controller.paused) {
                            if (layoutState != null) {
                                val stateFlow = layoutState.state
                                // Reads the current layout value, builds a new one and repeats
                                // until stateFlow.j accepts the pair; a false return rereads and
                                // rebuilds. If mediaId has no entry, updated stays the value read,
                                // so j gets the same value on both sides. Example: states {a→A,
                                // b→B} with mediaId b give a LinkedHashMap copy that keeps the
                                // order a, b, with b replaced by B copied with the first flag
                                // true.
                                do {
                                    val expected = stateFlow.value
                                    var updated = expected as LayoutState
                                    val states = updated.mediaStates
                                    val current = states.get(mediaId) as MediaState?
                                    if (current != null) {
                                        val changed = MediaState.copyOf(current, true, false, 2)
                                        val map: MutableMap<Any?, Any?>
                                        if (states.isEmpty()) {
                                            map = Collections.singletonMap<Any?, Any?>(mediaId, changed)
                                        } else {
                                            val copy = LinkedHashMap<Any?, Any?>(states)
                                            copy.put(mediaId, changed)
                                            map = copy
                                        }
                                        updated = LayoutState.copyOf(updated, map, null, null, null, null, null, 125)
                                    }
                                } while (!stateFlow.j(expected, updated))
                            } else {
                                controller.pendingPlaying = true
                            }
                        }
                    } else if (event is PlayerPausedEvent) {
                        controller.playing = false
                        // Only an unpaused, active controller reacts; otherwise the event is just
                        // logged below.
                        if (!controller.paused && controller.active) {
                            // A pause before the controller has started, with autoplay wanted, is
                            // answered by playing again rather than by recording the pause.
                            // Otherwise the layout entry is rewritten as in the playing branch,
                            // but with the first flag false.
                            if (!controller.started && controller.shouldAutoplay()) {
                                UALog.v(message = PlayerLogMessage(controller, 3))
                                controller.play()
                            } else if (layoutState != null) {
                                val stateFlow = layoutState.state
                                do {
                                    val expected = stateFlow.value
                                    var updated = expected as LayoutState
                                    val states = updated.mediaStates
                                    val current = states.get(mediaId) as MediaState?
                                    if (current != null) {
                                        val changed = MediaState.copyOf(current, false, false, 2)
                                        val map: MutableMap<Any?, Any?>
                                        if (states.isEmpty()) {
                                            map = Collections.singletonMap<Any?, Any?>(mediaId, changed)
                                        } else {
                                            val copy = LinkedHashMap<Any?, Any?>(states)
                                            copy.put(mediaId, changed)
                                            map = copy
                                        }
                                        updated = LayoutState.copyOf(updated, map, null, null, null, null, null, 125)
                                    }
                                } while (!stateFlow.j(expected, updated))
                            } else {
                                controller.pendingPlaying = false
                            }
                        } else {
                            UALog.v(message = PlayerLogMessage(controller, 2))
                        }
                    } else if (event is PlayerEndedEvent) {
                        // media must be a MediaInfo here or the cast throws. With no video
                        // options, or options whose loop is off, the end clears pendingPlaying and
                        // sets this media's layout entry with the first flag false. A looping
                        // video leaves all state unchanged.
                        val options = (media as MediaInfo).videoOptions
                        if (options == null || !options.loop) {
                            controller.pendingPlaying = false
                            if (layoutState != null) {
                                val stateFlow = layoutState.state
                                do {
                                    val expected = stateFlow.value
                                    var updated = expected as LayoutState
                                    val states = updated.mediaStates
                                    val current = states.get(mediaId) as MediaState?
                                    if (current != null) {
                                        val changed = MediaState.copyOf(current, false, false, 2)
                                        val map: MutableMap<Any?, Any?>
                                        if (states.isEmpty()) {
                                            map = Collections.singletonMap<Any?, Any?>(mediaId, changed)
                                        } else {
                                            val copy = LinkedHashMap<Any?, Any?>(states)
                                            copy.put(mediaId, changed)
                                            map = copy
                                        }
                                        updated = LayoutState.copyOf(updated, map, null, null, null, null, null, 125)
                                    }
                                } while (!stateFlow.j(expected, updated))
                            }
                        }
                    } else if (event is PlayerActiveEvent) {
                        // Only records the flag; the paused branch above reads it to decide
                        // whether to react.
                        controller.active = event.active
                    } else if (event is PlayerVisibilityEvent) {
                        // Becoming visible resumes playback unless isPausedByUser() reports a user
                        // pause. Becoming hidden first rewinds the player when the video options
                        // ask for autoReset, then marks the controller paused and pauses the web
                        // view. Hiding therefore pauses even without any options.
                        if (event.visible) {
                            if (!controller.isPausedByUser()) {
                                controller.paused = false
                                controller.play()
                            }
                        } else {
                            val options = (media as MediaInfo).videoOptions
                            if (options != null && options.autoReset) {
                                val webView = controller.webView as MediaWebView?
                                if (webView != null) {
                                    // The script is picked from the media type ordinal in the web
                                    // view's own state, not from the controller's media. Ordinals
                                    // other than 1, 2 and 3 give no script, and nothing runs.
                                    val ordinal = (webView.state.media as MediaInfo).mediaType.ordinal
                                    // Rewinds the embedded player to the start.
                                    val script: String? = if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            if (ordinal != 3) {
                                                null
                                            } else {
                                                "vimeoPlayer.setCurrentTime(0);"
                                            }
                                        } else {
                                            "if (player && player.seekTo) player.seekTo(0, false);"
                                        }
                                    } else {
                                        "videoElement.currentTime = 0;"
                                    }
                                    if (script != null) {
                                        webView.runScript(script)
                                    }
                                }
                            }
                            controller.paused = true
                            val webView = controller.webView as MediaWebView?
                            if (webView != null) {
                                webView.pause()
                            }
                        }
                    } else if (event is PlayRequestEvent) {
                        // A play request calls play() directly without touching paused.
                        controller.play()
                    } else if (event is PauseRequestEvent) {
                        // A request with paused true pauses as the hidden case does. A request
                        // with paused false unpauses and plays only when canResume() agrees, and
                        // is otherwise ignored.
                        if (event.paused) {
                            controller.paused = true
                            val webView = controller.webView as MediaWebView?
                            if (webView != null) {
                                webView.pause()
                            }
                        } else if (controller.canResume()) {
                            controller.paused = false
                            controller.play()
                        }
                    } else if (event is PauseEvent) {
                        controller.paused = true
                        val webView = controller.webView as MediaWebView?
                        if (webView != null) {
                            webView.pause()
                        }
                    } else {
                        // ResumeEvent is the last type handled; an event of any other type ends
                        // the body here after tw1.c(), returning null.
                        if (event !is ResumeEvent) {
                            tw1.c()
                            return null
                        }
                        controller.paused = false
                        controller.play()
                    }
                    // The iterator goes back into receiver and resumed is set before the next
                    // call. If iterator.a suspends, the resumption restarts at the top of this
                    // branch with the same iterator.
                    receiver = iterator
                    resumed = true
                    hasNext = iterator.a(this)
                } while (hasNext !== suspended)
                // Reached only when iterator.a returned the suspension marker.
                return suspended
            }
            // Decides whether the media item gets a preroll ad configuration. The item to play is
            // handed back through a MediaItemResumer tied to a v41 built from this body. The item
            // from receiver is read before the resumed check but used only on the first run.
            12 -> {
                val item = receiver as MediaItem
                val suspended = l32.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumed) {
                    x7g.M(result)
                    outcome = result
                } else {
                    x7g.M(result)
                    val logArgs = arrayOfNulls<Any>(3)
                    logArgs[0] = item
                    val configurator = input as PrerollAdConfigurator
                    // The item is already in a local, so receiver is cleared before the work that
                    // may suspend.
                    receiver = null
                    resumed = true
                    val continuation = v41(1, kd4.u(this))
                    continuation.r()
                    val callback = MediaItemResumer(continuation, 0)
                    // Cleared before any decision is made, so nothing from an earlier item is left
                    // in currentAdRequest while this one is handled.
                    configurator.currentAdRequest = null
                    val adsAllowed = configurator.isAdsAllowed(item)
                    val adTypes = (configurator.adSettings as AdPreferences).enabledAdTypes()
                    val logger = dza.a
                    logArgs[1] = adsAllowed
                    logArgs[2] = adTypes
                    logger.b("prepareAdConfiguration with mediaItem = %s, isAdsAllowed = %s, adsEnabled = %s", *logArgs)
                    // Without PREROLL among the enabled ad types, the item is rebuilt with
                    // builder.i set to null and passed to the callback at once, whatever
                    // isAdsAllowed said.
                    if (!adTypes.contains(AdFormat.PREROLL)) {
                        val builder = item.a()
                        builder.i = null
                        callback.invoke(builder.a())
                    } else {
                        val type = MediaItemExtensions.mediaType(item)
                        // An ad request needs all three: ads allowed for this item, a STATION type
                        // and a configurator that is not ad free. Example: a STATION item with ads
                        // allowed on an ad-free configurator goes to the else branch below.
                        if (adsAllowed && type == MediaType.STATION && !configurator.isAdFree()) {
                            val extras = item.d.L
                            // adParams stays null when the item has no extras or the extras hold
                            // no such key.
                            val adParams = if (extras != null) extras.getString("adParams") else null
                            val identifier = MediaItemExtensions.mediaIdentifier(item)
                            val resultHandler = PrerollResultHandler(callback, item, configurator, 22)
                            val settings = configurator.adSettings
                            // Without a context or an identifier no ad unit is made, and the
                            // result handler is called with null instead.
                            val context = configurator.contextRef.get() as Context?
                            if (context != null && identifier != null) {
                                val slot = AdSlot.PREROLL
                                val preferences = settings as AdPreferences
                                val adUnit = AdUnitFactory.create(context, slot, preferences.targeting())
                                val loader = configurator.prebidLoader
                                val adLoader = PrerollAdLoader(configurator, context, identifier, adUnit, adParams, resultHandler, 1)
                                // Prebid is used only when PrebidLoader.isSupported accepts the ad
                                // unit's provider with these settings and the unit has a configId.
                                // The debug testing flag comes from the preferences key
                                // KEY_DEBUG_PREBID_TESTING and is false when unset. In every other
                                // case the ad loader is called with null directly.
                                if (PrebidLoader.isSupported(adUnit.provider, settings) && adUnit.configId != null) {
                                    PrebidLoader.load(
                                        context, rod.r(preferences.context).getBoolean("KEY_DEBUG_PREBID_TESTING", false),
                                        adUnit, CombinedCallback(loader, adUnit, adLoader, 21), PrebidErrorHandler(0, adLoader)
                                    )
                                } else {
                                    adLoader.invoke(null)
                                }
                            } else {
                                resultHandler.invoke(null)
                            }
                        } else {
                            // An item not eligible for a preroll is rebuilt with builder.i cleared
                            // only when item.b.d is set; otherwise the item goes to the callback
                            // unchanged.
                            val localConfiguration = item.b
                            if ((if (localConfiguration != null) localConfiguration.d else null) != null) {
                                val builder = item.a()
                                builder.i = null
                                callback.invoke(builder.a())
                            } else {
                                callback.invoke(item)
                            }
                        }
                    }
                    // The first run returns whatever continuation.p() gives, the suspension marker
                    // included, and a resumption returns the delivered result unchanged.
                    outcome = continuation.p()
                }
                return outcome
            }
            // Collects the ida flow from receiver with a ForwardingCollector made from input. If
            // collect ever returns, the body calls th2.f() and returns null.
            13 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val flow = receiver as ida
                    val collector = ForwardingCollector(20, input)
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                th2.f()
                return null
            }
            14 -> {
                // Both are read before the resumed check, because the finishing part needs the
                // fetcher and the response on either path.
                val fetcher = input as y77
                val response = receiver as p87
                val suspended = l32.COROUTINE_SUSPENDED
                val source: Any?
                if (resumed) {
                    x7g.M(result)
                    source = result
                } else {
                    x7g.M(result)
                    val body = response.e
                    // A response without a body stops the work after ht.s("body == null") and
                    // returns null, without setting resumed.
                    if (body == null) {
                        ht.s("body == null")
                        return null
                    }
                    // receiver already holds the response. Writing it back keeps it there for the
                    // resumed path, which reads it at the top of this branch.
                    receiver = response
                    resumed = true
                    source = fetcher.h(body, this)
                    if (source === suspended) {
                        return suspended
                    }
                }
                val imageSource = source as hv4
                // The mime type comes from y77.d applied to fetcher.a and response.d.a(), and the
                // returned j7a always carries the NETWORK data source.
                val mimeType = y77.d(fetcher.a, response.d.a())
                val dataSource = lb2.NETWORK
                return j7a(imageSource, mimeType, dataSource)
            }
            15 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    resumed = true
                    // Calls nu0.i with 1000L, the figure the log message below gives. Once that
                    // returns, a log entry is written and the gg8 in input has f called with
                    // vv1(7).
                    if (nu0.i(1000L, this) === suspended) {
                        return suspended
                    }
                }
                p56.f().a(
                    g4c.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (input as gg8).f(vv1(7))
                return agb.a
            }
            16 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // The b of the ll6 in receiver is cast to il9, and its g is called with
                    // UserInput priority and the block from input.
                    val scrollState = (receiver as ll6).b as il9
                    val priority = m27.UserInput
                    val block = input as g94
                    resumed = true
                    if (scrollState.g(priority, block, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            17 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                val job: va5
                val received: Any?
                if (resumed) {
                    job = receiver as va5
                    try {
                        x7g.M(result)
                        received = result
                    } catch (e: Throwable) {
                        job.d(null)
                        throw e
                    }
                } else {
                    x7g.M(result)
                    // A job is launched from the k32 in receiver before receiving, and receiver is
                    // then reused to hold that job across the suspension.
                    job = nb9.u(receiver as k32, null, null, BackgroundBlock(2, null, 2), 3)
                    try {
                        val channel = input as eu0
                        receiver = job
                        resumed = true
                        // Receives from the channel in input. The catch blocks and the line after
                        // them all call job.d(null), so the job gets the same call whether the
                        // receive returns, suspends and later resumes, or throws.
                        received = channel.e(this)
                    } catch (e: Throwable) {
                        job.d(null)
                        throw e
                    }
                    if (received === suspended) {
                        return suspended
                    }
                }
                // Reached with a value on both paths; the received value becomes the body's
                // result.
                job.d(null)
                return received
            }
            18 -> {
                val outcome: Any?
                if (resumed) {
                    x7g.M(result)
                    outcome = result
                } else {
                    x7g.M(result)
                    val loader = receiver as AsyncLoader
                    val query = input
                    resumed = true
                    // Starts a LoadJob for the query in the loader's scope through nb9.b. It
                    // returns what y(this) gives without checking it, so a marker passes straight
                    // to the caller and a resumption returns the delivered result.
                    outcome = nb9.b(loader.scope as e12, null, LoadJob(loader, query, null), 3).y(this)
                }
                return outcome
            }
            19 -> {
                val envelope = receiver as DataEnvelope
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val sink = input as DataSink
                    // The data is taken from the envelope before receiver is cleared, so the
                    // envelope is not held while the write is pending.
                    val data = envelope.data
                    receiver = null
                    resumed = true
                    if (sink.write(data, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            20 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // Collects the s81 flow in receiver with a ForwardingCollector made from
                    // input.
                    val flow = receiver as s81
                    val collector = ForwardingCollector(21, input)
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            21 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // The player's statusFlow goes through rgc.q before it is collected by a
                    // StatusCollector made from input.
                    val flow = rgc.q((receiver as PlayerStateModel).statusFlow)
                    val collector = StatusCollector(input, 1)
                    resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            22 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                val outcome: Any
                if (resumed) {
                    x7g.M(result)
                    outcome = agb.a
                } else {
                    x7g.M(result)
                    // The player's updates are collected with a ForwardingCollector made from
                    // input.
                    val updates = (receiver as PlayerStateModel).updates
                    val collector = ForwardingCollector(22, input)
                    resumed = true
                    updates.collect(collector, this)
                    outcome = suspended
                }
                return outcome
            }
            23 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // Passes the controller's list state, the items of the ListUpdate in input and
                    // the controller's item factory to ListUpdates.applyItems.
                    val controller = receiver as ListController
                    val listState = controller.listState
                    val items = (input as ListUpdate).items
                    val itemFactory = controller.itemFactory
                    resumed = true
                    if (ListUpdates.applyItems(listState, items, itemFactory, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            24 -> {
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // The list source's source must be a FlowHolder. Its flow is collected with a
                    // ListCollector made from input, and if collection returns, th2.f() is called
                    // and null returned.
                    val source = (receiver as ListSource).source as FlowHolder
                    val collector = ListCollector(input, 5)
                    resumed = true
                    if (source.flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                th2.f()
                return null
            }
            25 -> {
                val outcome: Any?
                if (resumed) {
                    x7g.M(result)
                    outcome = result
                } else {
                    x7g.M(result)
                    // Hands input to the g94 in receiver and returns its result as is, the marker
                    // included. A resumption returns the delivered result, so the block's outcome
                    // becomes this body's outcome either way.
                    val block = receiver as g94
                    val argument = input
                    resumed = true
                    outcome = block.invoke(argument, this)
                }
                return outcome
            }
            26 -> {
                // Same shape as kind 3: a ChannelForwarder on the scope from receiver is added to
                // the registry. A ListenerUnregister built on the registry and that forwarder is
                // then handed, with the scope, to ang.b.
                val registry = input as ListenerRegistry
                val scope = receiver as gg8
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val forwarder = ChannelForwarder(2, scope)
                    registry.addListener(forwarder)
                    val unregister = ListenerUnregister(registry, forwarder, 2)
                    receiver = null
                    resumed = true
                    if (ang.b(scope, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            27 -> {
                // input must be a ListRepository, held through its BaseRepository type; receiver
                // is the invoke argument that create placed there.
                val repository: BaseRepository = input as ListRepository
                val downstream = receiver
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    // A fresh LinkedHashSet is made on every run of this body. Whatever
                    // ItemCollector puts into it is shared only within this one collection and
                    // does not carry into other runs.
                    val seen = LinkedHashSet<Any?>()
                    val items = repository.store.observe()
                    val collector = ItemCollector(downstream, repository, seen, 10)
                    receiver = null
                    resumed = true
                    if (items.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
            28 -> {
                val unit: Any = agb.a
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val store = (receiver as ListRepository).store
                    val items = input
                    resumed = true
                    // Writes input through the item DAO by passing a DaoTransaction on that DAO,
                    // together with the DAO's db, to pve.F.
                    val dao = store.database.itemDao()
                    val db = dao.db
                    var outcome = pve.F(this, DaoTransaction(dao, items, null, 1), db)
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                // input must be a TagListScreen, and receiver the ListResource that create placed
                // there from the invoke argument.
                val screen: TagListBase = input as TagListScreen
                val resource = receiver as ListResource
                val suspended = l32.COROUTINE_SUSPENDED
                if (resumed) {
                    x7g.M(result)
                } else {
                    x7g.M(result)
                    val logger = dza.a
                    // Logs the screen's systemName() and the resource before loading. receiver is
                    // then cleared because the resource is already in a local.
                    logger.b("getListByTag -> mSystemName [%s] resource= [%s]", screen.systemName(), resource)
                    receiver = null
                    resumed = true
                    if (screen.loadList(resource, this) === suspended) {
                        return suspended
                    }
                }
                return agb.a
            }
        }
    }
}
