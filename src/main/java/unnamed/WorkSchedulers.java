/*
 * Hands eligible work items to a list of schedulers. Inside one database transaction it runs three
 * queries, stamps the first two result sets with a schedule-request time and merges them; after
 * the transaction commits it passes the merged set to every scheduler with limited slots and the
 * third set to the rest. Nothing happens when the scheduler list is null or empty.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public abstract class WorkSchedulers {
    public static final String TAG = Logger4.tagWithPrefix("Schedulers");

    public static void markScheduled(WorkSpecAccess workSpecs, MultiRoleHelper helper, List workList) {
        // An empty list skips the clock read; otherwise every item gets the same timestamp from a
        // single read.
        if(workList.size() > 0) {
            long now = System.currentTimeMillis();
            for(ScheduledWork work: (List<ScheduledWork>) workList) {
                workSpecs.setScheduleRequestedAt(now, work.id);
            }
        }
    }

    public static void scheduleEligibleWork(WorkConfig config, WorkDatabase database, List schedulers) {
        if(schedulers != null && schedulers.size() != 0) {
            WorkSpecAccess workSpecs = database.workSpecDao();
            // The queries and the schedule-time writes share one transaction, so the stamps commit
            // together with the reads or not at all.
            database.beginTransaction();
            List pendingWork;
            List otherWork;
            try {
                CoroutineDispatcher2 firstDatabase = workSpecs.database;
                CoroutineDispatcher2 secondDatabase = workSpecs.database;
                List limitedWork = (List)CoroutineUtils2.runQuery(firstDatabase, true, false, new DatabaseQuery((byte) 16));
                WorkSchedulers.markScheduled(workSpecs, config.helper, limitedWork);
                pendingWork = (List)CoroutineUtils2.runQuery(secondDatabase, true, false, new DatabaseQuery((byte) 13));
                WorkSchedulers.markScheduled(workSpecs, config.helper, pendingWork);
                // pendingWork now holds both the second and first query results, so limited-slot
                // schedulers receive both sets.
                pendingWork.addAll(limitedWork);
                otherWork = (List)CoroutineUtils2.runQuery(secondDatabase, true, false, new DatabaseQuery((byte) 19));
                // Only a run without exceptions marks success; endTransaction in finally then
                // commits or rolls back, and any exception still propagates.
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
            // Scheduling happens after the transaction ends, so the database is not held open
            // while schedulers run.
            if(pendingWork.size() > 0) {
                ScheduledWork[] pendingArray = (ScheduledWork[])pendingWork.toArray(new ScheduledWork[pendingWork.size()]);
                // Each limited-slot scheduler receives the same shared array.
                for(WorkScheduler scheduler: (List<WorkScheduler>) schedulers) {
                    if(scheduler.hasLimitedSchedulingSlots()) {
                        scheduler.schedule(pendingArray);
                    }
                }
            }

            // The third query's results are neither stamped here nor passed to limited-slot
            // schedulers.
            if(otherWork.size() > 0) {
                ScheduledWork[] otherArray = (ScheduledWork[])otherWork.toArray(new ScheduledWork[otherWork.size()]);
                for(WorkScheduler scheduler: (List<WorkScheduler>) schedulers) {
                    if(!scheduler.hasLimitedSchedulingSlots()) {
                        scheduler.schedule(otherArray);
                    }
                }
            }
        }
    }
}
