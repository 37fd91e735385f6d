/*
 * Connects ApiExtensionModule's single provider to Dagger's runtime graph under the @ApiModule.Api
 * RequestInterceptor key. The adapter can create the module itself through its no-argument
 * constructor. Its binding follows Dagger's linking order: attach looks up the three parameter
 * bindings, getDependencies reports them so the linker resolves them first, and get reads their
 * values and passes them to the provider method.
 */
package de.calteto.android.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

/**
 * A manifest of {@linkplain dagger.Provides @Provides} methods for {@link ApiExtensionModule}.
 */
public final class ApiExtensionModule$$ModuleAdapter extends ModuleAdapter<ApiExtensionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ApiExtensionModule$$ModuleAdapter() {
    super(ApiExtensionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * This works because ApiExtensionModule has a no-argument constructor, unlike ActivityModule.
   */
  @Override public ApiExtensionModule newModule() {
    return new ApiExtensionModule();
  }

  @Override public void getBindings(BindingsGroup map, ApiExtensionModule module) {
    map.contributeProvidesBinding("@de.calteto.android.module.ApiModule$Api()/retrofit.RequestInterceptor", new ProvideRequestInterceptorProvidesAdapter(module));
  }

  /**
   * A {@linkplain javax.inject.Provider provider} implementation for {@link ApiExtensionModule#provideRequestInterceptor(Context, String, boolean)}.
   */
  public static final class ProvideRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
    private final ApiExtensionModule module;
    private Binding<Context> context;
    private Binding<String> apiKey;
    private Binding<Boolean> enrich;

    public ProvideRequestInterceptorProvidesAdapter(ApiExtensionModule module) {
      super("@de.calteto.android.module.ApiModule$Api()/retrofit.RequestInterceptor", true, "de.calteto.android.module.ApiExtensionModule", "provideRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", ApiExtensionModule.class, getClass().getClassLoader());
      apiKey = (Binding<String>) linker.requestBinding("@de.calteto.android.module.ApiModule$ApiKey()/java.lang.String", ApiExtensionModule.class, getClass().getClassLoader());
      enrich = (Binding<Boolean>) linker.requestBinding("@de.calteto.android.module.ApiModule$Enrich()/java.lang.Boolean", ApiExtensionModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(apiKey);
      getBindings.add(enrich);
    }

    /**
     * enrich.get() is unboxed into the provider's boolean parameter, so a null Boolean would throw
     * NullPointerException here.
     */
    @Override public RequestInterceptor get() {
      return module.provideRequestInterceptor(context.get(), apiKey.get(), enrich.get());
    }
  }
}
