/*
 * Supplies the API request interceptor as a singleton under the @ApiModule.Api qualifier, built
 * from the application Context, the API key and the Enrich flag. complete = false because none of
 * those three values is provided in this module.
 */
package de.calteto.android.module;

import android.content.Context;

import dagger.Provides;

import de.calteto.android.api.ApiRequestInterceptor;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;

@dagger.Module(complete = false,
        library = true
)
public class ApiExtensionModule {

    @Singleton
    @ApiModule.Api
    @Provides
    RequestInterceptor provideRequestInterceptor(@ForApplication Context context,
                                                 @ApiModule.ApiKey String apiKey,
                                                 @ApiModule.Enrich boolean enrich){
        return new ApiRequestInterceptor(context, apiKey, enrich);
    }
}
