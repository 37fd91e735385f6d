/*
 * A single Runnable that carries a kind byte and a target object. When run, it casts the target to
 * the type that kind expects and does one of many unrelated jobs: activity recreation, an ad-id
 * fetch timeout, Compose semantics and content-capture checks, a spring-animation frame tick,
 * countdowns, web-view bridge flushing and assorted one-line callbacks. The kind chosen at
 * construction must match the target's type, or run throws ClassCastException. Any kind without
 * its own case, including values above 28, runs the dropdown-sync default.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.qonversion.android.sdk.internal.billing.BillingClientHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.rendering.utils.helpers.AdvertisingIdManager;

public final class TaskRunnable2 implements Runnable {

    /**
     * Selects the case in run and stays fixed for the life of the object.
     */
    public final byte kind;
    /**
     * The receiver for the chosen job; its expected type differs per kind.
     */
    public final Object target;

    public TaskRunnable2(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Refresher) target).refresh();
                return;
            case 1: {
                // Recreates an activity unless it is already finishing. From API 28 the plain
                // recreate is used; below that a reflective relaunch may be tried first, and any
                // failure or missing field falls back to plain recreate.
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRecreator.handler;
                Method method = ActivityRecreator.relaunchMethod;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 28) {
                    activity.recreate();
                } else {
                    // The reflective path needs the relaunch method on API 26 and 27, and at least
                    // one of the host or client fields on any version. Example: API 27 with no
                    // method skips to plain recreate, while API 25 with no method still proceeds
                    // if a host or client field exists.
                    if ((sdk != 26 && sdk != 27 || method != null) && (ActivityRecreator.hostField != null || ActivityRecreator.clientField != null)) {
                        try {
                            // A null token or record drops out of the block to the plain recreate
                            // below.
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token != null) {
                                Object record = ActivityRecreator.recordField.get(activity);
                                if (record != null) {
                                    Application app = activity.getApplication();
                                    LifecycleCallbacks lc = new LifecycleCallbacks(activity);
                                    app.registerActivityLifecycleCallbacks(lc);
                                    handler.post(new DelayedCall(lc, token, (byte) 5));
                                    // Only API 26 and 27 use the reflective invoke; lower versions
                                    // that reach this point still call recreate, but with the
                                    // callbacks registered and the delayed call queued.
                                    boolean useInvoke = sdk == 26 || sdk == 27;
                                    try {
                                        if (useInvoke) {
                                            method.invoke(record, token, null, null, 0, Boolean.FALSE, null, null, false, false);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally so the cleanup is queued even when
                                        // invoke throws; that exception is then caught by the
                                        // outer handler and a plain recreate follows.
                                        handler.post(new CleanupCall(app, lc, (byte) 8));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable t) {
                            // fall back to a plain recreate below
                        }
                    }
                    activity.recreate();
                }
                return;
            }
            case 2: {
                AdvertisingIdManager.FetchTask task = (AdvertisingIdManager.FetchTask) target;
                // A fetch still running when this fires is cancelled with interruption, and the
                // shared static task reference is cleared; a finished fetch is left alone.
                if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    LogUtil.d(3, "AdvertisingIdManager", "Canceling advertising id fetching due to timeout.");
                    task.cancel(true);
                    AdvertisingIdManager.fetchTask = null;
                }
                return;
            }
            case 3: {
                SemanticsHolder holder = (SemanticsHolder) target;
                // Layout is brought up to date before semantics are checked, and each step has its
                // own trace section.
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    holder.layoutNode.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    holder.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Only reached if both steps return normally; an exception leaves semanticsDirty
                // set.
                holder.semanticsDirty = false;
                return;
            }
            case 4: {
                ContentCaptureHolder holder = (ContentCaptureHolder) target;
                // Nothing happens while detached.
                if (holder.isAttached()) {
                    AndroidOwner owner = holder.owner;
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        // Layout is refreshed before any ids are compared.
                        owner.measureAndLayout(true);
                        SnapshotMap map = holder.snapshotMap;
                        int[] keys = map.keys;
                        long[] meta = map.metadata;
                        // Metadata is read in 64-bit groups of eight one-byte slots; with fewer
                        // than two words the scan is skipped.
                        int limit = meta.length - 2;
                        // visit every occupied slot of the map's packed metadata groups
                        if (limit >= 0) {
                            int i = 0;
                            while (true) {
                                long cs = meta[i];
                                if ((-9187201950435737472L & (~cs << 7) & cs) != -9187201950435737472L) {
                                    // n is 8 for every group except the last one, at i == limit,
                                    // where it is 7: there i - limit is 0, ~0 is -1 and -1 >>> 31
                                    // is 1.
                                    int n = 8 - (~(i - limit) >>> 31);
                                    for (int j = 0; j < n; j++) {
                                        // A slot byte below 128 marks an occupied entry, whose key
                                        // sits at group*8 + slot; for example, group 2, slot 3
                                        // gives index 19.
                                        if ((255 & cs) < 128) {
                                            int id = keys[(i << 3) + j];
                                            // Each id the snapshotter no longer contains gets a
                                            // disappear event queued and a signal sent on the
                                            // event flow.
                                            if (!holder.snapshotter().contains(id)) {
                                                holder.pendingEvents.add(new ContentCaptureEvent(id, holder.sessionId, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                holder.eventFlow.send(UnitValue.INSTANCE);
                                            }
                                        }
                                        cs >>= 8;
                                    }
                                    // Only the last group has n below 8, so the scan ends there.
                                    if (n != 8) {
                                        break;
                                    }
                                }
                                if (i == limit) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events come from the semantics root after the disappear
                            // events; then updateChanges and flushEvents run, in that order.
                            holder.sendAppearEvents(owner.getSemanticsOwner().getRootNode(), holder.rootId);
                        } finally {
                            Trace.endSection();
                        }
                        holder.updateChanges(holder.snapshotter());
                        holder.flushEvents();
                        // Cleared only on normal completion; the outer finally just closes the
                        // trace.
                        holder.sendPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 5: {
                // The clock that ticks is the one held by the target's holder, not the target
                // itself.
                FrameClock clock = (FrameClock) ((FrameClock) target).holder.clock;
                long now = SystemClock.uptimeMillis();
                ArrayList list = clock.animations;
                // A second clock read serves as the cutoff for delayed entries, separate from now,
                // which is used for elapsed time.
                long maxTime = SystemClock.uptimeMillis();
                for (int i = 0; i < list.size(); i++) {
                    FrameAnimation anim = (FrameAnimation) list.get(i);
                    // Null slots are skipped; finishing animations leave nulls behind, as handled
                    // below.
                    if (anim != null) {
                        Long expiry = (Long) clock.times.get(anim);
                        if (expiry != null) {
                            // An animation whose recorded time is at or after the cutoff is
                            // skipped this frame; once that time has passed, its entry is removed
                            // and it is stepped from then on.
                            if (expiry.longValue() >= maxTime) {
                                continue;
                            }
                            clock.times.remove(anim);
                        }
                        // A lastTime of 0 marks the first frame: the time is recorded and the
                        // current value is reported without stepping.
                        if (anim.lastTime == 0) {
                            anim.lastTime = now;
                            anim.onFrame(anim.value);
                        } else {
                            long elapsed = now - anim.lastTime;
                            anim.lastTime = now;
                            float scale = FrameClock.instance().timeScale;
                            // Elapsed time is divided by the global time scale, so 16 ms at scale
                            // 0.5 becomes 32 ms and at 2.0 becomes 8 ms; a scale of 0 uses
                            // Integer.MAX_VALUE instead of dividing by zero.
                            long ms = scale == 0.0f ? Integer.MAX_VALUE : (long) (elapsed / scale);
                            boolean finished;
                            if (anim.jumpToTarget) {
                                // Float.MAX_VALUE in pendingTarget means no target change is
                                // pending.
                                if (anim.pendingTarget != Float.MAX_VALUE) {
                                    anim.physics.target = anim.pendingTarget;
                                    anim.pendingTarget = Float.MAX_VALUE;
                                }
                                anim.value = (float) anim.physics.target;
                                anim.velocity = 0.0f;
                                anim.jumpToTarget = false;
                                finished = true;
                            } else {
                                SpringPhysics phys = anim.physics;
                                float v = anim.value;
                                float vel = anim.velocity;
                                if (anim.pendingTarget != Float.MAX_VALUE) {
                                    // A pending target splits the step: half the time goes toward
                                    // the old target and the rest toward the new one. For example,
                                    // 33 ms gives two 16 ms steps, because integer division drops
                                    // the odd millisecond.
                                    StepResult r1 = phys.step(v, vel, ms / 2);
                                    anim.physics.target = anim.pendingTarget;
                                    anim.pendingTarget = Float.MAX_VALUE;
                                    StepResult r2 = anim.physics.step(r1.value, r1.velocity, ms / 2);
                                    anim.value = r2.value;
                                    anim.velocity = r2.velocity;
                                } else {
                                    StepResult r = phys.step(v, vel, ms);
                                    anim.value = r.value;
                                    anim.velocity = r.velocity;
                                }
                                anim.value = Math.max(anim.value, anim.minValue);
                                anim.value = Math.min(anim.value, anim.maxValue);
                                SpringPhysics phys2 = anim.physics;
                                // The animation counts as settled only when both speed and
                                // distance to target are under their thresholds; the value then
                                // snaps exactly to target.
                                if (Math.abs(anim.velocity) < phys2.velocityThreshold && Math.abs(anim.value - ((float) phys2.target)) < phys2.displacementThreshold) {
                                    anim.value = (float) anim.physics.target;
                                    anim.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            // Clamped again here so the jump path, which skips the clamp above,
                            // also stays within min and max.
                            anim.value = Math.min(anim.value, anim.maxValue);
                            anim.value = Math.max(anim.value, anim.minValue);
                            anim.onFrame(anim.value);
                            // Finishing unschedules the animation: its time entry is dropped, and
                            // its list slot is nulled rather than removed so index loops over that
                            // list are not shifted. isDirty then requests compaction.
                            if (finished) {
                                ArrayList cbs = anim.callbacks;
                                anim.isRunning = false;
                                FrameClock ref = FrameClock.instance();
                                ref.times.remove(anim);
                                int idx = ref.animations.indexOf(anim);
                                if (idx >= 0) {
                                    ref.animations.set(idx, null);
                                    ref.isDirty = true;
                                }
                                anim.lastTime = 0;
                                anim.isScheduled = false;
                                // Completion callbacks get the final value; null entries are
                                // skipped here and removed afterwards.
                                for (int j = 0; j < cbs.size(); j++) {
                                    if (cbs.get(j) != null) {
                                        AnimationTask task = (AnimationTask) cbs.get(j);
                                        float val = anim.value;
                                        switch (task.kind) {
                                            case 0: {
                                                ProgressIndicator indicator = (ProgressIndicator) task.target;
                                                // Acts only when the progress drawable is at level
                                                // 10000.
                                                if (indicator.getProgressDrawable() == null || indicator.getProgressDrawable().getLevel() != 10000) {
                                                    break;
                                                }
                                                ShowRunnable show = indicator.showRunnable;
                                                // 0 is View.VISIBLE; a hidden indicator only has its
                                                // pending hide cancelled.
                                                if (indicator.getVisibility() != 0) {
                                                    indicator.removeCallbacks(indicator.hideRunnable);
                                                    break;
                                                }
                                                indicator.removeCallbacks(show);
                                                long elapsedMs = SystemClock.uptimeMillis() - indicator.startTime;
                                                // A show within minDelay of startTime is deferred
                                                // for the remainder; for example, minDelay 500 with
                                                // 200 elapsed posts show 300 ms later.
                                                if (elapsedMs >= indicator.minDelay) {
                                                    show.run();
                                                    break;
                                                } else {
                                                    indicator.postDelayed(show, indicator.minDelay - elapsedMs);
                                                    break;
                                                }
                                            }
                                            default: {
                                                AnimationTarget at = (AnimationTarget) task.target;
                                                ViewTree tree = at.tree;
                                                // Written as !(val < 1) so that a value of 1 or
                                                // more, or NaN, takes the short path that only
                                                // reapplies state.
                                                if (!(val < 1.0f)) {
                                                    tree.applyState(tree, ResponseParser.TYPE_22, false);
                                                } else {
                                                    // Below 1, the root's child is detached and move is
                                                    // called twice through -1 with the stored and
                                                    // previous frame ids, leaving at.frameId at the
                                                    // previous one. Then onComplete runs, pending is
                                                    // cleared, and state is reapplied to the old child,
                                                    // if any, and to the tree.
                                                    long prevFrame = tree.lastFrameId;
                                                    ViewNode oldRoot = tree.nodeAt(0);
                                                    ViewNode oldChild = oldRoot.child;
                                                    oldRoot.child = null;
                                                    tree.move(-1L, at.frameId);
                                                    tree.move(prevFrame, -1L);
                                                    at.frameId = prevFrame;
                                                    if (at.onComplete != null) {
                                                        at.onComplete.run();
                                                    }
                                                    tree.pending.clear();
                                                    if (oldChild != null) {
                                                        oldChild.applyState(oldChild, ResponseParser.TYPE_22, true);
                                                    }
                                                    tree.applyState(tree, ResponseParser.TYPE_22, true);
                                                }
                                                // Both branches commit the tree.
                                                tree.commit();
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Removed from the end so each removal leaves the indices still to
                                // be checked unchanged.
                                for (int j = cbs.size() - 1; j >= 0; j--) {
                                    if (cbs.get(j) == null) {
                                        cbs.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                // When isDirty is set, nulls are compacted from the end for the same index reason,
                // and on API 33 and above the scheduler is told once the list is empty.
                if (clock.isDirty) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i) == null) {
                            list.remove(i);
                        }
                    }
                    if (list.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        clock.scheduler.onEmpty();
                    }
                    clock.isDirty = false;
                }
                // Another frame callback is posted as long as any animation remains.
                if (list.size() > 0) {
                    Choreographer choreo = (Choreographer) clock.choreographerRef.choreographer;
                    choreo.postFrameCallback(new FrameDispatcher(clock.frameCallback));
                }
                return;
            }
            case 6: {
                Countdown countdown = (Countdown) target;
                // All work happens under countdown.lock, and a cancelled countdown is not
                // decremented.
                synchronized (countdown.lock) {
                    if (!countdown.cancelled) {
                        long remaining = --countdown.count;
                        // Reaching exactly zero calls onZero while still holding the lock; going
                        // below zero records an IllegalStateException as the failure instead. The
                        // inner synchronized on the same monitor re-enters without blocking.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException ex = new IllegalStateException();
                                synchronized (countdown.lock) {
                                    countdown.failure = ex;
                                }
                            } else {
                                countdown.onZero();
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                DeferredUpdate du = (DeferredUpdate) target;
                // Acts only when the config is enabled.
                if (du.config.enabled) {
                    du.owner.host.updateState(3, false);
                }
                return;
            }
            case 8:
                ((ServiceConnectionManager) target).disconnect();
                return;
            case 9: {
                ThreadGuard guard = (ThreadGuard) target;
                // Reports only when run on the guard's own thread; anywhere else it does nothing.
                if (Thread.currentThread() == (Thread) guard.thread) {
                    guard.report(-1, new CoroutineErrors((byte) 9));
                }
                return;
            }
            case 10: {
                MainThreadTarget target = (MainThreadTarget) this.target;
                // Posting with zero delay to the main looper means the listener runs on the main
                // thread as a later message, even when this code already runs there.
                new Handler(Looper.getMainLooper()).postDelayed(new ListenerRunnable((byte) 3, target), 0);
                return;
            }
            case 11:
                ((LinearLayout) target).performAccessibilityAction(64, null);
                return;
            case 12:
                BillingClientHolder.reconnect((BillingClientHolder) target);
                return;
            case 13: {
                WebViewBridge bridge = (WebViewBridge) target;
                String script;
                // Everything runs under the bridge's monitor, and the ready state is locked inside
                // it while the script is read.
                synchronized (bridge) {
                    if (!bridge.isDisposed()) {
                        BridgeState state = bridge.readyState;
                        synchronized (state) {
                            // The stored script runs only if the state is active, a script exists
                            // and the WebView behind the weak reference has not been collected.
                            if (state.active) {
                                script = (String) state.script;
                                WebViewRef wref = (WebViewRef) bridge.bridgeCallback.target;
                                if (script != null) {
                                    WebView wv = (WebView) ((WeakReference) wref.state).get();
                                    if (wv != null) {
                                        wv.evaluateJavascript(script, null);
                                    }
                                }
                            }
                        }
                        // Marked disposed before the queued calls run, and then both queues are
                        // emptied.
                        bridge.disposed = true;
                        for (Runnable r : (ArrayList<Runnable>) bridge.pendingCalls) {
                            r.run();
                        }
                        bridge.readyQueue.clear();
                        bridge.pendingCalls.clear();
                    }
                }
                return;
            }
            case 14:
                ((CarouselLayoutManager) target).refreshKeylineState();
                return;
            case 15:
                ((ToggleTarget) target).setActive(true);
                return;
            case 16: {
                PendingRunnable pr = (PendingRunnable) target;
                Runnable r = pr.pending;
                // The pending runnable runs at most once; it is cleared only after it returns, so
                // a throw leaves it in place.
                if (r != null) {
                    r.run();
                    pr.pending = null;
                }
                return;
            }
            case 17:
                ChannelCloser.close((ChannelCloser) target);
                return;
            case 18: {
                Reporter reporter = (Reporter) target;
                reporter.report(reporter.currentState(), 1028, new Unreachable((byte) 28));
                reporter.logger.flush();
                return;
            }
            case 19: {
                Heartbeat hb = (Heartbeat) target;
                // Once 300000 ms or more have built up, the config is flagged for refresh and the
                // counter restarts at 0; smaller values change nothing.
                if (hb.elapsedMillis >= 300000) {
                    ((RefreshConfig) hb.configRef.state).needsRefresh = true;
                    hb.elapsedMillis = 0;
                }
                return;
            }
            case 20: {
                Subscription sub = (Subscription) target;
                // Disposal happens once: the listener, if any, receives the value, then the
                // subscription leaves its registry's list and is marked disposed.
                if (!sub.disposed) {
                    Listener listener = sub.listener;
                    if (listener != null) {
                        listener.onRemoved(sub.value);
                    }
                    sub.registry.subscriptions.remove(sub);
                    sub.disposed = true;
                }
                return;
            }
            case 21:
                ((Dispatcher) target).dispatch(null);
                return;
            case 22: {
                ValueHolder5 holder = (ValueHolder5) target;
                Action block = (Action) holder.value;
                // A null block is skipped.
                if (block != null) {
                    block.invoke();
                }
                return;
            }
            case 23: {
                androidx.fragment.app.TransitionEffect group = (androidx.fragment.app.TransitionEffect) target;
                // Logs at verbose level only when FragmentManager logging allows it, then
                // completes every operation's transition with the group.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                for (FragmentTransitionOp op : (ArrayList<FragmentTransitionOp>) group.transitionInfos) {
                    op.transition.complete(group);
                }
                return;
            }
            case 24:
                SyntheticKeyTarget.setVisibilityAll(4, (ArrayList) target);
                return;
            case 25:
                ((Expandable) target).setExpanded(false);
                return;
            case 26: {
                CarouselSession session = (CarouselSession) target;
                // Sends message 10 only while the host is tracking, on API 32 or later, when a
                // visibility exists and is visible and a dispatcher is present.
                if (session.host.isTracking && Build.VERSION.SDK_INT >= 32) {
                    Visibility vis = session.visibility;
                    if (vis != null && vis.visible) {
                        EventDispatcher dispatcher = session.dispatcher;
                        if (dispatcher != null) {
                            dispatcher.bus.obtain(10, null).send();
                        }
                    }
                }
                return;
            }
            case 27:
                ((FlowController) target).stateHolder.reset();
                return;
            case 28:
                ((DownloadNotifier) target).showProgressNotification();
                return;
            default: {
                // Any kind without its own case lands here: the controller is told whether the
                // dropdown popup is showing, and the same flag is stored in wasShowing.
                DropdownController controller = (DropdownController) target;
                boolean showing = controller.dropdown.isPopupShowing();
                controller.setPopupShowing(showing);
                controller.wasShowing = showing;
                return;
            }
        }
    }
}
