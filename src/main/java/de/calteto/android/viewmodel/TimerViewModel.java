/*
 * Exposes the sleep timer as a stream of TimerModel values. bind combines the provider's enabled
 * flag with its remaining seconds, formats the seconds as text and pushes each pair into a
 * BehaviorSubject that getModel hands out, so a new subscriber gets the latest model at once.
 * unbind ends the feed, while the subject persists between binds.
 */
package de.calteto.android.viewmodel;

import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

public class TimerViewModel
{

    private static final String TAG = TimerViewModel.class.getName();

    /**
     * Outlives each bind; an error or completion that reaches it from the chain terminates it for
     * good.
     */
    private final BehaviorSubject<TimerModel> mTimerModelSubject;
    private final SleepTimerProvider mTimerProvider;
    private Subscription mSubscription;

    public TimerViewModel(final SleepTimerProvider timerProvider)
    {
        mTimerProvider = timerProvider;
        mTimerModelSubject = BehaviorSubject.create();
        mTimerModelSubject.onBackpressureDrop();
    }

    public Observable<TimerModel> getModel()
    {
        return mTimerModelSubject;
    }

    public void bind()
    {
        // combineLatest emits nothing until both timer streams have produced a value, then a new
        // model on each change of either; excess items are dropped under backpressure rather than
        // buffered.
        mSubscription = Observable
                .combineLatest(mTimerProvider.isSleepTimerEnabled(), mTimerProvider.getSleepTimerCountdown(),
                        new Func2<Boolean, Long, TimerModel>()
                            {
                                @Override
                                public TimerModel call(final Boolean isEnabled, final Long remainingSec)
                                {
                                    return new TimerModel(isEnabled, StringUtils.formatRemainingTime(remainingSec));
                                }
                            })
                        .onBackpressureDrop()
                        .doOnError(new Action1<Throwable>()
                                   {
                                       @Override
                                       public void call(final Throwable throwable)
                                       {
                                           // Errors are only recorded as debug info here; they
                                           // still pass on to the subject.
                                           HockeyAppHandler.appendToMoreDebugInfo(TAG, "This is OnError from mSubscription\t"
                                                   + throwable);

                                       }
                                   }
                                  )
                                  .subscribe(mTimerModelSubject);
    }

    public void unbind()
    {
        // Ends the feed started in bind; the subject keeps its last model for later subscribers.
        RxUtils.safeUnsubscribe(mSubscription);
    }

    public static class TimerModel
    {
        private final boolean mIsEnabled;
        private final String mTimeRemaining;


        public TimerModel(final boolean isEnabled, final String timeRemaining)
        {
            mIsEnabled = isEnabled;
            mTimeRemaining = timeRemaining;
        }

        public boolean isEnabled()
        {
            return mIsEnabled;
        }

        public String getTimeRemaining()
        {
            return mTimeRemaining;
        }
    }
}
