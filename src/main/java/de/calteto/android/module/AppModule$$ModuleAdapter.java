/*
 * Registers AppModule's six @Provides methods with Dagger 1's object graph, wrapping each one in a
 * small binding class keyed by type name plus an optional qualifier. getBindings hands each
 * wrapper to the BindingsGroup. For wrappers whose method takes parameters, the linker then calls
 * attach to resolve each dependency key, and get may only be called after that; get forwards to
 * the matching AppModule method. ErrorNotifier depends on the Bus binding. StationProvider depends
 * on the qualified Context, the ErrorNotifier and a RadioDeApi key that this adapter does not
 * contribute, so the linker resolves it from another module of the graph.
 */
package de.calteto.android.module;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.content.StationProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for AppModule.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Modules listed here join the graph whenever AppModule does, so their bindings can answer the
   * keys requested by the wrappers below.
   */
  private static final Class<?>[] INCLUDES = {
      NetworkModule.class,
      DataModule.class,
      MusicServiceModule.class,
      TrackingModule.class,
      InstrumentationModule.class,
  };

  public AppModule$$ModuleAdapter() {
    // Arguments follow Dagger 1's order: module class, injectable types (none), static injections
    // (none), overrides=false, includes, complete=true and library=true, matching AppModule's
    // annotation. There is no newModule override, so the caller must supply the AppModule
    // instance, as Modules.appList does with new AppModule(app).
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, AppModule module) {
    // Each key string must match the strings passed to requestBinding character for character. A
    // qualified key carries the qualifier annotation before the slash, so the @ForApplication
    // Context and a plain Context are distinct bindings.
    map.contributeProvidesBinding("@de.calteto.android.inject.interfaces.ForApplication()/de.calteto.android.RadioDeApplication", new ProvideRadioDeApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.ErrorNotifier", new ProvideErrorNotifierProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.content.StationProvider", new ProviderStationProviderProvidesAdapter(module));
  }

  /**
   * Provides the radio de application.
   *
   * @return the radio.de Application.
   */
  public static final class ProvideRadioDeApplicationProvidesAdapter extends ProvidesBinding<RadioDeApplication> implements Provider<RadioDeApplication> {
    private final AppModule module;

    public ProvideRadioDeApplicationProvidesAdapter(AppModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton, so the graph calls
      // get once and reuses the result; the class and method names identify the source method.
      super("@de.calteto.android.inject.interfaces.ForApplication()/de.calteto.android.RadioDeApplication", true, "de.calteto.android.module.AppModule", "provideRadioDeApplication");
      this.module = module;
      // A library binding is not reported as an error when nothing in the graph uses it.
      setLibrary(true);
    }

    @Override public RadioDeApplication get() {
      return module.provideRadioDeApplication();
    }
  }

  /**
   * Provides an application context.
   *
   * @return the application context.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AppModule module;

    public ProvideApplicationContextProvidesAdapter(AppModule module) {
      // This binding, the RadioDeApplication binding and the Application binding all return the
      // same mRadioDeApplication object under three different keys.
      super("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", true, "de.calteto.android.module.AppModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }

  /**
   * Provides the radio de android application.
   *
   * @return the application object.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final AppModule module;

    public ProvideApplicationProvidesAdapter(AppModule module) {
      super("android.app.Application", true, "de.calteto.android.module.AppModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final AppModule module;

    public ProvideBusProvidesAdapter(AppModule module) {
      super("com.squareup.otto.Bus", true, "de.calteto.android.module.AppModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      return module.provideBus();
    }
  }

  public static final class ProvideErrorNotifierProvidesAdapter extends ProvidesBinding<ErrorNotifier> implements Provider<ErrorNotifier> {
    private final AppModule module;
    /**
     * Stays null until attach runs, and get dereferences it, so the linker must attach this
     * binding before any get call.
     */
    private Binding<Bus> bus;

    public ProvideErrorNotifierProvidesAdapter(AppModule module) {
      super("de.calteto.android.content.ErrorNotifier", true, "de.calteto.android.module.AppModule", "provideErrorNotifier");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the unqualified Bus key contributed by ProvideBusProvidesAdapter; AppModule.class
      // is passed as the requiring class.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring bus as a dependency lets graph validation see that ErrorNotifier needs a Bus.
      getBindings.add(bus);
    }

    @Override public ErrorNotifier get() {
      // Both bindings are singletons, so the one ErrorNotifier is built around the one shared Bus.
      return module.provideErrorNotifier(bus.get());
    }
  }

  public static final class ProviderStationProviderProvidesAdapter extends ProvidesBinding<StationProvider> implements Provider<StationProvider> {
    private final AppModule module;
    private Binding<Context> context;
    private Binding<RadioDeApi> api;
    private Binding<ErrorNotifier> errorNotifier;

    public ProviderStationProviderProvidesAdapter(AppModule module) {
      super("de.calteto.android.content.StationProvider", true, "de.calteto.android.module.AppModule", "providerStationProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requested with the @ForApplication qualifier, which
      // ProvideApplicationContextProvidesAdapter answers with the application object; a plain
      // Context key would not resolve to that binding.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", AppModule.class, getClass().getClassLoader());
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", AppModule.class, getClass().getClassLoader());
      errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(api);
      getBindings.add(errorNotifier);
    }

    @Override public StationProvider get() {
      // The values are fetched in the order of providerStationProvider's parameters: context, api,
      // errorNotifier.
      return module.providerStationProvider(context.get(), api.get(), errorNotifier.get());
    }
  }
}
