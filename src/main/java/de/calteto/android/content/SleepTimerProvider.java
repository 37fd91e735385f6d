/*
 * Runs a sleep timer that counts down once per second and, when it expires, sends a pause command
 * to MusicService. enableTimer publishes the active flag and the chosen duration and starts the
 * countdown, whose remaining seconds flow into a subject. disableTimer clears the flag and cancels
 * the countdown, and it also runs on expiry. The three BehaviorSubjects hold the latest state so
 * new subscribers read it at once, and onBackpressureLatest keeps only the newest value for slow
 * consumers.
 */
package de.calteto.android.content;

import android.content.Context;
import android.content.Intent;

import de.calteto.android.service.playback.MusicService;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class SleepTimerProvider {
    private static final String TAG = SleepTimerProvider.class.getSimpleName();

    private final Context mAppContext;

    private final BehaviorSubject<Boolean> mIsSleepTimerActive;

    /**
     * Starts at 0 so subscribers get a value before any timer has been set.
     */
    private final BehaviorSubject<Long> mInitialTimerDurationSec;
    private final BehaviorSubject<Long> mSleepTimerRemaining;

    /**
     * Only one countdown runs at a time, because startTimer unsubscribes the previous one before
     * storing the new one.
     */
    private Subscription mFireTimerSubscription;

    public SleepTimerProvider(Context appContext) {
        mAppContext = appContext;

        mIsSleepTimerActive = BehaviorSubject.create(false);

        mInitialTimerDurationSec = BehaviorSubject.create(0L);
        mSleepTimerRemaining = BehaviorSubject.create(0L);
    }

    public Observable<Long> getSleepTimerCountdown() {
        return mSleepTimerRemaining.onBackpressureLatest();
    }

    public Observable<Boolean> isSleepTimerEnabled() {
        return mIsSleepTimerActive.onBackpressureLatest();
    }

    public Observable<Long> getInitialSleepTimerDuration() {
        return mInitialTimerDurationSec.onBackpressureLatest();
    }

    /**
     * Calling this while a timer runs replaces it with a fresh countdown of durationSec.
     */
    public void enableTimer(long durationSec) {
        mIsSleepTimerActive.onNext(true);
        mInitialTimerDurationSec.onNext(durationSec);
        startTimer(durationSec);
    }

    /**
     * Only clears the flag and stops the ticks; the remaining-time subject keeps its last value.
     */
    public void disableTimer() {
        mIsSleepTimerActive.onNext(false);
        RxUtils.safeUnsubscribe(mFireTimerSubscription);
    }

    private void startTimer(final long durationSec) {

        RxUtils.safeUnsubscribe(mFireTimerSubscription);

        //todo check requirements for sleep timer (how precise should it be etc...)
        Observable<Long> timerObservable = createSleepTimer(durationSec).onBackpressureLatest();
        mFireTimerSubscription = timerObservable
                .subscribe(new Observer<Long>() {
                    // Completion means the take window has elapsed, so the timer has run out.
                    @Override
                    public void onCompleted() {
                        // Fire pause playback
                        Intent playbackCommandIntent = new Intent(mAppContext, MusicService.class);
                        // The action together with the CMD_NAME extra forms the pause command sent
                        // to the service.
                        playbackCommandIntent.setAction("com.example.android.uamp.ACTION_CMD");
                        playbackCommandIntent.putExtra("CMD_NAME", "CMD_PAUSE");
                        mAppContext.startService(playbackCommandIntent);

                        // Stop the sleep timer
                        disableTimer();
                    }

                    // Errors are only recorded as debug info; playback is not paused.
                    @Override
                    public void onError(Throwable e) {
                        HockeyAppHandler.appendToMoreDebugInfo(TAG, "onError():" + e);
                    }

                    @Override
                    public void onNext(Long remainingSleepTimeSec) {
                        mSleepTimerRemaining.onNext(remainingSleepTimeSec);
                    }
                });
    }

    /**
     * @param sleepTimeSec The total time in _seconds_ which the timer shall last
     * @return the observable sending the remaining time until expiration, in seconds
     */
    private static Observable<Long> createSleepTimer(final long sleepTimeSec) {
        // interval emits 0, 1, 2 … one second apart, starting after one second, and take stops
        // after sleepTimeSec seconds; tick n maps to sleepTimeSec - n. For 3 seconds, ticks 0 and
        // 1 give 3 and 2, and the tick at the 3-second mark races with completion, so 0 is never
        // emitted. A duration of 0 completes at once and pauses immediately.
        return Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .take(sleepTimeSec, TimeUnit.SECONDS)
                    .map(new Func1<Long, Long>() {
                        @Override
                        public final Long call(Long elapsedSleepTimeSec) {
                            return sleepTimeSec - elapsedSleepTimeSec;
                        }
                    })
                .onBackpressureLatest();
    }
}
