/*
 * Registers DataModule's two @Provides methods with Dagger 1. SharedPreferences is built from the
 * @ForApplication Context, and Prefs wraps that SharedPreferences, so a Prefs request first
 * resolves the preferences and they in turn resolve the context. The Context binding is not
 * provided by DataModule itself, which is why the module is declared incomplete.
 */
package de.calteto.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.Prefs;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for DataModule.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  /**
   * Members-injection keys for MusicService and RadioDeApplication. The "members/" prefix marks
   * them as field-injection targets rather than provided types, and listing them lets the graph
   * validate injection into those classes.
   */
  private static final String[] INJECTS = {
      "members/de.calteto.android.service.playback.MusicService",
      "members/de.calteto.android.RadioDeApplication",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public DataModule$$ModuleAdapter() {
    // overrides=false, no includes, complete=false because the @ForApplication Context comes from
    // another module, and library=true.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataModule newModule() {
    // DataModule has a no-argument constructor, so the graph can create it itself when the module
    // is only reached through another module's includes.
    return new DataModule();
  }

  @Override public void getBindings(BindingsGroup map, DataModule module) {
    map.contributeProvidesBinding("de.calteto.android.Prefs", new ProvidePrefsProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideGlobalSharedPreferencesProvidesAdapter(module));
  }

  /**
   * Provides the default shared preferences.
   */
  public static final class ProvideGlobalSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    private Binding<Context> context;

    public ProvideGlobalSharedPreferencesProvidesAdapter(DataModule module) {
      super("android.content.SharedPreferences", true, "de.calteto.android.module.DataModule", "provideGlobalSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves against the qualified key that AppModule's application Context binding
      // contributes.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public SharedPreferences get() {
      return module.provideGlobalSharedPreferences(context.get());
    }
  }

  /**
   * Provides the Prefs wrapper around the shared preferences.
   */
  public static final class ProvidePrefsProvidesAdapter extends ProvidesBinding<Prefs> implements Provider<Prefs> {
    private final DataModule module;
    private Binding<SharedPreferences> sharedPreferences;

    public ProvidePrefsProvidesAdapter(DataModule module) {
      super("de.calteto.android.Prefs", true, "de.calteto.android.module.DataModule", "providePrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the unqualified SharedPreferences key that
      // ProvideGlobalSharedPreferencesProvidesAdapter in this adapter contributes, so Prefs wraps
      // the file named by DataModule.PREFERENCES_FILE.
      sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferences);
    }

    @Override public Prefs get() {
      return module.providePrefs(sharedPreferences.get());
    }
  }
}
