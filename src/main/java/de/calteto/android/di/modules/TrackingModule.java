/*
 * Declares Dagger bindings for tracking. A Context yields the TagManager, whose DataLayer feeds
 * GtmHelper together with Prefs, and an @Ivw-qualified ThirdPartyTracker is built as an IvwHelper.
 * Tracker joins GtmHelper and that tracker. Bindings marked @Singleton are built once per scoped
 * component, and the others are built on each request.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.Provides;

import de.calteto.android.di.qualifiers.Ivw;
import de.calteto.android.tracking.ThirdPartyTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.gtm.GtmHelper;
import de.calteto.android.tracking.ivw.IvwHelper;
import de.calteto.player.Prefs;

import javax.inject.Singleton;

@dagger.Module
public class TrackingModule {
    @Provides
    GoogleAnalytics provideGoogleAnalytics(Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    TagManager provideTagManager(Context context) {
        return TagManager.getInstance(context);
    }

    @Provides
    @Singleton
    DataLayer provideDataLayer(TagManager manager) {
        return manager.getDataLayer();
    }

    @Provides
    @Singleton
    GtmHelper provideGtmHelper(Context context, TagManager manager, DataLayer dataLayer, Prefs prefs) {
        return new GtmHelper(context, manager, dataLayer, prefs);
    }

    @Provides
    @Ivw
    @Singleton
    ThirdPartyTracker provideIvwHelper(Context context, Prefs prefs) {
        return new IvwHelper(context, prefs);
    }

    @Provides
    @Singleton
    Tracker provideTracker(GtmHelper gtmHelper, @Ivw ThirdPartyTracker ivwHelper) {
        return new Tracker(gtmHelper, ivwHelper);
    }
}
