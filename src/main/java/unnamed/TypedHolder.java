/*
 * Implements many unrelated callback interfaces in one object whose kind byte is fixed at
 * construction and whose delegate holds what each method acts on. Most methods simply cast
 * delegate to the type their role needs, so calling one on a holder built for another role fails
 * with ClassCastException; onSession, onMessage and onError branch on kind instead. The roles
 * include writing nested protocol buffer fields, balancing rope byte sequences on a stack,
 * vertical layout metrics, swipe dismissal, pausing and resuming two timers, service connection
 * callbacks and building media renderers.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.android.gms.cast.SessionState;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

// One class serving many callbacks; "kind" selects the behaviour and the type held in "delegate".
public class TypedHolder implements DismissCommand, ComponentFactory, ServiceConnectStarter, ShaderLookup,
        ServiceConnectionListener, ResponsePoster, RendererSource, OutcomeCallback, SuccessListener, Dispatchable,
        FieldWriter, OrientationMetrics, PausableTimer, ValueConsumer {
    public final byte kind;
    public Object delegate;

    /**
     * Kind 3 gets an empty Stack for append to balance ropes on, kind 10 keeps a null delegate,
     * and any other kind gets a state flow seeded with a pair whose halves are both
     * Alignment2.DEFAULT.
     */
    public TypedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.delegate = new Stack<>();
                return;
            case 10:
                return;
            default:
                {
                    Alignment2 initial;
                    this.delegate = StateFlowFactory.create(new ValuePair(initial = Alignment2.DEFAULT, initial));
                    return;
                }
        }
    }

    public TypedHolder(byte kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Only state is kept as the delegate, under kind 13.
     */
    public TypedHolder(ParentComponent parent, ComponentState state, ComponentOptions options) {
        this.kind = 13;
        this.delegate = state;
    }

    /**
     * The HandlerExecutor is given both this holder and the handler; post reaches the handler
     * through it.
     */
    public TypedHolder(Handler handler) {
        this.kind = 18;
        this.delegate = new HandlerExecutor(this, handler);
    }

    /**
     * Links both ways: this holder becomes output.writer, and writeTo writes through output as its
     * delegate.
     */
    public TypedHolder(ProtoOutput output) {
        this.kind = 15;
        this.delegate = output;
        output.writer = this;
    }

    public TypedHolder(ComponentGraph graph) {
        this.kind = 23;
        GraphModule module = graph.module;
        ModuleProvider moduleProvider = new ModuleProvider(module, (byte) 22);
        AppContextSource contextSource = graph.contextSource;
        ConfigProvider configProvider = graph.configProvider;
        LazyProvider firstDependency = graph.firstDependency;
        LazyProvider secondDependency = graph.secondDependency;
        LazyProvider thirdDependency = graph.thirdDependency;
        this.delegate = new ServiceFactory(contextSource, configProvider, moduleProvider, firstDependency,
                secondDependency, thirdDependency);
    }

    /**
     * engine is checked for null but not kept; the holder is what onSession completes for kind 20.
     */
    public TypedHolder(JavascriptEngine engine, SessionHolder holder) {
        this.kind = 20;
        this.delegate = holder;
        Objects.requireNonNull(engine);
    }

    /**
     * Keeps, in input order, each Number start for which start plus the milliseconds
     * DurationMath.toMillis gives for transition.value is strictly above historyThreshold.
     * Example: start 1000 and 500 ms give 1500, kept for threshold 1400 but dropped for 1500.
     * Non-Number elements throw ClassCastException.
     */
    public static ArrayList filterAfter(List sessions, ValueHolder4 transition, long historyThreshold) {
        ArrayList result = new ArrayList<>();
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            long sessionStart = ((Number) element).longValue();
            if (DurationMath.toMillis(transition.value) + sessionStart > historyThreshold) {
                result.add(element);
            }
        }
        return result;
    }

    private final void ignoreThrowable(Throwable it) {
    }

    /**
     * Writes value as a length-delimited field: the tag with wire type 2, then the size
     * serializedSize gives for this layout, then the body through layout with this holder as
     * writer. The size has to come before the body so a reader knows where the nested message
     * ends, and it has to match the bytes layout writes.
     */
    public void writeTo(int fieldNumber, Object value, MessageLayout layout) throws IOException {
        ProtoOutput output = (ProtoOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeLength(message.serializedSize(layout));
        layout.writeTo(message, this);
    }

    /**
     * For kind 20 the new engine session is wrapped in a SessionResult and set on the holder's
     * pending result, and a null session throws before anything is set; other kinds pass delegate,
     * as a RequestPayload, to the endpoint received.
     */
    @Override
    public void onSession(Object value) {
        switch (kind) {
            case 20:
                {
                    JavascriptEngine session = (JavascriptEngine) value;
                    AppLog.logInfo("Getting a new session for JS Engine.");
                    session.getClass();
                    SessionResult result = new SessionResult(session);
                    ((SettableResult) ((SessionHolder) this.delegate).pending).set(result);
                    return;
                }
            default:
                ((RemoteEndpoint) value).accept((RequestPayload) this.delegate);
                return;
        }
    }

    /**
     * Kind 17 emits a DataEvent of the snapshot under the repository's lock. Other kinds mark the
     * task state completed before waking the coordinator's waiter, so the woken side sees the
     * flag.
     */
    @Override
    public void onMessage(Object value) {
        switch (kind) {
            case 17:
                {
                    EpisodeRepository repository = (AbstractEventHandler) this.delegate;
                    Snapshot snapshot = (Snapshot) value;
                    synchronized (repository) {
                        repository.emit(new DataEvent((byte) 14, snapshot));
                    }
                    return;
                }
            default:
                ((TaskState) value).completed = true;
                ((TaskCoordinator) this.delegate).waiter.wake();
                return;
        }
    }

    /**
     * Kind 17 emits an ErrorEvent with the throwable's message, which may be null, under the
     * repository's lock; other kinds ignore the error.
     */
    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 17:
                {
                    EpisodeRepository repository = (AbstractEventHandler) this.delegate;
                    String message = throwable.getMessage();
                    synchronized (repository) {
                        repository.emit(new ErrorEvent(message, (byte) 6));
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((androidx.recyclerview.widget.d) this.delegate).G(index);
    }

    /**
     * Start padding is read as top padding and getEndAfterPadding subtracts bottom padding, so
     * these metrics follow the vertical axis.
     */
    @Override
    public int getPaddingStart() {
        return ((androidx.recyclerview.widget.d) this.delegate).getPaddingTop();
    }

    @Override
    public int getEndAfterPadding() {
        androidx.recyclerview.widget.d layoutManager = (androidx.recyclerview.widget.d) this.delegate;
        return layoutManager.Y - layoutManager.getPaddingBottom();
    }

    @Override
    public ShaderFunction get(int theme) {
        return (ShaderFunction) this.delegate;
    }

    /**
     * Only a true argument writes the flag, so once set it stays true whatever later calls pass.
     */
    @Override
    public void setEnabledOnce(boolean enabled) {
        if (enabled) {
            ((ChangeFlag) this.delegate).value = true;
        }
    }

    /**
     * The bottom margin is added here and the top margin subtracted in getDecoratedStart, so
     * margins widen a child's span at both ends.
     */
    @Override
    public int getDecoratedEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (androidx.recyclerview.widget.e) view.getLayoutParams();
        return androidx.recyclerview.widget.d.K(view) + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (androidx.recyclerview.widget.e) view.getLayoutParams();
        return androidx.recyclerview.widget.d.Q(view) - layoutParams.topMargin;
    }

    /**
     * When behavior.w(view) is false nothing changes and false is returned. Otherwise the view
     * moves a full width and turns transparent; behavior.e and the layout direction (1 is
     * View.LAYOUT_DIRECTION_RTL) pick the sign. Example: width 300 with e 0 gives +300
     * left-to-right and -300 right-to-left, e 1 gives the reverse, and any other e gives +300.
     */
    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.delegate;
        boolean canDismiss = behavior.w(view);
        int rtl = 0;
        if (canDismiss) {
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            byte direction = behavior.e;
            int offset = direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth();
            WeakHashMap viewMap = ViewRegistry.views;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
            DismissListener listener = behavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Resumes after pause: each timer with positive remaining time whose future was cancelled is
     * scheduled again for that time. Example: pausing at elapsed 4000 ms with a deadline of 10000
     * ms leaves 6000, so the timer is rescheduled for 6000 ms. A remaining time of -1 or at most
     * zero reschedules nothing.
     */
    @Override
    public void print() {
        TimedSession session = ((TimedSessionOwner) this.delegate).session;
        synchronized (session) {
            if (!session.paused) {
                return;
            }
            if (session.firstRemaining > 0L) {
                Future future = session.firstTimer;
                if (future != null && future.isCancelled()) {
                    session.scheduleFirst(session.firstRemaining);
                }
            }
            if (session.secondRemaining > 0L) {
                Future future = session.secondTimer;
                if (future != null && future.isCancelled()) {
                    session.scheduleSecond(session.secondRemaining);
                }
            }
            session.paused = false;
        }
    }

    /**
     * Stops both timers and records how long each still had, and a second pause while paused
     * changes nothing. cancel(false) lets a task already running finish. A timer with no live
     * future gets -1, which print skips. The session lock keeps pause and print from interleaving.
     */
    @Override
    public void pause() {
        TimedSession session = ((TimedSessionOwner) this.delegate).session;
        synchronized (session) {
            if (session.paused) {
                return;
            }
            Future firstTimer = session.firstTimer;
            if (firstTimer != null && !firstTimer.isCancelled()) {
                session.firstTimer.cancel(false);
                long firstDeadline = session.firstDeadline;
                ((ElapsedClock) session.clock).getClass();
                session.firstRemaining = firstDeadline - SystemClock.elapsedRealtime();
            } else {
                session.firstRemaining = -1L;
            }
            Future secondTimer = session.secondTimer;
            if (secondTimer != null && !secondTimer.isCancelled()) {
                session.secondTimer.cancel(false);
                long secondDeadline = session.secondDeadline;
                ((ElapsedClock) session.clock).getClass();
                session.secondRemaining = secondDeadline - SystemClock.elapsedRealtime();
            } else {
                session.secondRemaining = -1L;
            }
            session.paused = true;
        }
    }

    /**
     * The session state is stored before the callback completes, so code run on completion can
     * read it.
     */
    @Override
    public void onSuccess(Object result) {
        SessionStateHolder holder = (SessionStateHolder) this.delegate;
        holder.sessionState = (SessionState) result;
        Builder callback = holder.callback;
        if (callback != null) {
            callback.complete(null);
        }
    }

    /**
     * notifyAll runs inside the lock whether the service was obtained or the client was
     * disconnected after a DeadObjectException, waking threads that wait on it to read
     * client.service.
     */
    @Override
    public void onConnected(Bundle bundle) {
        CacheClient client = (CacheClient) this.delegate;
        synchronized (client.lock) {
            try {
                com.google.android.gms.common.internal.a connection = (CacheServiceClient) client.connection;
                if (connection != null) {
                    client.service = (CacheServiceInterface) connection.getService();
                }
            } catch (DeadObjectException e) {
                int level = AppLog.minLevel;
                AppLog.logWarning("Unable to obtain a cache service instance.", e);
                ((CacheClient) this.delegate).disconnect();
            }
            ((CacheClient) this.delegate).lock.notifyAll();
        }
    }

    /**
     * The service is cleared before waiters wake, so they see null rather than the old instance.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        CacheClient client = (CacheClient) this.delegate;
        synchronized (client.lock) {
            client.service = null;
            client.lock.notifyAll();
            return;
        }
    }

    /**
     * A null delegate, such as the kind 10 constructor leaves, makes this do nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.delegate;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A view in edit mode or acting as a text editor takes focus itself; otherwise the root's
     * current focus is used, falling back to the content view. The ViewRunnable is posted only if
     * that target has window focus.
     */
    public void focusView() {
        View view = (View) this.delegate;
        if (view != null) {
            View currentFocusedView;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                currentFocusedView = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                currentFocusedView = view;
            }
            if (currentFocusedView == null) {
                currentFocusedView = view.getRootView().findViewById(android.R.id.content);
            }
            if (currentFocusedView != null && currentFocusedView.hasWindowFocus()) {
                currentFocusedView.post(new ViewRunnable(currentFocusedView, (byte) 2));
            }
        }
    }

    /**
     * Does nothing when the media view has no binder or scaleType is null; a RemoteException is
     * logged, not thrown.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        RemoteCallbackBinder binder = ((NativeMediaView) this.delegate).delegate;
        if (binder != null && scaleType != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                binder.setImageScaleType(new ObjectWrapperUtils(scaleType));
                return;
            } catch (RemoteException e) {
                AppLog.logWarning("Unable to call setMediaViewImageScaleType on delegate", e);
                return;
            }
        }
    }

    /**
     * Builds a registry for install-status broadcasts on the context reached through the
     * delegate's source.
     */
    @Override
    public Object createUpdateListener() {
        Context context = ((ContextOwner) ((ContextSupplier) this.delegate).source).context;
        return new InstallStatusRegistry(new TaggedLogger("AppUpdateListenerRegistry", (byte) 8),
                new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"), context);
    }

    /**
     * Under the connector's lock only states 1 and 2 start a connection. Later calls after the
     * first request get the same pending result; the first call records the request, sets state 2,
     * starts the client connecting and attaches a ConnectorTask to the result on a direct
     * executor. Any other state gives a failed result.
     */
    @Override
    public Observer connect(zzcbv request) {
        ServiceConnector connector = (ServiceConnector) this.delegate;
        FailedResult failed;
        synchronized (connector.lock) {
            byte state = connector.state;
            if (state == 1 || state == 2) {
                if (connector.connectRequested) {
                    return connector.result;
                }
                connector.state = 2;
                connector.connectRequested = true;
                connector.pendingRequest = request;
                connector.client.checkAvailabilityAndConnect();
                SettableResult result = connector.result;
                ConnectorTask task = new ConnectorTask(connector, (byte) 1);
                DirectExecutor executor = BackgroundExecutors.DIRECT;
                result.delegate.addListener(task, executor);
                return result;
            }
            failed = LocaleUtils.failedResult(new zzehp(2));
        }
        return failed;
    }

    /**
     * The request is marked delivered under its own lock before the response task is posted, so
     * delivery is recorded even before the task runs.
     */
    public void post(NetworkRequest request, NetworkResponse response, CompletionAction action) {
        synchronized (request.lock) {
            request.delivered = true;
        }
        request.addMarker("post-response");
        TaskRunnable task = new TaskRunnable(request, response, action, (byte) 11, false);
        ((HandlerExecutor) this.delegate).handler.post(task);
    }

    /**
     * Adds a piece to a stack of rope nodes. A balanced piece merges with smaller entries on top,
     * each popped entry becoming the left child, so earlier bytes stay before later ones. An
     * unbalanced RopeBytes is split and its halves appended left first; any other unbalanced type
     * raises an illegal-argument error.
     */
    public void append(ByteSequence piece) {
        if (piece.isBalanced()) {
            int size = piece.size();
            int[] minLengths = RopeBytes.MIN_LENGTH_BY_DEPTH;
            int depth = Arrays.binarySearch(minLengths, size);
            // Not an exact match: take the bin just below the insertion point.
            if (depth < 0) {
                // binarySearch returns minus the insertion point minus one; for -4 the two steps
                // give -3 and then 2, the index just below insertion point 3.
                depth++;
                depth = -depth - 1;
            }
            // The top entry joins this piece only when it is shorter than the next bin's minimum
            // length; otherwise the piece is pushed alone.
            int binEnd = minLengths[depth + 1];
            Stack stack = (Stack) this.delegate;
            if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < binEnd) {
                int binStart = minLengths[depth];
                ByteSequence tree = (ByteSequence) stack.pop();
                // Entries shorter than binStart are folded into the popped tree first, so small
                // pieces combine before meeting the new piece.
                while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < binStart) {
                    ByteSequence left = (ByteSequence) stack.pop();
                    tree = new RopeBytes(left, tree);
                }
                RopeBytes rope = new RopeBytes(tree, piece);
                // The grown rope keeps absorbing entries below it while each is shorter than the
                // minimum length of the bin above the rope's own size.
                while (!stack.isEmpty()) {
                    int[] lengths = RopeBytes.MIN_LENGTH_BY_DEPTH;
                    int ropeDepth = Arrays.binarySearch(lengths, rope.totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }
                    ropeDepth++;
                    int ropeBinEnd = lengths[ropeDepth];
                    if (((ByteSequence) stack.peek()).size() >= ropeBinEnd) {
                        break;
                    }
                    ByteSequence left = (ByteSequence) stack.pop();
                    rope = new RopeBytes(left, rope);
                }
                stack.push(rope);
                return;
            }
            stack.push(piece);
            return;
        }
        if (piece instanceof RopeBytes) {
            RopeBytes rope = (RopeBytes) piece;
            append(rope.left);
            append(rope.right);
            return;
        }
        String className = String.valueOf(piece.getClass());
        CoroutineErrors.illegalArgument(StringConcat.build(new StringBuilder(className.length() + 49),
                "Has a new type of ByteString been created? Found ", className));
    }

    /**
     * Builds an audio renderer and a video renderer, in that order, from the delegate's context.
     * The sink builder may be built only once, and without a processor chain it gets two
     * processors: a silence processor, then a speed processor at speed and pitch 1.
     */
    public MediaRenderer[] createRenderers(Handler handler, SurfaceCallbackAdapter videoListener,
            SurfaceCallbackAdapter audioListener) {
        Context context = ((ContextHolder) this.delegate).context;
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        Checks.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        if ((ProcessorChain) sinkBuilder.processorChain == null) {
            SampleProcessor[] extraProcessors = new SampleProcessor[0];
            SilenceProcessor silenceProcessor = new SilenceProcessor();
            silenceProcessor.state = 0;
            silenceProcessor.holdLength = 0;
            silenceProcessor.paddingLength = 0;
            silenceProcessor.paddingBuffer = silenceProcessor.holdBuffer = ByteArrays.EMPTY;
            SpeedProcessor speedProcessor = new SpeedProcessor();
            speedProcessor.speed = 1.0F;
            speedProcessor.pitch = 1.0F;
            SampleFormat notSet = SampleFormat.NOT_SET;
            speedProcessor.inputFormat = notSet;
            speedProcessor.outputFormat = notSet;
            speedProcessor.pendingInputFormat = notSet;
            speedProcessor.pendingOutputFormat = notSet;
            speedProcessor.outputBuffer = speedProcessor.buffer = SampleProcessor.EMPTY_BUFFER;
            speedProcessor.pendingSampleRate = -1;
            ProcessorChain chain = new ProcessorChain(0);
            SampleProcessor[] processors = new SampleProcessor[2];
            chain.processors = processors;
            System.arraycopy(extraProcessors, 0, processors, 0, 0);
            chain.silenceProcessor = silenceProcessor;
            chain.speedProcessor = speedProcessor;
            processors[0] = silenceProcessor;
            processors[1] = speedProcessor;
            sinkBuilder.processorChain = chain;
        }
        OutputCapabilities capabilities = (OutputCapabilities) sinkBuilder.capabilities;
        DeviceSupportProvider supportProvider = (DeviceSupportProvider) sinkBuilder.supportProvider;
        // With no capabilities, the support provider and buffer sizes get defaults and
        // capabilities are built here; supplied capabilities require both to be unset, or
        // checkState fails.
        if (capabilities == null) {
            if (supportProvider == null) {
                sinkBuilder.supportProvider = new DeviceSupportProvider(context, (byte) 1);
            }
            if ((TrackBufferSizes) sinkBuilder.bufferSizes == null) {
                sinkBuilder.bufferSizes = TrackBufferSizes.DEFAULT;
            }
            OutputCapabilitiesBuilder capabilitiesBuilder = new OutputCapabilitiesBuilder(0);
            OutputProfile fallbackProfile = null;
            capabilitiesBuilder.context = context != null ? context.getApplicationContext() : null;
            // With a null context the profile becomes OutputProfile.DEFAULT and is then replaced
            // by sinkBuilder.outputProfile, which may be null; with a context the profile is not
            // set here.
            if (context == null) {
                capabilitiesBuilder.profile = OutputProfile.DEFAULT;
            }
            if (context == null) {
                fallbackProfile = (OutputProfile) sinkBuilder.outputProfile;
            }
            Context appContext = (Context) capabilitiesBuilder.context;
            if (appContext == null) {
                capabilitiesBuilder.profile = fallbackProfile;
            }
            if ((capabilitiesBuilder.supportProvider = (DeviceSupportProvider) sinkBuilder.supportProvider) == null) {
                capabilitiesBuilder.supportProvider = new DeviceSupportProvider(appContext, (byte) 1);
            }
            sinkBuilder.capabilities = new OutputCapabilities(capabilitiesBuilder);
        } else {
            Checks.checkState(supportProvider == null);
            Checks.checkState((TrackBufferSizes) sinkBuilder.bufferSizes == null);
        }
        PlaybackAudioSink audioSink = new PlaybackAudioSink(sinkBuilder);
        CodecFactory audioCodecFactory = new CodecFactory(context, false);
        AudioRenderer audioRenderer = new AudioRenderer(context, audioCodecFactory, handler, audioListener, audioSink);
        VideoRendererBuilder videoBuilder = new VideoRendererBuilder();
        videoBuilder.context = context;
        videoBuilder.codecFactory = new CodecFactory(context, false);
        videoBuilder.handler = handler;
        videoBuilder.listener = videoListener;
        Checks.checkState(!videoBuilder.built);
        Handler builderHandler = (Handler) videoBuilder.handler;
        // The video handler and listener have to be both set or both null.
        Checks.checkState(builderHandler == null && (SurfaceCallbackAdapter) videoBuilder.listener == null
                || builderHandler != null && (SurfaceCallbackAdapter) videoBuilder.listener != null);
        videoBuilder.built = true;
        return new MediaRenderer[]{audioRenderer, new VideoRenderer(videoBuilder)};
    }
}
