/*
 * Supplies the playback service's collaborators to a Dagger 1 graph: system services taken from
 * the application-qualified Context, a local-broadcast status notifier, metadata and play-log
 * reporting, connectivity monitoring and a notification dispatcher chosen by Android version. The
 * ForApplication Context and the unqualified RadioDeApi, RadioDeMetaApi, PlayerClient and Prefs
 * must be bound by other modules, hence complete = false. providePlayLogger is the one method here
 * that consumes two of this module's own bindings.
 */
package de.calteto.android.module;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import dagger.Module;
import dagger.Provides;

import de.calteto.android.Prefs;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.inject.ForApplication;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.service.LocalBroadcastStatusNotifier;
import de.calteto.android.service.MetadataReporter;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.service.PlayerService;
import de.calteto.android.service.StatusNotifier;
import de.calteto.android.service.notification.NotificationDispatcher;
import de.calteto.android.service.notification.NotificationDispatcherLollipop;
import de.calteto.android.service.notification.NotificationDispatcherPreLollipop;
import de.calteto.android.service.playlog.PlayLogDispatcher;
import de.calteto.android.service.playlog.PlayLogger;
import de.calteto.android.service.playlog.SystemTicker;
import de.calteto.android.util.AndroidUtils;
import de.calteto.android.util.StringUtils;

import java.util.UUID;

import javax.inject.Singleton;

/**
 * Module for {@link de.calteto.android.service.PlayerService}.
 */
@Module(
        complete = false,
        injects = {
                PlayerService.class
        }
)
public class PlayerServiceModule {

    @Provides
    static AudioManager provideAudioManager(@ForApplication Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // Not @Singleton, so each injection gets its own LocalBroadcastStatusNotifier.
    // LocalBroadcastManager.getInstance returns a process-wide manager, so all of these notifiers
    // broadcast through the same manager.
    @Provides
    static StatusNotifier provideStatusNotifier(@ForApplication Context context) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        return new LocalBroadcastStatusNotifier(broadcastManager);
    }

    @Provides
    @Singleton
    MetadataReporter provideMetadataReporter(RadioDeMetaApi metaApi, PlayerClient playerClient) {
        return new MetadataReporter(metaApi, playerClient);
    }

    @Provides
    @Singleton
    PlayLogger providePlayLogger(PlayLogDispatcher playLogDispatcher,
            ConnectivityMonitor connectivityMonitor, Prefs prefs) {
        // SystemTicker is constructed here instead of being requested from the graph, so bindings
        // cannot replace it.
        return new PlayLogger(playLogDispatcher, connectivityMonitor, prefs, new SystemTicker());
    }

    @Provides
    @Singleton
    ConnectivityMonitor provideConnectivityMonitor(@ForApplication Context context) {
        return new ConnectivityMonitor(context);
    }

    @Provides
    @Singleton
    PlayLogDispatcher providePlayLogDispatcher(RadioDeApi radioDeApi) {
        final String platform = "Android";
        final String flavor = StringUtils.convertFirstCharToUpperCase("free");
        final String version = "3.15.12.5";
        // os is the platform name followed by the device's release string; for example, release
        // "5.0" gives "Android 5.0".
        final String os = platform + " " + Build.VERSION.RELEASE;
        // A new random UUID is generated on each call. With @Singleton that means one id per
        // graph, and nothing here stores it across graphs or process restarts.
        final String uuid = UUID.randomUUID().toString();

        // userAgent joins platform, flavor and version with single spaces, in that order.
        final String userAgent = String.format("%s %s %s", platform, flavor, version);
        return new PlayLogDispatcher(radioDeApi, userAgent, os, uuid);
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(@ForApplication Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    NotificationDispatcher provideNotificationFactory(@ForApplication Context context) {
        // Returns the pre-Lollipop dispatcher when AndroidUtils.hasOlderThanLolipop() returns true
        // and the Lollipop one otherwise. Singleton scope means this check runs once per graph.
        if (AndroidUtils.hasOlderThanLolipop()) {
            return new NotificationDispatcherPreLollipop(context);
        } else {
            return new NotificationDispatcherLollipop(context);
        }
    }
}
