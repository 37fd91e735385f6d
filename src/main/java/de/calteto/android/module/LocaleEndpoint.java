/*
 * Supplies Retrofit with the API base URL chosen by a stored backend switch. The URL lives in a
 * static field shared by all instances. The constructor and updateBackEndSwitchVal refresh it from
 * preferences, while getUrl reloads it only while it is still null.
 */
package de.calteto.android.module;

import android.content.Context;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.inject.interfaces.ForApplication;

import java.util.Locale;

import javax.inject.Inject;

import retrofit.Endpoint;

public class LocaleEndpoint implements Endpoint {

    public static final int BACK_END_PRODUCTION = 0;
    public static final int BACK_END_BETA       = 1;
    public static final int BACK_END_TEST       = 2;
    public static final int BACK_END_LABS       = 3;

    private static final String TAG = LocaleEndpoint.class.getSimpleName();

    private final Context mContext;

    /**
     * Because this field is static, a call to updateBackEndSwitchVal from anywhere changes the URL
     * that every instance returns.
     */
    private static String backendUrl;

    @Inject
    public LocaleEndpoint(@ForApplication Context context) {
        mContext = context;
        updateBackEndSwitchVal(mContext);
    }

    public static void updateBackEndSwitchVal(Context con) {
        // Opens the same preferences file as DataModule.provideGlobalSharedPreferences, so it
        // reads the value written through the injected Prefs.
        Prefs prefs = new Prefs(con.getApplicationContext().getSharedPreferences(DataModule.PREFERENCES_FILE, Context.MODE_PRIVATE));

        switch (prefs.getBackEndSwitch()) {

            case BACK_END_PRODUCTION:
                backendUrl = con.getString(R.string.api_baseUrl);
                break;

            case BACK_END_BETA:
                backendUrl = con.getString(R.string.api_beta_baseUrl);
                break;

            case BACK_END_TEST:
                backendUrl = con.getString(R.string.api_test_baseUrl);
                break;

            case BACK_END_LABS:
                backendUrl = con.getString(R.string.api_labs_baseUrl);
                break;

            // Any value outside 0 to 3, for example 7, falls back to the production URL.
            default:
                backendUrl = con.getString(R.string.api_baseUrl);
                break;
        }
    }

    @Override
    public String getUrl() {

        // Once the URL is set, a changed switch takes effect only after updateBackEndSwitchVal
        // runs again or a new instance is constructed.
        if (backendUrl == null) {
            updateBackEndSwitchVal(mContext);
        }
        return backendUrl;
    }

    @Override
    public String getName() {
        return Locale.getDefault().getDisplayName();
    }
}
