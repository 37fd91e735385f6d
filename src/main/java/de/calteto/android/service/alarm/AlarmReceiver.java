/*
 * Handles the player alarm broadcast that AlarmScheduler sets up. It updates the stored alarm so
 * that a fired one-shot alarm is turned off or a repeating one is rebuilt, sets the music stream
 * volume from the alarm's volume, and starts MainActivity with the station and episode to play.
 */
package de.calteto.android.service.alarm;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import de.calteto.android.activity.MainActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.inject.InjectingBroadcastReceiver;

import javax.inject.Inject;

import rx.functions.Action1;

public class AlarmReceiver extends InjectingBroadcastReceiver {
    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Inject
    AlarmProvider mAlarmProvider;

    @Inject
    AudioManager mAudioManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs before any injected field is read.
        super.onReceive(context, intent);
        if (intent.getAction().equals(AlarmScheduler.ACTION_PLAYER_ALARM)) {

            // first() takes only the current alarm and then ends, so saving the alarm back does
            // not call this callback again.
            mAlarmProvider.getAlarm().first().subscribe(new Action1<Alarm>() {
                @Override
                public void call(Alarm alarm) {
                    // A one-shot alarm is disabled once it fired, a repeating one gets rescheduled
                    if (!alarm.isRepeating()) {
                        alarm.setEnabled(false);
                        mAlarmProvider.setAlarm(alarm);
                    } else {
                        mAlarmProvider.rebuild();
                    }
                }
            });

            // A missing extra gives -1. An id that ApiConst.isValidId rejects stops here, after
            // the stored alarm was already updated above.
            long stationId = intent.getLongExtra(AlarmScheduler.KEY_STATION_ID, -1L);
            if (!ApiConst.isValidId(stationId)) {
                Log.w(TAG, "Received Invalid stationId when attempting to handle player alarm");
                return;
            }

            long podcastEpisodeId = intent.getLongExtra(AlarmScheduler.KEY_PODCAST_EPISODE, -1L);

            float alarmVolume = (float)mAlarmProvider.getAlarmObject().getVolume();
            int maxRecommandedVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales the alarm volume into the stream's range: a volume of 65 with a maximum of 15
            // gives 65/130*15 = 7.5, cut to 7.
            int scaledVolmuneInt = (int) ((alarmVolume / 130.0f) * maxRecommandedVolume);

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, scaledVolmuneInt, 0);

            Intent intentMainActivity = new Intent(context, MainActivity.class);
            intentMainActivity.putExtra("isFromAlarm", true);
            intentMainActivity.putExtra("KEY_STATION_ID", stationId);
            intentMainActivity.putExtra("KEY_PODCAST_EPISODE", podcastEpisodeId);
            // Needed because the activity is started from a receiver's Context, not from an
            // activity.
            intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentMainActivity);
        }
    }
}
