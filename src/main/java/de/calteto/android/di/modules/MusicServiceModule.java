/*
 * Builds the objects a playback Service needs, binding each under the ForService qualifier. The
 * Service passed to the constructor is held for the module's lifetime and handed to the listeners
 * and the player, so one module instance belongs to one Service. The play logger and the player
 * both take their buffer length from the same Prefs setting. The logger receives it in seconds and
 * the player in milliseconds, so both follow one value.
 */
package de.calteto.android.di.modules;

import android.app.Service;
import android.content.Context;
import android.os.Handler;

import dagger.Module;
import dagger.Provides;

import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.playlog.PlayLogDispatcher;
import de.calteto.android.playlog.PlayLogger;
import de.calteto.android.playlog.SystemTicker;
import de.calteto.android.service.BluetoothListener;
import de.calteto.android.service.HeadPhoneListener;
import de.calteto.player.Prefs;
import de.calteto.player.di.interfaces.ForService;
import de.calteto.player.di.interfaces.UserAgent;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.player.push.fcm.PushNotificationManager;
import de.calteto.player.service.RadioDeServerMetadataReporter;

import java.util.concurrent.TimeUnit;

@Module
public class MusicServiceModule {

    private static final String TAG = "MusicServiceModule";

    /**
     * Owning Service, passed into the headphone and Bluetooth listeners and the player.
     */
    private final Service service;

    public MusicServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    @ForService
    RadioDeServerMetadataReporter provideMetadataReporter(RadioDeMetaApi radioDeMetaApi) {
        return new RadioDeServerMetadataReporter(radioDeMetaApi);
    }

    @Provides
    @ForService
    PlayLoggerTracker providePlayLogger(PlayLogDispatcher playLogDispatcher,
            ConnectivityMonitor connectivityMonitor, Prefs prefs) {
        // new Handler() binds to the Looper of the thread running this provider, so the logger's
        // posted work runs on that thread. Calling it on a thread without a Looper throws. The
        // buffer size is read once here, so later changes to the setting do not reach an existing
        // logger.
        return new PlayLogger(playLogDispatcher, connectivityMonitor, prefs.getBufferSizeSec(),
                              new SystemTicker(), new Handler());
    }

    @Provides
    @ForService
    PushNotificationManager providePushNotificationManager(Context context) {
        return new PushNotificationManager(context);
    }

    @Provides
    @ForService
    HeadPhoneListener provideHeadPhoneListenerr() {
        return new HeadPhoneListener(service);
    }

    @Provides
    @ForService
    BluetoothListener provideBluetoothListener() {
        return new BluetoothListener(service);
    }

    @Provides
    @ForService
    ExoPlayerRadioDePlayer provideExoPlayer(@UserAgent String radioUserAgent, Prefs prefs) {
        // Converts the stored buffer length from seconds to milliseconds; for example, 10 s
        // becomes 10000 ms. The int cast wraps for values above about 2,147,483 seconds.
        int bufferSizeMs = (int) TimeUnit.MILLISECONDS.convert(prefs.getBufferSizeSec(),
                                                               TimeUnit.SECONDS);
        return new ExoPlayerRadioDePlayer(service, prefs, bufferSizeMs, radioUserAgent);
    }
}
