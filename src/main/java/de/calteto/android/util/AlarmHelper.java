/*
 * Handles the alarm and sleep-timer work. It schedules and cancels a one-shot broadcast to
 * AlarmReceiver, plays a looping alarm sound with a dismiss dialog, checks an Alarm's weekday and
 * time against now, and formats the alarm's time. One static wake lock is shared by acquire and
 * release, so the release in playAlarm's dialog handlers only has an effect if
 * acquireAlarmWakeLock ran first.
 */
package de.calteto.android.util;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import de.calteto.android.AppContext;
import de.calteto.android.R;
import de.calteto.android.model.Alarm;
import de.calteto.android.service.AlarmReceiver;

import java.io.IOException;
import java.util.Calendar;

public class AlarmHelper {

	private static final String TAG = "AlaramHelper";
	public static final int REQ_ALARM_SLEEP = 1;

	private static PowerManager.WakeLock wakeLock;

	public static void startSleepTimer(Context context, int minutes) {
		// Cancelling first means a new timer replaces any pending one, so passing 0 minutes just
		// turns the timer off.
		stopSleepTimer(context);
		if (minutes == 0) {
			return;
		}
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, AlarmReceiver.class);
		i.putExtra("type", REQ_ALARM_SLEEP);

		PendingIntent pi = PendingIntent.getBroadcast(context, REQ_ALARM_SLEEP,
				i, PendingIntent.FLAG_ONE_SHOT);
		// The trigger is wall-clock now plus the minutes in milliseconds; for example, 30 minutes
		// adds 1,800,000. RTC_WAKEUP lets it fire while the device sleeps.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ (minutes * 60 * 1000), pi);
		Log.d(TAG, "alarm set");

		AppContext app = (AppContext) context.getApplicationContext();
		app.setupSleepCountdown(minutes);
	}

	public static void stopSleepTimer(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// The intent and request code are built exactly as in startSleepTimer, so the
		// PendingIntent matches the scheduled one and cancel can find it.
		Intent i = new Intent(context, AlarmReceiver.class);
		i.putExtra("type", REQ_ALARM_SLEEP);

		PendingIntent pi = PendingIntent.getBroadcast(context, REQ_ALARM_SLEEP,
				i, PendingIntent.FLAG_ONE_SHOT);
		am.cancel(pi);
		Log.d(TAG, "alarm stopped");
	}

	public static void playAlarm(final Context context, Alarm alarm) {
		try {
			final AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// alarm.volume is a percentage of the music stream's maximum, truncated; for example,
			// 50 with a maximum of 15 gives 7.
			int volume = (int) (maxVolume * (alarm.volume / 100.0));
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_SHOW_UI);

			AssetFileDescriptor afd = context.getAssets().openFd(
					"fallback-alarm.mp3");
			MediaPlayer mplayer = new MediaPlayer();
			mplayer.setDataSource(afd.getFileDescriptor(), afd
					.getStartOffset(), afd.getLength());
			mplayer.setLooping(true);
			mplayer.prepare();
			mplayer.start();

			final MediaPlayer player = mplayer;
			// Both the cancel button and otherwise dismissing the dialog stop the looping sound
			// and release the wake lock.
			AlertDialog dlg = new AlertDialog.Builder(context)
					.setMessage(
							context.getString(R.string.act_alarm_dlg_message))
					.setTitle(context.getString(R.string.act_alarm_dlg_title))
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									player.stop();
									dialog.dismiss();
									AlarmHelper.releaseAlarmWakeLock(context);
								}
							}).setOnCancelListener(
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									player.stop();
									dialog.dismiss();
									AlarmHelper.releaseAlarmWakeLock(context);

								}
							}).create();
			dlg.show();
		} catch (IOException ex) {
			// If the asset or the player cannot be opened, the error is only logged and no dialog
			// appears.
			Log.e(TAG, "", ex);
		}
	}

	/**
	 * The alarm could be set for another day than the current one. If that is
	 * the case, then return false.
	 * 
	 * @param alarm
	 *            the alarm to check
	 * @return true, if the alarm is set for the current day, else false
	 */
	public static boolean checkIfValidAlarm(Alarm alarm) {
		boolean valid = true;

		Calendar now = Calendar.getInstance();

		// daysOfWeek runs from Monday at index 0 to Sunday at 6, while Calendar counts from
		// Sunday, hence the explicit mapping.
		switch (now.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			valid = alarm.daysOfWeek[6];
			break;
		case Calendar.MONDAY:
			valid = alarm.daysOfWeek[0];
			break;
		case Calendar.TUESDAY:
			valid = alarm.daysOfWeek[1];
			break;
		case Calendar.WEDNESDAY:
			valid = alarm.daysOfWeek[2];
			break;
		case Calendar.THURSDAY:
			valid = alarm.daysOfWeek[3];
			break;
		case Calendar.FRIDAY:
			valid = alarm.daysOfWeek[4];
			break;
		case Calendar.SATURDAY:
			valid = alarm.daysOfWeek[5];
			break;
		}
		return valid;
	}

	public static boolean alarmFiresToday(Alarm alarm) {
		Calendar time = Calendar.getInstance();
		// Only hour and minute are overwritten, so alarmTime keeps today's date and the current
		// seconds. For example, at 07:15 an alarm at 7:30 gives true and one at 7:00 gives false.
		Calendar alarmTime = Calendar.getInstance();
		alarmTime.set(Calendar.HOUR_OF_DAY, alarm.hour);
		alarmTime.set(Calendar.MINUTE, alarm.minute);
		return time.before(alarmTime);
	}

	public static synchronized void acquireAlarmWakeLock(Context context) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.FULL_WAKE_LOCK, "alarm player");
		wakeLock.acquire();
		Log.d(TAG, "alarm wake lock acquire, isHeld: " + wakeLock.isHeld());
	}

	public synchronized static void releaseAlarmWakeLock(Context context) {
		if (wakeLock != null) {
			Log.d(TAG, "alarm wake lock release, isHeld: " + wakeLock.isHeld());
			// Releasing a lock that is not held throws, so this check makes repeated release calls
			// harmless.
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
	}

	public static String getHourMinuteString(Alarm alarm) {
		StringBuilder sbuf = new StringBuilder();
		// Pads each part to two digits; for example, hour 7 and minute 5 give "07:05".
		if (alarm.hour < 10) {
			sbuf.append("0");
		}
		sbuf.append(alarm.hour).append(":");
		if (alarm.minute < 10) {
			sbuf.append("0");
		}
		sbuf.append(alarm.minute);
		return sbuf.toString();
	}
}
