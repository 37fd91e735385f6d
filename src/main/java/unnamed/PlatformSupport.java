/*
 * Picks the shared rh1 once at class load: MediaTypeDispatcher below SDK 26, otherwise
 * NoOpCallback, including when the SDK is null.
 */
package unnamed;

public abstract class PlatformSupport {
    public static final rh1 instance;

    static {
        rh1 instanceI;
        Integer sdk = SdkIntHolder.sdkInt;
        if (sdk != null && sdk < 26) {
            instanceI = new MediaTypeDispatcher((byte) 27);
        } else {
            instanceI = new NoOpCallback((byte) 27);
        }
        instance = instanceI;
    }
}
