package unnamed;

import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import okhttp3.OkHttpClient;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.pm.PackageInfoCompat;
import de.calteto.android.data.api.ApiRequestHeaderInterceptor;

/**
 * Bindings of the HTTP stack and network state. One instance is kept per process in
 * NetworkModuleHolder; a second one is made for each graph.
 */
public final class NetworkModule {
    public final int flags;

    public NetworkModule(int flags) {
        this.flags = flags;
    }

    /**
     * The app's one Gson: Uri values are written as their string form and read back with
     * Uri.parse, so stored and sent objects keep their links.
     */
    public Gson provideGson() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(Uri.class, (JsonSerializer<Uri>) (src, type, context) -> new JsonPrimitive(src.toString()))
                .registerTypeHierarchyAdapter(Uri.class, (JsonDeserializer<Uri>) (json, type, context) -> Uri.parse(json.getAsString()))
                .create();
    }

    /**
     * The User-Agent the app sends: app name and version, then the Android release and device.
     */
    public String provideUserAgent(String appName, String versionName) {
        return appName + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * The one HTTP client; every request carries the app's headers (ApiRequestHeaderInterceptor:
     * Accept-Language from the app's locale, by which the API picks e.g. the local stations when no
     * location is sent, and the User-Agent).
     */
    public OkHttpClient provideOkHttpClient(Context context, String appName, String versionName) {
        int versionCode;
        try {
            versionCode = (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return new OkHttpClient.Builder()
                .addInterceptor(new ApiRequestHeaderInterceptor(appName, versionName, versionCode))
                .build();
    }

    /** Watches the connection (connected, metered) and tells its listeners. */
    public NetworkStateMonitor provideNetworkStateMonitor(Context context, DebugModeAware debugModeAware) {
        return new NetworkStateMonitor(context, debugModeAware);
    }

    public ConnectivityHelper provideConnectivityHelper(Context context) {
        return new ConnectivityHelper(context);
    }

    public ConnectivityController provideConnectivityController(NetworkStateMonitor monitor) {
        return new ConnectivityController(monitor);
    }
}
