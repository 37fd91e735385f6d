package de.calteto.android.module;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Provides;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.content.StationProvider;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Singleton;

/**
 * A {@link dagger.Module} which provides application-scoped dependencies.
 */
@dagger.Module(includes = { NetworkModule.class, DataModule.class, MusicServiceModule.class, TrackingModule.class, InstrumentationModule.class }, library = true)
public class AppModule {

    private final RadioDeApplication mRadioDeApplication;


    /**
     * Creates a new instance of this class for the given application.
     *
     * @param application the application radio de application.
     */
    public AppModule(RadioDeApplication application) {
        // The application is kept for the graph's lifetime and served under three keys below, all
        // the same object.
        mRadioDeApplication = application;
    }


    /**
     * Provides the radio de application.
     *
     * @return the radio.de Application.
     */
    @Provides
    @ForApplication
    @Singleton
    RadioDeApplication provideRadioDeApplication() {
        return mRadioDeApplication;
    }


    /**
     * Provides an application context.
     *
     * @return the application context.
     */
    @Provides
    @ForApplication
    @Singleton
    Context provideApplicationContext() {
        // Returns the application itself as the context, so anything injected with the
        // @ForApplication Context is tied to the process, not to a screen.
        return mRadioDeApplication;
    }


    /**
     * Provides the radio de android application.
     *
     * @return the application object.
     */
    @Provides
    @Singleton
    Application provideApplication() {
        return mRadioDeApplication;
    }


    // A single Bus per object graph, so every subscriber and poster share one event channel; a
    // second instance would not see events posted on the first.
    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }


    @Provides
    @Singleton
    ErrorNotifier provideErrorNotifier(Bus bus) {
        return new ErrorNotifier(bus);
    }


    // The context is the @ForApplication one, so the StationProvider never holds an Activity and
    // outlives no screen.
    @Provides
    @Singleton
    StationProvider providerStationProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        return new StationProvider(context, api, errorNotifier);
    }

}
