/*
 * Syncs a processor's trigger states with a list of schedules, handled in EntryComparator order.
 * For each schedule, states for matching trigger ids are updated and restored, missing ones are
 * created, and states for dropped triggers are deleted from the store. A ScheduleTask then runs on
 * the processor's dispatcher. Afterwards, recorded events are replayed against the newly created
 * states only.
 */
package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class TriggerStateUpdater(val schedules: List<ScheduleEntry>, val processor: TriggerProcessor) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val newStates = ArrayList<TriggerState>()
    for (item in schedules.sortedWith(EntryComparator(16))) {
      val info = item.info
      val group = info.group
      val id = info.id
      if (group != null) {
        processor.scheduleGroups[id] = group
      }
      val states = ArrayList<TriggerState>()
      val existing: List<TriggerState> = processor.triggersBySchedule[id] ?: emptyList()
      for (trigger in info.triggers) {
        // Matching is by trigger id. A kept state gets the new trigger, bounds and priority, with
        // a null priority becoming 0, and the trigger resumes from the saved progress.
        val state = existing.firstOrNull { it.trigger.id == trigger.id }
        if (state != null) {
          state.trigger = trigger
          state.startBound = info.startBound
          state.endBound = info.endBound
          state.priority = info.priority ?: 0
          trigger.restore(state.progressData)
          states.add(state)
        } else {
          val created = processor.createTriggerState(info, trigger, TriggerExecutionType.EXECUTION)
          states.add(created)
          newStates.add(created)
        }
      }
      // The delay's cancellation triggers go through the same reuse-or-create step, marked
      // DELAY_CANCELLATION.
      for (trigger in info.delay?.cancellationTriggers ?: emptyList()) {
        val state = existing.firstOrNull { it.trigger.id == trigger.id }
        if (state != null) {
          state.trigger = trigger
          state.startBound = info.startBound
          state.endBound = info.endBound
          state.priority = info.priority ?: 0
          trigger.restore(state.progressData)
          states.add(state)
        } else {
          val created = processor.createTriggerState(info, trigger, TriggerExecutionType.DELAY_CANCELLATION)
          states.add(created)
          newStates.add(created)
        }
      }
      // The list replaces the whole previous entry, so states absent from it are dropped from
      // memory.
      processor.triggersBySchedule[id] = states.toList()
      val currentIds = states.map { it.trigger.id }.toSet()
      val previousIds: Iterable<String> = existing.map { it.trigger.id }.toSet()
      try {
        // stored states of triggers the schedule no longer has
        val removed = previousIds - currentIds
        if (removed.isNotEmpty()) {
          val store = processor.store
          (store.database as TaskRunner).execute(StoreTask(store, id, removed, null, 11))
        }
      } catch (e: Exception) {
        // A failed delete is only logged, and the schedule's task still runs.
        UALog.e("Failed to delete trigger states error : " + e.message)
      }
      withContext(processor.dispatcher, ScheduleTask(item.data, processor, id, null, 3))
    }
    if (newStates.isNotEmpty()) {
      // replay recorded events against the newly created trigger states
      val history = processor.eventHistory
      val events = history.snapshot(history.events.value).map { it.event }
      for (event in events) {
        processor.processEvent(event, newStates, true)
      }
    }
  }
}
