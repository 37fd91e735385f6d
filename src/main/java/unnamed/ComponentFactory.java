/*
 * Builds one of several components from three injected providers. A kind byte, fixed at
 * construction, chooses what get() returns and how each provider's value is cast. Kinds 3, 4 and 5
 * choose between two signal sources, depending on whether a string list from a provider contains a
 * given code. Kind 1 delegates to createSession(), and any kind not listed falls to the default
 * branch, which builds an expiry validator.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements Provider3 {
    public final Provider4 firstProvider;
    public final Provider4 secondProvider;
    public final Provider4 thirdProvider;
    /**
     * Selects the branch in get(). The three providers mean different types under each value, so a
     * factory must be wired to match its kind or the casts in get() throw ClassCastException.
     */
    public final byte kind;

    public ComponentFactory(final Provider4 firstProvider, final Provider4 secondProvider, final Provider4 thirdProvider, final byte kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        final byte kind;
        kind = this.kind;
        final Provider4 third = this.thirdProvider;
        final Provider4 second = this.secondProvider;
        final Provider4 first = this.firstProvider;
        switch (kind) {
            default: {
                final ValidationConfig validationConfig = (ValidationConfig) first.get();
                // The environment clock is read once, so the validator gets the instant of this
                // get() call.
                return new ExpiryValidator((ExpiryStore) second.get(), ((Environment) third.get()).clock().now());
            }
            case 7: {
                return new CallbackExecutor((Context) first.get(), (ExecutorService) second.get(), (CallbackHandler) third.get());
            }
            case 6: {
                return new ContextComponent((Context) first.get(), (Environment) second.get(), (ComponentConfig) third.get());
            }
            case 5: {
                Object value = ((DefaultSourceProvider) first).get();
                final SignalSource signalSource = (SignalSource) second.get();
                // If the third provider's list contains "29", the second provider's source
                // replaces the default. Otherwise the default from the first provider is returned,
                // and that default is fetched in both cases.
                if (true == ((List) third.get()).contains("29")) {
                    value = signalSource;
                }
                CollectionUtils.requireNonNull(value);
                return value;
            }
            case 4: {
                final Scheduler scheduler = Schedulers.DEFAULT;
                CollectionUtils.requireNonNull(scheduler);
                final ScheduledSignalSource scheduledSource = new ScheduledSignalSource(scheduler, (byte) 2);
                final SignalSource signalSource = (SignalSource) first.get();
                final List list = (List) second.get();
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) third.get();
                TimeoutSignalSource timeoutSource;
                // Both branches use the same timeout flag and differ only in the source they wrap.
                // With "24" in the list, the first provider's source is wrapped; without it, the
                // scheduled source built above is wrapped.
                if (list.contains("24")) {
                    final FlagKey flagKey = FlagConstants.SOURCE_TIMEOUT;
                    // The flag value is stored as an Integer and widened to long. A null lookup
                    // result throws NullPointerException when it is unboxed.
                    final long l = ((Integer) FlagRegistry.instance.values.get(flagKey)).intValue();
                    timeoutSource = new TimeoutSignalSource(signalSource, l, scheduledExecutorService);
                }
                else {
                    final FlagKey flagKey = FlagConstants.SOURCE_TIMEOUT;
                    final long l = ((Integer) FlagRegistry.instance.values.get(flagKey)).intValue();
                    timeoutSource = new TimeoutSignalSource(scheduledSource, l, scheduledExecutorService);
                }
                return timeoutSource;
            }
            case 3: {
                // For this kind the first provider must be a ContextModule, and its context
                // provider is read directly instead of through get(). If the list contains "2",
                // the second provider's source is returned instead.
                final Context context = ((ContextProvider) ((ContextModule) first).contextProvider).getContext();
                Object source = new ContextSignalSource((byte) 0, context);
                final SignalSource signalSource = (SignalSource) second.get();
                if (true == ((List) third.get()).contains("2")) {
                    source = signalSource;
                }
                CollectionUtils.requireNonNull(source);
                return source;
            }
            case 2: {
                final Context context = ((ContextProvider) first).getContext();
                final AppSetClient appSetClient = (AppSetClient) second.get();
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) third.get();
                final Scheduler scheduler = Schedulers.DEFAULT;
                CollectionUtils.requireNonNull(scheduler);
                return new AppSetIdProvider(context, appSetClient, scheduledExecutorService, scheduler);
            }
            case 1: {
                return this.createSession();
            }
            case 0: {
                return new ConfigComponent((ConfigPattern) first.get(), (ConfigStore) second.get(), (ConfigCache) third.get());
            }
        }
    }

    /**
     * The providers are read in order as store, tracker and reporter, so a kind 1 factory must be
     * wired in that order.
     */
    public Session createSession() {
        final Scheduler scheduler = Schedulers.DEFAULT;
        CollectionUtils.requireNonNull(scheduler);
        return new Session(scheduler, (SessionStore) firstProvider.get(), (SessionTracker) secondProvider.get(), (SessionReporter) thirdProvider.get(), (byte) 1);
    }
}
