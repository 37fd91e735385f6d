/*
 * Assembles the Retrofit networking stack. It reads an API key and builds a user-agent string from
 * resources, wraps an OkHttp client, and builds a Gson converter with a custom deserializer. These
 * pieces are combined into three RestAdapters told apart by qualifiers. The @Api adapter adds an
 * error handler and a LocaleEndpoint. The @MetaApi adapter shares the client, converter and
 * endpoint but uses its own interceptor and no error handler. The @HighlightConfigApi adapter
 * picks its endpoint from a preference flag and sets no interceptor or logging. The last three
 * providers turn each adapter into its service interface.
 */
package de.calteto.android.di.modules;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import de.calteto.android.R;
import de.calteto.android.api.ApiErrorHandler;
import de.calteto.android.api.ApiRequestInterceptor;
import de.calteto.android.api.MetaApiRequestInterceptor;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.api.deserializers.NowPlayingByStationsDeserializer;
import de.calteto.android.api.endpoints.HighlightsConfigEndpoint;
import de.calteto.android.api.endpoints.LocaleEndpoint;
import de.calteto.android.di.qualifiers.Api;
import de.calteto.android.di.qualifiers.ApiKey;
import de.calteto.android.di.qualifiers.Enrich;
import de.calteto.android.di.qualifiers.HighlightConfigApi;
import de.calteto.android.di.qualifiers.MetaApi;
import de.calteto.android.event.AuthFailureEvent;
import de.calteto.android.network.ResponseInterceptor;
import de.calteto.android.util.FlavorUtils;
import de.calteto.player.Prefs;
import de.calteto.player.api.HighlightsConfigApi;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.model.NowPlayingByStations;
import de.calteto.player.di.interfaces.UserAgent;

import java.util.Locale;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

import timber.log.Timber;

@dagger.Module
public class ApiModule {

    @Provides
    @ApiKey
    String provideApiKey(Context context) {
        return context.getString(R.string.api_app_key);
    }

    @Provides
    @UserAgent
    String provideUserAgent(Context context) {
        // Produces a value like "<baseUrl> 4.14.0 (maker/model; Android 9; en_US)". The version
        // text 4.14.0 is a literal in the code, not read from the package, and the locale is
        // rendered through Locale.toString.
        return String.format
                ("%s %s (%s/%s; %s %s; %s)",
                        context.getString(R.string.api_baseUrl),
                        "4.14.0",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        "Android",
                        Build.VERSION.RELEASE,
                        Locale.getDefault());
    }

    @Provides
    @Singleton
    Client provideClient(OkHttpClient client) {
        // Appends a ResponseInterceptor to the injected OkHttpClient itself, so any other holder
        // of that client sees it too. The @Singleton scope keeps this to one call, and therefore
        // one added interceptor, per component.
        client.networkInterceptors().add(new ResponseInterceptor());

        return new OkClient(client);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // The custom deserializer is registered only for NowPlayingByStations; all other types use
        // Gson's default reflection mapping.
        return new GsonBuilder()
                .registerTypeAdapter(NowPlayingByStations.class, new NowPlayingByStationsDeserializer())
                .create();
    }

    @Provides
    @Singleton
    Converter provideConverter(Gson gson) {
        // The same converter is shared by all three adapters, so the NowPlayingByStations
        // deserializer applies to every API.
        return new GsonConverter(gson);
    }

    @Provides
    @Singleton
    Endpoint provideEndpoint(Context context, Prefs prefs) {
        // One endpoint instance serves both the @Api and the @MetaApi adapters.
        return new LocaleEndpoint(context, prefs);
    }

    @Provides
    @MetaApi
    @Singleton
    RequestInterceptor provideMetaApiRequestInterceptor(
            Context context,
            @ApiKey String apiKey,
            @UserAgent String userAgent)
    {
        // Gets the same API key and user-agent values as the @Api interceptor, but neither the
        // enrich flag nor the locale argument.
        return new MetaApiRequestInterceptor(context, apiKey, userAgent);
    }

    @Provides
    @Enrich
    boolean provideEnrich() {
        // Constant true, supplied through the graph as a qualified boolean so
        // ApiRequestInterceptor receives it by injection.
        return true;
    }

    @Provides
    @Api
    RequestInterceptor provideRequestInterceptor(
            Context context,
            @ApiKey String apiKey,
            @Enrich boolean enrich,
            @UserAgent String userAgent)
    {
        // The fourth argument is "de_AT" when FlavorUtils.isAt() returns true and null otherwise.
        return new ApiRequestInterceptor(
                context,
                apiKey,
                enrich,
                (FlavorUtils.isAt() ? "de_AT" : null),
                userAgent);
    }

    @Provides
    @Singleton
    ErrorHandler provideErrorHandler(MutableLiveData<AuthFailureEvent> authFailureEvent) {
        // ApiErrorHandler receives the injected MutableLiveData<AuthFailureEvent>; only the @Api
        // adapter installs this handler.
        return new ApiErrorHandler(authFailureEvent);
    }

    @Provides
    @Api
    @Singleton
    RestAdapter provideRadioDeApiRestAdapter(Client client,
                                             @Api RequestInterceptor requestInterceptor,
                                             Converter converter,
                                             ErrorHandler errorHandler,
                                             Endpoint endpoint)
    {
        // Logging is set to FULL and routed to Timber under the "retrofit" tag at info priority.
        // Nothing here ties the level to a build type, so this applies in every build.
        return new RestAdapter.Builder()
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setConverter(converter)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setErrorHandler(errorHandler)
                .setEndpoint(endpoint)
                .setLog(new RestAdapter.Log() {
                    public void log(String message) {
                        Timber.tag("retrofit").i(message);
                    }
                })
                .build();
    }

    @Provides
    @MetaApi
    RestAdapter provideRadioDeMetaApiRestAdapter(Client client,
                                                 @MetaApi RequestInterceptor requestInterceptor,
                                                 Converter converter,
                                                 Endpoint endpoint)
    {
        // Unlike the @Api adapter, this one is not @Singleton, so each injection builds a new
        // adapter. No error handler is set, so Retrofit's default handling applies.
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setRequestInterceptor(requestInterceptor)
                .setConverter(converter)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new RestAdapter.Log() {
                    public void log(String message) {
                        Timber.tag("retrofit").i(message);
                    }
                })
                .build();
    }

    @Provides
    @HighlightConfigApi
    RestAdapter provideHighlighsApiConfigRestAdapter(
            Client client,
            Converter converter,
            Prefs prefs)
    {
        // The endpoint flag is true only when getBackEndSwitch() returns 1; any other value,
        // including 0, gives false. The preference is read each time this unscoped adapter is
        // built. Neither request interceptor is attached.
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(new HighlightsConfigEndpoint(prefs.getBackEndSwitch() == 1))
                .setConverter(converter)
                .build();
    }

    @Provides
    RadioDeApi provideRadioDeApi(@Api RestAdapter adapter) {
        // Unscoped, so each injection calls create again and gets a new service proxy over the
        // singleton @Api adapter.
        return adapter.create(RadioDeApi.class);
    }

    @Provides
    RadioDeMetaApi provideRadioDeMetaApi(@MetaApi RestAdapter adapter) {
        // Unscoped, so each injection calls create on the @MetaApi adapter, which is itself
        // rebuilt per injection.
        return adapter.create(RadioDeMetaApi.class);
    }

    @Provides
    HighlightsConfigApi provideHighlightsConfigApi(@HighlightConfigApi RestAdapter adapter) {
        // Unscoped, so each injection builds a new proxy over a newly built highlights adapter.
        return adapter.create(HighlightsConfigApi.class);
    }
}
