/*
 * Dagger module giving the component a singleton LocationManager taken from the Context's system
 * services and cast to its type.
 */
package de.calteto.android.di.modules;

import android.content.Context;
import android.location.LocationManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LocationModule {

    @Singleton
    @Provides
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
