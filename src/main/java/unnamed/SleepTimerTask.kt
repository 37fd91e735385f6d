/*
 * Factory functions that capture their arguments and return suspend lambdas to be run later.
 * Several take a CoroutineScope receiver, the store and background request tasks take a String
 * key, and the callback tasks run in a ProducerScope that stays open until the channel closes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.media3.ui.PlayerView
import de.calteto.android.base.models.EpisodeList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The pair is cast unchecked: if first is not an EpisodeList or second is not a List, the task
 * throws ClassCastException when it runs.
 */
fun episodeListTask(
    owner: EpisodeListOwner,
    entry: Pair<*, *>,
    options: EpisodeOptions,
): suspend CoroutineScope.() -> Unit = {
    owner.episodeHandler.submit(entry.first as EpisodeList, entry.second as List<*>, options)
}

/**
 * Hands the running scope and the channel to the block, and drops the block's result.
 */
fun producerTask(
    channel: ChannelSink,
    block: suspend (ProducerContext) -> Any?,
): suspend CoroutineScope.() -> Unit = {
    block(ProducerContext(this, channel))
}

/**
 * If transform returns null, target is left untouched. Any other non-List result fails the cast
 * and throws when the task runs.
 */
fun appendResultsTask(
    transform: suspend (List<*>) -> Any?,
    target: ArrayList<Any?>,
): suspend (List<*>) -> Unit = { items ->
    @Suppress("UNCHECKED_CAST")
    val result = transform(items) as List<Any?>?
    if (result != null) {
        target.addAll(result)
    }
}

/**
 * Combines the observed source with the holder's state and forwards each combined value through
 * StateForwarder into target. It suspends until the combined flow completes.
 */
fun combinedStateTask(
    source: StateSource,
    holder: StateHolder,
    target: MutableStateFlow<Any?>,
): suspend CoroutineScope.() -> Unit = {
    combine(source.observe(), holder.state, PairTransform(3, null, 7))
        .collect(StateForwarder(holder, target, 27))
}

fun refreshTask(
    controller: RefreshController,
    reference: ValueReference,
): suspend CoroutineScope.() -> Unit = task@{
    // A failed refresh ends the task early, so uiState is only touched after a successful refresh.
    try {
        controller.refresher.refresh(this)
    } catch (e: Exception) {
        return@task
    }
    try {
        // Replaces uiState with a copy of its current value. A wrong reference type or a failing
        // update is swallowed.
        val owner = reference.value as ListStateOwner
        owner.uiState.update { it.copy() }
    } catch (e: Exception) {
        // A failed state update is ignored
    }
}

/**
 * Reads holder.value when the task runs, whereas storeValueTask stores the value captured when the
 * task is built.
 */
fun storeHeldValueTask(store: ValueStore, holder: ValueHolder): suspend (String) -> Unit = { key ->
    store.put(key, holder.value)
}

fun storeValueTask(store: ValueStore, value: Any?): suspend (String) -> Unit = { key ->
    store.put(key, value)
}

/**
 * Sends a request built from the token and the client's package name, then suspends until the
 * result flow yields its first value and returns it.
 */
fun requestTask(
    client: PackageRequestClient,
    name: String,
    token: String,
): suspend CoroutineScope.() -> Any? = {
    val service = client.service
    val packageName = client.context.packageName
    val request = PackageRequest(token, packageName)
    val envelope = RequestEnvelope(request, null, null)
    val call = RequestCall(service, name, request, envelope)
    call.start()
    awaitFirstValue(resultFlowOf(call.result))
}

// Runs the request for the given name off the main thread
fun backgroundRequestTask(client: PackageRequestClient, token: String): suspend (String) -> Any? = { name ->
    withContext(Dispatchers.IO, requestTask(client, name, token))
}

fun playerViewTask(
    host: PlaybackHost,
    controller: PlaybackController,
    view: PlayerView,
): suspend CoroutineScope.() -> Unit = {
    val viewProvider = ViewProvider(25, view)
    PlayerViewBinder(27, false).bind(host, viewProvider, controller)
}

// Forwards callbacks for the context into the flow until it is closed
fun contextCallbackTask(source: CallbackSource, context: Context): suspend ProducerScope<Any?>.() -> Unit = {
    val listener = ForwardingListener(this, 0)
    (source.registry as CallbackRegistry).register(context, InlineExecutor(3), listener)
    awaitClose(UnregisterAction(source, listener, 2))
}

// Forwards callbacks for the activity into the flow until it is closed
fun activityCallbackTask(source: CallbackSource, activity: Activity): suspend ProducerScope<Any?>.() -> Unit = {
    val listener = ForwardingListener(this, 1)
    (source.registry as CallbackRegistry).register(activity, InlineExecutor(3), listener)
    awaitClose(UnregisterAction(source, listener, 3))
}

/**
 * Collects every value observed for the key into the sink, suspending for as long as the store's
 * flow stays active.
 */
fun keyCollectTask(
    store: ObservableStore,
    key: StoreKey,
    sink: StoreSink,
): suspend CoroutineScope.() -> Unit = {
    store.observe(key).collect(KeyedCollector(sink, key, 1))
}
