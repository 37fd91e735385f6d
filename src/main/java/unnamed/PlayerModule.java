package unnamed;

import android.app.Application;
import android.content.Context;
import java.lang.ref.WeakReference;

/**
 * Bindings of playback: the player, its view model and controls. One instance is kept per process in PlayerModuleHolder.
 */
public final class PlayerModule {
    public final int flags;

    public PlayerModule(int flags) {
        this.flags = flags;
    }

    /** The app's connection to the playback service. */
    public AudioPlayer provideAudioPlayer(Context context) {
        return new AudioPlayer(context);
    }

    /** The ads-aware player controls over the audio player. */
    public AdsHelper provideAdsHelper(AudioPlayer audioPlayer) {
        return new AdsHelper(audioPlayer);
    }

    public DownloadController provideDownloadController(Context context, DebugModeAware debugModeAware) {
        return new DownloadController(context, debugModeAware);
    }

    public PlayerViewModel providePlayerViewModel(Application application, AudioPlayer audioPlayer, PlayerRepository playerRepository) {
        return new PlayerViewModel(application, audioPlayer, playerRepository);
    }

    public SleepTimerController provideSleepTimerController(Context context, AudioPlayer audioPlayer) {
        return new SleepTimerController(context, audioPlayer);
    }

    /** Holds the player view of the screen that shows it. */
    public ViewReferenceHolder providePlayerViewHolder() {
        return new ViewReferenceHolder();
    }

    /** Interstitial ads around playback, loaded through the ad host with the app's User-Agent. */
    public InterstitialAdController provideInterstitialAdController(Context context, String userAgent, PlayerRepository playerRepository, DebugModeAware debugModeAware, UserAuthController userAuthController, AppSettings settings, NetworkStateMonitor networkStateMonitor) {
        return new InterstitialAdController(new WeakReference<>(context), userAgent, playerRepository, debugModeAware, userAuthController, new AdHost(context), settings, networkStateMonitor);
    }
}
