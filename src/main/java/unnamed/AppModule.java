package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application's own inputs to the graph: the Application itself and the app's display name.
 */
public final class AppModule {
    public final Application application;
    public final String appName;
    public final int flags;

    public AppModule(Application application, String appName, int flags) {
        this.application = application;
        this.appName = appName;
        this.flags = flags;
    }

    public Application provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application.getApplicationContext();
    }

    public String provideAppName() {
        return appName;
    }

    /**
     * The installed version's name, or an empty string where the package manager does not know
     * the app.
     */
    public String provideVersionName() {
        try {
            String versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
