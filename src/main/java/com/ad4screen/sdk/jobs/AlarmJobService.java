/*
 * Runs scheduled alarm jobs. onStartJob hands the work to one shared single-thread executor, and
 * its StartJobRunnable then submits an AlarmNotificationRunnable to the SDK service
 * implementation. That inner runnable reads the "alarmId" extra and either lets the push provider
 * handle the local notification or cancels the alarm, then calls jobFinished. The job therefore
 * stays open from the moment onStartJob returns true until the inner runnable ends.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SServiceImpl;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.service.modules.push.PushProvider;

import sdkcore.internal.impl.service.modules.alarm.AlarmScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AlarmJobService extends JobService {

    public static final String tag = AlarmJobService.class.getSimpleName();

    /**
     * Static, so every instance of this service queues its start work on the same single
     * background thread, in submission order.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public boolean onStartJob(final JobParameters params) {

        Log.debug(tag+"|onStartJob");

        final A4SService.A4SContext a4sContext = A4SService.getA4SContext();

        if(a4sContext == null) {

            Log.error(tag+"|A4SContext is null");

            this.jobFinished(params, false);

            return false;
        }

        executor.execute(new StartJobRunnable(this, a4sContext, params));

        // True tells the system that the job keeps running after this returns;
        // AlarmNotificationRunnable ends it with jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {

        Log.debug(tag+"|onStopJob");

        // False asks the system not to reschedule the job when it is stopped early.
        return false;
    }

    public static class StartJobRunnable implements Runnable{

        public final AlarmJobService service;
        public final A4SService.A4SContext a4sContext;
        public final JobParameters parameters;

        public StartJobRunnable(final AlarmJobService service, final A4SService.A4SContext a4SContext, final JobParameters parameters){

            this.service = service;
            this.a4sContext = a4SContext;
            this.parameters = parameters;
        }

        @Override
        public void run(){

            ((A4SServiceImpl) a4sContext).execute(new AlarmNotificationRunnable(this));
        }

        public static class AlarmNotificationRunnable implements Runnable{

            public final StartJobRunnable outer;

            public AlarmNotificationRunnable(final StartJobRunnable startJobRunnable) {

                this.outer = startJobRunnable;
            }

            @Override
            public void run(){

                // instanceof is also false for a null provider, so a missing provider takes the
                // cancel branch.
                if(((A4SServiceImpl) outer.a4sContext).getPushProvider() instanceof PushProvider){

                    ((A4SServiceImpl) outer.a4sContext).getPushProvider().handleLocalNotification(this.outer.parameters.getExtras().getString("alarmId"));
                }
                else{

                    Log.error(tag+"|PushProvider is not implemented. Delete Alarm "+this.outer.parameters.getExtras().getString("alarmId")+" from AlarmManager.");

                    AlarmScheduler.forContext(this.outer.a4sContext).cancelAlarm(this.outer.parameters.getExtras().getString("alarmId"));
                }

                // Runs after either branch, without rescheduling, and closes the job that
                // onStartJob left open by returning true.
                this.outer.service.jobFinished(this.outer.parameters, false);
            }
        }
    }
}
