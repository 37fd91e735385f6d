/*
 * Registers InstrumentationModule's two @Provides methods as singleton library bindings, one for
 * Instrumentation and one for the OkHttp Interceptor. Neither method takes parameters, so neither
 * wrapper overrides attach or getDependencies, and each get simply forwards to the module.
 */
package de.calteto.android.module;

import com.squareup.okhttp.Interceptor;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.instrumentation.Instrumentation;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for InstrumentationModule.
 */
public final class InstrumentationModule$$ModuleAdapter extends ModuleAdapter<InstrumentationModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public InstrumentationModule$$ModuleAdapter() {
    // The fourth argument, overrides=true, lets these two keys replace bindings with the same keys
    // from non-overriding modules in the graph. complete=false and library=true match the module
    // annotation.
    super(InstrumentationModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, false, true);
  }

  @Override public InstrumentationModule newModule() {
    // Modules.appList passes only an AppModule instance, so included modules such as this one are
    // created through newModule.
    return new InstrumentationModule();
  }

  @Override public void getBindings(BindingsGroup map, InstrumentationModule module) {
    map.contributeProvidesBinding("de.calteto.android.instrumentation.Instrumentation", new ProvideReleaseInstrumentationProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.Interceptor", new ProvideReleaseInterceptorProvidesAdapter(module));
  }

  public static final class ProvideReleaseInstrumentationProvidesAdapter extends ProvidesBinding<Instrumentation> implements Provider<Instrumentation> {
    private final InstrumentationModule module;

    public ProvideReleaseInstrumentationProvidesAdapter(InstrumentationModule module) {
      super("de.calteto.android.instrumentation.Instrumentation", true, "de.calteto.android.module.InstrumentationModule", "provideReleaseInstrumentation");
      this.module = module;
      setLibrary(true);
    }

    @Override public Instrumentation get() {
      // Returns the module's Instrumentation, whose init method has an empty body.
      return module.provideReleaseInstrumentation();
    }
  }

  public static final class ProvideReleaseInterceptorProvidesAdapter extends ProvidesBinding<Interceptor> implements Provider<Interceptor> {
    private final InstrumentationModule module;

    public ProvideReleaseInterceptorProvidesAdapter(InstrumentationModule module) {
      super("com.squareup.okhttp.Interceptor", true, "de.calteto.android.module.InstrumentationModule", "provideReleaseInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public Interceptor get() {
      return module.provideReleaseInterceptor();
    }
  }
}
