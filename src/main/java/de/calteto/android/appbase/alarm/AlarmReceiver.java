/*
 * Receives the play-alarm and stop-alarm broadcasts. A play broadcast either hands its extras to
 * AlarmService or resets the alarm controller when no playable identifier can be read or alarms
 * are disabled. A stop broadcast stops the controller. After either action, the stored alarm
 * setting is read through a self-removing observer so the next alarm can be scheduled. The
 * injected fields are filled at the start of each onReceive call, before anything uses them.
 */
package de.calteto.android.appbase.alarm;

import reporting.ErrorLogger;

import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.AlarmClockSetting;

import javax.inject.Inject;

import preferences.UserSettings;

import repository.AlarmClockDomain;
import repository.PlaylistResult;

import utils.BundleUtils;
import utils.DayUtils;
import utils.VersionUtils;

import alarmclock.AlarmController;
import alarmclock.AlarmScheduler;

import injection.BaseReceiver;

public class AlarmReceiver extends BaseReceiver
{
    @Inject
    AlarmController alarmController;

    @Inject
    UserSettings settings;

    @Inject
    AlarmClockDomain alarmRepository;

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        super.onReceive(context, intent);
        Logger.debug("onReceive [%s]", intent);

        // Injection has to come before both branches below, because they rely on alarmController,
        // settings and alarmRepository.
        getComponent().inject(this);

        // Calling equals on the constant means a null action matches neither branch instead of
        // throwing; any other action is ignored.
        if ("de.calteto.android.ACTION_PLAY_ALARM".equals(intent.getAction()))
        {
            handleAlarmIntent(context, intent);
            // Rescheduling runs after the alarm has been handled, whether the service was started
            // or the alarm was reset.
            rescheduleAlarm(context);
        }

        else if ("de.calteto.android.ACTION_STOP_ALARM".equals(intent.getAction()))
        {
            stopAlarm();
            rescheduleAlarm(context);
        }
    }

    private void handleAlarmIntent(final Context context, final Intent intent)
    {
        Bundle bundle = intent.getExtras();
        // An intent with no extras at all cannot carry an identifier, so the alarm is reset
        // straight away.
        if (bundle == null)
        {
            resetAlarm();
        }
        else
        {
            startAlarmIfPlayable(context, intent);
        }
    }

    private void startAlarmIfPlayable(final Context context, final Intent intent)
    {
        PlayableIdentifier identifier = null;
        // The identifier is read from a nested AlarmBundle when one is present, otherwise directly
        // from the intent's extras.
        Bundle alarmBundle = intent.getBundleExtra("de.calteto.android.AlarmBundle");

        if (alarmBundle != null)
        {
            // A custom Parcelable can only be unparceled with a class loader that knows the app's
            // classes; the default loader cannot.
            alarmBundle.setClassLoader(AlarmReceiver.class.getClassLoader());
            try
            {
                identifier = alarmBundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            }
            catch (BadParcelableException | ArrayIndexOutOfBoundsException | NullPointerException e)
            {
                // If reading fails, the bundle contents are logged and identifier stays null, so
                // the check below resets the alarm.
                ErrorLogger.log("AlarmReceiver Crash [" + e.getMessage() + "] Bundle = [" + BundleUtils.describe(alarmBundle) + "]");
            }
        }
        else
        {
            intent.setExtrasClassLoader(AlarmReceiver.class.getClassLoader());
            identifier = intent.getParcelableExtra("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }

        // Playback starts only when all four conditions hold: an identifier exists, its slug is
        // non-empty, and both the alarm-enabled and alarm-playable settings are on.
        if (identifier == null || TextUtils.isEmpty(identifier.getSlug()) || !settings.isAlarmEnabled() || !settings.isAlarmPlayable())
        {
            resetAlarm();
        }
        else
        {
            startAlarmService(context, intent);
        }
    }

    private void stopAlarm()
    {
        alarmController.stop();
    }

    private void rescheduleAlarm(final Context context)
    {
        // observeForever has no lifecycle owner, so the observer must remove itself. handleResult
        // does that on SUCCESS and NOT_FOUND; for any other status it stays registered and waits
        // for the next emission.
        alarmRepository.getAlarmSetting().observeForever(new Observer() {
            private void unregisterObserver()
            {
                alarmRepository.getAlarmSetting().removeObserver(this);
            }

            private void scheduleAlarm(AlarmClockSetting alarmSetting)
            {
                // Nothing is scheduled for a missing setting or one whose days DayUtils reports as
                // empty.
                if (alarmSetting != null && !DayUtils.isEmpty(alarmSetting.days))
                {
                    new AlarmScheduler(context).schedule(alarmSetting);
                }
            }

            void handleResult(PlaylistResult result)
            {
                switch (result.getStatus())
                {
                    case SUCCESS:
                        unregisterObserver();
                        scheduleAlarm((AlarmClockSetting) result.getData());
                        break;

                    case NOT_FOUND:
                        unregisterObserver();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onChanged(final Object o)
            {
                handleResult((PlaylistResult) o);
            }
        });
    }

    private void startAlarmService(final Context context, final Intent intent)
    {
        Intent alarmIntent = new Intent(context, AlarmService.class);
        alarmIntent.setPackage(context.getPackageName());
        // Every extra of the received intent is copied, so the service sees the same AlarmBundle
        // or identifier that was checked here.
        alarmIntent.putExtras(intent);
        startServiceSafely(context, alarmIntent);
    }

    private void resetAlarm()
    {
        alarmController.reset();
    }


    private void startServiceSafely(final Context context, final Intent intent)
    {
        // From Oreo on, startService can throw a RuntimeException, for example because of
        // background start limits. In that case the alarm is reset and the exception reported,
        // instead of crashing the receiver; below Oreo any exception propagates.
        if (VersionUtils.isAtLeastOreo())
        {
            try
            {
                context.startService(intent);
            }
            catch (RuntimeException re)
            {
                resetAlarm();
                ErrorLogger.logException(re);
            }
        }
        else
        {
            context.startService(intent);
        }
    }
}
