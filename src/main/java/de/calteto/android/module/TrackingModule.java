/*
 * Declares Dagger 1 providers for the app's tracking objects, each kept as a singleton. Google
 * Analytics, TagManager and HockeyAppHandler are built from the @ForApplication Context. DataLayer
 * comes from the TagManager singleton, and GtmHelper combines Context, TagManager, DataLayer and
 * Prefs. Tracker joins GtmHelper with a ThirdPartyTracker that this module does not provide, which
 * complete = false allows.
 */
package de.calteto.android.module;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.Module;
import dagger.Provides;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.tracking.ThirdPartyTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.gtm.GtmHelper;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import javax.inject.Singleton;

/**
 * Dagger module.
 */
@Module(
        complete = false,
        library = true,
        injects = RadioDeApplication.class,
        includes = ThirdPartyTrackingModule.class
)
public class TrackingModule {


    @Provides
    @Singleton
    GoogleAnalytics provideGoogleAnalytics(@ForApplication Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    TagManager provideTagManager(@ForApplication Context context) {
        return TagManager.getInstance(context);
    }

    @Singleton
    @Provides
    DataLayer provideDataLayer(TagManager gtm) {
        // Taken from the injected TagManager, so the DataLayer is the one belonging to the
        // singleton TagManager rather than a separate instance.
        return gtm.getDataLayer();
    }

    @Provides
    @Singleton
    GtmHelper provideGtmHelper(@ForApplication Context context, TagManager gtm, DataLayer dataLayer, Prefs prefs) {
        return new GtmHelper(context, gtm, dataLayer, prefs);
    }

    @Provides
    @Singleton
    HockeyAppHandler provideHockeyAppHandler(@ForApplication Context context) {
        // The id is read from a string resource when the handler is first provided, so it follows
        // the resource configuration in effect at that moment.
        final String HOCKEY_APP_ID = context.getString(R.string.hockey_app_id);
        return new HockeyAppHandler(HOCKEY_APP_ID);
    }

    @Provides
    @Singleton
    Tracker provideTracker(GtmHelper gtmHelper, ThirdPartyTracker thirdPartyTracker) {
        // Tracker receives the same GtmHelper singleton that other injectees of GtmHelper get.
        return new Tracker(gtmHelper, thirdPartyTracker);
    }
}
