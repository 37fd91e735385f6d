/*
 * Produces one of many no-argument results, selected by a kind byte fixed at construction, so each
 * instance always takes the same branch of invoke. Some branches build objects: a frame clock tied
 * to the main looper's Choreographer, main-thread handlers, Airship-backed bindings, or action
 * wrappers. Most return a fixed log message, and any unlisted kind gets the default message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.sourcepoint.mobile_core.models.consents.AttCampaign;
import com.urbanairship.Airship;
import com.urbanairship.iam.actions.CancelSchedulesAction;
import com.urbanairship.iam.actions.LandingPageAction;
import com.urbanairship.iam.actions.SceneAction;
import com.urbanairship.iam.actions.ScheduleAction;

public final class InvokeByKind implements ComposeLambda2 {

    /**
     * Selects the branch of invoke; values 0 to 28 have their own cases and anything else,
     * including negative bytes, uses the default.
     */
    public final byte kind;

    public InvokeByKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // fail never returns
                LocalContext.fail("LocalView");
                // Reached only if fail returns; the throw ends the branch without a value.
                throw null;
            case 1: {
                Object companion = FrameClock.DEFAULT;
                Choreographer choreographer;
                // On the main thread the Choreographer is read directly; on any other thread it
                // comes from running ChoreographerTask on the main dispatcher.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    // the Choreographer has to be obtained on the main thread
                    MainDispatcher main = DispatcherRegistry.main;
                    choreographer = (Choreographer) CoroutineRunner.runBlocking(MainDispatcherHolder.dispatcher, new ChoreographerTask(2, null, (byte) 0));
                }
                // The handler is bound to the main looper whichever thread calls this.
                Handler handler = HandlerFactory.createAsync(Looper.getMainLooper());
                FrameClock frameClock = new FrameClock(choreographer, handler);
                // The frame clock and its own clock field are combined into the single returned
                // value.
                return ContextCombiner.combine(frameClock, frameClock.clock);
            }
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Kinds 5, 8 to 11 and 20 to 28, plus the default, return message text only.
                return "Failed to clear cache";
            case 6:
                return Airship.d().automation.create();
            case 7:
                return Airship.c().registry.build();
            case 8:
                return "Failed to inflate async layout JSON";
            case 9:
                return "Failed to load layout";
            case 10:
                return "Failed to cache assets, no assets cache provided";
            case 11:
                return "Failed to generate layout request";
            case 12:
                return new Handler(Looper.getMainLooper());
            case 13:
                return AttCampaign.a();
            case 14: {
                // Kinds 14 and 15 differ only in their source, Airship.d() or Airship.c(), and in
                // the flag byte, 1 or 0.
                AirshipServices services = Airship.d();
                DataStore dataStore = services.dataStore;
                return new ClockBinding(services, dataStore, (byte) 1);
            }
            case 15: {
                AirshipRuntime runtime = Airship.c();
                DataStore dataStore = runtime.dataStore;
                return new ClockBinding(runtime, dataStore, (byte) 0);
            }
            case 16:
                // Kinds 16 to 19 each wrap a new action instance with null and 6, so every call
                // returns a fresh wrapper.
                return new ActionWrapper(new CancelSchedulesAction(0), null, 6);
            case 17:
                return new ActionWrapper(new ScheduleAction(0), null, 6);
            case 18:
                return new ActionWrapper(new LandingPageAction(0), null, 6);
            case 19:
                return new ActionWrapper(new SceneAction(0), null, 6);
            case 20:
                // Built on every call from the text of ScheduleType.ACTIONS.
                return "Cancelling schedules with type " + ScheduleType.ACTIONS + ")";
            case 21:
                return "Failed to prepare schedule data";
            case 22:
                return "Failed to prepare actions";
            case 23:
                return "Failed to prepare schedule data";
            case 24:
                return "Failed to prepare message";
            case 25:
                return "Processing constraints";
            case 26:
                return "Processing automations";
            case 27:
                return "Failed to process constraints, skipping update.";
            case 28:
                return "Subscriber finished update";
            default:
                return "Failed to convert schedule.";
        }
    }
}
