/*
 * Builds a log message about a job when invoked, choosing one of three texts by kind; any kind
 * other than 0 or 1 yields the exception message.
 */
package unnamed;

public final class JobMessageSupplier implements ComposeLambda2 {
  public final byte kind;
  public final JobInfo job;

  public JobMessageSupplier(JobInfo job, byte b) {
    this.kind = b;
    this.job = job;
  }

  @Override
  public final Object invoke() {
    JobInfo job = this.job;
    switch (this.kind) {
      case 0:
        return "Airship not ready. Rescheduling job: " + job;
      case 1:
        return "No entries found for action " + job.action + ". Rescheduling job: " + job;
      default:
        return "Job handler threw exception for job: " + job;
    }
  }
}
