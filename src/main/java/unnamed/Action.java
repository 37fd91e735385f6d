/*
 * Runs one of several unrelated deferred jobs, chosen by the type byte, so a single Runnable class
 * can be posted to handlers, executors or future listeners. Each branch casts target, arg1 and
 * arg2 to the types it expects. The jobs are: forwarding media-session key and controller events,
 * reporting media load results and errors, loading HTML or URLs into weakly held WebViews,
 * building a JavaScript bridge script, sending analytics events, completing one future from
 * another, placing veil overlays over views, and starting or finishing background workers. The
 * default branch starts a worker and registers a type-8 Action on the worker's future. That type-8
 * Action later removes the worker and notifies listeners.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.skydoves.androidveil.VeilLayout;
import com.urbanairship.UALog;
import com.urbanairship.iam.view.MediaView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The instance holds no behavior of its own. All work happens in run(), and every field is final,
 * so an Action can be built on one thread and run on another.
 */
public final class Action implements Runnable {

    /**
     * Selects the branch in run(). Values 0 through 17 have their own cases, and any other value
     * falls to the worker-start default branch.
     */
    public final byte type;
    /**
     * The main object the branch acts on. Its type depends on the type byte, and a mismatch fails
     * with ClassCastException when run() executes, not when the Action is constructed.
     */
    public final Object target;
    /**
     * The first extra argument. Its meaning and type depend on the type byte, and it may be null
     * only where the branch tolerates it, for example the extras in the default branch.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Arguments are stored as given, with no checks. The type byte comes last, so callers pass the
     * three objects in the order the chosen branch casts them.
     */
    public Action(Object target, Object arg1, Object arg2, byte type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: { // media button key event
                SessionHolder holder = (SessionHolder) target;
                ControllerRecord controller = (ControllerRecord) arg1;
                KeyEvent keyEvent = (KeyEvent) arg2;
                SessionImpl session = (SessionImpl) holder.session;
                // Key events from the notification controller are handled by the session itself
                // with both flags false. Any other controller is routed through the legacy stub as
                // command 1, with a type-0 StubTask and the controller's identity.
                if (session.isNotificationController(controller)) {
                    session.handleKeyEvent(keyEvent, false, false);
                } else {
                    LegacyStub stub = session.legacyStub;
                    ControllerIdentity identity = controller.identity;
                    stub.dispatchCommand(1, new StubTask(stub, (byte) 0), identity, true);
                }
                // Cleared after either path, so the holder no longer records this key event as
                // pending.
                holder.pendingTask = null;
                break;
            }
            case 1: {
                SessionImpl session = (SessionImpl) target;
                ControllerEvent event = (ControllerEvent) arg2;
                // A released session is skipped silently. For a live one, the application-thread
                // check runs before the event is posted or run on the session handler.
                if (!session.isReleased()) {
                    session.verifyApplicationThread();
                    SessionUtils.postOrRun(session.sessionHandler, event);
                }
                break;
            }
            case 2: {
                Requester requester = (Requester) target;
                Pair pair = (Pair) arg1;
                Response response = (Response) arg2;
                ((EventCollector) requester.owner.eventCollector).onMediaLoadData((Integer) pair.first, (MediaPeriodKey) pair.second, response);
                break;
            }
            case 3: {
                Requester requester = (Requester) target;
                Pair pair = (Pair) arg1;
                Exception exception = (Exception) arg2;
                ((EventCollector) requester.owner.eventCollector).onSessionError((Integer) pair.first, (MediaPeriodKey) pair.second, exception);
                break;
            }
            case 4: {
                // The WebView is held weakly, so a view that has already been collected makes this
                // branch do nothing.
                WeakReference localWeakReference = (WeakReference) target;
                MediaRequest request = (MediaRequest) arg1;
                MediaView view = (MediaView) arg2;
                WebView web = (WebView) localWeakReference.get();
                if (web != null) {
                    // Video requests are wrapped in a minimal page holding one inline video
                    // element that fills the view. Every other media type loads request.url
                    // directly as a page.
                    if (MediaType.VIDEO == request.type) {
                        var prefixURI = Strings2.concat("http://", view.getContext().getPackageName());
                        // The doubled %% in the format become single % signs, giving height and
                        // width of 100%. Locale.ROOT keeps the formatting independent of the
                        // device locale.
                        String data = String.format(
                                Locale.ROOT,
                                "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>",
                                request.url
                        );
                        web.loadDataWithBaseURL(prefixURI, data, "text/html", "UTF-8", null);
                        break;
                    }
                    web.loadUrl(request.url);
                    break;
                }
                break;
            }
            case 5: { // loads the player page for the configured media type
                String uri;
                WeakReference localWeakReference = (WeakReference) target;
                PlayerConfig playerConfig = (PlayerConfig) arg1;
                PlayerView playerView = (PlayerView) arg2;
                // As in type 4, a cleared weak reference means nothing is loaded. Unlike type 4,
                // nothing is recorded in that case either.
                WebView web = (PlayerWebView) localWeakReference.get();
                if (web != null) {
                    Context context = playerView.getContext();
                    // The second argument is true when the uiMode night bits, masked with
                    // Android's 0x30, equal the night-yes value 32. This lets the config resolve a
                    // dark-mode URL.
                    uri = playerConfig.resolveUrl(playerView.media, (context.getResources().getConfiguration().uiMode & 0x30) == 32);

                    PlayerSettings settingsState = playerConfig.settings;
                    PlayerKindHolder dataHolder = playerConfig.kind;
                    // The resolved URL is stored on the view before anything loads, so the view
                    // reports it even while the page is still loading.
                    playerView.currentUrl = uri;
                    PlayerKind data = (PlayerKind) dataHolder;
                    // Branches on the ordinal of the media type: 0 gives an image page, 3 the
                    // view's embed page format, 2 a scripted iframe-API player, and 1 an HTML5
                    // video element. Any other ordinal reaches Unreachable.fail().
                    switch (data.mediaType.ordinal()) {
                        case 0:
                            // The image fills the body at 100% height and width. loadData gives no
                            // base URL, unlike the other scripted branches.
                            web.loadData(String.format(
                                    "<body style=\"margin:0\">\n" +
                                            "    <img height=\"100%%\" width=\"100%%\" src=\"%s\"/>\n" +
                                            "</body>",
                                    uri), "text/html", "UTF-8");
                            break;
                        case 3:
                            String format = String.format(PlayerView.EMBED_PAGE_FORMAT, uri);
                            web.loadData(format, "text/html", "UTF-8");
                            break;
                        case 2: {
                            String script = "";
                            PlayerOptions options = data.options;
                            // Missing options fall back to a fresh PlayerOptions with only its
                            // second flag set. That same default is used again in the ordinal-1
                            // branch.
                            if (options == null) options = new PlayerOptions(null, true, false, false, false, false);
                            boolean muted = options.muted;
                            // A non-null override from the config always beats the muted flag in
                            // the options.
                            Boolean optionalValue = playerConfig.mutedOverride();
                            if (optionalValue != null) {
                                muted = optionalValue.booleanValue();
                            }
                            // The video id is group 1 of VIDEO_ID_PATTERN. If the URL does not
                            // match, videoId stays null and the plain URL is loaded instead (see
                            // below).
                            RegexMatch match = Sources.find(PlayerView.VIDEO_ID_PATTERN, uri);
                            String videoId = null;
                            if (match != null) videoId = (String) ((GroupValues) match.groupValues()).get(1);
                            if (videoId != null) {
                                String controls = "0";
                                if (options.showControls) controls = "1";
                                String autoplayValue = "0";
                                if (options.autoplay) autoplayValue = "1";
                                String origin = Strings2.concat("https://", playerView.getContext().getPackageName());
                                String mute = muted ? "1" : "0";
                                // The loop value is spliced into the 'loop': %s slot, so it also
                                // adds a playlist entry. With id "abc" the script reads 'loop': 1,
                                // 'playlist': 'abc'. Without loop the script reads 'loop': 0.
                                String loop = options.loop ? TextJoiner.join("1, 'playlist': '", videoId, "'") : "0";
                                // The page loads the public YouTube IFrame API script and builds a
                                // player with the chosen flags. It reports ready, play, pause, end
                                // and page-visibility changes to the VideoListenerInterface
                                // object, which must be exposed to the WebView's JavaScript for
                                // those calls to land.
                                script = String.format(
                                        "<body style=\"margin:0\">\n" +
                                                "    <div id=\"player\"></div>\n" +
                                                "\n" +
                                                "    <script>\n" +
                                                "      var tag = document.createElement('script');\n" +
                                                "\n" +
                                                "      tag.src = \"https://www.youtube.com/iframe_api\";\n" +
                                                "      var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                                                "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                                                "\n" +
                                                "      var player;\n" +
                                                "      function onYouTubeIframeAPIReady() {\n" +
                                                "        player = new YT.Player('player', {\n" +
                                                "          height: '100%%',\n" +
                                                "          width: '100%%',\n" +
                                                "          videoId: '%s',\n" +
                                                "          playerVars: {\n" +
                                                "            'playsinline': 1,\n" +
                                                "            'modestbranding': 1,\n" +
                                                "            'controls': %s,\n" +
                                                "            'autoplay': %s,\n" +
                                                "            'mute': %s,\n" +
                                                "            'loop': %s\n" +
                                                "          },\n" +
                                                "          events: {\n" +
                                                "            'onReady': onPlayerReady,\n" +
                                                "            'onStateChange': onPlayerStateChange\n" +
                                                "          }\n" +
                                                "        });\n" +
                                                "      }\n" +
                                                "\n" +
                                                "      function onPlayerReady(event) {\n" +
                                                "        var isPlaying = player.getPlayerState() === YT.PlayerState.PLAYING;\n" +
                                                "        var isMuted = player.isMuted();\n" +
                                                "        VideoListenerInterface.onVideoReady(isPlaying, isMuted);\n" +
                                                "      }\n" +
                                                "\n" +
                                                "      function onPlayerStateChange(event) {\n" +
                                                "        if (event.data === YT.PlayerState.PLAYING) {\n" +
                                                "          VideoListenerInterface.onVideoPlay();\n" +
                                                "        } else if (event.data === YT.PlayerState.PAUSED) {\n" +
                                                "          VideoListenerInterface.onVideoPause();\n" +
                                                "        } else if (event.data === YT.PlayerState.ENDED) {\n" +
                                                "          VideoListenerInterface.onVideoEnded();\n" +
                                                "        }\n" +
                                                "      }\n" +
                                                "\n" +
                                                "      document.addEventListener(\"visibilitychange\", function() {\n" +
                                                "        VideoListenerInterface.onVisibilityChanged(document.visibilityState === \"visible\");\n" +
                                                "      });\n" +
                                                "      VideoListenerInterface.onVisibilityChanged(document.visibilityState === \"visible\");\n" +
                                                "\n" +
                                                "    </script>\n" +
                                                "</body>",
                                        videoId,
                                        controls,
                                        autoplayValue,
                                        mute,
                                        loop
                                );
                                web.loadDataWithBaseURL(origin, script, "text/html", "UTF-8", null);
                                break;
                            }
                            // Reached only when no video id was found in the URL.
                            web.loadUrl(uri);
                            break; }
                        case 1: {
                            PlayerOptions options = data.options;
                            if (options == null) options = new PlayerOptions(null, true, false, false, false, false);
                            boolean defaultMuted = options.muted;
                            String mediaId = playerConfig.mediaId;
                            // Per-item state is read from the settings store, keyed by mediaId.
                            // With no settings, or no entry for this mediaId, the group state is
                            // tried next.
                            VideoComponent component = settingsState != null ? (VideoComponent) settingsState.store.state.getValue() : null;
                            Item item = null;
                            if (component != null) {
                                Map items = component.itemStates;
                                if (items != null) item = (Item) items.get(mediaId);
                            }
                            if (item == null) {
                                String groupId = playerConfig.groupId;
                                component = null;
                                // Group state is consulted only when a groupId exists. A missing
                                // group entry leaves item null, so the options' muted flag is
                                // used.
                                if (groupId != null && settingsState != null) component = (VideoComponent) settingsState.store.state.getValue();
                                Map groups = component != null ? component.groupStates : null;
                                Boolean muted = null;
                                if (groups != null) muted = (Boolean) groups.get(groupId);
                                if (muted != null) {
                                    boolean itemMuted = defaultMuted;
                                    Boolean optionalValue = playerConfig.mutedOverride();
                                    if (optionalValue != null) {
                                        itemMuted = optionalValue.booleanValue();
                                    }
                                    // A synthesized Item combines the group's stored flag with the
                                    // item-level flag, where the override beats the options as in
                                    // ordinal 2. Only its muted field is read below.
                                    item = new Item(muted.booleanValue(), itemMuted);
                                }
                            }
                            // Resolution order: stored item state, then group-derived item, then
                            // options.muted.
                            boolean isMuted = item != null ? item.muted : defaultMuted;

                            // Each boolean becomes either the bare HTML attribute name or an empty
                            // string, so false flags simply drop out of the video tag.
                            String attributeControls = options.showControls ? "controls" : "";
                            String attributeAutoplay = options.autoplay ? "autoplay" : "";
                            String attributeMuted = isMuted ? "muted" : "";
                            String attributeLooped = options.loop ? "loop" : "";
                            String objectFit;
                            // These defaults only matter for fit ordinal 3. They give "right
                            // center" unless the position switches below change them.
                            String horizontalOffset = "right";
                            String verticalOffset = "center";
                            // Fit ordinals 0 to 2 map straight to an object-fit value. Ordinal 3
                            // uses cover plus an object-position built from the horizontal and
                            // vertical position.
                            switch (data.fit.ordinal()) {
                                case 0:
                                    objectFit = "object-fit: none;";
                                    break;
                                case 1:
                                    objectFit = "object-fit: cover;";
                                    break;
                                case 2:
                                    objectFit = "object-fit: contain;";
                                    break;
                                case 3:
                                    // Android's layout direction value 1 is right-to-left.
                                    boolean isRtl = 1 == playerView.getLayoutDirection();
                                    // start and end swap sides in right-to-left layouts
                                    switch (data.position.horizontal.ordinal()) {
                                        // Horizontal ordinal 0 is "left" in left-to-right layouts
                                        // and "right" in right-to-left ones. Ordinal 1 is the
                                        // reverse, and ordinal 2 is always "center".
                                        case 0:
                                            if (!isRtl) horizontalOffset = "left";
                                            break;
                                        case 1:
                                            if (isRtl) horizontalOffset = "left";
                                            break;
                                        case 2:
                                            horizontalOffset = "center";
                                            break;
                                        default:
                                            Unreachable.fail();
                                            return;
                                    }
                                    // Vertical ordinal 2 keeps the "center" default.
                                    switch (data.position.vertical.ordinal()) {
                                        case 0:
                                            verticalOffset = "top";
                                            break;
                                        case 1:
                                            verticalOffset = "bottom";
                                            break;
                                        case 2:
                                            break;
                                        default:
                                            Unreachable.fail();
                                            return;
                                    }
                                    // For example, horizontal ordinal 0 in a left-to-right view
                                    // with vertical ordinal 0 gives "object-fit: cover;
                                    // object-position: left top;".
                                    objectFit = LayoutHelper.concat("object-fit: cover; object-position: ", horizontalOffset, " ", verticalOffset, ";");
                                    break;
                                default:
                                    Unreachable.fail();
                                    return;
                            }
                            // The same listener interface as the iframe page also receives
                            // onVideoError. When the element has no error object the code is -1,
                            // and a missing message is sent as an empty string.
                            String videoHtml = String.format(
                                    "<body style=\"margin:0\">\n" +
                                            "    <video id=\"video\" playsinline preload=\"auto\" %s %s %s %s height=\"100%%\" width=\"100%%\" src=\"%s\" style=\"%s\"></video>\n" +
                                            "    <script>\n" +
                                            "        let videoElement = document.getElementById(\"video\");\n" +
                                            "\n" +
                                            "        document.addEventListener(\"visibilitychange\", () => {\n" +
                                            "            VideoListenerInterface.onVisibilityChanged(document.visibilityState === \"visible\");\n" +
                                            "        });\n" +
                                            "        VideoListenerInterface.onVisibilityChanged(document.visibilityState === \"visible\");\n" +
                                            "\n" +
                                            "        videoElement.addEventListener(\"canplay\", (event) => {\n" +
                                            "          VideoListenerInterface.onVideoReady(!videoElement.paused, videoElement.muted);\n" +
                                            "        });\n" +
                                            "        videoElement.addEventListener(\"play\", () => {\n" +
                                            "            VideoListenerInterface.onVideoPlay();\n" +
                                            "        });\n" +
                                            "        videoElement.addEventListener(\"pause\", () => {\n" +
                                            "            VideoListenerInterface.onVideoPause();\n" +
                                            "        });\n" +
                                            "        videoElement.addEventListener(\"ended\", () => {\n" +
                                            "            VideoListenerInterface.onVideoEnded();\n" +
                                            "        });\n" +
                                            "        videoElement.addEventListener(\"error\", () => {\n" +
                                            "            const mediaError = videoElement.error;\n" +
                                            "            VideoListenerInterface.onVideoError(\n" +
                                            "                mediaError ? mediaError.code : -1,\n" +
                                            "                mediaError && mediaError.message ? mediaError.message : \"\");\n" +
                                            "        });\n" +
                                            "    </script>\n" +
                                            "</body>",
                                    attributeControls,
                                    attributeAutoplay,
                                    attributeMuted,
                                    attributeLooped,
                                    uri,
                                    objectFit
                            );
                            web.loadData(videoHtml, "text/html", "UTF-8");
                            break; }
                        default: Unreachable.fail();
                    }
                }
                break;
            }
            case 6: {
                BridgeWebViewClient client = (BridgeWebViewClient) target;
                BridgeScripts scripts = (BridgeScripts) arg1;
                Context context = (Context) arg2;
                // The bridge starts with an empty _UAirship object, then every configured script
                // in list order, then the raw resource text read from the context.
                StringBuilder builder = new StringBuilder("var _UAirship = {};");
                for (Object script : (List) scripts.scripts) {
                    builder.append((String) script);
                }
                String bridgeScript;
                try {
                    // A read failure discards the configured scripts too: the client gets an empty
                    // bridge script, not a partial one.
                    builder.append(JsonUtils.readRawResourceText(context));
                } catch (IOException e) {
                    UALog.e("Failed to read native bridge.");
                    bridgeScript = "";
                    client.setBridgeScript(bridgeScript);
                    break;
                }
                bridgeScript = builder.toString();
                client.setBridgeScript(bridgeScript);
                break;
            }
            case 7: ((SurfaceDelegate) target).attach((SurfaceView) arg1, (SurfaceInfo) arg2); break;
            case 8: { // a worker finished: clean it up and notify the listeners
                ListenerSet listenerSet = (ListenerSet) target;
                ResultHolder resultHolder = (ResultHolder) arg1;
                ProcessingRequest request = (ProcessingRequest) arg2;
                // Used only to throw NullPointerException early when the listener set is null.
                listenerSet.getClass();
                // Stays true when the worker's future failed or was interrupted, so listeners are
                // then told to reschedule.
                boolean reschedulePersistedJobs = true;
                try {
                    // This Action is registered as the future's listener in the default branch, so
                    // it runs after completion and get() returns without waiting.
                    reschedulePersistedJobs = (Boolean) resultHolder.future.get();
                } catch (InterruptedException | ExecutionException throwable) {
                }
                synchronized (listenerSet.lock) {
                    GenerationalWorkId generationalId = CoroutineUtils.generationalIdOf(request.workSpec);
                    String key = generationalId.workSpecId;
                    // Only the same request is removed. If a newer request has replaced it under
                    // the same id, that newer worker stays registered.
                    if (listenerSet.findWorker(key) == request) {
                        listenerSet.removeWorker(key);
                    }
                    Logger4.get().debug(
                            ListenerSet.TAG,
                            ListenerSet.class.getSimpleName() + " " + key + " executed; reschedule = " + reschedulePersistedJobs
                    );
                    // Listeners are called while the lock is held, so they must not block on work
                    // that needs the same lock.
                    for (Listener listener : (ArrayList<Listener>) listenerSet.listeners) {
                        listener.onExecuted(generationalId, reschedulePersistedJobs);
                    }
                }
                break;
            }
            case 9: {
                Context context = (Context) target;
                String text = (String) arg1;
                SearchCallback callback = (SearchCallback) arg2;
                // Runs a debounced search posted from SearchTracker.onQueryTextChange, never
                // forced.
                SearchTracker.submitSearch(context, text, false, callback);
                break;
            }
            case 10: SessionManager.a((SessionManager) target, (Context) arg1, (PerfSession) arg2); break;
            case 11: {
                DataSink sink = (DataSink) target;
                CopyInfo copy = (CopyInfo) arg1;
                ControllerTiming timing = (ControllerTiming) arg2;
                // Types 11, 12 and 13 share one pattern: a fresh builder gets a single field set
                // (copy, tracing or program info) and is sent with the timing.
                Builder builder = EventBuilder.newBuilder();
                builder.prepareForEdit();
                EventBuilder eventBuilder = (EventBuilder) builder.instance;
                eventBuilder.setCopy(copy);
                sink.send(builder, timing);
                break;
            }
            case 12: {
                DataSink sink = (DataSink) target;
                TracingInfo tracing = (TracingInfo) arg1;
                ControllerTiming timing = (ControllerTiming) arg2;
                Builder builder = EventBuilder.newBuilder();
                builder.prepareForEdit();
                EventBuilder eventBuilder = (EventBuilder) builder.instance;
                eventBuilder.setTracing(tracing);
                sink.send(builder, timing);
                break;
            }
            case 13: {
                DataSink sink = (DataSink) target;
                ProgramInfo programInfo = (ProgramInfo) arg1;
                ControllerTiming timing = (ControllerTiming) arg2;
                // As in type 8, this only forces a null check on the sink before any work starts.
                sink.getClass();
                Builder builder = EventBuilder.newBuilder();
                builder.prepareForEdit();
                EventBuilder eventBuilder = (EventBuilder) builder.instance;
                eventBuilder.setProgramInfo(programInfo);
                sink.send(builder, timing);
                break;
            }
            case 14: { // applies the transform to the completed source value
                SourceFuture source = (SourceFuture) target;
                ResultFuture result = (DeferredValue) arg1;
                Transform callback = (Transform) arg2;
                Object value;
                try {
                    // Runs once the source is done, so getting the value does not wait. Each kind
                    // of failure is carried over to the result.
                    value = FutureUtils.getCompleted(source);
                } catch (CancellationException e) {
                    // Cancellation of the source cancels the result without the interrupt flag.
                    result.cancel(false);
                    break;
                } catch (ExecutionException e) {
                    Throwable ex = e.getCause();
                    // The underlying cause is used when present; otherwise the wrapping exception
                    // itself is reported.
                    result.completeExceptionally(ex != null ? ex : e);
                    break;
                } catch (RuntimeException | Error ex) {
                    result.completeExceptionally(ex);
                    break;
                }

                try {
                    // A transform that throws, including with an Error, fails the result instead
                    // of escaping run().
                    result.complete(callback.apply(value));
                } catch (Throwable ex) {
                    result.completeExceptionally(ex);
                }
                break;
            }
            case 15: {
                ResultFuture body = (DeferredValue) target;
                Task task = (Task) arg1;
                CommandResult value = (CommandResult) arg2;

                try {
                    // When the body is already in the Failure2 state, the task is skipped and the
                    // body is left as it is. Otherwise the task runs first, and only a normal
                    // return completes the body with the value.
                    if (!(body.state instanceof Failure2)) {
                        task.run();
                        body.completeWith(value);
                    }
                } catch (Throwable ex) {
                    body.completeExceptionally(ex);
                }
                break;
            }
            case 16: {
                View originalView = (View) target;
                VeilLayout veilLayout = (VeilLayout) arg1;
                ViewGroup viewGroup = (ViewGroup) arg2;
                float originalViewTranslationX = 0.0F;
                float originalViewTranslationY = 0.0F;

                // A ViewGroup is passed whole to the veil layout and no single overlay view is
                // built here.
                if (originalView instanceof ViewGroup) {
                    veilLayout.a((ViewGroup) originalView);
                    break;
                }

                // Walks up from viewGroup's parent until a VeilLayout or a non-ViewGroup parent is
                // reached. It adds the X and Y of each ancestor whose layout params are
                // MarginLayoutParams, so the overlay lands at the view's position relative to the
                // veil layout.
                ViewParent parent = viewGroup.getParent();
                while (parent instanceof ViewGroup) {
                    if (parent instanceof VeilLayout) {
                        break;
                    }
                    ViewGroup tempParentView = (ViewGroup) parent;
                    if (tempParentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        originalViewTranslationX = originalViewTranslationX + tempParentView.getX();
                        originalViewTranslationY = originalViewTranslationY + tempParentView.getY();
                    }
                    parent = tempParentView.getParent();
                }

                // The overlay copies the view's current size, so a view that has not been laid out
                // yet gives a 0x0 overlay.
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams((originalView).getWidth(), (originalView).getHeight());

                View veilView = new View(veilLayout.getContext());
                veilView.setLayoutParams(layoutParams);
                // For example, two counted ancestors at x 10 and 20, viewGroup at x 5 and the view
                // at x 8 place the overlay at x 43.
                veilView.setX(originalViewTranslationX + viewGroup.getX() + originalView.getX());
                veilView.setY(originalViewTranslationY + viewGroup.getY() + originalView.getY());
                veilView.setBackgroundColor(veilLayout.a);

                Drawable drawable = veilLayout.g;
                // When the veil layout has no drawable set, a GradientDrawable with a fixed color
                // is built, using veilLayout.f as its corner radius.
                if (drawable == null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(-12303292);
                    gradientDrawable.setCornerRadius(veilLayout.f);
                    drawable = gradientDrawable;
                }

                veilView.setBackground(drawable);
                veilLayout.U.addView(veilView);
                break;
            }
            case 17: {
                ViewIdRegistry registry = (ViewIdRegistry) target;
                androidx.media3.common.b format = (androidx.media3.common.b) arg1;
                ReuseEvaluation evaluation = (ReuseEvaluation) arg2;

                SurfaceListener listener = (SurfaceListener) registry.listener;
                EventCollector collector = listener.player.eventCollector;
                // One event time is taken and used both as the send argument and inside the
                // dispatched payload, so the two agree.
                EventStamp eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1017, new EventDispatch(eventTime, format, evaluation, (byte) 0));
                break;
            }
            default: { // starts a worker for the token unless it is already running
                Callback2 callback2 = (Callback2) target;
                WorkToken token = (WorkToken) arg1;
                ServiceFactoryHolder extras = (ServiceFactoryHolder) arg2;
                ListenerSet processor = (ListenerSet) callback2.processor;
                GenerationalWorkId id = token.id;
                String workSpecId = id.workSpecId;
                ArrayList tags = new ArrayList<>();
                WorkStore database = processor.database;
                WorkSpecLookup lookup = new WorkSpecLookup(processor, tags, workSpecId, (byte) 1);
                // The lookup runs inside a database transaction, collects the work's tags into the
                // tags list and returns the stored spec, or null if none exists.
                WorkSpecRecord workSpec = (WorkSpecRecord) database.runInTransaction(new TransactionBlock((byte) 17, lookup));
                // An unknown id is reported as not run, and nothing is started or registered.
                if (workSpec == null) {
                    Logger4.get().warning(ListenerSet.TAG, "Didn't find WorkSpec for id " + id);
                    processor.reportNotRun(id);
                } else {
                    synchronized (processor.lock) {
                        boolean enqueued = false;
                        synchronized (processor.lock) {
                            // The lock is re-entrant, so the inner block on the same lock inside
                            // the outer one does not deadlock.
                            if (processor.findWorker(workSpecId) != null) {
                                enqueued = true;
                            }
                        }
                        if (enqueued) {
                            Set tokens = (Set) processor.workTokens.get(workSpecId);
                            // The running worker's generation is read from its first stored token.
                            // For example, a worker for "abc" at generation 2 absorbs a new
                            // generation-2 token, while a generation-3 token is reported as not
                            // run.
                            if (((WorkToken) tokens.iterator().next()).id.generation == id.generation) {
                                tokens.add(token);
                                Logger4.get().debug(ListenerSet.TAG, "Work " + id + " is already enqueued for processing");
                            } else {
                                processor.reportNotRun(id);
                            }
                            // Returning here leaves the lock and skips the "processing" log below.
                            return;
                        }
                        // A token whose generation differs from the stored spec's is reported as
                        // not run instead of starting a worker for the wrong generation.
                        if (workSpec.generation != id.generation) {
                            processor.reportNotRun(id);
                            return;
                        }
                        WorkerBuilder builder = new WorkerBuilder(processor.context, processor.configuration, processor.taskExecutor, processor, processor.database, workSpec, tags);
                        if (extras != null) {
                            builder.runtimeExtras = extras;
                        }
                        ProcessingRequest request = new ProcessingRequest(builder);
                        TaskDispatcher dispatcher = request.executors.dispatcher;
                        TaskJob job = JobFactory.newJob();
                        // The worker is launched on the request's dispatcher combined with a new
                        // job. A type-8 Action then listens on the result through the main-thread
                        // executor to clean up and notify listeners.
                        ResultHolder resultHolder = FutureBuilder.launch(ContextUtils.plus(dispatcher, job), new WorkerStart(request, null, (byte) 1));
                        Action action = new Action(processor, resultHolder, request, (byte) 8);
                        MainThreadExecutor executor = processor.taskExecutor.mainThreadExecutor;
                        resultHolder.future.addListener(action, executor);
                        // The worker and its token set are recorded under the lock in the same
                        // block as the check above, so a second token for the same id sees this
                        // worker and joins it.
                        processor.runningWorkers.put(workSpecId, request);
                        HashSet newTokens = new HashSet<>();
                        newTokens.add(token);
                        processor.workTokens.put(workSpecId, newTokens);
                    }
                    Logger4.get().debug(ListenerSet.TAG,
                            new StringBuilder(ListenerSet.class.getSimpleName()).append(": processing ").append(id)
                            .toString());
                }
                break;
            }
        }
    }
}
