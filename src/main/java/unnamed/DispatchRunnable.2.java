/*
 * Bundles many small jobs into one Runnable: the byte kind picks which of thirty branches in run()
 * executes (kinds 0 to 28 plus a default), and the untyped operands first and second are cast to
 * whatever that branch expects. Callers hand instances to executors, UI handlers or threads, and
 * several branches build and schedule further tasks, including new DispatchRunnable instances; for
 * example kind 11 posts a kind 21 runnable and kind 7 posts a kind 6 runnable. The branches cover
 * content capture, screenshot attachment, native ad layout, event logging, JS engine loading, task
 * continuations and service binding. Instances share no state of their own, so thread safety rests
 * on the locks each branch takes on the objects and singletons it touches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/** Runnable whose work is selected by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28 reaches the default branch, which
     * treats the operands as a service binder and a task.
     */
    public final byte kind;
    /**
     * Primary operand, usually the object whose state the branch reads or changes; its real type
     * depends on kind, and a wrong pairing fails with ClassCastException only when run() executes.
     */
    public final Object first;
    /**
     * Secondary operand, usually the payload for that branch, such as a view, a URL, a bitmap, a
     * JSON object or a Runnable.
     */
    public final Object second;

    // Takes the two operands in reverse order.
    public DispatchRunnable(byte kind, Object second, Object first, boolean reversed) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Operands come in natural order with kind last; branches inside run() create their nested
     * instances this way, as with kinds 6 and 21.
     */
    public DispatchRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Captures one view's content into a snapshot and queues it for the fetcher, unless the view
     * is tagged as already captured or nothing worth keeping was found. Exceptions are logged and
     * reported rather than thrown, so a failed capture does not abort the caller's UI work.
     */
    private final void fetchContentOnUiThread() {
        ContentFetcher fetcher = (ContentFetcher) this.first;
        View view = (View) this.second;
        try {
            // The snapshot is built from the fetcher's limits and capture flag, so every capture
            // by this fetcher uses the same bounds.
            ContentSnapshot snapshot = new ContentSnapshot(fetcher.hashLimit, fetcher.wordLimit, fetcher.viewLimit,
                    fetcher.depthLimit, fetcher.textLimit, fetcher.ocrLimit, fetcher.charLimit, fetcher.captureFlag);
            // The context is read under the registry lock because another thread may replace the
            // holder; a null holder gives a null context, which skips the tag check below.
            ContextRegistry registry = AdsServices.INSTANCE.contextRegistry;
            Context context;
            synchronized (registry.lock) {
                ContextHolder holder = (ContextHolder) registry.holder;
                if (holder != null) {
                    context = holder.context;
                } else {
                    context = null;
                }
            }
            if (context != null) {
                String contentTag = fetcher.contentTag;
                if (!TextUtils.isEmpty(contentTag)) {
                    Resources resources = context.getResources();
                    Flag tagIdFlag = Flags.CONTENT_TAG_ID_NAME;
                    // The tag key is a resource id looked up by a name taken from a flag, resolved
                    // in the app's own package; if the view carries the fetcher's content tag
                    // under that key, it was captured before and the method ends.
                    String tag = (String) view.getTag(resources.getIdentifier(
                            (String) FlagSource.INSTANCE.registry.get(tagIdFlag), "id", context.getPackageName()));
                    // Skip views that were already captured with the same tag.
                    if (tag != null && tag.equals(contentTag)) {
                        return;
                    }
                }
            }
            // collectContent walks the view and fills the snapshot; the returned result counts the
            // text and web views it met.
            ContentResult result = fetcher.collectContent(view, snapshot);
            // compute runs after collection so that wordCount, read below, reflects what was
            // collected.
            snapshot.compute();
            // A snapshot is kept only with at least one text or web view, and then only if there
            // is a web view or a nonzero word count. For example textCount 3, webCount 0 and
            // wordCount 0 queues nothing.
            if (result.textCount != 0 || result.webCount != 0) {
                int webCount = result.webCount;
                if (webCount != 0 || snapshot.wordCount != 0) {
                    // Text-only snapshots are dropped when an equal one is already pending;
                    // snapshots that include web views skip this check and are enqueued directly.
                    if (webCount == 0) {
                        ContentQueue queue = fetcher.queue;
                        // The pending list is read under the queue's own lock so the contains
                        // check sees a consistent list.
                        synchronized (queue.lock) {
                            if (((LinkedList) queue.pending).contains(snapshot)) {
                                return;
                            }
                        }
                    }
                    fetcher.queue.enqueue(snapshot);
                    return;
                }
            }
        } catch (Exception e) {
            int level = AdLog.logLevel;
            AdLog.error("Exception in fetchContentOnUIThread", e);
            AdsServices.INSTANCE.errorReporter.report("ContentFetchTask.fetchContent", e);
        }
    }

    /**
     * Compresses the bitmap to PNG and appends it to the builder's report as an image entry; the
     * append runs under the builder's lock so concurrent additions to the same report do not
     * interleave.
     */
    private final void attachScreenshot() {
        ReportBuilder reportBuilder = (ReportBuilder) this.first;
        Bitmap bitmap = (Bitmap) this.second;
        ByteDataBase empty = ByteData.EMPTY;
        ByteDataOutput output = new ByteDataOutput((byte) 1);
        // PNG is lossless, so the quality argument 0 does not lower the output quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
        synchronized (reportBuilder.lock) {
            ProtoBuilder report = reportBuilder.report;
            ProtoBuilder imageBuilder = ImageProto.newBuilder();
            ByteData data = output.toByteData();
            // Every setter on a builder's message is preceded by ensureMutable; the same pattern
            // is followed throughout this file and must be kept when adding fields.
            imageBuilder.ensureMutable();
            ((ImageProto) imageBuilder.message).setData(data);
            imageBuilder.ensureMutable();
            ((ImageProto) imageBuilder.message).setMimeType("image/png");
            imageBuilder.ensureMutable();
            ((ImageProto) imageBuilder.message).setKind(2);
            ImageProto image = (ImageProto) imageBuilder.build();
            report.ensureMutable();
            ((ReportProto) report.message).addImage(image);
        }
    }

    /**
     * Stops an active tracker session bound to a web view. Under the holder's monitor it posts a
     * kind 21 runnable to the UI thread, clears the holder's session and detaches the web view's
     * session listener, so a second call finds no session and does nothing. When there is no
     * session, or a session but no web view, nothing changes.
     */
    private final void releaseSession() {
        // The callback wraps first and is created before the lock; it is only used if a stop is
        // posted, where it is handed to the kind 21 runnable.
        CallbackTask callback = new CallbackTask((byte) 17, (CompletionTarget) this.first);
        SessionHolder holder = (SessionHolder) this.second;
        synchronized (holder) {
            TrackerSession session = holder.session;
            if (session != null) {
                AdWebView webView = holder.webView;
                if (webView != null) {
                    UiThreadHelper uiHelper = AdsServices.INSTANCE.uiHelper;
                    // Posting means the trackers actually stop later on the UI thread, after this
                    // method has already cleared the holder.
                    UiThreadHelper.post(new DispatchRunnable(session, callback, (byte) 21));
                    holder.session = null;
                    webView.setSessionListener(null);
                }
            }
        }
    }

    /**
     * Lays out a native ad's AdChoices badge and media view inside the view holder. It looks for a
     * dedicated badge container, then reuses the ad's existing badge view or builds one from
     * AdChoicesInfo, places it in that container or in a full-size frame, and registers it. It
     * then finds the media container, hands it to the renderer's executor, and binds a video view,
     * a media view or, as a last resort, an ImageView of the main image.
     */
    private final void renderNativeAdViews() {
        NativeAdRenderer renderer = (NativeAdRenderer) this.first;
        NativeAdViewHolder viewHolder = (NativeAdViewHolder) this.second;
        AdFormatInfo formatInfo = renderer.formatInfo;
        boolean customFormat = formatInfo.isCustomFormat();
        Context context = null;
        ViewGroup adChoicesContainer;
        findContainer: {
            // Only custom or unified formats look for a dedicated container; the two asset ids are
            // tried in order and the first that resolves to a ViewGroup wins, otherwise the
            // container stays null and the badge is placed by layout rules instead.
            if (customFormat || formatInfo.isUnifiedFormat()) {
                String[] assetIds = {"1098", "3011"};
                for (int i = 0; i < 2; i++) {
                    View view = viewHolder.findAssetView(assetIds[i]);
                    if (view instanceof ViewGroup) {
                        adChoicesContainer = (ViewGroup) view;
                        break findContainer;
                    }
                }
            }
            adChoicesContainer = null;
        }
        Context adContext = viewHolder.getAdView().getContext();
        // Both dimensions are WRAP_CONTENT; placement rules are added to these params only when no
        // dedicated container exists.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        NativeAd nativeAd = renderer.nativeAd;
        View existingView;
        // adChoicesView is read under the ad's monitor, here and again below, because another
        // thread may set it.
        synchronized (nativeAd) {
            existingView = nativeAd.adChoicesView;
        }
        View adChoicesView;
        if (existingView != null) {
            synchronized (nativeAd) {
                adChoicesView = nativeAd.adChoicesView;
            }
            zzbmk adOptions = renderer.adOptions;
            // With a container the reused badge keeps its current params; without one, the
            // placement from the ad options decides where it sits.
            if (adOptions != null && adChoicesContainer == null) {
                NativeAdRenderer.applyPlacement(params, adOptions.zze);
                adChoicesView.setLayoutParams(params);
                adChoicesContainer = null;
            }
        } else if (!(nativeAd.getAdChoicesInfo() instanceof AdChoicesInfo)) {
            adChoicesView = null;
        } else {
            AdChoicesInfo info = (AdChoicesInfo) nativeAd.getAdChoicesInfo();
            // Placement rules from the info are applied only when there is no dedicated container.
            if (adChoicesContainer == null) {
                NativeAdRenderer.applyPlacement(params, info.placement);
                adChoicesContainer = null;
            }
            AdChoicesView choicesView = new AdChoicesView(adContext);
            Checks.checkNotNull(info);
            // The badge background is a rounded rectangle filled with the info's background color.
            ShapeDrawable background = new ShapeDrawable(new RoundRectShape(AdChoicesView.CORNER_RADII, null, null));
            background.getPaint().setColor(info.backgroundColor);
            choicesView.setLayoutParams(params);
            choicesView.setBackground(background);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-2, -2);
            String text = info.text;
            // Text is optional; when present a TextView is added first and the image is placed to
            // its right by a RIGHT_OF rule, which is why the text view needs a fixed id.
            if (!TextUtils.isEmpty(text)) {
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
                TextView textView = new TextView(adContext);
                textView.setLayoutParams(textParams);
                textView.setId(1195835393);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(text);
                textView.setTextColor(info.textColor);
                textView.setTextSize(info.textSize);
                DisplayUtil displayUtil = ClientServices.INSTANCE.displayUtil;
                // Left and right padding are both 4 dp, computed once from the context and once
                // from its display metrics; vertical padding is zero.
                textView.setPadding(DisplayUtil.dpToPx(adContext, 4), 0,
                        DisplayUtil.dpToPxForMetrics(adContext.getResources().getDisplayMetrics(), 4), 0);
                choicesView.addView(textView);
                imageParams.addRule(1, textView.getId());
            }
            ImageView imageView = new ImageView(adContext);
            imageView.setLayoutParams(imageParams);
            imageView.setId(1195835394);
            ArrayList images = info.images;
            // More than one image becomes a frame animation, each frame shown for frameDurationMs;
            // a drawable that fails to unwrap is logged and skipped, so the animation can have
            // fewer frames than images.
            if (images != null && images.size() > 1) {
                choicesView.frameAnimation = new AnimationDrawable();
                for (AdChoicesImage image : (ArrayList<AdChoicesImage>) images) {
                    try {
                        Drawable frame = (Drawable) ObjectHandles.unwrap(image.getDrawableHandle());
                        choicesView.frameAnimation.addFrame(frame, info.frameDurationMs);
                    } catch (Exception e) {
                        int level = AdLog.logLevel;
                        AdLog.error("Error while getting drawable.", e);
                    }
                }
                imageView.setBackground(choicesView.frameAnimation);
            } else if (images != null && images.size() == 1) {
                try {
                    imageView.setImageDrawable(
                            (Drawable) ObjectHandles.unwrap(((AdChoicesImage) images.get(0)).getDrawableHandle()));
                } catch (Exception e) {
                    int level = AdLog.logLevel;
                    AdLog.error("Error while getting drawable.", e);
                }
            }
            choicesView.addView(imageView);
            Flag descriptionFlag = Flags.AD_CHOICES_CONTENT_DESCRIPTION;
            // The accessibility description comes from a flag value, not from the info.
            choicesView.setContentDescription((CharSequence) FlagSource.INSTANCE.registry.get(descriptionFlag));
            adChoicesView = choicesView;
        }
        if (adChoicesView != null) {
            // The badge is detached from any previous parent first, since addView throws
            // IllegalStateException for a view that already has one; this matters when the ad's
            // existing badge view is reused.
            if (adChoicesView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
            }
            // A dedicated container is emptied so it holds only the badge; otherwise the badge
            // goes into a MATCH_PARENT frame so its placement rules apply across the ad, and that
            // frame is added only when the holder returns a container.
            if (adChoicesContainer != null) {
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adChoicesView);
            } else {
                AdChoicesFrame frame = new AdChoicesFrame(viewHolder.getAdView().getContext());
                frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                frame.addView(adChoicesView);
                ViewGroup container = viewHolder.getContainer();
                if (container != null) {
                    container.addView(frame);
                }
            }
            // The badge is registered with the holder together with its current asset views, in
            // every case where a badge exists.
            viewHolder.registerAdChoicesView(adChoicesView, viewHolder.getAssetViews());
        }
        // Media asset ids are tried in list order and the loop stops at the first id resolving to
        // a ViewGroup, or ends with null. For example with ids a and b, where a maps to a TextView
        // and b to a FrameLayout, the FrameLayout from b is chosen.
        FixedList mediaAssetIds = NativeAssetNames.MEDIA_VIEW_ASSET_IDS;
        int count = mediaAssetIds.size;
        int i = 0;
        ViewGroup mediaContainer;
        while (true) {
            if (i >= count) {
                mediaContainer = null;
                break;
            }
            View view = viewHolder.findAssetView((String) mediaAssetIds.get(i));
            boolean isGroup = view instanceof ViewGroup;
            i++;
            if (isGroup) {
                mediaContainer = (ViewGroup) view;
                break;
            }
        }
        // The container, possibly null, goes to the renderer's executor as a kind 15 ArgTask
        // before any binding is tried.
        renderer.executor.execute(new ArgTask(renderer, mediaContainer, (byte) 15));
        if (mediaContainer != null) {
            // Binding with true is tried first; on success the video holder, if any, gets a
            // listener tied to this holder and container.
            if (renderer.bindMediaView(mediaContainer, true)) {
                if (nativeAd.getVideoHolder() != null) {
                    nativeAd.getVideoHolder().setViewListener(new PairCallback(viewHolder, mediaContainer, (byte) 1));
                }
            } else {
                // With the fallback flag on, a second bind with false is tried and the media
                // holder gets the listener; if the flag is off or that bind fails too, the main
                // image path below runs.
                Flag fallbackFlag = Flags.ALLOW_MEDIA_VIEW_FALLBACK;
                FlagSource flags = FlagSource.INSTANCE;
                if ((Boolean) flags.registry.get(fallbackFlag) && renderer.bindMediaView(mediaContainer, false)) {
                    if (nativeAd.getMediaHolder() != null) {
                        nativeAd.getMediaHolder().setViewListener(new PairCallback(viewHolder, mediaContainer, (byte) 1));
                    }
                } else {
                    // Fall back to showing the main image inside the media container.
                    mediaContainer.removeAllViews();
                    // The context comes from the ad view; without an ad view the container is left
                    // empty.
                    View adView = viewHolder.getAdView();
                    if (adView != null) {
                        context = adView.getContext();
                    }
                    if (context != null) {
                        MediaContentHolder contentHolder = renderer.mediaContentHolder;
                        MediaContent content;
                        // content is read under the holder's monitor; a null content, a null image
                        // handle or a RemoteException each leave the container empty.
                        synchronized (contentHolder) {
                            content = contentHolder.content;
                        }
                        if (content != null) {
                            ObjectHandle imageHandle;
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                imageHandle = content.getMainImage();
                                if (imageHandle == null) {
                                    return;
                                }
                            } catch (RemoteException e) {
                                int level = AdLog.logLevel;
                                AdLog.warn("Could not get main image drawable");
                                return;
                            }
                            // A null unwrapped drawable also leaves the container empty.
                            Drawable drawable = (Drawable) ObjectHandles.unwrap(imageHandle);
                            if (drawable != null) {
                                ImageView mainImageView = new ImageView(context);
                                mainImageView.setImageDrawable(drawable);
                                ObjectHandle scaleTypeHandle = viewHolder.getScaleTypeHandle();
                                // The holder's scale type is used only when it exists and the flag
                                // allows it; in every other case the renderer's default scale type
                                // applies.
                                if (scaleTypeHandle != null) {
                                    Flag scaleTypeFlag = Flags.USE_MEDIA_SCALE_TYPE;
                                    if ((Boolean) flags.registry.get(scaleTypeFlag)) {
                                        mainImageView.setScaleType((ImageView.ScaleType) ObjectHandles.unwrap(scaleTypeHandle));
                                    } else {
                                        mainImageView.setScaleType(NativeAdRenderer.DEFAULT_SCALE_TYPE);
                                    }
                                } else {
                                    mainImageView.setScaleType(NativeAdRenderer.DEFAULT_SCALE_TYPE);
                                }
                                // The image fills the container with MATCH_PARENT in both
                                // dimensions.
                                mainImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                mediaContainer.addView(mainImageView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the monitor once and then appends one event to its log. The first call, serialized by
     * INIT_LOCK, marks the monitor started and, when monitoring is enabled, reads the app id and
     * version code and schedules the monitor itself as a periodic task, so later calls skip setup.
     * The event is then turned into an event proto and appended under EVENT_LOCK, unless the log
     * already holds the flag's maximum number of entries.
     */
    private final void recordCuiEvent() {
        CuiMonitor monitor = (CuiMonitor) this.first;
        CuiEventData event = (CuiEventData) this.second;
        synchronized (CuiMonitor.INIT_LOCK) {
            if (!monitor.started) {
                // started is set before any setup step, so an exception later in setup still
                // prevents a second attempt and the monitor is scheduled at most once.
                monitor.started = true;
                if (CuiMonitor.isEnabled()) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AdUtil adUtil = AdsServices.INSTANCE.adUtil;
                        monitor.appId = AdUtil.getAppIdFromManifest(monitor.context);
                    } catch (RuntimeException | RemoteException e) {
                        AdsServices.INSTANCE.errorReporter.report("CuiMonitor.gettingAppIdFromManifest", e);
                    }
                    PackageInfoSource packageInfoSource = PackageInfoSource.INSTANCE;
                    monitor.appVersionCode = PackageInfoReader.getVersionCode(monitor.context);
                    Flag intervalFlag = Flags.CUI_REPORT_INTERVAL_MS;
                    FlagSource flags = FlagSource.INSTANCE;
                    // The same interval is both the initial delay and the period. With 60000 ms
                    // and a run taking 5000 ms, fixed delay starts runs at 60 s and 125 s, while
                    // fixed rate starts them at 60 s and 120 s.
                    int intervalMs = (Integer) flags.registry.get(intervalFlag);
                    Flag fixedDelayFlag = Flags.CUI_FIXED_DELAY;
                    if ((Boolean) flags.registry.get(fixedDelayFlag)) {
                        ScheduledThreadPoolExecutor executor = AdExecutors.SCHEDULED;
                        long interval = intervalMs;
                        executor.scheduleWithFixedDelay(monitor, interval, interval, TimeUnit.MILLISECONDS);
                    } else {
                        ScheduledThreadPoolExecutor executor = AdExecutors.SCHEDULED;
                        long interval = intervalMs;
                        executor.scheduleAtFixedRate(monitor, interval, interval, TimeUnit.MILLISECONDS);
                    }
                    Flag extraInfoFlag = Flags.CUI_EXTRA_INFO;
                    if ((Boolean) flags.registry.get(extraInfoFlag)) {
                        monitor.extraInfo.refresh();
                    }
                }
            }
        }
        // Events are dropped while monitoring is disabled or when event is null; a null event
        // still triggers the one-time setup above.
        if (CuiMonitor.isEnabled() && event != null) {
            synchronized (CuiMonitor.EVENT_LOCK) {
                ProtoBuilder logBuilder = monitor.logBuilder;
                int entryCount = ((CuiLogProto) logBuilder.message).getEntryCount();
                Flag maxEventsFlag = Flags.CUI_MAX_EVENTS;
                FlagSource flags = FlagSource.INSTANCE;
                // The cap is checked against entries already logged: with a limit of 100, a log of
                // 99 entries accepts this event as the 100th, while a log of 100 drops it.
                if (entryCount < ((Integer) flags.registry.get(maxEventsFlag)).intValue()) {
                    ProtoBuilder eventBuilder = CuiEventProto.newBuilder();
                    int eventType = event.eventType;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setEventType(eventType);
                    boolean success = event.success;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setSuccess(success);
                    long timestamp = event.timestamp;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setTimestamp(timestamp);
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).markClientSide();
                    // Monitor-level values (version info, app id, app version code) and the
                    // device's OS release and SDK level are copied into every event next to the
                    // event's own fields.
                    String afmaVersion = monitor.versionInfo.afmaVersion;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setAfmaVersion(afmaVersion);
                    String appId = monitor.appId;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setAppId(appId);
                    String osVersion = Build.VERSION.RELEASE;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setOsVersion(osVersion);
                    int sdkVersion = Build.VERSION.SDK_INT;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setSdkVersion(sdkVersion);
                    int errorCode = event.errorCode;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setErrorCode(errorCode);
                    int status = event.status;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setStatus(status);
                    long appVersionCode = monitor.appVersionCode;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setAppVersionCode(appVersionCode);
                    byte format = event.format;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setFormat(format);
                    String adUnitId = event.adUnitId;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setAdUnitId(adUnitId);
                    String requestId = event.requestId;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setRequestId(requestId);
                    String targetId = event.targetId;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setTargetId(targetId);
                    // Target info is looked up by the event's target id; with no matching target
                    // or no info on it, an empty string is written.
                    LinkTarget target = monitor.linkTargets.find(event.targetId);
                    String targetInfo;
                    zzbyi info;
                    if (target != null && (info = target.info) != null) {
                        targetInfo = info.toString();
                    } else {
                        targetInfo = "";
                    }
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setTargetInfo(targetInfo);
                    String label = event.label;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setLabel(label);
                    int eventCount = event.count;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setCount(eventCount);
                    String source = event.source;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setSource(source);
                    String detail = event.detail;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setDetail(detail);
                    String extra = event.extra;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setExtra(extra);
                    long duration = event.duration;
                    eventBuilder.ensureMutable();
                    ((CuiEventProto) eventBuilder.message).setDuration(duration);
                    Flag includeRecentFlag = Flags.CUI_INCLUDE_RECENT;
                    // When this flag is on, the monitor's recent events are copied into the event
                    // as well.
                    if ((Boolean) flags.registry.get(includeRecentFlag)) {
                        List recentEvents = monitor.recentEvents;
                        eventBuilder.ensureMutable();
                        ((CuiEventProto) eventBuilder.message).addAllRecent((AbstractCollection) recentEvents);
                    }
                    Flag extraInfoFlag = Flags.CUI_EXTRA_INFO;
                    // Extra details and extra id are added independently, each only when non-null.
                    if ((Boolean) flags.registry.get(extraInfoFlag)) {
                        CuiExtraInfo extraInfo = monitor.extraInfo;
                        ExtraInfoProto details = extraInfo.details;
                        String extraId = extraInfo.id;
                        if (details != null) {
                            eventBuilder.ensureMutable();
                            ((CuiEventProto) eventBuilder.message).setExtraDetails(details);
                        }
                        if (extraId != null) {
                            eventBuilder.ensureMutable();
                            ((CuiEventProto) eventBuilder.message).setExtraId(extraId);
                        }
                    }
                    // Each event is wrapped in an entry proto before it is appended to the log
                    // builder.
                    ProtoBuilder entryBuilder = CuiEntryProto.newBuilder();
                    entryBuilder.ensureMutable();
                    ((CuiEntryProto) entryBuilder.message).setEvent((CuiEventProto) eventBuilder.build());
                    logBuilder.ensureMutable();
                    ((CuiLogProto) logBuilder.message).addEntry((CuiEntryProto) entryBuilder.build());
                }
            }
        }
    }

    /**
     * Dispatches on kind; each case casts the operands to the types it needs and returns at its
     * end, so no case falls through into the next.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Hides a loading view: removal from the window manager is tried only while
                    // the view still has a parent, a failing removal is logged, and loadingView is
                    // cleared either way so the panel forgets the view.
                    LoadingPanel panel = (LoadingPanel) this.first;
                    View view = (View) this.second;
                    Log.i("HsdpLoadingPanel", "hideLoading");
                    try {
                        if (view.getParent() != null) {
                            ((WindowManager) panel.windowManager).removeView(view);
                        }
                    } catch (RuntimeException e) {
                        Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                    }
                    panel.loadingView = null;
                    return;
                }
            // Runs the script in second on the host's web view; no callback is given, so any
            // result is discarded.
            case 1:
                ((JsWebViewHost) ((JsBridgeHolder) this.first).host).webView.evaluateJavascript((String) this.second, null);
                return;
            case 2:
                fetchContentOnUiThread();
                return;
            // Propagates cancellation: if the chained future was cancelled, the future in second
            // is cancelled with interruption allowed; otherwise nothing happens.
            case 3:
                if (((ChainedFuture) this.first).isCancelled()) {
                    ((Future) this.second).cancel(true);
                }
                return;
            case 4:
                {
                    // Dismisses the overlay only while it is showing: it is removed from the
                    // activity's decor view, the dismiss listener is notified if set, and the
                    // overlay is then cleaned up.
                    IntroOverlayView overlay = ((OverlayController) this.first).overlay;
                    if (overlay.showing) {
                        ((ViewGroup) ((Activity) this.second).getWindow().getDecorView()).removeView(overlay);
                        IntroductoryOverlay.OnOverlayDismissedListener dismissListener = overlay.dismissListener;
                        if (dismissListener != null) {
                            dismissListener.onOverlayDismissed();
                        }
                        overlay.cleanUp();
                    }
                    return;
                }
            case 5:
                {
                    // Runs when the bound service connects: it converts the binder to the
                    // interface, logs once per listener, links a death recipient, clears binding,
                    // then runs and clears every task queued while the bind was in progress.
                    ServiceConnectionProxy proxy = (ServiceConnectionProxy) this.first;
                    ServiceConnectionManager manager = (ServiceConnectionManager) proxy.owner;
                    manager.service = (IInterface) ((InterfaceFactory) manager.interfaceFactory).asInterface((IBinder) this.second);
                    Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                    // The loop only logs; no listener method is called here.
                    for (HsdpConnectionListener listener : (CopyOnWriteArrayList<HsdpConnectionListener>) manager.listeners) {
                        Log.i("HsdpClientImpl", "HSDP bound service connected");
                    }
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "linkToDeath");
                    }
                    // A failed linkToDeath is logged and the queued tasks below still run.
                    try {
                        ((IInterface) manager.service).asBinder().linkToDeath((ServiceDeathRecipient) manager.deathRecipient, 0);
                    } catch (RemoteException e) {
                        Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                    }
                    ServiceConnectionManager owner = (ServiceConnectionManager) proxy.owner;
                    // binding is cleared before draining, and the queue is drained under its own
                    // lock, so tasks added under that lock wait until draining ends.
                    owner.binding = false;
                    synchronized ((ArrayList) owner.pendingTasks) {
                        for (Runnable runnable : (ArrayList<Runnable>) owner.pendingTasks) {
                            runnable.run();
                        }
                        ((ArrayList) owner.pendingTasks).clear();
                    }
                    return;
                }
            case 6:
                {
                    // Loads the URL into the engine's web view when one exists; case 7 posts this
                    // for paths that are neither a .js file nor inline HTML.
                    JsEngine engine = (JsEngine) this.first;
                    String url = (String) this.second;
                    AdWebView webView = engine.webView;
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                    return;
                }
            case 7:
                {
                    // Builds a JS engine around a hidden web view and starts loading the factory's
                    // script, reporting progress to callback. Creation failures are logged and
                    // reported by one of three routes chosen by flags, and the method returns
                    // without an engine. On success it attaches a loaded listener, a /jsLoaded
                    // handler and possibly a /requestReload handler, loads the content on the UI
                    // thread in one of three forms, and posts a timeout task.
                    EngineLoadCallback callback = (EngineLoadCallback) this.second;
                    JsEngineFactory factory = (JsEngineFactory) this.first;
                    // The start time and the list are shared by the loaded listener, the /jsLoaded
                    // handler and the timeout task, so all of them measure from this moment and
                    // use the same list.
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList list = new ArrayList<>();
                    JsEngine engine;
                    try {
                        AdLog.verbose("loadJavascriptEngine > Before createJavascriptEngine");
                        Context context = factory.context;
                        VersionInfoParcel versionInfo = factory.versionInfo;
                        // The web view is zero-sized and set not to draw; it exists only to run
                        // script.
                        engine = new JsEngine();
                        (engine.webView = AdWebViewFactory.create(context, new WebViewSize(0, 0, 0), "", false, false, null,
                                null, versionInfo, null, null, new WebViewOptions(), null, null, null, null, null))
                                .getView().setWillNotDraw(true);
                        AdLog.verbose("loadJavascriptEngine > After createJavascriptEngine");
                    } catch (Throwable e) {
                        int level = AdLog.logLevel;
                        AdLog.error("Error creating webview.", e);
                        Flag reportFailureFlag = Flags.REPORT_WEBVIEW_FAILURE;
                        FlagSource flags = FlagSource.INSTANCE;
                        // With the first flag the failure goes to the callback's reportFailure and
                        // fail() is not called here; otherwise it is reported unsampled or sampled
                        // depending on the second flag, and fail() follows.
                        if ((Boolean) flags.registry.get(reportFailureFlag)) {
                            callback.reportFailure("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", e);
                            return;
                        }
                        Flag unsampledFlag = Flags.REPORT_UNSAMPLED;
                        if ((Boolean) flags.registry.get(unsampledFlag)) {
                            AdsServices.INSTANCE.errorReporter.reportUnsampled("SdkJavascriptFactory.loadJavascriptEngine", e);
                            callback.fail();
                            return;
                        }
                        AdsServices.INSTANCE.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", e);
                        callback.fail();
                        return;
                    }
                    AdLog.verbose("loadJavascriptEngine > Before setting new engine loaded listener");
                    // The listener becomes the web view client's onLoaded action, wrapped as a
                    // kind 19 task.
                    EngineLoadedListener loadedListener = new EngineLoadedListener(factory, list, currentTimeMillis, callback, engine);
                    AdWebView webView = engine.webView;
                    if (webView != null) {
                        webView.getViewClient().onLoaded = new ListenerTask((byte) 19, loadedListener);
                    }
                    AdLog.verbose("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                    engine.registerHandler("/jsLoaded", new JsLoadedHandler(factory, currentTimeMillis, callback, engine));
                    HandlerHolder holder = new HandlerHolder((byte) 11);
                    // The holder is created before the handler and filled in afterwards, because
                    // the handler takes the holder at construction.
                    ReloadHandler reloadHandler = new ReloadHandler(factory, engine, holder);
                    holder.handler = reloadHandler;
                    AdLog.verbose("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                    // The reload handler is registered unless the restrict flag is set, in which
                    // case only the one package named here registers it.
                    if (!(Boolean) ClientFlags.RESTRICT_RELOAD.get()
                            || TextUtils.equals(factory.context.getPackageName(), "com.google.android.gms")) {
                        engine.registerHandler("/requestReload", reloadHandler);
                    }
                    String path = factory.path;
                    AdLog.verbose("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(path)));
                    // The path's form decides the load: a .js path is wrapped in a minimal HTML
                    // page with a script tag, a string starting with <html> is loaded as markup,
                    // and anything else is loaded as a URL by a kind 6 runnable. For example
                    // a/b.js gives a page whose script src is a/b.js; a string matching both tests
                    // takes the .js branch.
                    if (path.endsWith(".js")) {
                        AdLog.verbose("loadJavascriptEngine > Before newEngine.loadJavascript");
                        AdLog.verbose("loadJavascript on adWebView from path: ".concat(path));
                        String html = "<!DOCTYPE html><html><head><script src=\"" + path
                                + "\"></script></head><body></body></html>";
                        JsEngine.runOnUi(new LoadJavascriptTask(engine, html, (byte) 0));
                        AdLog.verbose("loadJavascriptEngine > After newEngine.loadJavascript");
                    } else if (path.startsWith("<html>")) {
                        AdLog.verbose("loadJavascriptEngine > Before newEngine.loadHtml");
                        AdLog.verbose("loadHtml on adWebView from html");
                        JsEngine.runOnUi(new ArgTask(engine, path, (byte) 4));
                        AdLog.verbose("loadJavascriptEngine > After newEngine.loadHtml");
                    } else {
                        AdLog.verbose("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                        AdLog.verbose("loadHtmlWrapper on adWebView from path: ".concat(path));
                        JsEngine.runOnUi(new DispatchRunnable(engine, path, (byte) 6));
                        AdLog.verbose("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                    }
                    AdLog.verbose("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                    Handler handler = AdUtil.UI_HANDLER;
                    EngineTimeoutTask timeoutTask = new EngineTimeoutTask(factory, callback, engine, list, currentTimeMillis, (byte) 0);
                    Flag timeoutFlag = Flags.JS_ENGINE_LOAD_TIMEOUT_MS;
                    // The timeout is posted after the load has been started; its delay in
                    // milliseconds comes from a flag.
                    handler.postDelayed(timeoutTask, ((Integer) FlagSource.INSTANCE.registry.get(timeoutFlag)).intValue());
                    return;
                }
            case 8:
                {
                    // Completes a continuation: the result is cancelled when task.p() returns
                    // true; otherwise the continuation runs and its value or exception completes
                    // the result.
                    Task task = (Task) this.first;
                    boolean canceled = task.p();
                    ContinuationTask continuationTask = (ContinuationTask) this.second;
                    ResultSource result = continuationTask.result;
                    if (canceled) {
                        result.setCanceled();
                    } else {
                        Object value;
                        try {
                            value = continuationTask.continuation.then(task);
                        } catch (RuntimeExecutionException e) {
                            if (e.getCause() instanceof Exception) {
                                result.setException((Exception) e.getCause());
                                return;
                            }
                            result.setException(e);
                            return;
                        } catch (Exception e) {
                            result.setException(e);
                            return;
                        }
                        result.setResult(value);
                    }
                    return;
                }
            case 9:
                attachScreenshot();
                return;
            case 10:
                {
                    // Forwards a player exception to the listener as an exception event carrying
                    // the extra text; without a listener nothing happens.
                    ExoPlayerHost playerHost = (ExoPlayerHost) this.first;
                    String extra = (String) this.second;
                    VideoEventListener listener = playerHost.listener;
                    if (listener != null) {
                        listener.onEvent("exception", "what", "ExoPlayerAdapter exception", "extra", extra);
                    }
                    return;
                }
            case 11:
                releaseSession();
                return;
            case 12:
                {
                    // Parses the GMSG URL and hands it to the web view's client; when that client
                    // is missing the message is dropped with an info log.
                    GmsgDispatcher dispatcher = (GmsgDispatcher) this.first;
                    String url = (String) this.second;
                    WebViewRef webViewRef = dispatcher.webViewRef;
                    Uri uri = Uri.parse(url);
                    GmsgWebViewClient gmsgClient = ((AdWebViewImpl) webViewRef.target).gmsgClient;
                    if (gmsgClient == null) {
                        int level = AdLog.logLevel;
                        AdLog.info("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                    } else {
                        gmsgClient.handleGmsg(uri);
                    }
                    return;
                }
            case 13:
                {
                    // Reports the throwable either to the full crash reporter for the context or
                    // to the sampled one, chosen by flag, each under its own tag.
                    AttributionReporter reporter = (AttributionReporter) this.first;
                    Throwable throwable = (Throwable) this.second;
                    Flag fullReportingFlag = Flags.ATTRIBUTION_FULL_REPORTING;
                    boolean booleanValue = (Boolean) FlagSource.INSTANCE.registry.get(fullReportingFlag);
                    Context context = reporter.context;
                    if (booleanValue) {
                        CrashReporters.forContext(context).report("AttributionReporting", throwable);
                    } else {
                        CrashReporters.sampledForContext(context).report("AttributionReportingSampled", throwable);
                    }
                    return;
                }
            case 14:
                {
                    ActiveViewJsBridge bridge = (ActiveViewJsBridge) this.first;
                    JSONObject json = (JSONObject) this.second;
                    // The builder is pre-sized to the JSON length plus 31, exactly the length of
                    // the prefix and closing parenthesis, so it never has to grow.
                    String jsonString = json.toString();
                    int length = jsonString.length();
                    String message = StringUtil.appendAll(new StringBuilder(length + 31), "Calling AFMA_updateActiveView(",
                            jsonString, ")");
                    int level = AdLog.logLevel;
                    AdLog.debug(message);
                    bridge.jsEngine.invoke("AFMA_updateActiveView", json);
                    return;
                }
            case 15:
                {
                    // Counts down one arrival; only the call that brings pending to exactly 0
                    // finishes, with its own value. With pending 2, the first call leaves 1 and
                    // the second reaches 0 and finishes with the second value.
                    CountDownTask countDown = (CountDownTask) this.first;
                    Object value = this.second;
                    if (--countDown.pending == 0) {
                        countDown.finish(value);
                    }
                    return;
                }
            // Attaches the holder's views to the native ad controller.
            case 16:
                ((NativeAdController) this.first).attachView((NativeAdViewHolder) this.second);
                return;
            case 17:
                renderNativeAdViews();
                return;
            // Sends the string through the sender's dispatcher with no extra argument.
            case 18:
                {
                    ((JsMessageSender) this.first).dispatcher.send((String) this.second, null);
                    return;
                }
            case 19:
                {
                    // Wraps the request in a kind 28 task and runs it on the scheduler's executor
                    // rather than on the current thread.
                    RequestScheduler scheduler = (RequestScheduler) this.first;
                    AdRequest request = (AdRequest) this.second;
                    RequestTask requestTask = new RequestTask((byte) 28, request);
                    scheduler.executor.execute(requestTask);
                    return;
                }
            case 20:
                {
                    // Unwraps the view from its handle and adds it to the overlay container.
                    AdOverlayHost overlayHost = (AdOverlayHost) this.first;
                    View view = (View) ObjectHandles.unwrap((ObjectHandle) this.second);
                    overlayHost.container.addView(view);
                    return;
                }
            case 21:
                {
                    // Stops every tracker of the session, then schedules SessionStopTimerTask on a
                    // new Timer to run after 1000 ms, passing the timer to the task along with the
                    // session and callback.
                    TrackerSession session = (TrackerSession) this.first;
                    CallbackTask callback = (CallbackTask) this.second;
                    for (SessionTracker tracker : (Collection<SessionTracker>) session.trackers.values()) {
                        tracker.stop();
                    }
                    Timer timer = new Timer();
                    timer.schedule(new SessionStopTimerTask(session, callback, timer), 1000L);
                    return;
                }
            case 22:
                {
                    // Registers a new receiver for connectivity change broadcasts on the context
                    // in second, forwarding to the listener in first.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    ConnectivityReceiver receiver = new ConnectivityReceiver((byte) 16, (NetworkStateListener) this.first);
                    ((Context) this.second).registerReceiver(receiver, filter);
                    return;
                }
            // Reports a load failure, with the error in second, to the rewarded listener; case 24
            // does the same for interstitials.
            case 23:
                ((RewardedCallbacks) ((AdLoadEvents) this.first).callbacks).listener
                        .onAdFailedToLoad((com.google.android.gms.ads.internal.client.zze) this.second);
                return;
            case 24:
                ((InterstitialCallbacks) ((AdLoadEvents) this.first).callbacks).listener
                        .onAdFailedToLoad((com.google.android.gms.ads.internal.client.zze) this.second);
                return;
            case 25:
                {
                    // Only while the flag is set, starts a named thread that runs the lock handler
                    // with that flag, so the work happens off the calling thread.
                    WakeLockManager wakeLockManager = (WakeLockManager) this.first;
                    AtomicBoolean enabled = (AtomicBoolean) this.second;
                    if (enabled.get()) {
                        PairCallback lockHandler = (PairCallback) wakeLockManager.lockHandler;
                        new Thread(new ArgTask(lockHandler, enabled, (byte) 24), "ExoPlayer:WakeLockManager").start();
                    }
                    return;
                }
            case 26:
                recordCuiEvent();
                return;
            case 27:
                {
                    // Notifies two remote callbacks in turn, each only if present: the
                    // availability callback gets the current config, and the preload callback gets
                    // the ad unit id and the preloaded ad. Each is a one-way transaction with code
                    // 1, and a RemoteException from one is logged without stopping the other.
                    AdPreloader preloader = (AdPreloader) this.second;
                    PreloadedAd preloadedAd = (PreloadedAd) this.first;
                    RemoteCallbackProxy availabilityCallback = preloader.availabilityCallback;
                    if (availabilityCallback != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            zzfp config = (zzfp) preloader.configRef.get();
                            Parcel parcel = availabilityCallback.obtainParcel();
                            ParcelUtil.writeParcelable(parcel, config);
                            availabilityCallback.transactOneway(1, parcel);
                        } catch (RemoteException e) {
                            int level = AdLog.logLevel;
                            AdLog.warn("Failed to call onAdsAvailable");
                        }
                    }
                    RemoteCallbackProxy preloadCallback = preloader.preloadCallback;
                    if (preloadCallback != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            String adUnitId = preloader.adUnitId;
                            Parcel parcel = preloadCallback.obtainParcel();
                            parcel.writeString(adUnitId);
                            ParcelUtil.writeInterface(parcel, preloadedAd);
                            preloadCallback.transactOneway(1, parcel);
                        } catch (RemoteException e) {
                            int level = AdLog.logLevel;
                            AdLog.warn("Failed to call onAdPreloaded");
                        }
                    }
                    return;
                }
            case 28:
                {
                    // Creates a logger for the context under the given log name and hands it to
                    // the callback.
                    Context context = (Context) this.first;
                    ((LoggerCallback) this.second).onLogger(ClearcutLoggers.create(context, "GLAS"));
                    return;
                }
            default:
                {
                    // Runs task against a bound service, binding on demand. With no service and no
                    // bind in progress, the task is queued and a bind starts; while binding it is
                    // only queued; otherwise it runs at once on this thread. If bindService
                    // returns false, binding is cleared and every queued task, this one included,
                    // is discarded.
                    ServiceBinder binder = (ServiceBinder) this.first;
                    Runnable task = (Runnable) this.second;
                    if (binder.service == null && !binder.binding) {
                        ((BindLogger) binder.logger).log("Initiate binding to the service.");
                        ArrayList pendingTasks = (ArrayList) binder.pendingTasks;
                        synchronized (pendingTasks) {
                            pendingTasks.add(task);
                        }
                        ServiceConnectionProxy connection = new ServiceConnectionProxy((byte) 2, binder);
                        // The connection and binding flag are set before bindService is called, so
                        // a connection callback arriving during the call already sees them.
                        binder.connection = connection;
                        binder.binding = true;
                        if (!((Context) binder.context).bindService((Intent) binder.intent, connection, 65)) {
                            ((BindLogger) binder.logger).log("Failed to bind to the service.");
                            binder.binding = false;
                            ArrayList queued = (ArrayList) binder.pendingTasks;
                            synchronized (queued) {
                                queued.clear();
                            }
                        }
                    } else if (binder.binding) {
                        ((BindLogger) binder.logger).log("Waiting to bind to the service.");
                        ArrayList pendingTasks = (ArrayList) binder.pendingTasks;
                        synchronized (pendingTasks) {
                            pendingTasks.add(task);
                        }
                    } else {
                        task.run();
                    }
                    return;
                }
        }
    }
}
