/*
 * Provides the platform LocationManager as a singleton, obtained from the application Context's
 * system services.
 */
package de.calteto.android.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.Provides;

import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Singleton;

@dagger.Module(library = true,
        complete = false)
public class LocationModule {

    @Provides
    @Singleton
    LocationManager provideLocationManager(@ForApplication Context context) {
        // The cast matches the type returned for LOCATION_SERVICE.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
