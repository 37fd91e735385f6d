/*
 * Declares for Dagger 1 how the app's REST clients are built. Provider methods turn an application
 * Context, an OkHttpClient and an event Bus into a Gson converter, an endpoint, interceptors and
 * an error handler. These are then assembled into two Retrofit RestAdapters, told apart by the Api
 * and MetaApi qualifiers, and each adapter produces one API interface. Every provider is
 * @Singleton, so each object is built once per graph and shared.
 */
package de.calteto.android.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import de.calteto.android.R;
import de.calteto.android.api.ApiErrorHandler;
import de.calteto.android.api.MetaApiRequestInterceptor;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.api.deserializers.NowPlayingByStationsDeserializer;
import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.network.ResponseInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

/**
 * complete = false lets the module depend on bindings it does not provide, such as the
 * ForApplication Context, OkHttpClient, Bus and the Api-qualified interceptor.
 */
@Module(
        complete = false,
        library = true,
        includes = {
            ApiExtensionModule.class
        }
)

public class ApiModule
{
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Api
    {

    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MetaApi
    {

    }

    // ApiKey and Enrich are package-private, so only code in this package can use them as
    // qualifiers.
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @interface ApiKey
    {

    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    @interface Enrich
    {

    }

    @Provides
    @Singleton
    @ApiKey
    String provideApiKey(@ForApplication Context context)
    {
        // Reads the key from the app's string resources through the application Context.
        return context.getString(R.string.api_app_key);
    }

    @Provides
    @Singleton
    @Enrich
    boolean provideEnrich()
    {
        // Enrich-qualified consumers always receive true.
        return true;
    }

    @Provides
    @Singleton
    Client provideClient(OkHttpClient okHttpClient)
    {
        // Adds the interceptor to the network interceptor list of the instance passed in, so any
        // other holder of that OkHttpClient sees it too; @Singleton keeps this to one addition per
        // graph.
        okHttpClient.networkInterceptors().add(new ResponseInterceptor());
        return new OkClient(okHttpClient);
    }

    @Provides
    @Singleton
    Gson provideGson()
    {
        // Registers a custom deserializer for NowPlayingByStations; all other types use Gson's
        // default mapping.
        return new GsonBuilder()
                .registerTypeAdapter(NowPlayingByStations.class, new NowPlayingByStationsDeserializer())
                .create();
    }

    @Provides
    @Singleton
    Converter provideConverter( Gson gson )
    {
        return new GsonConverter(gson);
    }

    @Provides
    @Singleton
    Endpoint provideEndpoint( @ForApplication Context context )
    {
        return new LocaleEndpoint( context );
    }

    @Provides
    @Singleton
    @MetaApi
    RequestInterceptor provideMetaApiRequestInterceptor( @ForApplication Context context, @ApiKey String apiKey )
    {
        return new MetaApiRequestInterceptor(context, apiKey);
    }

    @Provides
    @Singleton
    ErrorHandler provideErrorHandler( @ForApplication Context context, Bus bus )
    {
        // ApiErrorHandler takes the bus first, the reverse of this method's parameter order.
        return new ApiErrorHandler(bus, context);
    }

    @Provides
    @Singleton
    @Api
    RestAdapter provideRadioDeApiRestAdapter(Client client, @Api RequestInterceptor interceptor, Converter converter, ErrorHandler errorHandler, Endpoint endpoint )
    {
        // FULL logging is requested, but the anonymous Log below writes nothing, so no request or
        // response text is emitted.
        return new RestAdapter.Builder().setClient(client)
                .setRequestInterceptor(interceptor).setConverter(converter).setLogLevel( RestAdapter.LogLevel.FULL )
                .setErrorHandler(errorHandler).setEndpoint(endpoint).setLog(new RestAdapter.Log()
                {
                    @Override
                    public void log(String message)
                    {

                    }
                }).build();
    }

    @Provides
    @Singleton
    @MetaApi
    RestAdapter provideRadioDeMetaApiRestAdapter(Client client, @MetaApi RequestInterceptor interceptor, Converter converter, Endpoint endpoint )
    {
        // Unlike the Api adapter, no ErrorHandler is set, so Retrofit's default error handling
        // applies to MetaApi calls.
        return new RestAdapter.Builder().setClient(client).setEndpoint(endpoint)
                .setRequestInterceptor(interceptor).setConverter(converter).setLogLevel( RestAdapter.LogLevel.FULL )
                .setLog(new RestAdapter.Log()
                {
                    @Override
                    public void log(String message)
                    {

                    }
                }).build();
    }

    @Provides
    @Singleton
    RadioDeMetaApi provideRadioDeMetaApi(@MetaApi RestAdapter restAdapter)
    {
        // Retrofit returns a proxy implementing RadioDeMetaApi whose calls go through the MetaApi
        // adapter's client, endpoint, interceptor and converter.
        return restAdapter.create(RadioDeMetaApi.class);
    }

    @Provides
    @Singleton
    RadioDeApi provideRadioDeApi(@Api RestAdapter restAdapter)
    {
        // The proxy's calls go through the Api adapter, so failures reach ApiErrorHandler.
        return restAdapter.create(RadioDeApi.class);
    }
}
