/*
 * Holds one of many small deferred tasks in a single Runnable: each constructor stores a kind code
 * and three argument slots, and run() switches on the code, casts the slots to the types that case
 * expects, and does that one job. The jobs cover ad and media-source error forwarding, player
 * analytics, audio track release, balloon popup layout and arrow placement, work cancellation,
 * personalization and crash-report logging, HTTP callback delivery, fragment transitions, a
 * download job check, emoji font loading, interstitial display and media-session command plumbing.
 * Fields are final, so an instance always runs the same job on the same objects. The kind must
 * match the types stored in the slots; a mismatch shows up only as a ClassCastException inside
 * run(). Several cases post further runnables to handlers or views, so one job may finish in steps
 * spread over later loop turns or other threads.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.media3.common.MediaItem;
import androidx.work.impl.WorkDatabase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.qonversion.android.sdk.internal.FacebookAttribution;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;
import com.urbanairship.webkit.AirshipWebView;

import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.download.DownloaderMonitorBackground;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Multi-purpose runnable; {@link #kind} selects which task runs on the three stored arguments.
 */
public final class TaskRunnable5 implements Runnable {
    /**
     * Selects the case in run(); codes 0 to 28 have their own branch, and any other value falls
     * through to the default session-release branch.
     */
    public final byte kind;
    /**
     * The meaning of the three slots depends on kind; run() recasts them to that case's types.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable5(SessionConfig config, PlaybackController controller, String action, Bundle extras) {
        this.kind = 27;
        this.first = controller;
        this.second = action;
        this.third = extras;
    }

    /**
     * Stores periodId in second and source in third, crossing the parameter order; case 28 reads
     * the slots the same crossed way.
     */
    public TaskRunnable5(ServiceHolder holder, PeriodSource source, PeriodId periodId) {
        this.kind = 28;
        this.first = holder;
        this.third = source;
        this.second = periodId;
    }

    /**
     * General form: the byte passed in is used as-is to pick the case, and the objects fill first,
     * second and third in the order given.
     */
    public TaskRunnable5(Object object, Object object2, Object object3, byte kind) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    /**
     * Builds a kind-10 task that records the throwable as a non-fatal event for the target's
     * handler, with an immutable empty map in the third slot.
     */
    public TaskRunnable5(ErrorTarget errorTarget, Throwable throwable) {
        this.kind = 10;
        Map map = Collections.EMPTY_MAP;
        this.first = errorTarget;
        this.second = throwable;
        this.third = map;
    }

