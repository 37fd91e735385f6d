/*
 * Stores automation trigger data through the AppDatabase3 scope. Reads run through CoroutineUtils2
 * as read-only and outside a transaction, while writes run inside a transaction. processTrigger
 * and mapSchedules load stored entries, let the caller transform them, turn each result into a
 * ScheduleRecord and upsert it. Deletion builds an SQL statement with one IN placeholder per
 * schedule id.
 */
package unnamed

import java.util.ArrayList

class TriggerDataStore(val scope: AppDatabase3) {

    val queryFunction = InsertionAdapter(0, this)

    val updateAdapter = UpdateAdapter(this, 0)

    /**
     * Pairs an insertion adapter with an update adapter. Both write paths persist through this
     * one.
     */
    val upsertAdapter = UpsertAdapter(InsertionAdapter(1, this), UpdateAdapter(this, 2), 26)

    /**
     * Stored schedule ids are joined with the given ones and deleted in batches, each batch going
     * to deleteByScheduleIds. A null read deletes nothing.
     */
    suspend fun collectSchedules(list: ArrayList<String>) {
        val existing = CoroutineUtils2.execute(scope, readOnly = true, transaction = false) {
            it.selectScheduleIds()
        } ?: return

        val schedules = ArrayUtils.toIterable(list)
        val all = (existing + schedules)

        EqualityPolicies.policyTwentyOne.collectBatched(all) {
            deleteByScheduleIds(it)
        }
    }

    /**
     * Returns null when no row exists or the row cannot become an entry. The read and the upsert
     * run as separate calls, not in one transaction.
     */
    suspend fun processTrigger(id: String, block: (TriggerEntry) -> TriggerEntry): TriggerEntry? {
        val triggerData = CoroutineUtils2.execute(scope, readOnly = true, transaction = false) {
            it.selectTrigger(id)
        } ?: return null

        val record = triggerData.toEntry() ?: return null
        val new = block(record)

        val scheduleRecord = ScheduleRecord(
            triggerType = new.trigger.id,
            flowData = new.trigger.flowData,
            priority = new.priority,
            eventData = new.eventData?.toJsonValue(),
            trigger = new.trigger.toJsonValue(),
            triggerId = new.triggerKey.value,
            goalProgress = new.goalProgress,
            audience = new.audience?.toJsonValue(),
            flowId = new.flowId,
            remoteData = new.remoteData
        )

        CoroutineUtils2.execute(scope, readOnly = false, transaction = true) {
            upsertAdapter.upsert(it, scheduleRecord)
        }

        return new
    }

    /**
     * block receives every requested id with its stored entry, or null when none exists. Results
     * follow the order of list, and all rows are upserted in one transaction.
     */
    suspend fun mapSchedules(list: List<String>, block: (String, TriggerEntry?) -> TriggerEntry): List<TriggerEntry> {
        val records = CoroutineUtils2.withDatabase(scope) {
            scope.selectTriggers(list)
        }.mapNotNull { it.toEntry() }

        // When trigger ids repeat, associateBy keeps the last entry for each one.
        val map = records.associateBy { it.trigger.id }

        val output = list.map { id ->
            val entry = block(id, map[id])
            val data = ScheduleRecord(
                triggerType = entry.trigger.id,
                flowData = entry.trigger.flowData,
                priority = entry.priority,
                eventData = entry.eventData?.toJsonValue(),
                trigger = entry.trigger.toJsonValue(),
                triggerId = entry.triggerKey.value,
                goalProgress = entry.goalProgress,
                audience = entry.audience?.toJsonValue(),
                flowId = entry.flowId,
                remoteData = entry.remoteData
            )

            data to entry
        }

        val rows = output.map { it.first }

        CoroutineUtils2.execute(scope, readOnly = false, transaction = true) {
            upsertAdapter.upsert(it, rows)
        }

        return output.map { it.second }
    }

    /**
     * One placeholder is appended per id, and the ids in list are bound to them in order.
     */
    suspend fun deleteByScheduleIds(list: List<String>) {
        val sql = buildString {
            append("DELETE FROM automation_trigger_data")
            append(" WHERE scheduleId IN (")
            Strings.appendPlaceholders(list.size, this)
            append(")")
        }

        CoroutineUtils2.execute(scope, readOnly = false, transaction = true) {
            it.execute(sql, list)
        }
    }

}
