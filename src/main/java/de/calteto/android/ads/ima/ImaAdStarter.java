package de.calteto.android.ads.ima;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.Locale;

/**
 * Holds the SDK factory and the most recent request; with() returns the shared instance.
 */
public class ImaAdStarter
{
    public static class Builder
    {
        private ImaSdkFactory imaSdkFactory;

        public Builder()
        {
            // Always true in a new Builder, so the factory is always taken from
            // ImaSdkFactory.getInstance().
            if (imaSdkFactory == null)
            {
                imaSdkFactory = ImaSdkFactory.getInstance();
            }
        }

        /**
         * Create the ImaAdStarter instance
         *
         * @return ImaAdStarter instance
         */
        public ImaAdStarter build() {


            return new ImaAdStarter(imaSdkFactory);
        }
    }

    /**
     * The static global singleton instance
     */
    private static ImaAdStarter singleton = null;

    private static final String TAG = ImaAdStarter.class.getSimpleName();

    /* package */
    final ImaSdkFactory mImaSdkFactory;

    /**
     * Stores the current ad request object
     * to make the collaboration between the two more seamless with no need for external instance variables
     */
    private ImaAdRequestCreator mCurrentAdRequest;

    /* package */
    ImaAdStarter(ImaSdkFactory imaSdkFactory)
    {
        this.mImaSdkFactory = imaSdkFactory;
    }

    /**
     * Access a singleton instance of the ImaAdStarter class.
     * <p>
     * This is convenient but if custom configurations are needed use {@link Builder} to create a
     * custom instance.
     */
    public static ImaAdStarter with()
    {
        // Double-checked lazy creation; the field isn't volatile, so the outer check alone
        // guarantees nothing across threads.
        if (singleton == null)
        {
            synchronized (ImaAdStarter.class)
            {
                if (singleton == null)
                {
                    singleton = new Builder().build();
                }
            }
        }
        return singleton;
    }

    /**
     * Request an Ad based on the current device configuration and a given tagUrl
     *
     * @param tagUrl
     *         The tag with which the prime consumer initially accesses the service
     * @return An AdRequestCreator instance, further callbacks are to be registered on this instance
     */
    public @NonNull ImaAdRequestCreator load(@NonNull Activity context, @NonNull String tagUrl)
    {
        // Create the ads loader
        ImaSdkSettings imaSettings = new ImaSdkSettings();

        // Turned off so the manager starts only from the LOADED handler in ImaAdRequestCreator.
        imaSettings.setAutoPlayAdBreaks(false);

        //Return language based on devices setting
        imaSettings.setLanguage(Locale.getDefault().getLanguage());

        // Keeps playback in the custom ImaVideoAdPlayer.
        imaSettings.setRestrictToCustomPlayer(true);

        imaSettings.setMaxRedirects(7);

        // Replaces the stored request, so restore() and revokeTimeoutCompleted() then act on this
        // newest one.
        mCurrentAdRequest = new ImaAdRequestCreator(this, mImaSdkFactory.createAdsLoader(context, imaSettings), tagUrl);

        return mCurrentAdRequest;
    }

    /**
     * Request an existing Ad for reinstatement based on the current device configuration
     *
     * @return An AdRequestCreator instance, further callbacks are to be registered on this instance
     */
    public @NonNull ImaAdRequestCreator restore()
    {
        // Null if load() was never called on this instance.
        return mCurrentAdRequest;
    }

    /**
     * User has accepted the timeout and notes then that the ABP is complete
     *
     */
    public void revokeTimeoutCompleted() {
        mCurrentAdRequest.revokeTimeoutCompleted();
    }

    public static void clear() {
        // Drops only the singleton reference; an existing caller keeps its instance and request.
        singleton = null;
    }
}
