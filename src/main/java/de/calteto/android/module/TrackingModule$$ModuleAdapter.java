/*
 * Registers the provider methods of TrackingModule with Dagger 1's object graph. getBindings adds
 * one ProvidesBinding per provided type, keyed by that type's name string. Each binding's attach
 * asks the Linker for the bindings it needs by key, getDependencies reports those to the graph,
 * and get calls the matching module method with the resolved values. attach must run before get,
 * because the dependency fields stay null until then. The bindings chain: DataLayer needs
 * TagManager, GtmHelper needs Context, TagManager, DataLayer and Prefs, and Tracker needs
 * GtmHelper and ThirdPartyTracker.
 */
package de.calteto.android.module;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.Prefs;
import de.calteto.android.tracking.ThirdPartyTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.gtm.GtmHelper;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import java.util.Set;

import javax.inject.Provider;

public final class TrackingModule$$ModuleAdapter extends ModuleAdapter<TrackingModule> {
  /**
   * Member-injection key for the application class, matching the module's injects attribute.
   */
  private static final String[] INJECTS = { "members/de.calteto.android.RadioDeApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The graph also loads this included module. ThirdPartyTracker, which the Tracker binding
   * requests below, is not contributed by this adapter.
   */
  private static final Class<?>[] INCLUDES = { ThirdPartyTrackingModule.class, };

  public TrackingModule$$ModuleAdapter() {
    // The arguments are overrides false, complete false and library true, matching the @Module
    // attributes. With complete false, keys such as Prefs and ThirdPartyTracker may stay
    // unresolved here.
    super(TrackingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public TrackingModule newModule() {
    return new TrackingModule();
  }

  /**
   * The keys must equal, string for string, the keys that requesters pass to requestBinding. An
   * unqualified type name matches only unqualified requests.
   */
  @Override public void getBindings(BindingsGroup map, TrackingModule module) {
    map.contributeProvidesBinding("com.google.android.gms.analytics.GoogleAnalytics", new ProvideGoogleAnalyticsProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.tagmanager.TagManager", new ProvideTagManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.tagmanager.DataLayer", new ProvideDataLayerProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.tracking.gtm.GtmHelper", new ProvideGtmHelperProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.tracking.hockeyapp.HockeyAppHandler", new ProvideHockeyAppHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.tracking.Tracker", new ProvideTrackerProvidesAdapter(module));
  }

  public static final class ProvideGoogleAnalyticsProvidesAdapter extends ProvidesBinding<GoogleAnalytics> implements Provider<GoogleAnalytics> {
    private final TrackingModule module;
    private Binding<Context> context;

    public ProvideGoogleAnalyticsProvidesAdapter(TrackingModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton. The last two strings
      // name the module class and method used in diagnostics.
      super("com.google.android.gms.analytics.GoogleAnalytics", true, "de.calteto.android.module.TrackingModule", "provideGoogleAnalytics");
      this.module = module;
      // As a library binding, it is not reported as unused when nothing in the graph requests it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The qualifier prefix in the key means only a Context bound with @ForApplication satisfies
      // this request, not a plain Context. TrackingModule.class is the requester recorded for
      // errors, and the class loader is used to load the key's type.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Only provision dependencies are reported; injectMembersBindings is left untouched because
      // nothing is member-injected here.
      getBindings.add(context);
    }

    @Override public GoogleAnalytics get() {
      // Resolves the Context through its binding at call time, then delegates to the module
      // method.
      return module.provideGoogleAnalytics(context.get());
    }
  }

  public static final class ProvideTagManagerProvidesAdapter extends ProvidesBinding<TagManager> implements Provider<TagManager> {
    private final TrackingModule module;
    private Binding<Context> context;

    public ProvideTagManagerProvidesAdapter(TrackingModule module) {
      super("com.google.android.gms.tagmanager.TagManager", true, "de.calteto.android.module.TrackingModule", "provideTagManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same qualified Context key as the GoogleAnalytics binding, so both receive the same
      // application Context.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public TagManager get() {
      return module.provideTagManager(context.get());
    }
  }

  public static final class ProvideDataLayerProvidesAdapter extends ProvidesBinding<DataLayer> implements Provider<DataLayer> {
    private final TrackingModule module;
    private Binding<TagManager> tagManager;

    public ProvideDataLayerProvidesAdapter(TrackingModule module) {
      super("com.google.android.gms.tagmanager.DataLayer", true, "de.calteto.android.module.TrackingModule", "provideDataLayer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The unqualified TagManager key resolves to the TagManager binding contributed above.
      // DataLayer can therefore only be built once a TagManager exists.
      tagManager = (Binding<TagManager>) linker.requestBinding("com.google.android.gms.tagmanager.TagManager", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tagManager);
    }

    @Override public DataLayer get() {
      return module.provideDataLayer(tagManager.get());
    }
  }

  public static final class ProvideGtmHelperProvidesAdapter extends ProvidesBinding<GtmHelper> implements Provider<GtmHelper> {
    private final TrackingModule module;
    private Binding<Context> context;
    private Binding<TagManager> tagManager;
    private Binding<DataLayer> dataLayer;
    private Binding<Prefs> prefs;

    public ProvideGtmHelperProvidesAdapter(TrackingModule module) {
      super("de.calteto.android.tracking.gtm.GtmHelper", true, "de.calteto.android.module.TrackingModule", "provideGtmHelper");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Four requests, one per parameter of provideGtmHelper. The TagManager and DataLayer keys
     * point at the bindings above, while Prefs has to come from elsewhere in the graph.
     */
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", TrackingModule.class, getClass().getClassLoader());
      tagManager = (Binding<TagManager>) linker.requestBinding("com.google.android.gms.tagmanager.TagManager", TrackingModule.class, getClass().getClassLoader());
      dataLayer = (Binding<DataLayer>) linker.requestBinding("com.google.android.gms.tagmanager.DataLayer", TrackingModule.class, getClass().getClassLoader());
      prefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(tagManager);
      getBindings.add(dataLayer);
      getBindings.add(prefs);
    }

    @Override public GtmHelper get() {
      // Argument order must match the module method's signature: context, tagManager, dataLayer,
      // prefs.
      return module.provideGtmHelper(context.get(), tagManager.get(), dataLayer.get(), prefs.get());
    }
  }

  public static final class ProvideHockeyAppHandlerProvidesAdapter extends ProvidesBinding<HockeyAppHandler> implements Provider<HockeyAppHandler> {
    private final TrackingModule module;
    private Binding<Context> context;

    public ProvideHockeyAppHandlerProvidesAdapter(TrackingModule module) {
      super("de.calteto.android.tracking.hockeyapp.HockeyAppHandler", true, "de.calteto.android.module.TrackingModule", "provideHockeyAppHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The HockeyAppHandler needs only the application Context, from which the module reads its
      // id.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public HockeyAppHandler get() {
      return module.provideHockeyAppHandler(context.get());
    }
  }

  public static final class ProvideTrackerProvidesAdapter extends ProvidesBinding<Tracker> implements Provider<Tracker> {
    private final TrackingModule module;
    private Binding<GtmHelper> gtmHelper;
    private Binding<ThirdPartyTracker> thirdPartyTracker;

    public ProvideTrackerProvidesAdapter(TrackingModule module) {
      super("de.calteto.android.tracking.Tracker", true, "de.calteto.android.module.TrackingModule", "provideTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gtmHelper = (Binding<GtmHelper>) linker.requestBinding("de.calteto.android.tracking.gtm.GtmHelper", TrackingModule.class, getClass().getClassLoader());
      // No binding in this adapter contributes this key, so linking succeeds only if another
      // module in the graph provides ThirdPartyTracker.
      thirdPartyTracker = (Binding<ThirdPartyTracker>) linker.requestBinding("de.calteto.android.tracking.ThirdPartyTracker", TrackingModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gtmHelper);
      getBindings.add(thirdPartyTracker);
    }

    @Override public Tracker get() {
      // Resolving gtmHelper in turn pulls Context, TagManager, DataLayer and Prefs through their
      // bindings.
      return module.provideTracker(gtmHelper.get(), thirdPartyTracker.get());
    }
  }
}
