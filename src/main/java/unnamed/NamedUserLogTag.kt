/*
 * Holds three untyped slots (primary, secondary and tertiary) whose meaning is fixed by the
 * constructor that filled them, and each method casts the slots to the types its own use expects.
 * Using a method on an instance built for another use therefore fails with a cast error or a null
 * dereference. The uses include a background loader with its current task and fatal error, timed
 * subtitle cues, track selection spans, drawable transcoding, cached suspend results, a block
 * counter, per-activity layout callbacks, upload job scheduling and playback state. The loader
 * methods share an order: startLoading sets the task that cancelLoad, hasLoader, throwIfError and
 * release read.
 */
package unnamed

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.internal.ads.zzeqf
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Adler32

class NamedUserLogTag : InstanceFactory, LoadErrorSource, DrawableTranscoder, InstanceSupplier, NamedEntry,
    SelectionSpanFactory, PageLoadListener, TimedCues {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * Empty holder; the byte-mode constructor further down fills the slots for its specific uses.
     */
    constructor() {
        this.primary = null
        this.secondary = null
        this.tertiary = null
    }

    constructor(element: Any?, sent: Any?) {
        this.primary = element
        this.secondary = sent
    }

    constructor(element: Any?, sent: Any?, receivedMessage: Any?) {
        this.primary = element
        this.secondary = sent
        this.tertiary = receivedMessage
    }

    /**
     * Loader form: the single-thread executor names its thread with the given suffix, and the
     * releaser later shuts that executor down in release.
     */
    constructor(item: String) {
        val name = "ExoPlayer:Loader:".plus("$item")
        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory(name, 1.toByte()))
        val releaser = ShutdownConsumer(17.toByte())
        this.primary = LoaderExecutor(executor, releaser, 1.toByte())
        this.secondary = null
    }

    /**
     * Ad request form: when no account is given, a fixed adapter class name is stored in tertiary
     * instead, so tertiary is never null here.
     */
    constructor(what: AdRequestContext, schedulingParameters: AdRequestParams, account: String?) {
        this.primary = what
        this.secondary = schedulingParameters
        this.tertiary = account ?: "com.google.ads.mediation.admob.AdMobAdapter"
    }

    constructor(item: LoaderExecutor) {
        this.primary = item
        this.secondary = null
        this.tertiary = null
    }

    constructor(element: MethodOwner, sent: Array<Method>, receivedMessage: Method) {
        this.primary = element
        this.secondary = sent
        this.tertiary = receivedMessage
    }

    /**
     * Lazy-result form: primary is the producer, secondary the lock used by awaitResult, and
     * tertiary the cached value, which starts empty.
     */
    constructor(element: suspend () -> Any?) {
        this.primary = element
        this.secondary = AsyncLock()
        this.tertiary = null
    }

    constructor(element: ComponentSpec) {
        this.primary = element.name as String?
        this.secondary = element.payload as ComponentPayload?
        this.tertiary = element.handler as ComponentHandler?
    }

    /**
     * Only valid after startLoading has stored a task; with no task, the !! throws. Passing false
     * asks the task to cancel without interrupting its thread.
     */
    fun cancelLoad() {
        val loadTask = secondary as LoaderTask?
        loadTask!!.cancel(false)
    }

    /**
     * Clearing tertiary first drops any earlier stored result before a new load starts; the method
     * is synchronized on this instance.
     */
    @Synchronized
    fun loadAd(request: zzm, i: Int) {
        tertiary = null
        (primary as AdLoader).loadAd(request, secondary as String?, AdSlotRequest(i), AdLoadHandler(this))
    }

    val requestInfo: AdRequestInfo?
        get() = (primary as AdRequestContext?)!!.request.info as AdRequestInfo?

    fun tryAcquire(): Boolean {
        // Uses the same monitor as the @Synchronized unblock2, so the blocked flag check and the
        // counter update happen together with respect to it.
        synchronized(this) {
            if ((secondary as AtomicBoolean).get()) {
                return false
            }
            (primary as AtomicInteger).incrementAndGet()
            return true
        }
    }

    /**
     * secondary stores each cue's window as a pair: entry 2i is its start and entry 2i+1 its end,
     * the start inclusive and the end exclusive. For example, cue 1 with window 2000 and 5000 is
     * shown at time 2000 but not at 5000.
     */
    override fun getCues(timeUs: Long): ArrayList<Any?> {
        val list: ArrayList<Any?> = ArrayList()
        val overridingCues: ArrayList<TimedCue> = ArrayList()
        for (i in 0 until (primary as List<TimedCue>).size) {
            val cue = (secondary as LongArray)[i + i]
            val duration = (secondary as LongArray)[i + i + 1]
            if (cue <= timeUs && timeUs < duration) {
                val timedCue = (primary as List<TimedCue>)[i]
                val currentCue = timedCue.cue
                // Cues without a set line are stacked below in their sorted order.
                if (currentCue.line == -Float.MAX_VALUE) {
                    overridingCues.add(timedCue)
                } else {
                    list.add(currentCue)
                }
            }
        }
        // Sorting first makes the stacking order independent of list order; the first sorted cue
        // gets line -1, the second -2, and so on.
        Collections.sort(overridingCues, TimedCueOrder.BY_ORDER)
        for (i in 0 until overridingCues.size) {
            val cue = overridingCues[i].cue
            // Copies every field of the cue but replaces its line with the negative stack
            // position, with line type 1.
            list.add(SubtitleCue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, (-1 - i).toFloat(), 1, cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size, cue.bitmapHeight, cue.windowColor, cue.shearDegrees, cue.verticalType))
        }
        return list
    }

    /**
     * A stored fatal error takes precedence; the task's current error is only thrown once
     * errorCount exceeds defaultMinRetryCount, so with a minimum of 3 it surfaces on the fourth
     * error.
     */
    override fun throwIfError() {
        val ioe = tertiary as IOException?
        if (ioe != null) throw ioe
        val loadTask = secondary as LoaderTask?
        if (loadTask != null) {
            val iOException = loadTask.currentError
            if (iOException != null && loadTask.errorCount > loadTask.defaultMinRetryCount) {
                throw iOException
            }
        }
    }

    override fun getSampleTimeUs(index: Int): Long {
        // Both checks keep index within the sample times in tertiary; with five times, only 0 to 4
        // pass.
        Checks.checkArgument(index >= 0)
        Checks.checkArgument(index < (tertiary as LongArray).size)
        return (tertiary as LongArray)[index]
    }

    /**
     * Builds one span per track of mappingData, so selectedOverrides must have at least
     * mappingData.length entries.
     */
    override fun buildSpans(originalIndex: Int, mappingData: TrackGroupInfo, selectedOverrides: IntArray): ReadOnlyList<*> {
        CollectionChecks.checkNonnegative(4, "initialCapacity")
        var copy: Array<Any?> = arrayOfNulls(4)
        var i = 0
        var count = 0
        while (i < mappingData.length) {
            val span = SelectionSpan(originalIndex, mappingData, i, primary as SelectionConfig?, selectedOverrides[i], secondary as String?, tertiary as String?)
            val length = copy.size
            val newCount = count + 1
            // The array starts with room for 4 and only grows when the next count would not fit;
            // the list is then built from the first count entries.
            val max = ArrayCapacity.expandedCapacity(length, newCount)
            if (max > length) {
                copy = Arrays.copyOf(copy, max)
            }
            copy[count] = span
            i++
            count = newCount
        }
        return ReadOnlyLists.ofArray(count, copy)
    }

    /**
     * A plain bitmap is wrapped in a handle backed by the cache in primary and sent through the
     * secondary transcoder.
     */
    override fun transform(t: ResourceHandle, options: DecodeOptions): ResourceHandle? {
        val drawable = t.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            return (secondary as BitmapBytesTranscoder).transform(BitmapResourceHandle.obtain(primary as BitmapCache, bitmap), options)
        }
        // An animated drawable is passed on as the original handle to the tertiary transcoder.
        if (drawable is AnimatedFrameDrawable) {
            return (tertiary as AnimatedBytesTranscoder).transform(t, options)
        }
        // Any other drawable type yields no transcoded result.
        return null
    }

    /**
     * primary may return null, but secondary and tertiary must be set, or the !! calls throw.
     */
    override fun get(): Any? {
        val mapper = DefaultMapper(8.toByte())
        val policy = DefaultPolicy(4.toByte())
        val core = (primary as CoreProvider).get() as CoreService?
        val store = (secondary as StoreProvider?)!!.get() as StoreService?
        val delegate = (tertiary as DelegateProvider?)!!.get() as DelegateProvider?
        return PlaybackData(mapper, policy, core, store, delegate)
    }

    override fun getName(): String? {
        return primary as String?
    }

    fun getState(): PlaybackState {
        return (tertiary as StateBox).data.state
    }

    fun getMode(): PlaybackMode {
        return (tertiary as StateBox).data.mode
    }

    fun getType(): ContentType {
        return (tertiary as StateBox).data.type
    }

    override fun onReceivedError(description: String?, code: Int, failingUrl: String?, hasAd: Boolean) {
        val loader = primary as HtmlVideoAdLoader
        val host = secondary as AdWebViewHost
        val callback = tertiary as LoadResultCallback
        // When an ad is present, the error is not treated as a failure: video options are applied
        // to the host if both exist, and the load is reported as successful.
        if (hasAd) {
            val videoOptions = loader.adConfig.videoOptions
            if (videoOptions != null && host.zzh() != null) {
                host.zzh().k5(videoOptions)
            }
            callback.onLoaded()
            return
        }
        // Only presizes the builder; null description or URL values are written as the text null.
        val capacity = code.toString().length + 63 + description.toString().length + 15 + failingUrl.toString().length
        val builder = StringBuilder(capacity)
        StringAppends.appendCodeAndText(code, "Html video Web View failed to load. Error code: ", ", Description: ", description, builder)
        val message = BuilderStrings.appendAndBuild(builder, ", Failing URL: ", failingUrl)
        callback.onFailed(zzeqf(1, message))
    }

    fun getDuration(): Long {
        return (tertiary as StateBox).data.duration
    }

    // Computes the value once under the lock and caches it for later callers.
    suspend fun awaitResult(): Any? {
        // The lock serializes callers, so concurrent callers do not run the producer together.
        val lock = secondary as AsyncLock
        lock.lock()
        try {
            @Suppress("UNCHECKED_CAST")
            val result = tertiary ?: (primary as suspend () -> Any?).invoke()
            // Only a non-null value acts as the cache; a null result leaves tertiary empty, so the
            // next caller runs the producer again.
            tertiary = result
            return result
        } finally {
            lock.unlock(null)
        }
    }

    fun hasError(): Boolean {
        return tertiary as IOException? != null
    }

    fun hasLoader(): Boolean {
        return (secondary as LoaderTask?) != null
    }

    fun onActivityConfigChanged(activity: Activity, publicConfig: LayoutInfo) {
        @Suppress("UNCHECKED_CAST")
        val activityHashMap = tertiary as WeakHashMap<Activity, LayoutInfo>
        (secondary as ReentrantLock).lock()

        try {
            // An unchanged layout for the same activity returns before any callback runs; the
            // finally block still releases the lock.
            if (publicConfig == activityHashMap[activity]) {
                return
            }
            activityHashMap[activity] = publicConfig
        } finally {
            (secondary as ReentrantLock).unlock()
        }

        // Callbacks are dispatched after the lock is released. Each callback bound to this
        // activity records the new layout and gets a dispatch queued on its own executor.
        val callbacks = ((primary as LayoutComponent).backend as LayoutBackend).callbacks.iterator()
        while (callbacks.hasNext()) {
            val cb = callbacks.next() as LayoutCallback
            if (cb.activity != activity) {
                continue
            }
            cb.lastInfo = publicConfig
            cb.executor.execute(CallbackDispatch(cb, publicConfig, 21.toByte()))
        }
    }

    fun release(listener: ReleaseCallback?) {
        val item = primary as LoaderExecutor
        // Cancels any running task with interruption. The listener is queued on the loader
        // executor before the releaser gets the executor, so the listener is queued ahead of the
        // shutdown.
        val loader = secondary as LoaderTask?
        loader?.cancel(true)
        listener?.let { item.execute(ReleaseRunnable(19.toByte(), listener)) }
        (item.releaser as ShutdownConsumer).accept(item.executor)
    }

    /**
     * Schedules an upload job through JobScheduler with a job id derived from the upload context,
     * so repeated calls for the same context reuse one id.
     */
    fun scheduleUpload(eb: UploadContext, attemptNumber: Int, force: Boolean) {
        val config = tertiary as UploadSchedule
        val context = primary as Context
        val component = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        // The checksum covers the package name, the backend name, the priority as four bytes, and
        // the extras if present; any change to these gives a different job id.
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = eb.backendName
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = eb.priority
        checksum.update(buffer.putInt(PriorityMapping.toValue(priority)).array())
        val extrasBytes = eb.extras
        if (extrasBytes != null) {
            checksum.update(extrasBytes)
        }

        val jobId = checksum.value.toInt()
        // Unless forced, a pending job with the same id and an attempt number at least as high
        // makes this call return without scheduling. A lower pending attempt leaves the loop and
        // is rescheduled.
        if (!force) {
            val pendingJobs = jobScheduler.allPendingJobs.iterator()

            while (pendingJobs.hasNext()) {
                val jobInfo = pendingJobs.next()
                val id = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (id >= attemptNumber) {
                        Logging.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", eb)
                        return
                    }
                    break
                }
            }
        }

        // Reads the backend's next allowed request time for this priority; with no matching row it
        // stays 0.
        val cursor = (secondary as EventStore).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", arrayOf(backendName, PriorityMapping.toValue(priority).toString()))
        var nextCallTime = 0L
        try {
            if (cursor.moveToNext()) {
                nextCallTime = cursor.getLong(0)
            }
        } finally {
            cursor.close()
        }

        val jobInfoBuilder = JobInfo.Builder(jobId, component)
        jobInfoBuilder.setMinimumLatency(config.getScheduleDelay(priority, nextCallTime, attemptNumber))
        val constraints = (config.configs[priority] as ScheduleConfig).flags
        // JobInfo network type 2 requires an unmetered network, and type 1 accepts any connected
        // network.
        if (constraints.contains(UploadFlag.NETWORK_UNMETERED)) {
            jobInfoBuilder.setRequiredNetworkType(2)
        } else {
            jobInfoBuilder.setRequiredNetworkType(1)
        }

        if (constraints.contains(UploadFlag.DEVICE_CHARGING)) {
            jobInfoBuilder.setRequiresCharging(true)
        }

        if (constraints.contains(UploadFlag.DEVICE_IDLE)) {
            jobInfoBuilder.setRequiresDeviceIdle(true)
        }

        val extras = PersistableBundle()
        extras.putInt("attemptNumber", attemptNumber)
        extras.putString("backendName", backendName)
        extras.putInt("priority", PriorityMapping.toValue(priority))
        // Extras are stored as Base64 text with default flags, since they are raw bytes.
        if (extrasBytes != null) {
            extras.putString("extras", Base64.encodeToString(extrasBytes, 0))
        }

        jobInfoBuilder.setExtras(extras)
        val logFormat = "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d"
        val params = arrayOf<Any?>(eb, jobId, config.getScheduleDelay(priority, nextCallTime, attemptNumber), nextCallTime, attemptNumber)
        val tag = Logging.getTag("JobInfoScheduler")
        // Level 3 is Log.DEBUG, so the message is only formatted when debug logging is enabled for
        // the tag.
        val logLevel = 3
        if (Log.isLoggable(tag, logLevel)) {
            Log.d(tag, String.format(logFormat, *params))
        }

        jobScheduler.schedule(jobInfoBuilder.build())
    }

    fun setState(c: PlaybackState) {
        (tertiary as StateBox).data.state = c
    }

    fun setMode(a: PlaybackMode) {
        (tertiary as StateBox).data.mode = a
    }

    fun setType(b: ContentType) {
        (tertiary as StateBox).data.type = b
    }

    fun setDuration(d: Long) {
        (tertiary as StateBox).data.duration = d
    }

    /**
     * Must run on a thread with a Looper, or the !! throws. It clears any previous fatal error,
     * and the state check requires that no task is stored yet.
     */
    fun startLoading(h: LoadJob?, f: LoadListener, i: Int) {
        val looper = Looper.myLooper()!!
        tertiary = null
        val startTimeMs = SystemClock.elapsedRealtime()
        val loader = LoaderTask(this, looper, h, f, i, startTimeMs)
        StateChecks.checkState(secondary as LoaderTask? == null)
        secondary = loader
        loader.start()
    }

    /**
     * Each call undoes one successful tryAcquire; for example, one acquire followed by two unblock
     * calls drops the counter to -1 and throws.
     */
    @Synchronized
    fun unblock2() {
        (primary as AtomicInteger).decrementAndGet()
        if ((primary as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    fun runWithLock(v: (StateBuilder) -> Any?): Any? {
        synchronized(primary as StateLock) {
            // The block edits the builder under the lock; the built state is only written when the
            // state currently holds null.
            val result = v.invoke(tertiary as StateBuilder)
            (secondary as MutableState).compareAndSet(null, (tertiary as StateBuilder).build())
            return result
        }
    }

    override fun size(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * Mode selects which slots are filled and with what. Any mode not listed gets a lock, an
     * initial UI state and a state builder.
     */
    constructor(mode: Byte) {
        when (mode.toInt()) {
            3 -> {
                tertiary = CallbackRegistry(28.toByte())
            }

            4 -> {
                primary = IndexedMap(16)
                @Suppress("UNUSED_VARIABLE")
                val sharedLongs = LongArrayCache.SHARED
                secondary = EntryList()
                tertiary = CallbackRegistry(28.toByte())
            }

            11 -> {
                primary = EntryList()
            }

            16 -> {
                primary = StateHolder()
            }

            // A single worker thread with a one-second keep-alive and an unbounded queue, plus an
            // empty deque in secondary.
            29 -> {
                secondary = ArrayDeque<Any?>()
                tertiary = null
                val workQueue = LinkedBlockingQueue<Runnable>()
                primary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, workQueue)
            }

            else -> {
                primary = StateLock(27.toByte())
                secondary = MutableStates.of(UiState.INITIAL)
                tertiary = StateBuilder()
            }
        }
    }

    companion object {
        @JvmField val START_POSITION = RetryAction(0, -9223372036854775807L)
        @JvmField val MIDDLE_POSITION = RetryAction(2, -9223372036854775807L)
        @JvmField val END_POSITION = RetryAction(3, -9223372036854775807L)

        /**
         * Builds a key template proto with the type URL, prefix number and raw value, then parses
         * it back through fromProto. Each setter is preceded by copyOnWrite on the builder.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createFromTemplate(type: String, prefixType: OutputPrefix, rawKeyTemplate: ProtoBytes): NamedUserLogTag {
            val keyTemplate = KeyTemplateProto.newBuilder()
            keyTemplate.copyOnWrite()
            (keyTemplate.instance as KeyTemplateProto).setTypeUrl(type)
            // Maps the prefix to its proto number from 2 to 7; fromProto subtracts 2 to map it
            // back, so RAW becomes 4 and then index 2, which is RAW again.
            val tertiaryNumber = when (prefixType) {
                OutputPrefix.TINK -> 2
                OutputPrefix.LEGACY -> 3
                OutputPrefix.RAW -> 4
                OutputPrefix.CRUNCHY -> 5
                OutputPrefix.WITH_ID_REQUIREMENT -> 6
                OutputPrefix.UNRECOGNIZED -> 7
                else -> throw GeneralSecurityException("Unknown OutputPrefixType ".plus(prefixType.name))
            }
            keyTemplate.copyOnWrite()
            (keyTemplate.instance as KeyTemplateProto).setOutputPrefixType(tertiaryNumber)
            keyTemplate.copyOnWrite()
            (keyTemplate.instance as KeyTemplateProto).setValue(rawKeyTemplate)
            return fromProto(keyTemplate.build() as KeyTemplateProto)
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun fromProto(keyTemplate: KeyTemplateProto): NamedUserLogTag {
            val objectId = ObjectIdentifiers.fromTypeUrl(keyTemplate.getTypeUrl())
            // Proto numbers below 2 or above 7 give an index outside 0 to 5 and throw
            // GeneralSecurityException.
            val prefixIndex = keyTemplate.getOutputPrefixTypeValue() - 2
            val tertiaryNumber = when (prefixIndex) {
                0 -> OutputPrefix.TINK
                1 -> OutputPrefix.LEGACY
                2 -> OutputPrefix.RAW
                3 -> OutputPrefix.CRUNCHY
                4 -> OutputPrefix.WITH_ID_REQUIREMENT
                5 -> OutputPrefix.UNRECOGNIZED
                else -> throw GeneralSecurityException("Unknown OutputPrefixType ".plus(prefixIndex.toString()))
            }
            // Result form: identifier, proto and prefix fill primary, secondary and tertiary.
            return NamedUserLogTag(objectId, keyTemplate, tertiaryNumber)
        }
    }
}
