/*
 * Gives lazy access to one shared VastAdStarter instance, which exposes a public slot for an ad
 * fetcher.
 */
package de.calteto.android.ads.vast;

public class VastAdStarter {

    private static VastAdStarter singleton;
    public VastAdFetcher mAdFetcher;

    VastAdStarter() {
    }

    /**
     * Returns the ad starter
     */
    public static VastAdStarter with() {
        // The second null check inside the class lock stops a thread that waited for the lock from
        // creating a second instance.
        if (singleton == null) {
            synchronized (VastAdStarter.class) {
                if (singleton == null) {
                    new Builder();
                    singleton = new VastAdStarter();
                }
            }
        }
        return singleton;
    }

    public static final class Builder {
    }

}
