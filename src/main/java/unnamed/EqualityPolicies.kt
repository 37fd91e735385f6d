/*
 * Gathers unrelated helpers behind one class whose kind byte picks its behaviour. Kind 15 makes
 * equivalent always false, and kind 18 names itself a referential policy. Every other kind
 * compares by identity. Companion helpers open https-only connections, plant or remove a logging
 * tree, and run JavaScript in a WebView. Instance methods split lists and ordered sets into
 * fixed-size batches for a suspend action, read window bounds by reflection with a fallback, and
 * build omidBridge calls run on the WebView's handler thread.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.Executor

/**
 * The kind byte is the only state, and the EqualityPolicies values in the companion differ only by
 * it; one object serves all six interfaces.
 */
class EqualityPolicies(@JvmField val kind: Byte) : WindowBoundsCalculator, ResponseConverter, MutationPolicy, DependencyFactory, StatelessComponent, RequestMapper {
    companion object {
        @JvmField val policyOne = EqualityPolicies(1)
        @JvmField val policyTwo = EqualityPolicies(2)
        @JvmField val policyThree = EqualityPolicies(3)
        @JvmField val policyFour = EqualityPolicies(4)
        @JvmField val referentialHolder = PolicyHolder(22)
        @JvmField val policySeventeenHolder = StatePolicyHolder(17)
        @JvmField val referentialPolicyHolder = StatePolicyHolder(18)
        @JvmField val policyNineteen = StatePolicyHolder(19)
        @JvmField val policyTwenty = StatePolicyHolder(20)
        @JvmField val policyThirteen = SharedPolicyHolder(13)
        @JvmField val policyFive = EqualityPolicies(5)
        @JvmField val policySeven = EqualityPolicies(7)
        @JvmField val policyEight = EqualityPolicies(8)
        @JvmField val policyNine = EqualityPolicies(9)
        @JvmField val policyTen = EqualityPolicies(10)
        @JvmField val policyTwelve = EqualityPolicies(12)
        @JvmField val policyFourteen = EqualityPolicies(14)
        @JvmField val policyFifteen = EqualityPolicies(15)
        @JvmField val policySixteen = EqualityPolicies(16)
        @JvmField val policySeventeen = EqualityPolicies(17)
        @JvmField val policyEighteen = EqualityPolicies(18)
        @JvmField val policyNineteenAlt = EqualityPolicies(19)
        @JvmField val policyTwentyAlt = EqualityPolicies(20)
        @JvmField val policyTwentyOne = EqualityPolicies(21)
        @JvmField val policyTwentyTwo = EqualityPolicies(22)
        @JvmField val policyTwentyThree = EqualityPolicies(23)
        @JvmField val policyTwentyFour = EqualityPolicies(24)
        @JvmField val policyTwentyFive = EqualityPolicies(25)
        @JvmField val policyTwentySix = EqualityPolicies(26)
        @JvmField val policyTwentySeven = EqualityPolicies(27)
        @JvmField val policyTwentyEight = EqualityPolicies(28)
        @JvmField val policyTwentyNine = EqualityPolicies(29)
        @JvmField var instance: EqualityPolicies? = null

        @JvmStatic
        fun toReadOnlyCollection(item: ContentItem): ContentItem? {
            // Maps the item to its key, then to the paired key in mutableByReadOnly. An item whose
            // key is absent is reported through failWith and yields null. Otherwise the item's
            // registry resolves the paired key.
            val key = ContentItems.keyOf(item)
            val mutableKey = CollectionMappings.mutableByReadOnly[key] as ContentKey? ?: run {
                ErrorMessages.failWith(item, " is not a read-only collection", "Given class ")
                return null
            }
            return ContentItemSupport.registryOf(item).lookup(mutableKey)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpsConnection(uri: Uri): HttpURLConnection {
            Checks.checkNotNull(uri, "url must not be null")
            // The scheme is checked on the parsed Uri, so an http or scheme-less URI fails here
            // before any connection is opened.
            Checks.checkArgument("only https connections are permitted", "https" == uri.scheme)
            // openConnection does not connect yet, so the timeouts and redirect setting below
            // still apply to the Firebase Performance instrumented connection.
            val openConnection = FirebasePerfUrlConnection.instrument(URL(uri.toString()).openConnection()) as HttpURLConnection
            // Connecting may take 15 s and each read 10 s. Redirects are not followed, so the
            // caller gets the 3xx response and its Location itself.
            openConnection.connectTimeout = 15000
            openConnection.readTimeout = 10000
            openConnection.instanceFollowRedirects = false
            return openConnection
        }

        @JvmStatic
        fun setLogTreePlanted(plant: Boolean) {
            // Planting takes effect only when no tree is registered yet; if any tree is present,
            // the call returns without change.
            val logTree = LogTree()
            if (plant) {
                val forest = TreeRegistry.forest
                val trees = TreeRegistry.trees
                // The snapshot is copied under the trees lock so the emptiness check sees a
                // consistent list.
                val list = synchronized(trees) {
                    Collections.unmodifiableList(trees.toList())
                }
                if (list.isEmpty()) {
                    if (logTree !== forest) {
                        synchronized(trees) {
                            trees.add(logTree)
                            // treeArray is rebuilt inside the same lock so the array mirrors the
                            // list.
                            TreeRegistry.treeArray = trees.toTypedArray()
                        }
                        forest.log("LogTree planted")
                        return
                    } else {
                        Failures.fail("Cannot plant Timber into itself.")
                        return
                    }
                }
                return
            } else {
                // Removal logs first, then clears every registered tree, not only a LogTree, and
                // resets the array to empty.
                TreeRegistry.forest.log("Removing LogTree")
                val list = TreeRegistry.trees
                synchronized(list) {
                    list.clear()
                    TreeRegistry.treeArray = arrayOf()
                }
            }
        }

        @JvmStatic
        fun evaluateJavascript(view: WebView?, script: String?) {
            // A null view or a null or empty script makes this a no-op.
            if (view != null && !TextUtils.isEmpty(script)) {
                try {
                    try {
                        view.evaluateJavascript(script, null)
                    } catch (e: IllegalStateException) {
                        // If evaluateJavascript throws IllegalStateException, the script runs as a
                        // javascript: URL instead; the extra 12 is the length of that prefix.
                        val capacity = script.toString().length + 12
                        view.loadUrl(StringBuilder(capacity).append("javascript: ").append(script).toString())
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    /**
     * Splits list into chunks of 999 and hands results to CollectingBatchAction for each chunk.
     * The returned list is a copy of results.
     */
    suspend fun collectBatched(list: List<Any?>, handler: BatchHandler): List<Any?> {
        val results = ArrayList<Any?>()
        processBatches(999, list, CollectingBatchAction(handler, results, null, 3))
        return results.toList()
    }

    override fun getWindowBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        return try {
            // Reads the hidden windowConfiguration field of Configuration and calls its getBounds
            // by reflection. The Rect is copied so callers cannot change the one the configuration
            // holds.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration!!.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
            Rect(bounds as Rect)
        } catch (e: Exception) {
            // Only these four reflection failures fall back; anything else, such as a null field
            // value hitting !!, is rethrown.
            if (e is NoSuchFieldException ||
                e is NoSuchMethodException ||
                e is IllegalAccessException ||
                e is InvocationTargetException) {
                // Hidden window configuration is not reachable: use the fallback calculator
                Log.w(WindowBoundsCalculator.TAG, e)
                WindowBoundsStrategies.fallback.getWindowBounds(activity)
            } else {
                throw e
            }
        }
    }

    override fun convert(value: Any?): Any? {
        (value as ClosableResponse).close()
        return null
    }

    override fun map(request: MappingRequest): MappingResult? {
        return null
    }

    suspend fun processInBatches(batchSize: Int, set: LinkedHashSet<Any?>, action: suspend (Set<Any?>) -> Unit): Unit {
        // A zero batchSize is reported through Failures.fail before the division below.
        if (batchSize == 0) {
            Failures.fail("Failed to run batched! 'batchSize' must be greater than zero.")
            return
        }
        // The batch count rounds up: 2500 items with batchSize 999 give ceil(2.50) = 3 batches,
        // covering 0..998, 999..1997 and 1998..2499. An empty set gives 0 batches, so action is
        // never called.
        val batches = Math.ceil(set.size.toDouble() / batchSize).toInt()
        for (batchIndex in 0 until batches) {
            val start = batchIndex * batchSize
            // end is start plus the smaller of the remaining count and batchSize, so only the last
            // batch can be short.
            val end = Math.min((set.size - start).toDouble(), batchSize.toDouble()).toInt() + start
            // Each batch is a fresh LinkedHashSet filled in the set's iteration order.
            val batch = LinkedHashSet<Any?>()
            for (i in start until end) {
                batch.add(set.elementAt(i))
            }
            // action is awaited before the next batch is built, so batches run one at a time, in
            // order.
            action(batch)
        }
    }

    suspend fun processBatches(batchSize: Int, list: List<Any?>, action: suspend (List<Any?>) -> Unit): Unit {
        if (batchSize == 0) {
            Failures.fail("Failed to run batched! 'batchSize' must be greater than zero.")
            return
        }
        val batches = Math.ceil(list.size.toDouble() / batchSize).toInt()
        for (batchIndex in 0 until batches) {
            val start = batchIndex * batchSize
            // The bounds match processInBatches, but each batch is a subList view backed by list,
            // not a copy.
            val batch = list.subList(start, Math.min((list.size - start).toDouble(), batchSize.toDouble()).toInt() + start)
            action(batch)
        }
    }

    override fun create(container: ComponentLookup): Any? {
        // Looks up the Executor registered under BackgroundExecutorQualifier; the cast throws if
        // the container returns null or another type.
        val executor = container.get(QualifiedKey(BackgroundExecutorQualifier::class.java, Executor::class.java)) as Executor
        return ExecutorDispatchers.from(executor)
    }

    suspend fun runBatches(list: List<Any?>, action: suspend (List<Any?>) -> Unit) {
        processBatches(999, list, action)
    }

    override fun equivalent(first: Any?, second: Any?): Boolean {
        // Kind 15 treats no two values as equal, even the same object. Every other kind, including
        // 18, compares identity with ===.
        return when (kind) {
            15.toByte() -> false // NeverEqual
            else -> first === second // Referential + fallback
        }
    }

    fun callOmidBridge(view: WebView?, method: String, vararg args: Any?) {
        if (view != null) {
            // Builds if(window.omidBridge!==undefined){omidBridge.method(args)}, so the call is
            // skipped on pages without the bridge. For method x and args "a", 1, null, the call
            // becomes omidBridge.x("a",1,null).
            val builder = StringBuilder(128)
            builder.append("if(window.omidBridge!==undefined){omidBridge.")
            builder.append(method)
            builder.append("(")
            for (arg in args) {
                if (arg == null) {
                    builder.append("null")
                } else if (arg is String) {
                    val text = arg.toString()
                    // A string starting with { is inserted unquoted as a JavaScript object
                    // literal; other strings are wrapped in double quotes as they are.
                    if (text.startsWith("{")) {
                        builder.append(text)
                    } else {
                        builder.append('"')
                        builder.append(text)
                        builder.append('"')
                    }
                } else {
                    builder.append(arg)
                }
                builder.append(",")
            }
            // Drops the comma after the last argument.
            builder.setLength(builder.length - 1)
            val script = builder.append(")}").toString()
            // Uses the view's handler, or one on the main looper when the view has none. The
            // script runs at once when already on that looper; otherwise it is posted.
            var handler: Handler? = view.handler
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            if (Looper.myLooper() == handler.looper) {
                evaluateJavascript(view, script)
            } else {
                handler.post(RunnableTask2(this, view, script))
            }
        }
    }

    override fun toString(): String = when (kind) {
        15.toByte() -> "NeverEqualPolicy"
        18.toByte() -> "ReferentialEqualityPolicy"
        else -> super.toString()
    }
}
