/*
 * Implements a single FlowCollector whose emit sends each value, by kind, to one of many unrelated
 * handlers, casting target to the type that branch needs. Each kind fixes both the target type and
 * the value type, so a mismatched pairing throws ClassCastException on the first emit.
 * processEvent, forwardEvent and trackEvents are the bodies of kinds 3, 6 and 2. Several branches
 * suspend until downstream work signals back (kinds 1, 7, 13, 14 and 18), which holds back the
 * upstream flow until they return.
 */
package unnamed

import android.net.Uri
import android.view.animation.PathInterpolator
import com.google.firebase.sessions.SessionData
import com.urbanairship.UALog
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind selects which collector this instance acts as; target is the object it works on
class ValueHolder(
    val kind: Byte,
    val target: Any?,
) : FlowCollector<Any?> {
    /**
     * Pins kind 7, so emit passes each value, together with the collector's continuation, to
     * callback.onValue.
     */
    constructor(callback: CollectorCallback) : this(7, callback)

    /**
     * The gate decides first: a rejected event is logged as a warning and never reaches process.
     * The result of shouldProcess is cast to Boolean, so it must not be null.
     */
    suspend fun processEvent(event: InboundEvent) {
        val gate = target as EventGate
        UALog.v(null, LogMessage(15, event))
        if (!(gate.shouldProcess(event) as Boolean)) {
            UALog.w(null, ConstantLogMessage(27))
            return
        }
        gate.process(event)
        UALog.v(null, ConstantLogMessage(28))
    }

    /**
     * Emits to the relay's shared flow before calling the receiver, so flow subscribers get the
     * event first. The emit may suspend when the shared flow's buffer is full.
     */
    suspend fun forwardEvent(event: ForwardedEvent) {
        val relay = target as EventRelay
        (relay.flow as MutableSharedFlow<Any?>).emit(event)
        (relay.receiver as EventReceiver).receive(event)
    }

    /**
     * A null list is ignored. Every element is emitted to tracker.events. A LifecycleEvent also
     * changes the session: state ordinal 0 sets a fresh random UUID as session id, ordinal 1
     * clears it, and any other ordinal leaves it alone.
     */
    suspend fun trackEvents(events: List<*>?) {
        if (events == null) {
            return
        }
        val tracker = target as SessionTracker
        for (event in events) {
            // An element that is not a TrackedEvent throws mid-list, after the earlier elements
            // were already emitted.
            event as TrackedEvent
            (tracker.events as MutableSharedFlow<Any?>).emit(event)
            if (event is LifecycleEvent) {
                when (event.state.ordinal) {
                    // update retries the copy if another writer changed the state in between, so
                    // the other SessionInfo fields are kept.
                    0 -> (tracker.session as MutableStateFlow<SessionInfo>).update {
                        it.copy(sessionId = UUID.randomUUID().toString())
                    }
                    1 -> (tracker.session as MutableStateFlow<SessionInfo>).update {
                        it.copy(sessionId = null)
                    }
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> (target as LocaleChangeListener).onLocaleChanged()
            1 -> {
                // The incoming set is only logged; the branch works on the queue's own pending
                // state. For example, pending priorities {3, 1, 2} select the entry with priority
                // 1. The next emitted set is handled only after that entry has been displayed.
                val set = value as Set<*>
                UALog.d(null, SetLogMessage(set, 0))
                val queue = target as DisplayQueue
                val pending = queue.pending
                // On equal priorities, minByOrNull keeps the first entry in iteration order. An
                // empty set gives null, and nothing is launched.
                val next = pending.value.minByOrNull { it.priority }
                if (next != null) {
                    UALog.d(null, QueuedDisplayLogMessage(next, 0))
                    // The entry is removed through update on a copied set, so a concurrent change
                    // to pending is retried rather than overwritten.
                    pending.update { current -> current.toMutableSet().apply { remove(next) } }
                    val displayed = MutableStateFlow(false)
                    queue.scope.launch(
                        block = DisplayQueueTask(displayed, queue, next, null, 9) as suspend CoroutineScope.() -> Unit
                    )
                    // Suspends until DisplayQueueTask sets displayed to true, so this collector
                    // launches one display at a time.
                    displayed.first { it }
                }
            }
            2 -> trackEvents(value as List<*>?)
            3 -> processEvent(value as InboundEvent)
            4 -> {
                val checked = value as Boolean
                val controller = target as FormToggleController
                val formState = controller.formState
                val model = controller.model as ToggleModel
                val identifier = model.info.identifier
                val attributeName = model.attributeName
                val attributeValue = model.attributeValue
                // Attributes are attached only when both the attribute name and the value are
                // non-null.
                val attributes = if (attributeName != null && attributeValue != null) {
                    mapOf(attributeName to attributeValue)
                } else {
                    null
                }
                // An unchecked required toggle stores a field state with no value, instead of a
                // value of false.
                val fieldState = if (!checked && model.validation.isRequired) {
                    FormFieldState(null)
                } else {
                    FormFieldState(FormFieldValue(checked, null, attributes))
                }
                formState.updateData(ToggleFormData(identifier, checked, fieldState), controller.environment.layoutState)
                // The form input handler runs only if the model declares one, and only after the
                // form data was updated.
                if (EventHandlerChecks.hasFormInputHandler(model.base.eventHandlers as ArrayList<*>)) {
                    controller.handleEvent(EventHandlerType.FORM_INPUT, checked)
                }
            }
            5 -> {
                val loading = value as Boolean
                (target as ButtonScreen).actionButton?.setEnabled(!loading)
            }
            6 -> forwardEvent(value as ForwardedEvent)
            // the callback takes the continuation as its first argument
            7 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                (target as CollectorCallback).onValue(continuation, value)
            }
            // An invalid source stops collection by throwing CancellationException. Otherwise
            // refresh runs only while refreshPending is set; this branch reads the flag but does
            // not clear it.
            8 -> {
                val tracker = target as InvalidationTracker
                val source = tracker.source as PagingSourceState
                if (source.validity.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                if ((tracker.refreshPending as AtomicBoolean).get()) {
                    source.refresh()
                }
            }
            9 -> (target as QueryScreen).results.reload()
            // The emitted value is ignored; each emission schedules with the KEEP policy.
            10 -> (target as SyncScheduler).schedule(SchedulePolicy.KEEP)
            11 -> {
                val update = value as PlaybackUpdate
                val item = update.currentItem()
                val status = update.status
                val reporter = target as LastListenedReporter
                // Reporting happens only for a PLAYING update with a current item, and only while
                // the reporter is enabled.
                if (item != null && status != null && status == PlaybackStatus.PLAYING) {
                    val cache = reporter.cache
                    if (reporter.enabled) {
                        val isStation = MediaItemKinds.isStation(item)
                        // A null result from isStation skips reporting for this update entirely.
                        if (isStation != null) {
                            val metadata = item.d
                            // A missing title or subtitle becomes an empty string before it is
                            // compared or reported.
                            val title = metadata.title as String? ?: ""
                            val subtitle = metadata.subtitle as String? ?: ""
                            val logoUri = metadata.extras?.getString("iconUri630")?.let { Uri.parse(it) }
                            // When the icon extra is absent, logoUri is null and toString yields
                            // the text "null", which is then cached and reported as the logo.
                            val logo = logoUri.toString()
                            var changes: Map<UserProperty, String>? = null
                            if (isStation) {
                                val station = Pair(title, logo)
                                // The cache holds the last reported pair, so duplicates are
                                // suppressed. For example, ("A", logo1) followed by ("A", logo1)
                                // reports once, and ("A", logo2) reports again.
                                if (cache.station != station) {
                                    cache.station = station
                                    changes = mapOf(
                                        UserProperty.NAME_LAST_LISTENED_STATION to title,
                                        UserProperty.LOGO_LAST_LISTENED_STATION to logo,
                                    )
                                }
                                if (changes != null) {
                                    for ((property, propertyValue) in changes) {
                                        reporter.report(property, propertyValue)
                                    }
                                }
                                // If the station pair did not change, nothing was reported, so the
                                // flush is skipped.
                                if (changes == null) {
                                    return
                                }
                            } else {
                                val podcastProperty: UserProperty?
                                if (title.isEmpty() || cache.podcastName == title) {
                                    podcastProperty = null
                                } else {
                                    cache.podcastName = title
                                    podcastProperty = UserProperty.NAME_LAST_LISTENED_PODCAST
                                }
                                reporter.report(podcastProperty, title)
                                // Episodes are deduplicated like stations, on the (subtitle, logo)
                                // pair.
                                val episode = Pair(subtitle, logo)
                                if (cache.episode != episode) {
                                    cache.episode = episode
                                    changes = mapOf(
                                        UserProperty.NAME_LAST_LISTENED_EPISODE to subtitle,
                                        UserProperty.LOGO_LAST_LISTENED_EPISODE to logo,
                                    )
                                }
                                if (changes != null) {
                                    for ((property, propertyValue) in changes) {
                                        reporter.report(property, propertyValue)
                                    }
                                }
                                // The flush is skipped only when neither the podcast name nor the
                                // episode changed.
                                if (podcastProperty == null && changes == null) {
                                    return
                                }
                            }
                            // flush runs once, after all report calls for this update.
                            reporter.flush()
                        }
                    }
                }
            }
            12 -> {
                val controller = target as RefreshController
                // No refresh is requested while the connection's current state is OfflineState.
                if (controller.connection.currentState() !is OfflineState) {
                    controller.refresh(true)
                }
            }
            13 -> {
                val relay = target as ValueRelay
                // null values are sent as a marker
                val element = value ?: NullMarker.VALUE
                // If send returns without suspending, its result is used at once; otherwise the
                // collector waits until send resumes the continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    relay.channel.send(continuation, element)
                }
            }
            14 -> {
                val bound = target as DispatcherBound
                // StoreTask runs in the bound's own coroutine context, and the next value is
                // collected only after it finishes.
                withContext(
                    bound.context,
                    StoreTask(bound, value, null, 6) as suspend CoroutineScope.() -> Any?
                )
            }
            // With no listener the fold feature is dropped. Otherwise it is stored on the layout,
            // and the relayout is animated by a bounds transition lasting 300 ms.
            15 -> {
                val feature = value as FoldFeature
                val listener = (target as FoldObserver).listener
                if (listener != null) {
                    val layout = listener.layout as androidx.slidingpanelayout.widget.b
                    layout.i0 = feature
                    val transition: ViewTransition = BoundsTransition()
                    transition.duration = 300L
                    transition.interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                    TransitionRunner.beginDelayed(layout, transition)
                    layout.requestLayout()
                }
            }
            16 -> {
                val consent = value as ConsentState?
                val consumer = target as Id5Consumer
                // Consent counts only when the status is YES and the TCF string is non-null; every
                // other value, including null, takes the cancel path.
                if (consent != null && consent.status == ConsentStatus.YES && consent.tcfConsent != null) {
                    val log = AppLog.tree
                    log.debug("Consent is given, requesting ID5 updates")
                    val tcfConsent = consent.tcfConsent as String
                    log.debug("requestId5 called with tcfConsent = %s", tcfConsent)
                    // The previous request scope is cancelled before a new one replaces it, so
                    // each consent emission leaves one live request scope.
                    consumer.requestScope?.cancel(null)
                    val scope = CoroutineScope(AppDispatchers.background)
                    consumer.requestScope = scope
                    scope.launch(
                        block = Id5RequestTask(consumer, tcfConsent, null, 25) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // Withdrawing consent stops the refresh timer, cancels and clears both scopes,
                    // and clears the ID5 sync cookies.
                    AppLog.tree.debug("No consent is given, cancel ID5 updates")
                    val syncer = consumer.syncer
                    syncer.refreshTimer?.cancel()
                    syncer.refreshTimer = null
                    syncer.syncScope?.cancel(null)
                    syncer.syncScope = null
                    consumer.requestScope?.cancel(null)
                    consumer.requestScope = null
                    CookieCleaner.clearCookies("id5-sync.com", null, null, null)
                }
            }
            17 -> {
                val handler = target as ItemEventHandler
                // An item event that is neither added nor removed is ignored.
                when (val event = value as ItemEvent) {
                    is ItemAddedEvent -> handler.onItemAdded(event.item)
                    is ItemRemovedEvent -> handler.onItemRemoved(event.item)
                }
            }
            // the result of the consumer is not awaited
            18 -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                (target as ValueConsumer).invoke(value, continuation)
                Unit
            }
            19 -> {
                val iterator = (target as LocaleObservers).observers.iterator()
                if (iterator.hasNext()) {
                    throw IterationErrors.unexpectedElement(iterator)
                }
            }
            // Any Number is accepted and narrowed to Float, so a Double loses precision and a
            // large Long is rounded.
            20 -> (target as FloatStateHolder).state.floatValue = (value as Number).toFloat()
            21 -> {
                // The value is logged before the callback runs, so the log shows it even if the
                // callback throws.
                AppLog.tree.debug("one-time event received, value: %s", value)
                (target as OneTimeEventCallback).invoke(value)
            }
            22 -> (target as UnitSignalReceiver).onSignal(value as Unit)
            23 -> {
                val queue = value as PlaybackQueue
                ((target as DisplayBridge).state as MutableStateFlow<QueueViewState>).update {
                    queue.snapshot()
                    QueueViewState()
                }
            }
            24 -> {
                val screen = target as QueueScreen
                // The current id is read from the player's queue state at emit time; the emitted
                // value is ignored.
                val currentId = (screen.player.queue.state.value as PlaybackQueue).currentId
                val coordinator = screen.coordinator
                val store = coordinator.store as ProgressStore
                val elapsed = (coordinator.clock as ElapsedClock).elapsedMillis().toDuration(DurationUnit.MILLISECONDS)
                val tracker = ((store.trackers as MutableStateFlow<*>).value as Map<*, *>)[currentId] as ProgressTracker?
                tracker?.update(elapsed)
                val progressStore = coordinator.store as ProgressStore
                // Progress is rebuilt for every stored item, and an item without a tracker gets an
                // empty segment list.
                val progress = ((progressStore.items as MutableStateFlow<*>).value as Map<*, *>).map { (key, info) ->
                    key as String
                    info as ItemProgressInfo
                    val itemTracker =
                        ((progressStore.trackers as MutableStateFlow<*>).value as Map<*, *>)[key] as ProgressTracker?
                    ItemProgress(key, itemTracker?.segments ?: emptyList(), info.position, info.completed)
                }
                // No event is offered if the current id has no stored progress entry.
                val current = progress.firstOrNull { it.id == currentId }
                if (current != null) {
                    val screenState = ScreenStates.create(screen.screenName)
                    (coordinator.events as EventQueue).offer(ProgressEvent(current, screenState))
                }
            }
            25 -> {
                val queue = value as PlaybackQueue
                val holder = (target as PagerScreen).indicatorHolder
                if (holder != null) {
                    val size = queue.items.size
                    val position = queue.currentIndex
                    val indicator = holder.indicator as PageIndicator
                    // setCount runs only when the size differs from the cached count. For example,
                    // a cached count of 5 and a 6-item queue call setCount(6) and cache 6. The
                    // position is set on every emission.
                    if (size != holder.count) {
                        indicator.setCount(size)
                        holder.count = size
                    }
                    indicator.setPosition(position)
                }
            }
            26 -> {
                // A CopyOnWriteArrayList iterator walks a snapshot, so a listener added or removed
                // inside onChanged does not change this pass.
                for (listener in (target as ChangeNotifier).listeners as CopyOnWriteArrayList<ChangeListener>) {
                    listener.onChanged()
                }
            }
            27 -> {
                // The value is only checked to be a Boolean; its content is not used.
                value as Boolean
                AppLog.tree.debug("all types have been synced")
                (target as TypeSyncer).onAllTypesSynced()
            }
            28 -> {
                val data = value as SessionData
                val monitor = target as SessionMonitor
                // The new session data is stored before any restart or notification.
                // restartPending is cleared before restart runs, so one session value consumes a
                // pending restart.
                monitor.sessionData = data
                if (monitor.restartPending) {
                    monitor.restartPending = false
                    monitor.restart()
                }
                monitor.notifySession(data.a.a, SessionEventType.GENERAL)
            }
            else -> {
                // Every kind not matched above lands here, including kinds over 28 and negative
                // bytes; these expect a LayoutChange value and a LayoutHost target, and with no
                // listener the change is dropped.
                val change = value as LayoutChange
                val start = change.start
                val end = change.end
                val count = change.count
                val items = change.items
                val animated = change.animated
                (target as LayoutHost).listener?.onLayoutChanged(start, end, count, items, animated)
            }
        }
    }
}
