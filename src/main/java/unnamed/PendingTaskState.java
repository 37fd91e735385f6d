/*
 * Holds an optional Task. reset sets it back to null, and getDescription gives the task's
 * toString, or an empty string when no task is set.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class PendingTaskState extends GeneratedMessageLiteBase {
    public Task task;

    @Override // unnamed.GeneratedMessageLiteBase
    public final void reset() {
        this.task = null;
    }

    @Override // unnamed.GeneratedMessageLiteBase
    public final String getDescription() {
        Task task = this.task;
        return task == null ? "" : task.toString();
    }
}
