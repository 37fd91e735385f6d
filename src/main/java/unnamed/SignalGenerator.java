/*
 * Builds a signal configuration from runtime flags, creates or reuses a process-wide SignalsClient
 * with it, and on the first run per collector starts every signal provider. Signal and
 * click-signal queries are forwarded to that client, and touch input is turned into motion events
 * for it. getViewSignals waits on the collector's startup future with a timeout and turns failures
 * into short status strings. A component's collector must have been started by this constructor
 * before getViewSignals is called, since that method requires initFuture to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalGenerator implements AdSignalSource {
    public final Context context;
    public final SignalsClient signalsImpl;

    public SignalGenerator(Context context, VersionInfoParcel versionInfo) {
        int flagEnum;
        this.context = context;
        FlagKey deviceSignalsType = FlagConstants.SIGNALS_MODE;
        // Flags are read from FlagHolder.instance and unboxed directly, so a missing value throws
        // NullPointerException and a value of another boxed type throws ClassCastException.
        int activeVersion = ((Integer) FlagHolder.instance.flags.get(deviceSignalsType)).intValue();
        // Maps the configured mode to the signal mode stored in the config
        if (activeVersion != 1) {
            // Mode 1 maps to 2, 2 to 3, 3 to 4, and any other value, such as 0, to 3.
            if (activeVersion != 2) {
                flagEnum = activeVersion != 3 ? 3 : 4;
            } else {
                flagEnum = 3;
            }
        } else {
            flagEnum = 2;
        }

        MessageBuilder accelerometerSignal = AccelerometerConfig.newBuilder();

        FlagKey accuracyThresholdFlag = FlagConstants.ACCURACY_THRESHOLD;
        float accuracyThreshold = ((Float) FlagHolder.instance.flags.get(accuracyThresholdFlag));
        accelerometerSignal.copyOnWrite();
        ((AccelerometerConfig) accelerometerSignal.instance).setAccuracyThreshold(accuracyThreshold);
        // The built accelerometer and activity configs are nested into SignalConfig further down,
        // after every flag field has been set.
        AccelerometerConfig accelerometerConfig = (AccelerometerConfig) accelerometerSignal.build();

        MessageBuilder activityRecognitionSignal = ActivityRecognitionConfig.newBuilder();

        FlagKey collectionFlag = FlagConstants.ACTIVITY_COLLECTION_ENABLED;
        boolean collectActivity = ((Boolean) FlagHolder.instance.flags.get(collectionFlag)).booleanValue();
        activityRecognitionSignal.copyOnWrite();
        ((ActivityRecognitionConfig) activityRecognitionSignal.instance).setCollectionEnabled(collectActivity);
        FlagKey refreshIntervalFlag = FlagConstants.ACTIVITY_REFRESH_INTERVAL;
        long activityRefreshInterval = ((Long) FlagHolder.instance.flags.get(refreshIntervalFlag)).longValue();
        activityRecognitionSignal.copyOnWrite();
        ((ActivityRecognitionConfig) activityRecognitionSignal.instance).setRefreshInterval(activityRefreshInterval);
        ActivityRecognitionConfig activityConfig = (ActivityRecognitionConfig) activityRecognitionSignal.build();

        MessageBuilder signalBuilder = SignalConfig.newBuilder();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setSignalsMode(flagEnum);
        String afmaVersion = versionInfo.afmaVersion;
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setAfmaVersion(afmaVersion);
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setDefaultOption();
        FlagKey bField2Enabled = FlagConstants.SECONDARY_FIELD_ENABLED;
        boolean secondaryFieldValue = ((Boolean) FlagHolder.instance.flags.get(bField2Enabled)).booleanValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setSecondaryFieldEnabled(secondaryFieldValue);
        FlagKey clickSignalsEnabled = FlagConstants.CLICK_SIGNALS_ENABLED;
        boolean clickSignalsValue = ((Boolean) FlagHolder.instance.flags.get(clickSignalsEnabled)).booleanValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setClickSignalsEnabled(clickSignalsValue);
        FlagKey shufflerIntensityEnabled = FlagConstants.SHUFFLER_INTENSITY_ENABLED;
        boolean shufflerIntensityValue = ((Boolean) FlagHolder.instance.flags.get(shufflerIntensityEnabled)).booleanValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setShufflerIntensityEnabled(shufflerIntensityValue);
        FlagKey shuffleFlag = FlagConstants.SHUFFLE_MODE;
        // Shuffling is enabled only when SHUFFLE_MODE is exactly -1; any other value, including 0,
        // disables it.
        boolean shouldShuffle = ((Integer) FlagHolder.instance.flags.get(shuffleFlag)).intValue() == -1;
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setShuffleEnabled(shouldShuffle);
        FlagKey timeoutFlag = FlagConstants.SIGNALS_TIMEOUT;
        // Timeout and tensor threshold are Integer flags widened to long, while MAX_SIGNAL_COUNT
        // is already stored as a Long.
        long timeoutValue = ((Integer) FlagHolder.instance.flags.get(timeoutFlag)).intValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setTimeout(timeoutValue);
        FlagKey maxSignalCountFlag = FlagConstants.MAX_SIGNAL_COUNT;
        long maxSignals = ((Long) FlagHolder.instance.flags.get(maxSignalCountFlag)).longValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setMaxSignalCount(maxSignals);
        FlagKey tensorFlag = FlagConstants.TENSOR_THRESHOLD;
        long tensorBundleThreshold = ((Integer) FlagHolder.instance.flags.get(tensorFlag)).intValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setTensorThreshold(tensorBundleThreshold);
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setAccelerometerConfig(accelerometerConfig);
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setActivityRecognitionConfig(activityConfig);
        FlagKey e_foregroundActivityFlag = FlagConstants.FOREGROUND_ACTIVITY_ENABLED;
        boolean isForegroundActivity = ((Boolean) FlagHolder.instance.flags.get(e_foregroundActivityFlag)).booleanValue();
        signalBuilder.copyOnWrite();
        ((SignalConfig) signalBuilder.instance).setForegroundActivityEnabled(isForegroundActivity);
        SignalConfig signalConfig = (SignalConfig) signalBuilder.build();

        Scheduler scheduler = SchedulerHolder.instance;
        SignalsClient client;
        // Only the first SignalGenerator in the process builds a client; later ones reuse
        // SignalsClient.instance, so the signalConfig built above is not used for them.
        synchronized (SignalsClient.lock) {
            client = SignalsClient.instance;
            if (client == null) {
                context.getClass();
                scheduler.getClass();
                SignalsComponentBuilder componentBuilder = new SignalsComponentBuilder(scheduler, context, signalConfig);
                client = new SignalsClient();
                // The component comes from the builder's provider and stays on the client; the
                // collector, event logger, cleanup provider and trace store used below all come
                // from it.
                client.component = (SignalsComponent) ((ComponentProvider) componentBuilder.componentProvider).get();
                SignalsClient.instance = client;
            }
        }
        this.signalsImpl = client;

        SignalCollector signalCollector = ((SignalsComponent) this.signalsImpl.component).collector;
        synchronized (signalCollector) {
            // Starts collecting the signals only once per collector
            if (signalCollector.initFuture == null) {
                // Every provider's collect() result is combined into one list future, then
                // transformed on the collector's executor into the startup future that
                // getViewSignals later waits on.
                Set signalProviders = (Set) signalCollector.signalProviders.get();
                ArrayList traces = new ArrayList<>(signalProviders.size());
                for (SignalTask provider : (Set<SignalTask>) signalProviders) {
                    traces.add(provider.collect());
                }
                EventLogger trace = (EventLogger) signalCollector.loggerProvider.get();
                AllAsListFuture combined = new AllAsListFuture(ListUtils.copyOf(traces), true);
                ExecutorService executor = signalCollector.executor;
                SignalFuture result = LocaleUtils.transform(combined, FutureFunctions.COMPLETION, executor);
                trace.trackFuture(2, result);
                signalCollector.initFuture = result;
                // Startup providers run only after initFuture is set, and their results are
                // neither kept nor waited on.
                for (SignalTask provider : (Set<SignalTask>) signalCollector.startupProviders.get()) {
                    provider.collect();
                }
                if (signalCollector.initFuture == null) throw null;
            }
        }
    }

    @Override
    public final String getSignals(Context context) {
        return this.signalsImpl.getSignals(context);
    }

    @Override
    public final String getClickSignals(Context context, String signal, View view) {
        return this.signalsImpl.getClickSignals(context, signal, view);
    }

    @Override
    public final void addTouchEvent(int x, int y, int time) {
        MotionEvent motionEvent;
        ViewUtils viewUtils = AdsServices.instance.viewUtils;
        Context localContext = this.context;
        float adjustedX = ViewUtils.toPixels(localContext, x);
        float adjustedY = ViewUtils.scaleToPixels(localContext.getResources().getDisplayMetrics(), y);

        // Replays a down, a move and an up event at the given point
        motionEvent = MotionEvent.obtain(0L, time, 0, adjustedX, adjustedY, 0);
        SignalsClient eventHandler = this.signalsImpl;
        eventHandler.addMotionEvent(motionEvent);
        // Each event is recycled right after addMotionEvent returns, so the object may be reused
        // by the system afterwards and must not be held by reference.
        motionEvent.recycle();

        float scaledX = ViewUtils.scaleToPixels(localContext.getResources().getDisplayMetrics(), x);
        float scaledY = ViewUtils.scaleToPixels(localContext.getResources().getDisplayMetrics(), y);

        // The move and up events share the scaled point and the same event time, with a downTime
        // of 0 for all three events.
        motionEvent = MotionEvent.obtain(0L, time, 2, scaledX, scaledY, 0);
        eventHandler.addMotionEvent(motionEvent);
        motionEvent.recycle();

        motionEvent = MotionEvent.obtain(0L, time, 1, scaledX, scaledY, 0);
        eventHandler.addMotionEvent(motionEvent);
        motionEvent.recycle();
    }

    @Override
    public final void addMotionEvent(MotionEvent motionEvent) {
        // Null events are ignored rather than forwarded.
        if (motionEvent == null) return;
        this.signalsImpl.addMotionEvent(motionEvent);
    }

    @Override
    public final String getClickSignalsForActivity(Context context, String signal, View view, Activity activity) {
        // activity is not used; the result matches getClickSignals for the same context, signal
        // and view.
        return this.signalsImpl.getClickSignals(context, signal, view);
    }

    @Override
    public final void setStackTrace(StackTraceElement[] trace) {
        SignalsClient gmsgHandler = this.signalsImpl;
        // Arrays.asList only wraps the caller's array, but addAll copies the elements into the
        // store's list, so later changes to trace do not reach the store.
        List<StackTraceElement> traceList = Arrays.asList(trace);
        StackTraceStore utility = ((SignalsComponent) gmsgHandler.component).traceModule.store;
        // clear and addAll run under the store's monitor, so code locking the same store never
        // sees a half-replaced list.
        synchronized (utility) {
            ArrayList stackTraces = utility.elements;
            stackTraces.clear();
            stackTraces.addAll(traceList);
        }
    }

    @Override
    public final void registerView(View view) {
    }

    @Override
    public final String getViewSignals(Context context, View view, Activity activity) {
        SignalsComponent component = (SignalsComponent) this.signalsImpl.component;
        CleanupProvider cleanup = component.cleanupProvider;
        EventLogger ccmController = component.eventLogger;
        // The event opened here is ended in finally, together with a call to the cleanup provider,
        // on every exit path including rethrown errors.
        LoggedEvent event = ccmController.startEvent(4);
        try {
            event.begin();
            SignalCollector signalManager = component.collector;
            SignalFuture futureContext;
            // initFuture is read under the collector's lock, the lock the constructor holds when
            // setting it; it is null if collection never started.
            synchronized (signalManager) {
                futureContext = signalManager.initFuture;
                if (futureContext == null) throw null;
            }
            AsyncStep callback = new AsyncStep(component, context, view, activity, (byte) 7);
            InlineExecutor executor = InlineExecutor.INSTANCE;
            // The AsyncStep runs on an inline executor once the startup future completes, so view
            // signals are computed only after startup collection is done.
            SignalFuture contextFuture = LocaleUtils.transformAsync(futureContext, callback, executor);
            // The wait is bounded by the component's timeoutMs; with 200, a result later than 200
            // ms takes the TimeoutException branch.
            return (String) contextFuture.get(component.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // On timeout the event logger records 57 and the caller receives the string "17".
            ccmController.recordCode(57);
            return Integer.toString(17);
        } catch (ExecutionException e) {
            // The cause of the ExecutionException is recorded when present, otherwise the wrapper
            // itself; the caller receives "3".
            Throwable tt = e;
            Throwable th = tt.getCause();
            if (th != null) {
                tt = th;
            }
            event.recordError(tt);
            return Integer.toString(3);
        } catch (InterruptedException itr) {
            // Restores the interrupt flag that get() cleared, so callers up the stack still see
            // the interruption; the result is an empty string.
            Thread.currentThread().interrupt();
            event.recordError(itr);
            return "";
        } catch (Throwable th) {
            // Any other failure is recorded on the event and rethrown unchanged.
            event.recordError(th);
            throw th;
        } finally {
            event.end();
            cleanup.get();
        }
    }

    @Override
    public final String getDefaultSignals(Context context) {
        // Returns the same as getSignals; there is no separate default path.
        return this.signalsImpl.getSignals(context);
    }
}
