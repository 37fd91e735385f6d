/*
 * Supplies Retrofit's base URL from a backend choice kept in shared preferences. The constructor,
 * injected through @Inject, writes the choice to prefs and then resolves it into a static URL that
 * all instances share. updateBackEndSwitchVal can be called again after the choice changes, and
 * getUrl resolves the URL lazily if nothing has set it yet. getName reports the device locale's
 * display name.
 */
package de.calteto.android.api.endpoints;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.player.Prefs;
import de.calteto.player.util.DeveloperUtils;

import java.util.Locale;

import javax.inject.Inject;

import retrofit.Endpoint;

public class LocaleEndpoint implements Endpoint {

    private static final String TAG = "LocaleEndpoint";

    /**
     * Each of these ids is stored as the backend switch, and updateBackEndSwitchVal maps it to a
     * base URL string resource.
     */
    public static final int BACK_END_PRODUCTION = 0;
    public static final int BACK_END_LABS = 3;
    public static final int BACK_END_BETA = 1;
    public static final int BACK_END_TEST = 2;

    private final Context mContext;
    private Prefs mPrefs;

    public static final String HTTPS_API = "https://api.";

    /**
     * Static, so a URL resolved by any instance or by the static method is seen by every instance.
     */
    private static String backendUrl;

    @Inject
    public LocaleEndpoint(Context context, Prefs prefs) {
        mContext = context;
        mPrefs = prefs;

        if (DeveloperUtils.checkForDevOptions(context)) {
            this.mPrefs.storeBackEndEndSwitch(BACK_END_BETA);
        }

        this.mPrefs.storeBackEndEndSwitch(BACK_END_PRODUCTION);
        updateBackEndSwitchVal(mContext);
    }

    public static void updateBackEndSwitchVal(Context context) {

        // Builds its own Prefs over the RadioService preferences from the application context,
        // because the static method has no injected instance to use.
        Prefs prefs = new Prefs(context.getApplicationContext()
                .getSharedPreferences("RadioService",
                        Context.MODE_PRIVATE));
        final int backEnd = prefs.getBackEndSwitch();

        switch (backEnd) {
            case BACK_END_PRODUCTION:
                backendUrl = HTTPS_API + context.getString(R.string.api_baseUrl);
                break;
            case BACK_END_BETA:
                backendUrl = context.getString(R.string.api_beta_baseUrl);
                break;
            case BACK_END_TEST:
                backendUrl = context.getString(R.string.api_test_baseUrl);
                break;
            case BACK_END_LABS:
                backendUrl = context.getString(R.string.api_labs_baseUrl);
                break;

            default:
                backendUrl = context.getString(R.string.api_baseUrl);
                break;
        }

    }

    @Override
    public String getUrl() {
        // Resolves the URL here if no earlier call has set the static value yet.
        if (backendUrl == null) {
            updateBackEndSwitchVal(mContext);
        }
        return backendUrl;
    }

    @Override
    public String getName() {
        // Returns a locale label such as English (United States), not a host.
        return Locale.getDefault().getDisplayName();
    }
}
