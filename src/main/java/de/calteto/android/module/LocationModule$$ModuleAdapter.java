/*
 * Registers LocationModule's single provider, the system LocationManager, as a singleton library
 * binding. attach resolves the @ForApplication Context key, getDependencies reports that key for
 * validation, and get passes the Context to provideLocationManager. attach must therefore run
 * before get.
 */
package de.calteto.android.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for LocationModule.
 */
public final class LocationModule$$ModuleAdapter extends ModuleAdapter<LocationModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public LocationModule$$ModuleAdapter() {
    // overrides=false, no includes, complete=false because the Context binding lives in another
    // module, and library=true. LocationModule does not appear in AppModule's includes list.
    super(LocationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public LocationModule newModule() {
    return new LocationModule();
  }

  @Override public void getBindings(BindingsGroup map, LocationModule module) {
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
  }

  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements Provider<LocationManager> {
    private final LocationModule module;
    private Binding<Context> context;

    public ProvideLocationManagerProvidesAdapter(LocationModule module) {
      super("android.location.LocationManager", true, "de.calteto.android.module.LocationModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Uses the qualified application Context, so the system service is looked up on the
      // application object rather than on an activity.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", LocationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public LocationManager get() {
      return module.provideLocationManager(context.get());
    }
  }
}
