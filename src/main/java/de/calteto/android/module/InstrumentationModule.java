package de.calteto.android.module;

import com.squareup.okhttp.Interceptor;

import dagger.Provides;

import de.calteto.android.instrumentation.Instrumentation;

import javax.inject.Singleton;

/**
 * A {@link dagger.Module} which provides implementations for the Instrumentation API for the
 * production l/f.
 */
@dagger.Module(library = true, complete = false, overrides = true)
public class InstrumentationModule {

    /**
     * A no-op instance keeps callers of init() free of null checks.
     */
    @Provides
    @Singleton
    Instrumentation provideReleaseInstrumentation() {
        // Release builds use an instrumentation that does nothing.
        return new Instrumentation() {
            @Override
            public void init() {
            }
        };
    }


    @Provides
    @Singleton
    Interceptor provideReleaseInterceptor() {
        // Binding is null here; consumers of Interceptor must handle a null instance.
        return null;
    }
}
