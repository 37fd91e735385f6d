package unnamed;

/**
 * The activity that a download push's job names as its content (DownloadPushHandler); nothing sets
 * one, so the job (DownloaderMonitorBackground) downloads the episode itself.
 */
public final class PushTargets {
    public static Class<?> contentActivity;

    private PushTargets() {
    }
}
