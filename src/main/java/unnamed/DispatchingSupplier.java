/*
 * Packs many unrelated deferred actions into one LazyInvokable: the kind byte chosen at
 * construction selects a branch of invoke, and payload is cast to whatever type that branch
 * expects. Branches either return the payload itself, wrap a database in a DAO or holder, build a
 * log message string, start, run or cancel work and return Unit, or compute window size
 * information. A payload whose type does not match its kind fails with ClassCastException only
 * when invoke runs. Any kind outside 0 to 28 takes the default connection-manager branch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;

import com.sourcepoint.cmplibrary.data.network.connection.ConnectionManagerImpl;
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl;
import com.urbanairship.automation.AutomationModuleFactoryImpl;
import com.urbanairship.automation.engine.AutomationStore_Impl;
import com.urbanairship.automation.storage.AutomationDatabase_Impl;
import com.urbanairship.cache.CacheDatabase_Impl;

import java.util.ArrayList;
import java.util.Map;

public final class DispatchingSupplier implements LazyInvokable {
    /**
     * Selects the branch of invoke; 0 to 28 have their own cases, and every other byte value,
     * negatives included, falls to the default.
     */
    public final byte kind;
    /**
     * Its real type is fixed only by the branch that reads it; the constructor does not check it
     * against kind.
     */
    public final Object payload;

    public DispatchingSupplier(byte kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Stays null unless case 28 finds an Activity, input method service or Application in the
        // view's context chain.
        Context context = null;

        switch (kind) {
            case 0:
                return (ProvidedComponent) payload;
            case 1:
                return (ProvidedConfig) payload;
            case 2: {
                PlaybackController controller = (PlaybackController) payload;
                // Builds the log text from the controller's session id.
                return Strings2.concat("New session: ", controller.sessionId);
            }
            case 3: {
                AnalyticsDatabase_Impl database = (AnalyticsDatabase_Impl) payload;
                return new PodcastSubscriptionHolder(database);
            }
            case 4: {
                Application application = (Application) payload;
                return application;
            }
            case 5: {
                PendingTask task = (PendingTask) payload;
                // Runs the task synchronously, then reports Unit.
                JsonUtils.execute(task);
                return unit;
            }
            case 6: {
                CoroutineOwner owner = (CoroutineOwner) payload;
                // Starts a coroutine in the owner's scope and returns Unit at once, without
                // waiting for the coroutine.
                CoroutineLauncher.launch(owner.scope, null, null, new LaunchBlock(owner, null, (byte) 1), 3);
                return unit;
            }
            case 7: {
                Object[] values = (Object[]) payload;
                // Turns the payload array into a flow of its elements.
                return FlowKt2.fromArray(values);
            }
            case 8: {
                DevicePropertyMatcher matcher = (DevicePropertyMatcher) payload;
                return "can't find device property ".concat(matcher.property.name);
            }
            case 9: {
                AudienceHashCondition condition = (AudienceHashCondition) payload;
                return "Hash condition not met for audience: " + condition;
            }
            case 10: {
                CachingRepository repository = (CachingRepository) payload;
                Flow factory = repository.factory;
                MutableState sessionId = repository.sessionId;
                FlowSupport support = new FlowSupport(3, null, (byte) 0);

                // Combines the repository's factory flow with its session id state; every invoke
                // builds a new chain.
                MergingFlow merged = new MergingFlow(factory, sessionId, support);
                SuspendTask task = new SuspendTask(null, repository, (byte) 0);

                // Feeds the merged flow through a SuspendTask bound to the repository before
                // sharing.
                Flow retried = FlowOperators.transform(merged, task);

                // The shared result is bound to the repository's scope, with a SharingTimeout of
                // 100 and 0 and a final argument of 1.
                return AbstractResult.share(retried, repository.scope, new SharingTimeout(100L, 0L), 1);
            }
            case 11: {
                AutomationDatabase_Impl database = (AutomationDatabase_Impl) payload;
                return new AutomationDao(database);
            }
            case 12: {
                TriggerResult result = (TriggerResult) payload;
                return "Failed to process trigger result " + result;
            }
            case 13: {
                return AutomationModuleFactoryImpl.f((AutomationContext) payload);
            }
            case 14: {
                Failure3 failure = (Failure3) payload;
                return "Failed to process constraints " + Metadata2.describe(failure);
            }
            case 15: {
                Payload2 received = (Payload2) payload;

                Map entries = received.payloads;
                ArrayList descriptions = new ArrayList(entries.size());

                // Produces one "source: name" string per map entry, in map iteration order; an
                // entry with no meta yields "null: null".
                for (Object entry : entries.entrySet()) {
                    EntryMeta meta = ((PayloadEntry) ((Map.Entry) entry).getValue()).meta;
                    EventSource source = meta != null ? meta.source : null;
                    meta = ((PayloadEntry) ((Map.Entry) entry).getValue()).meta;
                    String name = meta != null ? meta.name : null;
                    descriptions.add(source + ": " + name);
                }

                return "Received automation payloads: " + descriptions;
            }
            case 16: {
                AutomationStore_Impl store = (AutomationStore_Impl) payload;
                return new TriggerDataStore(store);
            }
            case 17: {
                BindingHost host = (BindingHost) payload;
                // Reading binding fails early if it is null; otherwise this branch always ends in
                // ClassCastException and never returns a value.
                host.binding.getClass();
                throw new ClassCastException();
            }
            case 18: {
                com.urbanairship.iam.view.a view = (com.urbanairship.iam.view.a) payload;

                return NumberUtils.format(view.u, "Start top: ");
            }
            case 19: {
                Map actions = (Map) payload;
                // The message lists only the pending action keys, together with the readable
                // teardown timeout.
                return "Actions did not finish within " + Duration.toReadable(ViewNodeParent.TEARDOWN_TIMEOUT) + "; continuing teardown. Actions: " + actions.keySet();
            }
            case 20: {
                PreparedValue value = (PreparedValue) payload;
                return value;
            }
            case 21: {
                ConfigLoader loader = (ConfigLoader) payload;
                return ConfigLoader.load(loader);
            }
            case 22: {
                ResolvedValue value = (ResolvedValue) payload;
                return value;
            }
            case 23: {
                CacheDatabase_Impl database = (CacheDatabase_Impl) payload;
                return new ItemLoader(database);
            }
            case 24: {
                ContinuationState state = (ContinuationState) payload;
                return "Creating channel with payload: " + state;
            }
            case 25:
                return ((Iterable) payload).iterator();
            case 26: {
                SuspendingApi api = (SuspendingApi) payload;
                // Cancels the active job only if there is one; Unit is returned either way.
                Cancellable job = (CancellableJob) api.activeJob;
                if (job != null) job.cancel(null);
                return unit;
            }
            case 27: {
                CarrierInfo carrierInfo = (CarrierInfo) payload;

                return CollectionUtils2.summarize(carrierInfo);
            }
            case 28: {
                ViewSizeHost host = (ViewSizeHost) payload;
                // When this comparison reports unequal, the branch below returns a zero pixel size
                // together with its dp conversion and skips every later step.
                boolean sizesEqual = PackedSizes.equal(0L, 0L);
                View view = host.view;

                if (!sizesEqual) {
                    long fallback = DensityProvider.from(view.getContext()).pxToDp(BoolValueFactory.wrap(0L));
                    return new WindowSizeInfo(0L, fallback);
                }

                Context viewContext = view.getContext();
                ContextWrapper wrapper;
                // Walk up the wrapper chain to the hosting Activity, IME service or Application.
                for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                    if (current instanceof Activity || current instanceof InputMethodService
                            || current instanceof Application) {
                        context = current;
                        break;
                    }
                    wrapper = (ContextWrapper) current;
                    // Ends the walk when the wrapper chain runs out without reaching a hosting
                    // context.
                    if (wrapper.getBaseContext() == null) {
                        break;
                    }
                }

                if (context != null) {
                    MetricsSupport.INSTANCE.getClass();
                    MetricsDefaults defaults = MetricsDefaults.INSTANCE;
                    MetricsConfig config = MetricsDefaults.config;
                    config.getClass();

                    int apiLevel = Build.VERSION.SDK_INT;
                    // Chooses the metrics implementation by platform level: 34 and above, 30 to
                    // 33, or the legacy one below 30.
                    WindowBounds bounds = (apiLevel >= 34 ? ApiMetrics34.INSTANCE : apiLevel >= 30 ? ApiMetrics30.INSTANCE : LegacyMetrics.INSTANCE)
                            .compute(context, config.options).bounds;
                    int width = bounds.getRect().width();
                    // Packs width into the high 32 bits and height into the low 32 bits; for
                    // example 1080 by 2400 becomes (1080L << 32) | 2400, and the mask keeps the
                    // height from sign-extending into the width bits.
                    long size = 0xffffffffL & bounds.getRect().height() | (long) width << 32;

                    long dpSize = DensityProvider.from(context).pxToDp(BoolValueFactory.wrap(size));

                    return new WindowSizeInfo(size, dpSize);
                }

                // Fallback when no hosting context was found: the size is taken from the
                // configuration's screen size in dp and converted to pixels.
                Configuration configuration = viewContext.getResources().getConfiguration();
                ScreenDensity density = DensityProvider.from(viewContext);

                long dpSize = SizePacking.pack(configuration.screenWidthDp, configuration.screenHeightDp);
                long pxSize = density.dpToPx(dpSize);
                // pxSize holds two float bit patterns; each half is decoded and truncated to an
                // int, so a width of 1078.875 becomes 1078 before the halves are packed again as
                // ints.
                int width = (int) Float.intBitsToFloat((int) (pxSize >> 32));
                long size = 0xffffffffL & (int) Float.intBitsToFloat((int) (pxSize & 0xffffffffL)) | (long) width << 32;

                return new WindowSizeInfo(size, dpSize);
            }
            default:
                ConnectionManagerImpl manager = (ConnectionManagerImpl) payload;
                // Every kind not listed above lands here and treats payload as a connection
                // manager.
                return ConnectionManagerImpl.a(manager);
        }
    }
}
