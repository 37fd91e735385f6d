/*
 * Assembles a HudView from the values its providers supply plus shared defaults, producing a new
 * view on every get call. The constructor only stores the providers, so nothing is resolved until
 * get runs, and each call reads every source again. Most values come from a provider's get, but
 * context, settings and session use typed getters, the defaults come from a static module field
 * checked for null, and the loader holder is read directly off its supplier's owner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class HudFactoryProvider implements Provider3 {
    /**
     * Declared as Provider4, but the constructor only accepts a ContextProvider, which get casts
     * it back to.
     */
    public final Provider4 contextProvider;
    public final Provider4 executorProvider;
    public final Provider4 schedulerProvider;
    public final SettingsProvider settingsProvider;
    public final SettingsProvider sessionProvider;
    public final Provider4 controllerProvider;
    public final Provider2 batcherProvider;
    public final Provider3 viewProvider;
    public final Provider3 adWebViewProvider;
    public final Provider4 stateStoreProvider;
    public final Provider4 eventSinkProvider;
    public final Provider4 preloaderProvider;
    /**
     * Holds the ConfigSupplier passed in; get reads its owner's loaderHolder field instead of
     * calling get.
     */
    public final Provider4 loaderHolderProvider;
    public final Provider2 metricsProvider;
    public final Provider2 overlayProvider;
    public final Provider4 setProvider;

    /**
     * The parameter types ContextProvider, ConfigSupplier and Provider5 are narrower than the
     * final fields that hold them, which guarantees the casts back in get succeed.
     */
    public HudFactoryProvider(ContextProvider contextProvider, Provider2 executorProvider, Provider2 schedulerProvider,
            SettingsProvider settingsProvider, SettingsProvider sessionProvider,
            Provider2 controllerProvider, Provider2 batcherProvider, Provider3 viewProvider,
            Provider3 adWebViewProvider, Provider2 stateStoreProvider, Provider2 eventSinkProvider, Provider2 preloaderProvider,
            ConfigSupplier loaderHolderProvider, Provider2 metricsProvider, Provider2 overlayProvider, Provider5 setProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.controllerProvider = controllerProvider;
        this.batcherProvider = batcherProvider;
        this.viewProvider = viewProvider;
        this.adWebViewProvider = adWebViewProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.preloaderProvider = preloaderProvider;
        this.loaderHolderProvider = loaderHolderProvider;
        this.metricsProvider = metricsProvider;
        this.overlayProvider = overlayProvider;
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) contextProvider).getContext();
        HudDefaults defaults = HudDefaultsModule.defaults;
        NullChecks.checkNotNull(defaults);
        // Values from the generic providers arrive untyped and are cast; a provider returning the
        // wrong type fails here with ClassCastException.
        Executor executor = (Executor) executorProvider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) schedulerProvider.get();
        HudSettings settings = settingsProvider.getSettings();
        HudSession session = sessionProvider.getSession();
        HudController controller = (HudController) controllerProvider.get();
        MessageBatcher batcher = (MessageBatcher) batcherProvider.get();
        View view = (View) viewProvider.get();
        AdWebView adWebView = (AdWebView) adWebViewProvider.get();
        HudStateStore stateStore = (HudStateStore) stateStoreProvider.get();
        HudEventSink eventSink = (HudEventSink) eventSinkProvider.get();
        // resolved here but not passed on to the view
        HudPreloader preloader = (HudPreloader) preloaderProvider.get();
        ImaLoaderHolder loaderHolder = (ImaLoaderHolder) ((ConfigSupplier) loaderHolderProvider).owner.loaderHolder;
        HudMetrics metrics = (HudMetrics) metricsProvider.get();
        HudOverlay overlay = (HudOverlay) overlayProvider.get();
        // The constructor parameter is a Provider5, so this cast holds.
        Set set = (Set) ((Provider5) setProvider).get();
        // Arguments are positional, so any change to the resolved values must keep HudView's
        // constructor order.
        return new HudView(
                context,
                defaults,
                executor,
                service,
                settings,
                session,
                controller,
                batcher,
                view,
                adWebView,
                stateStore,
                eventSink,
                loaderHolder,
                metrics,
                overlay,
                set);
    }
}
