/*
 * Drives one of several registration types on each run call, chosen by the kind byte. Kind 0
 * refreshes; 1 launches a task with a "ua:"-prefixed channel id once six recent ticks fall inside
 * a window; 2 dispatches a scheduled refresh when its interval has passed; 3 calls f(null) on a
 * push object; any other kind runs an interval-gated update. stop acts only for kind 4, and onIdle
 * does nothing.
 */
package unnamed;

import android.content.ClipboardManager;

import com.urbanairship.UALog;

import java.util.Calendar;
import java.util.UUID;

public final class TimedTask implements TickListener {
    public final byte kind;
    public final BaseRegistration target;

    public TimedTask(BaseRegistration target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override 
    public void stop(long time) {
        byte currentKind = this.kind;
        // Only kind 4, which run handles in its final branch, does anything here. pendingJob gets
        // d(null) if it is set and is cleared either way.
        if (currentKind != 4) return;
        
        PeriodicUpdater job = (PeriodicUpdater) this.target;
        qb5 pendingJob = job.pendingJob;
        if (pendingJob != null) {
            pendingJob.d(null);
        }
        job.pendingJob = null;
    }

    public final void onIdle(long time) {}

    @Override 
    public final void run(long currentTime) {
        byte currentKind = this.kind;
        BaseRegistration target = this.target;

        if (currentKind == 0) {
            ((RefreshingRegistration) target).refresh();
            return;
        }

        if (currentKind == 1) {
            ChannelCapture scanner = (ChannelCapture) target;
            if (!scanner.enabled) return;

            // Ring buffer of the last six tick times
            int index = scanner.tapIndex;
            // tapIndex wraps to 0 when it reaches 6, so the seventh tick overwrites slot 0 and the
            // array keeps the latest six.
            if (index >= 6) {
                scanner.tapIndex = 0;
                index = 0;
            }

            long[] history = scanner.tapTimes;
            history[index] = currentTime;
            scanner.tapIndex = index + 1;

            // Capture only once all six ticks fall inside the window
            long now = Calendar.getInstance().getTimeInMillis();
            // Ticks are stored from the currentTime argument but checked against the calendar's
            // current time. Any entry older than the window ends the run early, and entries still
            // 0 from a fresh array fail unless the window reaches back to time 0.
            for (long timestamp : history) {
                long windowSize = DurationValue.toMillis(ChannelCapture.TAP_WINDOW);
                if (timestamp + windowSize < now) return;
            }

            if (scanner.clipboardManager == null) {
                try {
                    Object service = scanner.context.getSystemService("clipboard");
                    service.getClass();
                    scanner.clipboardManager = (ClipboardManager) service;
                } catch (Exception e) {
                    UALog.e(e, "Unable to initialize clipboard manager: ");
                }
            }

            if (scanner.clipboardManager == null) {
                UALog.d("Unable to attempt channel capture, clipboard manager uninitialized");
                return;
            }

            // Resetting the history before launching means the next capture needs six new ticks
            // inside the window.
            scanner.tapTimes = new long[6];
            scanner.tapIndex = 0;

            String name = scanner.runtime.channel.getId();

            // A null or empty channel id gives just "ua:"; an id of "abc" gives "ua:abc".
            if (name == null || name.length() == 0) {
                name = "ua:";
            } else {
                name = "ua:".concat(name);
            }

            InstantScanner task = new InstantScanner(name, scanner, null, (byte) 4);
            CoroutineLauncher.launch(scanner.scope, null, null, task, 3);
            return;
        }

        if (currentKind == 2) {
            RefreshController provider = (RefreshController) target;
            WallClock clock = provider.clock;
            clock.getClass();
            long now = System.currentTimeMillis();

            KeyValueStore prefs = provider.store;
            NamedUserLogTag key = RefreshController.LAST_REFRESH_KEY;
            Long lastUpdate = (Long) prefs.get(key);
            // With no stored time, last is -1, so the check passes once now reaches interval − 1;
            // for an interval of 1000, any now of 999 or more passes.
            long last = lastUpdate != null ? lastUpdate.longValue() : -1L;

            RefreshConfig configOverrides = provider.runtimeConfig.remoteConfig.getValue().refreshConfig;

            Long override = configOverrides != null ? configOverrides.interval : null;
            long defaultValue = RefreshController.DEFAULT_INTERVAL;
            long interval = override != null ? override.longValue() : defaultValue;

            if (now >= last + interval) {
                // The time is saved even when the app is not in the foreground, so a background
                // tick uses up the interval without dispatching. refreshId gets a new UUID on
                // every run, whether due or not.
                if (AppState.isForeground(provider.context)) {
                    provider.dispatcher.dispatch(RefreshType.SCHEDULED);
                }
                clock.getClass();
                prefs.put(key, System.currentTimeMillis());
            }

            provider.state.refreshId.setValue(UUID.randomUUID());
            return;
        }

        if (currentKind == 3) {
            ((com.urbanairship.push.a) target).f(null);
            return;
        }

        // Any kind other than 0 to 3 lands here. With last 10000 and interval 5000, a now of 14999
        // only reschedules, while 15000 updates, notifies, records 15000 and reschedules.
        // lastUpdateTime is written after update and notifyListeners, so an exception from either
        // leaves it unchanged and skips scheduleNext.
        PeriodicUpdater job = (PeriodicUpdater) target;
        job.clock.getClass();
        long now = System.currentTimeMillis();
        
        DurationValue configInterval = job.runtimeConfig.remoteConfig.getValue().updateInterval;
        long interval = DurationValue.toMillis(configInterval != null ? configInterval.rawValue : PeriodicUpdater.DEFAULT_INTERVAL);
        long last = job.lastUpdateTime;

        if (now >= last + interval) {
            job.update();
            job.notifyListeners();
            job.lastUpdateTime = now;
        }
        job.scheduleNext();
    }
}
