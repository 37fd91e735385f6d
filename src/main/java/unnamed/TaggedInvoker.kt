/*
 * Packs many unrelated one-argument callbacks into one function object: a captured receiver, a
 * captured target and a small tag choose which branch of invoke runs. Each branch casts the
 * captured values, and usually the call argument, to the types it expects. It then performs one
 * action, such as a database insert or query, a WebView setup, a drawing step, an error fan-out or
 * a session state change. Most branches return Unit, and a few return a value built from their
 * inputs. A tag outside 0 to 28 falls through to the episode playback update.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.database.SQLException
import android.net.Uri
import android.webkit.WebView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UALog
import com.syneno.core.utils.logger.AndroidLogcatLogger
import de.calteto.android.base.models.EpisodeCoreData
import de.calteto.android.base.models.EpisodeList
import de.calteto.android.base.models.EpisodeUserData
import io.ktor.client.plugins.websocket.BuildersKt

/**
 * Holds no state beyond the three constructor values, so one instance always runs the same branch;
 * a captured value of the wrong type is only noticed when invoke casts it and throws
 * ClassCastException.
 */
class TaggedInvoker(
    @JvmField val boundReceiver: Any?,
    @JvmField val jvmTarget: Any?,
    @JvmField val arity: Byte
) : (Any?) -> Any? {

    /**
     * Captures the trigger type as receiver and the session record as target with tag 9, so invoke
     * later runs the session-state branch; the context argument is not kept.
     */
    constructor(triggerType: TriggerType, context: TriggerContext, record: SessionRef) : this(triggerType, record, 9)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The tag is widened to Int: values 0 to 28 pick a branch, and any other value, negative
        // ones included, reaches the else branch.
        return when (arity.toInt()) {
            0 -> {
                val m = boundReceiver as CancelHandler
                val receiver = jvmTarget as Cancellable
                m.cancel(receiver)
                Unit
            }
            1 -> {
                val m = boundReceiver as UtiqWebController
                val scriptEndPoint = jvmTarget as String
                m.logger.log("[WebView] Starting loading with URL: " + scriptEndPoint)
                // Builds a host page whose script forwards every window message to the interface
                // named utiqWebViewJsBridge, or to the webkit message handler of that name when
                // the Android one lacks onReceivedMessage, then appends an iframe whose src is the
                // endpoint; trimIndent strips the shared leading spaces.
                val html = ("\n      <html>\n        <body>\n            <script>\n                window.addEventListener(\n                    'message',\n                    (event) => {\n                        const message = event.data;\n                        const jsInterfaceName = 'utiqWebViewJsBridge';\n                        // Pass the message to the Android interface\n                        if (window[jsInterfaceName] && window[jsInterfaceName].onReceivedMessage) {\n                            window[jsInterfaceName].onReceivedMessage(message);\n                        } else if (window.webkit?.messageHandlers?.[jsInterfaceName]) {\n                            window.webkit.messageHandlers[jsInterfaceName].postMessage(message);\n                        }\n                    },\n                    false,\n                );\n                const iFrame = document.createElement('iframe');\n                iFrame.setAttribute('id', 'iFrameId');\n                iFrame.setAttribute('src', '"
                        + scriptEndPoint
                        + "');\n                document.body.append(iFrame);\n            </script>\n        </body>\n      </html>\n    ").trimIndent()
                val view = WebView(m.context)
                val settings = view.settings
                settings.javaScriptEnabled = true
                settings.defaultTextEncodingName = "UTF-8"
                val logger = m.logger
                // Remote debugging of web contents follows the logger's enabled flag, and this
                // setting applies to every WebView in the process, not only this one.
                WebView.setWebContentsDebuggingEnabled(logger.isLoggingEnabled)
                // The client and the JS bridge each get their own UtiqWebCallback around the same
                // controller, told apart by the second argument 0 or 1.
                view.webViewClient = UtiqWebViewClient(logger as AndroidLogcatLogger, m.webViewListener, UtiqWebCallback(m, 0))
                view.webChromeClient = UtiqWebChromeClient(m)
                // This name must match jsInterfaceName in the page script, or messages posted from
                // the iframe never reach the bridge.
                view.addJavascriptInterface(UtiqJsBridge(UtiqWebCallback(m, 1)), "utiqWebViewJsBridge")
                // Loading starts only after both clients and the bridge are attached, so the first
                // page events and messages already have a receiver.
                view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                Unit
            }
            2 -> {
                val m = boundReceiver as Application
                val airshipInstance = jvmTarget as DispatchingFunction
                val options = p1 as AirshipConfigOptions
                val airship = Airship.a
                val takeOffState = Airship.c
                // Retries compareAndSet until it wins, so the state ends as IS_FLYING whatever
                // another thread wrote in between.
                do {
                    val current = takeOffState.value
                } while (!takeOffState.compareAndSet(current, TakeOffState.IS_FLYING))
                val lock = Airship.e
                // The lock is released in finally, so an exception from the callback cannot leave
                // it held; the flag set before the call is reset only when the callback returns
                // normally.
                lock.lock()
                try {
                    Airship.f = true
                    airshipInstance.invoke(airship)
                    Airship.f = false
                } finally {
                    lock.unlock()
                }
                val readyState = Airship.b
                // Same retry loop as above, leaving the value true regardless of concurrent
                // writes.
                do {
                    val current = readyState.value
                } while (!readyState.compareAndSet(current, true))
                val extendedBroadcasts = options.w
                // The broadcast is limited to the app's own package and carries the package name
                // as a category.
                val intent = Intent("com.urbanairship.AIRSHIP_READY").setPackage(m.packageName)
                    .addCategory(m.packageName)
                // Channel id, app key and payload version 1 are attached only when the flag read
                // from the options is true; otherwise receivers get the bare intent.
                if (extendedBroadcasts) {
                    val withChannel = intent.putExtra("channel_id", Airship.c().h.u())
                    withChannel.putExtra("app_key", Airship.l().g().a().a).putExtra("payload_version", 1)
                }
                m.sendBroadcast(intent)
                Unit
            }
            3 -> {
                val m = boundReceiver as DrawOwner
                val outer = jvmTarget as ComposeModifier
                // The incoming modifier comes first and the captured one is chained after it, and
                // the combined chain replaces the owner's modifier.
                m.updateModifier((p1 as ComposeModifier).then(outer))
                Unit
            }
            4 -> {
                // Branches 4 to 8 all work on the DatabaseConnection passed as the argument,
                // writing the captured entity or list through one of the owner's adapters.
                val m = boundReceiver as TriggerDataStore
                val entity = jvmTarget as ScheduleRecord
                val connection = p1 as DatabaseConnection
                m.updateAdapter.handle(connection, entity)
                Unit
            }
            5 -> {
                val m = boundReceiver as TriggerWriter
                val entity = jvmTarget as TriggerRecord
                val connection = p1 as DatabaseConnection
                m.updateAdapter.handle(connection, entity)
                Unit
            }
            6 -> {
                val m = boundReceiver as TriggerWriter
                val tx = jvmTarget as DatabaseConnection
                m.fetchRelations(tx, p1 as RelationMap)
                Unit
            }
            7 -> {
                val m = boundReceiver as TriggerDataStore
                val ids = jvmTarget as ArrayList<*>
                val connection = p1 as DatabaseConnection
                m.insertAdapter.insertAll(connection, ids)
                Unit
            }
            8 -> {
                val m = boundReceiver as TriggerDataStore
                val records = jvmTarget as List<*>?
                val connection = p1 as DatabaseConnection
                val upsert = m.upsertAdapter
                // A null list writes nothing and the branch still returns Unit.
                if (records != null) {
                    for (record in records) {
                        // Insert first; on a unique-constraint violation update the existing row instead
                        try {
                            (upsert.insertAdapter as InsertAdapter).insert(connection, record)
                        } catch (e: SQLException) {
                            // An SQLException without a message cannot be classified, so it is
                            // rethrown unchanged.
                            val message = e.message ?: throw e
                            // Only messages containing unique in any letter case, or the text 2067
                            // or 1555, count as a conflict; any other failure propagates and stops
                            // the loop, leaving the records before it already written.
                            if (!message.contains("unique", true) && !message.contains("2067", false)
                                && !message.contains("1555", false)) {
                                throw e
                            }
                            (upsert.updateAdapter as UpdateAdapter).handle(connection, record)
                        }
                    }
                }
                Unit
            }
            9 -> {
                val m = boundReceiver as TriggerType
                val targetState = jvmTarget as SessionRef
                val current = p1 as SessionRef
                val triggered = TriggerExecutionState.TRIGGERED
                // Only a session in the TRIGGERED state is changed; any other state is logged at
                // verbose level and returned as it is.
                if (!listOf(triggered).contains(current.state)) {
                    UALog.v(null, TriggerLogMessage(targetState, 0))
                } else if (m is PreparedTrigger) {
                    val info = m.preparation.info
                    val now = System.currentTimeMillis()
                    if (listOf(triggered).contains(current.state)) {
                        if (!current.isInvalid() && !current.isExpiredAt(now)) {
                            current.preparedInfo = info
                            current.transitionTo(TriggerExecutionState.PREPARED, now)
                        } else {
                            current.finishExecution(now)
                        }
                    }
                } else if (m == InvalidatedTrigger) {
                    current.reset(System.currentTimeMillis(), true)
                } else if (m == SkippedTrigger) {
                    current.reset(System.currentTimeMillis(), false)
                }
                // The same SessionRef that was passed in is returned, changed in place.
                current
            }
            10 -> {
                val m = boundReceiver as ComposeHolder
                val selector = jvmTarget as StateRecordHolder2
                // Disposing and nulling the handle, then completing and nulling the pending
                // result, makes a second call do nothing, since both are null by then.
                m.observerHandle?.dispose()
                m.observerHandle = null
                selector.pendingResult?.complete(Unit)
                selector.pendingResult = null
                Unit
            }
            11 -> {
                val m = boundReceiver as PlacedItem
                val layer = jvmTarget as LayerBlockNode
                ChartBuilder.placeWithLayer(p1 as ChartBuilder, m, layer.layerBlock)
                Unit
            }
            12 -> {
                val m = boundReceiver as BrushPainter
                val p = jvmTarget as ShapeBrush
                val scope = p1 as ShapeDrawScope
                // The content is drawn first so the shape lands on top of it.
                scope.drawContent()
                DrawUtils.drawShape(scope, m, p, 0.0f, null, 60)
                Unit
            }
            13 -> {
                val m = boundReceiver as BrushHolder
                val brush = jvmTarget as ShapeBrush
                val scope = p1 as ShapeDrawScope
                scope.drawContent()
                // Same drawing as branch 12, except the painter is read from the holder each time
                // this runs.
                DrawUtils.drawShape(scope, m.painter, brush, 0.0f, null, 60)
                Unit
            }
            14 -> {
                val m = boundReceiver as ResultHolder
                val feature = jvmTarget as ResultObserver
                (m.registry as ObserverRegistry).unregister(feature)
                Unit
            }
            15 -> BuildersKt.p(boundReceiver as Int?, jvmTarget as (RequestBuilder) -> Unit, p1 as RequestBuilder)
            16 -> {
                val m = boundReceiver as ItemFilter
                val onComplete = jvmTarget as ErrorCallback
                val cause = p1 as Throwable?
                if (cause != null) {
                    CancellationSupport.cancel(m, cause)
                    onComplete.onError(cause)
                }
                Unit
            }
            17 -> {
                val m = boundReceiver as ErrorCallback
                val onComplete = jvmTarget as ErrorCallback
                val cause = p1 as Throwable?
                if (cause != null) {
                    m.onError(cause)
                    onComplete.onError(cause)
                }
                Unit
            }
            18 -> {
                val m = boundReceiver as ItemLoader
                val item = jvmTarget as CacheItem
                val connection = p1 as DatabaseConnection
                m.insertAdapter.insert(connection, item)
                Unit
            }
            19 -> {
                val m = boundReceiver as String
                val connection = p1 as DatabaseConnection
                var result: CacheItem? = null
                // The key is the only bound parameter; when no row matches, step returns false and
                // the result stays null.
                val statement = connection.prepare("select * from cacheItems where `key` = ?")
                try {
                    statement.bindText(1, m)
                    // Column indexes are resolved before stepping, so a missing column throws even
                    // when no row matches.
                    val keyIndex = StatementUtils.getColumnIndexOrThrow(statement, "key")
                    val appVersionIndex = StatementUtils.getColumnIndexOrThrow(statement, "appVersion")
                    val sdkVersionIndex = StatementUtils.getColumnIndexOrThrow(statement, "sdkVersion")
                    val expireOnIndex = StatementUtils.getColumnIndexOrThrow(statement, "expireOn")
                    val dataIndex = StatementUtils.getColumnIndexOrThrow(statement, "data")
                    if (statement.step()) {
                        val key = statement.getText(keyIndex)
                        val appVersion = statement.getText(appVersionIndex)
                        val sdkVersion = statement.getText(sdkVersionIndex)
                        val expireOn = statement.getLong(expireOnIndex)
                        val data = if (statement.isNull(dataIndex)) null else statement.getText(dataIndex)
                        // When the converter yields null, the lookup throws IllegalStateException
                        // instead of returning an item without a value.
                        val value = JsonConverters.jsonValueFromString(data)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                        result = CacheItem(key, appVersion, sdkVersion, expireOn, value)
                    }
                } finally {
                    // The statement is closed in finally, whether a row was found, none was, or an
                    // exception was thrown.
                    statement.close()
                }
                result
            }
            // The call argument is passed first and the captured value second.
            20 -> (boundReceiver as ValueMatcher).invoke(p1, jvmTarget) as Boolean?
            21 -> {
                val m = boundReceiver as ChannelResolver
                val context = jvmTarget as ChannelContext
                m.resolve(p1 as ChannelPayload, context)
            }
            22 -> {
                val m = boundReceiver as Uri?
                val oldValue = jvmTarget as String
                // A null Uri becomes the text null through toString; the source is always CONTACT
                // and the captured string goes last.
                ChannelRecord(m.toString(), p1 as String, RecordSource.CONTACT, oldValue)
            }
            23 -> {
                val m = boundReceiver as PipelineRef
                val handler = jvmTarget as WorkDependency
                val connection = p1 as DatabaseConnection
                m.insertAdapter.insert(connection, handler)
                Unit
            }
            24 -> {
                val m = boundReceiver as LockHolder
                val resource = jvmTarget as Releasable
                // Releasing under the holder's monitor serialises it with any other code that
                // synchronises on the same holder.
                synchronized(m) {
                    resource.release()
                }
                Unit
            }
            25 -> {
                val m = boundReceiver as AdViewHolder
                val adRequest = jvmTarget as AdManagerAdRequest
                val adType = m.adType
                // The log line is written even when no ad view is set, in which case no request is
                // loaded.
                AppLogger.instance.debug("loadAdIntoView for %s", adType)
                m.adView?.loadAd(adRequest)
                Unit
            }
            26 -> {
                val m = boundReceiver as EpisodeRepository2
                val episodes = jvmTarget as EpisodeList
                val connection = p1 as DatabaseConnection
                // Branches 26 to 28 differ only in which episode adapter inserts the captured
                // data.
                m.episodeListAdapter.insert(connection, episodes)
                Unit
            }
            27 -> {
                val m = boundReceiver as EpisodeRepository2
                val episodes = jvmTarget as EpisodeCoreData
                val connection = p1 as DatabaseConnection
                m.episodeCoreAdapter.insert(connection, episodes)
                Unit
            }
            28 -> {
                val m = boundReceiver as EpisodeRepository2
                val episodes = jvmTarget as EpisodeUserData
                val connection = p1 as DatabaseConnection
                m.episodeUserAdapter.insert(connection, episodes)
                Unit
            }
            else -> {
                // Runs for any tag outside 0 to 28: marks the episode with the captured id as
                // played and resets its progress to 0.
                val m = boundReceiver as Long?
                val data = jvmTarget as String
                val connection = p1 as DatabaseConnection
                val statement = connection.prepare("UPDATE EpisodeRecentUserDataRaw SET playbackDone = 1, playbackProgress = 0, playbackDoneTime = ? WHERE episodeId = ?")
                try {
                    // A null timestamp is stored as SQL NULL rather than as 0.
                    if (m == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, m)
                    }
                    statement.bindText(2, data)
                    // The changed row count is not read, so an unknown episode id updates nothing
                    // and raises no error.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
