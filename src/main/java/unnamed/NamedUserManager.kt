/*
 * Action handler that owns contact identity: it builds a NamedUserAction job queue over the
 * preference store, channel and API client, then routes named-user, resolve and timestamp requests
 * into it. Reads suspend on the queue's flow through firstMatching until a resolved state is
 * accepted. getResolvedContact also checks that state's age against the remote-config maximum and
 * queues a refresh when the state is too old. The init block runs in a fixed order: it sets up the
 * shared lifecycle tracker and builds the queue and fetchers. It then migrates any legacy named
 * user with its pending mutations, deletes the legacy keys, attaches listeners and collectors, and
 * calls scheduleResolve before marking the queue started.
 */
package unnamed

import android.app.Application
import android.content.Context

import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushManager

class NamedUserManager(
    context: Context,
    private val dataStore: PreferenceDataStore,
    private val airshipConfig: AirshipConfig,
    private val privacyManager: PrivacyManager,
    val channel: ChannelManager,
    flowSource: FlowSource,
    private val contactPrefs: ContactStateSource,
    push: PushManager,
    validator: InputValidator
) : ActionRegistration(context, dataStore) {

    private val clock: Clock
    private val contactJobs: NamedUserAction
    /**
     * Assigned the same instance as contactJobs in init; dispatcher holds that queue's flow.
     */
    private val jobQueue: NamedUserAction
    private val updateFlow: ContactUpdateFetcher
    override val actionNames: List<String>
        get() = listOf(updateContactAction)

    private val dispatcher: FlowHolder2
    /**
     * Only updateContactAction runs the contact job block on the queue's job context, and its
     * Boolean result picks SUCCESS or FAILURE; any other action name returns SUCCESS without doing
     * work.
     */
    override suspend fun performAction(arguments: ActionArguments): ActionResult {
        return if (updateContactAction == arguments.action) {
            if (CoroutineLauncher.withContext(
                    contactJobs.jobContext,
                    SuspendBlock(contactJobs, null, 9.toByte())
                ) as Boolean
            ) ActionResult.SUCCESS else ActionResult.FAILURE
        } else ActionResult.SUCCESS
    }

    /**
     * Suspends until the queue's flow emits a state that the TimedCheckLambda built with time 0
     * accepts, then copies that state's contact id and named user id.
     */
    suspend fun fetchContactState(): StableContactInfo {
        val fr = PreferenceUtils.firstMatching(
            FlowTransform(contactJobs.flow, 13.toByte()),
            TimedCheckLambda(0L, null, 0.toByte())
        ) as ResolvedContactState
        return StableContactInfo(fr.contactId, fr.namedUserId)
    }

    fun scheduleResolve() {
        // The queue is reset whenever isEnabled(false) returns true, before any resolve decision.
        if (privacyManager.isEnabled(false)) contactJobs.reset()
        if (!PrivacyChecks.isContactsEnabled(privacyManager)) {
            // The early return needs a current identity, cached contact data that is missing or
            // expired, an identity that is null or stable on the second read, and no pending jobs;
            // in every other case RESOLVE is queued.
            if (contactJobs.currentIdentity() != null) {
                val contactData =
                    contactJobs.store.get(NamedUserAction.lastContactDataKey) as ParsedChannelData?
                if (contactData == null || contactData.isExpired()) {
                    val contactInfo = contactJobs.currentIdentity()
                    if ((contactInfo == null || contactInfo.isStable) && contactJobs.pendingJobs()
                            .isEmpty()
                    ) {
                        return
                    }
                }
            }
            contactJobs.enqueue(ContactJobAction.RESOLVE)
        }
    }

    /**
     * Merges the queue's flow with the given contact flow, drops consecutive equal values, then
     * wraps the result in one more transform.
     */
    fun createFlowWrapper(contactFlow: ContactFlow): FlowTransform {
        val merged = MergingFlow(
            contactJobs.flow,
            contactFlow,
            FlowSupport(3, null, 1.toByte())
        )
        val distinct = FlowOps.distinctUntilChanged(FlowTransform(merged, 14.toByte()))
        return FlowTransform(distinct, 11.toByte())
    }

    suspend fun getResolvedContact(): Any? {
        val result = PreferenceUtils.firstMatching(
            FlowTransform(contactJobs.flow, 13.toByte()),
            TimedCheckLambda(0L, null, 0.toByte())
        ) as ResolvedContactState
        val maxAge = clock.currentTimeMillis() - result.timestamp
        val maxAgeItem =
            airshipConfig.options.getRemoteConfig().contactConfig
        // Falls back to defaultMaxAgeMs when the remote config has no contact section.
        val maxAgeV = maxAgeItem?.maxAgeMs ?: defaultMaxAgeMs.toLong()
        // Example: a state stamped 5 minutes ago is within the default 600000 ms, so its id is
        // returned; at 11 minutes a ContactTimestamp is queued and the method waits again.
        if (maxAge <= maxAgeV) {
            return result.contactId
        }
        // Taken from System.currentTimeMillis rather than clock; the same value goes into the
        // queued ContactTimestamp and into the check that the next state must pass.
        val now = System.currentTimeMillis()
        contactJobs.enqueue(ContactTimestamp(now, false))
        val flowResult = PreferenceUtils.firstMatching(
            FlowTransform(contactJobs.flow, 13.toByte()),
            TimedCheckLambda(now, null, 0.toByte())
        ) as ResolvedContactState
        return flowResult.contactId
    }

    /**
     * Drops the id with a debug log when contacts are disabled; otherwise queues a
     * NamedUserRequest. init also calls this during legacy migration.
     */
    fun enqueueNamedUser(namedUserId: String) {
        if (!PrivacyChecks.isContactsEnabled(privacyManager)) {
            UALog.d { "Contacts are disabled, ignoring named user." }
            return
        }
        val request = NamedUserRequest(namedUserId)
        contactJobs.enqueue(request)
    }

    /**
     * The three nameduser keys are read only by the migration in init and are removed right after
     * it.
     */
    companion object {
        // Keys
        val namedUserIdKey =
            CoroutineUtils2.keyOf("com.urbanairship.nameduser.NAMED_USER_ID_KEY")
        val attributeMutationStoreKey = CoroutineUtils2.logKeyOf(
            "com.urbanairship.nameduser.ATTRIBUTE_MUTATION_STORE_KEY"
        )
        val pendingTagGroupMutationsKey = CoroutineUtils2.logKeyOf(
            "com.urbanairship.nameduser.PENDING_TAG_GROUP_MUTATIONS_KEY"
        )
        // Actions
        const val updateContactAction = "ACTION_UPDATE_CONTACT"
        val lastResolvedDateKey = CoroutineKey(
            "com.urbanairship.contacts.LAST_RESOLVED_DATE_KEY",
            DateSerializer,
            DateDeserializer
        )

        // Update interval
        const val updateIntervalMs = 60 * 60 * 1000 // 1 hour

        // Max age
        const val defaultMaxAgeMs = 10 * 60 * 1000
    }

    init {
        // Double-checked locking on the class, so that only one tracker is created here and its
        // callbacks are registered with the Application only once.
        var lifecycleTracker = LifecycleTracker.instance
        if (lifecycleTracker == null) {
            synchronized(LifecycleTracker::class.java) {
                lifecycleTracker = LifecycleTracker.instance
                if (lifecycleTracker == null) {
                    val created = LifecycleTracker()
                    (context.applicationContext as Application)
                        .registerActivityLifecycleCallbacks(created.callbacks)
                    LifecycleTracker.instance = created
                    lifecycleTracker = created
                }
            }
        }

        clock = Clock.DEFAULT
        contactJobs = NamedUserAction(
            dataStore,
            channel,
            JobDispatchers.shared(context),
            NamedUserApiClient(airshipConfig, 1.toByte()),
            flowSource,
            contactPrefs
        )
        val subscriptionFlow = contactJobs.flow
        val subscriptionLists: ContactFetcher = SubscriptionFetcher(
            airshipConfig,
            privacyManager,
            FlowTransform(subscriptionFlow, 12.toByte()),
            MergingFlow(
                FlowTransform(subscriptionFlow, 12.toByte()),
                contactPrefs.stateFlow as StateFlowHolder,
                CombineBlock(contactPrefs, null, 1.toByte())
            )
        )
        val updateSource = contactJobs.flow
        updateFlow = ContactUpdateFetcher(
            airshipConfig,
            privacyManager,
            FlowTransform(updateSource, 12.toByte()),
            MergingFlow(
                FlowTransform(updateSource, 12.toByte()),
                contactPrefs.stateFlow as StateFlowHolder,
                CombineBlock(contactPrefs, null, 1.toByte())
            )
        )
        jobQueue = contactJobs
        val scope = ScopeFactory.create(
            ContextUtils.combine(DispatcherProvider.backgroundDispatcher(), PreferenceUtils.newJob())
        )
        dispatcher = jobQueue.flow
        val registrationListener = ContactChangeListener(this, 0.toByte())

        // Migrate a named user and its pending mutations from the legacy keys
        if (PrivacyChecks.isContactsEnabled(privacyManager)) {
            // With no legacy id, the queue is reset instead of migrated.
            val namedUserId = dataStore.get(namedUserIdKey) as String?
            if (namedUserId == null) {
                jobQueue.reset()
            } else {
                enqueueNamedUser(namedUserId)
                // Pending mutations are migrated only when tags and attributes are enabled as
                // well.
                if (PrivacyChecks.isTagsAndAttributesEnabled(privacyManager)) {
                    val storedAttributes = dataStore.get(attributeMutationStoreKey) as JsonValue?
                    val attributeList = (storedAttributes ?: JsonValue.NULL).optList()
                    val mutations = ArrayList<AttributeMutation>()
                    for (value in attributeList) {
                        // An entry that fails to parse is logged and skipped, so the rest are
                        // still migrated.
                        val mutation = try {
                            AttributeMutationParser.fromJson(value)
                        } catch (e: JsonException) {
                            UALog.e(e, "Invalid attribute mutation.")
                            null
                        }
                        if (mutation != null) {
                            mutations.add(mutation)
                        }
                    }
                    // Keep only the last mutation per attribute, in original order
                    val collapsed = ArrayList<AttributeMutation>()
                    val seenKeys = LinkedHashSet<Any?>()
                    // Example: [a=1, b=2, a=3] reversed is [a=3, b=2, a=1]; a=1 is skipped because
                    // a was seen, and reversing back gives [b=2, a=3].
                    for (mutation in mutations.reversed()) {
                        if (seenKeys.contains(mutation.key)) {
                            continue
                        }
                        collapsed.add(mutation)
                        seenKeys.add(mutation.key)
                    }
                    val attributeMutations = collapsed.reversed()
                    val storedTags = dataStore.get(pendingTagGroupMutationsKey) as JsonValue?
                    val tagMutations = TagGroupUtils.normalize(
                        TagGroupUtils.fromJsonList((storedTags ?: JsonValue.NULL).optList())
                    )
                    // A single update operation is queued only when there is something to apply.
                    if (!attributeMutations.isEmpty() || !tagMutations.isEmpty()) {
                        jobQueue.enqueue(ContactUpdateOperation(tagMutations, attributeMutations, null, 4))
                    }
                }
            }
        }

        // Clear the legacy named user keys
        dataStore.remove(pendingTagGroupMutationsKey)
        dataStore.remove(attributeMutationStoreKey)
        // These removals run even when contacts are disabled, so legacy data is then dropped
        // without being migrated.
        dataStore.remove(namedUserIdKey)

        // The !! relies on the block above having set the tracker.
        lifecycleTracker!!.addListener(TimedTask(this, 2.toByte()))

        // Register for push changes
        push.listeners.add(PushChannelListener(0.toByte(), this))

        // Both collectors run on scope, which pairs the background dispatcher with a Job created
        // in this block.
        CoroutineLauncher.launch(
            scope,
            null,
            null,
            CollectBlock(this, null, 1.toByte()),
            3
        )

        channel.listeners.add(ChannelEventListener(2.toByte(), this))

        CoroutineLauncher.launch(
            scope,
            null,
            null,
            StateCollectBlock(this, null, 12.toByte()),
            3
        )
        channel.registrationListeners.add(registrationListener)
        privacyManager.listeners.add(
            TaskDispatcher(this, 0.toByte())
        )

        // Resolution is requested after every listener is attached, and before the queue is
        // started and given the KEEP policy.
        scheduleResolve()

        jobQueue.started = true
        jobQueue.setPolicy(ConflictPolicy.KEEP)
        createFlowWrapper(updateFlow.contactFlow as ContactFlow)
        createFlowWrapper(subscriptionLists.contactFlow as ContactFlow)
    }
}
