package unnamed;

import android.app.job.JobParameters;

/** A job's parameters written out for the logs: its id and extras. */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static String describeJob(JobParameters params) {
        return params == null ? "null" : "JobParameters{id=" + params.getJobId() + ", extras=" + params.getExtras() + "}";
    }
}
