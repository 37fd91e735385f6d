/*
 * Adapts ApiModule to Dagger 1's object graph without reflection. The constructor declares the
 * module's settings, newModule creates the module instance, and getBindings registers one
 * ProvidesBinding per provider method under a string key. Each nested adapter follows the same
 * lifecycle: attach asks the Linker for the keys of its inputs, getDependencies reports those
 * bindings so the graph can validate them, and get pulls each input and calls the matching
 * ApiModule method. Keys are plain strings of the form qualifier()/type, so a requested key links
 * only if it matches a contributed key character for character.
 */
package de.calteto.android.module;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.RadioDeMetaApi;

import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * A {@link ModuleAdapter} implementation for {@link de.calteto.android.module.ApiModule}.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * No injectable entry points or static injections are declared, so the module only contributes
   * provider bindings.
   */
  private static final String[] INJECTS = new String[] {
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Modules listed here are added to the graph together with this one.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
      ApiExtensionModule.class,
  };

  public ApiModule$$ModuleAdapter() {
    // The flags after INCLUDES mirror the @Module annotation. Overrides is false. Complete is
    // false, so keys such as the Context, OkHttpClient and Bus may be satisfied by other modules.
    // Library is true, so bindings nobody uses are not reported.
    super(de.calteto.android.module.ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public final ApiModule newModule() {
    // Relies on ApiModule's implicit no-argument constructor; the instance returned here is the
    // one handed to getBindings and stored by every adapter.
    return new ApiModule();
  }

  @Override
  public final void getBindings(BindingsGroup map, ApiModule module) {
    // Each key here must equal the key its adapter passes to super and the strings other adapters
    // pass to requestBinding; a mismatch leaves that dependency unresolved when the graph links.
    // All twelve adapters share the one module instance.
    map.contributeProvidesBinding("@de.calteto.android.module.ApiModule$ApiKey()/java.lang.String", new ProvideApiKeyProvidesAdapter(module));
    // provideEnrich returns a primitive boolean, which is boxed, so the key names
    // java.lang.Boolean.
    map.contributeProvidesBinding("@de.calteto.android.module.ApiModule$Enrich()/java.lang.Boolean", new ProvideEnrichProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.client.Client", new ProvideClientProvidesAdapter(module));
    // The Converter adapter links to this Gson through the identical key, so the converter uses
    // this Gson configuration.
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.converter.Converter", new ProvideConverterProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.Endpoint", new ProvideEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("@de.calteto.android.module.ApiModule$MetaApi()/retrofit.RequestInterceptor", new ProvideMetaApiRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.ErrorHandler", new ProvideErrorHandlerProvidesAdapter(module));
    // The two RestAdapter bindings share a type and differ only by the Api and MetaApi qualifiers
    // in their keys.
    map.contributeProvidesBinding("@de.calteto.android.module.ApiModule$Api()/retrofit.RestAdapter", new ProvideRadioDeApiRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@de.calteto.android.module.ApiModule$MetaApi()/retrofit.RestAdapter", new ProvideRadioDeMetaApiRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.api.RadioDeMetaApi", new ProvideRadioDeMetaApiProvidesAdapter(module));
    map.contributeProvidesBinding("de.calteto.android.api.RadioDeApi", new ProvideRadioDeApiProvidesAdapter(module));
  }

  /**
   * Supplies the ApiKey-qualified string. Its context field stays null until attach runs, so get
   * must only be called after the Linker has linked this binding.
   */
  public static final class ProvideApiKeyProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private Binding<Context> context;

    private final ApiModule module;

    public ProvideApiKeyProvidesAdapter(ApiModule module) {
      // The true argument marks the binding as singleton, matching @Singleton, so the graph reuses
      // the first result rather than calling provideApiKey again.
      super("@de.calteto.android.module.ApiModule$ApiKey()/java.lang.String", true, "de.calteto.android.module.ApiModule", "provideApiKey");
      this.module = module;
      // Library bindings are exempt from the unused-binding check, matching library = true on the
      // module.
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      // Requests the ForApplication-qualified Context; this module registers no binding under that
      // key, so another module in the graph has to supply it.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Context binding lets graph validation see this dependency before get is ever
      // called.
      getBindings.add(context);
    }

    @Override
    public final String get() {
      // Resolves the Context first and passes it to the module, which reads the key from
      // resources.
      return module.provideApiKey(context.get());
    }
  }

  /**
   * Has no inputs, so it overrides neither attach nor getDependencies.
   */
  public static final class ProvideEnrichProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final ApiModule module;

    public ProvideEnrichProvidesAdapter(ApiModule module) {
      super("@de.calteto.android.module.ApiModule$Enrich()/java.lang.Boolean", true, "de.calteto.android.module.ApiModule", "provideEnrich");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final Boolean get() {
      return module.provideEnrich();
    }
  }

  /**
   * Wraps the graph's OkHttpClient as a Retrofit Client; both RestAdapter adapters request this
   * key, so they share one Client.
   */
  public static final class ProvideClientProvidesAdapter extends ProvidesBinding<Client> implements Provider<Client> {
    private Binding<OkHttpClient> client;

    private final ApiModule module;

    public ProvideClientProvidesAdapter(ApiModule module) {
      super("retrofit.client.Client", true, "de.calteto.android.module.ApiModule", "provideClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      // OkHttpClient is not registered by this adapter, so it comes from another module; complete
      // = false permits that.
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override
    public final Client get() {
      // provideClient modifies the OkHttpClient it receives before wrapping it.
      return module.provideClient(client.get());
    }
  }

  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final ApiModule module;

    public ProvideGsonProvidesAdapter(ApiModule module) {
      super("com.google.gson.Gson", true, "de.calteto.android.module.ApiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final Gson get() {
      return module.provideGson();
    }
  }

  /**
   * Depends only on the Gson binding contributed in getBindings.
   */
  public static final class ProvideConverterProvidesAdapter extends ProvidesBinding<Converter> implements Provider<Converter> {
    private Binding<Gson> gson;

    private final ApiModule module;

    public ProvideConverterProvidesAdapter(ApiModule module) {
      super("retrofit.converter.Converter", true, "de.calteto.android.module.ApiModule", "provideConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public final Converter get() {
      // The Gson is resolved through its own singleton binding, so every holder of that Gson key
      // shares the instance passed here.
      return module.provideConverter(gson.get());
    }
  }

  /**
   * Builds the Endpoint from the application Context; both RestAdapters request this key, so they
   * share the same endpoint object.
   */
  public static final class ProvideEndpointProvidesAdapter extends ProvidesBinding<Endpoint> implements Provider<Endpoint> {
    private Binding<Context> context;

    private final ApiModule module;

    public ProvideEndpointProvidesAdapter(ApiModule module) {
      super("retrofit.Endpoint", true, "de.calteto.android.module.ApiModule", "provideEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public final Endpoint get() {
      // The Endpoint is chosen from the Context, so it is fixed when the singleton is first
      // created.
      return module.provideEndpoint(context.get());
    }
  }

  /**
   * Needs the Context and the ApiKey string. The apiKey request links back to
   * ProvideApiKeyProvidesAdapter through the identical key.
   */
  public static final class ProvideMetaApiRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
    private Binding<Context> context;

    private Binding<String> apiKey;

    private final ApiModule module;

    public ProvideMetaApiRequestInterceptorProvidesAdapter(ApiModule module) {
      super("@de.calteto.android.module.ApiModule$MetaApi()/retrofit.RequestInterceptor", true, "de.calteto.android.module.ApiModule", "provideMetaApiRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", ApiModule.class, getClass().getClassLoader());
      // This key must keep the ApiKey qualifier; without it the request would target a plain
      // String binding instead.
      apiKey = (Binding<String>) linker.requestBinding("@de.calteto.android.module.ApiModule$ApiKey()/java.lang.String", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(apiKey);
    }

    @Override
    public final RequestInterceptor get() {
      // Arguments follow provideMetaApiRequestInterceptor's parameter order: context, then apiKey.
      return module.provideMetaApiRequestInterceptor(context.get(), apiKey.get());
    }
  }

  /**
   * Supplies the ErrorHandler, which only the Api-qualified RestAdapter uses.
   */
  public static final class ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ErrorHandler> implements Provider<ErrorHandler> {
    private Binding<Context> context;

    private Binding<Bus> bus;

    private final ApiModule module;

    public ProvideErrorHandlerProvidesAdapter(ApiModule module) {
      super("retrofit.ErrorHandler", true, "de.calteto.android.module.ApiModule", "provideErrorHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", ApiModule.class, getClass().getClassLoader());
      // The Bus is not registered by this adapter and must come from another module in the graph.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(bus);
    }

    @Override
    public final ErrorHandler get() {
      // Arguments follow provideErrorHandler's parameter order: context, then bus.
      return module.provideErrorHandler(context.get(), bus.get());
    }
  }

  /**
   * Builds the Api-qualified RestAdapter from five bindings, one more than the MetaApi variant;
   * the extra one is the ErrorHandler.
   */
  public static final class ProvideRadioDeApiRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private Binding<Client> client;

    private Binding<RequestInterceptor> interceptor;

    private Binding<Converter> converter;

    private Binding<ErrorHandler> errorHandler;

    private Binding<Endpoint> endpoint;

    private final ApiModule module;

    public ProvideRadioDeApiRestAdapterProvidesAdapter(ApiModule module) {
      super("@de.calteto.android.module.ApiModule$Api()/retrofit.RestAdapter", true, "de.calteto.android.module.ApiModule", "provideRadioDeApiRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", ApiModule.class, getClass().getClassLoader());
      // The Api-qualified RequestInterceptor is not among the keys getBindings registers, so
      // another module has to contribute it; complete = false allows this.
      interceptor = (Binding<RequestInterceptor>) linker.requestBinding("@de.calteto.android.module.ApiModule$Api()/retrofit.RequestInterceptor", ApiModule.class, getClass().getClassLoader());
      converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", ApiModule.class, getClass().getClassLoader());
      errorHandler = (Binding<ErrorHandler>) linker.requestBinding("retrofit.ErrorHandler", ApiModule.class, getClass().getClassLoader());
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(interceptor);
      getBindings.add(converter);
      getBindings.add(errorHandler);
      // All five inputs are reported, so validation covers the externally supplied interceptor as
      // well.
      getBindings.add(endpoint);
    }

    @Override
    public final RestAdapter get() {
      // Argument order must follow provideRadioDeApiRestAdapter's parameters: client, interceptor,
      // converter, errorHandler, endpoint.
      return module.provideRadioDeApiRestAdapter(client.get(), interceptor.get(), converter.get(), errorHandler.get(), endpoint.get());
    }
  }

  /**
   * MetaApi variant of the RestAdapter; it takes no ErrorHandler binding.
   */
  public static final class ProvideRadioDeMetaApiRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private Binding<Client> client;

    private Binding<RequestInterceptor> interceptor;

    private Binding<Converter> converter;

    private Binding<Endpoint> endpoint;

    private final ApiModule module;

    public ProvideRadioDeMetaApiRestAdapterProvidesAdapter(ApiModule module) {
      super("@de.calteto.android.module.ApiModule$MetaApi()/retrofit.RestAdapter", true, "de.calteto.android.module.ApiModule", "provideRadioDeMetaApiRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", ApiModule.class, getClass().getClassLoader());
      // Uses the MetaApi interceptor key contributed by
      // ProvideMetaApiRequestInterceptorProvidesAdapter, so within this module the chain needs
      // only the Context and OkHttpClient from outside.
      interceptor = (Binding<RequestInterceptor>) linker.requestBinding("@de.calteto.android.module.ApiModule$MetaApi()/retrofit.RequestInterceptor", ApiModule.class, getClass().getClassLoader());
      converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", ApiModule.class, getClass().getClassLoader());
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(interceptor);
      getBindings.add(converter);
      getBindings.add(endpoint);
    }

    @Override
    public final RestAdapter get() {
      // Argument order must follow provideRadioDeMetaApiRestAdapter's parameters: client,
      // interceptor, converter, endpoint.
      return module.provideRadioDeMetaApiRestAdapter(client.get(), interceptor.get(), converter.get(), endpoint.get());
    }
  }

  /**
   * Builds RadioDeMetaApi; the qualifier in the requested key decides which of the two
   * RestAdapters is used.
   */
  public static final class ProvideRadioDeMetaApiProvidesAdapter extends ProvidesBinding<RadioDeMetaApi> implements Provider<RadioDeMetaApi> {
    private Binding<RestAdapter> restAdapter;

    private final ApiModule module;

    public ProvideRadioDeMetaApiProvidesAdapter(ApiModule module) {
      super("de.calteto.android.api.RadioDeMetaApi", true, "de.calteto.android.module.ApiModule", "provideRadioDeMetaApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      // Changing this qualifier to Api would route meta calls through the other adapter's
      // interceptor and error handler.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@de.calteto.android.module.ApiModule$MetaApi()/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public final RadioDeMetaApi get() {
      return module.provideRadioDeMetaApi(restAdapter.get());
    }
  }

  /**
   * Builds RadioDeApi from the Api-qualified RestAdapter.
   */
  public static final class ProvideRadioDeApiProvidesAdapter extends ProvidesBinding<RadioDeApi> implements Provider<RadioDeApi> {
    private Binding<RestAdapter> restAdapter;

    private final ApiModule module;

    public ProvideRadioDeApiProvidesAdapter(ApiModule module) {
      super("de.calteto.android.api.RadioDeApi", true, "de.calteto.android.module.ApiModule", "provideRadioDeApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public final void attach(Linker linker) {
      // The requested adapter's chain includes the ErrorHandler and the externally supplied Api
      // interceptor, so both must be resolvable for this binding to link.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@de.calteto.android.module.ApiModule$Api()/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public final RadioDeApi get() {
      return module.provideRadioDeApi(restAdapter.get());
    }
  }
}
