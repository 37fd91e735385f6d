/*
 * Runs one of 30 unrelated tasks, chosen by kind, on a single target object that each branch casts
 * to the type it needs. Codes 0 to 28 have their own case and any other value uses the default
 * branch. Every case returns after its work, so no case falls through to the next. The tasks
 * include swapping in a filter fragment and giving playback a fresh audio session id. Others
 * deliver a player message, show a one-time cast overlay, refresh country and timing counters,
 * send lifecycle pause and stop events, and load an emoji font through loadEmojiFont.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.qonversion.android.sdk.internal.logger.QExceptionManager;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.urbanairship.iam.adapter.html.HtmlActivity;

import de.calteto.android.player.media.MediaService;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

public final class RunnableTask4 implements Runnable {
    /**
     * Selects the branch in run; a value without its own case falls to the default branch, which
     * treats target as a QExceptionManager.
     */
    public final byte kind;
    /**
     * Held untyped, so a kind that does not match the target's runtime type shows up as a
     * ClassCastException only when run executes.
     */
    public final Object target;

    public RunnableTask4(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor always produces kind 2, the message-delivery task, with the t58 as target.
     */
    public RunnableTask4(qm3 owner, t58 target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EditableListFragment fragment = (EditableListFragment) target;
                // Does nothing when there is no view, when state is already saved, or when the
                // child fragment manager's S() is true, so no transaction is built in those
                // states.
                if (fragment.getView() == null || fragment.isStateSaved()
                        || fragment.getChildFragmentManager().S()) {
                    return;
                }
                FragmentBinding binding = fragment.h0;
                binding.getClass();
                // Shows the container (0 is View.VISIBLE) and hides the veil list (8 is View.GONE)
                // before the fragment is placed.
                ViewVisibility.Y((FrameLayout) binding.c, 0);
                binding = fragment.h0;
                binding.getClass();
                ViewVisibility.Y((VeilRecyclerFrameView) binding.d, 8);
                androidx.fragment.app.b0 fragmentManager = fragment.getChildFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                transaction.d = R.anim.y_axis_rotate_in;
                transaction.e = R.anim.y_axis_rotate_out;
                transaction.f = R.anim.y_axis_rotate_in;
                transaction.g = R.anim.y_axis_rotate_out;
                // Places the fragment returned by getAdapterSource into filter_fragment_container
                // under the tag action_module.
                transaction.g(R.id.filter_fragment_container, fragment.getAdapterSource(), "action_module", 1);
                transaction.e();
                return;
            case 1:
                gm3 engineInternal = (gm3) target;
                CountdownLatch pendingRequests = engineInternal.m0;
                Context context = engineInternal.e;
                String str = MathUtils.a;
                int id = PlatformCompat.getAudioManager(context).generateAudioSessionId();
                // generateAudioSessionId returns -1 (AudioManager.ERROR) on failure, and that
                // value is mapped to 0 so a negative id is never stored.
                int sessionId = (id == -1) ? 0 : id;
                // Acts only when the new id differs from the current value from
                // pendingRequests.k(), so an unchanged id sends nothing.
                if (((Integer) pendingRequests.k()).intValue() != sessionId) {
                    Integer boxedSessionId = Integer.valueOf(sessionId);
                    pendingRequests.f = boxedSessionId;
                    dh0 action = new dh0(pendingRequests, boxedSessionId, (byte) 0);
                    joa handler = (joa) pendingRequests.c;
                    // The action is posted only while the handler's looper thread is alive,
                    // because a message on a dead looper would never run.
                    if (handler.a.getLooper().getThread().isAlive()) {
                        handler.e(action);
                    }
                    joa queue = engineInternal.V.g;
                    ioa msgHandle = queue.b(40, sessionId, 0);
                    Handler hd = queue.a;
                    Message m2 = msgHandle.a;
                    m2.getClass();
                    // Message 40 carries the session id and goes to the front of the queue, so it
                    // runs before messages already waiting.
                    hd.sendMessageAtFrontOfQueue(m2);
                    msgHandle.a();
                }
                return;
            case 2:
                t58 message = (t58) target;
                try {
                    synchronized (message) {
                    }
                    try {
                        message.a.e(message.c, message.d);
                    } finally {
                        // a(true) sits in finally, so it runs after e whether delivery returns or
                        // throws.
                        message.a(true);
                    }
                } catch (ExoPlaybackException e) {
                    CountHelper.n(e, "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.");
                    ProtoLogger.l(e);
                }
                return;
            case 3:
                ((ResultConsumer) target).accept(new Event(EmptyList.a));
                return;
            case 4:
                ((ys3) target).a(false);
                return;
            case 5:
                loadEmojiFont();
                return;
            case 6:
                // Every listener in the manager's o list is told that a back-stack change was
                // cancelled.
                for (x44 listener : (ArrayList<x44>) ((androidx.fragment.app.b0) target).o) {
                    listener.onBackStackChangeCancelled();
                }
                return;
            case 7:
                FullScreenPlayerFragment rootView = (FullScreenPlayerFragment) target;
                rootView.c0();
                CoroutineLauncher.M(rootView.requireActivity(), new int[]{8}, new DatabaseTask((byte) 26));
                rootView.scheduleAutoProgress();
                return;
            case 8:
                td4 popupMenu = (td4) target;
                popupMenu.g = false;
                MutableState2 popupVisible = popupMenu.a;
                Boolean falsePopup = Boolean.FALSE;
                popupVisible.getClass();
                popupVisible.l(null, falsePopup);
                popupMenu.i.b(popupMenu.f);
                return;
            case 9:
                ((ae4) target).n();
                return;
            case 10:
                ((MessageInfoHolder) target).g();
                return;
            case 11:
                int i = HtmlActivity.W;
                ((HtmlActivity) target).s(0L);
                return;
            case 12:
                Job job = (Job) target;
                // A null job is skipped; otherwise d(null) is called on it.
                if (job != null) {
                    job.d(null);
                    return;
                }
                return;
            case 13:
                CastMenuController menuController = (CastMenuController) target;
                BaseMainActivity activity = menuController.a;
                DebugModeAware appSettings = menuController.b;
                // The overlay is considered only while the activity is at least RESUMED and
                // cast_overlay_shown is still false, and the flag is set once the overlay is
                // shown, so it appears at most once per preference store.
                if (((LifecycleRegistry) activity.getLifecycle()).i.compareTo(LifecycleState.RESUMED) >= 0 && !EffectHandler.r(((AppSettings) appSettings).a).getBoolean("cast_overlay_shown", false)) {
                    Logger2 logger = Log2.a;
                    logger.k("onReadyForCastOverlay called");
                    MenuItem castMenuItem = menuController.e;
                    // The menu item must exist and be enabled and visible, because the overlay is
                    // built around it.
                    if (castMenuItem != null && castMenuItem.isEnabled() && castMenuItem.isVisible()) {
                        Object systemService = activity.getSystemService("activity");
                        systemService.getClass();
                        ActivityManager activityManager = (ActivityManager) systemService;
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(memoryInfo);
                        // lowMemory is the system's low-memory flag at this moment; a toast
                        // reports it only when debug mode is on.
                        boolean isLowRam = memoryInfo.lowMemory;
                        if (isLowRam && appSettings.isDebugMode()) {
                            Toast.makeText(activity, "Low Memory detected", 1).show();
                        }
                        logger.k("isLowMemoryNow returned: [%s]", Boolean.valueOf(isLowRam));
                        // Under low memory the overlay is skipped and the flag stays false, so a
                        // later run can still show it.
                        if (!isLowRam) {
                            new IntroductoryOverlay.Builder(activity, castMenuItem)
                                    .setOverlayColor(R.color.castOverlay)
                                    .setTitleText(R.string.overlay_cast_drawer_text)
                                    .setSingleTime()
                                    .build()
                                    .show();
                            logger.k("onReadyForCastOverlay showing");
                            SharedPreferences prefs = EffectHandler.r(((AppSettings) appSettings).a);
                            prefs.getClass();
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.getClass();
                            edit.putBoolean("cast_overlay_shown", true);
                            // apply writes to disk asynchronously, but later reads from the same
                            // SharedPreferences see true at once.
                            edit.apply();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 14:
                MaterialButton materialButton = (MaterialButton) target;
                int[] iArr = MaterialButton.w0;
                materialButton.r();
                return;
            case 15:
                MaterialCalendarGridView v = (MaterialCalendarGridView) target;
                int i2 = MaterialCalendarGridView.d;
                v.d();
                return;
            case 16:
                ((PlayerSession) target).release();
                return;
            case 17:
                ((ki6) target).n = -1;
                return;
            case 18:
                MediaSessionService mediaSessionService = (MediaSessionService) target;
                int i3 = MediaSessionService.T;
                TaggedDelegate2 runnable = null;
                // R is read while holding lock b, so the read sees the value set by other threads
                // that hold the same lock.
                synchronized (mediaSessionService.b) {
                    runnable = mediaSessionService.R;
                }
                if (runnable != null) {
                    // When R is set, an IllegalStateException is reported and a PlaybackErrorData
                    // with h38.SYSTEM is sent to the player repository's b0.
                    ErrorHandler.d(new IllegalStateException("onForegroundServiceStartNotAllowedException"), null);
                    ((MediaService) runnable.b).getPlayerRepository().b0.f(new PlaybackErrorData(null, h38.SYSTEM));
                }
                return;
            case 19:
                ((cv6) target).m();
                return;
            case 20:
                v87 aVar = (v87) target;
                li2 state = (li2) aVar.a.get();
                // If a.get() returns null there is no state to update and the task ends.
                if (state == null) {
                    return;
                }
                int airplaneMode = aVar.c.b();
                mi2 graph = state.a;
                synchronized (graph) {
                    int i4 = graph.n;
                    // Once n is nonzero, updates go on only while e is true, and a value equal to
                    // n is ignored when o is already set.
                    if (i4 != 0 && !graph.e) {
                        return;
                    }
                    if (i4 == airplaneMode && graph.o != null) {
                        return;
                    }
                    graph.n = airplaneMode;
                    // The values 1, 0 and 8 only update n; any other value recomputes l through g
                    // and restarts the counters below.
                    if (airplaneMode != 1 && airplaneMode != 0 && airplaneMode != 8) {
                        if (graph.o == null) {
                            Context context2 = graph.a;
                            String country = "";
                            String str2 = MathUtils.a;
                            // The country is worked out once, when o is still null. It falls back
                            // to the default locale's country when the context, the
                            // TelephonyManager or the network country is missing. Either way the
                            // value passes through StringUtils2.N.
                            if (context2 != null) {
                                TelephonyManager telephoneManager = (TelephonyManager) context2.getSystemService("phone");
                                if (telephoneManager != null) {
                                    String currentCountry = telephoneManager.getNetworkCountryIso();
                                    if (!TextUtils.isEmpty(currentCountry)) {
                                        country = StringUtils2.N(currentCountry);
                                    } else {
                                        country = StringUtils2.N(Locale.getDefault().getCountry());
                                    }
                                } else {
                                    country = StringUtils2.N(Locale.getDefault().getCountry());
                                }
                            } else {
                                country = StringUtils2.N(Locale.getDefault().getCountry());
                            }
                            graph.o = country;
                            graph.l = graph.g(airplaneMode);
                        } else {
                            graph.l = graph.g(airplaneMode);
                        }
                        graph.d.getClass();
                        long currentTime = SystemClock.elapsedRealtime();
                        // timeDiff is the milliseconds since h, or 0 while g is not positive;
                        // elapsedRealtime is monotonic, so the difference is not negative.
                        int timeDiff = graph.g > 0 ? (int) (currentTime - graph.h) : 0;
                        // The method h receives the old i, the elapsed time and the new l before
                        // the field h, i, k and j are reset, so the next interval starts at
                        // currentTime.
                        graph.h(graph.i, timeDiff, graph.l);
                        graph.h = currentTime;
                        graph.i = 0L;
                        graph.k = 0L;
                        graph.j = 0L;
                        k3a slidingWindow = graph.f;
                        ((ArrayList) slidingWindow.e).clear();
                        slidingWindow.a = -1;
                        slidingWindow.b = 0;
                        slidingWindow.c = 0;
                        return;
                    }
                    return;
                }
            case 21:
                View insetsView = ((io7) target).a;
                WeakHashMap viewMap = ktb.a;
                // requestApplyInsets asks the framework to send window insets to the view again.
                insetsView.requestApplyInsets();
                return;
            case 22:
                cr7 owner = (cr7) target;
                owner.C1.a(owner, 0);
                return;
            case 23:
                ((ux7) target).accept(new PermissionResult2(PermissionResult.GRANTED, false));
                return;
            case 24:
                ((w38) target).m--;
                return;
            case 25:
                ((ListHost) target).s();
                return;
            case 26:
                ((PlayerView) target).invalidate();
                return;
            case 27:
                zf8 dispatcher = (zf8) target;
                LifecycleRegistry registry = dispatcher.f;
                // ON_STOP needs c, which this branch sets when it sends ON_PAUSE; if b is nonzero
                // and c is not already set, neither event is sent.
                if (dispatcher.b == 0) {
                    dispatcher.c = true;
                    registry.e(fx5.ON_PAUSE);
                }
                if (dispatcher.a == 0 && dispatcher.c) {
                    registry.e(fx5.ON_STOP);
                    dispatcher.d = true;
                    return;
                }
                return;
            case 28:
                ((com.urbanairship.push.a) target).g.j();
                return;
            default:
                // Any kind outside 0 to 28 ends here, so target must be a QExceptionManager.
                QExceptionManager.a((QExceptionManager) target);
                return;
        }
    }

    /**
     * Loads the font for the p14 target. It returns early when callback g is already null, then
     * builds a typeface and metadata from the fetched font. It reports success or failure to g
     * under lock c, then calls b() in both cases.
     */
    private final void loadEmojiFont() {
        p14 dVar = (p14) target;
        synchronized (dVar.c) {
            if (dVar.g == null) {
                return;
            }
        }
        try {
            k24 result = dVar.c();
            int resultCode = result.f;
            // Code 2 only enters and leaves lock c; any nonzero code, 2 included, then ends in the
            // RuntimeException below.
            if (resultCode == 2) {
                Object object = dVar.c;
                synchronized (object) {
                }
            }
            if (resultCode != 0) {
                // This exception is caught by the outer catch and delivered to the callback
                // through C.
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            BuilderHolder metadataRepo;
            try {
                Method method = a6b.b;
                // Each beginSection is matched by an endSection in a finally block, innermost
                // first, so the trace sections stay balanced when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context fontContext = dVar.a;
                k24[] fonts = new k24[]{result};
                rdb typefaceImpl = jdb.a;
                Trace.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = jdb.a.b(fontContext, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = pj.v(result.a, dVar.a);
                // Both the mapped font file and the typeface are required; without either the load
                // fails with Unable to open file.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new BuilderHolder(typeface, StringResolver.A(buffer));
                } finally {
                    Method method2 = a6b.b;
                    Trace.endSection();
                }
            } finally {
                Method method3 = a6b.b;
                Trace.endSection();
            }
            // The callback is read again under lock c; if it is null by now, the result is
            // dropped.
            synchronized (dVar.c) {
                CoroutineUtils2 callback = dVar.g;
                if (callback != null) {
                    callback.D(metadataRepo);
                }
            }
            // b() is called after the lock is released, on the success path here and on the
            // failure path below.
            dVar.b();
        } catch (Throwable t) {
            synchronized (dVar.c) {
                CoroutineUtils2 loaderCallback = dVar.g;
                if (loaderCallback != null) {
                    loaderCallback.C(t);
                }
            }
            dVar.b();
        }
    }
}
