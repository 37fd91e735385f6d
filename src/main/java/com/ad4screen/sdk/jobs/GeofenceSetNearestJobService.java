/*
 * A scheduled job that, when the shared SDK context exists, asks the geofence manager to
 * recalculate the nearest geofences, logs any exception from that call, and then reports the job
 * finished.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService.A4SContext;
import com.ad4screen.sdk.A4SService.A4SServiceCore;
import com.ad4screen.sdk.Log;

@TargetApi(Build.VERSION_CODES.O)
public class GeofenceSetNearestJobService extends JobService
{
    public A4SContext a4SContext;

    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.debug("GeofenceSetNearestJobService|started");
        this.a4SContext = A4SService.getA4SContext();
        if (a4SContext != null)
        {
            // The recalculation runs synchronously inside onStartJob. Because jobFinished is
            // passed false, a failure here is only logged and the job is not rescheduled.
            try
            {
                ((A4SServiceCore) a4SContext).getGeofenceManager().updateNearestGeofences(true, false);
            } catch (Exception e)
            {
                Log.error("GeofenceSetNearestJobService|" + e.getMessage());
            }
            Log.debug("GeofenceSetNearestJobService|finishing");
            jobFinished(params, false);

            return true;
        }
        else
        {
            // With no context there is nothing to update, so the job is marked finished without
            // rescheduling and false tells the scheduler no work continues.
            Log.warn("GeofenceSetNearestJobService|A4SContext is null. Cancelling job");
            jobFinished(params, false);
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        Log.debug("GeofenceSetNearestJobService|stopped");
        // Returning true asks the scheduler to reschedule the job if it is stopped before
        // finishing.
        return true;
    }
}
