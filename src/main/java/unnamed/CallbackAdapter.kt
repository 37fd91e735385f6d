/*
 * Adapts one stored target object to many callback interfaces: each override casts target to the
 * type that callback needs and forwards the event, so an instance only works through the
 * interfaces that match the target it was built with; any other call fails the cast. The kind byte
 * is read only by invoke, onSuccess and onApplyWindowInsets, where it picks the branch; every
 * other method ignores it. Beyond target, the only state touched lives in other objects:
 * CallbackRegistry, the rollouts handler, the permission activity and the insets tracker. The
 * parse path turns a 200 response body into a set of RecordEntry values tagged with the parsed
 * Last-Modified header.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.CheckableImageButton
import com.urbanairship.UALog
import com.urbanairship.actions.RateAppActivity
import com.urbanairship.android.layout.ui.ThomasBannerView
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.permission.PermissionsActivity
import java.net.HttpURLConnection
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import org.prebid.mobile.api.data.InitializationStatus

class CallbackAdapter(val kind: Byte, val target: Any) : ResponseParser, LogSink, TooltipUpdater, Dispatchable, TripleLongListener, ChunkConsumer, ResultCallback, AdViewProvider, PlayerEventSink, SuccessListener, CompletionListener, OnApplyInsetsListener, Invocable, Consumer2<Any?> {

    constructor(target: Any, extra: Any?, kind: Byte) : this(kind, target)

    /**
     * Reports position as a fraction of duration to the companion's progress callback, and does
     * nothing while no callback is set.
     */
    override fun onProgress(durationMs: Long, positionMs: Long, bufferedPositionMs: Long) {
        val companion = target as BufferingCompanion
        if (companion.progressCallback == null) {
            return
        }
        // A duration of -1 or 0 never reaches NumberUtils.fraction; the callback gets -1.0f
        // instead, together with the raw duration and position.
        val fraction = if (durationMs != -1L && durationMs != 0L) NumberUtils.fraction(positionMs, durationMs) else -1.0f
        val callback = companion.progressCallback!!
        callback.onProgress(fraction, durationMs, positionMs)
    }

    override fun accept(event: Any?) {
        (target as ArgsBuilder).add(event as BuildArgument)
    }

    @Throws(JsonException::class)
    override fun parse(status: Int, headers: LinkedHashMap<String, String>, responseBody: String?): RemoteDataSet? {
        val lastModifiedParser = target as LastModifiedParser
        return when {
            status == HttpURLConnection.HTTP_OK -> {
                val last = lastModifiedParser.invoke(headers["Last-Modified"]) as EntryMeta?

                val records = responseBody?.let { body ->
                    val payloads = JsonValue.parseString(body).optMap()
                        .opt("payloads")
                        .optList()

                    payloads
                        .map { element ->
                            val m = element.requireMap()

                            // The return null exits parse itself, not just this element, so one
                            // payload lacking "type" or "timestamp" discards the whole response
                            // after logging the failure.
                            val type = m.get("type")?.let { it.optString() as String } ?: run {
                                LogSink3.fail("Missing required field: 'type'")
                                return null
                            }

                            val timestamp = m.get("timestamp")?.let { it.optString() as String } ?: run {
                                LogSink3.fail("Missing required field: 'timestamp'")
                                return null
                            }

                            // A timestamp that TimestampParser rejects is rethrown as a
                            // JsonException that keeps the original cause, so parse throws rather
                            // than returning null.
                            val date = try {
                                TimestampParser.parse(timestamp)
                            } catch (ex: Exception) {
                                throw JsonException("Invalid timestamp $timestamp", ex)
                            }

                            // A missing "data" field becomes JsonMap.EMPTY_MAP, so every
                            // RecordEntry carries a map.
                            val data = m.get("data")?.let { it.optMap() as JsonMap } ?: JsonMap.EMPTY_MAP

                            RecordEntry(type, date, data, last)
                        }.toSet()
                } ?: EmptyResult.instance
                RemoteDataSet(last, records)
            }
            else -> null
        }
    }

    /**
     * Reapplies iconState to the end icon button and passes its current content description back
     * in.
     */
    override fun update() {
        with(target as EndIconController) {
            val button: CheckableImageButton = iconButton
            PlatformCompat.applyState(button, iconState, button.contentDescription)
        }
    }

    fun register() {
        val callback = target as TwoArgFunction

        // The + builds a new collection that replaces the shared reference under the lock, so any
        // code still holding the old collection sees it unchanged.
        synchronized(CallbackRegistry.lock) {
            CallbackRegistry.callbacks = CallbackRegistry.callbacks + callback
        }
    }

    /**
     * Adds the subscriber to the "firebase" handler first, then asks for the activated configs, so
     * the success listener on the handler's executor reaches a subscriber that is already
     * registered.
     */
    override fun handle(provider: DependencyProvider<*>) {
        val subscriber = target as RolloutsSubscriber

        val handler = (provider.get() as RemoteConfigRegistry).get("firebase").rolloutsHandler
        (handler.subscribers as MutableSet<Any?>).add(subscriber)

        val task = (handler.activatedConfigs as ConfigCache).get()
        task.addOnSuccessListener(handler.executor as Executor, ActivatedConfigListener(handler, task, subscriber, 17.toByte()))

        // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    fun onFilterResult(bundle: Bundle) {
        with(target as SearchResultFragment) {
            Log2.tree.debug("onFragmentResult called with: key = [%s], bundle = [%s]", "SearchFilterBottomSheetResult", bundle)

            // Search tracking fires only for a non-null, non-empty query, but the results count is
            // refreshed in every case.
            this.query?.takeIf { it.isNotEmpty() }?.let { query ->
                SearchTracker.trackSearch(requireContext(), query, true, null)
            }
            updateResultsCount()
        }
    }

    override fun onResult(o: Any?) {
        with(target as PermissionsActivity) {
            val granted = o as Boolean

            // Ignore the result if we don't have a pending request.
            val pendingRequest = currentRequest ?: return

            val beforeRequestPermissionsRationale = pendingRequest.rationaleBefore
            val permission = pendingRequest.permission as String

            // Clear the pending request.
            currentRequest = null

            // The rationale is checked again after the answer, because a change from the value
            // recorded before the request shows the user was actually prompted.
            val afterRequestPermissionsRationale = IconsKt.shouldShowRequestPermissionRationale(this, permission)

            val duration = clock.currentTimeMillis() - pendingRequest.requestTime

            UALog.v(
                "Received permission result:" +
                        " permission $permission" +
                        ", shouldShowRequestPermissionRationale before: $beforeRequestPermissionsRationale" +
                        ", shouldShowRequestPermissionRationale after: $afterRequestPermissionsRationale" +
                        ", granted: $granted" +
                        ", time: $duration"
            )

            val data = Bundle()
            if (granted) {
                data.putString("PERMISSION_STATUS", "GRANTED")
            } else {
                data.putString("PERMISSION_STATUS", "DENIED")
                // A denial that came back immediately without any rationale counts as silently denied.
                if (duration <= 2000L && !afterRequestPermissionsRationale && !beforeRequestPermissionsRationale) {
                    data.putBoolean("SILENTLY_DENIED", true)
                }
            }

            (pendingRequest.receiver as ResultReceiver).send(Activity.RESULT_OK, data)

            // Runs after currentRequest was cleared, so the next queued request can become
            // current.
            processNextRequest()
        }
    }

    override fun getAdViewGroup(): ViewGroup {
        return (target as PlayerListener2).invoke() as ViewGroup
    }

    override fun consume(presentationTimeUs: Long, data: ParsableBytes) {
        // Hands the SEI payload at this timestamp to every track output the caption target holds.
        SeiReader.consume(presentationTimeUs, data, (target as CaptionOutputs).outputs as Array<TrackSink>)
    }

    override fun onIterationFinished(listener: Any?, flags: FlagSet) {
        // Wraps the raw flags in PlayerEvents for this player before notifying the listener.
        val player = target as PlaybackSession
        (listener as PlayerListener).onEvents(player, PlayerEvents(flags))
    }

    override fun invoke(o: Any?) {
        when (kind) {
            // Kind 13 sends the timeline with reason 1, kind 14 sends the tracks, and any other
            // kind sends device info, always to the listener passed in.
            13.toByte() -> {
                val timeline = target as TimelineData
                (o as PlayerListener).onTimelineChanged(timeline, 1)
            }
            14.toByte() -> {
                val tracks = target as TrackInfo
                (o as PlayerListener).onTracksChanged(tracks)
            }
            else -> {
                val deviceInfo = target as DeviceInfoData
                (o as PlayerListener).onDeviceInfoChanged(deviceInfo)
            }
        }
    }

    fun onInitializationComplete(status: InitializationStatus) {
        val that = target as InitializationCallback
        // Logs the status before passing it to the initialization callback.
        Log2.tree.info("onInitializationComplete with status = {%s}", status)
        that.invoke(status)
    }

    override fun log(message: String?) {
        (target as NetworkSettings).logger.prettyPrint(message)
    }

    /**
     * Ignores the task's result and always finishes the activity.
     */
    override fun onComplete(task: Task<*>) {
        (target as RateAppActivity).finish()
    }

    override fun onSuccess(result: Any?) {
        // Kind 7 goes to a SuccessCallback; every other kind goes to a ResultConsumer.
        when (kind) {
            7.toByte() -> {
                (target as SuccessCallback).invoke(result)
            }
            24.toByte() -> {
                (target as ResultConsumer).invoke(result)
            }
            else -> {
                (target as ResultConsumer).invoke(result)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (kind) {
            // Kind 4 passes the same insets to every child and returns them unchanged rather than
            // any child's result.
            4.toByte() -> {
                val group: ViewGroup = target as ContainerLayout
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    ViewInsets.dispatch(group.getChildAt(i), insets)
                }
                return insets
            }
            5.toByte() -> {
                val host = target as ToolbarHost
                // Kind 5 returns whatever dispatching to the content view returns.
                return ViewInsets.dispatch(host.contentView, insets)
            }
            27.toByte() -> {
                val that = target as InsetsTracker
                val childTags = that.listeners
                val impl = insets.impl

                // 519 and 64 are inset type masks
                val newVisible = EdgeInsets.max(impl.insetsOf(519), impl.insetsOf(64))
                val newIgnoringVisibility = EdgeInsets.max(impl.insetsIgnoringVisibilityOf(519), impl.insetsIgnoringVisibilityOf(64))

                // Entries are updated only when either value differs from the stored one, so
                // repeated identical insets trigger no refresh.
                if (newVisible != that.visibleInsets || newIgnoringVisibility != that.ignoringVisibilityInsets) {
                    that.visibleInsets = newVisible
                    that.ignoringVisibilityInsets = newIgnoringVisibility

                    // Walks the entries from last to first, setting both values before each
                    // refresh.
                    for (i in childTags.size - 1 downTo 0) {
                        (childTags[i] as InsetsEntry).apply {
                            visibleInsets = newVisible
                            ignoringVisibilityInsets = newIgnoringVisibility
                            refresh()
                        }
                    }
                }
                return insets
            }
            else -> {
                // Any other kind notifies the banner view and returns the insets untouched.
                val bannerView = target as ThomasBannerView
                bannerView.onInsetsChanged()
                return insets
            }
        }
    }
}
