/*
 * Runs tasks held in Listener2 queues on threads from an executor. A queue sits in readyQueues
 * while it has waiting tasks and in busyQueues while one of its tasks runs. takeNextTask hands out
 * the next due task; if none is due, the caller becomes the single coordinator and waits until the
 * earliest deadline. finishTask returns the queue to the ready list and may reschedule the task.
 * takeNextTask, updateQueue and the notify paths must run while holding this runner's monitor,
 * because wait and notify throw IllegalMonitorStateException otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final TaskRunner DEFAULT;
    public static final Logger LOGGER;
    public final BottomSheetBinding backend;
    /**
     * True while one thread is in the timed wait inside takeNextTask; other callers then return
     * null, or notify that thread, instead of waiting too.
     */
    public boolean coordinatorWaiting;
    /**
     * The System.nanoTime() value at which the waiting coordinator expects the next task to become
     * due.
     */
    public long coordinatorWakeUpAt;
    public int maxThreads;
    public final Logger logger;
    /**
     * Source of queue names; starts at 10000 and is advanced under the lock in newQueue.
     */
    public int nextQueueId;
    public final RunnableTask runnable;
    /**
     * Raised by startThread each time it submits the runnable, and compared with maxThreads there.
     */
    public int runningThreads;
    public final ArrayList busyQueues = new ArrayList();
    public final ArrayList readyQueues = new ArrayList();

    static {
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        logger.getClass();
        LOGGER = logger;
        String threadName = StringHelpers.appendAll(new StringBuilder(), Timeouts.libraryName, " TaskRunner");
        NamedThreadFactory2 namedThreadFactory = new NamedThreadFactory2(threadName, true);
        BottomSheetBinding bottomSheetBinding = new BottomSheetBinding(namedThreadFactory);
        DEFAULT = new TaskRunner(bottomSheetBinding);
    }

    public TaskRunner(BottomSheetBinding bottomSheetBinding) {
        LOGGER.getClass();
        this.backend = bottomSheetBinding;
        this.logger = LOGGER;
        this.nextQueueId = 10000;
        this.runnable = new RunnableTask((byte) 28, this);
    }

    public final void finishTask(NamedResource namedResource, long j, boolean z) {
        TimeZone timeZone = Timeouts.utc;
        Listener2 queue = namedResource.listener;
        queue.getClass();
        // The finished task must be its queue's active task; otherwise the check fails and nothing
        // changes.
        if (queue.activeTask != namedResource) {
            CoroutineErrors.illegalState("Check failed.");
            return;
        }
        boolean cancelled = queue.cancelActiveTask;
        queue.cancelActiveTask = false;
        queue.activeTask = null;
        this.busyQueues.remove(queue);
        // j is the delay for the next run, and -1 means no repeat. A repeat is scheduled only if
        // the task was not cancelled while it ran and the queue is not shut down.
        if (j != -1 && !cancelled && !queue.shutdown) {
            queue.schedule(namedResource, j, true);
        }
        // The queue becomes ready again while tasks remain; a new thread is started only when z is
        // false.
        if (!queue.tasks.isEmpty()) {
            this.readyQueues.add(queue);
            if (!z) {
                startThread();
            }
        }
    }

    public final NamedResource takeNextTask() {
        NamedResource namedResource;
        TimeZone timeZone = Timeouts.utc;
        while (true) {
            ArrayList arrayList = this.readyQueues;
            if (arrayList.isEmpty()) {
                return null;
            }
            long nanoTime = System.nanoTime();
            Iterator it = arrayList.iterator();
            long j = Long.MAX_VALUE;
            boolean z = false;
            NamedResource readyTask = null;
            // Scans the head task of each ready queue. j ends as the shortest wait among tasks not
            // yet due, readyTask is the first due task, and finding a second due task stops the
            // scan with z set.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                NamedResource candidate = (NamedResource) ((Listener2) it.next()).tasks.get(0);
                // Timestamps are nanoTime deadlines; for example, a task due 5 ms from now gives
                // 5,000,000, while an overdue task gives 0 and counts as due.
                long max = Math.max(0L, candidate.timestamp - nanoTime);
                if (max > 0) {
                    j = Math.min(max, j);
                } else if (readyTask == null) {
                    readyTask = candidate;
                } else {
                    z = true;
                    break;
                }
            }
            namedResource = readyTask;
            ArrayList arrayList2 = this.busyQueues;
            // The chosen task leaves its queue, gets timestamp -1, and its queue moves from ready
            // to busy. Another thread is started if a second due task was seen, or if no
            // coordinator waits and other queues are still ready.
            if (namedResource != null) {
                TimeZone timeZone2 = Timeouts.utc;
                namedResource.timestamp = -1L;
                Listener2 queue = namedResource.listener;
                queue.getClass();
                queue.tasks.remove(namedResource);
                arrayList.remove(queue);
                queue.activeTask = namedResource;
                arrayList2.add(queue);
                if (z || (!this.coordinatorWaiting && !arrayList.isEmpty())) {
                    startThread();
                }
                return namedResource;
            }
            // With a coordinator already waiting, this caller returns null. It wakes the
            // coordinator only when the new earliest deadline comes sooner than the one being
            // waited for.
            if (this.coordinatorWaiting) {
                if (j < this.coordinatorWakeUpAt - nanoTime) {
                    notify();
                }
                return null;
            }
            this.coordinatorWaiting = true;
            this.coordinatorWakeUpAt = nanoTime + j;
            try {
                TimeZone timeZone3 = Timeouts.utc;
                if (j > 0) {
                    // Nanoseconds are split into milliseconds and leftover nanoseconds; for
                    // example, j = 2,500,000 gives wait(2, 500000).
                    long j2 = j / 1000000;
                    long j3 = j - (1000000 * j2);
                    if (j2 > 0 || j > 0) {
                        wait(j2, (int) j3);
                    }
                }
                this.coordinatorWaiting = false;
            } catch (InterruptedException ignored) {
                TimeZone timeZone4 = Timeouts.utc;
                for (int size = arrayList2.size() - 1; -1 < size; size--) {
                    ((Listener2) arrayList2.get(size)).cancelAll();
                }
                for (int size2 = arrayList.size() - 1; -1 < size2; size2--) {
                    Listener2 queue2 = (Listener2) arrayList.get(size2);
                    queue2.cancelAll();
                    if (queue2.tasks.isEmpty()) {
                        arrayList.remove(size2);
                    }
                }
                this.coordinatorWaiting = false;
            } catch (Throwable th) {
                // The flag is also cleared when the wait throws anything else, so a later caller
                // can become coordinator.
                this.coordinatorWaiting = false;
                throw th;
            }
        }
    }

    public final void updateQueue(Listener2 listener2) {
        listener2.getClass();
        TimeZone timeZone = Timeouts.utc;
        // A queue with a running task is left alone, because finishTask re-adds it when it still
        // has tasks. Otherwise the queue is added to readyQueues once, with no duplicates, when it
        // has tasks, or removed when it is empty.
        if (listener2.activeTask == null) {
            boolean isEmpty = listener2.tasks.isEmpty();
            ArrayList arrayList = this.readyQueues;
            if (!isEmpty) {
                byte[] emptyBytes = ByteArrays.EMPTY;
                if (!arrayList.contains(listener2)) {
                    arrayList.add(listener2);
                }
            } else {
                arrayList.remove(listener2);
            }
        }
        // A waiting coordinator is woken so it can rescan deadlines; if none is waiting, a thread
        // is started.
        if (this.coordinatorWaiting) {
            notify();
        } else {
            startThread();
        }
    }

    public final Listener2 newQueue() {
        int i;
        synchronized (this) {
            i = this.nextQueueId;
            this.nextQueueId = i + 1;
        }
        // Queue names come from the counter value and "Q", so the first queue's name is built from
        // 10000.
        return new Listener2(this, StringHelpers.join(i, "Q"));
    }

    public final void startThread() {
        TimeZone timeZone = Timeouts.utc;
        int i = this.runningThreads;
        // Submits the shared runnable unless runningThreads already exceeds maxThreads; the count
        // is raised before execute.
        if (i > this.maxThreads) {
            return;
        }
        this.runningThreads = i + 1;
        ((ThreadPoolExecutor) this.backend.executor).execute(this.runnable);
    }
}
