/*
 * Zero-argument callback that runs one of two work-maintenance sequences on a WorkerEnvironment
 * and returns Unit. Mode 0 runs a WorkTask through a call on the work database and then schedules
 * eligible work. Any other mode cancels every system job listed for the context, running
 * NotificationCancelHelper's cancelAll first on API 34 and above. It then runs a blocking database
 * query and schedules eligible work again.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkCleanupTask implements ComposeLambda2 {

    public final byte mode;
    public final WorkerEnvironment manager;

    public WorkCleanupTask(WorkerEnvironment workManager, byte mode) {
        this.mode = mode;
        this.manager = workManager;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        WorkerEnvironment workerEnvironment = this.manager;
        switch (mode) {
            case 0:
                WorkDatabase workDatabase = workerEnvironment.database;
                WorkTask task = new WorkTask(workDatabase, workerEnvironment, (byte) 20);
                // The task is wrapped in a WorkTaskRunnable and handed to the database, and
                // scheduling starts only after that call returns.
                workDatabase.r(new WorkTaskRunnable((byte) 18, task));
                WorkSchedulers.scheduleEligibleWork(workerEnvironment.configuration, workDatabase, workerEnvironment.pendingWork);
                return unit;
            default:
                WorkDatabase workDatabase2 = workerEnvironment.database;
                Context context = workerEnvironment.context;
                String tag = JobSchedulerUtils.TAG;
                // On API 34 and above, the context's NotificationCancelHelper cancels everything
                // before the jobs are removed.
                if (Build.VERSION.SDK_INT >= 34) {
                    NotificationCancelHelper.forContext(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList arrayList = JobSchedulerUtils.getJobs(context, jobScheduler);
                // A null or empty job list skips cancellation; otherwise each job is cancelled by
                // its id.
                if (arrayList != null && !arrayList.isEmpty()) {
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        JobSchedulerUtils.cancelJob(jobScheduler, ((JobInfo) iterator.next()).getId());
                    }
                }
                ((Number) CoroutineUtils2.blockingCall(workDatabase2.z().a, false, true, new DatabaseQuery((byte) 20))).intValue();
                // Rescheduling runs after the blocking query above, so it sees the database state
                // that query left.
                WorkSchedulers.scheduleEligibleWork(workerEnvironment.configuration, workDatabase2, workerEnvironment.pendingWork);
                return unit;
        }
    }
}
