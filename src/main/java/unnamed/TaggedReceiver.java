/*
 * Routes each broadcast to one handler, chosen by the kind byte fixed at construction, and casts
 * the stored target to the type that kind expects. Most kinds call one target method or post work
 * to an executor. Others filter by intent action, skip the initial sticky broadcast, pass the
 * intent on to other registered receivers, or turn update extras into an install state for
 * listeners. The two convenience constructors fix kind 11 for a playback event sink and kind 20
 * for a measurement service; any kind outside 0 to 19 reaches the measurement branch. A target
 * whose type does not match its kind makes onReceive throw a ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TaggedReceiver extends BroadcastReceiver {
   /**
    * Receives the callback; its runtime type must match the cast made in the branch for the kind.
    */
   public final Object target;
   // Selects how onReceive treats the target.
   public final byte kind;

   public TaggedReceiver(byte kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind 11, so the sink receives an event only for the audio-becoming-noisy action.
    */
   public TaggedReceiver(ValueDispatcher2 valueDispatcher2, PlaybackEventSink eventSink) {
      super();
      this.kind = 11;
      this.target = eventSink;
   }

    /**
     * Fixes kind 20, which falls to the default branch for measurement actions.
     */
    public TaggedReceiver(MeasurementService app) {
        super();
        this.kind = 20;
        this.target = app;
    }

    /**
     * Callback invoked when this receiver receives a broadcast Intent. <code>intent</code> will
     * receive the Intent that was received.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each arrow case casts target to its own type and never falls through into the next case.
        switch (kind) {
            case 0 -> {
                ReceiverHost host = (ReceiverHost) target;
                // The broadcast is not handled inline; a HostTask tagged 2 is queued on the host's
                // executor.
                host.executor.execute(new HostTask(host, (byte) 2));
            }

            case 1 -> ((RefreshTarget) target).refresh();

            case 2 -> {
                ServiceConnectionManager serviceConnectionManager2 = (ServiceConnectionManager) target;
                // Android replays the last sticky broadcast when a receiver registers; skipping
                // that first delivery means only real changes update the audio capabilities.
                boolean bl = isInitialStickyBroadcast();
                if (!bl) {
                    // The device list, audio attributes and routed device are gathered from the
                    // manager before parsing, so the capabilities reflect the manager's current
                    // setup.
                    List m = serviceConnectionManager2.getDevices();
                    AudioAttributesHolder attributes = (AudioAttributesHolder) serviceConnectionManager2.attributes;
                    AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) serviceConnectionManager2.routedDevice;
                    serviceConnectionManager2.onCapabilitiesChanged(
                            AudioCapabilitiesReader.fromIntent(context, intent, attributes, audioDeviceInfo, m));
                }
            }

            case 3 -> {
                // These calls throw a NullPointerException when either argument is null, before
                // any tracker logic runs.
                context.getClass();
                intent.getClass();
                BroadcastStateTracker tracker = ((BroadcastStateTracker) target);
                // trackerKind 0 handles charging actions, 1 handles battery-level actions, and any
                // other value handles storage actions.
                switch(tracker.trackerKind) {
                    default: {
                        // A missing action ends this branch without logging or any state change.
                        String action = intent.getAction();
                        if (action == null) {
                            break;
                        }

                        Logger4.get().log(StorageTrackerInfo.TAG, "Received " + intent.getAction());
                        String action2 = intent.getAction();
                        if (action2 != null) {
                            // The hash switch narrows to one candidate and equals confirms it, so
                            // a colliding action string cannot change the state; low storage sets
                            // false and storage OK sets true.
                            switch (action2.hashCode()) {
                                case -1181163412:
                                    if (action2.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                        tracker.setState(false);
                                    }
                                    break;
                                case -730838620:
                                    if (action2.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        tracker.setState(true);
                                    }
                            }
                        }
                        break;
                    }
                    case 1: {
                        String action = intent.getAction();
                        if (action == null) {
                            break;
                        }

                        Logger4.get().log(BatteryTrackerInfo.TAG, "Received " + intent.getAction());
                        String action2 = intent.getAction();
                        if (action2 != null) {
                            // Same narrowing as above: battery okay sets true and battery low sets
                            // false.
                            switch (action2.hashCode()) {
                                case -1980154005:
                                    if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                        tracker.setState(true);
                                    }
                                    break;
                                case 490310653:
                                    if (action2.equals("android.intent.action.BATTERY_LOW")) {
                                        tracker.setState(false);
                                    }
                            }
                        }
                        break;
                    }
                    case 0: {
                        String action = intent.getAction();
                        if (action == null) {
                            break;
                        }

                        Logger4.get().log(ChargingTrackerInfo.TAG, "Received ".concat(action));
                        // Power disconnected and discharging both set false, power connected and
                        // charging both set true, and any other action leaves the state unchanged.
                        switch (action) {
                            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                tracker.setState(false);
                                break;
                            case "android.os.action.DISCHARGING":
                                tracker.setState(false);
                                break;
                            case "android.os.action.CHARGING":
                                tracker.setState(true);
                                break;
                            case "android.intent.action.ACTION_POWER_CONNECTED":
                                tracker.setState(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            case 4 -> {
                String action = intent.getAction();
                // Putting the constant first lets a null action compare false instead of throwing.
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    ScreenOffDialog dialog = (ScreenOffDialog) target;
                    dialog.dismiss();
                }
            }

            case 5 -> {
                String action = intent.getAction();
                if (Objects.equals(action, "android.intent.action.MEDIA_BUTTON")) {
                    // Only an intent carrying a key event is passed on to the legacy media
                    // controller; others are ignored.
                    KeyEvent keyEvent = ContextProvider.getKeyEvent(intent);
                    if (keyEvent != null) {
                        androidx.media3.session.legacy.a mediaControllerCompat2 = (androidx.media3.session.legacy.a) ((SessionHolder) ((SessionHandler) this.target).sessionLink.holder).legacyController;
                        mediaControllerCompat2.a.dispatchMediaButtonEvent(keyEvent);
                    }
                }
            }

            case 6 -> {
                NetworkMonitor networkMonitor = (NetworkMonitor) target;
                // Queues a DispatchRunnable tagged 12, carrying this receiver and the context, on
                // the monitor's executor.
                networkMonitor.executor.execute(new DispatchRunnable(this, context, (byte) 12));
            }

            case 7 -> ((StateSyncTarget) target).sync();

            case 8 -> {
                ChangeTarget changeTarget = (ChangeTarget) target;
                // Skips the sticky replay delivered at registration, so onChanged fires only for
                // later broadcasts.
                boolean bl = isInitialStickyBroadcast();
                if (!bl) {
                    changeTarget.onChanged();
                }
            }

            case 9 -> ((ReceiverTask) target).handle();

            // The intent's contents are ignored; each broadcast reports status 3.
            case 10 -> ((StatusTarget) target).notifyStatus(3);

            case 11 -> {
                String action = intent.getAction();
                if ("android.media.AUDIO_BECOMING_NOISY".equals(action)) {
                    PlaybackEventSink eventSink = (PlaybackEventSink) target;
                    PlaybackEvent event;
                    // Event code 6 is sent only for the audio-becoming-noisy action.
                    event = new PlaybackEvent((byte) 6);
                    eventSink.send(event);
                }
            }

            case 12 -> {
                ScreenStateMonitor screenStateMonitor = (ScreenStateMonitor) target;
                // Matching receivers are collected first and called afterwards, all under the
                // monitor's lock, so a callback that changes the map on this thread does not
                // disturb the iteration.
                synchronized (screenStateMonitor) {
                    List<BroadcastReceiver> collection = new ArrayList<>();
                    Set<Map.Entry> entrySet = (Set<Map.Entry>) screenStateMonitor.pendingReceivers.entrySet();
                    for (Map.Entry entry : entrySet) {
                        IntentFilter intentFilter = (IntentFilter) entry.getValue();
                        String action = intent.getAction();
                        boolean matches = intentFilter.hasAction(action);
                        if (matches) {
                            collection.add((BroadcastReceiver) entry.getKey());
                        }
                    }

                    for (BroadcastReceiver broadcastReceiver : collection) {
                        broadcastReceiver.onReceive(context, intent);
                    }
                }
            }

            case 13 -> ((EventTarget) target).handle();

            case 14 -> {
                ScreenStateListener screenListener = (ScreenStateListener) target;
                String action = intent.getAction();
                // A null action, or any action other than screen on or off, is ignored.
                if (action != null) {
                    if (action.equals("android.intent.action.SCREEN_ON")) {
                        screenListener.onScreenOn();
                    } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                        screenListener.onScreenOff();
                    }
                }
            }

            case 15 -> ((UpdateTarget) target).handle();

            case 16 -> {
                ContextTask task = new ContextTask(this, context, (byte) 16);
                ExecutorHost host = (ExecutorHost) target;
                host.executor.execute(task);
            }

            case 17 -> {
                ListenerRegistry registry = (UpdateListenerRegistry) (ListenerRegistry) target;
                // Broadcasts for another package are only logged; extras are listed and listeners
                // notified only when the package name equals this app's own.
                boolean bl = context.getPackageName().equals(intent.getStringExtra("package.name"));
                PlayLogger logger = registry.logger;
                if (bl) {
                    logger.log("List of extras in received intent:");
                    // getExtras cannot be null here, because the package name check above already
                    // found a matching extra.
                    Set<String> keySet = intent.getExtras().keySet();
                    for (String s : keySet) {
                        Object[] objArr = new Object[2];
                        objArr[0] = s;
                        objArr[1] = intent.getExtras().get(s);
                        registry.logger.log("Key: %s; value: %s", objArr);
                    }
                    logger = registry.logger;
                    logger.log("List of extras in received intent needed by fromUpdateIntent:");
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = "install.status";
                    // A missing integer extra is read as 0, so an absent status or error code is
                    // logged as 0.
                    objArr2[1] = intent.getIntExtra("install.status", 0);
                    logger.log("Key: %s; value: %s", objArr2);
                    objArr2 = new Object[2];
                    objArr2[0] = "error.code";
                    objArr2[1] = intent.getIntExtra("error.code", 0);
                    logger.log("Key: %s; value: %s", objArr2);
                    Object[] objArr3 = new Object[1];
                    // The install state is built from status, downloaded bytes, total bytes, error
                    // code and package name, with any missing number as 0.
                    objArr3[0] = new com.google.android.play.core.install.zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", objArr3);
                    com.google.android.play.core.install.zza installState = (com.google.android.play.core.install.zza) objArr3[0];
                    synchronized(registry) {
                        // Listeners are iterated over a HashSet copy, so a listener that
                        // unregisters during onStateUpdate does not break the loop.
                        Iterator hashSetIterator = new HashSet(registry.listeners).iterator();
                        while (hashSetIterator.hasNext()) {
                            InstallStateListener listener = (InstallStateListener) hashSetIterator.next();
                            listener.onStateUpdate(installState);
                        }
                    }
                } else {
                    logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", new Object[]{intent.getStringExtra("package.name")});
                }
            }

            case 18 -> {
                ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) target;
                // As with kind 2, the initial sticky broadcast is skipped so only real changes
                // reach onCapabilitiesUpdated.
                boolean bl = isInitialStickyBroadcast();
                if (!bl) {
                    serviceConnectionManager.onCapabilitiesUpdated(AudioCapabilitiesParser.fromIntent(context, intent, (AudioAttributesRecord) serviceConnectionManager.attributes, (AudioDeviceInfo) serviceConnectionManager.routedDevice, serviceConnectionManager.getDeviceList()));
                }
            }

            case 19 -> {
                AppInfoProvider appInfoProvider = (AppInfoProvider) target;
                String action = intent.getAction();
                // USER_PRESENT sets userPresent, SCREEN_OFF clears it, and other actions leave it
                // unchanged.
                if (Objects.equals(action, "android.intent.action.USER_PRESENT")) {
                    appInfoProvider.userPresent = true;
                } else {
                    action = intent.getAction();
                    if ("android.intent.action.SCREEN_OFF".equals(action)) {
                        appInfoProvider.userPresent = false;
                    }
                }
            }

            default -> {
                // Kind 20 and every other value without a case arrive here.
                MeasurementService service = (MeasurementService) target;
                // A null intent or a null action each log a warning and return without scheduling
                // work.
                if (intent == null) {
                    MeasurementLog log = service.logger;
                    MeasurementService.checkInitialized(log);
                    log.warn.log("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        MeasurementLog log = service.logger;
                        MeasurementService.checkInitialized(log);
                        log.warn.log("App receiver called with null action");
                    } else {
                        // A confirmed action schedules its task and returns; a matching hash whose
                        // text differs, or any other action, falls through to the unknown-action
                        // warning.
                        switch (action.hashCode()) {
                            case 1279883384:
                                if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                                    MeasurementLog log = service.logger;
                                    MeasurementService.checkInitialized(log);
                                    log.verbose.log("[sgtm] App Receiver notified batches are available");
                                    MeasurementScheduler scheduler = service.scheduler;
                                    MeasurementService.checkInitialized(scheduler);
                                    // The batches task is given this receiver, while the triggers
                                    // task below is given the service itself.
                                    scheduler.schedule(new MeasurementTask((byte) 26, this));
                                    return;
                                }
                                break;
                            case -1928239649:
                                if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                                    // Trigger notifications depend on a config flag checked after
                                    // ensureLoaded; when the flag is off the broadcast is dropped
                                    // with no log entry.
                                    HeapBufferdTimeout.ensureLoaded();
                                    if (!service.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                                        return;
                                    }
                                    MeasurementLog log = service.logger;
                                    MeasurementService.checkInitialized(log);
                                    log.verbose.log("App receiver notified triggers are available");
                                    MeasurementScheduler scheduler = service.scheduler;
                                    MeasurementService.checkInitialized(scheduler);
                                    scheduler.schedule(new MeasurementTask((byte) 28, service));
                                    return;
                                }
                                break;
                        }

                        // Reached only when neither known action matched.
                        MeasurementLog log = service.logger;
                        MeasurementService.checkInitialized(log);
                        log.warn.log("App receiver called with unknown action");
                    }
                }
            }
        }
    }
}