    @Override
    public final void run() {
        // Each branch ends in a return, so exactly one job runs per call.
        switch (this.kind) {
            // Forwards an ad-prepare IOException for the group and index in periodId to the
            // presenter that the loader has registered for this route host.
            case 0: {
                MultiTypeHolder3 holder = (MultiTypeHolder3) first;
                PeriodId periodId = (PeriodId) second;
                IOException error = (IOException) third;
                RouteHost routeHost = (RouteHost) holder.secondary;
                InterstitialHolder adsLoader = routeHost.adsLoader;
                int groupIndex = periodId.groupIndex;
                int indexInGroup = periodId.indexInGroup;
                // With no player attached there is nothing to report to, so the error is dropped.
                if (adsLoader.player != null) {
                    PresenterImpl presenter = (PresenterImpl) adsLoader.loaders.get(routeHost);
                    // The error reaches the presenter only once it has an ads manager.
                    if (presenter.adsManager != null) {
                        try {
                            presenter.handlePrepareError(groupIndex, indexInGroup, error);
                        } catch (RuntimeException e) {
                            // A RuntimeException from the handler is kept inside run() and passed
                            // on as an internal error, labelled with the method that failed.
                            presenter.notifyInternalError(e, "handlePrepareError");
                        }
                    }
                }
                return;
            }
            case 1:
                // Passes the web view, a string and a map straight to the view's static helper d.
                AirshipWebView.d((AirshipWebView) first, (String) second, (Map) third);
                return;
            case 2: {
                // Reports a format change, together with its attachment, through the player's
                // analytics collector.
                MultiTypeHolder holder = (MultiTypeHolder) first;
                androidx.media3.common.b format = (androidx.media3.common.b) second;
                MediaAttachment attachment = (MediaAttachment) third;
                SurfaceListener listener = (SurfaceListener) holder.secondary;
                String tag = MathUtils.TAG;
                AnalyticsDispatcher dispatcher = listener.player.analyticsCollector;
                // The event time is created first so the token handed to sendEvent and the one
                // stored in the FormatEvent are the same object.
                Token token = dispatcher.createEventTime();
                dispatcher.sendEvent(token, 1009, new FormatEvent(token, format, attachment, (byte) 1));
                return;
            }
            case 3: {
                // Flushes and releases the track, then in every case notifies the listener and
                // counts the release as done.
                AudioTrack audioTrack = (AudioTrack) first;
                Handler handler = (Handler) second;
                AudioReleaseListener listener = (AudioReleaseListener) third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // A handler whose looper thread has ended cannot run posted work, so the
                    // notification is posted only while that thread is alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new TaskRunnable2((byte) 9, listener));
                    }
                    // The count and the shared executor change together under the shared lock;
                    // once the last pending release finishes (count 2 goes to 1, then to 0) the
                    // executor is shut down and the field is cleared.
                    synchronized (AudioReleaser.releaseLock) {
                        if (--AudioReleaser.pendingReleaseCount == 0) {
                            ExecutorService executor = AudioReleaser.releaseExecutor;
                            executor.shutdown();
                            AudioReleaser.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 4: {
                Integer zero = 0;
                // Shows the balloon beside the anchor: sets up auto-dismiss, measures and sizes
                // the body window, styles the arrow, works out a drop-down offset from the
                // placement, and shows the window there.
                BalloonPopup popup = (BalloonPopup) first;
                View anchorView = (View) second;
                BalloonPlacement placement = (BalloonPlacement) third;
                // If the popup cannot be shown at this anchor, the whole case does nothing.
                boolean canShow = popup.canShowAt(anchorView);
                PopupWindow bodyWindow = popup.bodyWindow;
                BalloonLayoutBinding binding = popup.binding;
                BalloonOptions options = popup.options;
                if (canShow) {
                    int rtlFactor = options.rtlFactor;
                    popup.showing = true;
                    long dismissDelay = options.autoDismissDuration;
                    // A duration of -1 turns auto-dismiss off; any other value schedules the
                    // dismiss task that many milliseconds ahead.
                    if (dismissDelay != -1L) {
                        ((Handler) popup.handlerLazy.getValue())
                                .postDelayed((AutoDismissTask) popup.autoDismissLazy.getValue(), dismissDelay);
                    }
                    VectorTextView textView = (VectorTextView) binding.textView;
                    View card = (RadiusLayout) binding.card;
                    popup.initializeText(textView, card);
                    // Width is measured AT_MOST (Integer.MIN_VALUE is MeasureSpec.AT_MOST) the
                    // smaller of maxWidth and screen width; for example a maxWidth of 1200 on a
                    // 1080-pixel screen allows 1080.
                    int screenWidth = new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
                            Resources.getSystem().getDisplayMetrics().heightPixels).x;
                    int maxWidth = options.maxWidth;
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth <= screenWidth ? maxWidth : screenWidth,
                            Integer.MIN_VALUE);
                    // Height is bounded by the screen height in the same AT_MOST mode.
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(new Point(Resources.getSystem()
                            .getDisplayMetrics().widthPixels,
                            Resources.getSystem().getDisplayMetrics().heightPixels).y, Integer.MIN_VALUE);
                    ((FrameLayout) binding.root).measure(widthSpec, heightSpec);
                    // Window width and height are read from the popup after the root has been
                    // measured.
                    bodyWindow.setWidth(popup.popupWidth());
                    bodyWindow.setHeight(popup.popupHeight());
                    ((VectorTextView) binding.textView).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    ImageView arrow = (ImageView) binding.arrow;
                    // The arrow is sized from the options, fully opaque, has no padding and uses a
                    // bounds outline; its drawable changes only when the options supply one.
                    arrow.setLayoutParams(new FrameLayout.LayoutParams(options.arrowWidth(), options.arrowHeight()));
                    arrow.setAlpha(1.0F);
                    Drawable arrowDrawable = options.arrowDrawable;
                    if (arrowDrawable != null) {
                        arrow.setImageDrawable(arrowDrawable);
                    }
                    arrow.setPadding(0, 0, 0, 0);
                    arrow.setImageTintList(ColorStateList.valueOf(options.arrowColor));
                    arrow.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                    // Arrow positioning is posted to the card as a kind-5 task, so it runs on a
                    // later UI-thread turn once the card has coordinates and size to read.
                    card.post(new TaskRunnable5(popup, anchorView, arrow, (byte) 5));
                    popup.updateArrow();
                    PopupWindow overlayWindow = popup.overlayWindow;
                    // The overlay animation style depends on a fixed entry of the when-mapping
                    // table; the body window always gets one style.
                    switch (BalloonWhenMappings.$EnumSwitchMapping$3[1]) {
                        case 1:
                            overlayWindow.setAnimationStyle(2132082723);
                            break;
                        default:
                            overlayWindow.setAnimationStyle(2132082725);
                            break;
                    }
                    bodyWindow.setAnimationStyle(2132082723);
                    ((FrameLayout) binding.content).post(new TaskRunnable2((byte) 10, popup));
                    // The offsets below are relative to the anchor's bottom-left corner, the
                    // origin showAsDropDown uses; x offsets are multiplied by rtlFactor.
                    PlacementType type = placement.type;
                    BalloonAlign align = placement.align;
                    View anchor = placement.anchor;
                    int ordinal = type.ordinal();
                    ValuePair offset;
                    // Type ordinal 1 keeps a zero offset, so the popup drops straight below the
                    // anchor's left edge.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            // Only type ordinals 0, 1 and 2 are handled; any other reaches
                            // Unreachable.fail and the window is not shown.
                            if (ordinal != 2) {
                                Unreachable.fail();
                                return;
                            }
                            // Type ordinal 2 lines the popup up against the anchor's centre rather
                            // than its edges.
                            int halfAnchorWidth = MathHelpers.roundToInt(anchor.getMeasuredWidth() * 0.5F);
                            int halfAnchorHeight = MathHelpers.roundToInt(anchor.getMeasuredHeight() * 0.5F);
                            int halfPopupWidth = MathHelpers.roundToInt(popup.popupWidth() * 0.5F);
                            int halfPopupHeight = MathHelpers.roundToInt(popup.popupHeight() * 0.5F);
                            int alignOrdinal = align.ordinal();
                            if (alignOrdinal != 0) {
                                if (alignOrdinal != 1) {
                                    if (alignOrdinal != 2) {
                                        if (alignOrdinal != 3) {
                                            Unreachable.fail();
                                            return;
                                        }
                                        // Align 3: popup centred horizontally, with its top edge
                                        // at the anchor's vertical centre.
                                        Integer x = (halfAnchorWidth - halfPopupWidth) * rtlFactor;
                                        Integer y = -halfAnchorHeight;
                                        offset = new ValuePair(x, y);
                                    } else {
                                        // Align 2: popup centred horizontally, with its bottom
                                        // edge at the anchor's vertical centre.
                                        Integer x = (halfAnchorWidth - halfPopupWidth) * rtlFactor;
                                        Integer y = -(popup.popupHeight() + halfAnchorHeight);
                                        offset = new ValuePair(x, y);
                                    }
                                } else {
                                    // Align 1: popup's left edge at the anchor's horizontal
                                    // centre, centred vertically.
                                    Integer x = halfAnchorWidth * rtlFactor;
                                    Integer y = -halfPopupHeight - halfAnchorHeight;
                                    offset = new ValuePair(x, y);
                                }
                            } else {
                                // Align 0: popup's right edge at the anchor's horizontal centre,
                                // centred vertically.
                                Integer x = (halfAnchorWidth - popup.popupWidth()) * rtlFactor;
                                Integer y = -halfPopupHeight - halfAnchorHeight;
                                offset = new ValuePair(x, y);
                            }
                        } else {
                            offset = new ValuePair(zero, zero);
                        }
                    } else {
                        // Type ordinal 0 places the popup fully outside the anchor on the aligned
                        // side.
                        int halfAnchorWidth = MathHelpers.roundToInt(anchor.getMeasuredWidth() * 0.5F);
                        int halfAnchorHeight = MathHelpers.roundToInt(anchor.getMeasuredHeight() * 0.5F);
                        int halfPopupWidth = MathHelpers.roundToInt(popup.popupWidth() * 0.5F);
                        int halfPopupHeight = MathHelpers.roundToInt(popup.popupHeight() * 0.5F);
                        int alignOrdinal = align.ordinal();
                        if (alignOrdinal != 0) {
                            if (alignOrdinal != 1) {
                                if (alignOrdinal != 2) {
                                    if (alignOrdinal != 3) {
                                        Unreachable.fail();
                                        return;
                                    }
                                    // Align 3: centred horizontally and directly below the anchor,
                                    // as y stays 0.
                                    Integer x = (halfAnchorWidth - halfPopupWidth) * rtlFactor;
                                    offset = new ValuePair(x, zero);
                                } else {
                                    // Align 2: centred horizontally and directly above the anchor,
                                    // as y climbs the anchor height plus the popup height.
                                    Integer x = (halfAnchorWidth - halfPopupWidth) * rtlFactor;
                                    int popupHeight = popup.popupHeight();
                                    Integer y = -(anchor.getMeasuredHeight() + popupHeight);
                                    offset = new ValuePair(x, y);
                                }
                            } else {
                                // Align 1: to the right of the anchor, vertically centred on it.
                                Integer x = anchor.getMeasuredWidth() * rtlFactor;
                                Integer y = -(halfPopupHeight + halfAnchorHeight);
                                offset = new ValuePair(x, y);
                            }
                        } else {
                            // Align 0: to the left of the anchor, vertically centred on it; with a
                            // 200x100 anchor, a 300x80 popup and rtlFactor 1 this gives x = -300
                            // and y = -(40 + 50) = -90.
                            Integer x = -popup.popupWidth() * rtlFactor;
                            Integer y = -(halfPopupHeight + halfAnchorHeight);
                            offset = new ValuePair(x, y);
                        }
                    }
                    int offsetX = ((Number) offset.first).intValue();
                    int offsetY = ((Number) offset.second).intValue();
                    // Adding the anchor's translation makes the popup follow where a translated
                    // anchor is drawn, not only its layout position.
                    bodyWindow.showAsDropDown(anchorView, offsetX + (int) anchorView.getTranslationX(),
                            offsetY + (int) anchorView.getTranslationY());
                }
                return;
            }
            case 5: {
                // Runs after the card is laid out: corrects the arrow side to where the popup
                // actually landed, then rotates and positions the arrow against the card and makes
                // it visible.
                BalloonPopup popup = (BalloonPopup) first;
                View anchorView = (View) second;
                View arrowView = (ImageView) third;
                ArrowOrientation end = ArrowOrientation.END;
                ArrowOrientation bottom = ArrowOrientation.BOTTOM;
                BalloonOptions options = popup.options;
                Rect anchorRect = new Rect();
                // Both rectangles are in screen coordinates, so the popup's top-left can be
                // compared with the anchor's visible bounds.
                anchorView.getGlobalVisibleRect(anchorRect);
                int[] location = {0, 0};
                popup.bodyWindow.getContentView().getLocationOnScreen(location);
                ArrowOrientation orientation = options.arrowOrientation;
                ArrowOrientation top = ArrowOrientation.TOP;
                ArrowOrientation adjusted;
                // Flip the arrow vertically when the popup ended up on the other side of the anchor
                if (orientation == top && location[1] < anchorRect.bottom) {
                    options.arrowOrientation = bottom;
                    adjusted = bottom;
                } else if (orientation == bottom && location[1] > anchorRect.top) {
                    options.arrowOrientation = top;
                    adjusted = top;
                } else {
                    adjusted = orientation;
                }
                // Horizontal counterpart of the vertical flip: for example, with START, an anchor
                // right edge of 500 and a popup at x 300, the arrow switches to END.
                ArrowOrientation start = ArrowOrientation.START;
                if (adjusted == start && location[0] < anchorRect.right) {
                    // These flips write back into the shared options, so the corrected orientation
                    // stays for later uses of the same options.
                    options.arrowOrientation = end;
                } else if (adjusted == end && location[0] > anchorRect.left) {
                    options.arrowOrientation = start;
                }
                popup.updateArrow();
                BalloonLayoutBinding binding = popup.binding;
                View arrow = (ImageView) binding.arrow;
                View card = (RadiusLayout) binding.card;
                ArrowOrientation current = options.arrowOrientation;
                boolean rtl = options.isRtl;
                ArrowOrientation resolved = end;
                // In RTL, ordinal 2 resolves to END and ordinal 3 to START; every other
                // orientation is used unchanged, and without RTL the current one is always kept.
                if (rtl) {
                    int ordinal = current.ordinal();
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            resolved = start;
                        } else {
                            resolved = current;
                        }
                    }
                } else {
                    resolved = current;
                }
                int ordinal = resolved.ordinal();
                // Each side sets a rotation and places the arrow one pixel into the card's edge,
                // so arrow and card overlap by a pixel.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                Unreachable.fail();
                                return;
                            }
                            // Ordinal 3: arrow turned 90 degrees and placed just past the card's
                            // right edge, its y taken from the anchor.
                            arrow.setRotation(90.0F);
                            arrow.setX(card.getX() + card.getWidth() - 1.0F);
                            arrow.setY(popup.arrowY(anchorView));
                            card.getWidth();
                            arrow.getY();
                            arrow.setForeground(null);
                        } else {
                            // Ordinal 2: arrow turned -90 degrees and placed just before the
                            // card's left edge, one arrow width out.
                            arrow.setRotation(-90.0F);
                            arrow.setX(card.getX() - options.arrowWidth() + 1.0F);
                            arrow.setY(popup.arrowY(anchorView));
                            arrow.getY();
                            arrow.setForeground(null);
                        }
                    } else {
                        // Ordinal 1: arrow upright above the card, its x taken from the anchor.
                        arrow.setRotation(0.0F);
                        arrow.setX(popup.arrowX(anchorView));
                        arrow.setY(card.getY() - options.arrowHeight() + 1.0F);
                        arrow.getX();
                        arrow.setForeground(null);
                    }
                } else {
                    // Ordinal 0: arrow turned 180 degrees below the card's bottom edge, with
                    // elevation cleared.
                    arrow.setRotation(180.0F);
                    arrow.setX(popup.arrowX(anchorView));
                    arrow.setY(card.getY() + card.getHeight() - 1.0F);
                    WeakHashMap viewCache = ViewCompatCache.cache;
                    arrow.setElevation(0.0F);
                    arrow.getX();
                    card.getHeight();
                    arrow.setForeground(null);
                }
                // The arrow is made visible (0 is View.VISIBLE) only after it has been placed.
                arrowView.setVisibility(0);
                return;
            }
            case 6: {
                // Looks up a list of ids for the given work id through a query task on the
                // work-spec database, and cancels each through the worker environment; an empty
                // list cancels nothing.
                WorkDatabase workDatabase = (WorkDatabase) first;
                String workId = (String) second;
                WorkerEnvironment workerEnvironment = (WorkerEnvironment) third;
                WorkSpecQueries queries = workDatabase.z();
                for (String id : (List<String>) CoroutineUtils2.runQuery(queries.database, true, false,
                        new StringTask(workId, (byte) 23))) {
                    WorkCancelHelper.cancel(workerEnvironment, id);
                }
                return;
            }
            case 7: {
                // Logs a personalization assignment for a config key at most once per chosen
                // value.
                LoaderHolder holder = (LoaderHolder) first;
                String key = (String) second;
                ConfigContainer container = (ConfigContainer) third;
                PersonalizationLogger logger = holder.logger;
                AnalyticsSink sink = (AnalyticsSink) ((LazyProvider) logger.analyticsProvider).get();
                // Returns quietly when there is no analytics sink, when metadata or configs are
                // empty, when the key has no metadata object, or when its choiceId is empty
                // (optString gives "" for a missing field).
                if (sink != null) {
                    JSONObject metadata = container.personalizationMetadata;
                    if (metadata.length() >= 1) {
                        JSONObject configs = container.configs;
                        if (configs.length() >= 1) {
                            JSONObject object = metadata.optJSONObject(key);
                            if (object != null) {
                                String choiceId = object.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    Map loggedChoices = (Map) logger.loggedChoices;
                                    // Check and record happen together under the map's lock, so
                                    // concurrent runs for the same key and choice log it once; a
                                    // new choice for the key, say c2 after c1, replaces the entry
                                    // and is logged again.
                                    synchronized (loggedChoices) {
                                        if (choiceId.equals(((Map) logger.loggedChoices).get(key))) {
                                            return;
                                        }
                                        ((Map) logger.loggedChoices).put(key, choiceId);
                                    }
                                    // The assignment event carries key, config value,
                                    // personalization id, arm index (-1 when absent) and group; a
                                    // second event then records only the choice id.
                                    Bundle bundle = MessageHelpers.bundleOf("arm_key", key);
                                    bundle.putString("arm_value", configs.optString(key));
                                    bundle.putString("personalization_id", object.optString("personalizationId"));
                                    bundle.putInt("arm_index", object.optInt("armIndex", -1));
                                    bundle.putString("group", object.optString("group"));
                                    AnalyticsSinkImpl sinkImpl = (AnalyticsSinkImpl) sink;
                                    sinkImpl.logEvent("fp", "personalization_assignment", bundle);
                                    Bundle choiceBundle = new Bundle();
                                    choiceBundle.putString("_fpid", choiceId);
                                    sinkImpl.logEvent("fp", "_fpc", choiceBundle);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                ControllerRegistry registry = (ControllerRegistry) first;
                SessionImpl session = (SessionImpl) second;
                ControllerCallback callback = (ControllerCallback) third;
                // Hands a kind-25 pending task with the registry and callback to postOrRun, with
                // the session's application handler.
                MathUtils.postOrRun(session.applicationHandler, new PendingTask(registry, callback, (byte) 25));
                return;
            }
            case 9: {
                // Sets a crash-report custom key; a rejected key throws in debuggable apps and is
                // only logged otherwise.
                ErrorTarget errorTarget = (ErrorTarget) first;
                String key = (String) second;
                String value = (String) third;
                ErrorHandler handler = errorTarget.handler;
                try {
                    ((KeyValueStore) handler.metadata.customKeys).setValue(key, value);
                } catch (IllegalArgumentException e) {
                    Context context = handler.context;
                    // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE, so a debuggable build rethrows
                    // the exception instead of logging it.
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.",
                            null);
                }
                return;
            }
            case 10: {
                // Records the throwable as a non-fatal event in the open crash-report session,
                // stamped with the running thread and the time in whole seconds.
                ErrorTarget errorTarget = (ErrorTarget) first;
                Throwable throwable = (Throwable) second;
                Map map = Collections.EMPTY_MAP;
                ErrorHandler handler = errorTarget.handler;
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler crashHandler = handler.crashHandler;
                // Skipped while the crash handler is handling an exception; a missing crash
                // handler does not block recording.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    // Integer division truncates: 12_345 ms becomes 12 s.
                    long timestampSeconds = currentTimeMillis / 1000L;
                    String sessionId = handler.currentSessionId();
                    // Without an open session the event is dropped after a warning.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics",
                                "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        EventMetadata eventMetadata = new EventMetadata(map, sessionId, timestampSeconds);
                        ReportCoordinator coordinator = handler.reportCoordinator;
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // The verbose line is written only if the tag is loggable at level 2,
                        // Log.VERBOSE.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        coordinator.persistEvent(throwable, thread, "error", eventMetadata, false);
                    }
                }
                return;
            }
            case 11: {
                // Delivers an HTTP response to the callback on behalf of the call held by the
                // holder.
                MultiTypeHolder holder = (MultiTypeHolder) first;
                CallCallback callback = (CallCallback) second;
                HttpResponse response = (HttpResponse) third;
                CallImpl call = (CallImpl) holder.secondary;
                // Cancellation is checked again at delivery time: a call cancelled after its
                // response came in still reports failure with a "Canceled" IOException, never the
                // response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 12: {
                // Delivers a call failure with the stored error.
                MultiTypeHolder holder = (MultiTypeHolder) first;
                CallCallback callback = (CallCallback) second;
                Throwable error = (Throwable) third;
                callback.onFailure((CallImpl) holder.secondary, error);
                return;
            }
            case 13: {
                // Ends the group's view transition for the view first, and only then passes the
                // animation info on through its c.a.c chain.
                ViewGroup viewGroup = (ViewGroup) first;
                View view = (View) second;
                androidx.fragment.app.c animationInfo = (androidx.fragment.app.c) third;
                viewGroup.endViewTransition(view);
                animationInfo.c.a.c(animationInfo);
                return;
            }
            case 14: {
                // Reads the enter-transition callback from the last state's fragment when the
                // transition info's flag o is set, and from the first state's fragment otherwise.
                androidx.fragment.app.i0 firstState = (androidx.fragment.app.i0) first;
                androidx.fragment.app.i0 lastState = (androidx.fragment.app.i0) second;
                androidx.fragment.app.g transitionInfo = (androidx.fragment.app.g) third;
                androidx.fragment.app.p firstFragment = firstState.c;
                androidx.fragment.app.p lastFragment = lastState.c;
                boolean isPop = transitionInfo.o;
                TransitionImpl transitionImpl = TransitionSupport.impl;
                if (isPop) {
                    lastFragment.getEnterTransitionCallback();
                } else {
                    firstFragment.getEnterTransitionCallback();
                }
                return;
            }
            case 15: {
                // Job-service step: checks whether a queried episode should be auto-downloaded,
                // starts that on the main thread if so, and ends the job.
                DownloaderMonitorBackground service = (DownloaderMonitorBackground) first;
                QueryResult result = (QueryResult) second;
                JobParameters parameters = (JobParameters) third;
                int jobId = DownloaderMonitorBackground.JOB_ID;
                // The query result is cast to a success, so this case expects a successful result
                // holding an Episode.
                Episode episode = (Episode) ((QuerySuccess) result).value;
                String parentId = episode.getCore().getParentId();
                EpisodeRepository repository = service.episodeRepository;
                // A missing repository raises the uninitialized-property error.
                if (repository == null) {
                    NullChecks.throwUninitialized("episodeRepository");
                    throw null;
                }
                Object[] args = new Object[2];
                Set parentIds = CollectionHelpers.setOf(new String[]{parentId});
                SuspendTask task = new SuspendTask(repository, parentIds, null, (byte) 16);
                // Waits here for the repository task's list of auto-download requests for the
                // episode's parent id.
                List requests = (List) CoroutineRunner.runBlocking(EmptyContext.INSTANCE, task);
                LogWriter logger = AppLog.logger;
                args[0] = episode.getId();
                args[1] = requests;
                logger.debug("Episode [%s] checked, resulting auto-download requests: [%s]", args);
                // A download is started only when the returned list contains this episode's id.
                if (requests.contains(episode.getId())) {
                    service.mainHandler.post(new EpisodeTask(service, episode, (byte) 10));
                }
                // The job is reported finished with no reschedule; this line is not reached if an
                // earlier step throws.
                service.jobFinished(parameters, false);
                return;
            }
            case 16: {
                EventDispatcher dispatcher = (EventDispatcher) first;
                SourceEventListener listener = (SourceEventListener) second;
                Exception error = (Exception) third;
                listener.onError(dispatcher.windowIndex, dispatcher.periodId, error);
                return;
            }
            case 17: {
                EventDispatcher dispatcher = (EventDispatcher) first;
                SourceEventListener listener = (SourceEventListener) second;
                MediaLoadInfo loadInfo = (MediaLoadInfo) third;
                listener.onMediaData(dispatcher.windowIndex, dispatcher.periodId, loadInfo);
                return;
            }
            case 18: {
                // Loads the emoji font through the device's font provider on the given executor,
                // reporting any failure to the callback.
                EmojiLoaderTask loaderTask = (EmojiLoaderTask) first;
                CoroutineUtils2 callback = (CoroutineUtils2) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                try {
                    FontProviderConfig config = FontProviders.create(loaderTask.context);
                    if (config == null) {
                        // A missing provider throws here and is caught below, so it is reported
                        // like any other load failure.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) config.loader;
                    // The executor is set on the loader under its lock before load starts, so the
                    // loader has it when loading begins.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    config.loader.load(new LoadCallback(callback, executor));
                } catch (Throwable e) {
                    // On any failure the callback is told and the executor is shut down.
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            case 19: {
                // Handles the intent with the messaging service.
                FirebaseMessagingService messagingService = (FirebaseMessagingService) first;
                Intent intent = (Intent) second;
                CompletionSource completion = (CompletionSource) third;
                try {
                    messagingService.b(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            case 20:
                // Passes the attribution object, the content resolver and the weak reference
                // straight to the static helper a.
                FacebookAttribution.a((FacebookAttribution) first, (ContentResolver) second, (WeakReference) third);
                return;
            case 21: {
                // Shows the interstitial that matches the media type, provided the activity the
                // manager refers to is still alive.
                InterstitialManager manager = (InterstitialManager) first;
                InterstitialController controller = (InterstitialController) second;
                InterstitialManager controllerManager = controller.manager;
                MediaType mediaType = (MediaType) third;
                Reference activityRef = manager.activityRef;
                if (activityRef != null) {
                    Activity activity = (Activity) activityRef.get();
                    if (activity != null) {
                        try {
                            AdHandle ad;
                            // STATION uses stationAd; every other media type uses otherAd.
                            if (mediaType == MediaType.STATION) {
                                ad = controllerManager.stationAd;
                            } else {
                                ad = controllerManager.otherAd;
                            }
                            if (ad != null) {
                                AdContentCallback contentCallback =
                                        new AdContentCallback(controllerManager, controller, mediaType);
                                AdHandleImpl adImpl = (AdHandleImpl) ad;
                                // The content callback is attached through the ad's remote
                                // service; a RemoteException is only logged and the ad is still
                                // shown.
                                try {
                                    RemoteAdService service = adImpl.service;
                                    if (service != null) {
                                        service.setCallback(new CallbackWrapper(contentCallback));
                                    }
                                } catch (RemoteException e) {
                                    RemoteLog.warn("#007 Could not call remote method.", e);
                                }
                            }
                            AdHandle adToShow;
                            // The same field is read again here, so the show step works from its
                            // value at this point.
                            if (mediaType == MediaType.STATION) {
                                adToShow = controllerManager.stationAd;
                            } else {
                                adToShow = controllerManager.otherAd;
                            }
                            if (adToShow != null) {
                                adToShow.show(activity);
                                AppLog.logger.debug("Interstitial Ad shown for type = %s", mediaType);
                                return;
                            }
                            // With no ad loaded for the type, the controller handles the missing
                            // ad instead.
                            controller.handleMissingAd(mediaType);
                            return;
                        } catch (ActivityNotFoundException e) {
                            ErrorReporter.report(e, null);
                            AppLog.logger.debug("Interstitial Ad not shown, Google SDK error");
                            return;
                        }
                    }
                }
                // Reached when the manager has no activity reference or the activity has been
                // collected.
                AppLog.logger.debug("Interstitial Ad not shown, no activity alive");
                return;
            }
            case 22: {
                // Converts the media item once its bitmap future is done, with or without artwork.
                PendingResult bitmapFuture = (PendingResult) first;
                SettableResultBase result = (SettableResult) second;
                MediaItem mediaItem = (MediaItem) third;
                Bitmap bitmap = null;
                try {
                    // A cancelled or failed bitmap future leaves the bitmap null; the conversion
                    // still runs and the result is always set.
                    bitmap = (Bitmap) FutureHelpers.getDone(bitmapFuture);
                } catch (CancellationException | ExecutionException e) {
                    LogUtil.warn("MLSLegacyStub", "failed to get bitmap", e);
                }
                result.set(MediaItemConverter.convert(mediaItem, bitmap));
                return;
            }
            case 23: {
                // Dispatches a custom action to a connected controller only if the registry finds
                // it and it holds command 50002.
                SessionStubHost host = (SessionStubHost) first;
                ControllerKey controllerKey = (ControllerKey) second;
                String action = (String) third;
                ControllerRegistry registry = host.registry;
                ControllerHandle controller = registry.getController(controllerKey);
                if (controller != null && registry.hasCommand(controller, 50002)) {
                    host.commandHandler.dispatch(controller, action);
                    String tag = MathUtils.TAG;
                }
                return;
            }
            case 24: {
                // Applies a command future's result to the controller; a null result leaves the
                // session unchanged.
                SessionImpl session = (SessionImpl) first;
                CommandFuture future = (CommandFuture) second;
                ControllerHandle controller = (ControllerHandle) third;
                SessionResultData resultData = (SessionResultData) SessionImpl.resultOf(future);
                if (resultData != null) {
                    session.applyResult(controller, resultData);
                }
                return;
            }
            case 25: {
                // Same as the case above, for a plain pending result.
                SessionImpl session = (SessionImpl) first;
                PendingResult future = (PendingResult) second;
                ControllerHandle controller = (ControllerHandle) third;
                SessionResultData resultData = (SessionResultData) SessionImpl.resultOf(future);
                if (resultData != null) {
                    session.applyResult(controller, resultData);
                }
                return;
            }
            // Sends the custom string to the controller through the session.
            case 26:
                ((SessionImpl) first).sendCustom((ControllerHandle) second, (String) third);
                return;
            case 27: {
                // Sends a custom action to the connected session when the action is available or
                // known, and passes the result to a consumer.
                PlaybackController playbackController = (PlaybackController) first;
                String action = (String) second;
                Bundle extras = (Bundle) third;
                playbackController.checkApplicationThread();
                ControllerImpl impl = playbackController.impl;
                // A disconnected controller is treated as having an empty command set, so only a
                // known action can go ahead.
                Iterator iterator = (!impl.isConnected() ? CommandSet.EMPTY : impl.getAvailableCommands())
                        .commands.iterator();
                CommandId found = null;
                while (iterator.hasNext()) {
                    CommandId command = (CommandId) iterator.next();
                    // Matches only custom commands (command code 0) whose action equals the
                    // requested one; the first match ends the search.
                    if (command.commandCode == 0 && command.customAction.equals(action)) {
                        found = command;
                        break;
                    }
                }
                if (found != null || CommandChecks.isKnownAction(action)) {
                    CommandId command = new CommandId(action, extras);
                    playbackController.checkApplicationThread();
                    PendingResult pending;
                    // When not connected, an already-completed future with result code -100 stands
                    // in for the reply, so the consumer still runs.
                    if (impl.isConnected()) {
                        pending = impl.sendCustomCommand(command, extras);
                    } else {
                        pending = FutureHelpers.immediateFuture(new SessionResultValue(-100));
                    }
                    ResultConsumer consumer = new ResultConsumer(action, (byte) 4);
                    SameThreadExecutor executor = SameThreadExecutor.INSTANCE;
                    // The listener runs on the same-thread executor, on whichever thread completes
                    // the future.
                    pending.addListener(new FutureCallbackRunner(pending, consumer, (byte) 0), executor);
                }
                return;
            }
            case 28: {
                // Refreshes the analytics period-queue tracker from the source's current queue and
                // the player's timeline.
                ServiceHolder holder = (ServiceHolder) first;
                PeriodSource source = (PeriodSource) third;
                PeriodId periodId = (PeriodId) second;
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) holder.analytics;
                FrozenListImpl queue = source.getQueue();
                PeriodQueueTracker tracker = dispatcher.queueTracker;
                TimelinePlayer player = dispatcher.player;
                // The tracker keeps its own frozen copy of the queue.
                tracker.queue = FrozenList.copyOf(queue);
                // Playing and reading periods change only for a non-empty queue: playing becomes
                // the head and reading the given period; an empty queue keeps the old values.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) queue.get(0);
                    tracker.readingPeriod = periodId;
                }
                // The current period is worked out only when none is set yet, from the player, the
                // copied queue, the playing period and the stored period info.
                if ((PeriodId) tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (FrozenList) tracker.queue,
                            (PeriodId) tracker.playingPeriod, (PeriodInfo) tracker.period);
                }
                tracker.updateQueueInfo(player.getTimeline());
                return;
            }
            default: {
                // Releases the session: removes its player listener, releases both stubs once, and
                // counts down the latch.
                SessionImpl session = (SessionImpl) first;
                AtomicBoolean released = (AtomicBoolean) second;
                CountDownLatch latch = (CountDownLatch) third;
                PlayerListener playerListener = session.playerListener;
                if (playerListener != null) {
                    session.playerWrapper.removeListener(playerListener);
                }
                // compareAndSet lets only the first run that sees false release the stubs, so
                // repeated runs never release them twice.
                if (released.compareAndSet(false, true)) {
                    session.sessionStub.release();
                    session.legacyStub.release();
                }
                // The latch is counted down on every run, so a thread waiting on it is released
                // even when another run already released the stubs.
                latch.countDown();
                return;
            }
        }
    }
}
