package unnamed;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import de.calteto.android.AppApplication;

/**
 * Root of the app's activities: an AppCompatActivity that takes its dependencies from the
 * application's AppComponent (BasePlayerActivity calls injectDependencies in onCreate) and reads
 * the app's settings through getConfig.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public DebugModeAware config;

    public abstract void injectDependencies(AppComponent component);

    /**
     * The app's settings, taken from the component the first time they are asked for.
     */
    public final DebugModeAware getConfig() {
        if (this.config == null) {
            Application application = getApplication();
            this.config = (DebugModeAware) ((AppApplication) application).component.preferencesProvider.get();
        }
        return this.config;
    }
}
