/*
 * Registers with Dagger 1 the three bindings of the module that
 * InjectingBroadcastReceiver.onReceive creates on each broadcast: the receiver-qualified Context,
 * the BroadcastReceiver and the receiver-qualified Injector. getBindings puts one ProvidesBinding
 * per key into the graph's BindingsGroup, and each binding's get() returns whatever the matching
 * @Provides method returns. None of the bindings requests another binding, so they have no attach
 * step. The module's only constructor takes arguments, so the caller has to supply the module
 * instance, as onReceive does when it calls plus.
 */
package de.calteto.android.inject;

import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of the {@code @Provides} methods, supertypes, types, and static
 * injection points of {@link InjectingBroadcastReceiver.InjectingBroadcastReceiverModule}.
 */
public final class InjectingBroadcastReceiver$InjectingBroadcastReceiverModule$$ModuleAdapter
    extends ModuleAdapter<InjectingBroadcastReceiver.InjectingBroadcastReceiverModule> {
  /**
   * The three arrays are empty because the module annotation declares no injects, static
   * injections or includes.
   */
  private static final String[] INJECTS = {
        
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
        
  };
  private static final Class<?>[] INCLUDES = {
        
  };

  public InjectingBroadcastReceiver$InjectingBroadcastReceiverModule$$ModuleAdapter() {
    // Flags after the arrays follow Dagger 1's ModuleAdapter order: overrides false, complete
    // true, library true, matching @Module(library = true). The module can be complete because
    // none of its bindings depends on anything.
    super(InjectingBroadcastReceiver.InjectingBroadcastReceiverModule.class, INJECTS, STATIC_INJECTIONS,
        false  , INCLUDES, true  , true   );
  }

  @Override public void getBindings(BindingsGroup map, InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module) {
    map.put("@de.calteto.android.inject.InjectingBroadcastReceiver$InjectingBroadcastReceiverModule$ForBroadcastReceiver()/android.content.Context", new ProvideBroadcastReceiverContextProvidesAdapter(module));
    map.put("android.content.BroadcastReceiver", new ProvideBroadcastReceiverProvidesAdapter(module));
    map.put("@de.calteto.android.inject.InjectingBroadcastReceiver$InjectingBroadcastReceiverModule$ForBroadcastReceiver()/de.calteto.android.inject.Injector", new ProvideBroadcastReceiverInjectorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} which resolves the {@code @Provides} method
   * {@code InjectingBroadcastReceiver.InjectingBroadcastReceiverModule.provideBroadcastReceiverContext()}.
   */
  public static final class ProvideBroadcastReceiverContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module;

    public ProvideBroadcastReceiverContextProvidesAdapter(InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module) {
      // The true argument makes the binding a singleton within its graph. onReceive builds a new
      // plus graph for every broadcast, so each broadcast gets its own cached context.
      super("@de.calteto.android.inject.InjectingBroadcastReceiver$InjectingBroadcastReceiverModule$ForBroadcastReceiver()/android.content.Context", true, "de.calteto.android.inject.InjectingBroadcastReceiver.InjectingBroadcastReceiverModule", "provideBroadcastReceiverContext");
      this.module = module;
      // Marked as a library binding, so Dagger does not report it as an error when nothing in the
      // graph injects it.
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the Context that was passed to the onReceive call that built this module.
      return module.provideBroadcastReceiverContext();
    }
  }

  /**
   * A {@code Binding<BroadcastReceiver>} which resolves the {@code @Provides} method
   * {@code InjectingBroadcastReceiver.InjectingBroadcastReceiverModule.provideBroadcastReceiver()}.
   */
  public static final class ProvideBroadcastReceiverProvidesAdapter extends ProvidesBinding<BroadcastReceiver>
      implements Provider<BroadcastReceiver> {
    private final InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module;

    public ProvideBroadcastReceiverProvidesAdapter(InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module) {
      super("android.content.BroadcastReceiver", true, "de.calteto.android.inject.InjectingBroadcastReceiver.InjectingBroadcastReceiverModule", "provideBroadcastReceiver");
      this.module = module;
      setLibrary(true);
    }

    @Override public BroadcastReceiver get() {
      // Returns the InjectingBroadcastReceiver that built the graph.
      return module.provideBroadcastReceiver();
    }
  }

  /**
   * A {@code Binding<Injector>} which resolves the {@code @Provides} method
   * {@code InjectingBroadcastReceiver.InjectingBroadcastReceiverModule.provideBroadcastReceiverInjector()}.
   */
  public static final class ProvideBroadcastReceiverInjectorProvidesAdapter extends ProvidesBinding<Injector>
      implements Provider<Injector> {
    private final InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module;

    public ProvideBroadcastReceiverInjectorProvidesAdapter(InjectingBroadcastReceiver.InjectingBroadcastReceiverModule module) {
      super("@de.calteto.android.inject.InjectingBroadcastReceiver$InjectingBroadcastReceiverModule$ForBroadcastReceiver()/de.calteto.android.inject.Injector", true, "de.calteto.android.inject.InjectingBroadcastReceiver.InjectingBroadcastReceiverModule", "provideBroadcastReceiverInjector");
      this.module = module;
      setLibrary(true);
    }

    @Override public Injector get() {
      // Returns that same receiver viewed as an Injector. onReceive assigns mObjectGraph before it
      // calls inject, so getObjectGraph on the result already yields the plus graph.
      return module.provideBroadcastReceiverInjector();
    }
  }
}
