package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

public class TriggerProcessor(
    private val repository: MultiTypeHolder2,
    private val triggerStore: TriggerStore,
) {

    // Default config
    private val defaultConfig: TriggerConfig = TriggerConfig.DEFAULT

    // Context for trigger evaluation
    private val scope = TriggerDispatchers.create()

    // Flow for trigger events
    private val triggerFlow = MutableSharedFlow<TriggerEvent>()

    // Determines whether we should prevent trigger propagation
    private val disabledState = MutableStateFlow(false)

    // Latest record received outside of execution, used to re-evaluate triggers
    private var triggerSource: Record? = null

    // Lookup table for primary triggers
    private val activeTriggers: MutableMap<String, List<TriggerEntry>> = mutableMapOf()

    // Cleared together with the primary triggers
    private val executedTriggers: MutableMap<String, List<TriggerEntry>> = mutableMapOf()

    /**
     * Convenience method to evaluate a list of app events
     *
     * @param eventsSource The received events
     */
    public suspend fun launchCheck(eventsSource: List<EventSource>) {
        withContext(scope) {
            for (source in eventsSource) {
                insertTriggers(source, activeTriggers.values.flatten(), false)
            }
        }
    }

    /**
     * Evaluates those triggers against the primary and secondary event flows
     *
     * @param version Event the triggers are matched against
     * @param source Triggers to evaluate
     * @param isExecuted Whether the event comes from an execution
     */
    public suspend fun insertTriggers(
        version: EventSource,
        source: List<TriggerEntry>,
        isExecuted: Boolean,
    ) {
        // Remember the record for later re-evaluation
        if (!isExecuted && version is RecordWrapper) triggerSource = version.record

        // Early out in case we're disabled
        if (disabledState.value) return

        // Evaluate triggers against sources
        val triggerTasks = mutableListOf<TriggerMatch>()
        source.forEach { entry ->
            entry.match(version)?.let { trigger ->
                triggerTasks += trigger
            }
        }

        // Matches are emitted in MatchComparator(15) order. Matches without an event emit nothing,
        // but their models are still flushed below.
        for (match in triggerTasks.sortedWith(MatchComparator(15))) {
            val event = match.event ?: continue
            // disabledState is checked again before each emit, because emit suspends and the state
            // may change between events.
            if (!disabledState.value) triggerFlow.emit(event)
        }

        // Dispatch collected entities
        val triggerModels = triggerTasks.map { it.model }

        // A flush failure is logged and swallowed here, so the caller still completes after the
        // events were emitted.
        try {
            repository.flushQueue(triggerModels)
        } catch (e: Exception) {
            UALog.e("Error trying to insert triggers $triggerModels with error : ${e.message}")
        }
    }

    /**
     * Creates a trigger entry, using the stored model or a new one if none could be loaded
     *
     * @param data Event data associated with the trigger
     * @param info Event triggering information
     * @param type Type of the trigger
     */
    public suspend fun createTrigger(
        data: TriggerData,
        info: TriggerInfo,
        type: TriggerType,
    ): TriggerEntry {
        // If storing throws or returns null, the entry gets a fresh TriggerModel instead.
        val model = try {
            repository.upsertTrigger(data.type, info.name)
        } catch (e: Exception) {
            UALog.e(e) { "Failed to store data for this trigger with data $data, info $info" }
            null
        } ?: TriggerModel(data.type, info.name)

        // A missing completionThreshold becomes 0.
        return TriggerEntry(data.type, type, model, info, data.source, data.facet, data.completionThreshold ?: 0, defaultConfig)
    }

    /**
     * Remove a collection of triggers
     *
     * @param triggers List of trigger Ids to remove
     */
    public suspend fun removeTriggers(triggers: List<String>) {
        // Both in-memory maps drop the ids before the repository call, so they are gone even if
        // that call throws.
        triggers.forEach {
            activeTriggers.remove(it)
            executedTriggers.remove(it)
        }
        repository.removeTriggers(triggers)
    }

    /**
     * Updates the enabled state of the triggers stored under an id and re-evaluates them
     *
     * @param triggerId Id of the triggers to update
     * @param success Type of the triggers to enable, or null to disable all of them
     */
    public suspend fun evaluateTriggers(
        triggerId: String,
        success: TriggerType?,
    ) {
        val entry = activeTriggers[triggerId] ?: return

        // A null type disables every entry under the id and skips re-evaluation.
        if (success == null) {
            entry.forEach { trigger ->
                trigger.enabled = false
            }
            return
        }

        entry.forEach { trigger ->
            if (trigger.type == success) {
                // Entries that are already enabled keep their model and count. Only entries
                // switching to enabled reach the reset below.
                if (trigger.enabled) return@forEach
                trigger.enabled = true

                // Reset the count when a delay cancellation trigger gets enabled
                if (success == TriggerType.DELAY_CANCELLATION) trigger.model.count = 0.0
            } else {
                trigger.enabled = false
            }
        }

        // Early out in case no record has been received yet
        val data = triggerSource ?: return

        // Evaluate triggers against sources
        val triggerTasks = mutableListOf<TriggerMatch>()
        // Only the entries under this id are matched against the last remembered record.
        entry.forEach { trigger ->
            trigger.match(RecordWrapper(data))?.let {
                triggerTasks += it
            }
        }

        // Unlike insertTriggers, matches are emitted in their list order, unsorted.
        for (match in triggerTasks) {
            val event = match.event ?: continue
            if (!disabledState.value) triggerFlow.emit(event)
        }

        // Dispatch collected entities
        val triggerModels = triggerTasks.map { it.model }

        // This flush is not guarded, so repository exceptions reach the caller.
        repository.flushQueue(triggerModels)
    }
}
